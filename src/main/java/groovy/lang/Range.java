package groovy.lang;

import java.util.List;

/**
 * A list of the values from one value to another; {@link #getFrom()} is never after {@link #getTo()},
 * and a reverse range runs from its to down to its from.
 */
public interface Range<T extends Comparable> extends List<T> {
    T getFrom();

    T getTo();

    boolean isReverse();

    /**
     * Whether the value lies between from and to, both included.
     */
    boolean containsWithinBounds(Object value);
}
