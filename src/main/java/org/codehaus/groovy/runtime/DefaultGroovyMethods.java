package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ListWithDefault;
import groovy.lang.Range;
import groovy.lang.Tuple2;
import groovy.util.BufferedIterator;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

/**
 * Extension methods that the language adds to Java's classes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DefaultGroovyMethods {

    public static boolean addAll(Collection self, Iterable items) {
        if (items instanceof Collection) {
            return self.addAll((Collection) items);
        }
        return addAll(self, items.iterator());
    }

    public static boolean addAll(Collection self, Object[] items) {
        return Collections.addAll(self, items);
    }

    public static boolean addAll(Collection self, Iterator items) {
        boolean changed = false;
        while (items.hasNext()) {
            changed |= self.add(items.next());
        }
        return changed;
    }

    /** Inserts the items at the index, shifting the following elements. */
    public static boolean addAll(List self, int index, Object[] items) {
        return self.addAll(index, Arrays.asList(items));
    }

    /** The intersection: the elements of self that the other holds (numbers equal by value), as a Set of self's kind. */
    public static Set and(Set self, Iterable other) {
        return (Set) commonMembersInto(emptyCopyOfKind(self), self, other, null);
    }

    public static SortedSet and(SortedSet self, Iterable other) {
        return (SortedSet) commonMembersInto(emptyCopyOfKind(self), self, other, null);
    }

    /** The intersection, two elements being the same when the comparator gives 0. */
    public static Set and(Set self, Iterable other, Comparator comparator) {
        return (Set) commonMembersInto(emptyCopyOfKind(self), self, other, comparator);
    }

    public static SortedSet and(SortedSet self, Iterable other, Comparator comparator) {
        return (SortedSet) commonMembersInto(emptyCopyOfKind(self), self, other, comparator);
    }

    public static boolean any(Iterable self, Closure predicate) {
        return any(self, asElementPredicate(predicate));
    }

    public static boolean any(Iterable self, Predicate predicate) {
        for (Object element : self) {
            if (predicate.test(element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean any(Iterator self, Closure predicate) {
        Predicate test = asElementPredicate(predicate);
        while (self.hasNext()) {
            if (test.test(self.next())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the predicate holds for some element, given as its first argument and the argument as its second. */
    public static boolean any(Iterable self, BiPredicate predicate, Object argument) {
        return any(self, element -> predicate.test(element, argument));
    }

    public static boolean asBoolean(Collection self) {
        return self != null && !self.isEmpty();
    }

    public static boolean asBoolean(Enumeration self) {
        return self != null && self.hasMoreElements();
    }

    public static boolean asBoolean(Iterator self) {
        return self != null && self.hasNext();
    }

    public static Collection asChecked(Collection self, Class type) {
        return Collections.checkedCollection(self, type);
    }

    public static List asChecked(List self, Class type) {
        return Collections.checkedList(self, type);
    }

    public static NavigableSet asChecked(NavigableSet self, Class type) {
        return Collections.checkedNavigableSet(self, type);
    }

    public static Queue asChecked(Queue self, Class type) {
        return Collections.checkedQueue(self, type);
    }

    public static Set asChecked(Set self, Class type) {
        return Collections.checkedSet(self, type);
    }

    public static SortedSet asChecked(SortedSet self, Class type) {
        return Collections.checkedSortedSet(self, type);
    }

    /** Self when it is a Collection, else a new List of its elements. */
    public static Collection asCollection(Iterable self) {
        if (self instanceof Collection) {
            return (Collection) self;
        }
        return asList(self);
    }

    /** An unmodifiable copy: later changes of self do not show through. */
    public static Collection asImmutable(Collection self) {
        return Collections.unmodifiableCollection(new ArrayList(self));
    }

    public static List asImmutable(List self) {
        return Collections.unmodifiableList(new ArrayList(self));
    }

    public static Set asImmutable(Set self) {
        return Collections.unmodifiableSet(new LinkedHashSet(self));
    }

    public static SortedSet asImmutable(SortedSet self) {
        return Collections.unmodifiableSortedSet(new TreeSet(self));
    }

    /** Self when it is a List, else a new List of its elements. */
    public static List asList(Iterable self) {
        if (self instanceof List) {
            return (List) self;
        }
        List result = new ArrayList();
        self.forEach(result::add);
        return result;
    }

    /** A live view of the list in reverse order. */
    public static List asReversed(List self) {
        return new AbstractList() {
            @Override
            public Object get(int index) {
                Objects.checkIndex(index, size());
                return self.get(self.size() - 1 - index);
            }

            @Override
            public Object set(int index, Object element) {
                Objects.checkIndex(index, size());
                return self.set(self.size() - 1 - index, element);
            }

            @Override
            public int size() {
                return self.size();
            }
        };
    }

    public static NavigableSet asReversed(NavigableSet self) {
        return self.descendingSet();
    }

    public static Collection asSynchronized(Collection self) {
        return Collections.synchronizedCollection(self);
    }

    public static List asSynchronized(List self) {
        return Collections.synchronizedList(self);
    }

    public static NavigableSet asSynchronized(NavigableSet self) {
        return Collections.synchronizedNavigableSet(self);
    }

    public static Set asSynchronized(Set self) {
        return Collections.synchronizedSet(self);
    }

    public static SortedSet asSynchronized(SortedSet self) {
        return Collections.synchronizedSortedSet(self);
    }

    public static Object asType(Iterable self, Class type) {
        if (self instanceof Collection) {
            return asType((Collection) self, type);
        }
        if (type.isInstance(self)) {
            return self;
        }
        return asType(asList(self), type);
    }

    /**
     * By the coercion rule (a List, Set, SortedSet, array...); another concrete collection class gets a new instance
     * holding the elements.
     */
    public static Object asType(Collection self, Class type) {
        try {
            return DefaultTypeTransformation.castToType(self, type);
        } catch (ClassCastException e) {
            if (!Collection.class.isAssignableFrom(type) || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
                throw e;
            }
            try {
                Collection result = (Collection) type.getConstructor().newInstance();
                result.addAll(self);
                return result;
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                    | InvocationTargetException failure) {
                throw e;
            }
        }
    }

    public static Collection asUnmodifiable(Collection self) {
        return Collections.unmodifiableCollection(self);
    }

    public static List asUnmodifiable(List self) {
        return Collections.unmodifiableList(self);
    }

    public static NavigableSet asUnmodifiable(NavigableSet self) {
        return Collections.unmodifiableNavigableSet(self);
    }

    public static Set asUnmodifiable(Set self) {
        return Collections.unmodifiableSet(self);
    }

    public static SortedSet asUnmodifiable(SortedSet self) {
        return Collections.unmodifiableSortedSet(self);
    }

    /** The sum of the elements divided by their count (two integers give a BigDecimal); null when there are none. */
    public static Object average(Iterable self) {
        return average(self.iterator());
    }

    public static Object average(Iterator self) {
        Object sum = null;
        int count = 0;
        while (self.hasNext()) {
            Object value = self.next();
            sum = count == 0 ? value : DefaultTypeTransformation.add(sum, value);
            count++;
        }
        if (count == 0) {
            return null;
        }
        if (!(sum instanceof Number)) {
            throw new IllegalArgumentException("Cannot average values that do not add up to a number: " + sum);
        }
        return DefaultTypeTransformation.div((Number) sum, count);
    }

    /** The average of the closure's results for the elements. */
    public static Object average(Iterable self, Closure transform) {
        return average(self.iterator(), transform);
    }

    public static Object average(Iterator self, Closure transform) {
        return average(collecting(self, transform));
    }

    public static BufferedIterator buffered(Iterator self) {
        if (self instanceof BufferedIterator) {
            return (BufferedIterator) self;
        }
        return new BufferedIterator(self);
    }

    public static BufferedIterator bufferedIterator(Iterable self) {
        return new BufferedIterator(self.iterator());
    }

    public static BufferedIterator bufferedIterator(List self) {
        return new BufferedIterator(self.iterator());
    }

    /**
     * Cuts the elements into lists of the given sizes, in order; a size of -1 takes all that is left.
     * Sizes past the end give short or empty lists.
     */
    public static List chop(Iterable self, int[] chopSizes) {
        return chop(self, false, chopSizes);
    }

    public static Iterator chop(Iterator self, int[] chopSizes) {
        return chop(self, false, chopSizes);
    }

    /** Lazily cuts the elements into lists whose sizes the second iterator gives, one a list. */
    public static Iterator chop(Iterator self, Iterator chopSizes) {
        return chop(self, false, chopSizes);
    }

    /** As {@link #chop(Iterable, int[])}; when truncate is true, no list is made once the elements run out. */
    public static List chop(Iterable self, boolean truncate, int[] chopSizes) {
        return remainingToList(chop(self.iterator(), truncate, chopSizes));
    }

    public static Iterator chop(Iterator self, boolean truncate, int[] chopSizes) {
        return chop(self, truncate, Arrays.stream(chopSizes).iterator());
    }

    public static Iterator chop(Iterator self, boolean truncate, Iterator chopSizes) {
        return new StepIterator() {
            @Override
            protected boolean step() {
                if (!chopSizes.hasNext() || (truncate && !self.hasNext())) {
                    return false;
                }
                int size = ((Number) chopSizes.next()).intValue();
                List chunk = new ArrayList();
                while ((size < 0 || chunk.size() < size) && self.hasNext()) {
                    chunk.add(self.next());
                }
                offer(chunk);
                return true;
            }
        };
    }

    /** Cuts the elements into lists of the given size; the last one may be shorter. */
    public static List collate(Iterable self, int size) {
        return collate(self, size, size, true);
    }

    public static Iterator collate(Iterator self, int size) {
        return collate(self, size, size, true);
    }

    /** As {@link #collate(Iterable, int)}; a shorter last list is kept only when keepRemainder is true. */
    public static List collate(Iterable self, int size, boolean keepRemainder) {
        return collate(self, size, size, keepRemainder);
    }

    /** Windows of the given size, each starting step elements after the one before. */
    public static List collate(Iterable self, int size, int step) {
        return collate(self, size, step, true);
    }

    public static Iterator collate(Iterator self, int size, boolean keepRemainder) {
        return collate(self, size, size, keepRemainder);
    }

    public static Iterator collate(Iterator self, int size, int step) {
        return collate(self, size, step, true);
    }

    /** Windows of the given size, each starting step elements after the one before; shorter ones at the end only when keepRemainder is true. */
    public static List collate(Iterable self, int size, int step, boolean keepRemainder) {
        return remainingToList(collate(self.iterator(), size, step, keepRemainder));
    }

    public static Iterator collate(Iterator self, int size, int step, boolean keepRemainder) {
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException("collate needs a positive size and step, not " + size + " and " + step);
        }
        return new StepIterator() {
            private final LinkedList window = new LinkedList();
            private int toSkip;

            @Override
            protected boolean step() {
                for (; toSkip > 0 && self.hasNext(); toSkip--) {
                    self.next();
                }
                while (window.size() < size && self.hasNext()) {
                    window.add(self.next());
                }
                if (window.isEmpty() || (window.size() < size && !keepRemainder)) {
                    return false;
                }
                offer(new ArrayList(window));
                for (int i = 0; i < step; i++) {
                    if (window.isEmpty()) {
                        toSkip = step - i;
                        break;
                    }
                    window.removeFirst();
                }
                return true;
            }
        };
    }

    /** The function's results for each element, given as its first argument and the argument as its second. */
    public static List collect(Iterable self, BiFunction transform, Object argument) {
        List result = new ArrayList();
        for (Object element : self) {
            result.add(transform.apply(element, argument));
        }
        return result;
    }

    /** A map of the elements taken as entries: a Map.Entry, a Map (all its entries), a Tuple2 or a key-value pair. */
    public static Map collectEntries(Iterable self) {
        return collectEntries(self.iterator(), new LinkedHashMap());
    }

    public static Map collectEntries(Iterator self) {
        return collectEntries(self, new LinkedHashMap());
    }

    /** A map of the closure's results taken as entries; a two-parameter closure gets an entry or pair spread. */
    public static Map collectEntries(Iterable self, Closure transform) {
        return collectEntries(self.iterator(), new LinkedHashMap(), transform);
    }

    public static Map collectEntries(Iterable self, Map collector) {
        return collectEntries(self.iterator(), collector);
    }

    public static Map collectEntries(Iterable self, Function transform) {
        return collectEntries(self, new LinkedHashMap(), transform);
    }

    public static Map collectEntries(Iterator self, Closure transform) {
        return collectEntries(self, new LinkedHashMap(), transform);
    }

    public static Map collectEntries(Iterator self, Map collector) {
        while (self.hasNext()) {
            addCollectedEntry(collector, self.next());
        }
        return collector;
    }

    public static Map collectEntries(Iterable self, Map collector, Closure transform) {
        return collectEntries(self.iterator(), collector, transform);
    }

    public static Map collectEntries(Iterable self, Map collector, Function transform) {
        for (Object element : self) {
            addCollectedEntry(collector, transform.apply(element));
        }
        return collector;
    }

    /** A map from the key function's result to the value function's result for each element. */
    public static Map collectEntries(Iterable self, Function keyTransform, Function valueTransform) {
        return collectEntries(self.iterator(), new LinkedHashMap(), keyTransform, valueTransform);
    }

    public static Map collectEntries(Iterator self, Map collector, Closure transform) {
        Function function = asElementFunction(transform);
        while (self.hasNext()) {
            addCollectedEntry(collector, function.apply(self.next()));
        }
        return collector;
    }

    public static Map collectEntries(Iterator self, Function keyTransform, Function valueTransform) {
        return collectEntries(self, new LinkedHashMap(), keyTransform, valueTransform);
    }

    public static Map collectEntries(Iterable self, Map collector, Function keyTransform, Function valueTransform) {
        return collectEntries(self.iterator(), collector, keyTransform, valueTransform);
    }

    public static Map collectEntries(Iterator self, Map collector, Function keyTransform, Function valueTransform) {
        while (self.hasNext()) {
            Object element = self.next();
            collector.put(keyTransform.apply(element), valueTransform.apply(element));
        }
        return collector;
    }

    /** The elements of each element (a collection, array, iterator...) in one list. */
    public static List collectMany(Iterable self) {
        return collectMany(self.iterator());
    }

    public static List collectMany(Iterator self) {
        return collectMany(self, Function.identity());
    }

    /** The elements of each of the closure's results in one list. */
    public static List collectMany(Iterable self, Closure projection) {
        return collectMany(self.iterator(), projection);
    }

    public static List collectMany(Iterable self, Function projection) {
        return collectMany(self.iterator(), projection);
    }

    public static List collectMany(Iterator self, Closure projection) {
        return collectMany(self, asElementFunction(projection));
    }

    public static List collectMany(Iterator self, Function projection) {
        return (List) collectMany(self, new ArrayList(), projection);
    }

    public static Collection collectMany(Iterable self, Collection collector, Closure projection) {
        return collectMany(self.iterator(), collector, asElementFunction(projection));
    }

    public static Collection collectMany(Iterable self, Collection collector, Function projection) {
        return collectMany(self.iterator(), collector, projection);
    }

    public static Collection collectMany(Iterator self, Collection collector, Closure projection) {
        return collectMany(self, collector, asElementFunction(projection));
    }

    public static Collection collectMany(Iterator self, Collection collector, Function projection) {
        while (self.hasNext()) {
            collector.addAll(DefaultTypeTransformation.asCollection(projection.apply(self.next())));
        }
        return collector;
    }

    /** The closure's results, element collections being walked into and kept as nested collections. */
    public static List collectNested(Iterable self, Closure transform) {
        return (List) collectNested(self, new ArrayList(), transform);
    }

    public static List collectNested(Collection self, Closure transform) {
        return (List) collectNested(self, new ArrayList(), transform);
    }

    public static Collection collectNested(Iterable self, Collection collector, Closure transform) {
        for (Object element : self) {
            if (element instanceof Collection) {
                Collection nested = (Collection) element;
                collector.add(collectNested(nested, emptyCopyOfKind(nested), transform));
            } else {
                collector.add(callWithElement(transform, element));
            }
        }
        return collector;
    }

    /** Lazily the closure's result for each element. */
    public static Iterator collecting(Iterator self, Closure transform) {
        return collecting(self, asElementFunction(transform));
    }

    public static Iterator collecting(Iterator self, Function transform) {
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return self.hasNext();
            }

            @Override
            public Object next() {
                return transform.apply(self.next());
            }
        };
    }

    public static Iterator collecting(Iterator self, BiFunction transform, Object argument) {
        return collecting(self, element -> transform.apply(element, argument));
    }

    /** Lazily the map entries that the closure's results make (see {@link #collectEntries(Iterable)}). */
    public static Iterator collectingEntries(Iterator self, Closure transform) {
        Function function = asElementFunction(transform);
        return collectingMany(self, element -> {
            Map entries = new LinkedHashMap();
            addCollectedEntry(entries, function.apply(element));
            return entries.entrySet();
        });
    }

    /** Lazily the elements of each of the closure's results. */
    public static Iterator collectingMany(Iterator self, Closure projection) {
        return collectingMany(self, asElementFunction(projection));
    }

    public static Iterator collectingMany(Iterator self, Function projection) {
        return new StepIterator() {
            private Iterator current = Collections.emptyIterator();

            @Override
            protected boolean step() {
                if (current.hasNext()) {
                    offer(current.next());
                    return true;
                }
                if (!self.hasNext()) {
                    return false;
                }
                Object many = projection.apply(self.next());
                current = many instanceof Iterator ? (Iterator) many : DefaultTypeTransformation.asCollection(many).iterator();
                return true;
            }
        };
    }

    /**
     * Every list taking one element of each element of self (a non-collection element counts as itself alone),
     * the first position varying fastest.
     */
    public static List combinations(Iterable self) {
        return remainingToList(combinationIterator(self));
    }

    /** The closure's results for every combination (see {@link #combinations(Iterable)}). */
    public static List combinations(Iterable self, Closure function) {
        return remainingToList(collecting(combinationIterator(self), function));
    }

    /** Whether an element equals the value (numbers by value across types). */
    public static boolean contains(Iterable self, Object value) {
        for (Object element : self) {
            if (DefaultTypeTransformation.compareEqual(element, value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsAll(Iterable self, Object[] values) {
        for (Object value : values) {
            if (!contains(self, value)) {
                return false;
            }
        }
        return true;
    }

    /** How many elements equal the value (numbers by value across types). */
    public static Number count(Iterable self, Object value) {
        return count(self.iterator(), value);
    }

    public static Number count(Iterable self, Closure predicate) {
        return count(self.iterator(), predicate);
    }

    public static Number count(Iterable self, Predicate predicate) {
        return count(self.iterator(), predicate);
    }

    public static Number count(Iterator self, Object value) {
        return count(self, (Predicate) element -> DefaultTypeTransformation.compareEqual(element, value));
    }

    public static Number count(Iterator self, Closure predicate) {
        return count(self, asElementPredicate(predicate));
    }

    public static Number count(Iterator self, Predicate predicate) {
        int count = 0;
        while (self.hasNext()) {
            if (predicate.test(self.next())) {
                count++;
            }
        }
        return count;
    }

    /** The start plus the number of elements for which the closure is true (the start's type sets the result's). */
    public static Number count(Iterable self, Number start, Closure predicate) {
        return count(self.iterator(), start, predicate);
    }

    public static Number count(Iterable self, BiPredicate predicate, Object argument) {
        return count(self.iterator(), (Predicate) element -> predicate.test(element, argument));
    }

    public static Number count(Iterator self, Number start, Closure predicate) {
        Predicate test = asElementPredicate(predicate);
        Number count = start;
        while (self.hasNext()) {
            if (test.test(self.next())) {
                count = DefaultTypeTransformation.plus(count, 1);
            }
        }
        return count;
    }

    /** A map from each distinct element to how many times it occurs. */
    public static Map countBy(Iterable self) {
        return countBy(self.iterator());
    }

    public static Map countBy(Iterator self) {
        return countBy(self, Function.identity());
    }

    /** A map from each of the closure's results to how many elements give it. */
    public static Map countBy(Iterable self, Closure keyFunction) {
        return countBy(self.iterator(), keyFunction);
    }

    public static Map countBy(Iterable self, Function keyFunction) {
        return countBy(self.iterator(), keyFunction);
    }

    public static Map countBy(Iterator self, Closure keyFunction) {
        return countBy(self, asElementFunction(keyFunction));
    }

    public static Map countBy(Iterator self, Function keyFunction) {
        Map counts = new LinkedHashMap();
        while (self.hasNext()) {
            counts.merge(keyFunction.apply(self.next()), 1, (a, b) -> (Integer) a + (Integer) b);
        }
        return counts;
    }

    /** Whether no element of self equals an element of the other (numbers by value across types). */
    public static boolean disjoint(Iterable self, Iterable other) {
        List others = asList(other);
        for (Object element : self) {
            if (contains(others, element)) {
                return false;
            }
        }
        return true;
    }

    /** Removes every element from the queue, returning them in the order they were polled. */
    public static List drain(Queue self) {
        List result = new ArrayList();
        while (!self.isEmpty()) {
            result.add(self.poll());
        }
        return result;
    }

    /** All but the first n elements, in a collection of self's kind. */
    public static Collection drop(Iterable self, int num) {
        Collection result = emptyCopyOfKind(self);
        Iterator rest = drop(self.iterator(), num);
        rest.forEachRemaining(result::add);
        return result;
    }

    /** Lazily all but the first n elements. */
    public static Iterator drop(Iterator self, int num) {
        return new StepIterator() {
            private int toSkip = num;

            @Override
            protected boolean step() {
                for (; toSkip > 0 && self.hasNext(); toSkip--) {
                    self.next();
                }
                if (!self.hasNext()) {
                    return false;
                }
                offer(self.next());
                return true;
            }
        };
    }

    public static List drop(List self, int num) {
        return (List) drop((Iterable) self, num);
    }

    public static SortedSet drop(SortedSet self, int num) {
        return (SortedSet) drop((Iterable) self, num);
    }

    /** All but the last n elements, in a collection of self's kind. */
    public static Collection dropRight(Iterable self, int num) {
        Collection result = emptyCopyOfKind(self);
        dropRight(self.iterator(), num).forEachRemaining(result::add);
        return result;
    }

    /** Lazily all but the last n elements, reading n elements ahead. */
    public static Iterator dropRight(Iterator self, int num) {
        return new StepIterator() {
            private final LinkedList ahead = new LinkedList();
            private final int kept = Math.max(num, 0);

            @Override
            protected boolean step() {
                while (ahead.size() <= kept && self.hasNext()) {
                    ahead.add(self.next());
                }
                if (ahead.size() <= kept) {
                    return false;
                }
                offer(ahead.removeFirst());
                return true;
            }
        };
    }

    public static List dropRight(List self, int num) {
        return (List) dropRight((Iterable) self, num);
    }

    public static SortedSet dropRight(SortedSet self, int num) {
        return (SortedSet) dropRight((Iterable) self, num);
    }

    /** The elements from the first one for which the condition is false on, in a collection of self's kind. */
    public static Collection dropWhile(Iterable self, Closure condition) {
        return dropWhile(self, asElementPredicate(condition));
    }

    public static Collection dropWhile(Iterable self, Predicate condition) {
        Collection result = emptyCopyOfKind(self);
        dropWhile(self.iterator(), condition).forEachRemaining(result::add);
        return result;
    }

    public static Iterator dropWhile(Iterator self, Closure condition) {
        return dropWhile(self, asElementPredicate(condition));
    }

    /** Lazily the elements from the first one for which the condition is false on. */
    public static Iterator dropWhile(Iterator self, Predicate condition) {
        return new StepIterator() {
            private boolean dropping = true;

            @Override
            protected boolean step() {
                if (!self.hasNext()) {
                    return false;
                }
                Object element = self.next();
                if (dropping && condition.test(element)) {
                    return true;
                }
                dropping = false;
                offer(element);
                return true;
            }
        };
    }

    public static List dropWhile(List self, Closure condition) {
        return (List) dropWhile((Iterable) self, condition);
    }

    public static List dropWhile(List self, Predicate condition) {
        return (List) dropWhile((Iterable) self, condition);
    }

    public static SortedSet dropWhile(SortedSet self, Closure condition) {
        return (SortedSet) dropWhile((Iterable) self, condition);
    }

    public static SortedSet dropWhile(SortedSet self, Predicate condition) {
        return (SortedSet) dropWhile((Iterable) self, condition);
    }

    /** Calls the closure with each element (a two-parameter closure gets an entry or pair spread); returns self. */
    public static Iterable each(Iterable self, Closure closure) {
        each(self.iterator(), closure);
        return self;
    }

    public static Iterable each(Iterable self, Consumer action) {
        self.forEach(action);
        return self;
    }

    public static Collection each(Collection self, Closure closure) {
        return (Collection) each((Iterable) self, closure);
    }

    public static Iterator each(Iterator self, Closure closure) {
        while (self.hasNext()) {
            callWithElement(closure, self.next());
        }
        return self;
    }

    public static List each(List self, Closure closure) {
        return (List) each((Iterable) self, closure);
    }

    public static Set each(Set self, Closure closure) {
        return (Set) each((Iterable) self, closure);
    }

    public static SortedSet each(SortedSet self, Closure closure) {
        return (SortedSet) each((Iterable) self, closure);
    }

    /** Calls the closure with each combination (see {@link #combinations(Iterable)}). */
    public static void eachCombination(Iterable self, Closure function) {
        each(combinationIterator(self), function);
    }

    /**
     * Calls the closure with each ordering of the elements (as a List; equal elements are not merged).
     * Returns a fresh iterator over the same orderings.
     */
    public static Iterator eachPermutation(Iterable self, Closure closure) {
        each(permutationIterator(self), closure);
        return permutationIterator(self);
    }

    /** Calls a two-parameter closure with each element and its index, a one-parameter one with the element; returns self. */
    public static Iterable eachWithIndex(Iterable self, Closure closure) {
        eachWithIndex(self.iterator(), closure);
        return self;
    }

    public static Iterable eachWithIndex(Iterable self, ObjIntConsumer action) {
        int index = 0;
        for (Object element : self) {
            action.accept(element, index++);
        }
        return self;
    }

    public static Collection eachWithIndex(Collection self, Closure closure) {
        return (Collection) eachWithIndex((Iterable) self, closure);
    }

    public static Iterator eachWithIndex(Iterator self, Closure closure) {
        boolean withIndex = closure.getMaximumNumberOfParameters() >= 2;
        for (int index = 0; self.hasNext(); index++) {
            Object element = self.next();
            if (withIndex) {
                closure.call(element, index);
            } else {
                closure.call(element);
            }
        }
        return self;
    }

    public static List eachWithIndex(List self, Closure closure) {
        return (List) eachWithIndex((Iterable) self, closure);
    }

    public static Set eachWithIndex(Set self, Closure closure) {
        return (Set) eachWithIndex((Iterable) self, closure);
    }

    public static SortedSet eachWithIndex(SortedSet self, Closure closure) {
        return (SortedSet) eachWithIndex((Iterable) self, closure);
    }

    /** Whether the list and the array hold equal elements in the same order (numbers by value across types). */
    public static boolean equals(List self, Object[] other) {
        if (self == null || other == null) {
            return self == null && other == null;
        }
        return equals(self, Arrays.asList(other));
    }

    public static boolean equals(List self, List other) {
        if (self == null || other == null) {
            return self == null && other == null;
        }
        if (self.size() != other.size()) {
            return false;
        }
        Iterator left = self.iterator();
        Iterator right = other.iterator();
        while (left.hasNext()) {
            if (!DefaultTypeTransformation.compareEqual(left.next(), right.next())) {
                return false;
            }
        }
        return true;
    }

    /** Whether the sets hold the same members (numbers by value across types). */
    public static boolean equals(Set self, Set other) {
        if (self == null || other == null) {
            return self == null && other == null;
        }
        if (self.size() != other.size()) {
            return false;
        }
        for (Object element : self) {
            boolean found;
            try {
                found = other.contains(element);
            } catch (ClassCastException | NullPointerException e) {
                found = false;
            }
            if (!found && !contains(other, element)) {
                return false;
            }
        }
        return true;
    }

    public static boolean every(Iterable self, Closure predicate) {
        return every(self.iterator(), predicate);
    }

    public static boolean every(Iterable self, Predicate predicate) {
        for (Object element : self) {
            if (!predicate.test(element)) {
                return false;
            }
        }
        return true;
    }

    public static boolean every(Iterator self, Closure predicate) {
        Predicate test = asElementPredicate(predicate);
        while (self.hasNext()) {
            if (!test.test(self.next())) {
                return false;
            }
        }
        return true;
    }

    /** Whether the predicate holds for every element, given as its first argument and the argument as its second. */
    public static boolean every(Iterable self, BiPredicate predicate, Object argument) {
        return every(self, element -> predicate.test(element, argument));
    }

    /** The first element that is true by the truth rule, or null. */
    public static Object find(Collection self) {
        return find((Iterable) self, DefaultTypeTransformation::castToBoolean);
    }

    /** The first element for which the predicate holds, or null. */
    public static Object find(Iterable self, Predicate predicate) {
        return find(self.iterator(), predicate);
    }

    public static Object find(Collection self, Closure predicate) {
        return find((Iterable) self, asElementPredicate(predicate));
    }

    public static Object find(Iterator self, Predicate predicate) {
        while (self.hasNext()) {
            Object element = self.next();
            if (predicate.test(element)) {
                return element;
            }
        }
        return null;
    }

    public static Object find(Iterable self, BiPredicate predicate, Object argument) {
        return find(self.iterator(), predicate, argument);
    }

    public static Object find(Iterator self, BiPredicate predicate, Object argument) {
        return find(self, element -> predicate.test(element, argument));
    }

    /** The elements that are true by the truth rule, in a collection of self's kind. */
    public static Collection findAll(Collection self) {
        return addMatching(emptyCopyOfKind(self), self.iterator(), DefaultTypeTransformation::castToBoolean);
    }

    public static List findAll(List self) {
        return (List) findAll((Collection) self);
    }

    public static Set findAll(Set self) {
        return (Set) findAll((Collection) self);
    }

    public static List findAll(Iterable self, Predicate predicate) {
        return findAll(self.iterator(), predicate);
    }

    /** The elements for which the closure is true, in a collection of self's kind. */
    public static Collection findAll(Collection self, Closure predicate) {
        return addMatching(emptyCopyOfKind(self), self.iterator(), asElementPredicate(predicate));
    }

    public static List findAll(Iterator self, Predicate predicate) {
        return (List) addMatching(new ArrayList(), self, predicate);
    }

    public static List findAll(List self, Closure predicate) {
        return (List) findAll((Collection) self, predicate);
    }

    public static Set findAll(Set self, Closure predicate) {
        return (Set) findAll((Collection) self, predicate);
    }

    public static Set findAll(Set self, Predicate predicate) {
        return (Set) addMatching(emptyCopyOfKind(self), self.iterator(), predicate);
    }

    public static List findAll(Iterable self, BiPredicate predicate, Object argument) {
        return findAll(self, element -> predicate.test(element, argument));
    }

    public static Set findAll(Set self, BiPredicate predicate, Object argument) {
        return findAll(self, element -> predicate.test(element, argument));
    }

    /** The index of the first element for which the closure is true, or -1. */
    public static int findIndexOf(Iterable self, Closure condition) {
        return findIndexOf(self.iterator(), 0, condition);
    }

    public static int findIndexOf(Iterator self, Closure condition) {
        return findIndexOf(self, 0, condition);
    }

    /** The index of the first element at or after startIndex for which the closure is true, or -1. */
    public static int findIndexOf(Iterable self, int startIndex, Closure condition) {
        return findIndexOf(self.iterator(), startIndex, condition);
    }

    public static int findIndexOf(Iterator self, int startIndex, Closure condition) {
        Predicate test = asElementPredicate(condition);
        for (int index = 0; self.hasNext(); index++) {
            Object element = self.next();
            if (index >= startIndex && test.test(element)) {
                return index;
            }
        }
        return -1;
    }

    /** The indexes of the elements for which the closure is true. */
    public static List findIndexValues(Iterable self, Closure condition) {
        return findIndexValues(self, 0, condition);
    }

    /** Lazily the indexes of the elements for which the closure is true. */
    public static Iterator findIndexValues(Iterator self, Closure condition) {
        return findIndexValues(self, 0, condition);
    }

    /** The indexes, from startIndex on, of the elements for which the closure is true. */
    public static List findIndexValues(Iterable self, Number startIndex, Closure condition) {
        return remainingToList(findIndexValues(self.iterator(), startIndex, condition));
    }

    public static Iterator findIndexValues(Iterator self, Number startIndex, Closure condition) {
        Predicate test = asElementPredicate(condition);
        long start = startIndex.longValue();
        return new StepIterator() {
            private long index;

            @Override
            protected boolean step() {
                if (!self.hasNext()) {
                    return false;
                }
                Object element = self.next();
                long current = index++;
                if (current >= start && test.test(element)) {
                    offer(current <= Integer.MAX_VALUE ? (Number) (int) current : (Number) current);
                }
                return true;
            }
        };
    }

    /** The index of the last element for which the closure is true, or -1. */
    public static int findLastIndexOf(Iterable self, Closure condition) {
        return findLastIndexOf(self.iterator(), 0, condition);
    }

    public static int findLastIndexOf(Iterator self, Closure condition) {
        return findLastIndexOf(self, 0, condition);
    }

    /** The index of the last element at or after startIndex for which the closure is true, or -1. */
    public static int findLastIndexOf(Iterable self, int startIndex, Closure condition) {
        return findLastIndexOf(self.iterator(), startIndex, condition);
    }

    public static int findLastIndexOf(Iterator self, int startIndex, Closure condition) {
        Predicate test = asElementPredicate(condition);
        int found = -1;
        for (int index = 0; self.hasNext(); index++) {
            Object element = self.next();
            if (index >= startIndex && test.test(element)) {
                found = index;
            }
        }
        return found;
    }

    /** The first non-null element, or null. */
    public static Object findResult(Iterable self) {
        return findResult(self.iterator(), null, null);
    }

    public static Object findResult(Iterator self) {
        return findResult(self, null, null);
    }

    /** The first non-null element, or the default. */
    public static Object findResult(Iterable self, Object defaultResult) {
        return findResult(self.iterator(), defaultResult, null);
    }

    /** The first non-null result of the closure, or null. */
    public static Object findResult(Iterable self, Closure condition) {
        return findResult(self.iterator(), null, condition);
    }

    public static Object findResult(Iterator self, Object defaultResult) {
        return findResult(self, defaultResult, null);
    }

    public static Object findResult(Iterator self, Closure condition) {
        return findResult(self, null, condition);
    }

    /** The first non-null result of the closure, or the default. */
    public static Object findResult(Iterable self, Object defaultResult, Closure condition) {
        return findResult(self.iterator(), defaultResult, condition);
    }

    public static Object findResult(Iterator self, Object defaultResult, Closure condition) {
        while (self.hasNext()) {
            Object element = self.next();
            Object result = condition == null ? element : callWithElement(condition, element);
            if (result != null) {
                return result;
            }
        }
        return defaultResult;
    }

    /** The non-null elements. */
    public static Collection findResults(Iterable self) {
        return findResults(self.iterator());
    }

    public static Collection findResults(Iterator self) {
        return remainingToList(findingResults(self));
    }

    /** The non-null results of the closure. */
    public static Collection findResults(Iterable self, Closure filteringTransform) {
        return findResults(self.iterator(), filteringTransform);
    }

    public static Collection findResults(Iterator self, Closure filteringTransform) {
        return remainingToList(findingResults(self, filteringTransform));
    }

    /** Lazily the elements for which the closure is true. */
    public static Iterator findingAll(Iterator self, Closure condition) {
        return findingAll(self, asElementPredicate(condition));
    }

    public static Iterator findingAll(Iterator self, Predicate condition) {
        return new StepIterator() {
            @Override
            protected boolean step() {
                if (!self.hasNext()) {
                    return false;
                }
                Object element = self.next();
                if (condition.test(element)) {
                    offer(element);
                }
                return true;
            }
        };
    }

    public static Iterator findingAll(Iterator self, BiPredicate condition, Object argument) {
        return findingAll(self, element -> condition.test(element, argument));
    }

    /** Lazily the non-null elements. */
    public static Iterator findingResults(Iterator self) {
        return findingAll(self, Objects::nonNull);
    }

    /** Lazily the non-null results of the closure. */
    public static Iterator findingResults(Iterator self, Closure filteringTransform) {
        return findingAll(collecting(self, filteringTransform), Objects::nonNull);
    }

    /** The first element; an empty receiver throws NoSuchElementException. */
    public static Object first(Iterable self) {
        if (self instanceof List) {
            return first((List) self);
        }
        Iterator iterator = self.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Cannot access first() element from an empty Iterable");
        }
        return iterator.next();
    }

    public static Object first(List self) {
        if (self.isEmpty()) {
            throw new NoSuchElementException("Cannot access first() element from an empty List");
        }
        return self.get(0);
    }

    /** The elements with nested collections and arrays replaced by their elements, at any depth, in a collection of self's kind. */
    public static Collection flatten(Iterable self) {
        return flatten(self, false, null);
    }

    public static Collection flatten(Collection self) {
        return flatten((Iterable) self);
    }

    /** Lazily the elements with nested collections and arrays replaced by their elements. */
    public static Iterator flatten(Iterator self) {
        return flatten(self, false, null);
    }

    public static List flatten(List self) {
        return (List) flatten((Iterable) self);
    }

    public static Set flatten(Set self) {
        return (Set) flatten((Iterable) self);
    }

    public static SortedSet flatten(SortedSet self) {
        return (SortedSet) flatten((Iterable) self);
    }

    /** As {@link #flatten(Iterable)}; when flattenOptionals is true, an empty Optional is left out and a full one gives its value. */
    public static Collection flatten(Iterable self, boolean flattenOptionals) {
        return flatten(self, flattenOptionals, null);
    }

    /** As {@link #flatten(Iterable)}, each leaf being replaced by the closure's result, itself flattened. */
    public static Collection flatten(Iterable self, Closure flattenUsing) {
        return flatten(self, false, flattenUsing);
    }

    public static Iterator flatten(Iterator self, boolean flattenOptionals) {
        return flatten(self, flattenOptionals, null);
    }

    public static Iterator flatten(Iterator self, Closure flattenUsing) {
        return flatten(self, false, flattenUsing);
    }

    public static Collection flatten(Iterable self, boolean flattenOptionals, Closure flattenUsing) {
        Collection result = emptyCopyOfKind(self);
        for (Object element : self) {
            flattenElementInto(result, element, flattenOptionals, flattenUsing);
        }
        return result;
    }

    public static Iterator flatten(Iterator self, boolean flattenOptionals, Closure flattenUsing) {
        return collectingMany(self, element -> {
            List leaves = new ArrayList();
            flattenElementInto(leaves, element, flattenOptionals, flattenUsing);
            return leaves;
        });
    }

    /** The closure's results for the elements, flattened at any depth. */
    public static Collection flattenMany(Iterable self, Closure transform) {
        List result = new ArrayList();
        for (Object element : self) {
            flattenElementInto(result, callWithElement(transform, element), false, null);
        }
        return result;
    }

    /** Lazily the closure's results for the elements, flattened at any depth (Optionals too when flattenOptionals is true). */
    public static Iterator flattenMany(Iterator self, boolean flattenOptionals, Closure transform) {
        return collectingMany(self, element -> {
            List leaves = new ArrayList();
            flattenElementInto(leaves, callWithElement(transform, element), flattenOptionals, null);
            return leaves;
        });
    }

    /** The element at the index (negative counts from the end), or null when there is none. */
    public static Object getAt(Iterable self, int idx) {
        if (self instanceof List) {
            return getAt((List) self, idx);
        }
        return getAt(self.iterator(), idx);
    }

    /** An empty list with the same defaults. */
    public static List getAt(ListWithDefault self, EmptyRange range) {
        return ListWithDefault.newInstance(new ArrayList(), self.isLazyDefaultValues(), self.getInitClosure());
    }

    /**
     * The items at the indexes of the range (negative ends count from the end), in a new list with the same
     * defaults; indexes past the end get their default values, as {@code get} does.
     */
    public static List getAt(ListWithDefault self, Range range) {
        List result = new ArrayList();
        if (!(range instanceof EmptyRange)) {
            IntRange indexes = asIndexRange(range);
            int size = self.size();
            int span = indexes.getFromInt() >= 0 ? Math.max(size, indexes.getToInt() + 1) : size;
            int[] borders = indexes.subListBorders(span);
            for (int i = borders[0]; i < borders[1]; i++) {
                result.add(self.get(i));
            }
            if (borders[2] == 1) {
                Collections.reverse(result);
            }
        }
        return ListWithDefault.newInstance(result, self.isLazyDefaultValues(), self.getInitClosure());
    }

    /** The items at each index or range of indexes, in a new list with the same defaults. */
    public static List getAt(ListWithDefault self, Collection indices) {
        List result = new ArrayList();
        for (Object index : indices) {
            if (index instanceof Range) {
                result.addAll(getAt(self, (Range) index));
            } else {
                result.add(self.get(((Number) index).intValue()));
            }
        }
        return ListWithDefault.newInstance(result, self.isLazyDefaultValues(), self.getInitClosure());
    }

    /** The value of the named property (a Map element gives the value of that key) of each element. */
    public static List getAt(Collection self, String property) {
        List result = new ArrayList();
        for (Object element : self) {
            result.add(propertyValueOf(element, property));
        }
        return result;
    }

    /** Consumes the iterator up to the element at the index (negative counts from the end); null when there is none. */
    public static Object getAt(Iterator self, int idx) {
        if (idx >= 0) {
            for (int i = 0; i < idx && self.hasNext(); i++) {
                self.next();
            }
            return self.hasNext() ? self.next() : null;
        }
        LinkedList last = new LinkedList();
        while (self.hasNext()) {
            last.add(self.next());
            if (last.size() > -idx) {
                last.removeFirst();
            }
        }
        return last.size() == -idx ? last.getFirst() : null;
    }

    public static Object getAt(List self, Number idx) {
        return getAt(self, idx.intValue());
    }

    public static List getAt(List self, EmptyRange range) {
        return (List) emptyCopyOfKind(self);
    }

    /**
     * The items at the indexes of the range, in a list of self's kind: negative ends count from the end, a range
     * written from a higher to a lower index gives them reversed; outside the list throws IndexOutOfBoundsException.
     */
    public static List getAt(List self, Range range) {
        List result = (List) emptyCopyOfKind(self);
        if (range instanceof EmptyRange) {
            return result;
        }
        int[] borders = asIndexRange(range).subListBorders(self.size());
        result.addAll(self.subList(borders[0], borders[1]));
        if (borders[2] == 1) {
            Collections.reverse(result);
        }
        return result;
    }

    /** The element at the index (negative counts from the end), or null when there is none. */
    public static Object getAt(List self, int idx) {
        int i = idx < 0 ? idx + self.size() : idx;
        return i >= 0 && i < self.size() ? self.get(i) : null;
    }

    /** The items at each index or range of indexes. */
    public static List getAt(List self, Collection indices) {
        List result = new ArrayList();
        for (Object index : indices) {
            if (index instanceof Range) {
                result.addAll(getAt(self, (Range) index));
            } else if (index instanceof Collection) {
                result.addAll(getAt(self, (Collection) index));
            } else {
                result.add(getAt(self, ((Number) index).intValue()));
            }
        }
        return result;
    }

    /** The range 0..<size. */
    public static IntRange getIndices(Collection self) {
        return new IntRange(false, 0, self.size());
    }

    /**
     * Groups by the first closure (or Function), then each group by the next, and so on: nested maps of lists.
     */
    public static Map groupBy(Iterable self, Object[] closures) {
        if (closures.length == 0) {
            throw new IllegalArgumentException("groupBy needs at least one closure");
        }
        Object first = closures[0];
        Map groups = first instanceof Closure ? groupBy(self, (Closure) first) : groupBy(self, (Function) first);
        if (closures.length > 1) {
            Object[] rest = Arrays.copyOfRange(closures, 1, closures.length);
            groups.replaceAll((key, group) -> groupBy((Iterable) group, rest));
        }
        return groups;
    }

    /** A map from each of the closure's results to the list of elements that give it. */
    public static Map groupBy(Iterable self, Closure closure) {
        return groupBy(self, asElementFunction(closure));
    }

    public static Map groupBy(Iterable self, List closures) {
        return groupBy(self, closures.toArray());
    }

    public static Map groupBy(Iterable self, Function keyFunction) {
        Map groups = new LinkedHashMap();
        for (Object element : self) {
            ((List) groups.computeIfAbsent(keyFunction.apply(element), key -> new ArrayList())).add(element);
        }
        return groups;
    }

    /** Each element goes in the group of each key that the function gives for it (a collection or array of keys, or one key). */
    public static Map groupByMany(Iterable self, Function keysFunction) {
        return groupByMany(self, keysFunction, Function.identity());
    }

    /** As {@link #groupByMany(Iterable, Function)}, the groups holding the value function's results. */
    public static Map groupByMany(Iterable self, Function keysFunction, Function valueFunction) {
        Map groups = new LinkedHashMap();
        for (Object element : self) {
            Object keys = keysFunction.apply(element);
            Collection allKeys = keys instanceof Iterable || (keys != null && keys.getClass().isArray())
                    ? DefaultTypeTransformation.asCollection(keys) : Collections.singletonList(keys);
            Object value = valueFunction.apply(element);
            for (Object key : allKeys) {
                ((List) groups.computeIfAbsent(key, k -> new ArrayList())).add(value);
            }
        }
        return groups;
    }

    /** Runs of consecutive equal elements (numbers by value across types), as lists. */
    public static List groupConsecutive(Iterable self) {
        return remainingToList(groupConsecutive(self.iterator()));
    }

    public static Iterator groupConsecutive(Iterator self) {
        return groupConsecutive(self, (BiPredicate) DefaultTypeTransformation::compareEqual);
    }

    /** Runs of consecutive elements, each element joining its run while the predicate holds for the one before it and itself. */
    public static List groupConsecutive(Iterable self, BiPredicate sameGroup) {
        return remainingToList(groupConsecutive(self.iterator(), sameGroup));
    }

    /** Runs of consecutive elements for which the function gives equal keys. */
    public static List groupConsecutive(Iterable self, Function keyFunction) {
        return remainingToList(groupConsecutive(self.iterator(), keyFunction));
    }

    public static Iterator groupConsecutive(Iterator self, BiPredicate sameGroup) {
        return new StepIterator() {
            private Object pending;
            private boolean hasPending;

            @Override
            protected boolean step() {
                if (!hasPending && !self.hasNext()) {
                    return false;
                }
                Object previous = hasPending ? pending : self.next();
                hasPending = false;
                pending = null;
                List run = new ArrayList();
                run.add(previous);
                while (self.hasNext()) {
                    Object element = self.next();
                    if (!sameGroup.test(previous, element)) {
                        pending = element;
                        hasPending = true;
                        break;
                    }
                    run.add(element);
                    previous = element;
                }
                offer(run);
                return true;
            }
        };
    }

    public static Iterator groupConsecutive(Iterator self, Function keyFunction) {
        return groupConsecutive(self, (BiPredicate) (previous, element) ->
                DefaultTypeTransformation.compareEqual(keyFunction.apply(previous), keyFunction.apply(element)));
    }

    /** The first element; an empty receiver throws NoSuchElementException. */
    public static Object head(Iterable self) {
        if (self instanceof List) {
            return head((List) self);
        }
        Iterator iterator = self.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Cannot access head() element from an empty Iterable");
        }
        return iterator.next();
    }

    public static Object head(List self) {
        if (self.isEmpty()) {
            throw new NoSuchElementException("Cannot access head() element from an empty List");
        }
        return self.get(0);
    }

    /**
     * Calls the closure with one element; a two-parameter closure gets a Map.Entry as key and value, and a closure
     * of n parameters (n > 1) gets a List or array of n items spread over them.
     */
    private static Object callWithElement(Closure closure, Object element) {
        int parameters = closure.getMaximumNumberOfParameters();
        if (parameters > 1) {
            if (element instanceof Map.Entry && parameters == 2) {
                Map.Entry entry = (Map.Entry) element;
                return closure.call(entry.getKey(), entry.getValue());
            }
            if (element instanceof List && ((List) element).size() == parameters) {
                return closure.call(((List) element).toArray());
            }
            if (element instanceof Object[] && ((Object[]) element).length == parameters) {
                return closure.call((Object[]) element);
            }
        }
        return closure.call(element);
    }

    private static List remainingToList(Iterator iterator) {
        List result = new ArrayList();
        iterator.forEachRemaining(result::add);
        return result;
    }

    private static Function asElementFunction(Closure closure) {
        return element -> callWithElement(closure, element);
    }

    private static Predicate asElementPredicate(Closure closure) {
        return element -> DefaultTypeTransformation.castToBoolean(callWithElement(closure, element));
    }

    /** A new empty collection of the receiver's kind: a SortedSet with its comparator, a Set, a Queue, else a List. */
    private static Collection emptyCopyOfKind(Iterable self) {
        if (self instanceof SortedSet) {
            return new TreeSet(((SortedSet) self).comparator());
        }
        if (self instanceof Set) {
            return new LinkedHashSet();
        }
        if (self instanceof Queue) {
            return new LinkedList();
        }
        return new ArrayList();
    }

    private static Collection addMatching(Collection result, Iterator elements, Predicate predicate) {
        while (elements.hasNext()) {
            Object element = elements.next();
            if (predicate.test(element)) {
                result.add(element);
            }
        }
        return result;
    }

    private static Collection commonMembersInto(Collection result, Iterable self, Iterable other, Comparator comparator) {
        List others = asList(other);
        for (Object element : self) {
            boolean found = comparator == null ? contains(others, element)
                    : others.stream().anyMatch(o -> comparator.compare(element, o) == 0);
            if (found) {
                result.add(element);
            }
        }
        return result;
    }

    /** Adds a collected value as map entries: a Map.Entry, a Map, a Tuple2 or a key-value pair (list, array...). */
    private static void addCollectedEntry(Map result, Object value) {
        if (value instanceof Map) {
            result.putAll((Map) value);
        } else if (value instanceof Map.Entry) {
            result.put(((Map.Entry) value).getKey(), ((Map.Entry) value).getValue());
        } else if (value instanceof Tuple2) {
            result.put(((Tuple2) value).getV1(), ((Tuple2) value).getV2());
        } else if (value != null) {
            List pair = new ArrayList(DefaultTypeTransformation.asCollection(value));
            if (pair.size() != 2) {
                throw new IllegalArgumentException("Not a key and value: " + DefaultTypeTransformation.inspect(value));
            }
            result.put(pair.get(0), pair.get(1));
        }
    }

    private static void flattenElementInto(Collection result, Object element, boolean flattenOptionals, Closure flattenUsing) {
        if (element instanceof Collection || (element != null && element.getClass().isArray())) {
            for (Object item : DefaultTypeTransformation.asCollection(element)) {
                flattenElementInto(result, item, flattenOptionals, flattenUsing);
            }
        } else if (flattenOptionals && element instanceof Optional) {
            Optional optional = (Optional) element;
            if (optional.isPresent()) {
                flattenElementInto(result, optional.get(), true, flattenUsing);
            }
        } else if (flattenUsing != null) {
            Object transformed = callWithElement(flattenUsing, element);
            if (transformed != element) {
                flattenElementInto(result, transformed, flattenOptionals, null);
            } else {
                result.add(transformed);
            }
        } else {
            result.add(element);
        }
    }

    /** An IntRange with the same ends as written, for indexing. */
    private static IntRange asIndexRange(Range range) {
        if (range instanceof IntRange) {
            return (IntRange) range;
        }
        int from = ((Number) range.getFrom()).intValue();
        int to = ((Number) range.getTo()).intValue();
        return range.isReverse() ? new IntRange(to, from) : new IntRange(from, to);
    }

    private static Object propertyValueOf(Object element, String property) {
        if (element == null) {
            return null;
        }
        if (element instanceof Map) {
            return ((Map) element).get(property);
        }
        String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        try {
            for (String name : new String[] {"get" + suffix, "is" + suffix}) {
                Method getter = publicGetter(element.getClass(), name);
                if (getter != null) {
                    return getter.invoke(element);
                }
            }
            return element.getClass().getField(property).get(element);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No property " + property + " on " + element.getClass().getName());
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot read property " + property + " of " + element.getClass().getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** The no-argument method of that name as declared by a public class or interface of the type, or null. */
    private static Method publicGetter(Class type, String name) {
        if (type == null) {
            return null;
        }
        if (Modifier.isPublic(type.getModifiers())) {
            try {
                return type.getMethod(name);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        Method found = publicGetter(type.getSuperclass(), name);
        for (Class face : type.getInterfaces()) {
            if (found == null) {
                found = publicGetter(face, name);
            }
        }
        return found;
    }

    /** One combination a step, the first position varying fastest. */
    private static Iterator combinationIterator(Iterable self) {
        List<List> axes = new ArrayList<>();
        for (Object element : self) {
            axes.add(element instanceof Collection ? new ArrayList((Collection) element) : Collections.singletonList(element));
        }
        int[] positions = new int[axes.size()];
        return new StepIterator() {
            private boolean done = axes.isEmpty() || axes.stream().anyMatch(List::isEmpty);

            @Override
            protected boolean step() {
                if (done) {
                    return false;
                }
                List combination = new ArrayList();
                for (int i = 0; i < positions.length; i++) {
                    combination.add(axes.get(i).get(positions[i]));
                }
                offer(combination);
                int i = 0;
                while (i < positions.length && ++positions[i] == axes.get(i).size()) {
                    positions[i++] = 0;
                }
                done = i == positions.length;
                return true;
            }
        };
    }

    /** The orderings of the elements, by their positions in lexicographic order. */
    private static Iterator permutationIterator(Iterable self) {
        List items = new ArrayList(asList(self));
        int[] order = new int[items.size()];
        Arrays.setAll(order, i -> i);
        return new StepIterator() {
            private boolean done;

            @Override
            protected boolean step() {
                if (done) {
                    return false;
                }
                List permutation = new ArrayList();
                for (int position : order) {
                    permutation.add(items.get(position));
                }
                offer(permutation);
                int i = order.length - 2;
                while (i >= 0 && order[i] > order[i + 1]) {
                    i--;
                }
                if (i < 0) {
                    done = true;
                    return true;
                }
                int j = order.length - 1;
                while (order[j] < order[i]) {
                    j--;
                }
                swapAndReverseTail(order, i, j);
                return true;
            }
        };
    }

    private static void swapAndReverseTail(int[] order, int i, int j) {
        int swap = order[i];
        order[i] = order[j];
        order[j] = swap;
        for (int left = i + 1, right = order.length - 1; left < right; left++, right--) {
            swap = order[left];
            order[left] = order[right];
            order[right] = swap;
        }
    }

    /** An Iterator whose elements are computed lazily: step() hands the next one to offer(), or returns false at the end. */
    private abstract static class StepIterator implements Iterator {
        private Object next;
        private boolean ready;
        private boolean finished;

        /** Reads on from the source; calls offer() with an element or not (skipping); false when nothing is left. */
        protected abstract boolean step();

        protected final void offer(Object element) {
            next = element;
            ready = true;
        }

        @Override
        public boolean hasNext() {
            while (!ready && !finished) {
                if (!step()) {
                    finished = true;
                }
            }
            return ready;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object element = next;
            next = null;
            ready = false;
            return element;
        }
    }
}
