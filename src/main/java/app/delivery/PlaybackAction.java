/*
 * Applies a media-card change to an IslandState. Mode 0 relabels the item Paused or Playing,
 * switches the caption of its "play" action to the opposite verb, and shows the copy. Other modes
 * show the item unchanged and pass pauseOrSilent as showItem's boolean. Both modes stamp the call
 * with the current wall-clock time.
 */
package app.delivery;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackAction implements Function1 {
    public final int mode;
    public final IslandItem item;
    /**
     * In mode 0, true means playback is paused. In other modes the flag goes to showItem as is.
     */
    public final boolean pauseOrSilent;

    public PlaybackAction(IslandItem item, boolean pauseOrSilent, int mode) {
        this.mode = mode;
        this.item = item;
        this.pauseOrSilent = pauseOrSilent;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        boolean pauseOrSilent = this.pauseOrSilent;
        IslandState islandState = (IslandState) obj;
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(islandState, "it");
                    String label = pauseOrSilent ? "Paused" : "Playing";
                    IslandItem islandItem = this.item;
                    Iterable iterable = islandItem.actions;
                    // The list is sized from the action count when actions is a Collection, and
                    // from 10 otherwise.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    // Order is preserved, and only an action whose id is "play" is replaced. When
                    // paused it reads "Play", and when playing it reads "Pause".
                    for (IslandAction islandAction : (Iterable<IslandAction>) iterable) {
                        if (Intrinsics.areEqual(islandAction.id, "play")) {
                            String buttonLabel = pauseOrSilent ? "Play" : "Pause";
                            String id = islandAction.id;
                            Intrinsics.checkNotNullParameter(id, "id");
                            islandAction = new IslandAction(id, buttonLabel);
                        }
                        arrayList.add(islandAction);
                    }
                    // Mask 522223 keeps every optional field except label and actions, so title,
                    // subtitle, media and postedAt carry over. The final showItem argument is
                    // fixed to true here.
                    return islandState.showItem(IslandItem.copy$default(islandItem, null, label, arrayList, 0L, 522223), System.currentTimeMillis(), true);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(islandState, "it");
                    long currentTimeMillis = System.currentTimeMillis();
                    return islandState.showItem(this.item, currentTimeMillis, pauseOrSilent);
                }
        }
    }
}
