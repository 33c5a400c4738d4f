/*
 * Exercises Groovy's runtime type handling through JUnit assertions, grouped by concern:
 * truthiness, cross-type equality and ordering, numeric widening and division, printing and case
 * matching, coercion and casting, closure dispatch, and range indexing. Most tests call static
 * helpers on DefaultTypeTransformation. Some invoke generated method objects, each built from a
 * name, a CachedClass receiver, a return type and parameter types, then check the result or an
 * expected exception. The tests share no state, so they can run in any order.
 */
package org.codehaus.groovy.runtime.typehandling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;
import groovy.lang.IntRange;
import groovy.lang.ObjectRange;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.function.IntUnaryOperator;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.runtime.DgmClosure1465;
import org.codehaus.groovy.runtime.dgm$473;
import org.codehaus.groovy.runtime.dgm$474;
import org.codehaus.groovy.runtime.dgm$658;
import org.junit.jupiter.api.Test;

class DefaultTypeTransformationTest {

    @Test
    void truthPerKindOfValue() {
        // Zero of each numeric kind, the NUL character, empty strings and containers, an exhausted
        // iterator and a matcher with no match are all expected to be false.
        for (Object falsy : new Object[] {null, false, Collections.emptyList(), Collections.emptyMap(), new int[0],
                Collections.emptyIterator(), "", 0, 0.0d, BigDecimal.ZERO, '\0', Pattern.compile("x").matcher("abc")}) {
            // The value's string form is the failure message, so a failing case names the input
            // that broke.
            assertFalse(DefaultTypeTransformation.castToBoolean(falsy), String.valueOf(falsy));
        }
        // Non-empty containers are true whatever they hold, so a list holding 0 is true, and the
        // string "false" is true because it is non-empty.
        for (Object truthy : new Object[] {true, List.of(0), Map.of("a", 0), new int[1], "false", -1, 0.1f, 'a',
                Pattern.compile("b").matcher("abc"), new Object()}) {
            assertTrue(DefaultTypeTransformation.booleanUnbox(truthy), String.valueOf(truthy));
        }
    }

    @Test
    void equalityAcrossTypes() {
        assertTrue(DefaultTypeTransformation.compareEqual(1, 1L));
        assertTrue(DefaultTypeTransformation.compareEqual(1L, new BigDecimal("1.0")));
        assertTrue(DefaultTypeTransformation.compareEqual(97, 'a'));
        // A list equals a primitive array element by element, with 2L matching 2 by numeric value.
        assertTrue(DefaultTypeTransformation.compareEqual(Arrays.asList(1, 2L), new int[] {1, 2}));
        assertTrue(DefaultTypeTransformation.compareEqual(Map.of("a", 1), Map.of("a", 1.0d)));
        assertTrue(DefaultTypeTransformation.compareEqual(Set.of(1, 2), Set.of(2L, 1L)));
        // Set.of(1, 1L) holds two distinct boxed elements that both equal 1 numerically, so the 2
        // in the other set finds no partner.
        assertFalse(DefaultTypeTransformation.compareEqual(Set.of(1, 2), Set.of(1, 1L)));
        assertTrue(DefaultTypeTransformation.compareEqual(null, null));
        // null does not equal 0 even though 0 counts as false.
        assertFalse(DefaultTypeTransformation.compareEqual(null, 0));
        assertFalse(DefaultTypeTransformation.compareEqual(List.of(1), List.of(1, 2)));
        assertFalse(DefaultTypeTransformation.compareEqual("1", 1));
    }

    @Test
    void comparisonWithNullsAndMixedTypes() {
        // null sorts below a non-null value, and two nulls tie.
        assertTrue(DefaultTypeTransformation.compareTo(null, 1) < 0);
        assertTrue(DefaultTypeTransformation.compareTo(1, null) > 0);
        assertEquals(0, DefaultTypeTransformation.compareTo(null, null));
        assertTrue(DefaultTypeTransformation.compareTo(2, 10.5d) < 0);
        // 'b' is compared by its code 98 against 97, so it is greater.
        assertTrue(DefaultTypeTransformation.compareTo('b', 97) > 0);
        assertTrue(DefaultTypeTransformation.compareTo("b", "a") > 0);
        // A string and a number have no common ordering, so the pair is rejected.
        assertThrows(IllegalArgumentException.class, () -> DefaultTypeTransformation.compareTo("a", 1));
    }

