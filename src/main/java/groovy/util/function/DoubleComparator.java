package groovy.util.function;

/**
 * Orders two doubles: negative, zero or positive as the left comes before, with or after the right.
 */
@FunctionalInterface
public interface DoubleComparator {
    int compare(double left, double right);
}
