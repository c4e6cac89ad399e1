/*
 * Presents a window of length elements of another ImmutableList, starting at offset, by
 * translating indices instead of copying.
 */
package app.support;

public final class ImmutableSubList extends ImmutableList {

    public final transient int offset;
    public final transient int length;
    public final ImmutableList original;

    public ImmutableSubList(ImmutableList originalList, int offset, int length) {

        this.original = originalList;
        this.offset = offset;
        this.length = length;

    }

    @Override
    public final int arrayEnd() {
        // Array positions are the original's start plus offset. An original start of 4, offset 2
        // and length 3 spans positions 6 up to 9.
        return this.original.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.original.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.original.backingArray();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {

        RangeChecks.checkRange(fromIndex, toIndex, this.length);
        int i = this.offset;
        // The bounds are checked against this view's length and then shifted by offset, so the
        // slice comes straight from the original.
        return this.original.subList(i + fromIndex, i + toIndex);

    }

    @Override
    public final Object get(int index) {

        RangeChecks.checkIndex(index, this.length);
        return this.original.get(index + this.offset);

    }

    @Override
    public final int size() {
        return this.length;
    }
}
