package app.support;

import java.util.AbstractSet;

/**
 * Guava's ImmutableSet as Play services shade it, for the copy MapKeySet (Guava is not a dependency of
 * the app). A read-only set; mutators throw UnsupportedOperationException (AbstractCollection's).
 */
public abstract class ImmutableSet extends AbstractSet {

    /** Copies the elements into array from index 0; returns how many were copied. */
    public int copyInto(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }
}
