package app.delivery;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * The island's item order (IslandState.itemOrder), one key per link: ties of the previous
 * comparator are broken by key 2, ongoing items first, then key 3, the newest postedAt first.
 */
public final class ItemTieBreaker implements Comparator {
    public final Comparator previous;
    public final int key;

    public ItemTieBreaker(Comparator previous, int key) {
        this.previous = previous;
        this.key = key;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = this.previous.compare(left, right);
        if (result != 0) {
            return result;
        }
        IslandItem leftItem = (IslandItem) left;
        IslandItem rightItem = (IslandItem) right;
        switch (this.key) {
            case 2:
                return ComparisonsKt.compareValues(rightItem.ongoing, leftItem.ongoing);
            default:
                return ComparisonsKt.compareValues(rightItem.postedAt, leftItem.postedAt);
        }
    }
}
