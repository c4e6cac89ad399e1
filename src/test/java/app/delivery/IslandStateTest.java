/*
 * Tests IslandState as a plain value with no Android runtime. resolveMode, visibleItems and
 * showItem, together with the ActionSwitch and IslandStateAction functions, each derive a result
 * or a new state from an old one. Each case is therefore built from explicit constructor arguments
 * and checked field by field. The helpers fix the IslandItem and IslandState arguments these tests
 * do not vary. Times are bare millisecond numbers, except in the expiry test, which reads the wall
 * clock and sets its deadlines relative to now.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.island.anim.ActionSwitch;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/** The rules the island rests on: its modes, the order of its items, their timers and the gestures' changes. */
public class IslandStateTest {
    static IslandItem item(String id, boolean ongoing, boolean urgent, long postedAt) {
        // A plain Notification item with no text, actions or media; only id, ongoing, urgent and
        // postedAt vary.
        return new IslandItem(id, IslandType.Notification, "Title " + id, null, null, null, null, null, ongoing, urgent, null,
                List.of(), postedAt, null, null, null, false, null, null);
    }

    static IslandState state(List<IslandItem> items, String focus, boolean expanded, boolean twoAtOnce) {
        // After expanded come foldAt, leaveAt, dismissed, fullscreen, enabled and twoAtOnce, so
        // here there are no timers, nothing is dismissed, the island is not over a fullscreen app
        // and it is enabled.
        return new IslandState(items, focus, expanded, null, Map.of(), Set.of(), false, true, twoAtOnce);
    }

    static List<String> ids(List<?> items) {
        return items.stream().map(i -> ((IslandItem) i).id).toList();
    }

    @Test
    public void modeFollowsEnabledFullscreenFocusAndExpansion() {
        IslandItem plain = item("plain", false, false, 0), urgent = item("urgent", false, true, 0);
        List<IslandItem> items = List.of(plain, urgent);
        // With no focus the island is Idle even though items exist; a focus gives Compact, and
        // expanded turns it into Expanded.
        assertEquals(IslandMode.Idle, state(items, null, false, false).resolveMode());
        assertEquals(IslandMode.Compact, state(items, "plain", false, false).resolveMode());
        assertEquals(IslandMode.Expanded, state(items, "plain", true, false).resolveMode());
        // enabled false hides the island whatever its focus and expansion.
        assertEquals(IslandMode.Hidden, new IslandState(items, "plain", true, null, Map.of(), Set.of(), false, false, false).resolveMode());
        // Over a hidden app (fullscreen) only an urgent item still shows.
        assertEquals(IslandMode.Hidden, new IslandState(items, "plain", false, null, Map.of(), Set.of(), true, true, false).resolveMode());
        assertEquals(IslandMode.Compact, new IslandState(items, "urgent", false, null, Map.of(), Set.of(), true, true, false).resolveMode());
    }

    @Test
    public void visibleItemsAreUrgentThenOngoingThenNewestWithoutTheDismissed() {
        // gone is urgent and newest but dismissed, so it is left out. urgent leads despite
        // postedAt 10 and ongoing follows despite 50, then new (300) comes before old (100).
        List<IslandItem> items = List.of(item("old", false, false, 100), item("ongoing", true, false, 50), item("new", false, false, 300),
                item("urgent", false, true, 10), item("gone", false, true, 400));
        IslandState s = new IslandState(items, "old", false, null, Map.of(), Set.of("gone"), false, true, false);
        assertEquals(List.of("urgent", "ongoing", "new", "old"), ids(s.visibleItems()));
    }

    @Test
    public void aNewItemTakesFocusFoldsAndLeavesOnItsTimersAndAnUpdateKeepsThem() {
        // Posted at 1000, a new item takes focus and opens; it folds at 1000 + 4000 = 5000 and
        // leaves at 1000 + 8000 = 9000.
        IslandState s = new IslandState().showItem(item("a", false, false, 0), 1000, false);
        assertEquals("a", s.focusId);
        assertTrue(s.expanded);
        assertEquals(Long.valueOf(5000), s.foldAt);
        assertEquals(Map.of("a", 9000L), s.leaveAt);

        // Urgent u posted at 2000 leaves at 16000, 14 s later, while ongoing o gets no leave time;
        // o takes focus and moves the fold to 3000 + 4000 = 7000.
        s = s.showItem(item("u", false, true, 0), 2000, false).showItem(item("o", true, false, 0), 3000, false);
        assertEquals(Long.valueOf(7000), s.foldAt);
        assertEquals(Map.of("a", 9000L, "u", 16000L), s.leaveAt);

        // A silent update of a known item keeps the focus, its first post time and its leave time.
        IslandItem changed = new IslandItem("a", IslandType.Notification, "Changed", null, null, null, null, null, false, false, null,
                List.of(), 0, null, null, null, false, null, null);
        IslandState updated = s.showItem(changed, 4000, true);
        assertEquals("o", updated.focusId);
        assertEquals(s.foldAt, updated.foldAt);
        assertEquals(s.leaveAt, updated.leaveAt);
        IslandItem a = (IslandItem) updated.items.stream().filter(i -> ((IslandItem) i).id.equals("a")).findFirst().get();
        assertEquals("Changed", a.title);
        // The update's postedAt of 0 is replaced by the first post time, 1000.
        assertEquals(1000, a.postedAt);
    }

