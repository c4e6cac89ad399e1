/*
 * A deferred callback that, when invoked, posts one state update for its item to the service.
 */
package app.delivery;

import com.evdetia.selvedex.island.IslandService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Posts a PlaybackAction of kind 1 for the item. The silent flag is passed through untouched.
 */
public final class PostIslandTask implements Function0 {
    public final IslandItem item;
    public final IslandService service;
    public final boolean silent;

    public PostIslandTask(IslandService service, IslandItem item, boolean silent) {
        this.service = service;
        this.item = item;
        this.silent = silent;
    }

    @Override
    public final Object invoke() {
        IslandService islandService = this.service;
        // Kind 1 separates this from the demo play path, which builds PlaybackAction with kind 0.
        PlaybackAction playbackAction = new PlaybackAction(this.item, this.silent, 1);
        islandService.updateState(playbackAction);
        return Unit.INSTANCE;
    }
}
