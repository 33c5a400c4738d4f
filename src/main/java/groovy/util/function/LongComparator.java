package groovy.util.function;

/**
 * Orders two longs: negative, zero or positive as the left comes before, with or after the right.
 */
@FunctionalInterface
public interface LongComparator {
    int compare(long left, long right);
}
