/*
 * Holds two values as a pair with value equality. equals and hashCode compare both slots through
 * Objects.equals and Objects.hash, so null slots are allowed, and toString prints them as [a, b]
 * through DefaultTypeTransformation.toString.
 */
package groovy.lang;

import java.util.Objects;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A pair of values.
 */
public class Tuple2<V1, V2> {
    private final V1 v1;
    private final V2 v2;

    public Tuple2(V1 v1, V2 v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    public V1 getV1() {
        return v1;
    }

    public V2 getV2() {
        return v2;
    }

    @Override
    public boolean equals(Object other) {
        // Any Tuple2 can equal another whatever its type arguments, because erasure leaves only
        // the two values to compare.
        if (!(other instanceof Tuple2)) {
            return false;
        }
        Tuple2 tuple = (Tuple2) other;
        return Objects.equals(v1, tuple.v1) && Objects.equals(v2, tuple.v2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(v1, v2);
    }

    @Override
    public String toString() {
        return "[" + DefaultTypeTransformation.toString(v1) + ", " + DefaultTypeTransformation.toString(v2) + "]";
    }
}