    @Test
    public void expiryDropsItemsPastTheirLeaveTimeFoldsAndRefocuses() {
        // Expiry is judged against the wall clock, so deadlines are set a minute ahead of now or a
        // millisecond behind it.
        long now = System.currentTimeMillis();
        List<IslandItem> items = List.of(item("a", false, false, 1), item("b", false, false, 2));
        IslandState s = new IslandState(items, "b", true, now - 1, Map.of("a", now + 60000, "b", now - 1), Set.of(), false, true, false);
        IslandState next = (IslandState) new ActionSwitch(3).invoke(s);
        // b is past its leave time, so it goes along with its leaveAt entry; focus moves to a, and
        // the overdue fold closes the card and clears foldAt.
        assertEquals(List.of("a"), ids(next.items));
        assertEquals("a", next.focusId);
        assertFalse(next.expanded);
        assertNull(next.foldAt);
        assertEquals(Map.of("a", now + 60000), next.leaveAt);

        IslandState folding = new IslandState(items, "b", true, now - 1, Map.of(), Set.of(), false, true, false);
        IslandState folded = (IslandState) new ActionSwitch(3).invoke(folding);
        // With no leave times only the fold is due, so b keeps focus while the card closes.
        assertEquals("b", folded.focusId);
        assertFalse(folded.expanded);
        IslandState waiting = new IslandState(items, "b", true, now + 60000, Map.of(), Set.of(), false, true, false);
        // When nothing is due yet, the result equals the input.
        assertEquals(waiting, new ActionSwitch(3).invoke(waiting));
    }

    @Test
    public void gesturesHoldSwitchPutAwayAndSwap() {
        List<IslandItem> items = List.of(item("x", true, false, 300), item("y", false, false, 200), item("z", true, false, 100));
        IslandState s = new IslandState(items, "y", false, null, Map.of("y", 9000L), Set.of(), false, true, false);
        // Long-press holds: expanded, folding 8 s later, and leaving no earlier than that.
        IslandState held = (IslandState) new IslandStateAction(1, 6000).invoke(s);
        assertTrue(held.expanded);
        // At time 6000 the fold moves to 6000 + 8000 = 14000, and y's leave time of 9000 is raised
        // to 14000.
        assertEquals(Long.valueOf(14000), held.foldAt);
        assertEquals(Map.of("y", 14000L), held.leaveAt);

        // Swipes go round the visible order x, z, y (ongoing first).
        assertEquals("x", ((IslandState) new IslandStateAction(2, 0).invoke(s)).focusId);
        assertEquals("z", ((IslandState) new IslandStateAction(3, 0).invoke(s)).focusId);
        // A swipe on a held card re-times its fold from the swipe: 500 + 8000 = 8500.
        assertEquals(Long.valueOf(8500), ((IslandState) new IslandStateAction(2, 500).invoke(held)).foldAt);

        // Swipe up on the pill: a plain item leaves, an ongoing one is only put out of sight.
        IslandState away = (IslandState) new ActionSwitch(7).invoke(s);
        // y is plain, so it leaves, and focus moves to x, the first in the visible order.
        assertEquals(List.of("x", "z"), ids(away.items));
        assertEquals("x", away.focusId);
        IslandState hidden = (IslandState) new ActionSwitch(7).invoke(away);
        // x is ongoing, so it stays in items but joins dismissed, and focus passes to z.
        assertEquals(List.of("x", "z"), ids(hidden.items));
        assertEquals(Set.of("x"), hidden.dismissed);
        assertEquals("z", hidden.focusId);
        // Swipe up on the open card only folds it.
        assertEquals(List.of("x", "y", "z"), ids(((IslandState) new ActionSwitch(7).invoke(held)).items));

        // The bubble's swap needs two at once (Pro) and an ongoing second item.
        assertSame(s, new IslandStateAction(4, 0).invoke(s));
        IslandState two = new IslandState(items, "y", false, null, Map.of(), Set.of(), false, true, true);
        // Of the ongoing items x and z, x comes first in the visible order, and the swap brings it
        // into focus.
        assertEquals("x", two.findSecondaryItem().id);
        assertEquals("x", ((IslandState) new IslandStateAction(4, 0).invoke(two)).focusId);
    }
}
