/*
 * Set view of a one-entry map. Membership is answered by the map, while size, iteration and
 * copying come from the single-element list.
 */
package app.support;

import java.util.Iterator;
import java.util.Map;

public final class MapKeySet extends ImmutableSet {
    public final transient Map map;
    public final transient SingletonImmutableList list;

    public MapKeySet(Map map, SingletonImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] array) {
        return list.copyInto(array);
    }

    @Override
    public final boolean contains(Object object) {
        // A key that is mapped to null counts as absent.
        if ((this.map.get(object)) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // This line only checks map for null; the size is fixed at 1.
        this.map.getClass();
        return 1;
    }
}
