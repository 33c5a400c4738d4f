package groovy.util.function;

/**
 * An operation on one float that gives a float.
 */
@FunctionalInterface
public interface FloatUnaryOperator {
    float applyAsFloat(float operand);
}
