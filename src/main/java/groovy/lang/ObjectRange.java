/*
 * Holds a range between two Comparables, with from stored as the lower end and a reverse flag that
 * records whether the caller gave them high to low. The first get or size builds the list of
 * values by stepping from the lower end with next until it reaches to, and keeps that list in the
 * values field. get reads the list backwards for a reverse range. containsWithinBounds and
 * toString use only the two ends, so they never build the list.
 */
package groovy.lang;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * The Comparables from one to another, each the {@code next()} of the one before: numbers and
 * characters count up by one, strings by their last character.
 */
public class ObjectRange extends AbstractList<Comparable> implements Range<Comparable> {
    private final Comparable from;
    private final Comparable to;
    private final boolean reverse;
    private List<Comparable> values;

    public ObjectRange(Comparable from, Comparable to) {
        // A from greater than to is swapped, so from is always the lower end. For ('e', 'a'),
        // reverse is true, from is 'a' and to is 'e', and toString still prints e..a.
        this.reverse = DefaultTypeTransformation.compareTo(from, to) > 0;
        this.from = reverse ? to : from;
        this.to = reverse ? from : to;
    }

    @Override
    public Comparable getFrom() {
        return from;
    }

    @Override
    public Comparable getTo() {
        return to;
    }

    @Override
    public boolean isReverse() {
        return reverse;
    }

    @Override
    public boolean containsWithinBounds(Object value) {
        try {
            return DefaultTypeTransformation.compareTo(from, value) <= 0 && DefaultTypeTransformation.compareTo(value, to) <= 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public Comparable get(int index) {
        // Index 0 of a reverse range is the last cached value: for 1..3 reversed, get(0) reads
        // index 2, which is 3.
        return values().get(reverse ? values().size() - 1 - index : index);
    }

    @Override
    public int size() {
        return values().size();
    }

    @Override
    public String toString() {
        return reverse ? to + ".." + from : from + ".." + to;
    }

    private List<Comparable> values() {
        if (values == null) {
            List<Comparable> found = new ArrayList<>();
            for (Comparable value = from; DefaultTypeTransformation.compareTo(value, to) <= 0; value = next(value)) {
                found.add(value);
                // The loop stops as soon as to is reached, so next is never asked for the value
                // after to. An end that stepping never hits exactly also stops the loop once it is
                // passed: from 1.5 to 3 gives 1.5 and 2.5, then 3.5 fails the test.
                if (DefaultTypeTransformation.compareTo(value, to) == 0) {
                    break;
                }
            }
            values = found;
        }
        return values;
    }

    private static Comparable next(Comparable value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Byte and Short values step to an Integer one larger, through intValue.
            return ((Number) value).intValue() + 1;
        }
        if (value instanceof Long) {
            return (Long) value + 1;
        }
        if (value instanceof BigInteger) {
            return ((BigInteger) value).add(BigInteger.ONE);
        }
        if (value instanceof Double) {
            return (Double) value + 1;
        }
        if (value instanceof Float) {
            return (Float) value + 1;
        }
        if (value instanceof Number) {
            // Any other Number, BigDecimal among them, is stepped through its decimal text so that
            // the added one stays exact.
            return new BigDecimal(value.toString()).add(BigDecimal.ONE);
        }
        if (value instanceof Character) {
            return (char) ((Character) value + 1);
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            String text = (String) value;
            // Only the last character steps: "ab" becomes "ac", and nothing carries into earlier
            // characters. An empty string falls through to the exception below.
            return text.substring(0, text.length() - 1) + (char) (text.charAt(text.length() - 1) + 1);
        }
        throw new IllegalArgumentException("Cannot step from " + value);
    }
}
