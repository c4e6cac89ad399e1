package app.delivery;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackAction implements Function1 {
    public final int mode;
    public final IslandItem item;
    public final boolean paused;

    public PlaybackAction(IslandItem islandItem, boolean z, int i) {
        this.mode = i;
        this.item = islandItem;
        this.paused = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        boolean z = this.paused;
        IslandState islandState = (IslandState) obj;
        switch (i) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(islandState, "it");
                    String str = z ? "Paused" : "Playing";
                    IslandItem islandItem = this.item;
                    Iterable iterable = islandItem.actions;
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (IslandAction islandAction : (Iterable<IslandAction>) iterable) {
                        if (Intrinsics.areEqual(islandAction.id, "play")) {
                            String str2 = z ? "Play" : "Pause";
                            String str3 = islandAction.id;
                            Intrinsics.checkNotNullParameter(str3, "id");
                            islandAction = new IslandAction(str3, str2);
                        }
                        arrayList.add(islandAction);
                    }
                    return islandState.showItem(IslandItem.copy$default(islandItem, null, str, arrayList, 0L, 522223), System.currentTimeMillis(), true);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(islandState, "it");
                    long currentTimeMillis = System.currentTimeMillis();
                    return islandState.showItem(this.item, currentTimeMillis, z);
                }
        }
    }
}