    @Test
    void arithmeticWidensAndDividesIntegralsExactly() {
        // The short widens only to int, so the boxed result is Integer 3, which assertEquals
        // needs.
        assertEquals(3, DefaultTypeTransformation.plus(1, (short) 2));
        assertEquals(3L, DefaultTypeTransformation.plus(1, 2L));
        // Integer.MAX_VALUE + 1 overflows int, so the sum is promoted: 2147483647 + 1 = 2147483648
        // = 1L << 31.
        assertEquals(1L << 31, DefaultTypeTransformation.plus(Integer.MAX_VALUE, 1));
        // 2^62 * 2 = 2^63 is one past Long.MAX_VALUE, so the product becomes a BigInteger.
        assertEquals(BigInteger.TWO.pow(63), DefaultTypeTransformation.multiply(1L << 62, 2));
        assertEquals(new BigInteger("3"), DefaultTypeTransformation.plus(1L, BigInteger.valueOf(2)));
        assertEquals(new BigDecimal("3.5"), DefaultTypeTransformation.plus(1, new BigDecimal("2.5")));
        assertEquals(2.5d, DefaultTypeTransformation.multiply(5, 0.5f));
        // Dividing two integers yields a BigDecimal. The 1 / 3 case is cut to ten fractional
        // digits.
        assertEquals(new BigDecimal("0.5"), DefaultTypeTransformation.div(1, 2));
        assertEquals(new BigDecimal("0.3333333333"), DefaultTypeTransformation.div(1, 3));
        // 30.00000000001 / 3 = 10.0000000000033..., which rounds to 10.0000000000 at ten places.
        // The expected "10" shows the trailing zeros stripped.
        assertEquals("10", DefaultTypeTransformation.div(new BigDecimal("30.00000000001"), 3).toString());
        assertEquals(0.5d, DefaultTypeTransformation.div(1, 2.0d));
        // intdiv truncates toward zero, so -7 / 3 = -2.33 gives -2, not -3.
        assertEquals(-2, DefaultTypeTransformation.intdiv(-7, 3));
        // 1e19 exceeds Long.MAX_VALUE, about 9.22e18, so the quotient is a BigInteger.
        assertEquals(new BigInteger("10000000000000000000"), DefaultTypeTransformation.intdiv(1e19d, 1));
        // mod takes the divisor's sign while remainder takes the dividend's: -7 mod 3 = 2, -7 rem
        // 3 = -1, 7 mod -3 = -2.
        assertEquals(2, DefaultTypeTransformation.mod(-7, 3));
        assertEquals(-1, DefaultTypeTransformation.remainder(-7, 3));
        assertEquals(-2L, DefaultTypeTransformation.mod(7L, -3));
        assertThrows(ArithmeticException.class, () -> DefaultTypeTransformation.div(1, 0));
        // Once either side is a string, add concatenates in operand order.
        assertEquals("ab1", DefaultTypeTransformation.add("ab", 1));
        assertEquals("1a", DefaultTypeTransformation.add(1, "a"));
        // The expected 195 is 'a' (97) plus 'b' (98), so the characters are summed by their codes.
        assertEquals(195, new dgm$473("sum", new CachedClass(Object[].class), Object.class, new Class[0])
                .invoke(new Character[] {'a', 'b'}, new Object[0]));
        assertEquals(List.of(1, 2, 3), DefaultTypeTransformation.add(List.of(1), List.of(2, 3)));
        // An operand with neither arithmetic nor string meaning is rejected.
        assertThrows(IllegalArgumentException.class, () -> DefaultTypeTransformation.add(new Object(), 1));
    }

