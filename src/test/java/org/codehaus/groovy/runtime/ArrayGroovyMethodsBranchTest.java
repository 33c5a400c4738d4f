/*
 * Unit tests for the array extension methods in ArrayGroovyMethods, checking branches that are
 * easy to get wrong: negative and reversed ranges, empty arrays, mixed numeric types, overflow and
 * the component type of returned arrays. Each test method builds small literal arrays, calls the
 * static helpers directly and compares results with JUnit assertions. Some assertions check that
 * the receiver is left unchanged and others check that it was changed in place, so the order of
 * calls inside a test matters. The two closure constants are shared with
 * CollectionMethodsBranchTest, so both suites use the same key and comparator.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;
import groovy.lang.IntRange;
import groovy.lang.Tuple2;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class ArrayGroovyMethodsBranchTest {

    /**
     * Key closure shared with the collection tests; the assertions here expect it to order strings
     * by length, as in the sort of "aa", "a", "ccc", "bb".
     */
    private static final Closure<Object> LENGTH_KEY = CollectionMethodsBranchTest.LENGTH_KEY;
    /**
     * Two-argument comparator closure; the assertions expect length first, then text in descending
     * order, so "bb" sorts before "aa".
     */
    private static final Closure<Object> LENGTH_THEN_DESCENDING = CollectionMethodsBranchTest.LENGTH_THEN_DESCENDING;

    @Test
    void putAtTakesNegativeReversedAndEmptyRanges() {
        int[] numbers = {0, 1, 2, 3, 4};
        // Negative indices count from the end of the five-element array, so -2..-1 targets indices
        // 3 and 4.
        ArrayGroovyMethods.putAt(numbers, new IntRange(-2, -1), new int[] {8, 9});
        assertArrayEquals(new int[] {0, 1, 2, 8, 9}, numbers);
        // A reversed range writes the values backwards: 5L goes to index 2, 6.0 to index 1 and the
        // byte 7 to index 0, each converted to int.
        ArrayGroovyMethods.putAt(numbers, new IntRange(2, 0), Arrays.asList(5L, 6.0, (byte) 7));
        assertArrayEquals(new int[] {7, 6, 5, 8, 9}, numbers);
        // An exclusive range from 1 to 1 is empty, and an empty source leaves the array untouched.
        ArrayGroovyMethods.putAt(numbers, new IntRange(false, 1, 1), new int[0]);
        assertArrayEquals(new int[] {7, 6, 5, 8, 9}, numbers);
        // A two-slot range with one value fails the size check, and 4..5 runs past the last index
        // 4.
        assertThrows(IllegalArgumentException.class, () -> ArrayGroovyMethods.putAt(numbers, new IntRange(0, 1), new int[] {1}));
        assertThrows(IndexOutOfBoundsException.class, () -> ArrayGroovyMethods.putAt(numbers, new IntRange(4, 5), new int[] {1, 2}));

        String[] words = {"a", "b", "c"};
        // Per the expected result, index 2 receives 1 and index 1 receives 2, and each integer is
        // stored as its string form in the String array.
        ArrayGroovyMethods.putAt(words, new IntRange(false, -1, 0), new Object[] {1, 2});
        assertArrayEquals(new String[] {"a", "2", "1"}, words);
        char[] letters = {'a', 'b'};
        ArrayGroovyMethods.putAt(letters, new IntRange(0, 0), Arrays.asList("z"));
        assertArrayEquals(new char[] {'z', 'b'}, letters);

        Object[] five = {1, 2, 3, 4, 5};
        assertArrayEquals(new Object[] {1, 2}, ArrayGroovyMethods.take(five, 2));
        // A negative count gives an empty array and a count above the length gives every element,
        // for both take and takeRight.
        assertArrayEquals(new Object[0], ArrayGroovyMethods.take(five, -3));
        assertArrayEquals(five, ArrayGroovyMethods.take(five, 9));
        assertArrayEquals(new Object[] {4, 5}, ArrayGroovyMethods.takeRight(five, 2));
        assertArrayEquals(new Object[0], ArrayGroovyMethods.takeRight(five, -1));
        assertArrayEquals(five, ArrayGroovyMethods.takeRight(five, 9));
        // The copy keeps the receiver's component type rather than falling back to Object[].
        assertEquals(String[].class, ArrayGroovyMethods.take(new String[] {"x"}, 5).getClass());
    }

    @Test
    void orderingByKeyClosureAgainstComparatorClosure() {
        Object[] words = {"aa", "a", "ccc", "bb"};
        assertArrayEquals(new Object[] {"a", "aa", "bb", "ccc"}, ArrayGroovyMethods.toSorted(words, LENGTH_KEY));
        assertArrayEquals(new Object[] {"a", "bb", "aa", "ccc"}, ArrayGroovyMethods.toSorted(words, LENGTH_THEN_DESCENDING));
        // Range 1..-1 sorts only indices 1 to 3 ("a", "ccc", "bb") in place; "aa" at index 0 stays
        // first, and the next line confirms the receiver was changed.
        assertArrayEquals(new Object[] {"aa", "a", "bb", "ccc"}, ArrayGroovyMethods.sort(words, new IntRange(1, -1), LENGTH_THEN_DESCENDING));
        assertArrayEquals(new Object[] {"aa", "a", "bb", "ccc"}, words);

        Object[] ties = {"b", "a", "c"};
        // All three strings have length 1, so with the key closure the first element "b" wins both
        // max and min, while the comparator closure breaks the tie on text.
        assertEquals("b", ArrayGroovyMethods.max(ties, LENGTH_KEY));
        assertEquals("a", ArrayGroovyMethods.max(ties, LENGTH_THEN_DESCENDING));
        assertEquals("b", ArrayGroovyMethods.min(ties, LENGTH_KEY));
        assertEquals("c", ArrayGroovyMethods.min(ties, LENGTH_THEN_DESCENDING));

        Object[] mixed = {3, 10L, 2.5, new BigDecimal("7")};
        // Integer, Long, Double and BigDecimal are compared by numeric value, so 10L is largest
        // and 2.5 smallest.
        assertEquals(10L, ArrayGroovyMethods.max(mixed));
        assertEquals(2.5, ArrayGroovyMethods.min(mixed));
        assertEquals(-4, ArrayGroovyMethods.max(new int[] {-7, -4, -9}));
        // The key -abs(v + 7) is 0 for -7 and negative for the others, so -7 has the largest key.
        assertEquals(-7, ArrayGroovyMethods.max(new int[] {-7, -4, -9}, (int v) -> -Math.abs(v + 7)));
        // The comparator is reversed, so its maximum is the smallest value, -9.
        assertEquals(-9, ArrayGroovyMethods.max(new int[] {-7, -4, -9}, (a, b) -> Integer.compare(b, a)));
        // Squares are 4 for -2 and 2.25 for 1.5, so 1.5 has the smallest key.
        assertEquals(1.5f, ArrayGroovyMethods.min(new float[] {-2f, 1.5f}, (float v) -> v * v));
        assertEquals(3L, ArrayGroovyMethods.maxComparing(new long[] {3, 1}, (a, b) -> ((Long) a).compareTo((Long) b)));

        Object[] partly = {5, 4, 3, 2, 1};
        // Range -4..-2 covers indices 1 to 3 (4, 3, 2); a null comparator sorts them naturally to
        // 2, 3, 4 in place.
        assertArrayEquals(new Object[] {5, 2, 3, 4, 1}, ArrayGroovyMethods.sort(partly, new IntRange(-4, -2), null));
        assertArrayEquals(new Object[] {5, 2, 3, 4, 1}, partly);
        // 2L and 2.0 compare as equal numbers, so the run still counts as sorted.
        assertTrue(ArrayGroovyMethods.isSorted(new Object[] {1, 2L, 2.0, 3}));
        assertFalse(ArrayGroovyMethods.isSorted(new long[] {2, 1}));
        // Keys are -3 for "ccc" and -1 for "a", which ascend.
        assertTrue(ArrayGroovyMethods.isSorted(new Object[] {"ccc", "a"}, (Function) o -> -o.toString().length()));
    }

    @Test
    void sortAndReverseChangeTheReceiverOnlyWhenAsked() {
        String[] words = {"b", "c", "a"};
        // Passing false returns a sorted copy of the same String[] type and leaves the source in
        // its original order.
        Object[] copy = ArrayGroovyMethods.sort(words, false);
        assertNotSame(words, copy);
        assertEquals(String[].class, copy.getClass());
        assertArrayEquals(new String[] {"b", "c", "a"}, words);
        // With no flag the sort happens in place and the same array instance is returned.
        assertSame(words, ArrayGroovyMethods.sort(words));
        assertArrayEquals(new String[] {"a", "b", "c"}, words);

        int[] numbers = {1, 2, 3};
        // Without a flag reverse returns a new array, while true reverses the receiver itself.
        int[] reversed = ArrayGroovyMethods.reverse(numbers);
        assertArrayEquals(new int[] {3, 2, 1}, reversed);
        assertArrayEquals(new int[] {1, 2, 3}, numbers);
        assertSame(numbers, ArrayGroovyMethods.reverse(numbers, true));
        assertArrayEquals(new int[] {3, 2, 1}, numbers);
        assertEquals(String[].class, ArrayGroovyMethods.reverse(words, false).getClass());
        // Swapping indices 0 and 2 of {3, 2, 1} restores {1, 2, 3} in the same instance.
        assertSame(numbers, ArrayGroovyMethods.swap(numbers, 0, 2));
        assertArrayEquals(new int[] {1, 2, 3}, numbers);
    }

    @Test
    void sumFollowsTheArithmeticOfItsType() {
        // Byte sums stay in byte arithmetic: 100 + 100 = 200 wraps to 200 - 256 = -56.
        assertEquals((byte) -56, ArrayGroovyMethods.sum(new byte[] {100, 100}));
        // Int addition wraps the same way, to Integer.MIN_VALUE, instead of widening to long.
        assertEquals(2_147_483_647 + 1, ArrayGroovyMethods.sum(new int[] {2_147_483_647, 1}));
        assertEquals(10_000_000_000L, ArrayGroovyMethods.sum(new long[] {5_000_000_000L}, 5_000_000_000L));
        // Two char codes of 1 are added to the initial 'a', giving 'c'.
        assertEquals('c', ArrayGroovyMethods.sum(new char[] {1, 1}, 'a'));
        assertEquals(0, ArrayGroovyMethods.sum(new int[0]));
        // Above 2^24 a float cannot hold odd integers, so each added 1f is lost and the total
        // stays 16,777,216.
        assertEquals(16_777_216f, ArrayGroovyMethods.sum(new float[] {16_777_216f, 1f, 1f}));
        assertEquals(0.30000000000000004, ArrayGroovyMethods.sum(new double[] {0.1, 0.2}));
        // The transform is applied before summing: 1 + 4 + 9 = 14 and 2 + 4 + 6 = 12.
        assertEquals(14.0, ArrayGroovyMethods.sum(new double[] {1, 2, 3}, v -> v * v));
        assertEquals(12, ArrayGroovyMethods.sum(new int[] {1, 2, 3}, v -> v * 2));

        // Object sums widen to the wider operand type, so a Long in the mix yields 6L.
        assertEquals(6L, ArrayGroovyMethods.sum(new Object[] {1, 2L, 3}));
        // The initial value 4 plus key values 2 and 4 gives 10.
        assertEquals(10, ArrayGroovyMethods.sum(new Object[] {"ab", "cdef"}, 4, LENGTH_KEY));
        // A plain Object cannot be added to a number, so the sum fails with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ArrayGroovyMethods.sum(new Object[] {new Object(), 1}));
    }

    @Test
    void emptyArraysFollowTheMethodsRules() {
        // Object arrays yield null for an empty max, min or sum, while primitive arrays throw
        // NoSuchElementException.
        assertNull(ArrayGroovyMethods.max(new Object[0]));
        assertNull(ArrayGroovyMethods.min(new Object[0], LENGTH_KEY));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.max(new int[0]));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.min(new double[0], (a, b) -> 0));
        assertNull(ArrayGroovyMethods.sum(new Object[0]));
        assertNull(ArrayGroovyMethods.sum(new Object[0], LENGTH_KEY));
        // An initial value is returned as-is when there is nothing to add.
        assertEquals("x", ArrayGroovyMethods.sum(new Object[0], "x"));
        assertEquals(0.0f, ArrayGroovyMethods.sum(new float[0]));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.last(new long[0]));
        assertEquals(3L, ArrayGroovyMethods.last(new long[] {1, 3}));
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.tail(new char[0]));
        assertArrayEquals(new char[] {'b'}, ArrayGroovyMethods.tail(new char[] {'a', 'b'}));

        // Accumulator closure that delegates to Groovy's runtime addition, so strings concatenate
        // and numbers add.
        Closure<Object> plus = new Closure<Object>(null) {
            public Object doCall(Object acc, Object x) {
                return org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.add(acc, x);
            }
        };
        // Injecting without a seed needs at least one element; a single element is returned as the
        // result.
        assertThrows(NoSuchElementException.class, () -> ArrayGroovyMethods.inject(new Object[0], plus));
        assertEquals(7, ArrayGroovyMethods.inject(new Object[] {7}, plus));
        assertEquals("s", ArrayGroovyMethods.inject(new Object[0], "s", plus));
        // The string seed makes each step a concatenation: "s" + 1 + 2 gives "s12".
        assertEquals("s12", ArrayGroovyMethods.inject(new Object[] {1, 2}, "s", plus));
        assertEquals(List.of(1, 3, 6), ArrayGroovyMethods.injectAll(new Object[] {1, 2, 3}, plus));
        // injectAll records each running value; the seed 10 itself is not included in the list.
        assertEquals(List.of(11, 13), ArrayGroovyMethods.injectAll(new Object[] {1, 2}, 10, plus));
        assertEquals(List.of(), ArrayGroovyMethods.injectAll(new Object[0], plus));
    }

    @Test
    void equalityRuleInLastIndexOfToUniqueMinusAndUnion() {
        Object[] values = {1, 1L, 2, 1.0, "a", 'a'};
        // Per the expected index 3, 1.0 at index 3 counts as equal to 1.
        assertEquals(3, ArrayGroovyMethods.lastIndexOf(values, 1));
        assertEquals(-1, ArrayGroovyMethods.lastIndexOf(values, 3));
        // toUnique keeps the first of each equal group, so 1L, 1.0 and the char 'a' are dropped as
        // duplicates.
        assertArrayEquals(new Object[] {1, 2, "a"}, ArrayGroovyMethods.toUnique(values));
        // Under the key closure, 1, 2 and "a" share a key, so only 1 and "bb" survive.
        assertArrayEquals(new Object[] {1, "bb"}, ArrayGroovyMethods.toUnique(new Object[] {1, 2, "a", "bb"}, LENGTH_KEY));
        // Removing 1 drops 1, 1L and 1.0, yet 'a' remains; the next line expects BigDecimal 1.0
        // and "a" to remove every item except 2.
        assertArrayEquals(new Object[] {2, "a", 'a'}, ArrayGroovyMethods.minus(values, 1));
        assertArrayEquals(new Object[] {2}, ArrayGroovyMethods.minus(values, new Object[] {new BigDecimal("1.0"), "a"}));
        String[] words = {"x", "y", "x"};
        // union keeps the String[] component type, keeps the receiver's first "x" and drops its
        // repeat.
        Object[] union = ArrayGroovyMethods.union(words, Arrays.asList("y", "z"));
        assertEquals(String[].class, union.getClass());
        assertArrayEquals(new String[] {"x", "y", "z"}, union);
        // plus converts 3 to "3" for a String array, but an Integer array cannot take a plain
        // Object.
        assertArrayEquals(new String[] {"x", "y", "x", "3"}, ArrayGroovyMethods.plus(words, 3));
        assertThrows(ClassCastException.class, () -> ArrayGroovyMethods.plus(new Integer[] {1}, new Object()));
    }

    @Test
    void transposeKeepsTheShortestRowOfARaggedArray() {
        int[][] ragged = {{1, 2, 3}, {4, 5}, {6, 7, 8}};
        // Rows are cut to the shortest row length 2, so the trailing 3 and 8 are dropped.
        assertArrayEquals(new int[][] {{1, 4, 6}, {2, 5, 7}}, ArrayGroovyMethods.transpose(ragged));
        assertArrayEquals(new char[][] {{'a', 'c'}, {'b', 'd'}}, ArrayGroovyMethods.transpose(new char[][] {{'a', 'b'}, {'c', 'd'}}));
        assertEquals(0, ArrayGroovyMethods.transpose(new long[0][]).length);
        // An empty row makes the shortest length 0, so no columns come out.
        assertEquals(0, ArrayGroovyMethods.transpose(new short[][] {{1}, {}}).length);

        // The lazy iterator stops after one column because the second row has length 1, and
        // calling next again throws.
        Iterator columns = ArrayGroovyMethods.transposing(new double[][] {{1, 2}, {3}});
        assertArrayEquals(new double[] {1, 3}, (double[]) columns.next());
        assertFalse(columns.hasNext());
        assertThrows(NoSuchElementException.class, columns::next);

        // zip stops at the shorter array, so 9 is ignored; withIndex starts counting from the
        // given offset 1.
        assertEquals(List.of(new Tuple2<>(1L, 3L), new Tuple2<>(2L, 4L)), ArrayGroovyMethods.zip(new long[] {1, 2, 9}, new long[] {3, 4}));
        assertEquals(List.of(new Tuple2<>(5, 1), new Tuple2<>(6, 2)), ArrayGroovyMethods.withIndex(new int[] {5, 6}, 1));
        assertEquals(List.of("ab", "bc"), ArrayGroovyMethods.zipWithNext(new Object[] {"a", "b", "c"}, (a, b) -> "" + a + b));
    }

    @Test
    void printingAndSplittingAndSearching() {
        Object[] nested = {1, Arrays.asList(2, 3), null, "s"};
        // Nested lists are rendered with their own toString and null appears as the text "null".
        assertEquals("1-[2, 3]-null-s", ArrayGroovyMethods.join(nested, "-"));
        assertEquals("ab", ArrayGroovyMethods.join(new char[] {'a', 'b'}));
        assertEquals("[1, [2, 3], null, s]", ArrayGroovyMethods.toString(nested));
        assertEquals("[true, false]", ArrayGroovyMethods.toString(new boolean[] {true, false}));

        // Identity closure, so split and takeWhile test each element's Groovy truth: 0, "" and
        // null are false.
        Closure<Object> truthy = new Closure<Object>(null) {
            public Object doCall(Object x) {
                return x;
            }
        };
        assertEquals(List.of(List.of(1, "s"), Arrays.asList(0, "", null)), ArrayGroovyMethods.split(new Object[] {1, 0, "", "s", null}, truthy));
        // takeWhile stops at the first false element, 0, and does not resume at 2.
        assertArrayEquals(new Object[] {1, "s"}, ArrayGroovyMethods.takeWhile(new Object[] {1, "s", 0, 2}, truthy));

        int[] sorted = {1, 3, 5, 7, 9};
        // partitionPoint returns the index of the first element failing the predicate: 1, 3 and 5
        // pass, so 3.
        assertEquals(3, ArrayGroovyMethods.partitionPoint(sorted, v -> v < 6));
        assertEquals(5, ArrayGroovyMethods.partitionPoint(sorted, v -> true));
        // Range 1..-2 limits the search to indices 1 to 3; with no match it returns the start 1,
        // with all matching it returns one past the end, 4.
        assertEquals(1, ArrayGroovyMethods.partitionPoint(sorted, new IntRange(1, -2), v -> v < 2));
        assertEquals(4, ArrayGroovyMethods.partitionPoint(sorted, new IntRange(1, -2), v -> v < 100));

        // Calls "minus" through the DgmClosure373 invoker, built with Object[] as receiver and
        // return type and one Object parameter; it should give the same result as calling minus
        // directly.
        Object result = new DgmClosure373("minus", new CachedClass(Object[].class), Object[].class, new Class[] {Object.class})
                .doMethodInvoke(new Object[] {1, 2, 1L}, new Object[] {1});
        assertArrayEquals(new Object[] {2}, (Object[]) result);
    }
}
