/*
 * Immutable list of exactly one element, held at position start of a shared array.
 */
package app.support;

public final class SingletonImmutableList extends ImmutableList {

    public final transient Object[] elements;

    public final transient int count;
    public final transient int start;

    public SingletonImmutableList(int index, Object[] elements) {

        this.elements = elements;
        this.start = index;
        this.count = 1;

    }

    @Override
    public final Object get(int i) {
        RangeChecks.checkIndex(i, this.count);
        // checkIndex admits only 0, so this always reads elements[start]; getClass then throws for
        // a null element.
        Object obj = this.elements[i + i + this.start];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
