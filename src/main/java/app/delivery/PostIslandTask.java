package app.delivery;

import com.evdetia.selvedex.island.IslandService;

/**
 * Posts a PlaybackAction of kind 1 for the item. The visible flag is passed through untouched.
 */
public final class PostIslandTask implements c7.a_2 {
    public final NoticeCard item;
    public final IslandService service;
    public final boolean visible;

    public PostIslandTask(IslandService service, NoticeCard item, boolean visible) {
        this.service = service;
        this.item = item;
        this.visible = visible;
    }

    @Override
    public final Object a() {
        IslandService islandService = this.service;
        int zeroValue = IslandService.ZERO_VALUE;
        PlaybackAction playbackAction = new PlaybackAction(this.item, this.visible, 1);
        islandService.updateState(playbackAction);
        return o6.x_2.a;
    }
}
