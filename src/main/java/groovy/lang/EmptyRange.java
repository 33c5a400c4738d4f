/*
 * Every query reports nothing: size 0, no value within bounds, and get throws for each index,
 * while from and to both give the value it was built at.
 */
package groovy.lang;

import java.util.AbstractList;

/**
 * A range that holds nothing, placed at one value.
 */
public class EmptyRange<T extends Comparable> extends AbstractList<T> implements Range<T> {
    private final T at;

    public EmptyRange(T at) {
        this.at = at;
    }

    @Override
    public T getFrom() {
        return at;
    }

    @Override
    public T getTo() {
        return at;
    }

    @Override
    public boolean isReverse() {
        return false;
    }

    @Override
    public boolean containsWithinBounds(Object value) {
        return false;
    }

    @Override
    public T get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + " in an empty range");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        // Written as the exclusive range from that value to itself, e.g. 5..<5.
        return at + "..<" + at;
    }
}
