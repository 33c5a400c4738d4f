package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ListWithDefault;
import groovy.lang.SpreadMap;
import groovy.lang.Tuple2;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * The methods the language adds to Java's classes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DefaultGroovyMethods {

    /** The elements by their index, counted from the offset. */
    public static Map indexed(Iterable self) {
        return indexed(self, 0);
    }

    public static Iterator indexed(Iterator self) {
        return indexed(self, 0);
    }

    public static Map indexed(Iterable self, int offset) {
        Map result = new LinkedHashMap();
        int index = offset;
        for (Object element : self) {
            result.put(index++, element);
        }
        return result;
    }

    /** Lazily pairs each element with its index, as {@code Tuple2(index, element)}. */
    public static Iterator indexed(Iterator self, int offset) {
        return pairsWithIndex(self, offset, true);
    }

    /** All elements but the last; throws NoSuchElementException when there are none. */
    public static Collection init(Iterable self) {
        List elements = elementsOf(self);
        requireElements(elements.isEmpty(), "init");
        Collection result = emptyOfKind(self);
        result.addAll(elements.subList(0, elements.size() - 1));
        return result;
    }

    public static Iterator init(Iterator self) {
        requireElements(!self.hasNext(), "init");
        return new LookaheadIterator() {
            private Object held;
            private boolean holding;

            protected Object fetch() {
                if (!holding && self.hasNext()) {
                    held = self.next();
                    holding = true;
                }
                if (!holding || !self.hasNext()) {
                    return END;
                }
                Object result = held;
                held = self.next();
                return result;
            }
        };
    }

    public static List init(List self) {
        requireElements(self.isEmpty(), "init");
        return new ArrayList(self.subList(0, self.size() - 1));
    }

    public static SortedSet init(SortedSet self) {
        requireElements(self.isEmpty(), "init");
        SortedSet result = new TreeSet(self.comparator());
        result.addAll(self.headSet(self.last()));
        return result;
    }

    /** Every leading part of the elements, from all of them down to none. */
    public static List inits(Iterable self) {
        List elements = elementsOf(self);
        List result = new ArrayList();
        for (int n = elements.size(); n >= 0; n--) {
            Collection part = emptyOfKind(self);
            part.addAll(elements.subList(0, n));
            result.add(part);
        }
        return result;
    }

    /** Folds the elements from the first one; throws NoSuchElementException when there are none. */
    public static Object inject(Iterable self, Closure closure) {
        return inject(self, (BinaryOperator) (acc, element) -> closure.call(acc, element));
    }

    public static Object inject(Iterable self, BinaryOperator operator) {
        Iterator it = self.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Cannot call inject() on an empty collection without an initial value");
        }
        return foldElements(it, it.next(), operator);
    }

    public static Object inject(Iterable self, Object initialValue, Closure closure) {
        return foldElements(self.iterator(), initialValue, (acc, element) -> closure.call(acc, element));
    }

    public static Object inject(Iterable self, Object initialValue, BiFunction function) {
        return foldElements(self.iterator(), initialValue, function);
    }

    public static Object inject(Iterator self, Object initialValue, Closure closure) {
        return foldElements(self, initialValue, (acc, element) -> closure.call(acc, element));
    }

    public static Object inject(Iterator self, Object initialValue, BiFunction function) {
        return foldElements(self, initialValue, function);
    }

    /** Each value of folding the elements, one for each element; without a start the first element starts. */
    public static List injectAll(Iterable self, Closure closure) {
        return elementsOf(runningFold(self.iterator(), false, null, (acc, element) -> closure.call(acc, element)));
    }

    public static List injectAll(Iterable self, BinaryOperator operator) {
        return elementsOf(runningFold(self.iterator(), false, null, operator));
    }

    public static Iterator injectAll(Iterator self, Closure closure) {
        return runningFold(self, false, null, (acc, element) -> closure.call(acc, element));
    }

    public static Iterator injectAll(Iterator self, BinaryOperator operator) {
        return runningFold(self, false, null, operator);
    }

    public static List injectAll(Iterable self, Object initialValue, Closure closure) {
        return elementsOf(runningFold(self.iterator(), true, initialValue, (acc, element) -> closure.call(acc, element)));
    }

    public static List injectAll(Iterable self, Object initialValue, BiFunction function) {
        return elementsOf(runningFold(self.iterator(), true, initialValue, function));
    }

    public static Iterator injectAll(Iterator self, Object initialValue, Closure closure) {
        return runningFold(self, true, initialValue, (acc, element) -> closure.call(acc, element));
    }

    public static Iterator injectAll(Iterator self, Object initialValue, BiFunction function) {
        return runningFold(self, true, initialValue, function);
    }

    /**
     * The elements of both, taken in turn starting with the receiver, until the one whose turn it is
     * has none left; with {@code appendRemainder} the rest of the other follows.
     */
    public static List interleave(Iterable self, Iterable other) {
        return elementsOf(alternating(self.iterator(), other.iterator(), false));
    }

    public static Iterator interleave(Iterator self, Iterator other) {
        return alternating(self, other, false);
    }

    public static List interleave(Iterable self, Iterable other, boolean appendRemainder) {
        return elementsOf(alternating(self.iterator(), other.iterator(), appendRemainder));
    }

    public static Iterator interleave(Iterator self, Iterator other, boolean appendRemainder) {
        return alternating(self, other, appendRemainder);
    }

    /** The receiver's elements that the other holds too, each once, in the receiver's order and kind. */
    public static Collection intersect(Iterable self, Iterable other) {
        return intersectInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static Collection intersect(Collection self, Collection other) {
        return intersectInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static List intersect(List self, Iterable other) {
        return (List) intersectInto(new ArrayList(), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static Set intersect(Set self, Iterable other) {
        return (Set) intersectInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet intersect(SortedSet self, Iterable other) {
        return (SortedSet) intersectInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    /** As {@link #intersect(Iterable, Iterable)}, elements the same by a key closure or a comparator closure. */
    public static Collection intersect(Iterable self, Iterable other, Closure closure) {
        return intersectInto(emptyOfKind(self), self, other, sameByClosure(closure));
    }

    public static Collection intersect(Iterable self, Iterable other, Comparator comparator) {
        return intersectInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static Collection intersect(Collection self, Collection other, Comparator comparator) {
        return intersectInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static List intersect(List self, Iterable other, Comparator comparator) {
        return (List) intersectInto(new ArrayList(), self, other, sameByComparator(comparator));
    }

    public static Set intersect(Set self, Iterable other, Comparator comparator) {
        return (Set) intersectInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static boolean isNotCase(Collection self, Object value) {
        return !DefaultTypeTransformation.isCase(self, value);
    }

    /** Whether no element is greater than the one after it. */
    public static boolean isSorted(Iterable self) {
        return inOrder(self.iterator(), DefaultTypeTransformation::compareTo);
    }

    public static boolean isSorted(Iterator self) {
        return inOrder(self, DefaultTypeTransformation::compareTo);
    }

    public static boolean isSorted(Iterable self, Comparator comparator) {
        return inOrder(self.iterator(), comparator);
    }

    /** Whether no element's key is greater than the key of the one after it. */
    public static boolean isSorted(Iterable self, Function keyExtractor) {
        return inOrder(self.iterator(), orderByKey(keyExtractor));
    }

    public static boolean isSorted(Iterator self, Comparator comparator) {
        return inOrder(self, comparator);
    }

    public static boolean isSorted(Iterator self, Function keyExtractor) {
        return inOrder(self, orderByKey(keyExtractor));
    }

    public static Iterator iterator(Enumeration self) {
        return new Iterator() {
            public boolean hasNext() {
                return self.hasMoreElements();
            }

            public Object next() {
                return self.nextElement();
            }
        };
    }

    public static Iterator iterator(Iterator self) {
        return self;
    }

    /** The elements printed one after another, with the separator (none when not given) between them. */
    public static String join(Iterable self) {
        return joinElements(self.iterator(), "");
    }

    public static String join(Iterator self) {
        return joinElements(self, "");
    }

    public static String join(Iterable self, String separator) {
        return joinElements(self.iterator(), separator);
    }

    public static String join(Iterator self, String separator) {
        return joinElements(self, separator);
    }

    /** The first greatest element; null when there are none. */
    public static Object max(Iterable self) {
        return extremeOf(self.iterator(), DefaultTypeTransformation::compareTo, true);
    }

    public static Object max(Iterator self) {
        return extremeOf(self, DefaultTypeTransformation::compareTo, true);
    }

    /** The first greatest element by a one-parameter key closure or a two-parameter comparator closure. */
    public static Object max(Iterable self, Closure closure) {
        return extremeOf(self.iterator(), orderByClosure(closure), true);
    }

    public static Object max(Iterable self, Comparator comparator) {
        return extremeOf(self.iterator(), comparator, true);
    }

    public static Object max(Iterator self, Closure closure) {
        return extremeOf(self, orderByClosure(closure), true);
    }

    public static Object max(Iterator self, Comparator comparator) {
        return extremeOf(self, comparator, true);
    }

    /** The first least element; null when there are none. */
    public static Object min(Iterable self) {
        return extremeOf(self.iterator(), DefaultTypeTransformation::compareTo, false);
    }

    public static Object min(Iterator self) {
        return extremeOf(self, DefaultTypeTransformation::compareTo, false);
    }

    /** The first least element by a one-parameter key closure or a two-parameter comparator closure. */
    public static Object min(Iterable self, Closure closure) {
        return extremeOf(self.iterator(), orderByClosure(closure), false);
    }

    public static Object min(Iterable self, Comparator comparator) {
        return extremeOf(self.iterator(), comparator, false);
    }

    public static Object min(Iterator self, Closure closure) {
        return extremeOf(self, orderByClosure(closure), false);
    }

    public static Object min(Iterator self, Comparator comparator) {
        return extremeOf(self, comparator, false);
    }

    /** The receiver's elements equal to none of the other's, as a new collection of the receiver's kind. */
    public static Collection minus(Iterable self, Iterable other) {
        return minusInto(emptyOfKind(self), self, elementsOf(other), DefaultTypeTransformation::compareEqual);
    }

    /** The receiver's elements not equal to the value, as a new collection of the receiver's kind. */
    public static Collection minus(Iterable self, Object removeMe) {
        return minusInto(emptyOfKind(self), self, Collections.singletonList(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static Collection minus(Collection self, Collection removeMe) {
        return minusInto(emptyOfKind(self), self, removeMe, DefaultTypeTransformation::compareEqual);
    }

    public static List minus(List self, Iterable removeMe) {
        return (List) minusInto(new ArrayList(), self, elementsOf(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static List minus(List self, Object removeMe) {
        return (List) minusInto(new ArrayList(), self, Collections.singletonList(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static List minus(List self, Collection removeMe) {
        return (List) minusInto(new ArrayList(), self, removeMe, DefaultTypeTransformation::compareEqual);
    }

    public static Set minus(Set self, Iterable removeMe) {
        return (Set) minusInto(emptyOfKind(self), self, elementsOf(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static Set minus(Set self, Object removeMe) {
        return (Set) minusInto(emptyOfKind(self), self, Collections.singletonList(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static Set minus(Set self, Collection removeMe) {
        return (Set) minusInto(emptyOfKind(self), self, removeMe, DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet minus(SortedSet self, Iterable removeMe) {
        return (SortedSet) minusInto(emptyOfKind(self), self, elementsOf(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet minus(SortedSet self, Object removeMe) {
        return (SortedSet) minusInto(emptyOfKind(self), self, Collections.singletonList(removeMe), DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet minus(SortedSet self, Collection removeMe) {
        return (SortedSet) minusInto(emptyOfKind(self), self, removeMe, DefaultTypeTransformation::compareEqual);
    }

    /** As {@link #minus(Iterable, Iterable)}, elements the same by a key closure or a comparator closure. */
    public static Collection minus(Iterable self, Iterable removeMe, Closure closure) {
        return minusInto(emptyOfKind(self), self, elementsOf(removeMe), sameByClosure(closure));
    }

    public static Collection minus(Iterable self, Iterable removeMe, Comparator comparator) {
        return minusInto(emptyOfKind(self), self, elementsOf(removeMe), sameByComparator(comparator));
    }

    /** The elements repeated the given number of times, as a new collection of the receiver's kind. */
    public static Collection multiply(Iterable self, Number factor) {
        return repeatedInto(emptyOfKind(self), self, factor.intValue());
    }

    public static List multiply(List self, Number factor) {
        return (List) repeatedInto(new ArrayList(), self, factor.intValue());
    }

    /** The union of both, as a new set of the receiver's kind. */
    public static Set or(Set self, Iterable other) {
        return (Set) unionInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet or(SortedSet self, Iterable other) {
        return (SortedSet) unionInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    /**
     * The first index (searched by halves) whose element fails the condition, for a list whose elements
     * pass it up to some index and fail it after.
     */
    public static int partitionPoint(List self, Predicate condition) {
        return partitionPointIn(self, 0, self.size(), condition);
    }

    public static int partitionPoint(List self, IntRange range, Predicate condition) {
        int[] borders = range.subListBorders(self.size());
        return partitionPointIn(self, borders[0], borders[1], condition);
    }

    /** Every distinct ordering of the elements. */
    public static Set permutations(Iterable self) {
        Set result = new LinkedHashSet();
        addPermutations(elementsOf(self), 0, result);
        return result;
    }

    /** The closure's value for every distinct ordering of the elements. */
    public static List permutations(Iterable self, Closure closure) {
        List result = new ArrayList();
        for (Object permutation : permutations(self)) {
            result.add(closure.call(permutation));
        }
        return result;
    }

    /** The receiver's elements followed by the other's, as a new collection of the receiver's kind. */
    public static Collection plus(Iterable self, Iterable other) {
        return concatInto(emptyOfKind(self), self, other);
    }

    public static Collection plus(Iterable self, Object value) {
        return concatInto(emptyOfKind(self), self, Collections.singletonList(value));
    }

    public static Collection plus(Collection self, Iterable other) {
        return concatInto(emptyOfKind(self), self, other);
    }

    public static Collection plus(Collection self, Object value) {
        return concatInto(emptyOfKind(self), self, Collections.singletonList(value));
    }

    public static Collection plus(Collection self, Collection other) {
        return concatInto(emptyOfKind(self), self, other);
    }

    /** Lazily the receiver's elements, then the other's. */
    public static Iterator plus(Iterator self, Iterator other) {
        return new LookaheadIterator() {
            protected Object fetch() {
                if (self.hasNext()) {
                    return self.next();
                }
                return other.hasNext() ? other.next() : END;
            }
        };
    }

    public static List plus(List self, Iterable other) {
        return (List) concatInto(new ArrayList(), self, other);
    }

    public static List plus(List self, Object value) {
        return (List) concatInto(new ArrayList(), self, Collections.singletonList(value));
    }

    public static List plus(List self, Collection other) {
        return (List) concatInto(new ArrayList(), self, other);
    }

    public static Set plus(Set self, Iterable other) {
        return (Set) concatInto(emptyOfKind(self), self, other);
    }

    /** A new list with the values inserted at the index (negative counts from the end). */
    public static List plus(List self, int index, Iterable values) {
        return insertedAt(self, index, elementsOf(values));
    }

    public static List plus(List self, int index, Object[] values) {
        List inserted = new ArrayList(values.length);
        Collections.addAll(inserted, values);
        return insertedAt(self, index, inserted);
    }

    public static List plus(List self, int index, List values) {
        return insertedAt(self, index, values);
    }

    /** Puts the value at the front of the list, as a stack does; always true. */
    public static boolean push(List self, Object value) {
        self.add(0, value);
        return true;
    }

    public static void putAt(List self, Number index, Object value) {
        putAt(self, index.intValue(), value);
    }

    /** Inserts the value where the empty range stands. */
    public static void putAt(List self, EmptyRange range, Object value) {
        replaceRange(self, emptyRangeBorders(self, range), Collections.singletonList(value));
    }

    /** Inserts the values where the empty range stands. */
    public static void putAt(List self, EmptyRange range, Collection values) {
        replaceRange(self, emptyRangeBorders(self, range), values);
    }

    /** Replaces the elements of the range by the value; the list grows with nulls up to a range past its end. */
    public static void putAt(List self, IntRange range, Object value) {
        replaceRange(self, assignmentBorders(self, range), Collections.singletonList(value));
    }

    /** Replaces the elements of the range by the values, in reverse for a reversed range. */
    public static void putAt(List self, IntRange range, Collection values) {
        replaceRange(self, assignmentBorders(self, range), values);
    }

    /** Sets the element at the index (negative counts from the end); past the end the list grows with nulls. */
    public static void putAt(List self, int index, Object value) {
        int size = self.size();
        int at = index < 0 ? index + size : index;
        if (at < 0) {
            throw new IndexOutOfBoundsException("Negative index [" + index + "] too large for list size " + size);
        }
        if (at < size) {
            self.set(at, value);
        } else {
            padWithNulls(self, at);
            self.add(value);
        }
    }

    /** Sets the value at each index that the list of indexes (numbers or ranges of them) names. */
    public static void putAt(List self, List indexes, Object value) {
        for (Object index : flatIndexes(indexes)) {
            putAt(self, ((Number) index).intValue(), value);
        }
    }

    /** Sets at each index that the list of indexes names the value of the same place in the values. */
    public static void putAt(List self, List indexes, Collection values) {
        List positions = flatIndexes(indexes);
        if (positions.size() != values.size()) {
            throw new IllegalArgumentException("Cannot put " + values.size() + " values at " + positions.size() + " indexes");
        }
        Iterator valueIterator = values.iterator();
        for (Object index : positions) {
            putAt(self, ((Number) index).intValue(), valueIterator.next());
        }
    }

    /** Removes every element equal to one of the values; whether any was removed. */
    public static boolean removeAll(Collection self, Object[] items) {
        List values = new ArrayList(items.length);
        Collections.addAll(values, items);
        return removeWhere(self, element -> containsSame(values, element, DefaultTypeTransformation::compareEqual));
    }

    /** Removes every element for which the closure is true; whether any was removed. */
    public static boolean removeAll(Collection self, Closure condition) {
        return removeWhere(self, element -> DefaultTypeTransformation.castToBoolean(condition.call(element)));
    }

    public static Object removeAt(List self, int index) {
        return self.remove(index);
    }

    /** Removes the first element equal to the value (the value is not an index). */
    public static boolean removeElement(Collection self, Object value) {
        return self.remove(value);
    }

    public static Object removeLast(List self) {
        requireElements(self.isEmpty(), "removeLast");
        return self.remove(self.size() - 1);
    }

    /** Lazily the elements again and again, without end (none when there are none). */
    public static Iterator repeat(Iterable self) {
        return new LookaheadIterator() {
            private Iterator current = self.iterator();

            protected Object fetch() {
                if (!current.hasNext()) {
                    current = self.iterator();
                    if (!current.hasNext()) {
                        return END;
                    }
                }
                return current.next();
            }
        };
    }

    public static Iterator repeat(Iterator self) {
        return replaying(self, -1);
    }

    /** The elements repeated the given number of times, as a new collection of the receiver's kind. */
    public static Collection repeat(Iterable self, int count) {
        return repeatedInto(emptyOfKind(self), self, count);
    }

    public static Iterator repeat(Iterator self, int count) {
        return replaying(self, count);
    }

    /** Removes every element for which the closure is false; whether any was removed. */
    public static boolean retainAll(Collection self, Object[] items) {
        List values = new ArrayList(items.length);
        Collections.addAll(values, items);
        return removeWhere(self, element -> !containsSame(values, element, DefaultTypeTransformation::compareEqual));
    }

    public static boolean retainAll(Collection self, Closure condition) {
        return removeWhere(self, element -> !DefaultTypeTransformation.castToBoolean(condition.call(element)));
    }

    /** The elements in reverse order, read from the receiver when first asked for. */
    public static Iterator reverse(Iterator self) {
        return readWhenAsked(self, elements -> Collections.reverse(elements));
    }

    public static List reverse(List self) {
        return reverse(self, false);
    }

    /** The elements in reverse order: the list itself reversed when {@code mutate}, else a new list. */
    public static List reverse(List self, boolean mutate) {
        List result = mutate ? self : new ArrayList(self);
        Collections.reverse(result);
        return result;
    }

    public static List reverseEach(List self, Closure closure) {
        ListIterator it = self.listIterator(self.size());
        while (it.hasPrevious()) {
            closure.call(it.previous());
        }
        return self;
    }

    public static NavigableSet reverseEach(NavigableSet self, Closure closure) {
        Iterator it = self.descendingIterator();
        while (it.hasNext()) {
            closure.call(it.next());
        }
        return self;
    }

    public static void shuffle(List self) {
        Collections.shuffle(self);
    }

    public static void shuffle(List self, Random random) {
        Collections.shuffle(self, random);
    }

    public static List shuffled(List self) {
        List result = new ArrayList(self);
        Collections.shuffle(result);
        return result;
    }

    public static List shuffled(List self, Random random) {
        List result = new ArrayList(self);
        Collections.shuffle(result, random);
        return result;
    }

    public static int size(Iterable self) {
        if (self instanceof Collection) {
            return ((Collection) self).size();
        }
        return size(self.iterator());
    }

    public static int size(Iterator self) {
        int count = 0;
        while (self.hasNext()) {
            self.next();
            count++;
        }
        return count;
    }

    /** Sorts a list in place and returns it; any other receiver gives a new sorted list. */
    public static List sort(Iterable self) {
        return sortedIn(self, true, DefaultTypeTransformation::compareTo);
    }

    public static Iterator sort(Iterator self) {
        return sortedLazily(self, DefaultTypeTransformation::compareTo);
    }

    /** The set itself: it keeps its elements in order already. */
    public static SortedSet sort(SortedSet self) {
        return self;
    }

    /** The elements sorted: a list in place when {@code mutate}, else a new list. */
    public static List sort(Iterable self, boolean mutate) {
        return sortedIn(self, mutate, DefaultTypeTransformation::compareTo);
    }

    /** Sorts by a one-parameter key closure or a two-parameter comparator closure; a list in place. */
    public static List sort(Iterable self, Closure closure) {
        return sortedIn(self, true, orderByClosure(closure));
    }

    public static Iterator sort(Iterator self, Closure closure) {
        return sortedLazily(self, orderByClosure(closure));
    }

    public static Iterator sort(Iterator self, Comparator comparator) {
        return sortedLazily(self, comparator);
    }

    /** Sorts the elements of the range in place (the range's direction does not matter) and returns the list. */
    public static List sort(List self, IntRange range) {
        return sortedRange(self, range, true, DefaultTypeTransformation::compareTo);
    }

    public static List sort(Iterable self, boolean mutate, Closure closure) {
        return sortedIn(self, mutate, orderByClosure(closure));
    }

    public static List sort(Iterable self, boolean mutate, Comparator comparator) {
        return sortedIn(self, mutate, comparator);
    }

    public static List sort(List self, IntRange range, Closure closure) {
        return sortedRange(self, range, true, orderByClosure(closure));
    }

    public static List sort(List self, IntRange range, Comparator comparator) {
        return sortedRange(self, range, true, comparator);
    }

    public static List sort(List self, IntRange range, boolean mutate, Closure closure) {
        return sortedRange(self, range, mutate, orderByClosure(closure));
    }

    public static List sort(List self, IntRange range, boolean mutate, Comparator comparator) {
        return sortedRange(self, range, mutate, comparator);
    }

    /** The elements that pass and those that fail, as two new collections of the receiver's kind. */
    public static Collection split(Collection self, Closure closure) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, truthOf(closure));
    }

    public static Collection split(Collection self, Predicate predicate) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, predicate);
    }

    public static List split(List self, Closure closure) {
        return splitInto(new ArrayList(), new ArrayList(), self, truthOf(closure));
    }

    public static List split(List self, Predicate predicate) {
        return splitInto(new ArrayList(), new ArrayList(), self, predicate);
    }

    public static List split(Set self, Closure closure) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, truthOf(closure));
    }

    public static List split(Set self, Predicate predicate) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, predicate);
    }

    /** The elements of the range: a view of the list, or a reversed copy for a reversed range. */
    public static List subList(List self, IntRange range) {
        int[] borders = range.subListBorders(self.size());
        List part = self.subList(borders[0], borders[1]);
        if (borders[2] == 1) {
            part = new ArrayList(part);
            Collections.reverse(part);
        }
        return part;
    }

    /** Every non-empty selection of the elements that keeps their order. */
    public static Set subsequences(List self) {
        Set result = new LinkedHashSet();
        for (Object element : self) {
            List grown = new ArrayList();
            for (Object earlier : result) {
                List longer = new ArrayList((List) earlier);
                longer.add(element);
                grown.add(longer);
            }
            result.add(new ArrayList(Collections.singletonList(element)));
            result.addAll(grown);
        }
        return result;
    }

    /** The elements added together by the shared rule; null when there are none. */
    public static Object sum(Iterable self) {
        return addedUp(self.iterator());
    }

    public static Object sum(Iterator self) {
        return addedUp(self);
    }

    public static Object sum(Iterable self, Object initialValue) {
        return foldElements(self.iterator(), initialValue, DefaultTypeTransformation::add);
    }

    /** The closure's values for the elements added together; null when there are none. */
    public static Object sum(Iterable self, Closure closure) {
        return addedUp(mapped(self.iterator(), closure));
    }

    public static Object sum(Iterator self, Object initialValue) {
        return foldElements(self, initialValue, DefaultTypeTransformation::add);
    }

    public static Object sum(Iterator self, Closure closure) {
        return addedUp(mapped(self, closure));
    }

    public static Object sum(Iterable self, Object initialValue, Closure closure) {
        return foldElements(mapped(self.iterator(), closure), initialValue, DefaultTypeTransformation::add);
    }

    public static Object sum(Iterator self, Object initialValue, Closure closure) {
        return foldElements(mapped(self, closure), initialValue, DefaultTypeTransformation::add);
    }

    public static List swap(List self, int i, int j) {
        Collections.swap(self, i, j);
        return self;
    }

    /** All elements but the first; throws NoSuchElementException when there are none. */
    public static Collection tail(Iterable self) {
        List elements = elementsOf(self);
        requireElements(elements.isEmpty(), "tail");
        Collection result = emptyOfKind(self);
        result.addAll(elements.subList(1, elements.size()));
        return result;
    }

    /** Lazily the elements past the first; throws NoSuchElementException when there are none. */
    public static Iterator tail(Iterator self) {
        requireElements(!self.hasNext(), "tail");
        return new LookaheadIterator() {
            private boolean skipped;

            protected Object fetch() {
                if (!skipped && self.hasNext()) {
                    self.next();
                }
                skipped = true;
                return self.hasNext() ? self.next() : END;
            }
        };
    }

    public static List tail(List self) {
        requireElements(self.isEmpty(), "tail");
        return new ArrayList(self.subList(1, self.size()));
    }

    public static SortedSet tail(SortedSet self) {
        requireElements(self.isEmpty(), "tail");
        SortedSet result = new TreeSet(self.comparator());
        result.addAll(self);
        result.remove(self.first());
        return result;
    }

    /** Every trailing part of the elements, from all of them down to none. */
    public static List tails(Iterable self) {
        List elements = elementsOf(self);
        List result = new ArrayList();
        for (int n = 0; n <= elements.size(); n++) {
            Collection part = emptyOfKind(self);
            part.addAll(elements.subList(n, elements.size()));
            result.add(part);
        }
        return result;
    }

    /** The first {@code num} elements (none for a negative count), as a new collection of the receiver's kind. */
    public static Collection take(Iterable self, int num) {
        Collection result = emptyOfKind(self);
        takeInto(result, self.iterator(), num);
        return result;
    }

    public static Iterator take(Iterator self, int num) {
        return new LookaheadIterator() {
            private int left = num;

            protected Object fetch() {
                if (left <= 0 || !self.hasNext()) {
                    return END;
                }
                left--;
                return self.next();
            }
        };
    }

    public static List take(List self, int num) {
        return new ArrayList(self.subList(0, Math.max(0, Math.min(num, self.size()))));
    }

    public static SortedSet take(SortedSet self, int num) {
        SortedSet result = new TreeSet(self.comparator());
        takeInto(result, self.iterator(), num);
        return result;
    }

    /** The last {@code num} elements (none for a negative count), as a new collection of the receiver's kind. */
    public static Collection takeRight(Iterable self, int num) {
        List elements = elementsOf(self);
        Collection result = emptyOfKind(self);
        result.addAll(elements.subList(elements.size() - Math.max(0, Math.min(num, elements.size())), elements.size()));
        return result;
    }

    public static List takeRight(List self, int num) {
        return new ArrayList(self.subList(self.size() - Math.max(0, Math.min(num, self.size())), self.size()));
    }

    public static SortedSet takeRight(SortedSet self, int num) {
        return (SortedSet) takeRight((Iterable) self, num);
    }

    /** The leading elements while the condition holds, as a new collection of the receiver's kind. */
    public static Collection takeWhile(Iterable self, Closure condition) {
        return takeWhileInto(emptyOfKind(self), self.iterator(), truthOf(condition));
    }

    public static Collection takeWhile(Iterable self, Predicate condition) {
        return takeWhileInto(emptyOfKind(self), self.iterator(), condition);
    }

    public static Iterator takeWhile(Iterator self, Closure condition) {
        return takingWhile(self, truthOf(condition));
    }

    public static Iterator takeWhile(Iterator self, Predicate condition) {
        return takingWhile(self, condition);
    }

    public static List takeWhile(List self, Closure condition) {
        return (List) takeWhileInto(new ArrayList(), self.iterator(), truthOf(condition));
    }

    public static List takeWhile(List self, Predicate condition) {
        return (List) takeWhileInto(new ArrayList(), self.iterator(), condition);
    }

    public static SortedSet takeWhile(SortedSet self, Closure condition) {
        return (SortedSet) takeWhileInto(emptyOfKind(self), self.iterator(), truthOf(condition));
    }

    public static SortedSet takeWhile(SortedSet self, Predicate condition) {
        return (SortedSet) takeWhileInto(emptyOfKind(self), self.iterator(), condition);
    }

    /** Lazily the same elements, calling the closure on each as it passes. */
    public static Iterator tapEvery(Iterator self, Closure closure) {
        return tapEvery(self, 1, closure);
    }

    /**
     * Lazily the same elements, calling the closure on every {@code every}-th one as it passes, with the
     * element, or with the element and its index when the closure takes two parameters.
     */
    public static Iterator tapEvery(Iterator self, int every, Closure closure) {
        if (every < 1) {
            throw new IllegalArgumentException("tapEvery() needs a positive interval, not " + every);
        }
        boolean withIndex = closure.getMaximumNumberOfParameters() > 1;
        return new LookaheadIterator() {
            private int index;

            protected Object fetch() {
                if (!self.hasNext()) {
                    return END;
                }
                Object element = self.next();
                if ((index + 1) % every == 0) {
                    if (withIndex) {
                        closure.call(element, index);
                    } else {
                        closure.call(element);
                    }
                }
                index++;
                return element;
            }
        };
    }

    public static List toImmutableList(Iterable self) {
        return Collections.unmodifiableList(elementsOf(self));
    }

    public static List toImmutableList(Iterator self) {
        return Collections.unmodifiableList(elementsOf(self));
    }

    public static Set toImmutableSet(Iterable self) {
        return Collections.unmodifiableSet(new LinkedHashSet(elementsOf(self)));
    }

    public static Set toImmutableSet(Iterator self) {
        return Collections.unmodifiableSet(new LinkedHashSet(elementsOf(self)));
    }

    public static List toList(Iterable self) {
        return elementsOf(self);
    }

    public static List toList(Enumeration self) {
        return Collections.list(self);
    }

    public static List toList(Iterator self) {
        return elementsOf(self);
    }

    public static String toListString(Collection self) {
        return DefaultTypeTransformation.toString(self);
    }

    /** The printed collection, cut after {@code maxSize} characters and ended with "..." when longer. */
    public static String toListString(Collection self, int maxSize) {
        String text = DefaultTypeTransformation.toString(self);
        return maxSize >= 0 && text.length() > maxSize ? text.substring(0, maxSize) + "..." : text;
    }

    public static Set toSet(Iterable self) {
        return new LinkedHashSet(elementsOf(self));
    }

    public static Set toSet(Collection self) {
        return new LinkedHashSet(self);
    }

    public static Set toSet(Enumeration self) {
        return new LinkedHashSet(Collections.list(self));
    }

    public static Set toSet(Iterator self) {
        return new LinkedHashSet(elementsOf(self));
    }

    /** A new sorted list of the elements; the receiver stays as it is. */
    public static List toSorted(Iterable self) {
        return sortedIn(self, false, DefaultTypeTransformation::compareTo);
    }

    public static Iterator toSorted(Iterator self) {
        return sortedLazily(self, DefaultTypeTransformation::compareTo);
    }

    /** A new sorted set of the same elements in the same order. */
    public static Set toSorted(SortedSet self) {
        return new TreeSet(self);
    }

    public static List toSorted(Iterable self, Closure closure) {
        return sortedIn(self, false, orderByClosure(closure));
    }

    public static List toSorted(Iterable self, Comparator comparator) {
        return sortedIn(self, false, comparator);
    }

    public static Iterator toSorted(Iterator self, Closure closure) {
        return sortedLazily(self, orderByClosure(closure));
    }

    public static Iterator toSorted(Iterator self, Comparator comparator) {
        return sortedLazily(self, comparator);
    }

    /** A new list with the elements of the range sorted. */
    public static List toSorted(List self, IntRange range) {
        return sortedRange(self, range, false, DefaultTypeTransformation::compareTo);
    }

    public static List toSorted(List self, IntRange range, Closure closure) {
        return sortedRange(self, range, false, orderByClosure(closure));
    }

    public static List toSorted(List self, IntRange range, Comparator comparator) {
        return sortedRange(self, range, false, comparator);
    }

    /** A map from the elements taken two by two as key and value. */
    public static SpreadMap toSpreadMap(Iterable self) {
        return toSpreadMap(elementsOf(self));
    }

    public static SpreadMap toSpreadMap(List self) {
        if (self.size() % 2 != 0) {
            throw new IllegalArgumentException("A spread map needs an even number of elements, not " + self.size());
        }
        return new SpreadMap(self);
    }

    public static String toString(AbstractCollection self) {
        return DefaultTypeTransformation.toString(self);
    }

    /** The elements without later duplicates, as a new collection of the receiver's kind. */
    public static Collection toUnique(Iterable self) {
        return uniqueIn(self, false, DefaultTypeTransformation::compareEqual);
    }

    public static Iterator toUnique(Iterator self) {
        return uniqueLazily(self, DefaultTypeTransformation::compareEqual);
    }

    public static List toUnique(List self) {
        return (List) uniqueIn(self, false, DefaultTypeTransformation::compareEqual);
    }

    /** As {@link #toUnique(Iterable)}, elements the same by a key closure or a comparator closure. */
    public static Collection toUnique(Iterable self, Closure closure) {
        return uniqueIn(self, false, sameByClosure(closure));
    }

    public static Collection toUnique(Iterable self, Comparator comparator) {
        return uniqueIn(self, false, sameByComparator(comparator));
    }

    public static Iterator toUnique(Iterator self, Closure closure) {
        return uniqueLazily(self, sameByClosure(closure));
    }

    public static Iterator toUnique(Iterator self, Comparator comparator) {
        return uniqueLazily(self, sameByComparator(comparator));
    }

    public static List toUnique(List self, Closure closure) {
        return (List) uniqueIn(self, false, sameByClosure(closure));
    }

    public static List toUnique(List self, Comparator comparator) {
        return (List) uniqueIn(self, false, sameByComparator(comparator));
    }

    /** The columns of a list of rows (lists, other collections or arrays), as many as the shortest row has. */
    public static List transpose(List self) {
        List rows = new ArrayList();
        int width = Integer.MAX_VALUE;
        for (Object row : self) {
            List cells = new ArrayList(DefaultTypeTransformation.asCollection(row));
            rows.add(cells);
            width = Math.min(width, cells.size());
        }
        List result = new ArrayList();
        for (int j = 0; !rows.isEmpty() && j < width; j++) {
            List column = new ArrayList();
            for (Object row : rows) {
                column.add(((List) row).get(j));
            }
            result.add(column);
        }
        return result;
    }

    /** The distinct elements of both, the receiver's first, as a new collection of the receiver's kind. */
    public static Collection union(Iterable self, Iterable other) {
        return unionInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static Collection union(Collection self, Collection other) {
        return unionInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static List union(List self, Iterable other) {
        return (List) unionInto(new ArrayList(), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static Set union(Set self, Iterable other) {
        return (Set) unionInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet union(SortedSet self, Iterable other) {
        return (SortedSet) unionInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    /** As {@link #union(Iterable, Iterable)}, elements the same by a key closure or a comparator closure. */
    public static Collection union(Iterable self, Iterable other, Closure closure) {
        return unionInto(emptyOfKind(self), self, other, sameByClosure(closure));
    }

    public static Collection union(Iterable self, Iterable other, Comparator comparator) {
        return unionInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static Collection union(Collection self, Collection other, Comparator comparator) {
        return unionInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static List union(List self, Iterable other, Comparator comparator) {
        return (List) unionInto(new ArrayList(), self, other, sameByComparator(comparator));
    }

    public static Set union(Set self, Iterable other, Comparator comparator) {
        return (Set) unionInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static SortedSet union(SortedSet self, Iterable other, Comparator comparator) {
        return (SortedSet) unionInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    /** Removes later duplicates from the collection itself and returns it. */
    public static Collection unique(Collection self) {
        return uniqueIn(self, true, DefaultTypeTransformation::compareEqual);
    }

    /** Lazily the elements without later duplicates. */
    public static Iterator unique(Iterator self) {
        return uniqueLazily(self, DefaultTypeTransformation::compareEqual);
    }

    public static List unique(List self) {
        return (List) uniqueIn(self, true, DefaultTypeTransformation::compareEqual);
    }

    /** The elements without later duplicates: the receiver itself when {@code mutate}, else a new collection of its kind. */
    public static Collection unique(Collection self, boolean mutate) {
        return uniqueIn(self, mutate, DefaultTypeTransformation::compareEqual);
    }

    /** Removes later duplicates by a key closure or a comparator closure from the collection itself. */
    public static Collection unique(Collection self, Closure closure) {
        return uniqueIn(self, true, sameByClosure(closure));
    }

    public static Collection unique(Collection self, Comparator comparator) {
        return uniqueIn(self, true, sameByComparator(comparator));
    }

    public static Iterator unique(Iterator self, Closure closure) {
        return uniqueLazily(self, sameByClosure(closure));
    }

    public static Iterator unique(Iterator self, Comparator comparator) {
        return uniqueLazily(self, sameByComparator(comparator));
    }

    public static List unique(List self, boolean mutate) {
        return (List) uniqueIn(self, mutate, DefaultTypeTransformation::compareEqual);
    }

    public static List unique(List self, Closure closure) {
        return (List) uniqueIn(self, true, sameByClosure(closure));
    }

    public static List unique(List self, Comparator comparator) {
        return (List) uniqueIn(self, true, sameByComparator(comparator));
    }

    public static Collection unique(Collection self, boolean mutate, Closure closure) {
        return uniqueIn(self, mutate, sameByClosure(closure));
    }

    public static Collection unique(Collection self, boolean mutate, Comparator comparator) {
        return uniqueIn(self, mutate, sameByComparator(comparator));
    }

    public static List unique(List self, boolean mutate, Closure closure) {
        return (List) uniqueIn(self, mutate, sameByClosure(closure));
    }

    public static List unique(List self, boolean mutate, Comparator comparator) {
        return (List) uniqueIn(self, mutate, sameByComparator(comparator));
    }

    /** A map from the function's value for each element to the element. */
    public static Map withCollectedKeys(Iterable self, Function keyFunction) {
        return collectedInto(new LinkedHashMap(), self.iterator(), keyFunction, true);
    }

    public static Map withCollectedKeys(Iterator self, Function keyFunction) {
        return collectedInto(new LinkedHashMap(), self, keyFunction, true);
    }

    public static Map withCollectedKeys(Iterable self, Map collector, Function keyFunction) {
        return collectedInto(collector, self.iterator(), keyFunction, true);
    }

    public static Map withCollectedKeys(Iterator self, Map collector, Function keyFunction) {
        return collectedInto(collector, self, keyFunction, true);
    }

    /** A map from each element to the function's value for it. */
    public static Map withCollectedValues(Iterable self, Function valueFunction) {
        return collectedInto(new LinkedHashMap(), self.iterator(), valueFunction, false);
    }

    public static Map withCollectedValues(Iterator self, Function valueFunction) {
        return collectedInto(new LinkedHashMap(), self, valueFunction, false);
    }

    public static Map withCollectedValues(Iterable self, Map collector, Function valueFunction) {
        return collectedInto(collector, self.iterator(), valueFunction, false);
    }

    public static Map withCollectedValues(Iterator self, Map collector, Function valueFunction) {
        return collectedInto(collector, self, valueFunction, false);
    }

    /** The same as {@link #withLazyDefault(List, Closure)}. */
    public static ListWithDefault withDefault(List self, Closure init) {
        return ListWithDefault.newInstance(self, true, init);
    }

    /**
     * The list wrapped so that getting an index past its end fills every missing index with the closure's
     * value for that index.
     */
    public static ListWithDefault withEagerDefault(List self, Closure init) {
        return ListWithDefault.newInstance(self, false, init);
    }

    /** Each element paired with its index, as {@code Tuple2(element, index)}, counted from the offset. */
    public static List withIndex(Iterable self) {
        return elementsOf(pairsWithIndex(self.iterator(), 0, false));
    }

    public static Iterator withIndex(Iterator self) {
        return pairsWithIndex(self, 0, false);
    }

    public static List withIndex(Iterable self, int offset) {
        return elementsOf(pairsWithIndex(self.iterator(), offset, false));
    }

    public static Iterator withIndex(Iterator self, int offset) {
        return pairsWithIndex(self, offset, false);
    }

    /**
     * The list wrapped so that getting an index past its end, or one holding null, sets it to the
     * closure's value for that index (gaps become null).
     */
    public static ListWithDefault withLazyDefault(List self, Closure init) {
        return ListWithDefault.newInstance(self, true, init);
    }

    /** The elements in exactly one of both, as a new set of the receiver's kind. */
    public static Set xor(Set self, Iterable other) {
        return (Set) xorInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static SortedSet xor(SortedSet self, Iterable other) {
        return (SortedSet) xorInto(emptyOfKind(self), self, other, DefaultTypeTransformation::compareEqual);
    }

    public static Set xor(Set self, Iterable other, Comparator comparator) {
        return (Set) xorInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    public static SortedSet xor(SortedSet self, Iterable other, Comparator comparator) {
        return (SortedSet) xorInto(emptyOfKind(self), self, other, sameByComparator(comparator));
    }

    /** The elements of both paired by position, as {@code Tuple2}, as many as the shorter has. */
    public static List zip(Iterable self, Iterable other) {
        return elementsOf(zipping(self.iterator(), other.iterator(), false, null, null));
    }

    public static Iterator zip(Iterator self, Iterator other) {
        return zipping(self, other, false, null, null);
    }

    /** The elements of both paired by position, as many as the longer has, the shorter filled with its default. */
    public static Collection zipAll(Iterable self, Iterable other, Object selfDefault, Object otherDefault) {
        return elementsOf(zipping(self.iterator(), other.iterator(), true, selfDefault, otherDefault));
    }

    public static Iterator zipAll(Iterator self, Iterator other, Object selfDefault, Object otherDefault) {
        return zipping(self, other, true, selfDefault, otherDefault);
    }

    /** Each element paired with the one after it, as {@code Tuple2}. */
    public static List zipWithNext(Iterable self) {
        return elementsOf(withNext(self.iterator(), Tuple2::new));
    }

    public static Iterator zipWithNext(Iterator self) {
        return withNext(self, Tuple2::new);
    }

    /** The function's value for each element and the one after it. */
    public static List zipWithNext(Iterable self, BiFunction function) {
        return elementsOf(withNext(self.iterator(), function));
    }

    public static Iterator zipWithNext(Iterator self, BiFunction function) {
        return withNext(self, function);
    }

    /** An iterator that computes its next element ahead, on demand; {@code fetch} returns {@code END} when done. */
    private abstract static class LookaheadIterator implements Iterator {
        static final Object END = new Object();
        private Object pending;
        private boolean fetched;

        protected abstract Object fetch();

        public boolean hasNext() {
            if (!fetched) {
                pending = fetch();
                fetched = true;
            }
            return pending != END;
        }

        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            fetched = false;
            Object result = pending;
            pending = null;
            return result;
        }
    }

    /** A new empty collection of the receiver's kind: sorted set (same comparator), set, queue or list. */
    private static Collection emptyOfKind(Iterable self) {
        if (self instanceof SortedSet) {
            return new TreeSet(((SortedSet) self).comparator());
        }
        if (self instanceof Set) {
            return new LinkedHashSet();
        }
        if (self instanceof PriorityQueue) {
            return new PriorityQueue(((PriorityQueue) self).comparator());
        }
        if (self instanceof Queue && !(self instanceof List)) {
            return self instanceof ArrayDeque ? new ArrayDeque() : new LinkedList();
        }
        return new ArrayList();
    }

    private static List elementsOf(Iterable self) {
        if (self instanceof Collection) {
            return new ArrayList((Collection) self);
        }
        return elementsOf(self.iterator());
    }

    private static List elementsOf(Iterator self) {
        List result = new ArrayList();
        self.forEachRemaining(result::add);
        return result;
    }

    private static void requireElements(boolean empty, String method) {
        if (empty) {
            throw new NoSuchElementException("Cannot access " + method + "() of an empty collection");
        }
    }

    /** A comparator from a one-parameter key closure or a two-parameter comparator closure. */
    private static Comparator orderByClosure(Closure closure) {
        if (closure.getMaximumNumberOfParameters() < 2) {
            return (a, b) -> DefaultTypeTransformation.compareTo(closure.call(a), closure.call(b));
        }
        return (a, b) -> DefaultTypeTransformation.intUnbox(closure.call(a, b));
    }

    private static Comparator orderByKey(Function key) {
        return (a, b) -> DefaultTypeTransformation.compareTo(key.apply(a), key.apply(b));
    }

    /** Sameness from a one-parameter key closure (equal keys) or a two-parameter comparator closure (zero). */
    private static BiPredicate sameByClosure(Closure closure) {
        if (closure.getMaximumNumberOfParameters() < 2) {
            return (a, b) -> DefaultTypeTransformation.compareEqual(closure.call(a), closure.call(b));
        }
        return (a, b) -> DefaultTypeTransformation.intUnbox(closure.call(a, b)) == 0;
    }

    private static BiPredicate sameByComparator(Comparator comparator) {
        return (a, b) -> comparator.compare(a, b) == 0;
    }

    private static Predicate truthOf(Closure closure) {
        return element -> DefaultTypeTransformation.castToBoolean(closure.call(element));
    }

    private static boolean containsSame(Collection values, Object element, BiPredicate same) {
        for (Object value : values) {
            if (same.test(value, element)) {
                return true;
            }
        }
        return false;
    }

    private static Object foldElements(Iterator it, Object start, BiFunction function) {
        Object value = start;
        while (it.hasNext()) {
            value = function.apply(value, it.next());
        }
        return value;
    }

    /** Lazily the value after folding in each element; without a start the first element is the first value. */
    private static Iterator runningFold(Iterator it, boolean hasStart, Object start, BiFunction function) {
        return new LookaheadIterator() {
            private Object value = start;
            private boolean started = hasStart;

            protected Object fetch() {
                if (!it.hasNext()) {
                    return END;
                }
                Object element = it.next();
                value = started ? function.apply(value, element) : element;
                started = true;
                return value;
            }
        };
    }

    private static Iterator alternating(Iterator first, Iterator second, boolean appendRemainder) {
        return new LookaheadIterator() {
            private boolean firstsTurn = true;
            private Iterator remainder;

            protected Object fetch() {
                if (remainder != null) {
                    return remainder.hasNext() ? remainder.next() : END;
                }
                Iterator current = firstsTurn ? first : second;
                if (current.hasNext()) {
                    firstsTurn = !firstsTurn;
                    return current.next();
                }
                if (!appendRemainder) {
                    return END;
                }
                remainder = firstsTurn ? second : first;
                return remainder.hasNext() ? remainder.next() : END;
            }
        };
    }

    private static Collection intersectInto(Collection result, Iterable self, Iterable other, BiPredicate same) {
        List others = elementsOf(other);
        for (Object element : self) {
            if (containsSame(others, element, same) && !containsSame(result, element, same)) {
                result.add(element);
            }
        }
        return result;
    }

    private static Collection minusInto(Collection result, Iterable self, Collection removed, BiPredicate same) {
        for (Object element : self) {
            if (!containsSame(removed, element, same)) {
                result.add(element);
            }
        }
        return result;
    }

    private static Collection unionInto(Collection result, Iterable self, Iterable other, BiPredicate same) {
        for (Iterable source : new Iterable[] {self, other}) {
            for (Object element : source) {
                if (!containsSame(result, element, same)) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    private static Collection xorInto(Collection result, Iterable self, Iterable other, BiPredicate same) {
        List mine = elementsOf(self);
        List others = elementsOf(other);
        for (Object element : mine) {
            if (!containsSame(others, element, same) && !containsSame(result, element, same)) {
                result.add(element);
            }
        }
        for (Object element : others) {
            if (!containsSame(mine, element, same) && !containsSame(result, element, same)) {
                result.add(element);
            }
        }
        return result;
    }

    private static Collection concatInto(Collection result, Iterable self, Iterable other) {
        self.forEach(result::add);
        other.forEach(result::add);
        return result;
    }

    private static Collection repeatedInto(Collection result, Iterable self, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Cannot repeat a collection a negative number of times: " + count);
        }
        List elements = elementsOf(self);
        for (int i = 0; i < count; i++) {
            result.addAll(elements);
        }
        return result;
    }

    /** Lazily the elements, then again from a record of them, {@code count} times in all (without end when negative). */
    private static Iterator replaying(Iterator self, int count) {
        List seen = new ArrayList();
        return new LookaheadIterator() {
            private boolean replayStarted;
            private int round = 1;
            private int next;

            protected Object fetch() {
                if (count == 0) {
                    return END;
                }
                if (!replayStarted) {
                    if (self.hasNext()) {
                        Object element = self.next();
                        seen.add(element);
                        return element;
                    }
                    replayStarted = true;
                    next = seen.size();
                }
                if (next == seen.size()) {
                    if (seen.isEmpty() || count > 0 && round >= count) {
                        return END;
                    }
                    round++;
                    next = 0;
                }
                return seen.get(next++);
            }
        };
    }

    private static Iterator pairsWithIndex(Iterator self, int offset, boolean indexFirst) {
        return new LookaheadIterator() {
            private int index = offset;

            protected Object fetch() {
                if (!self.hasNext()) {
                    return END;
                }
                Object element = self.next();
                int at = index++;
                return indexFirst ? new Tuple2(at, element) : new Tuple2(element, at);
            }
        };
    }

    private static boolean inOrder(Iterator it, Comparator comparator) {
        if (!it.hasNext()) {
            return true;
        }
        Object previous = it.next();
        while (it.hasNext()) {
            Object element = it.next();
            if (comparator.compare(previous, element) > 0) {
                return false;
            }
            previous = element;
        }
        return true;
    }

    private static String joinElements(Iterator it, String separator) {
        StringBuilder text = new StringBuilder();
        boolean first = true;
        while (it.hasNext()) {
            if (!first && separator != null) {
                text.append(separator);
            }
            first = false;
            text.append(DefaultTypeTransformation.toString(it.next()));
        }
        return text.toString();
    }

    /** The first greatest (or least) element; null when there are none. */
    private static Object extremeOf(Iterator it, Comparator order, boolean greatest) {
        if (!it.hasNext()) {
            return null;
        }
        Object best = it.next();
        while (it.hasNext()) {
            Object element = it.next();
            int comparison = order.compare(element, best);
            if (greatest ? comparison > 0 : comparison < 0) {
                best = element;
            }
        }
        return best;
    }

    private static int partitionPointIn(List self, int from, int to, Predicate condition) {
        int low = from;
        int high = to;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (condition.test(self.get(middle))) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }

    private static void addPermutations(List elements, int fixed, Set result) {
        if (fixed >= elements.size() - 1) {
            result.add(new ArrayList(elements));
            return;
        }
        for (int i = fixed; i < elements.size(); i++) {
            Collections.swap(elements, fixed, i);
            addPermutations(elements, fixed + 1, result);
            Collections.swap(elements, fixed, i);
        }
    }

    private static List insertedAt(List self, int index, Collection values) {
        int at = index < 0 ? index + self.size() : index;
        if (at < 0 || at > self.size()) {
            throw new IndexOutOfBoundsException("Index: " + index + " is not within 0.." + self.size());
        }
        List result = new ArrayList(self);
        result.addAll(at, values);
        return result;
    }

    private static void padWithNulls(List self, int size) {
        while (self.size() < size) {
            self.add(null);
        }
    }

    /** The borders of an assignment to the range: ends past the list (both not negative) are allowed. */
    private static int[] assignmentBorders(List self, IntRange range) {
        int size = self.size();
        if (range.getFromInt() >= 0) {
            size = Math.max(size, range.getToInt() + 1);
        }
        return range.subListBorders(size);
    }

    private static int[] emptyRangeBorders(List self, EmptyRange range) {
        int at = ((Number) range.getFrom()).intValue();
        if (at < 0) {
            at += self.size();
        }
        if (at < 0) {
            throw new IndexOutOfBoundsException("Index: " + range.getFrom() + " is not within the list of size " + self.size());
        }
        return new int[] {at, at, 0};
    }

    /** Replaces the elements within the borders by the values (reversed when the borders say so). */
    private static void replaceRange(List self, int[] borders, Collection values) {
        padWithNulls(self, borders[0]);
        self.subList(borders[0], Math.min(borders[1], self.size())).clear();
        List inserted = new ArrayList(values);
        if (borders[2] == 1) {
            Collections.reverse(inserted);
        }
        self.addAll(borders[0], inserted);
    }

    /** The indexes that a list of numbers and collections (ranges) of numbers names, in one flat list. */
    private static List flatIndexes(List indexes) {
        List result = new ArrayList();
        for (Object index : indexes) {
            if (index instanceof Collection) {
                result.addAll((Collection) index);
            } else {
                result.add(index);
            }
        }
        return result;
    }

    private static boolean removeWhere(Collection self, Predicate condition) {
        boolean removed = false;
        for (Iterator it = self.iterator(); it.hasNext(); ) {
            if (condition.test(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Sorts a list in place when {@code mutate}; otherwise, or for any other receiver, a new sorted list. */
    private static List sortedIn(Iterable self, boolean mutate, Comparator order) {
        List result = mutate && self instanceof List ? (List) self : elementsOf(self);
        result.sort(order);
        return result;
    }

    private static List sortedRange(List self, IntRange range, boolean mutate, Comparator order) {
        int[] borders = range.subListBorders(self.size());
        List result = mutate ? self : new ArrayList(self);
        result.subList(borders[0], borders[1]).sort(order);
        return result;
    }

    private static Iterator sortedLazily(Iterator self, Comparator order) {
        return readWhenAsked(self, elements -> elements.sort(order));
    }

    /** Lazily the receiver's elements, all read and rearranged when the first one is asked for. */
    private static Iterator readWhenAsked(Iterator self, Consumer<List> rearrange) {
        return new LookaheadIterator() {
            private Iterator source;

            protected Object fetch() {
                if (source == null) {
                    List elements = elementsOf(self);
                    rearrange.accept(elements);
                    source = elements.iterator();
                }
                return source.hasNext() ? source.next() : END;
            }
        };
    }

    private static List splitInto(Collection accepted, Collection rejected, Collection self, Predicate condition) {
        for (Object element : self) {
            (condition.test(element) ? accepted : rejected).add(element);
        }
        List result = new ArrayList();
        result.add(accepted);
        result.add(rejected);
        return result;
    }

    private static Iterator mapped(Iterator it, Closure closure) {
        return new LookaheadIterator() {
            protected Object fetch() {
                return it.hasNext() ? closure.call(it.next()) : END;
            }
        };
    }

    /** The values added together by the shared rule; null when there are none. */
    private static Object addedUp(Iterator it) {
        return it.hasNext() ? foldElements(it, it.next(), DefaultTypeTransformation::add) : null;
    }

    private static void takeInto(Collection result, Iterator it, int num) {
        for (int i = 0; i < num && it.hasNext(); i++) {
            result.add(it.next());
        }
    }

    private static Collection takeWhileInto(Collection result, Iterator it, Predicate condition) {
        while (it.hasNext()) {
            Object element = it.next();
            if (!condition.test(element)) {
                break;
            }
            result.add(element);
        }
        return result;
    }

    private static Iterator takingWhile(Iterator self, Predicate condition) {
        return new LookaheadIterator() {
            private boolean stopped;

            protected Object fetch() {
                if (stopped || !self.hasNext()) {
                    return END;
                }
                Object element = self.next();
                if (condition.test(element)) {
                    return element;
                }
                stopped = true;
                return END;
            }
        };
    }

    /** The elements without later duplicates: the receiver itself refilled when {@code mutate}, else a new one of its kind. */
    private static Collection uniqueIn(Iterable self, boolean mutate, BiPredicate same) {
        List kept = new ArrayList();
        for (Object element : self) {
            if (!containsSame(kept, element, same)) {
                kept.add(element);
            }
        }
        Collection result = mutate ? (Collection) self : emptyOfKind(self);
        if (mutate) {
            result.clear();
        }
        result.addAll(kept);
        return result;
    }

    private static Iterator uniqueLazily(Iterator self, BiPredicate same) {
        List seen = new ArrayList();
        return new LookaheadIterator() {
            protected Object fetch() {
                while (self.hasNext()) {
                    Object element = self.next();
                    if (!containsSame(seen, element, same)) {
                        seen.add(element);
                        return element;
                    }
                }
                return END;
            }
        };
    }

    private static Map collectedInto(Map collector, Iterator it, Function function, boolean asKeys) {
        while (it.hasNext()) {
            Object element = it.next();
            if (asKeys) {
                collector.put(function.apply(element), element);
            } else {
                collector.put(element, function.apply(element));
            }
        }
        return collector;
    }

    private static Iterator zipping(Iterator left, Iterator right, boolean all, Object leftDefault, Object rightDefault) {
        return new LookaheadIterator() {
            protected Object fetch() {
                boolean more = all ? left.hasNext() || right.hasNext() : left.hasNext() && right.hasNext();
                if (!more) {
                    return END;
                }
                Object first = left.hasNext() ? left.next() : leftDefault;
                Object second = right.hasNext() ? right.next() : rightDefault;
                return new Tuple2(first, second);
            }
        };
    }

    private static Iterator withNext(Iterator self, BiFunction function) {
        return new LookaheadIterator() {
            private Object previous;
            private boolean started;

            protected Object fetch() {
                if (!started) {
                    if (!self.hasNext()) {
                        return END;
                    }
                    previous = self.next();
                    started = true;
                }
                if (!self.hasNext()) {
                    return END;
                }
                Object element = self.next();
                Object result = function.apply(previous, element);
                previous = element;
                return result;
            }
        };
    }
}
