/*
 * Checks ArrayGroovyMethods on object and primitive arrays, both by direct static calls and
 * through meta-method wrappers run with doMethodInvoke. Each test builds small arrays and closures
 * and asserts the results for several cases: ranges with negative, reversed or empty ends; empty
 * and null receivers; number equality across types; closures taking one or two parameters; and the
 * kind of value returned. The only shared state is the IS_EVEN closure, which holds nothing, so
 * the tests can run in any order.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ObjectRange;
import groovy.lang.Range;
import groovy.lang.Tuple2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.junit.jupiter.api.Test;

class ArrayGroovyMethodsTest {

    /**
     * Predicate closure with a null owner. doCall casts its argument to Number, so a non-number
     * element would throw ClassCastException. any, dropWhile, findIndexValues and findLastIndexOf
     * reuse it.
     */
    private static final Closure<Object> IS_EVEN = new Closure<Object>(null) {
        public Object doCall(Object x) {
            return ((Number) x).intValue() % 2 == 0;
        }
    };

    @Test
    void arrayMethodsThroughMetaMethods() {
        // Each wrapper is built from a method name, the receiver's CachedClass, a return type and
        // parameter types. doMethodInvoke then takes the receiver and an argument array. any is
        // true here because 4 is even.
        Object any = new DgmClosure10("any", new CachedClass(Object[].class), boolean.class, new Class[] {Closure.class})
                .doMethodInvoke(new Object[] {1, 3, 4}, new Object[] {IS_EVEN});
        assertEquals(true, any);
        // For an int array, the sum 3 divided by the count 2 comes back as the BigDecimal 1.5.
        Object average = new DgmClosure29("average", new CachedClass(int[].class), BigDecimal.class, new Class[0])
                .doMethodInvoke(new int[] {1, 2}, new Object[0]);
        assertEquals(new BigDecimal("1.5"), average);
        // On four elements, the end -2 counts from the back and becomes index 2. The range
        // therefore covers indexes 1..2, which hold 20 and 30.
        Object slice = new dgm$212("getAt", new CachedClass(int[].class), List.class, new Class[] {IntRange.class})
                .doMethodInvoke(new int[] {10, 20, 30, 40}, new Object[] {new IntRange(1, -2)});
        assertEquals(Arrays.asList(20, 30), slice);
    }

    @Test
    void closuresAndEntriesAsOnCollections() {
        Object[][] pairs = {{"a", 1}, {"b", 2}};
        // Two-parameter closure. The collected strings show that each two-element array in pairs
        // is spread into key and value.
        Closure<Object> pair = new Closure<Object>(null) {
            public Object doCall(Object key, Object value) {
                return key + "=" + value;
            }
        };
        Object collected = new dgm$47("collect", new CachedClass(Object[].class), List.class, new Class[] {Closure.class})
                .doMethodInvoke(pairs, new Object[] {pair});
        assertEquals(Arrays.asList("a=1", "b=2"), collected);
        // findResult stops at the first non-null closure result, which is "a=1" from the first
        // pair.
        assertEquals("a=1", ArrayGroovyMethods.findResult(pairs, pair));
        List<Object> seen = new ArrayList<>();
        Closure<Object> record = new Closure<Object>(null) {
            public Object doCall(Object key, Object value) {
                return seen.add(value);
            }
        };
        ArrayGroovyMethods.each(pairs, record);
        ArrayGroovyMethods.reverseEach(pairs, record);
        // each visits the pairs forward and reverseEach visits them backward, giving the values 1,
        // 2 and then 2, 1.
        assertEquals(Arrays.asList(1, 2, 2, 1), seen);
        // With a closure, sum concatenates the strings the closure returns. The three-argument
        // form starts from the ">" initial value.
        assertEquals("a=1b=2", ArrayGroovyMethods.sum(pairs, pair));
        assertEquals(">a=1b=2", ArrayGroovyMethods.sum(pairs, ">", pair));
        // Both pairs are kept because a non-empty string counts as true under Groovy truth. For
        // the same reason split puts everything in its first list.
        assertEquals(2, ArrayGroovyMethods.takeWhile(pairs, pair).length);
        assertEquals(Arrays.asList(Arrays.asList(pairs), Arrays.asList()), ArrayGroovyMethods.split(pairs, pair));
        // The null element adds no entry, so only the Tuple2 becomes a:1.
        Map<?, ?> entries = ArrayGroovyMethods.collectEntries(new Object[] {new Tuple2<>("a", 1), null});
        assertEquals("[a:1]", DefaultTypeTransformation.toString(entries));
        assertEquals(LinkedList.class, ArrayGroovyMethods.asType(new Object[] {1, 2}, LinkedList.class).getClass());
    }

    @Test
    void getAtWithRangesAndIndexes() {
        int[] numbers = {10, 20, 30, 40, 50};
        // On five elements, -2..-1 becomes 3..4, which holds 40 and 50. The reversed range 2..0
        // returns its elements in reverse order.
        assertEquals(Arrays.asList(40, 50), ArrayGroovyMethods.getAt(numbers, new IntRange(-2, -1)));
        assertEquals(Arrays.asList(30, 20, 10), ArrayGroovyMethods.getAt(numbers, new IntRange(2, 0)));
        // An exclusive range 5..<5 is empty, so it returns an empty list even though index 5 is
        // past the end. In contrast, 3..5 needs index 5 and throws.
        assertEquals(Arrays.asList(), ArrayGroovyMethods.getAt(numbers, new IntRange(false, 5, 5)));
        assertEquals(Arrays.asList(20, 30), ArrayGroovyMethods.getAt(numbers, new IntRange(false, 1, 3)));
        assertThrows(IndexOutOfBoundsException.class, () -> ArrayGroovyMethods.getAt(numbers, new IntRange(3, 5)));
        // ObjectRange and other ranges: their ends as written, reversed when from > to
        assertEquals(Arrays.asList(50, 40, 30), ArrayGroovyMethods.getAt(numbers, new ObjectRange(-1, 2)));
        // The ObjectRange ends are Long values, and they still select chars 'b' and 'c'.
        assertEquals(Arrays.asList('b', 'c'), ArrayGroovyMethods.getAt(new char[] {'a', 'b', 'c'}, (Range) new ObjectRange(1L, 2L)));
        assertEquals(Arrays.asList(), ArrayGroovyMethods.getAt(new Object[] {"a"}, new EmptyRange<Integer>(0)));
        assertEquals(Arrays.asList(), ArrayGroovyMethods.getAt(numbers, (Range) new EmptyRange<Integer>(3)));
        // A range whose ends are not numbers is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ArrayGroovyMethods.getAt(numbers, new ObjectRange("a", "b")));
        // a collection mixes indexes, ranges and collections of them
        assertEquals(Arrays.asList(50, 10, 20, 30, 50), ArrayGroovyMethods.getAt(numbers, Arrays.asList(-1, 0, new IntRange(1, 2), Arrays.asList(4))));
    }

    @Test
    void eachWithIndexChoosesByParameterCount() {
        List<Object> seen = new ArrayList<>();
        // With two parameters the closure receives both the value and its index. The
        // single-parameter closure below receives only the value.
        Closure<Object> pair = new Closure<Object>(null) {
            public Object doCall(Object value, Object index) {
                return seen.add(value + "@" + index);
            }
        };
        Closure<Object> single = new Closure<Object>(null) {
            public Object doCall(Object value) {
                return seen.add(value);
            }
        };
        String[] letters = {"a", "b"};
        // eachWithIndex returns the same array instance it was given, for object and primitive
        // arrays alike.
        assertSame(letters, ArrayGroovyMethods.eachWithIndex(letters, pair));
        long[] longs = {7L};
        assertSame(longs, ArrayGroovyMethods.eachWithIndex(longs, single));
        assertEquals(Arrays.asList("a@0", "b@1", 7L), seen);
    }

    @Test
    void averageOfIntegralAndFloatingArrays() {
        // Two Long.MAX_VALUE entries do not overflow. Their average comes back as the exact
        // BigDecimal of Long.MAX_VALUE.
        assertEquals(new BigDecimal(Long.MAX_VALUE), ArrayGroovyMethods.average(new long[] {Long.MAX_VALUE, Long.MAX_VALUE}));
        // 1/3 is returned rounded to ten decimal places.
        assertEquals(new BigDecimal("0.3333333333"), ArrayGroovyMethods.average(new int[] {0, 0, 1}));
        // Floating-point arrays and mixes of Integer with Double average to a double. A mix of
        // Integer with BigDecimal averages to a BigDecimal.
        assertEquals(1.25, ArrayGroovyMethods.average(new float[] {1f, 1.5f}));
        assertEquals(2.5, ArrayGroovyMethods.average(new Object[] {2, 3.0}));
        assertEquals(new BigDecimal("1.5"), ArrayGroovyMethods.average(new Object[] {1, new BigDecimal("2")}));
        // The closure maps "a" and "bbb" to lengths 1 and 3, whose average is 2.
        assertEquals(new BigDecimal("2"), ArrayGroovyMethods.average(new Object[] {"a", "bbb"}, new Closure<Object>(null) {
            public Object doCall(Object s) {
                return ((String) s).length();
            }
        }));
        // empty: no average
        assertNull(ArrayGroovyMethods.average(new Object[0]));
        // An empty integral array averages to null, while an empty double array averages to NaN.
        assertNull(ArrayGroovyMethods.average(new short[0]));
        assertTrue(Double.isNaN(ArrayGroovyMethods.average(new double[0])));
        // An element that is not a number makes average throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ArrayGroovyMethods.average(new Object[] {"x"}));
    }

    @Test
    void emptyArraysHaveNoFirstHeadOrInit() {
        assertEquals('x', ArrayGroovyMethods.first(new char[] {'x', 'y'}));
        assertEquals("a", ArrayGroovyMethods.head(new String[] {"a", "b"}));
        String[] init = ArrayGroovyMethods.init(new String[] {"a", "b"});
        assertArrayEquals(new String[] {"a"}, init);
        // init drops the last element, so a one-element array yields an empty array rather than an
        // exception.
        assertArrayEquals(new int[0], ArrayGroovyMethods.init(new int[] {1}));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.first(new int[0]));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.head(new Object[0]));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.init(new double[0]));
        assertFalse(ArrayGroovyMethods.asBoolean(new int[0]));
        assertFalse(ArrayGroovyMethods.asBoolean((Object[]) null));
        // An empty array's indices are the empty range 0..<0. A length-3 array's indices compare
        // equal to the list 0, 1, 2.
        assertEquals(new IntRange(false, 0, 0), ArrayGroovyMethods.getIndices(new boolean[0]));
        assertEquals(Arrays.asList(0, 1, 2), ArrayGroovyMethods.getIndices(new Object[3]));
    }

    @Test
    void columnsOfRaggedArrays() {
        int[][] ragged = {{1, 2, 3}, {4, 5}, {6, 7, 8, 9}};
        // Each row is indexed separately. Index -1 counts from the end of each row, giving 3, 5
        // and 9.
        assertArrayEquals(new int[] {2, 5, 7}, ArrayGroovyMethods.column(ragged, 1));
        assertArrayEquals(new int[] {3, 5, 9}, ArrayGroovyMethods.column(ragged, -1));
        // Index 2 exists in the first and third rows but not in the two-element row, so the call
        // throws.
        assertThrows(IndexOutOfBoundsException.class, () -> ArrayGroovyMethods.column(ragged, 2));
        List<Object> columns = new ArrayList<>();
        ArrayGroovyMethods.eachColumn(ragged, new Closure<Object>(null) {
            public Object doCall(Object column) {
                return columns.add(Arrays.toString((int[]) column));
            }
        });
        // Only two columns are visited, the length of the shortest row.
        assertEquals(Arrays.asList("[1, 4, 6]", "[2, 5, 7]"), columns);
    }

    @Test
    void equalityRuleInContainsCountAndIndexOf() {
        // Numbers compare by value across types, so the Long 2 is found in an int array. A char
        // matches a one-character String, but 1 does not equal 1.5.
        assertTrue(ArrayGroovyMethods.contains(new int[] {1, 2}, 2L));
        assertTrue(ArrayGroovyMethods.contains(new char[] {'a'}, "a"));
        assertFalse(ArrayGroovyMethods.contains(new double[] {1.5}, 1));
        // The Integer 1 and the Double 1.0 both equal 1L, but the String "1" does not, giving a
        // count of 2.
        assertEquals(2, ArrayGroovyMethods.count(new Object[] {1, 1.0, "1"}, 1L));
        // The null element is skipped without error, and BigDecimal 2.0 equals 2, so its index 1
        // is returned.
        assertEquals(1, ArrayGroovyMethods.indexOf(new Object[] {null, new BigDecimal("2.0")}, 2));
        assertTrue(ArrayGroovyMethods.equals(new Object[] {1, "a"}, Arrays.asList(1L, "a")));
        assertFalse(ArrayGroovyMethods.equals(new Object[] {1}, Arrays.asList(1, 2)));
        // 0.0 and -0.0 count as equal in both double and float arrays.
        assertTrue(ArrayGroovyMethods.equals(new double[] {0.0}, new double[] {-0.0}));
        assertTrue(ArrayGroovyMethods.equals(new float[] {-0.0f}, new float[] {0.0f}));
    }

    @Test
    void cuttingArraysIntoLists() {
        Object[] five = {1, 2, 3, 4, 5};
        // Sizes are taken in order. 2 gives [1, 2], -1 takes the rest [3, 4, 5], and 1 after the
        // array is used up gives an empty list.
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4, 5), Arrays.asList()), ArrayGroovyMethods.chop(five, 2, -1, 1));
        // Size 4 asks for more than the one remaining element, so that chunk holds just false.
        assertEquals(Arrays.asList(Arrays.asList(true), Arrays.asList(false)), ArrayGroovyMethods.chop(new boolean[] {true, false}, 1, 4));
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Arrays.asList(5)), ArrayGroovyMethods.collate(five, 2));
        // Windows of three advance by one. With the remainder flag false, no shorter window at the
        // end is returned.
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(2, 3, 4), Arrays.asList(3, 4, 5)), ArrayGroovyMethods.collate(five, 3, 1, false));
        assertThrows(IllegalArgumentException.class, () -> ArrayGroovyMethods.collate(five, 0));
        // 1 and 1.0 are equal and adjacent, so they share a run. The later 1 starts a new run
        // because 2 breaks the sequence.
        assertEquals(Arrays.asList(Arrays.asList(1, 1.0), Arrays.asList(2), Arrays.asList(1)), ArrayGroovyMethods.groupConsecutive(new Object[] {1, 1.0, 2, 1}));
        // Dropping stops at the first odd value 5, so the even 6 after it is kept.
        Integer[] dropped = ArrayGroovyMethods.dropWhile(new Integer[] {2, 4, 5, 6}, IS_EVEN);
        assertArrayEquals(new Integer[] {5, 6}, dropped);
        assertArrayEquals(new String[] {"c"}, ArrayGroovyMethods.drop(new String[] {"a", "b", "c"}, 2));
        // Dropping more elements than the array holds leaves an empty array.
        assertArrayEquals(new String[0], ArrayGroovyMethods.dropRight(new String[] {"a"}, 5));
    }

    @Test
    void entriesGroupsAndFlattening() {
        // collectEntries accepts a two-element list, a two-element array, a map and a Map.Entry,
        // and keeps them in order.
        Map<?, ?> entries = ArrayGroovyMethods.collectEntries(new Object[] {Arrays.asList("a", 1), new Object[] {"b", 2},
                Map.of("c", 3), Map.entry("d", 4)});
        assertEquals("[a:1, b:2, c:3, d:4]", DefaultTypeTransformation.toString(entries));
        assertThrows(IllegalArgumentException.class, () -> ArrayGroovyMethods.collectEntries(new Object[] {"a"}));
        Closure<Object> parity = new Closure<Object>(null) {
            public Object doCall(Object x) {
                return ((Integer) x) % 2;
            }
        };
        Closure<Object> big = new Closure<Object>(null) {
            public Object doCall(Object x) {
                return ((Integer) x) > 2;
            }
        };
        // The first closure gives the outer key (remainder) and the second gives the inner key
        // (greater than 2). For example, 3 goes to key 1, then true.
        Map<?, ?> nested = ArrayGroovyMethods.groupBy(new Object[] {1, 2, 3, 4}, new Object[] {parity, big});
        assertEquals(Map.of(1, Map.of(false, List.of(1), true, List.of(3)), 0, Map.of(false, List.of(2), true, List.of(4))), nested);
        // a key that is not a collection or array is one key, null included
        Map<?, ?> byKeys = ArrayGroovyMethods.groupByMany(new String[] {"ab", "b", "c"}, s -> s.equals("c") ? null : s.equals("b") ? List.of("x", "y") : s);
        assertEquals("[ab:[ab], x:[b], y:[b], null:[c]]", DefaultTypeTransformation.toString(byKeys));
        // Flattening goes into primitive arrays, lists and object arrays at any depth, and keeps
        // the null element.
        assertEquals(Arrays.asList(1, 2, 3, null, 4, 5), ArrayGroovyMethods.flatten(new Object[] {1, new int[] {2, 3}, Arrays.asList(null, new Object[] {4, List.of(5)})}));
        assertEquals(Arrays.asList(1, 2, 3), ArrayGroovyMethods.flatten(new int[][] {{1}, {}, {2, 3}}));
        assertEquals(Arrays.asList(1, 2), ArrayGroovyMethods.findIndexValues(new Object[] {1, 2, 4}, IS_EVEN));
        // The search starts at index 1 and only sees the odd 3, so it returns -1.
        assertEquals(-1, ArrayGroovyMethods.findLastIndexOf(new Object[] {2, 3}, 1, IS_EVEN));
        assertEquals("[1, 2]", ArrayGroovyMethods.groovyToString(new long[] {1, 2}));
    }
}
