package groovy.util.function;

/**
 * Orders two floats: negative, zero or positive as the left comes before, with or after the right.
 */
@FunctionalInterface
public interface FloatComparator {
    int compare(float left, float right);
}
