package app.support;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Guava's ImmutableList as Play services shade it, for the copies ImmutableSubList and
 * SingletonImmutableList (Guava is not a dependency of the app, and its ImmutableList can't be extended
 * outside its package). A read-only random-access list whose elements may sit in a segment of a backing
 * array; mutators throw UnsupportedOperationException (AbstractList's).
 */
public abstract class ImmutableList extends AbstractList implements RandomAccess {

    /** The array the elements sit in, or null when they aren't kept in one. */
    public Object[] backingArray() {
        return null;
    }

    /** Index in backingArray() of the first element. */
    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    /** Index in backingArray() just past the last element. */
    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements into array from index 0; returns how many were copied. */
    public int copyInto(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    /** A view of the range, sharing this list's elements; the whole range is this list. */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        RangeChecks.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        return length == size() ? this : new ImmutableSubList(this, fromIndex, length);
    }
}
