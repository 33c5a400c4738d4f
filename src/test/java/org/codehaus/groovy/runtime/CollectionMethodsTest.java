/*
 * Checks DefaultGroovyMethods on lists, sets, maps and iterators, both by direct calls and through
 * meta-method wrappers run with doMethodInvoke or invoke. The isOdd and times helpers build a
 * fresh one-parameter closure on each call. Counting is an endless iterator whose read counter
 * lets a test assert exactly how many elements a lazy result has pulled. The tests cover negative
 * indexes, reversed, exclusive and out-of-range ranges, empty receivers, number equality across
 * types, results that keep the receiver's collection kind, and closures that take one or two
 * parameters. None shares state with another.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Stream;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ListWithDefault;
import groovy.lang.ObjectRange;
import groovy.lang.Range;
import groovy.util.BufferedIterator;
import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class CollectionMethodsTest {

    /**
     * Returns the remainder 1 or 0 rather than a boolean. Tests use it as a match predicate, where
     * 1 selects, and as a grouping key.
     */
    private static Closure<Object> isOdd() {
        return new Closure<Object>(null) {
            public Object doCall(Object x) {
                return ((Integer) x) % 2;
            }
        };
    }

    /**
     * The closure captures factor. Each call builds a new closure, so multiplications by different
     * factors never share state.
     */
    private static Closure<Object> times(int factor) {
        return new Closure<Object>(null) {
            public Object doCall(Object x) {
                return ((Integer) x) * factor;
            }
        };
    }

    /** An endless iterator 0, 1, 2, ... that counts how many elements were read. */
    private static final class Counting implements Iterator<Integer> {
        /**
         * Equals both the number of next calls so far and the value the next call returns.
         */
        int read;

        /**
         * Always true, so only a consumer that stops on its own ever finishes.
         */
        public boolean hasNext() {
            return true;
        }

        /**
         * Post-increment returns the current count and then advances, so the first value is 0.
         */
        public Integer next() {
            return read++;
        }
    }

    @Test
    void collectionMethodsThroughTheirMetaMethods() {
        List<Integer> list = Arrays.asList(1, 2, 3, 4, 5);
        // Through the wrapper with a List receiver, findAll keeps the odd 1, 3 and 5.
        Object odd = new DgmClosure868("findAll", new CachedClass(List.class), List.class, new Class[] {Closure.class})
                .doMethodInvoke(list, new Object[] {isOdd()});
        assertEquals(Arrays.asList(1, 3, 5), odd);

        Counting source = new Counting();
        // Building the iterator reads nothing from source. Three next calls then read exactly
        // three elements, one source element per result.
        Iterator<?> doubled = (Iterator<?>) new DgmClosure752("collecting", new CachedClass(Iterator.class), Iterator.class,
                new Class[] {Closure.class}).doMethodInvoke(source, new Object[] {times(2)});
        assertEquals(0, source.read);
        assertEquals(Arrays.asList(0, 2, 4), Arrays.asList(doubled.next(), doubled.next(), doubled.next()));
        assertEquals(3, source.read);

        Set<Integer> set = new TreeSet<>(Arrays.asList(5, 4, 3, 2, 1));
        // With a TreeSet receiver, the result is a SortedSet in ascending order.
        Object oddSet = new DgmClosure873("findAll", new CachedClass(Set.class), Set.class, new Class[] {Closure.class})
                .doMethodInvoke(set, new Object[] {isOdd()});
        assertInstanceOf(SortedSet.class, oddSet);
        assertEquals(Arrays.asList(1, 3, 5), new ArrayList<>((Set<?>) oddSet));

        // Called through invoke with the sizes 2 and -1. The first chunk holds two elements, -1
        // takes the rest, and then the iterator ends.
        Iterator<?> chopped = (Iterator<?>) new DgmClosure681("chop", new CachedClass(Iterator.class), Iterator.class,
                new Class[] {int[].class}).invoke(list.iterator(), new Object[] {new int[] {2, -1}});
        assertEquals(Arrays.asList(1, 2), chopped.next());
        assertEquals(Arrays.asList(3, 4, 5), chopped.next());
        assertFalse(chopped.hasNext());
        // The search starts at index 2, so only 3 at index 2 and 5 at index 4 are reported.
        Iterator<?> indexes = (Iterator<?>) new DgmClosure883("findIndexValues", new CachedClass(Iterator.class),
                Iterator.class, new Class[] {Number.class, Closure.class})
                .doMethodInvoke(list.iterator(), new Object[] {2, isOdd()});
        assertEquals(Arrays.asList(2, 4), Arrays.asList(indexes.next(), indexes.next()));
        assertFalse(indexes.hasNext());
    }

    @Test
    void oneAgainstTwoParameterClosures() {
        List<Object> seen = new ArrayList<>();
        // With two parameters, the closure receives the value and its index, giving "a0" and "b1".
        // The one-parameter closure below receives the value only.
        DefaultGroovyMethods.eachWithIndex(Arrays.asList("a", "b"), new Closure<Object>(null) {
            public Object doCall(Object value, Object index) {
                return seen.add(value + "" + index);
            }
        });
        DefaultGroovyMethods.eachWithIndex(Arrays.asList("c"), new Closure<Object>(null) {
            public Object doCall(Object value) {
                return seen.add(value);
            }
        });
        Closure<Object> single = new Closure<Object>(null) {
            public Object doCall(Object value) {
                return seen.add(value.toString());
            }
        };
        // With a String array as receiver and a one-parameter closure, the closure receives just
        // "x". With a Map receiver it receives the entry, whose text is "k=1".
        new dgm$832("eachWithIndex", new CachedClass(Object.class), Object.class, new Class[] {Closure.class})
                .invoke(new String[] {"x"}, new Object[] {single});
        new dgm$836("eachWithIndex", new CachedClass(Map.class), Map.class, new Class[] {Closure.class})
                .invoke(Map.of("k", 1), new Object[] {single});
        assertEquals(Arrays.asList("a0", "b1", "c", "x", "k=1"), seen);

        // The two-parameter closure receives both parts of a two-element list or a Map.Entry. It
        // returns them swapped, so values become keys.
        Map<?, ?> swapped = DefaultGroovyMethods.collectEntries(Arrays.asList(Arrays.asList(1, "x"),
                new AbstractMap.SimpleEntry<>(2, "y")), new Closure<Object>(null) {
                    public Object doCall(Object key, Object value) {
                        return Arrays.asList(value, key);
                    }
                });
        assertEquals(Map.of("x", 1, "y", 2), swapped);
        // A one-parameter closure that returns a two-element array supplies a key and a value.
        Map<?, ?> fromOne = DefaultGroovyMethods.collectEntries(Arrays.asList(1, 2), new Closure<Object>(null) {
            public Object doCall(Object x) {
                return new Object[] {x, Map.of("n", x)};
            }
        });
        assertEquals(Map.of(1, Map.of("n", 1), 2, Map.of("n", 2)), fromOne);
        // Without a closure, two-element lists and maps both contribute entries. A plain string is
        // rejected with IllegalArgumentException.
        assertEquals(Map.of("a", 1, "b", 2), DefaultGroovyMethods.collectEntries(
                Arrays.asList(Arrays.asList("a", 1), Map.of("b", 2))));
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.collectEntries(Arrays.asList("a")));

        // Each element is a two-part pair, so the two-parameter closures below receive its parts
        // separately.
        List<Object> pairs = new ArrayList<>(Arrays.asList(Arrays.asList(1, 2), new AbstractMap.SimpleEntry<>(3, 4)));
        Closure<Object> firstBelowThree = new Closure<Object>(null) {
            public Object doCall(Object a, Object b) {
                return (Integer) a < 3;
            }
        };
        Closure<Object> pairSum = new Closure<Object>(null) {
            public Object doCall(Object a, Object b) {
                return (Integer) a + (Integer) b;
            }
        };
        // The first pair has 1 < 3, but the second has 3, so takeWhile stops after one element.
        assertEquals(pairs.subList(0, 1), new DgmClosure1332("takeWhile", new CachedClass(List.class), List.class,
                new Class[] {Closure.class}).doMethodInvoke(pairs, new Object[] {firstBelowThree}));
        assertEquals(Arrays.asList(pairs.subList(0, 1), pairs.subList(1, 2)), DefaultGroovyMethods.split(pairs, firstBelowThree));
        // pairSum adds both parts of each pair: 1 + 2 + 3 + 4 = 10.
        assertEquals(10, DefaultGroovyMethods.sum(pairs, pairSum));
        // Each permutation of [1, 2] is spread into the closure, giving 1 + 2 and 2 + 1.
        assertEquals(Arrays.asList(3, 3), DefaultGroovyMethods.permutations(Arrays.asList(1, 2), pairSum));
        assertEquals(pairs, DefaultGroovyMethods.reverseEach(pairs, pairSum));
        // removeAll drops the pair starting with 1, reports true for the change, and leaves one
        // element.
        assertTrue(DefaultGroovyMethods.removeAll(pairs, firstBelowThree));
        assertEquals(1, pairs.size());
    }

    @Test
    void indexesCountFromTheEndWhenNegative() {
        List<Integer> list = Arrays.asList(10, 20, 30);
        // -1 counts from the end. Indexes outside the list, before or after it, return null rather
        // than throwing.
        assertEquals(30, DefaultGroovyMethods.getAt(list, -1));
        assertNull(DefaultGroovyMethods.getAt(list, -4));
        assertNull(DefaultGroovyMethods.getAt(list, 3));
        // A Set is indexed in iteration order, so -2 is 20.
        assertEquals(20, DefaultGroovyMethods.getAt(new LinkedHashSet<>(list), -2));
        // Iterators accept negative indexes too. Beyond the start the result is null.
        assertEquals(10, DefaultGroovyMethods.getAt(list.iterator(), -3));
        assertNull(DefaultGroovyMethods.getAt(list.iterator(), -4));
        assertEquals(30, DefaultGroovyMethods.getAt(list.iterator(), 2));
        // Each entry is resolved and the results are joined: -1 gives 30, and 0..1 gives 10 and
        // 20.
        assertEquals(Arrays.asList(30, 10, 20), DefaultGroovyMethods.getAt(list, Arrays.asList(-1, new IntRange(0, 1))));
    }

    @Test
    void rangesReversedEmptyAndOutside() {
        List<Integer> list = Arrays.asList(0, 1, 2, 3, 4);
        // Reversed ranges return elements in reverse order. A negative end such as 1..-1 becomes
        // 1..4.
        assertEquals(Arrays.asList(3, 2, 1), DefaultGroovyMethods.getAt(list, new IntRange(3, 1)));
        assertEquals(Arrays.asList(1, 2, 3, 4), DefaultGroovyMethods.getAt(list, new IntRange(1, -1)));
        assertEquals(Arrays.asList(4, 3), DefaultGroovyMethods.getAt(list, new IntRange(-1, -2)));
        assertEquals(Arrays.asList(0, 1), DefaultGroovyMethods.getAt(list, new IntRange(false, 0, 2)));
        assertEquals(Arrays.asList(2, 1), DefaultGroovyMethods.getAt(list, new ObjectRange(2, 1)));
        assertEquals(Collections.emptyList(), DefaultGroovyMethods.getAt(list, new EmptyRange<>(2)));
        assertEquals(Collections.emptyList(), DefaultGroovyMethods.getAt(list, new IntRange(false, 2, 2)));
        // Unlike a single index, a range reaching past the end throws.
        assertThrows(IndexOutOfBoundsException.class, () -> DefaultGroovyMethods.getAt(list, new IntRange(3, 5)));

        // A list with defaults whose missing values are index * 10.
        ListWithDefault<Integer> tens = ListWithDefault.newInstance(new ArrayList<>(Arrays.asList(1, 2)), false, times(10));
        // Indexes 2 and 3 are missing, so they yield 20 and 30. The returned list still computes
        // defaults, so get(4) is 40.
        List<?> past = DefaultGroovyMethods.getAt(tens, (Range) new IntRange(1, 3));
        assertEquals(Arrays.asList(2, 20, 30), new ArrayList<>(past));
        assertEquals(40, past.get(4));
        // The result shows tens now holds four elements: the range read above filled indexes 2 and
        // 3, so -1 is 30.
        assertEquals(Arrays.asList(30, 20, 2, 1), DefaultGroovyMethods.getAt(tens, (Range) new IntRange(-1, 0)));
        // The nested list is flattened into the result. Index 5 is missing and yields 50.
        assertEquals(Arrays.asList(1, 50, 2), DefaultGroovyMethods.getAt(tens, Arrays.asList(0, Arrays.asList(5, 1))));
        // Even an empty range returns a list that keeps computing defaults.
        assertInstanceOf(ListWithDefault.class, DefaultGroovyMethods.getAt(tens, new EmptyRange<>(0)));

        // A negative count drops nothing, and a count past the size drops everything.
        assertEquals(Arrays.asList(3, 4), DefaultGroovyMethods.drop(list, 3));
        assertEquals(list, DefaultGroovyMethods.drop(list, -2));
        assertEquals(Collections.emptyList(), DefaultGroovyMethods.drop(list, 9));
        assertEquals(Arrays.asList(0, 1), DefaultGroovyMethods.dropRight(list, 3));
        assertEquals(list, DefaultGroovyMethods.dropRight(list, -1));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), new ArrayList<>(DefaultGroovyMethods.getIndices(list)));
        assertTrue(DefaultGroovyMethods.getIndices(Collections.emptyList()).isEmpty());
    }

    @Test
    void emptyReceiversWhereAMethodHasARule() {
        assertThrows(NoSuchElementException.class, () -> DefaultGroovyMethods.first(Collections.emptyList()));
        assertThrows(NoSuchElementException.class, () -> DefaultGroovyMethods.head(Collections.emptySet()));
        // first on a LinkedHashSet gives the first element in insertion order.
        assertEquals("a", DefaultGroovyMethods.first(new LinkedHashSet<>(Arrays.asList("a", "b"))));
        assertNull(DefaultGroovyMethods.average(Collections.emptyList()));
        // Integers alone average to a BigDecimal. Once a Double is present, (1 + 2 + 3 + 4) / 4
        // comes back as the double 2.5.
        assertEquals(new BigDecimal("1.5"), DefaultGroovyMethods.average(Arrays.asList(1, 2)));
        assertEquals(2.5, DefaultGroovyMethods.average(Arrays.asList(1, 2.0, 3L, new BigInteger("4"))));
        // The closure doubles 1 and 2 to 2 and 4, whose average is 3.
        assertEquals(new BigDecimal("3"), DefaultGroovyMethods.average(Arrays.asList(1, 2).iterator(), times(2)));
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.average(Arrays.asList("a", "b")));
        // every is true for an empty list, because no element fails.
        assertTrue(DefaultGroovyMethods.every(Collections.emptyList(), isOdd()));
        assertFalse(DefaultGroovyMethods.asBoolean(Collections.emptyIterator()));
    }

    @Test
    void numbersEqualAcrossTypes() {
        List<Object> longs = Arrays.asList(1L, 2L, new BigDecimal("3.0"));
        // BigDecimal 3.0 equals 3, and 2.0 equals 2L.
        assertTrue(DefaultGroovyMethods.contains(longs, 3));
        assertTrue(DefaultGroovyMethods.containsAll(longs, new Object[] {1, 2.0}));
        // The lists share 2 and 2L, so they are not disjoint. The String "1" does not equal 1L.
        assertFalse(DefaultGroovyMethods.disjoint(longs, Arrays.asList(9, 2)));
        assertTrue(DefaultGroovyMethods.disjoint(longs, Arrays.asList(4, "1")));
        // 1 and 1L equal 1.0, but 1.5 does not.
        assertEquals(2, DefaultGroovyMethods.count(Arrays.asList(1, 1L, 1.5), 1.0));
        assertTrue(DefaultGroovyMethods.equals(Arrays.asList(1, 2), new Object[] {1L, 2.0}));
        assertTrue(DefaultGroovyMethods.equals(Set.of(1, 2), Set.of(2L, 1L)));
        // The LinkedHashSet holds both 1 and 1L as separate elements, so it does not equal {1, 2}.
        assertFalse(DefaultGroovyMethods.equals(new LinkedHashSet<>(Arrays.asList(1, 1L)), Set.of(1, 2)));
        // The result holds the receiver's Integer 2.
        assertEquals(Set.of(2), DefaultGroovyMethods.and(Set.of(1, 2), Arrays.asList(2L, 3L)));
        // With a BigInteger zero passed in, the count of the two odd values comes back as
        // BigInteger 2.
        assertEquals(BigInteger.valueOf(2), DefaultGroovyMethods.count(Arrays.asList(1, 2, 3), BigInteger.ZERO, isOdd()));
    }

    @Test
    void theReceiversKindIsKept() {
        SortedSet<Integer> descending = new TreeSet<>(Comparator.reverseOrder());
        descending.addAll(Arrays.asList(1, 2, 3, 4));
        // drop, dropRight and and all follow the set's descending order. For example, drop 2
        // removes 4 and 3, leaving 2, 1.
        assertEquals(Arrays.asList(2, 1), new ArrayList<>(DefaultGroovyMethods.drop(descending, 2)));
        assertEquals(Arrays.asList(4, 3), new ArrayList<>(DefaultGroovyMethods.dropRight(descending, 2)));
        assertEquals(Arrays.asList(3, 1), new ArrayList<>(DefaultGroovyMethods.and(descending, Arrays.asList(1, 3, 5))));
        Set<Object> nested = new LinkedHashSet<>(Arrays.asList(1, Arrays.asList(2, new int[] {3, 1})));
        // Nested lists and the int array are flattened into a set, so the second 1 collapses.
        assertEquals(new LinkedHashSet<>(Arrays.asList(1, 2, 3)), DefaultGroovyMethods.flatten(nested));
        // With true, Optionals are unwrapped. An empty Optional adds nothing, and an Optional
        // holding a list is flattened too.
        assertEquals(Arrays.asList(1, 5, 2), DefaultGroovyMethods.flatten(Arrays.asList(Optional.of(1), Optional.empty(),
                Arrays.asList(Optional.of(Arrays.asList(5)), 2)), true));
        // The closure doubles each leaf after flattening, giving 2, 4, 4.
        assertEquals(Arrays.asList(2, 4, 4), DefaultGroovyMethods.flatten(Arrays.asList(1, Arrays.asList(2, 2)), times(2)));

        // Converting to SortedSet orders the mixed Integer and Long values by number.
        assertEquals(Arrays.asList(1L, 2, 3), new ArrayList<>((SortedSet<?>) DefaultGroovyMethods.asType(
                Arrays.asList(3, 1L, 2), SortedSet.class)));
        assertInstanceOf(java.util.ArrayDeque.class, DefaultGroovyMethods.asType(Arrays.asList(1), java.util.ArrayDeque.class));
        // A list cannot be converted to a Map, so asType throws ClassCastException.
        assertThrows(ClassCastException.class, () -> DefaultGroovyMethods.asType(Arrays.asList(1), Map.class));

        List<Integer> queued = new ArrayList<>(Arrays.asList(1, 2));
        java.util.Queue<Integer> queue = new java.util.LinkedList<>(queued);
        // drain returns the queued elements and leaves the queue empty.
        assertEquals(queued, DefaultGroovyMethods.drain(queue));
        assertTrue(queue.isEmpty());
        // The array's elements are inserted at index 1.
        assertTrue(DefaultGroovyMethods.addAll(queued, 1, new Object[] {9}));
        assertEquals(Arrays.asList(1, 9, 2), queued);
        // The reversed list is a view, so the 7 added to queued afterwards shows up at its front.
        List<Integer> reversed = DefaultGroovyMethods.asReversed(queued);
        queued.add(7);
        assertEquals(Arrays.asList(7, 2, 9, 1), reversed);
        assertThrows(UnsupportedOperationException.class, () -> DefaultGroovyMethods.asImmutable(queued).add(1));
    }

    @Test
    void iteratorResultsAreConsumedLazily() {
        Counting source = new Counting();
        // Nothing is read until next. The first even value after dropping 0, 1 and 2 is 4, and
        // reaching it reads 0 through 4, five elements in all.
        Iterator<?> evens = DefaultGroovyMethods.findingAll(DefaultGroovyMethods.drop(source, 3), n -> (Integer) n % 2 == 0);
        assertEquals(0, source.read);
        assertEquals(4, evens.next());
        assertEquals(5, source.read);

        // Windows of three that advance by one are produced lazily from the endless source.
        Iterator<?> windows = DefaultGroovyMethods.collate(new Counting(), 3, 1);
        assertEquals(Arrays.asList(0, 1, 2), windows.next());
        assertEquals(Arrays.asList(1, 2, 3), windows.next());
        // Windows of three that step by two end with the short remainder [5]. With false, the
        // short remainder [3] is left out.
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(3, 4, 5), Arrays.asList(5)),
                DefaultGroovyMethods.collate(Arrays.asList(1, 2, 3, 4, 5), 3, 2));
        assertEquals(Arrays.asList(Arrays.asList(1, 2)), DefaultGroovyMethods.collate(Arrays.asList(1, 2, 3), 2, false));

        // The chunk sizes come from an endless iterator of 1, 2, 3, and so on, so the first chunks
        // are [0] and [1, 2].
        Iterator<?> chunks = DefaultGroovyMethods.chop(new Counting(), Stream.iterate(1, n -> n + 1).iterator());
        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(1, 2)), Arrays.asList(chunks.next(), chunks.next()));
        // Size 4 asks for more than the two remaining elements, and size 2 then gets an empty
        // chunk. With true, that trailing empty chunk is not added.
        assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(2, 3), Collections.emptyList()),
                DefaultGroovyMethods.chop(Arrays.asList(1, 2, 3), new int[] {1, 4, 2}));
        assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(2, 3)),
                DefaultGroovyMethods.chop(Arrays.asList(1, 2, 3), true, new int[] {1, 4, 2}));

        Counting runs = new Counting();
        Iterator<?> groups = DefaultGroovyMethods.groupConsecutive(runs, n -> (Integer) n / 3);
        // The key n / 3 changes at 3, so the first group holds 0, 1 and 2. Finding that end reads
        // 3, giving four reads.
        assertEquals(Arrays.asList(0, 1, 2), groups.next());
        assertEquals(4, runs.read);
        Iterator<?> allButLast = DefaultGroovyMethods.dropRight(Arrays.asList(1, 2, 3).iterator(), 1);
        // Dropping the last element from an iterator leaves 1 and 2, which collectMany takes out
        // of the enclosing list.
        assertEquals(Arrays.asList(1, 2), DefaultGroovyMethods.collectMany(Arrays.asList(allButLast)));
        BufferedIterator<?> buffered = DefaultGroovyMethods.buffered(Arrays.asList(1, 2).iterator());
        // head shows the next element without consuming it. On an exhausted iterator it throws.
        assertEquals(1, buffered.head());
        assertEquals(1, buffered.next());
        assertEquals(2, buffered.next());
        assertThrows(NoSuchElementException.class, buffered::head);
    }

    @Test
    void groupingAndCombining() {
        // The first list varies fastest: 1 and 2 pair with 3, then with 4.
        assertEquals(Arrays.asList(Arrays.asList(1, 3), Arrays.asList(2, 3), Arrays.asList(1, 4), Arrays.asList(2, 4)),
                DefaultGroovyMethods.combinations(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4))));
        // The non-list element 3 acts as a single choice, and the closure adds each pair: 1 + 3
        // and 2 + 3.
        assertEquals(Arrays.asList(4, 5), DefaultGroovyMethods.combinations(Arrays.asList(Arrays.asList(1, 2), 3),
                new Closure<Object>(null) {
                    public Object doCall(Object a, Object b) {
                        return (Integer) a + (Integer) b;
                    }
                }));
        List<Object> orders = new ArrayList<>();
        DefaultGroovyMethods.eachPermutation(Arrays.asList("a", "b", "c"), new Closure<Object>(null) {
            public Object doCall(Object permutation) {
                return orders.add(String.join("", (List<String>) permutation));
            }
        });
        assertEquals(Arrays.asList("abc", "acb", "bac", "bca", "cab", "cba"), orders);

        // times(0) maps everything to 0, so each parity group has one inner key, 0.
        Map<?, ?> byParity = DefaultGroovyMethods.groupBy(Arrays.asList(1, 2, 3, 4, 6), new Object[] {isOdd(), times(0)});
        assertEquals(Map.of(1, Map.of(0, Arrays.asList(1, 3)), 0, Map.of(0, Arrays.asList(2, 4, 6))), byParity);
        // split("") gives each string's characters as keys, so "ab" is filed under a and b, and
        // "b" under b.
        assertEquals(Map.of("a", Arrays.asList("ab"), "b", Arrays.asList("ab", "b")),
                DefaultGroovyMethods.groupByMany(Arrays.asList("ab", "b"), s -> ((String) s).split("")));
        // Odd 1 and 3 count under key 1. The even 2 counts under key 0.
        assertEquals(Map.of(1, 2, 0, 1), DefaultGroovyMethods.countBy(Arrays.asList(1, 2, 3), isOdd()));
        assertEquals(Arrays.asList(Arrays.asList(1, 1L), Arrays.asList(2), Arrays.asList(1)),
                DefaultGroovyMethods.groupConsecutive(Arrays.asList(1, 1L, 2, 1)));
        // The odd values 3 and 5 sit at indexes 1 and 3, and the last of them is at 3.
        assertEquals(Arrays.asList(1, 3), DefaultGroovyMethods.findIndexValues(Arrays.asList(2, 3, 4, 5), isOdd()));
        assertEquals(3, DefaultGroovyMethods.findLastIndexOf(Arrays.asList(2, 3, 4, 5), isOdd()));
        // The search starts at index 2, past the end of a two-element list, so nothing is found.
        assertEquals(-1, DefaultGroovyMethods.findIndexOf(Arrays.asList(2, 3), 2, isOdd()));
        // The search starts at index 0. 1 gives null, and 3 gives the first non-null result, 6.
        assertEquals(6, DefaultGroovyMethods.findResult(Arrays.asList(1, 3, 4), 0, new Closure<Object>(null) {
            public Object doCall(Object x) {
                return (Integer) x > 2 ? (Integer) x * 2 : null;
            }
        }));
        // The closure is applied only to leaves, and the nesting is kept.
        assertEquals(Arrays.asList(Arrays.asList(2, Arrays.asList(4)), 6), DefaultGroovyMethods.collectNested(
                Arrays.asList(Arrays.asList(1, Arrays.asList(2)), 3), times(2)));
        // Each closure result is an int array, whose elements are spread into the flat result.
        assertEquals(Arrays.asList(1, 2, 2, 4), DefaultGroovyMethods.collectMany(Arrays.asList(1, 2), new Closure<Object>(null) {
            public Object doCall(Object x) {
                return new int[] {(Integer) x, (Integer) x * 2};
            }
        }));
        List<Object> entries = Arrays.asList(new AbstractMap.SimpleEntry<>("a", 1), Map.entry("b", 2), Map.of("key", 3));
        // For each element the "key" property is read: Map.Entry elements give their key, and the
        // map gives its value for "key". An element without that property makes getAt throw.
        assertEquals(Arrays.asList("a", "b", 3), DefaultGroovyMethods.getAt(entries, "key"));
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.getAt(Arrays.asList(1), "nothing"));
    }
}
