/*
 * Checks DefaultGroovyMethods on lists, sets and iterators at the points where behaviour branches.
 * These include a one-parameter closure used as a sort key versus a two-parameter comparator
 * closure, negative, reversed and empty ranges in putAt and subList, mutating versus copying
 * variants, and rules for empty input. It also covers number equality across types, results that
 * keep the receiver's collection kind, lazy iterator consumption and lists with defaults. Two
 * shared closures, LENGTH_KEY and LENGTH_THEN_DESCENDING, give the same order except on ties, so
 * the same words sort differently under each. The list helper returns a fresh mutable list, so
 * each test can change its data freely.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ListWithDefault;
import groovy.lang.Tuple2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class CollectionMethodsBranchTest {

    /**
     * One-parameter closure that yields the length of the element's text. The methods use it as a
     * sort or uniqueness key, and the results show ties keep their original order.
     */
    static final Closure<Object> LENGTH_KEY = new Closure<Object>(null) {
        public Object doCall(Object x) {
            return x.toString().length();
        }
    };

    /** Orders by length, then by text descending: differs from the key closure on ties. */
    static final Closure<Object> LENGTH_THEN_DESCENDING = new Closure<Object>(null) {
        // Negative when a sorts first. Equal lengths fall back to reversed text, so for "a"
        // against "d" the result is positive and "d" comes first.
        public Object doCall(Object a, Object b) {
            int byLength = Integer.compare(a.toString().length(), b.toString().length());
            return byLength != 0 ? byLength : b.toString().compareTo(a.toString());
        }
    };

    /**
     * Copies into an ArrayList so the result can grow and shrink, which Arrays.asList alone does
     * not allow.
     */
    private static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    void keyClosureAgainstComparatorClosure() {
        List<Object> words = list("bb", "a", "cc", "d");
        // With the key, equal lengths keep input order (a before d). With the comparator, ties are
        // reversed (d before a).
        assertEquals(list("a", "d", "bb", "cc"), DefaultGroovyMethods.toSorted(words, LENGTH_KEY));
        assertEquals(list("d", "a", "cc", "bb"), DefaultGroovyMethods.toSorted(words, LENGTH_THEN_DESCENDING));
        assertEquals(list("bb", "a", "cc", "d"), words);
        // Under the comparator, compare(bb, cc) is positive, so bb ranks above cc and is the max.
        assertEquals("bb", DefaultGroovyMethods.max(words, LENGTH_KEY));
        assertEquals("bb", DefaultGroovyMethods.max(words, LENGTH_THEN_DESCENDING));
        assertEquals("a", DefaultGroovyMethods.min(words, LENGTH_KEY));
        assertEquals("d", DefaultGroovyMethods.min(words, LENGTH_THEN_DESCENDING));
        // With the key, only the first element of each length survives. The comparator returns 0
        // only for identical text, so nothing is removed.
        assertEquals(list("bb", "a"), DefaultGroovyMethods.toUnique(words, LENGTH_KEY));
        assertEquals(list("bb", "a", "cc", "d"), DefaultGroovyMethods.toUnique(words, LENGTH_THEN_DESCENDING));
        List<Object> rest = list("zz", "cc", "bb", "d", "a");
        // Only indexes 1..4 are sorted, so "zz" stays first. The rest become d, a, cc, bb.
        DefaultGroovyMethods.sort(rest, new IntRange(1, -1), LENGTH_THEN_DESCENDING);
        assertEquals(list("zz", "d", "a", "cc", "bb"), rest);
        // Sorting by key is stable. The length-1 words d and a stay in their current order ahead
        // of zz, cc and bb.
        DefaultGroovyMethods.sort(rest, LENGTH_KEY);
        assertEquals(list("d", "a", "zz", "cc", "bb"), rest);
        assertTrue(DefaultGroovyMethods.isSorted(list("a", "d", "bb"), s -> ((String) s).length()));
        // With natural order "d" sorts after "bb", so the list is not sorted. By length it is.
        assertFalse(DefaultGroovyMethods.isSorted(list("a", "d", "bb")));
    }

    @Test
    void putAtAndTakeWithNegativeReversedAndEmptyRanges() {
        List<Object> numbers = list(0, 1, 2, 3, 4);
        DefaultGroovyMethods.putAt(numbers, -1, (Object) 9);
        // On the five-element list the range -3..-2 becomes 2..3. Those two slots are replaced by
        // one "x", so the list shrinks to four.
        DefaultGroovyMethods.putAt(numbers, new IntRange(-3, -2), Arrays.asList("x"));
        assertEquals(list(0, 1, "x", 9), numbers);
        // A reversed range is filled in reverse, so a, b, c land as c, b, a.
        DefaultGroovyMethods.putAt(numbers, new IntRange(2, 0), Arrays.asList("a", "b", "c"));
        assertEquals(list("c", "b", "a", 9), numbers);
        // An empty range replaces nothing and inserts y and z before index 1. The exclusive 0..<0
        // likewise inserts "w" at the front.
        DefaultGroovyMethods.putAt(numbers, new EmptyRange<>(1), Arrays.asList("y", "z"));
        DefaultGroovyMethods.putAt(numbers, new IntRange(false, 0, 0), "w");
        assertEquals(list("w", "c", "y", "z", "b", "a", 9), numbers);
        // Index 8 on a seven-element list pads index 7 with null before storing "end".
        DefaultGroovyMethods.putAt(numbers, 8, "end");
        assertEquals(list("w", "c", "y", "z", "b", "a", 9, null, "end"), numbers);
        assertThrows(IndexOutOfBoundsException.class, () -> DefaultGroovyMethods.putAt(numbers, -10, (Object) 1));
        List<Object> self = list(1, 2, 3);
        // The values are taken from self as it was, so the first two slots become a full copy: [1,
        // 2, 3] followed by the old 3.
        DefaultGroovyMethods.putAt(self, new IntRange(0, 1), self);
        assertEquals(list(1, 2, 3, 3), self);
        List<Object> pair = list(1, 2);
        // The result [2, 1] shows both values were read before any write. Writing in order from
        // the live list would have produced [1, 1].
        DefaultGroovyMethods.putAt(pair, list(1, 0), pair);
        assertEquals(list(2, 1), pair);

        List<Object> ints = list(1, 2, 3);
        // A negative count takes nothing, and a count past the size takes everything.
        assertEquals(list(), DefaultGroovyMethods.take(ints, -1));
        assertEquals(list(1, 2, 3), DefaultGroovyMethods.take(ints, 5));
        assertEquals(list(2, 3), DefaultGroovyMethods.takeRight(ints, 2));
        // -1..1 on three elements becomes 2..1, so the elements come back reversed.
        assertEquals(list(3, 2), DefaultGroovyMethods.subList(ints, new IntRange(-1, 1)));
        assertEquals(list(), DefaultGroovyMethods.subList(ints, new IntRange(false, 1, 1)));
        // Without a count, repeat is endless, so only take bounds it.
        Iterator<?> firstFour = DefaultGroovyMethods.take(DefaultGroovyMethods.repeat((Iterable) ints), 4);
        assertEquals(list(1, 2, 3, 1), DefaultGroovyMethods.toList(firstFour));
    }

    @Test
    void mutatingAgainstNonMutatingVariants() {
        List<Object> numbers = list(3, 1, 2, 1L);
        // sort with false returns a new sorted list and leaves the receiver unchanged. Plain sort
        // sorts in place and returns the same list.
        List<?> sortedCopy = DefaultGroovyMethods.sort(numbers, false);
        assertEquals(list(3, 1, 2, 1L), numbers);
        assertNotSame(numbers, sortedCopy);
        assertSame(numbers, DefaultGroovyMethods.sort(numbers));
        // 1 and 1L compare equal, and the sort is stable, so 1 stays ahead of 1L.
        assertEquals(list(1, 1L, 2, 3), numbers);

        // 1L equals 1, so it is dropped from the unique copy. The receiver still has four elements
        // until unique is called without false.
        List<?> uniqueCopy = DefaultGroovyMethods.unique(numbers, false);
        assertEquals(list(1, 2, 3), uniqueCopy);
        assertEquals(4, numbers.size());
        assertSame(numbers, DefaultGroovyMethods.unique(numbers));
        assertEquals(list(1, 2, 3), numbers);

        assertEquals(list(3, 2, 1), DefaultGroovyMethods.reverse(numbers));
        assertEquals(list(1, 2, 3), numbers);
        DefaultGroovyMethods.reverse(numbers, true);
        assertEquals(list(3, 2, 1), numbers);
        // Only indexes 0..1 of a copy are sorted, giving 2, 3, 1, while numbers keeps its order.
        assertEquals(list(2, 3, 1), DefaultGroovyMethods.toSorted(numbers, new IntRange(0, 1)));
        assertEquals(list(3, 2, 1), numbers);

        Set<Object> set = new LinkedHashSet<>(list(2, 1));
        // Sorting a Set returns a sorted list and leaves the set's own order as it was.
        assertEquals(list(1, 2), DefaultGroovyMethods.sort(set));
        assertEquals(list(2, 1), new ArrayList<>(set));
    }

    @Test
    void emptyCollectionsFollowEachMethodsRule() {
        List<Object> empty = list();
        // With no elements, max and sum return null. sum with an initial value returns that value.
        assertNull(DefaultGroovyMethods.max(empty));
        assertNull(DefaultGroovyMethods.sum(empty));
        assertEquals(5, DefaultGroovyMethods.sum(empty, 5));
        // With an initial value, inject on an empty list returns it unchanged. Without one there
        // is no first element to start from, so it throws.
        assertEquals("s", DefaultGroovyMethods.inject(empty, "s", LENGTH_THEN_DESCENDING));
        assertThrows(NoSuchElementException.class, () -> DefaultGroovyMethods.inject(empty, LENGTH_THEN_DESCENDING));
        assertThrows(NoSuchElementException.class, () -> DefaultGroovyMethods.init(empty));
        assertThrows(NoSuchElementException.class, () -> DefaultGroovyMethods.tail(empty.iterator()));
        // An empty list has exactly one init, the empty list itself.
        assertEquals(list(list()), DefaultGroovyMethods.inits(empty));

        // 1 + 2L + 1.5 is promoted to BigDecimal 4.5.
        assertEquals(new BigDecimal("4.5"), DefaultGroovyMethods.sum(list(1, 2L, new BigDecimal("1.5"))));
        // Once a String is the running total, the number 1 is appended as text.
        assertEquals("ab1", DefaultGroovyMethods.sum(list("a", "b", 1)));
        // injectAll keeps each running total: 1, then 1 + 2 = 3, then 3 + 3 = 6.
        assertEquals(list(1, 3, 6), DefaultGroovyMethods.injectAll(list(1, 2, 3), (a, b) -> (Integer) a + (Integer) b));
    }

    @Test
    void equalityAcrossNumberTypes() {
        List<Object> mixed = list(1, 1L, new BigDecimal("1.0"), 2, 2.0d, 3);
        // Equal numbers of different types collapse to the first one seen, keeping the Integer 1
        // and 2.
        assertEquals(list(1, 2, 3), DefaultGroovyMethods.toUnique(mixed));
        // Every element numerically equal to 1 or 2 is removed, including BigDecimal 1.0 and 2.0d.
        assertEquals(list(3), DefaultGroovyMethods.minus(mixed, list(1.0f, 2L)));
        assertEquals(list(1, 1L, new BigDecimal("1.0"), 3), DefaultGroovyMethods.minus(mixed, (Object) 2.0f));
        // The result holds the receiver's Integer 2 and 3, once each.
        assertEquals(list(2, 3), DefaultGroovyMethods.intersect(mixed, (Iterable) list(3L, new BigDecimal("2"))));
        // 2L equals the existing 2, so only 3 and 4 are added.
        assertEquals(list(1, 2, 3, 4), DefaultGroovyMethods.union(list(1, 2), (Iterable) list(2L, 3, 4)));
        // isNotCase is true only when no element equals the value. 4L matches nothing, while 3L
        // matches 3.
        assertTrue(DefaultGroovyMethods.isNotCase(mixed, 4L));
        assertFalse(DefaultGroovyMethods.isNotCase(mixed, 3L));
    }

    @Test
    void returnedCollectionsKeepTheReceiversKind() {
        SortedSet<Object> descending = new TreeSet<>(Collections.reverseOrder());
        descending.addAll(list(1, 3, 2));
        // The result is still a SortedSet with the reverse order, so 5 comes first.
        Collection<?> plus = DefaultGroovyMethods.plus((Iterable) descending, 5);
        assertTrue(plus instanceof SortedSet);
        assertEquals(list(5, 3, 2, 1), new ArrayList<>(plus));
        // take, tail and minus follow the set's descending order: take keeps 3 and 2, tail drops
        // 3, and minus removes 2.
        assertEquals(list(3, 2), new ArrayList<>(DefaultGroovyMethods.take(descending, 2)));
        assertEquals(list(2, 1), new ArrayList<>(DefaultGroovyMethods.tail(descending)));
        assertEquals(list(3, 1), new ArrayList<>(DefaultGroovyMethods.minus(descending, (Object) 2)));

        Set<Object> set = new LinkedHashSet<>(list(1, 2));
        // The result stays a Set, so the repeated elements collapse and the size stays 2.
        Collection<?> doubled = DefaultGroovyMethods.multiply(set, 2);
        assertTrue(doubled instanceof Set);
        assertEquals(2, doubled.size());
        // Elements in only one side remain: 1 from the set and 4 from the list.
        assertEquals(Set.of(1, 4), DefaultGroovyMethods.xor(set, list(2, 4)));
        // The parts returned by split are Sets like the receiver.
        List<?> halves = DefaultGroovyMethods.split(set, LENGTH_KEY);
        assertTrue(halves.get(0) instanceof Set);
    }

    @Test
    void iteratorReceiversAreConsumedLazily() {
        Iterator<?> endless = DefaultGroovyMethods.repeat(list(1, 2).iterator());
        // Interleaving ends when the first iterator runs out, even though the second is endless.
        Iterator<?> interleaved = DefaultGroovyMethods.interleave(list("a", "b").iterator(), endless);
        assertEquals(list("a", 1, "b", 2), DefaultGroovyMethods.toList(interleaved));
        // With true, the leftover 1 from the longer list is appended at the end.
        assertEquals(list("a", 1, "b", 2, 1), DefaultGroovyMethods.interleave(list("a", "b"), list(1, 2, 1), true));

        // The shorter side is padded with its default, 0 here, so "y" pairs with 0.
        Iterator<?> zipped = DefaultGroovyMethods.zipAll(list(1).iterator(), list("x", "y").iterator(), 0, "-");
        assertEquals(list(new Tuple2<>(1, "x"), new Tuple2<>(0, "y")), DefaultGroovyMethods.toList(zipped));
        // Indexes start at the given offset 5.
        assertEquals(list(new Tuple2<>("a", 5), new Tuple2<>("b", 6)), DefaultGroovyMethods.withIndex(list("a", "b"), 5));
        // Each element is combined with the next one: 1 + 2 and 2 + 3.
        assertEquals(list(3, 5), DefaultGroovyMethods.toList(DefaultGroovyMethods.zipWithNext(list(1, 2, 3).iterator(), (a, b) -> (Integer) a + (Integer) b)));
        assertEquals(list(1, 2, 1, 2), DefaultGroovyMethods.toList(DefaultGroovyMethods.repeat(list(1, 2).iterator(), 2)));
        // 2L equals the earlier 2 and is skipped.
        assertEquals(list(2, 1), DefaultGroovyMethods.toList(DefaultGroovyMethods.unique(list(2, 1, 2L).iterator())));
        // sort and tail share one source iterator. The assertions show that sort reads source only
        // on the first next call, so moving sorted.next() earlier or later changes what hasNext
        // reports. Once sort has drained source, tail has nothing left.
        Iterator<Object> source = list(3, 1, 2).iterator();
        Iterator<?> sorted = DefaultGroovyMethods.sort(source);
        Iterator<?> tail = DefaultGroovyMethods.tail(source);
        assertTrue(source.hasNext());
        assertEquals(1, sorted.next());
        assertFalse(source.hasNext());
        assertFalse(tail.hasNext());
    }

    @Test
    void withDefaultGrowsTheListOnAMissingIndex() {
        Closure<Object> square = new Closure<Object>(null) {
            public Object doCall(Object i) {
                return (Integer) i * (Integer) i;
            }
        };
        List<Object> backing = list(7);
        // The lazy list writes into backing. get(3) on a one-element list computes 3 * 3 = 9 and
        // pads indexes 1 and 2 with null.
        ListWithDefault lazy = DefaultGroovyMethods.withDefault(backing, square);
        assertEquals(9, lazy.get(3));
        assertEquals(list(7, null, null, 9), backing);
        // The padded null at index 2 is replaced on read by 2 * 2 = 4. -1 counts from the end and
        // reaches the stored 9.
        assertEquals(4, lazy.get(2));
        assertEquals(9, lazy.get(-1));

        // The eager variant fills every missing index up to the one requested with computed values
        // 1, 4, 9.
        ListWithDefault eager = DefaultGroovyMethods.withEagerDefault(list(7), square);
        assertEquals(9, eager.get(3));
        assertEquals(list(7, 1, 4, 9), eager);
        // -5 reaches before the start of a four-element list and throws.
        assertThrows(IndexOutOfBoundsException.class, () -> eager.get(-5));
    }
}
