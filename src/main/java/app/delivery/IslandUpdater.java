package app.delivery;

import com.evdetia.selvedex.island.IslandService;

// Posts an item to the island through the accessibility service.
public interface IslandUpdater {
    static void updateIsland(IslandUpdater updater, IslandItem item) {
        // Assumes every implementation is an IslandService; any other implementation fails this
        // cast.
        IslandService service = (IslandService) updater;
        // Posted with silent false.
        service.runOnMainThread(new PostIslandTask(service, item, false));
    }
}
