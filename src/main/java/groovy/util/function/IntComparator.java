package groovy.util.function;

/**
 * Orders two ints: negative, zero or positive as the left comes before, with or after the right.
 */
@FunctionalInterface
public interface IntComparator {
    int compare(int left, int right);
}
