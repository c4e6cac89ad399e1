package app.dispatch;

import java.util.Arrays;
import java.util.List;

import app.delivery.IslandAction;
import app.delivery.IslandItem;
import app.delivery.IslandRegistry;
import app.delivery.IslandType;
import app.delivery.MediaClock;
import app.delivery.PostIslandTask;
import com.evdetia.selvedex.island.IslandService;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument actions picked by index. 19 is the settings card's "Try it": it puts made-up items
 * on the island (a timer, music and an order) so the fit, the taps and the swipes can be tried. 20
 * is "Clear": it takes them away again. Both do nothing while the island service isn't running.
 * The demo items have no handler in IslandRegistry, so their buttons reach DemoCommandHandler
 * (Stop on demo.timer, Pause/Play on demo.music).
 */
public final class IndexedAction implements Function0 {
    /** Ids of the items that Try it posts and Clear removes. */
    public static final List<String> demoIds = Arrays.asList("demo.timer", "demo.music", "demo.order");

    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        IslandService service = IslandRegistry.service;
        if (service == null) {
            return Unit.INSTANCE;
        }
        switch (this.index) {
            case 19: {
                long now = System.currentTimeMillis();
                String pkg = service.getPackageName();
                IslandItem timer = new IslandItem("demo.timer", IslandType.Timer, "Tea", "Timer", null, null,
                        now + 3 * 60_000L, null, true, false, 0xFFFFB454L,
                        CollectionsKt.listOf(new IslandAction("stop", "Stop")), now, pkg, null, null, false, null, null);
                IslandItem music = new IslandItem("demo.music", IslandType.Music, "Made-up song", "Selvedex", "Playing",
                        null, null, null, true, false, null,
                        Arrays.asList(new IslandAction("previous", "Previous"), new IslandAction("play", "Pause"),
                                new IslandAction("next", "Next")),
                        now, pkg, null, new MediaClock(35_000L, 200_000L, now, 1.0F, true), false, null, null);
                IslandItem order = new IslandItem("demo.order", IslandType.Delivery, "On the way", "Your order · 2 items",
                        "12 min", 0.6F, null, null, true, false, 0xFFFFB454L, CollectionsKt.emptyList(), now, pkg, null,
                        null, false, null, "Selvedex");
                // A new item takes the focus and opens the card, so the order (posted last) shows first and the
                // others stay a swipe away.
                for (IslandItem item : Arrays.asList(timer, music, order)) {
                    service.runOnMainThread(new PostIslandTask(service, item, false));
                }
                return Unit.INSTANCE;
            }
            default:
                for (String id : demoIds) {
                    IslandRegistry.unregister(id);
                }
                return Unit.INSTANCE;
        }
    }
}
