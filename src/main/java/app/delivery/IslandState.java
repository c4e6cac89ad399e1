/*
 * Holds one snapshot of the island: the posted items, the focused id, whether it is expanded,
 * absolute fold and leave times, dismissed ids, and the fullscreen, enabled and twoAtOnce flags.
 * Each transition (showItem, cycleFocus, toggleExpanded, expand, dismissItem) builds a new
 * instance through copy$default, or returns this when nothing applies. resolveMode and
 * findSecondaryItem read a state to decide what is shown. visibleItems filters out dismissed ids
 * and sorts by itemOrder. Times arrive as a now argument and are stored as absolute values.
 */
package app.delivery;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.pairing.HashUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IslandState {
    /**
     * Comparator chain that visibleItems sorts by. It therefore fixes the order cycleFocus steps
     * through and the item focusFirstVisible picks. It is built once in the static block.
     */
    public static final ItemTieBreaker itemOrder;
    public final boolean expanded;
    public final boolean fullscreen;
    public final String focusId;
    public final boolean enabled;
    /**
     * Absolute time set by expand and cycleFocus (now + 8000) or by showItem when it focuses a new
     * item. Refocusing through focusFirstVisible and collapsing set it to null.
     */
    public final Long foldAt;
    public final List items;
    /**
     * Ids hidden from visibleItems while their items stay in items, so findFocusedItem can still
     * return a dismissed item.
     */
    public final Set dismissed;
    /**
     * Maps an item id to an absolute leave time. showItem drops the entry for ongoing items, and
     * extendLeaveAt only pushes an existing entry later.
     */
    public final Map leaveAt;
    public final boolean twoAtOnce;

    static {
        itemOrder = new ItemTieBreaker(new ItemTieBreaker(new AppSortComparator(1), 2), 3);
    }

    /**
     * Starting state: no items, no focus, collapsed, no fold time, empty leave map and dismissed
     * set, not fullscreen, enabled, and twoAtOnce off, so resolveMode gives Idle.
     */
    public IslandState() {
        this(EmptyList.INSTANCE, null, false, null, MapsKt.emptyMap(), EmptySet.INSTANCE, false, true, false);
    }

    /**
     * Each set mask bit keeps the field from islandState and each clear bit takes the argument: 1
     * items, 2 focusId, 4 expanded, 8 foldAt, 16 leaveAt, 32 dismissed, 64 fullscreen, 128
     * enabled, 256 twoAtOnce. Example: 495 clears only bit 16, so just leaveAt is replaced; 499
     * clears 4 and 8, so expanded and foldAt are replaced. A null items, leaveAt or dismissed
     * after the merge throws.
     */
    public static IslandState copy$default(IslandState islandState, List newItems, String newFocusId, boolean newExpanded, Long newFoldAt, Map newLeaveAt, Set newDismissed, boolean newFullscreen, boolean newEnabled, boolean newTwoAtOnce, int mask) {
        List list = (mask & 1) != 0 ? islandState.items : newItems;
        String focusId = (mask & 2) != 0 ? islandState.focusId : newFocusId;
        boolean expanded = (mask & 4) != 0 ? islandState.expanded : newExpanded;
        Long foldAt = (mask & 8) != 0 ? islandState.foldAt : newFoldAt;
        Map leaveAt = (mask & 16) != 0 ? islandState.leaveAt : newLeaveAt;
        Set dismissed = (mask & 32) != 0 ? islandState.dismissed : newDismissed;
        boolean fullscreen = (mask & 64) != 0 ? islandState.fullscreen : newFullscreen;
        boolean enabled = (mask & 128) != 0 ? islandState.enabled : newEnabled;
        boolean twoAtOnce = (mask & 256) != 0 ? islandState.twoAtOnce : newTwoAtOnce;
        islandState.getClass();
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(leaveAt, "leaveAt");
        Intrinsics.checkNotNullParameter(dismissed, "dismissed");
        return new IslandState(list, focusId, expanded, foldAt, leaveAt, dismissed, fullscreen, enabled, twoAtOnce);
    }

    /**
     * Returns a second item only when twoAtOnce is on and resolveMode is Compact. That item is the
     * first visible one in itemOrder that is ongoing and is not the focused one; otherwise the
     * result is null.
     */
    public final IslandItem findSecondaryItem() {
        Object next;
        IslandItem islandItem = null;
        if (this.twoAtOnce && resolveMode() == IslandMode.Compact) {
            Iterator it = visibleItems().iterator();
            while (true) {
                if (it.hasNext()) {
                    next = it.next();
                    IslandItem candidate = (IslandItem) next;
                    if (!Intrinsics.areEqual(candidate.id, this.focusId) && candidate.ongoing) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            islandItem = (IslandItem) next;
        }
        return islandItem;
    }

    /**
     * Searches items rather than visibleItems, so a focused id that is also dismissed still
     * resolves. Returns the first match, or null when none matches.
     */
    public final IslandItem findFocusedItem() {
        Object next;
        Iterator it = this.items.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (Intrinsics.areEqual(((IslandItem) next).id, this.focusId)) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        return (IslandItem) next;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IslandState)) {
            return false;
        }
        IslandState islandState = (IslandState) obj;
        if (!Intrinsics.areEqual(this.items, islandState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusId, islandState.focusId)) {
            return false;
        }
        if (this.expanded != islandState.expanded) {
            return false;
        }
        if (!Intrinsics.areEqual(this.foldAt, islandState.foldAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leaveAt, islandState.leaveAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dismissed, islandState.dismissed)) {
            return false;
        }
        if (this.fullscreen != islandState.fullscreen) {
            return false;
        }
        if (this.enabled != islandState.enabled) {
            return false;
        }
        return this.twoAtOnce == islandState.twoAtOnce;
    }

    /**
     * Folds the same nine fields as equals in constructor order with multiplier 31. A null focusId
     * or foldAt adds 0.
     */
    public final int hashCode() {
        int withItems = this.items.hashCode() * 31;
        String focusId = this.focusId;
        int withExpanded = HashUtils.hashBoolean((withItems + (focusId == null ? 0 : focusId.hashCode())) * 31, 31, this.expanded);
        Long foldAt = this.foldAt;
        int withFoldAt = (withExpanded + (foldAt != null ? foldAt.hashCode() : 0)) * 31;
        int withLeaveAt = (this.leaveAt.hashCode() + withFoldAt) * 31;
        int withFlags = HashUtils.hashBoolean(HashUtils.hashBoolean((this.dismissed.hashCode() + withLeaveAt) * 31, 31, this.fullscreen), 31, this.enabled);
        return Boolean.hashCode(this.twoAtOnce) + withFlags;
    }

    /**
     * Checks run in order. Disabled hides everything, and fullscreen hides unless the focused item
     * is urgent. No focused item gives Idle; otherwise the expanded flag picks Expanded or
     * Compact. Example: fullscreen with an urgent focused item and expanded false yields Compact.
     */
    public final IslandMode resolveMode() {
        IslandItem focusedItem = findFocusedItem();
        if (!this.enabled) {
            return IslandMode.Hidden;
        }
        if (this.fullscreen && (focusedItem == null || !focusedItem.urgent)) {
            return IslandMode.Hidden;
        }
        if (focusedItem == null) {
            return IslandMode.Idle;
        }
        return this.expanded ? IslandMode.Expanded : IslandMode.Compact;
    }

    /**
     * Builds a fresh list on each call from the items whose id is not in dismissed, sorted by
     * itemOrder. The items list itself keeps its own order.
     */
    public final List visibleItems() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!this.dismissed.contains(((IslandItem) next).id)) {
                arrayList.add(next);
            }
        }
        return CollectionsKt.sortedWith(arrayList, itemOrder);
    }

    /**
     * Pushes the focused item's leave time to at least now + 8000 and never earlier. Returns this
     * when nothing is focused or the focused id has no entry. Example: entry 12000 with now 5000
     * gives 13000; entry 20000 stays 20000.
     */
    public final IslandState extendLeaveAt(long now) {
        String focusId = this.focusId;
        if (focusId == null) {
            return this;
        }
        Long current = (Long) this.leaveAt.get(focusId);
        if (current == null) {
            return this;
        }
        Map leaveAt = this.leaveAt;
        Long extended = Math.max(current.longValue(), now + 8000);
        Map updated;
        if (leaveAt.isEmpty()) {
            updated = Collections.singletonMap(focusId, extended);
        } else {
            // A LinkedHashMap copy keeps insertion order and leaves the previous state's map
            // untouched.
            AbstractMap copy = new LinkedHashMap(leaveAt);
            copy.put(focusId, extended);
            updated = copy;
        }
        return IslandState.copy$default(this, null, null, false, null, updated, null, false, false, false, 495);
    }

    /**
     * Adds or replaces the item with the same id and returns the new state. With keepExisting and
     * a matching item, focus, expansion and dismissal stay as they are; otherwise the item takes
     * focus, expands and leaves dismissed.
     */
    public final IslandState showItem(IslandItem islandItem, long now, boolean keepExisting) {
        boolean urgent = islandItem.urgent;
        boolean ongoing = islandItem.ongoing;
        String id = islandItem.id;
        List list = this.items;
        Iterator it = list.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Intrinsics.areEqual(((IslandItem) next).id, id)) {
                break;
            }
        }
        IslandItem existing = (IslandItem) next;
        // postedAt survives only for an in-place update; any other show stamps now.
        long postedAt = keepExisting && existing != null ? existing.postedAt : now;
        IslandItem updatedItem = IslandItem.copy$default(islandItem, null, null, null, postedAt, 520191);
        // Removing every entry with this id and then appending the new one keeps ids unique and
        // puts the item last in items.
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (!Intrinsics.areEqual(((IslandItem) obj).id, id)) {
                arrayList.add(obj);
            }
        }
        List newItems = CollectionsKt.plus(arrayList, updatedItem);
        long urgentDelay = 10000;
        Map leaveAt = this.leaveAt;
        Map map;
        // Ongoing items get no leave time. Others leave at now + 4000, plus 10000 when urgent or
        // 4000 otherwise. With now 1000, an urgent item leaves at 15000 and a normal one at 9000.
        if (ongoing) {
            map = MapsKt.minus(leaveAt, id);
        } else {
            Long leaveTime = (urgent ? 10000L : 4000L) + 4000L + now;
            if (leaveAt.isEmpty()) {
                map = Collections.singletonMap(id, leaveTime);
            } else {
                AbstractMap copy = new LinkedHashMap(leaveAt);
                copy.put(id, leaveTime);
                map = copy;
            }
        }

        // An in-place update replaces only items and leaveAt (mask 494). The map computed above is
        // not used on this path, so a non-ongoing item keeps its earlier leave time.
        if (keepExisting && existing != null) {
            return IslandState.copy$default(this, newItems, null, false, null, ongoing ? MapsKt.minus(leaveAt, id) : leaveAt, null, false, false, false, 494);
        }

        // Mask 448 replaces the first six fields. Focus moves to the new item and expanded turns
        // on. foldAt becomes now + 10000 when urgent or now + 4000 otherwise, and the id leaves
        // dismissed so it shows again.
        Set stillDismissed = SetsKt.minus(this.dismissed, id);
        return IslandState.copy$default(this, newItems, islandItem.id, true, (!urgent ? 4000L : urgentDelay) + now, map, stillDismissed, false, false, false, 448);
    }

    /**
     * Focuses the first item of visibleItems, or clears focus when none is visible. Mask 497 also
     * sets expanded to false and foldAt to null, so refocusing this way always collapses.
     */
    public final IslandState focusFirstVisible() {
        IslandItem first = (IslandItem) CollectionsKt.firstOrNull(visibleItems());
        return copy$default(this, null, first != null ? first.id : null, false, null, null, null, false, false, false, 497);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("IslandState(items=");
        sb.append(this.items);
        sb.append(", focusId=");
        sb.append(this.focusId);
        sb.append(", expanded=");
        sb.append(this.expanded);
        sb.append(", foldAt=");
        sb.append(this.foldAt);
        sb.append(", leaveAt=");
        sb.append(this.leaveAt);
        sb.append(", dismissed=");
        sb.append(this.dismissed);
        sb.append(", fullscreen=");
        sb.append(this.fullscreen);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", twoAtOnce=");
        sb.append(this.twoAtOnce);
        sb.append(")");
        return sb.toString();
    }

    public IslandState(List items, String focusId, boolean expanded, Long foldAt, Map leaveAt, Set dismissed, boolean fullscreen, boolean enabled, boolean twoAtOnce) {
        this.items = items;
        this.focusId = focusId;
        this.expanded = expanded;
        this.foldAt = foldAt;
        this.leaveAt = leaveAt;
        this.dismissed = dismissed;
        this.fullscreen = fullscreen;
        this.enabled = enabled;
        this.twoAtOnce = twoAtOnce;
    }

    /**
     * Moves focus one step through visibleItems with wraparound and does nothing when fewer than
     * two are visible. A focus not found among them counts as index 0. Example: with three
     * visible, index 0 backward gives (0 + 3 - 1) % 3 = 2, and index 2 forward gives 3 % 3 = 0.
     */
    public final IslandState cycleFocus(long now, boolean forward) {
        List visible = visibleItems();
        if (visible.size() < 2) {
            return this;
        }
        Iterator it = visible.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((IslandItem) it.next()).id, this.focusId)) {
                break;
            }
            index++;
        }
        if (index < 0) {
            index = 0;
        }
        int target = forward ? index + 1 : (index + visible.size()) - 1;
        int size = visible.size();
        // When expanded, foldAt restarts at now + 8000. extendLeaveAt then runs for the newly
        // focused id.
        return IslandState.copy$default(this, null, ((IslandItem) visible.get(target % size)).id, false, this.expanded ? Long.valueOf(8000 + now) : this.foldAt, null, null, false, false, false, 501).extendLeaveAt(now);
    }

    /**
     * Returns this when nothing is focused, and an expanded island collapses with foldAt cleared.
     * A collapsed island removes its focused item: an ongoing item is added to dismissed but stays
     * in items, and any other is dropped from items along with its leave time. Focus then moves to
     * the first visible item.
     */
    public final IslandState toggleExpanded() {
        IslandItem focusedItem = findFocusedItem();
        if (focusedItem == null) {
            return this;
        }
        String id = focusedItem.id;
        if (this.expanded) {
            return IslandState.copy$default(this, null, null, false, null, null, null, false, false, false, 499);
        }
        if (focusedItem.ongoing) {
            return IslandState.copy$default(this, null, null, false, null, null, SetsKt.plus(this.dismissed, id), false, false, false, 479).focusFirstVisible();
        }
        return IslandState.copy$default(this, CollectionsKt.minus(this.items, focusedItem), null, false, null, MapsKt.minus(this.leaveAt, id), null, false, false, false, 494).focusFirstVisible();
    }

    /**
     * Requires a focused item. An expanded island collapses with foldAt cleared. A collapsed one
     * expands with foldAt at now + 8000, and the focused leave time is raised to at least that
     * point.
     */
    public final IslandState expand(long now) {
        if (findFocusedItem() == null) {
            return this;
        }
        if (this.expanded) {
            return IslandState.copy$default(this, null, null, false, null, null, null, false, false, false, 499);
        }
        return IslandState.copy$default(this, null, null, true, 8000 + now, null, null, false, false, false, 499).extendLeaveAt(now);
    }

    /**
     * Removes every item with id, along with its leave entry and its dismissed mark. Focus moves
     * to the first visible item only if the removed id was focused. Returns this when no item has
     * that id, and a null id throws.
     */
    public final IslandState dismissItem(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        List list = this.items;
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((IslandItem) it.next()).id, id)) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : list) {
                        if (!Intrinsics.areEqual(((IslandItem) obj).id, id)) {
                            arrayList.add(obj);
                        }
                    }
                    IslandState updated = copy$default(this, arrayList, null, false, null, MapsKt.minus(this.leaveAt, id), SetsKt.minus(this.dismissed, id), false, false, false, 462);
                    return Intrinsics.areEqual(this.focusId, id) ? updated.focusFirstVisible() : updated;
                }
            }
        }
        return this;
    }
}