    @Test
    void printingAndCaseMatching() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", List.of(1, "x"));
        map.put("b", null);
        assertEquals("[a:[1, x], b:null]", DefaultTypeTransformation.toString(map));
        // Unlike toString, inspect quotes strings at every nesting level, keys included.
        assertEquals("['a':[1, 'x'], 'b':null]", DefaultTypeTransformation.inspect(map));
        // An empty map prints as [:], which keeps it apart from an empty list's [].
        assertEquals("[:]", DefaultTypeTransformation.toString(Collections.emptyMap()));
        assertEquals("[1, 2]", DefaultTypeTransformation.toString(new long[] {1, 2}));
        // The expected text pairs the one map with index 0.
        assertEquals("[[[a:1], 0]]", DefaultTypeTransformation.toString(new DgmClosure1465("withIndex",
                new CachedClass(Iterable.class), List.class, new Class[0]).invoke(List.of(Map.of("a", 1)), new Object[0])));

        // A pattern must match the whole string: a.c covers abc, but a alone matches only a
        // prefix.
        assertTrue(DefaultTypeTransformation.isCase(Pattern.compile("a.c"), "abc"));
        assertFalse(DefaultTypeTransformation.isCase(Pattern.compile("a"), "abc"));
        assertTrue(DefaultTypeTransformation.isCase(new IntRange(1, 5), 3L));
        // A value that cannot be compared with chars yields false instead of an exception.
        assertFalse(DefaultTypeTransformation.isCase(new ObjectRange('a', 'c'), new Object()));
        assertTrue(DefaultTypeTransformation.isCase(Number.class, 3));
        assertTrue(DefaultTypeTransformation.isCase(List.of(1, 2), 2L));
        assertFalse(DefaultTypeTransformation.isCase(null, 0));
    }

    @Test
    void argumentAndTypeCoercion() {
        assertEquals(2L, new CachedClass(long.class).coerceArgument(2));
        // The double 2.5 must become a BigDecimal with scale 1, because BigDecimal.equals also
        // compares scale.
        assertEquals(new BigDecimal("2.5"), new CachedClass(BigDecimal.class).coerceArgument(2.5d));
        assertEquals('x', new CachedClass(Character.class).coerceArgument("x"));
        assertEquals("xy", new CachedClass(String.class).coerceArgument("xy"));
        // The closure is wrapped so that applyAsInt forwards to doCall: 4 * 2 = 8.
        Object operator = new CachedClass(IntUnaryOperator.class).coerceArgument(new Closure<Object>(null) {
            public Object doCall(Object x) {
                return (Integer) x * 2;
            }
        });
        assertEquals(8, ((IntUnaryOperator) operator).applyAsInt(4));

        assertEquals(12, DefaultTypeTransformation.castToType("12", Integer.class));
        assertEquals("[1, 2]", DefaultTypeTransformation.castToType(List.of(1, 2), String.class));
        assertEquals(List.of(1, 2), Arrays.asList((Integer[]) DefaultTypeTransformation.castToType(List.of(1, 2), Integer[].class)));
        // Casting to SortedSet drops the repeated 2 and sorts, so [2, 1, 2] becomes [1, 2].
        assertEquals(List.of(1, 2), List.copyOf((SortedSet) DefaultTypeTransformation.castToType(new int[] {2, 1, 2}, SortedSet.class)));
        Closure<Object> byLength = new Closure<Object>(null) {
            public Object doCall(Object a, Object b) {
                return ((String) a).length() - ((String) b).length();
            }
        };
        // A map from method name to closure implements Comparator: compare("a", "bb") runs
        // byLength, giving 1 - 2 = -1.
        assertTrue(((Comparator) DefaultTypeTransformation.castToType(Map.of("compare", byLength), Comparator.class)).compare("a", "bb") < 0);
        // The Comparator returned for Comparator.class has the default reversed method, which
        // swaps the arguments: byLength("bb", "a") = 1.
        Comparator longestFirst = ((Comparator) new dgm$658("asType", new CachedClass(Closure.class), Object.class,
                new Class[] {Class.class}).doMethodInvoke(byLength, new Object[] {Comparator.class})).reversed();
        assertTrue(longestFirst.compare("a", "bb") > 0);
        // Text that is not an integer, has a fraction or exceeds the target range fails as a
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> DefaultTypeTransformation.castToType("x", Integer.class));
        assertThrows(ClassCastException.class, () -> DefaultTypeTransformation.castToType("1.5", Integer.class));
        assertThrows(ClassCastException.class, () -> DefaultTypeTransformation.castToType("99999999999999999999", Long.class));
        assertEquals(BigInteger.TEN.pow(30), DefaultTypeTransformation.castToType(1e30d, BigInteger.class));
    }

    @Test
    void closureRunsTheDoCallMatchingTheArguments() {
        Closure<Object> closure = new Closure<Object>(this) {
            public Object doCall(Object x) {
                return "one " + x;
            }

            public Object doCall(Object x, Object y) {
                return "two " + x + y;
            }
        };
        // The cast passes null as one argument rather than as a null argument array, which selects
        // the one-parameter doCall.
        assertEquals("one null", closure.call((Object) null));
        assertEquals("two ab", closure.call("a", "b"));
        // Both checks expect two, the size of the larger overload.
        assertEquals(2, closure.getMaximumNumberOfParameters());
        assertEquals(2, closure.getParameterTypes().length);
        // With no arguments neither overload fits, so the call is rejected.
        assertThrows(IllegalArgumentException.class, closure::call);
        // The expected 1.5 is 1 / 2 + 2 / 2: each element is halved as a double and the halves are
        // added.
        assertEquals(1.5d, new dgm$474("sum", new CachedClass(Object[].class), Object.class, new Class[] {Closure.class})
                .invoke(new Object[] {1, 2}, new Object[] {new Closure<Object>(this) {
                    public Object doCall(double x) {
                        return x / 2;
                    }
                }}));
        Closure<Object> failing = new Closure<Object>(this) {
            public Object doCall() {
                throw new IllegalStateException("from the closure");
            }
        };
        // run passes the closure's exception through, so its message arrives intact.
        assertEquals("from the closure", assertThrows(IllegalStateException.class, failing::run).getMessage());
    }

    @Test
    void rangesIndexFromEitherEnd() {
        assertEquals(List.of(3, 2, 1), new IntRange(3, 1));
        // The false flag excludes the upper bound, so 0..<2 holds 0 and 1.
        assertEquals(List.of(0, 1), new IntRange(false, 0, 2));
        assertEquals(List.of(), new IntRange(false, 2, 2));
        // An empty exclusive range still reports the bounds it was given.
        assertEquals(List.of(5, 5), List.of(new IntRange(false, 5, 5).getFrom(), new IntRange(false, 5, 5).getTo()));
        // 0..MAX_VALUE holds 2^31 elements, more than an int can count, so size is capped at
        // Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, new IntRange(0, Integer.MAX_VALUE).size());
        assertEquals(List.of('\ufffe', '\uffff'), new ObjectRange('\ufffe', '\uffff'));
        assertEquals(List.of(2.5d, 1.5d), new ObjectRange(2.5d, 1.5d));
        // For size 5 the result is start, exclusive end and a reverse flag. The end -1 maps to
        // index 4, giving 1 to 5, not reversed.
        assertEquals(List.of(1, 5, 0), Arrays.stream(new IntRange(1, -1).subListBorders(5)).boxed().toList());
        // -1..-2 maps to 4..3, which counts down, so the borders are 3 to 5 with the reverse flag
        // set.
        assertEquals(List.of(3, 5, 1), Arrays.stream(new IntRange(-1, -2).subListBorders(5)).boxed().toList());
        // The exclusive end -1 maps to 4, giving borders 0 to 4.
        assertEquals(List.of(0, 4, 0), Arrays.stream(new IntRange(false, 0, -1).subListBorders(5)).boxed().toList());
        // An end of 5 passes the last index 4 of a size-5 list, so it is rejected.
        assertThrows(IndexOutOfBoundsException.class, () -> new IntRange(0, 5).subListBorders(5));
    }
}
