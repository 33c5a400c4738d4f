/*
 * Keeps the ends as written, for toString and for sublist indexes, alongside a normalized pair
 * with from not above to and the exclusive end already stepped in. The normalized pair serves
 * size, bounds and element access. Elements count up from from, or down from to when the range is
 * reversed.
 */
package groovy.lang;

import java.util.AbstractList;

/**
 * The ints from one value to another, inclusive or not, reversed when it is written from the
 * larger to the smaller.
 */
public class IntRange extends AbstractList<Integer> implements Range<Integer> {
    private final int writtenFrom;
    private final int writtenTo;
    private final boolean inclusive;
    private final int from;
    private final int to;
    private final boolean reverse;
    private final boolean empty;

    public IntRange(int from, int to) {
        this(true, from, to);
    }

    public IntRange(boolean inclusive, int from, int to) {
        this.writtenFrom = from;
        this.writtenTo = to;
        this.inclusive = inclusive;
        this.reverse = from > to;
        // The last value actually included: an exclusive end steps one toward the start.
        // IntRange(false, 5, 1) gives last 2, so from is 2 and to is 5, the range is reversed, and
        // get yields 5, 4, 3, 2.
        int last = inclusive || from == to ? to : (reverse ? to + 1 : to - 1);
        // An exclusive range with equal ends holds nothing; from and to both stay at that value.
        this.empty = !inclusive && from == to;
        this.from = Math.min(from, last);
        this.to = Math.max(from, last);
    }

    public int getFromInt() {
        return from;
    }

    public int getToInt() {
        return to;
    }

    public boolean isInclusive() {
        return inclusive;
    }

    @Override
    public Integer getFrom() {
        return from;
    }

    @Override
    public Integer getTo() {
        return to;
    }

    @Override
    public boolean isReverse() {
        return reverse;
    }

    @Override
    public boolean containsWithinBounds(Object value) {
        // Values are compared as doubles, so 2.5 lies within the bounds of 1..5; contains then
        // requires an Integer as well.
        return !empty && value instanceof Number && ((Number) value).doubleValue() >= from && ((Number) value).doubleValue() <= to;
    }

    @Override
    public boolean contains(Object value) {
        return value instanceof Integer && containsWithinBounds(value);
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Index: " + index + " is not within 0.." + (size() - 1));
        }
        return reverse ? to - index : from + index;
    }

    @Override
    public int size() {
        // Counted in long so that 0..Integer.MAX_VALUE, which holds 2147483648 values, does not
        // overflow; the result is capped at Integer.MAX_VALUE.
        return empty ? 0 : (int) Math.min(Integer.MAX_VALUE, (long) to - from + 1);
    }

    /**
     * The borders of this range as indexes into a sequence of {@code size} elements: its ends as
     * written, negative ones counted from the end, the last end dropped when exclusive.
     *
     * @return {@code {fromIndex, toIndexExclusive, reverse ? 1 : 0}}
     */
    public int[] subListBorders(int size) {
        // Negative written ends count from the end: with size 5, -1 is index 4.
        int start = writtenFrom < 0 ? writtenFrom + size : writtenFrom;
        int end = writtenTo < 0 ? writtenTo + size : writtenTo;
        boolean backwards = start > end;
        if (!inclusive) {
            // An exclusive range with equal ends is an empty slice at that index, which may be
            // size itself.
            if (start == end) {
                checkIndex(start, size);
                return new int[] {start, start, 0};
            }
            end = backwards ? end + 1 : end - 1;
        }
        int low = Math.min(start, end);
        int high = Math.max(start, end);
        checkIndex(low, size);
        if (high >= size) {
            throw new IndexOutOfBoundsException("Index: " + high + " is not within 0.." + (size - 1));
        }
        // -1..1 on 5 elements gives start 4 and end 1, going backwards, so the result is {1, 5,
        // 1}.
        return new int[] {low, high + 1, backwards ? 1 : 0};
    }

    @Override
    public String toString() {
        return writtenFrom + (inclusive ? ".." : "..<") + writtenTo;
    }

    private static void checkIndex(int index, int size) {
        // Allows index == size so that an empty slice may sit at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index: " + index + " is not within 0.." + size);
        }
    }
}
