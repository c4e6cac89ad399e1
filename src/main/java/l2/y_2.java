package l2;

import app.delivery.IslandItem;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * The island's item order (IslandState.itemOrder), one key per link: ties of the previous
 * comparator are broken by key 2, ongoing items first, then key 3, the newest postedAt first.
 */
public final class y_2 implements Comparator {
    public final Comparator previous;
    public final int key;

    public y_2(Comparator previous, int key) {
        this.previous = previous;
        this.key = key;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = this.previous.compare(left, right);
        if (result != 0) {
            return result;
        }
        IslandItem a = (IslandItem) left;
        IslandItem b = (IslandItem) right;
        switch (this.key) {
            case 2:
                return ComparisonsKt.compareValues(b.ongoing, a.ongoing);
            default:
                return ComparisonsKt.compareValues(b.postedAt, a.postedAt);
        }
    }
}
