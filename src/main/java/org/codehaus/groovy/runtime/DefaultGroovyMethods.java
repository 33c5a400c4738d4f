package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.GString;
import groovy.lang.GroovyObject;
import groovy.lang.IntRange;
import groovy.lang.ListWithDefault;
import groovy.lang.MapWithDefault;
import groovy.lang.MetaClass;
import groovy.lang.MetaProperty;
import groovy.lang.Range;
import groovy.lang.SpreadMap;
import groovy.lang.Tuple2;
import groovy.lang.groovydoc.Groovydoc;
import groovy.util.BufferedIterator;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URL;
import java.security.CodeSource;
import java.text.NumberFormat;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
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
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;
import java.util.stream.BaseStream;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods that the language adds to Java's classes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DefaultGroovyMethods {
    private DefaultGroovyMethods() {
    }

    public static double abs(Double number) {
        return Math.abs(number);
    }

    public static float abs(Float number) {
        return Math.abs(number);
    }

    public static long abs(Long number) {
        return Math.abs(number);
    }

    public static int abs(Number number) {
        return Math.abs(number.intValue());
    }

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

    /**
     * Runs the closure when the virtual machine shuts down.
     */
    public static void addShutdownHook(Object self, Closure closure) {
        Runtime.getRuntime().addShutdownHook(new Thread(closure));
    }

    /** The intersection: the elements of self that the other holds (numbers equal by value), as a Set of self's kind. */
    public static Set and(Set self, Iterable other) {
        return (Set) commonMembersInto(emptyOfKind(self), self, other, null);
    }

    public static SortedSet and(SortedSet self, Iterable other) {
        return (SortedSet) commonMembersInto(emptyOfKind(self), self, other, null);
    }

    /** The intersection, two elements being the same when the comparator gives 0. */
    public static Set and(Set self, Iterable other, Comparator comparator) {
        return (Set) commonMembersInto(emptyOfKind(self), self, other, comparator);
    }

    public static SortedSet and(SortedSet self, Iterable other, Comparator comparator) {
        return (SortedSet) commonMembersInto(emptyOfKind(self), self, other, comparator);
    }

    public static Boolean and(Boolean left, Boolean right) {
        return left && DefaultTypeTransformation.castToBoolean(right);
    }

    public static Number and(Number left, Number right) {
        return numberBitwise(left, right, '&');
    }

    public static BitSet and(BitSet left, BitSet right) {
        BitSet result = (BitSet) left.clone();
        result.and(right);
        return result;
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

    /**
     * Whether any element of the object, taken as a collection, is true.
     */
    public static boolean any(Object self) {
        for (Object element : lazilyOf(self)) {
            if (DefaultTypeTransformation.castToBoolean(element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean any(Object self, Closure predicate) {
        for (Object element : lazilyOf(self)) {
            if (DefaultTypeTransformation.castToBoolean(callWithElement(predicate, element))) {
                return true;
            }
        }
        return false;
    }

    public static boolean any(Map self, Closure predicate) {
        for (Object entry : self.entrySet()) {
            if (DefaultTypeTransformation.castToBoolean(callWithMapEntry(predicate, (Map.Entry) entry))) {
                return true;
            }
        }
        return false;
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

    public static boolean asBoolean(Boolean bool) {
        return bool != null && bool;
    }

    public static boolean asBoolean(Character character) {
        return character != null && character != 0;
    }

    public static boolean asBoolean(Double number) {
        return number != null && number != 0.0d;
    }

    public static boolean asBoolean(Float number) {
        return number != null && number != 0.0f;
    }

    public static boolean asBoolean(Number number) {
        return DefaultTypeTransformation.castToBoolean(number);
    }

    public static boolean asBoolean(Object object) {
        return DefaultTypeTransformation.castToBoolean(object);
    }

    public static boolean asBoolean(Map map) {
        return map != null && !map.isEmpty();
    }

    public static boolean asBoolean(AtomicBoolean bool) {
        return bool != null && bool.get();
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

    public static Map asChecked(Map self, Class keyType, Class valueType) {
        return Collections.checkedMap(self, keyType, valueType);
    }

    public static NavigableMap asChecked(NavigableMap self, Class keyType, Class valueType) {
        return Collections.checkedNavigableMap(self, keyType, valueType);
    }

    public static SortedMap asChecked(SortedMap self, Class keyType, Class valueType) {
        return Collections.checkedSortedMap(self, keyType, valueType);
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

    /**
     * An unmodifiable copy of the map, in its order.
     */
    public static Map asImmutable(Map self) {
        return Collections.unmodifiableMap(new LinkedHashMap(self));
    }

    /**
     * An unmodifiable copy of the sorted map, sorted alike.
     */
    public static SortedMap asImmutable(SortedMap self) {
        TreeMap copy = new TreeMap(self.comparator());
        copy.putAll(self);
        return Collections.unmodifiableSortedMap(copy);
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

    /**
     * The throwable's stack trace as text.
     */
    public static String asString(Throwable self) {
        StringWriter text = new StringWriter();
        self.printStackTrace(new PrintWriter(text));
        return text.toString();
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

    public static Map asSynchronized(Map self) {
        return Collections.synchronizedMap(self);
    }

    public static NavigableMap asSynchronized(NavigableMap self) {
        return Collections.synchronizedNavigableMap(self);
    }

    public static SortedMap asSynchronized(SortedMap self) {
        return Collections.synchronizedSortedMap(self);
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

    /**
     * The closure as an implementation of an interface: each of its methods calls the closure.
     */
    public static Object asType(Closure self, Class type) {
        return asType((Object) self, type);
    }

    public static Object asType(Number self, Class type) {
        return asType((Object) self, type);
    }

    /**
     * The value coerced to the type by the shared coercion rule.
     */
    public static Object asType(Object self, Class type) {
        return DefaultTypeTransformation.castToType(self, type);
    }

    /**
     * The map as an implementation of an interface: each method calls the closure the map holds under its name.
     */
    public static Object asType(Map self, Class type) {
        return asType((Object) self, type);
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

    /**
     * An unmodifiable view of the map.
     */
    public static Map asUnmodifiable(Map self) {
        return Collections.unmodifiableMap(self);
    }

    public static SortedMap asUnmodifiable(NavigableMap self) {
        return Collections.unmodifiableNavigableMap(self);
    }

    public static SortedMap asUnmodifiable(SortedMap self) {
        return Collections.unmodifiableSortedMap(self);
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

    public static Number bitwiseNegate(Number self) {
        if (self instanceof BigInteger) {
            return ((BigInteger) self).not();
        }
        if (self instanceof Long) {
            return ~self.longValue();
        }
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return ~self.intValue();
        }
        throw new UnsupportedOperationException("Cannot negate the bits of " + self.getClass().getName());
    }

    /**
     * A copy of the bit set with its bits up to its length flipped.
     */
    public static BitSet bitwiseNegate(BitSet self) {
        BitSet result = (BitSet) self.clone();
        result.flip(0, result.length());
        return result;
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
        return elementsOf(chop(self.iterator(), truncate, chopSizes));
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

    /**
     * The value if it lies between the bounds, else the bound it passes.
     */
    public static Comparable clamp(Comparable self, Comparable min, Comparable max) {
        if (DefaultTypeTransformation.compareTo(self, min) < 0) {
            return min;
        }
        if (DefaultTypeTransformation.compareTo(self, max) > 0) {
            return max;
        }
        return self;
    }

    public static Comparable clamp(Comparable self, Range range) {
        return clamp(self, range.getFrom(), range.getTo());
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
        return elementsOf(collate(self.iterator(), size, step, keepRemainder));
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

    public static List collect(Map self, Closure transform) {
        List result = new ArrayList(self.size());
        for (Object entry : self.entrySet()) {
            result.add(callWithMapEntry(transform, (Map.Entry) entry));
        }
        return result;
    }

    public static List collect(Map self, BiFunction transform) {
        List result = new ArrayList(self.size());
        for (Object entry : self.entrySet()) {
            result.add(transform.apply(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue()));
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
            putCollectedEntry(collector, self.next());
        }
        return collector;
    }

    public static Map collectEntries(Iterable self, Map collector, Closure transform) {
        return collectEntries(self.iterator(), collector, transform);
    }

    public static Map collectEntries(Iterable self, Map collector, Function transform) {
        for (Object element : self) {
            putCollectedEntry(collector, transform.apply(element));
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
            putCollectedEntry(collector, function.apply(self.next()));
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

    /**
     * A new map of the entries the closure makes of each entry: a Map.Entry, a Map, a Tuple2 or a pair (list or
     * array) of key and value.
     */
    public static Map collectEntries(Map self, Closure transform) {
        return collectEntries(self, new LinkedHashMap(), transform);
    }

    public static Map collectEntries(Map self, Map collector, Closure transform) {
        for (Object entry : self.entrySet()) {
            putCollectedEntry(collector, callWithMapEntry(transform, (Map.Entry) entry));
        }
        return collector;
    }

    /**
     * A new map with each key and each value transformed by its function.
     */
    public static Map collectEntries(Map self, Function keyTransform, Function valueTransform) {
        return collectEntries(self, new LinkedHashMap(), keyTransform, valueTransform);
    }

    public static Map collectEntries(Map self, Map collector, Function keyTransform, Function valueTransform) {
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            collector.put(keyTransform.apply(entry.getKey()), valueTransform.apply(entry.getValue()));
        }
        return collector;
    }

    /**
     * A new map with each key transformed and the values kept.
     */
    public static Map collectKeys(Map self, Function keyTransform) {
        return collectKeys(self, new LinkedHashMap(), keyTransform);
    }

    public static Map collectKeys(Map self, Map collector, Function keyTransform) {
        return collectEntries(self, collector, keyTransform, Function.identity());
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

    /**
     * The collections the closure makes of each entry, joined into one list.
     */
    public static List collectMany(Map self, Closure projection) {
        return (List) collectMany(self, new ArrayList(), projection);
    }

    public static Collection collectMany(Map self, Collection collector, Closure projection) {
        for (Object entry : self.entrySet()) {
            collector.addAll(DefaultTypeTransformation.asCollection(callWithMapEntry(projection, (Map.Entry) entry)));
        }
        return collector;
    }

    public static Collection collectMany(Map self, Collection collector, BiFunction projection) {
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            collector.addAll(DefaultTypeTransformation.asCollection(projection.apply(entry.getKey(), entry.getValue())));
        }
        return collector;
    }

    public static List collectMany(Map self, BiFunction projection) {
        return (List) collectMany(self, new ArrayList(), projection);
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
                collector.add(collectNested(nested, emptyOfKind(nested), transform));
            } else {
                collector.add(callWithElement(transform, element));
            }
        }
        return collector;
    }

    /**
     * A new map with the keys kept and each value transformed.
     */
    public static Map collectValues(Map self, Map collector, Function valueTransform) {
        return collectEntries(self, collector, Function.identity(), valueTransform);
    }

    public static Map collectValues(Map self, Function valueTransform) {
        return collectValues(self, new LinkedHashMap(), valueTransform);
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
            putCollectedEntry(entries, function.apply(element));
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
        return elementsOf(combinationIterator(self));
    }

    /** The closure's results for every combination (see {@link #combinations(Iterable)}). */
    public static List combinations(Iterable self, Closure function) {
        return elementsOf(collecting(combinationIterator(self), function));
    }

    public static int compareTo(Character left, Character right) {
        return DefaultTypeTransformation.compareTo(left, right);
    }

    public static int compareTo(Character left, Number right) {
        return DefaultTypeTransformation.compareTo(left, right);
    }

    public static int compareTo(Number left, Character right) {
        return DefaultTypeTransformation.compareTo(left, right);
    }

    public static int compareTo(Number left, Number right) {
        return DefaultTypeTransformation.compareTo(left, right);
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

    /**
     * The start plus the number of entries the closure accepts (the start's type sets the result's).
     */
    public static Number count(Map self, Number start, Closure predicate) {
        Number count = start;
        for (Object entry : self.entrySet()) {
            if (DefaultTypeTransformation.castToBoolean(callWithMapEntry(predicate, (Map.Entry) entry))) {
                count = DefaultTypeTransformation.plus(count, 1);
            }
        }
        return count;
    }

    public static Number count(Map self, Closure predicate) {
        return count(self, 0, predicate);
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

    /**
     * How many entries give each value of the closure.
     */
    public static Map countBy(Map self, Closure classifier) {
        Map result = new LinkedHashMap();
        for (Object entry : self.entrySet()) {
            result.merge(callWithMapEntry(classifier, (Map.Entry) entry), 1, (a, b) -> (Integer) a + (Integer) b);
        }
        return result;
    }

    public static Map countBy(Map self, BiFunction classifier) {
        Map result = new LinkedHashMap();
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            result.merge(classifier.apply(entry.getKey(), entry.getValue()), 1, (a, b) -> (Integer) a + (Integer) b);
        }
        return result;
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

    public static Number div(Character left, Character right) {
        return DefaultTypeTransformation.div(characterCode(left), characterCode(right));
    }

    public static Number div(Character left, Number right) {
        return DefaultTypeTransformation.div(characterCode(left), right);
    }

    public static Number div(Number left, Character right) {
        return DefaultTypeTransformation.div(left, characterCode(right));
    }

    /**
     * Calls the closure with each number from this one down to the given one, by one.
     *
     * @throws IllegalArgumentException when the given number is greater than this one
     */
    public static void downto(Double self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(Float self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(Long self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(Number self, Number to, Closure closure) {
        if (DefaultTypeTransformation.compareTo(self, to) < 0) {
            throw new IllegalArgumentException("The argument (" + to + ") to downto() cannot be greater than the value ("
                    + self + ") it's called on.");
        }
        stepNumbers(self, to, -1, closure);
    }

    public static void downto(double self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(float self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(BigDecimal self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(BigInteger self, Number to, Closure closure) {
        downto((Number) self, to, closure);
    }

    public static void downto(long self, Number to, Closure closure) {
        downto((Number) self, to, closure);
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
        Collection result = emptyOfKind(self);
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

    /**
     * A new map without the first entries.
     */
    public static Map drop(Map self, int num) {
        Map result = newMapLike(self);
        int index = 0;
        for (Object e : self.entrySet()) {
            if (index++ >= num) {
                result.put(((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
            }
        }
        return result;
    }

    /** All but the last n elements, in a collection of self's kind. */
    public static Collection dropRight(Iterable self, int num) {
        Collection result = emptyOfKind(self);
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
        Collection result = emptyOfKind(self);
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

    /**
     * A new map of the entries from the first that the closure does not accept.
     */
    public static Map dropWhile(Map self, Closure condition) {
        return dropWhile(self, (BiPredicate) (k, v) -> DefaultTypeTransformation.castToBoolean(
                callWithMapEntry(condition, new AbstractMap.SimpleImmutableEntry(k, v))));
    }

    public static Map dropWhile(Map self, BiPredicate condition) {
        Map result = newMapLike(self);
        boolean dropping = true;
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            dropping = dropping && condition.test(entry.getKey(), entry.getValue());
            if (!dropping) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * The object's class, identity and fields as text: {@code <pkg.Type@1f2e x=1 name='a'>}.
     */
    public static String dump(Object self) {
        if (self == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("<").append(self.getClass().getName()).append('@')
                .append(Integer.toHexString(System.identityHashCode(self)));
        for (Class type = self.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !field.trySetAccessible()) {
                    continue;
                }
                try {
                    text.append(' ').append(field.getName()).append('=')
                            .append(DefaultTypeTransformation.inspect(field.get(self)));
                } catch (IllegalAccessException e) {
                    text.append(' ').append(field.getName()).append("=?");
                }
            }
        }
        return text.append('>').toString();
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

    /**
     * Calls the closure with each element of the object taken as a collection; returns the object.
     */
    public static Object each(Object self, Closure closure) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            callWithElement(closure, element);
        }
        return self;
    }

    public static Map each(Map self, Closure closure) {
        for (Object entry : self.entrySet()) {
            callWithMapEntry(closure, (Map.Entry) entry);
        }
        return self;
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

    /**
     * Calls the closure with each element and its index; returns the object.
     */
    public static Object eachWithIndex(Object self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.asCollection(self).iterator(), closure);
        return self;
    }

    /**
     * Calls the closure with each entry and its index, with key, value and index when it takes three
     * parameters, or with the entry alone when it takes one; returns the map.
     */
    public static Map eachWithIndex(Map self, Closure closure) {
        int index = 0;
        int parameters = closure.getMaximumNumberOfParameters();
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (parameters == 3) {
                closure.call(entry.getKey(), entry.getValue(), index++);
            } else if (parameters == 2) {
                closure.call(entry, index++);
            } else {
                closure.call(entry);
            }
        }
        return self;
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
        return self.size() == other.size() && setHoldsAll(other, self) && setHoldsAll(self, other);
    }

    /**
     * Whether the maps hold the same keys with equal values, numbers equal by value.
     */
    public static boolean equals(Map self, Map other) {
        return DefaultTypeTransformation.compareEqual(self, other);
    }

    /**
     * Equality in which 0.0 and -0.0 are the same.
     */
    public static boolean equalsIgnoreZeroSign(Double self, Object other) {
        if (!(other instanceof Double)) {
            return false;
        }
        return self.equals(other) || (self == 0.0d && (Double) other == 0.0d);
    }

    public static boolean equalsIgnoreZeroSign(Float self, Object other) {
        if (!(other instanceof Float)) {
            return false;
        }
        return self.equals(other) || (self == 0.0f && (Float) other == 0.0f);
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

    /**
     * Whether every element of the object, taken as a collection, is true.
     */
    public static boolean every(Object self) {
        for (Object element : lazilyOf(self)) {
            if (!DefaultTypeTransformation.castToBoolean(element)) {
                return false;
            }
        }
        return true;
    }

    public static boolean every(Object self, Closure predicate) {
        for (Object element : lazilyOf(self)) {
            if (!DefaultTypeTransformation.castToBoolean(callWithElement(predicate, element))) {
                return false;
            }
        }
        return true;
    }

    public static boolean every(Map self, Closure predicate) {
        for (Object entry : self.entrySet()) {
            if (!DefaultTypeTransformation.castToBoolean(callWithMapEntry(predicate, (Map.Entry) entry))) {
                return false;
            }
        }
        return true;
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

    /**
     * The first element that is true, or null.
     */
    public static Object find(Object self) {
        for (Object element : lazilyOf(self)) {
            if (DefaultTypeTransformation.castToBoolean(element)) {
                return element;
            }
        }
        return null;
    }

    public static Object find(Object self, Closure predicate) {
        for (Object element : lazilyOf(self)) {
            if (DefaultTypeTransformation.castToBoolean(callWithElement(predicate, element))) {
                return element;
            }
        }
        return null;
    }

    public static Map.Entry find(Map self, Closure predicate) {
        for (Object entry : self.entrySet()) {
            if (DefaultTypeTransformation.castToBoolean(callWithMapEntry(predicate, (Map.Entry) entry))) {
                return (Map.Entry) entry;
            }
        }
        return null;
    }

    /** The elements that are true by the truth rule, in a collection of self's kind. */
    public static Collection findAll(Collection self) {
        return addMatching(emptyOfKind(self), self.iterator(), DefaultTypeTransformation::castToBoolean);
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
        return addMatching(emptyOfKind(self), self.iterator(), asElementPredicate(predicate));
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
        return (Set) addMatching(emptyOfKind(self), self.iterator(), predicate);
    }

    public static List findAll(Iterable self, BiPredicate predicate, Object argument) {
        return findAll(self, element -> predicate.test(element, argument));
    }

    public static Set findAll(Set self, BiPredicate predicate, Object argument) {
        return findAll(self, element -> predicate.test(element, argument));
    }

    /**
     * The elements that are true.
     */
    public static List findAll(Object self) {
        List result = new ArrayList();
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (DefaultTypeTransformation.castToBoolean(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static List findAll(Object self, Closure predicate) {
        List result = new ArrayList();
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (DefaultTypeTransformation.castToBoolean(callWithElement(predicate, element))) {
                result.add(element);
            }
        }
        return result;
    }

    public static Map findAll(Map self, Closure predicate) {
        return findAll(self, (BiPredicate) (k, v) -> DefaultTypeTransformation.castToBoolean(
                callWithMapEntry(predicate, new AbstractMap.SimpleImmutableEntry(k, v))));
    }

    public static Map findAll(Map self, BiPredicate predicate) {
        Map result = newMapLike(self);
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (predicate.test(entry.getKey(), entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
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

    /**
     * The index of the first element the closure accepts, or -1.
     */
    public static int findIndexOf(Object self, Closure predicate) {
        return findIndexOf(self, 0, predicate);
    }

    public static int findIndexOf(Object self, int startIndex, Closure predicate) {
        int index = 0;
        for (Object element : lazilyOf(self)) {
            if (index >= startIndex && DefaultTypeTransformation.castToBoolean(callWithElement(predicate, element))) {
                return index;
            }
            index++;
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
        return elementsOf(findIndexValues(self.iterator(), startIndex, condition));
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

    /**
     * The indexes, from the start index on, of the elements the closure accepts.
     */
    public static List findIndexValues(Object self, Number startIndex, Closure predicate) {
        List result = new ArrayList();
        int index = 0;
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (index >= startIndex.intValue()
                    && DefaultTypeTransformation.castToBoolean(callWithElement(predicate, element))) {
                result.add(index);
            }
            index++;
        }
        return result;
    }

    public static List findIndexValues(Object self, Closure predicate) {
        return findIndexValues(self, 0, predicate);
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

    /**
     * The index of the last element the closure accepts, or -1.
     */
    public static int findLastIndexOf(Object self, Closure predicate) {
        return findLastIndexOf(self, 0, predicate);
    }

    public static int findLastIndexOf(Object self, int startIndex, Closure predicate) {
        List<Number> found = findIndexValues(self, startIndex, predicate);
        return found.isEmpty() ? -1 : found.get(found.size() - 1).intValue();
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

    /**
     * The first element that is not null, or null.
     */
    public static Object findResult(Object self) {
        return findResult(self, (Object) null);
    }

    /**
     * The first element that is not null, or the default.
     */
    public static Object findResult(Object self, Object defaultResult) {
        for (Object element : lazilyOf(self)) {
            if (element != null) {
                return element;
            }
        }
        return defaultResult;
    }

    /**
     * The first result of the closure that is not null, or the default.
     */
    public static Object findResult(Object self, Object defaultResult, Closure transform) {
        for (Object element : lazilyOf(self)) {
            Object result = callWithElement(transform, element);
            if (result != null) {
                return result;
            }
        }
        return defaultResult;
    }

    public static Object findResult(Object self, Closure transform) {
        return findResult(self, null, transform);
    }

    public static Object findResult(Map self, Object defaultResult, Closure transform) {
        for (Object entry : self.entrySet()) {
            Object result = callWithMapEntry(transform, (Map.Entry) entry);
            if (result != null) {
                return result;
            }
        }
        return defaultResult;
    }

    public static Object findResult(Map self, Closure transform) {
        return findResult(self, null, transform);
    }

    /** The non-null elements. */
    public static Collection findResults(Iterable self) {
        return findResults(self.iterator());
    }

    public static Collection findResults(Iterator self) {
        return elementsOf(findingResults(self));
    }

    /** The non-null results of the closure. */
    public static Collection findResults(Iterable self, Closure filteringTransform) {
        return findResults(self.iterator(), filteringTransform);
    }

    public static Collection findResults(Iterator self, Closure filteringTransform) {
        return elementsOf(findingResults(self, filteringTransform));
    }

    /**
     * The results of the closure that are not null.
     */
    public static Collection findResults(Map self, Closure transform) {
        List result = new ArrayList();
        for (Object entry : self.entrySet()) {
            Object value = callWithMapEntry(transform, (Map.Entry) entry);
            if (value != null) {
                result.add(value);
            }
        }
        return result;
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
        Collection result = emptyOfKind(self);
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

    /**
     * The optional's value as a list of one, or an empty list.
     */
    public static Collection flatten(Optional self) {
        return self.isPresent() ? new ArrayList(Collections.singletonList(self.get())) : new ArrayList();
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

    /**
     * The value of the key; when the map has no such key, the default, put into the map.
     */
    public static Object get(Map self, Object key, Object defaultValue) {
        if (!self.containsKey(key)) {
            self.put(key, defaultValue);
        }
        return self.get(key);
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
            } else if (index instanceof Collection) {
                result.addAll(getAt(self, (Collection) index));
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
        return (List) emptyOfKind(self);
    }

    /**
     * The items at the indexes of the range, in a list of self's kind: negative ends count from the end, a range
     * written from a higher to a lower index gives them reversed; outside the list throws IndexOutOfBoundsException.
     */
    public static List getAt(List self, Range range) {
        List result = (List) emptyOfKind(self);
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

    /**
     * The value of the named property.
     */
    public static Object getAt(Object self, String property) {
        if (self instanceof GroovyObject) {
            return ((GroovyObject) self).getProperty(property);
        }
        return MetaClass.forObject(self).getProperty(self, property);
    }

    /**
     * The bits at the indexes of the range, in the range's order, as a new bit set.
     */
    public static BitSet getAt(BitSet self, IntRange range) {
        BitSet result = new BitSet();
        int i = 0;
        for (Integer index : range) {
            result.set(i++, self.get(index));
        }
        return result;
    }

    public static boolean getAt(BitSet self, int index) {
        return self.get(index);
    }

    public static Object getAt(Map self, Object key) {
        return self.get(key);
    }

    public static Object getAt(Map self, String key) {
        return self.get(key);
    }

    /**
     * The documentation comment kept on the element, or null.
     */
    public static Groovydoc getGroovydoc(AnnotatedElement holder) {
        return holder.getAnnotation(Groovydoc.class);
    }

    /** The range 0..<size. */
    public static IntRange getIndices(Collection self) {
        return new IntRange(false, 0, self.size());
    }

    /**
     * Where the class was loaded from, or null when that is not known.
     */
    public static URL getLocation(Class self) {
        CodeSource source = self.getProtectionDomain().getCodeSource();
        return source == null ? null : source.getLocation();
    }

    public static MetaClass getMetaClass(Class c) {
        return MetaClass.forClass(c);
    }

    public static MetaClass getMetaClass(Object obj) {
        return MetaClass.forObject(obj);
    }

    public static MetaClass getMetaClass(GroovyObject obj) {
        return obj.getMetaClass();
    }

    /**
     * The object's readable properties as name-value entries, by name.
     */
    public static List getMetaPropertyValues(Object self) {
        List result = new ArrayList();
        for (MetaProperty property : MetaClass.forObject(self).getProperties()) {
            if (property.isReadable()) {
                result.add(new AbstractMap.SimpleImmutableEntry(property.getName(), property.getProperty(self)));
            }
        }
        return result;
    }

    /**
     * The object's readable properties as a map of name to value, by name.
     */
    public static Map getProperties(Object self) {
        Map result = new LinkedHashMap();
        for (Object entry : getMetaPropertyValues(self)) {
            result.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        return result;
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

    /**
     * The entries grouped by the first closure, each group grouped by the next one, and so on.
     */
    public static Map groupBy(Map self, Object[] closures) {
        if (closures.length == 0) {
            return newMapLike(self, self);
        }
        Map first = groupBy(self, (Closure) closures[0]);
        if (closures.length == 1) {
            return first;
        }
        Object[] rest = Arrays.copyOfRange(closures, 1, closures.length);
        for (Object e : first.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            entry.setValue(groupBy((Map) entry.getValue(), rest));
        }
        return first;
    }

    /**
     * The entries grouped, as maps, under the value the closure gives them.
     */
    public static Map groupBy(Map self, Closure classifier) {
        return groupBy(self, (BiFunction) (k, v) -> callWithMapEntry(classifier, new AbstractMap.SimpleImmutableEntry(k, v)));
    }

    public static Map groupBy(Map self, List closures) {
        return groupBy(self, closures.toArray());
    }

    public static Map groupBy(Map self, BiFunction classifier) {
        Map result = new LinkedHashMap();
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            Object group = classifier.apply(entry.getKey(), entry.getValue());
            ((Map) result.computeIfAbsent(group, k -> newMapLike(self))).put(entry.getKey(), entry.getValue());
        }
        return result;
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

    /**
     * The keys grouped under each element of their values: {@code [a:[1, 2], b:[2]]} gives {@code [1:[a], 2:[a, b]]}.
     */
    public static Map groupByMany(Map self) {
        Map result = new LinkedHashMap();
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            Object groups = entry.getValue();
            boolean many = groups instanceof Iterable || (groups != null && groups.getClass().isArray());
            for (Object group : many ? DefaultTypeTransformation.asCollection(groups) : Collections.singletonList(groups)) {
                ((List) result.computeIfAbsent(group, k -> new ArrayList())).add(entry.getKey());
            }
        }
        return result;
    }

    /** Runs of consecutive equal elements (numbers by value across types), as lists. */
    public static List groupConsecutive(Iterable self) {
        return elementsOf(groupConsecutive(self.iterator()));
    }

    public static Iterator groupConsecutive(Iterator self) {
        return groupConsecutive(self, (BiPredicate) DefaultTypeTransformation::compareEqual);
    }

    /** Runs of consecutive elements, each element joining its run while the predicate holds for the one before it and itself. */
    public static List groupConsecutive(Iterable self, BiPredicate sameGroup) {
        return elementsOf(groupConsecutive(self.iterator(), sameGroup));
    }

    /** Runs of consecutive elements for which the function gives equal keys. */
    public static List groupConsecutive(Iterable self, Function keyFunction) {
        return elementsOf(groupConsecutive(self.iterator(), keyFunction));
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

    /**
     * The entries grouped, as lists, under the value the closure gives them.
     */
    public static Map groupEntriesBy(Map self, Closure classifier) {
        Map result = new LinkedHashMap();
        for (Object entry : self.entrySet()) {
            ((List) result.computeIfAbsent(callWithMapEntry(classifier, (Map.Entry) entry), k -> new ArrayList())).add(entry);
        }
        return result;
    }

    /**
     * The named property of the object, or null when it has none.
     */
    public static MetaProperty hasProperty(Object self, String name) {
        return MetaClass.forObject(self).getMetaProperty(name);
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
     * Calls the closure with the object as its argument and delegate; returns what it returns.
     */
    public static Object identity(Object self, Closure closure) {
        return callDelegatingTo(self, closure);
    }

    public static Boolean implies(Boolean left, Boolean right) {
        return !left || DefaultTypeTransformation.castToBoolean(right);
    }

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

    /**
     * Folds the elements: the closure gets the value so far and the next element.
     */
    public static Object inject(Object self, Object initialValue, Closure closure) {
        Object value = initialValue;
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            value = closure.call(value, element);
        }
        return value;
    }

    public static Object inject(Object self, Object initialValue, BiFunction function) {
        Object value = initialValue;
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            value = function.apply(value, element);
        }
        return value;
    }

    /**
     * Folds the elements, starting from the first one.
     *
     * @throws NoSuchElementException when there are no elements
     */
    public static Object inject(Object self, Closure closure) {
        return inject(self, (BinaryOperator) (a, b) -> closure.call(a, b));
    }

    public static Object inject(Object self, BinaryOperator function) {
        Iterator elements = DefaultTypeTransformation.asCollection(self).iterator();
        if (!elements.hasNext()) {
            throw new NoSuchElementException("Cannot call inject() on an empty collection without an initial value");
        }
        Object value = elements.next();
        while (elements.hasNext()) {
            value = function.apply(value, elements.next());
        }
        return value;
    }

    /**
     * Folds the entries: the closure gets the value so far and the entry, or the key and value when it takes three
     * parameters.
     */
    public static Object inject(Map self, Object initialValue, Closure closure) {
        List steps = injectAll(self, initialValue, closure);
        return steps.isEmpty() ? initialValue : steps.get(steps.size() - 1);
    }

    public static Object inject(Map self, Object initialValue, BiFunction function) {
        Object value = initialValue;
        for (Object entry : self.entrySet()) {
            value = function.apply(value, entry);
        }
        return value;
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

    /**
     * Each value that folding the entries goes through, as inject computes them.
     */
    public static List injectAll(Map self, Object initialValue, Closure closure) {
        boolean keyAndValue = closure.getMaximumNumberOfParameters() == 3;
        return injectAll(self, initialValue, (BiFunction) (value, e) -> keyAndValue
                ? closure.call(value, ((Map.Entry) e).getKey(), ((Map.Entry) e).getValue())
                : closure.call(value, e));
    }

    public static List injectAll(Map self, Object initialValue, BiFunction function) {
        List result = new ArrayList();
        Object value = initialValue;
        for (Object entry : self.entrySet()) {
            value = function.apply(value, entry);
            result.add(value);
        }
        return result;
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

    public static String inspect(Object self) {
        return DefaultTypeTransformation.inspect(self);
    }

    public static Number intdiv(Character left, Character right) {
        return DefaultTypeTransformation.intdiv(characterCode(left), characterCode(right));
    }

    public static Number intdiv(Character left, Number right) {
        return DefaultTypeTransformation.intdiv(characterCode(left), right);
    }

    public static Number intdiv(Number left, Character right) {
        return DefaultTypeTransformation.intdiv(left, characterCode(right));
    }

    public static Number intdiv(Number left, Number right) {
        return DefaultTypeTransformation.intdiv(left, right);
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

    /**
     * A new map of the entries that both maps hold with equal values.
     */
    public static Map intersect(Map left, Map right) {
        Map result = newMapLike(left);
        for (Object e : left.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (right.containsKey(entry.getKey())
                    && DefaultTypeTransformation.compareEqual(entry.getValue(), right.get(entry.getKey()))) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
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

    public static boolean isLetter(Character self) {
        return Character.isLetter(self);
    }

    public static boolean isLetterOrDigit(Character self) {
        return Character.isLetterOrDigit(self);
    }

    public static boolean isLowerCase(Character self) {
        return Character.isLowerCase(self);
    }

    public static boolean isNotCase(Class caseValue, Object switchValue) {
        return !DefaultTypeTransformation.isCase(caseValue, switchValue);
    }

    public static boolean isNotCase(Number caseValue, Number switchValue) {
        return !DefaultTypeTransformation.isCase(caseValue, switchValue);
    }

    public static boolean isNotCase(Object caseValue, Object switchValue) {
        return !DefaultTypeTransformation.isCase(caseValue, switchValue);
    }

    public static boolean isNotCase(Closure caseValue, Object switchValue) {
        return !DefaultTypeTransformation.isCase(caseValue, switchValue);
    }

    public static boolean isNotCase(Map caseValue, Object switchValue) {
        return !DefaultTypeTransformation.isCase(caseValue, switchValue);
    }

    public static boolean isNotCase(Collection self, Object value) {
        return !DefaultTypeTransformation.isCase(self, value);
    }

    /**
     * Whether the keys stand in ascending order.
     */
    public static boolean isSorted(Map self) {
        return isSorted(self, (Comparator) (a, b) -> DefaultTypeTransformation.compareTo(
                ((Map.Entry) a).getKey(), ((Map.Entry) b).getKey()));
    }

    /**
     * Whether the entries stand in the comparator's order.
     */
    public static boolean isSorted(Map self, Comparator comparator) {
        Object previous = null;
        boolean first = true;
        for (Object entry : self.entrySet()) {
            if (!first && comparator.compare(previous, entry) > 0) {
                return false;
            }
            previous = entry;
            first = false;
        }
        return true;
    }

    /**
     * Whether the entries stand in the order of the values the function gives them.
     */
    public static boolean isSorted(Map self, Function keyExtractor) {
        return isSorted(self, (Comparator) (a, b) -> DefaultTypeTransformation.compareTo(
                keyExtractor.apply(a), keyExtractor.apply(b)));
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

    public static boolean isUpperCase(Character self) {
        return Character.isUpperCase(self);
    }

    public static boolean isWhitespace(Character self) {
        return Character.isWhitespace(self);
    }

    /**
     * An iterator over the object taken as a collection; an iterator is returned as it is.
     */
    public static Iterator iterator(Object self) {
        if (self instanceof Iterator) {
            return (Iterator) self;
        }
        if (self instanceof Iterable) {
            return ((Iterable) self).iterator();
        }
        if (self instanceof BaseStream) {
            return ((BaseStream) self).iterator();
        }
        if (self instanceof Enumeration) {
            return ((Enumeration) self).asIterator();
        }
        return DefaultTypeTransformation.asCollection(self).iterator();
    }

    public static Iterator iterator(Map self) {
        return self.entrySet().iterator();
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

    /**
     * The greatest entry: by the value a one-parameter closure gives each entry, or by a two-parameter comparator.
     */
    public static Map.Entry max(Map self, Closure closure) {
        Comparator comparator = mapEntryComparator(closure);
        Map.Entry result = null;
        for (Object entry : self.entrySet()) {
            if (result == null || comparator.compare(entry, result) > 0) {
                result = (Map.Entry) entry;
            }
        }
        return result;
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

    /**
     * Calls the closure with the class's meta-class as argument and delegate (to add methods to); returns the
     * meta-class.
     */
    public static MetaClass metaClass(Class self, Closure closure) {
        MetaClass metaClass = MetaClass.forClass(self);
        callDelegatingTo(metaClass, closure);
        return metaClass;
    }

    /**
     * Gives the object a meta-class of its own, unless it has one, and calls the closure with it as argument and
     * delegate; returns the meta-class.
     */
    public static MetaClass metaClass(Object self, Closure closure) {
        MetaClass metaClass = MetaClass.forObject(self);
        if (metaClass == MetaClass.forClass(self.getClass())) {
            metaClass = new MetaClass(self.getClass());
            MetaClass.setForObject(self, metaClass);
        }
        callDelegatingTo(metaClass, closure);
        return metaClass;
    }

    public static Map.Entry min(Map self, Closure closure) {
        Comparator comparator = mapEntryComparator(closure);
        Map.Entry result = null;
        for (Object entry : self.entrySet()) {
            if (result == null || comparator.compare(entry, result) < 0) {
                result = (Map.Entry) entry;
            }
        }
        return result;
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

    public static Number minus(Character left, Character right) {
        return DefaultTypeTransformation.minus(characterCode(left), characterCode(right));
    }

    public static Number minus(Character left, Number right) {
        return DefaultTypeTransformation.minus(characterCode(left), right);
    }

    public static Number minus(Number left, Character right) {
        return DefaultTypeTransformation.minus(left, characterCode(right));
    }

    /**
     * A new map of the entries of this map that the other does not hold with an equal value.
     */
    public static Map minus(Map self, Map removeMe) {
        Map result = newMapLike(self, self);
        for (Object e : removeMe.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (result.containsKey(entry.getKey())
                    && DefaultTypeTransformation.compareEqual(result.get(entry.getKey()), entry.getValue())) {
                result.remove(entry.getKey());
            }
        }
        return result;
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

    /**
     * Mixes the class into this one: see {@link MetaClass#mixin(Class...)}.
     */
    public static void mixin(Class self, Class categoryClass) {
        mixin(MetaClass.forClass(self), categoryClass);
    }

    public static void mixin(Class self, Class[] categoryClass) {
        mixin(MetaClass.forClass(self), categoryClass);
    }

    public static void mixin(Class self, List categoryClasses) {
        mixin(MetaClass.forClass(self), categoryClasses);
    }

    public static void mixin(MetaClass self, Class categoryClass) {
        self.mixin(categoryClass);
    }

    public static void mixin(MetaClass self, Class[] categoryClass) {
        self.mixin(categoryClass);
    }

    public static void mixin(MetaClass self, List categoryClasses) {
        self.mixin((Class[]) categoryClasses.toArray(new Class[0]));
    }

    public static Number mod(Number left, Number right) {
        return DefaultTypeTransformation.mod(left, right);
    }

    public static Number multiply(Character left, Character right) {
        return DefaultTypeTransformation.multiply(characterCode(left), characterCode(right));
    }

    public static Number multiply(Character left, Number right) {
        return DefaultTypeTransformation.multiply(characterCode(left), right);
    }

    public static Number multiply(Number left, Character right) {
        return DefaultTypeTransformation.multiply(left, characterCode(right));
    }

    public static Number multiply(BigDecimal left, Double right) {
        return DefaultTypeTransformation.multiply(left, right);
    }

    public static Number multiply(BigDecimal left, BigInteger right) {
        return DefaultTypeTransformation.multiply(left, right);
    }

    /** The elements repeated the given number of times, as a new collection of the receiver's kind. */
    public static Collection multiply(Iterable self, Number factor) {
        return repeatedInto(emptyOfKind(self), self, factor.intValue());
    }

    public static List multiply(List self, Number factor) {
        return (List) repeatedInto(new ArrayList(), self, factor.intValue());
    }

    /**
     * A new instance made by the class's constructor without parameters.
     */
    public static Object newInstance(Class c) {
        return newInstance(c, new Object[0]);
    }

    /**
     * A new instance made by the class's public constructor that accepts the arguments.
     *
     * @throws IllegalArgumentException when no constructor accepts them
     */
    public static Object newInstance(Class c, Object[] args) {
        Object[] arguments = args == null ? new Object[0] : args;
        for (Constructor constructor : c.getConstructors()) {
            Class[] types = constructor.getParameterTypes();
            if (types.length != arguments.length) {
                continue;
            }
            boolean accepts = true;
            for (int i = 0; i < types.length && accepts; i++) {
                accepts = arguments[i] == null ? !types[i].isPrimitive()
                        : DefaultTypeTransformation.boxedType(types[i]).isInstance(arguments[i]);
            }
            if (accepts) {
                try {
                    return constructor.newInstance(arguments);
                } catch (InvocationTargetException e) {
                    throw reflectionCause(e);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot create " + c.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + c.getName() + " accepts " + Arrays.toString(arguments));
    }

    public static Character next(Character self) {
        return (char) (self + 1);
    }

    public static Number next(Number self) {
        return keepFloat(self, DefaultTypeTransformation.plus(self, 1));
    }

    /**
     * Compares numbers by value, whatever their types, and other values by their natural order.
     */
    public static int numberAwareCompareTo(Comparable self, Comparable other) {
        return DefaultTypeTransformation.compareTo(self, other);
    }

    public static Boolean or(Boolean left, Boolean right) {
        return left || DefaultTypeTransformation.castToBoolean(right);
    }

    public static Number or(Number left, Number right) {
        return numberBitwise(left, right, '|');
    }

    public static BitSet or(BitSet left, BitSet right) {
        BitSet result = (BitSet) left.clone();
        result.or(right);
        return result;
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
            result.add(callWithElement(closure, permutation));
        }
        return result;
    }

    public static Number plus(Character left, Character right) {
        return DefaultTypeTransformation.plus(characterCode(left), characterCode(right));
    }

    public static Number plus(Character left, Number right) {
        return DefaultTypeTransformation.plus(characterCode(left), right);
    }

    public static Number plus(Number left, Character right) {
        return DefaultTypeTransformation.plus(left, characterCode(right));
    }

    public static String plus(Map left, String right) {
        return DefaultTypeTransformation.toString(left) + right;
    }

    public static String plus(Map left, GString right) {
        return DefaultTypeTransformation.toString(left) + right;
    }

    /**
     * A new map of this map's entries and the Map.Entry elements of the collection.
     */
    public static Map plus(Map self, Collection entries) {
        return putAll(newMapLike(self, self), entries);
    }

    /**
     * A new map of both maps' entries; the right one's values win.
     */
    public static Map plus(Map left, Map right) {
        Map result = newMapLike(left, left);
        result.putAll(right);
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

    public static void print(Object self, Object value) {
        System.out.print(DefaultTypeTransformation.toString(value));
    }

    /**
     * Prints the object to the writer.
     */
    public static void print(Object self, PrintWriter out) {
        out.print(DefaultTypeTransformation.toString(self));
    }

    public static void print(Closure self, Object value) {
        System.out.print(DefaultTypeTransformation.toString(value));
    }

    public static void print(PrintStream self, Object value) {
        self.print(DefaultTypeTransformation.toString(value));
    }

    public static void print(PrintWriter self, Object value) {
        self.print(DefaultTypeTransformation.toString(value));
    }

    /**
     * Prints the arguments formatted; an array argument gives its elements.
     */
    public static void printf(Object self, String format, Object arg) {
        System.out.print(sprintf(self, format, arg));
    }

    public static void printf(Object self, String format, Object[] values) {
        System.out.print(sprintf(self, format, values));
    }

    public static void printf(Closure self, String format, Object value) {
        System.out.print(sprintf(self, format, value));
    }

    public static void printf(Closure self, String format, Object[] values) {
        System.out.print(sprintf(self, format, values));
    }

    public static void println(Object self) {
        System.out.println();
    }

    public static void println(Object self, Object value) {
        System.out.println(DefaultTypeTransformation.toString(value));
    }

    /**
     * Prints the object and a line end to the writer.
     */
    public static void println(Object self, PrintWriter out) {
        out.println(DefaultTypeTransformation.toString(self));
    }

    public static void println(Closure self) {
        System.out.println();
    }

    public static void println(Closure self, Object value) {
        System.out.println(DefaultTypeTransformation.toString(value));
    }

    public static void println(PrintStream self, Object value) {
        self.println(DefaultTypeTransformation.toString(value));
    }

    public static void println(PrintWriter self, Object value) {
        self.println(DefaultTypeTransformation.toString(value));
    }

    /** Puts the value at the front of the list, as a stack does; always true. */
    public static boolean push(List self, Object value) {
        self.add(0, value);
        return true;
    }

    /**
     * Puts the collection's Map.Entry elements into the map; returns the map.
     */
    public static Map putAll(Map self, Collection entries) {
        for (Object entry : entries) {
            if (!(entry instanceof Map.Entry)) {
                throw new IllegalArgumentException("Not a Map.Entry: " + DefaultTypeTransformation.inspect(entry));
            }
            self.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        return self;
    }

    /**
     * Sets the named property.
     */
    public static void putAt(Object self, String property, Object newValue) {
        if (self instanceof GroovyObject) {
            ((GroovyObject) self).setProperty(property, newValue);
        } else {
            MetaClass.forObject(self).setProperty(self, property, newValue);
        }
    }

    /**
     * Sets the bits at the indexes of the range.
     */
    public static void putAt(BitSet self, IntRange range, boolean value) {
        for (Integer index : range) {
            self.set(index, value);
        }
    }

    public static void putAt(BitSet self, int index, boolean value) {
        self.set(index, value);
    }

    public static Object putAt(Map self, Object key, Object value) {
        self.put(key, value);
        return value;
    }

    public static Object putAt(Map self, String key, Object value) {
        self.put(key, value);
        return value;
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
        Iterator valueIterator = new ArrayList(values).iterator();
        for (Object index : positions) {
            putAt(self, ((Number) index).intValue(), valueIterator.next());
        }
    }

    public static Number remainder(Number left, Number right) {
        return DefaultTypeTransformation.remainder(left, right);
    }

    /**
     * Removes the entries the closure accepts; tells whether any was removed.
     */
    public static boolean removeAll(Map self, Closure condition) {
        boolean removed = false;
        for (Iterator entries = self.entrySet().iterator(); entries.hasNext(); ) {
            if (DefaultTypeTransformation.castToBoolean(callWithMapEntry(condition, (Map.Entry) entries.next()))) {
                entries.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Removes every element equal to one of the values; whether any was removed. */
    public static boolean removeAll(Collection self, Object[] items) {
        List values = new ArrayList(items.length);
        Collections.addAll(values, items);
        return removeWhere(self, element -> containsSame(values, element, DefaultTypeTransformation::compareEqual));
    }

    /** Removes every element for which the closure is true; whether any was removed. */
    public static boolean removeAll(Collection self, Closure condition) {
        return removeWhere(self, asElementPredicate(condition));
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

    /**
     * The methods of this name the object has: see {@link MetaClass#respondsTo(Object, String)}.
     */
    public static List respondsTo(Object self, String name) {
        return MetaClass.forObject(self).respondsTo(self, name);
    }

    /**
     * The methods of this name that accept arguments of the types (Classes, or values standing for their class).
     */
    public static List respondsTo(Object self, String name, Object[] argTypes) {
        return MetaClass.forObject(self).respondsTo(self, name, argTypes);
    }

    /**
     * Keeps only the entries the closure accepts; tells whether any was removed.
     */
    public static boolean retainAll(Map self, Closure condition) {
        boolean removed = false;
        for (Iterator entries = self.entrySet().iterator(); entries.hasNext(); ) {
            if (!DefaultTypeTransformation.castToBoolean(callWithMapEntry(condition, (Map.Entry) entries.next()))) {
                entries.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Removes every element equal to none of the values; whether any was removed. */
    public static boolean retainAll(Collection self, Object[] items) {
        List values = new ArrayList(items.length);
        Collections.addAll(values, items);
        return removeWhere(self, element -> !containsSame(values, element, DefaultTypeTransformation::compareEqual));
    }

    /** Removes every element for which the closure is false; whether any was removed. */
    public static boolean retainAll(Collection self, Closure condition) {
        return removeWhere(self, asElementPredicate(condition).negate());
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

    /**
     * Calls the closure with the entries from the last to the first; returns the map.
     */
    public static Map reverseEach(Map self, Closure closure) {
        List entries = new ArrayList(self.entrySet());
        for (int i = entries.size() - 1; i >= 0; i--) {
            callWithMapEntry(closure, (Map.Entry) entries.get(i));
        }
        return self;
    }

    public static List reverseEach(List self, Closure closure) {
        ListIterator it = self.listIterator(self.size());
        while (it.hasPrevious()) {
            callWithElement(closure, it.previous());
        }
        return self;
    }

    public static NavigableSet reverseEach(NavigableSet self, Closure closure) {
        Iterator it = self.descendingIterator();
        while (it.hasNext()) {
            callWithElement(closure, it.next());
        }
        return self;
    }

    public static Number rightShift(Number self, Number operand) {
        if (self instanceof BigInteger) {
            return ((BigInteger) self).shiftRight(operand.intValue());
        }
        if (self instanceof Long) {
            return self.longValue() >> operand.intValue();
        }
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return self.intValue() >> operand.intValue();
        }
        throw new UnsupportedOperationException("Cannot shift the bits of " + self.getClass().getName());
    }

    /**
     * A new bit set with each bit moved down by the distance.
     */
    public static BitSet rightShift(BitSet self, Number distance) {
        int shift = distance.intValue();
        if (shift < 0) {
            throw new IllegalArgumentException("Cannot shift by a negative distance: " + shift);
        }
        BitSet result = new BitSet();
        for (int i = self.nextSetBit(shift); i >= 0; i = self.nextSetBit(i + 1)) {
            result.set(i - shift);
        }
        return result;
    }

    public static Number rightShiftUnsigned(Number self, Number operand) {
        if (self instanceof Long) {
            return self.longValue() >>> operand.intValue();
        }
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return self.intValue() >>> operand.intValue();
        }
        throw new UnsupportedOperationException("Cannot shift the bits of " + self.getClass().getName() + " unsigned");
    }

    /**
     * A bit set has no sign: the same as {@link #rightShift(BitSet, Number)}.
     */
    public static BitSet rightShiftUnsigned(BitSet self, Number distance) {
        return rightShift(self, distance);
    }

    public static long round(Double number) {
        return Math.round(number);
    }

    /**
     * The number rounded half up to the decimal places.
     */
    public static double round(Double number, int precision) {
        if (number.isNaN() || number.isInfinite()) {
            return number;
        }
        return BigDecimal.valueOf(number).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    public static int round(Float number) {
        return Math.round(number);
    }

    public static float round(Float number, int precision) {
        return (float) round(Double.valueOf(number.toString()), precision);
    }

    public static BigDecimal round(BigDecimal number) {
        return round(number, 0);
    }

    public static BigDecimal round(BigDecimal number, int precision) {
        return number.setScale(precision, RoundingMode.HALF_UP);
    }

    /**
     * Runs the closure once, after the delay in milliseconds; returns the scheduled task.
     */
    public static TimerTask runAfter(Timer timer, int delay, Closure closure) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                closure.call();
            }
        };
        timer.schedule(task, delay);
        return task;
    }

    public static void setMetaClass(Class self, MetaClass metaClass) {
        MetaClass.setForClass(self, metaClass);
    }

    public static void setMetaClass(Object self, MetaClass metaClass) {
        MetaClass.setForObject(self, metaClass);
    }

    public static void setMetaClass(GroovyObject self, MetaClass metaClass) {
        self.setMetaClass(metaClass);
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

    /**
     * A new map of the entries sorted by key.
     */
    public static Map sort(Map self) {
        return mapInOrder(self, (a, b) -> DefaultTypeTransformation.compareTo(
                ((Map.Entry) a).getKey(), ((Map.Entry) b).getKey()));
    }

    /**
     * A new map of the entries sorted by the value a one-parameter closure gives each entry, or by a
     * two-parameter closure comparing two entries.
     */
    public static Map sort(Map self, Closure closure) {
        return mapInOrder(self, mapEntryComparator(closure));
    }

    /**
     * A new map of the entries sorted by key with the comparator.
     */
    public static Map sort(Map self, Comparator comparator) {
        return mapInOrder(self, (a, b) -> comparator.compare(((Map.Entry) a).getKey(), ((Map.Entry) b).getKey()));
    }

    /**
     * A sorted map is already sorted: returns it.
     */
    public static SortedMap sort(SortedMap self) {
        return self;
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

    /**
     * The elements split in two lists: those the closure accepts and the others.
     */
    public static Collection split(Object self, Closure closure) {
        List accepted = new ArrayList();
        List rejected = new ArrayList();
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            (DefaultTypeTransformation.castToBoolean(callWithElement(closure, element)) ? accepted : rejected).add(element);
        }
        return new ArrayList(Arrays.asList(accepted, rejected));
    }

    /** The elements that pass and those that fail, as two new collections of the receiver's kind. */
    public static Collection split(Collection self, Closure closure) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, asElementPredicate(closure));
    }

    public static Collection split(Collection self, Predicate predicate) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, predicate);
    }

    public static List split(List self, Closure closure) {
        return splitInto(new ArrayList(), new ArrayList(), self, asElementPredicate(closure));
    }

    public static List split(List self, Predicate predicate) {
        return splitInto(new ArrayList(), new ArrayList(), self, predicate);
    }

    public static List split(Set self, Closure closure) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, asElementPredicate(closure));
    }

    public static List split(Set self, Predicate predicate) {
        return splitInto(emptyOfKind(self), emptyOfKind(self), self, predicate);
    }

    public static SpreadMap spread(Map self) {
        return new SpreadMap(self);
    }

    /**
     * The arguments formatted; an array argument gives its elements.
     */
    public static String sprintf(Object self, String format, Object arg) {
        if (arg != null && arg.getClass().isArray()) {
            return String.format(format, DefaultTypeTransformation.primitiveArrayToList(arg).toArray());
        }
        return String.format(format, arg);
    }

    public static String sprintf(Object self, String format, Object[] values) {
        return String.format(format, values);
    }

    /**
     * Calls the closure with each number from this one to the given one (exclusive), by the step.
     *
     * @throws IllegalArgumentException when the step is zero or leads away from the given number
     */
    public static void step(Number self, Number to, Number stepNumber, Closure closure) {
        int direction = Integer.signum(DefaultTypeTransformation.compareTo(stepNumber, 0));
        int distance = Integer.signum(DefaultTypeTransformation.compareTo(to, self));
        if (direction == 0 || (distance != 0 && distance != direction)) {
            throw new IllegalArgumentException("The step " + stepNumber + " does not lead from " + self + " to " + to);
        }
        for (Number i = self; Integer.signum(DefaultTypeTransformation.compareTo(to, i)) == direction;
                i = keepFloat(self, DefaultTypeTransformation.plus(i, stepNumber))) {
            closure.call(i);
        }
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

    /**
     * A new map of the entries whose keys are given.
     */
    public static Map subMap(Map self, Object[] keys) {
        return subMap(self, Arrays.asList(keys));
    }

    public static Map subMap(Map self, Collection keys) {
        Map result = newMapLike(self);
        for (Object key : keys) {
            if (self.containsKey(key)) {
                result.put(key, self.get(key));
            }
        }
        return result;
    }

    public static Future submit(ExecutorService self, Closure task) {
        return self.submit((Callable<Object>) task);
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
        return addedUp(collecting(self.iterator(), closure));
    }

    public static Object sum(Iterator self, Object initialValue) {
        return foldElements(self, initialValue, DefaultTypeTransformation::add);
    }

    public static Object sum(Iterator self, Closure closure) {
        return addedUp(collecting(self, closure));
    }

    public static Object sum(Iterable self, Object initialValue, Closure closure) {
        return foldElements(collecting(self.iterator(), closure), initialValue, DefaultTypeTransformation::add);
    }

    public static Object sum(Iterator self, Object initialValue, Closure closure) {
        return foldElements(collecting(self, closure), initialValue, DefaultTypeTransformation::add);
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

    /**
     * A new map of the first entries.
     */
    public static Map take(Map self, int num) {
        Map result = newMapLike(self);
        for (Object e : self.entrySet()) {
            if (result.size() >= num) {
                break;
            }
            result.put(((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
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

    /**
     * The object if the predicate accepts it, else null.
     */
    public static Object takeIf(Object self, Predicate condition) {
        return condition.test(self) ? self : null;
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

    /**
     * A new map of the entries up to the first that the closure does not accept.
     */
    public static Map takeWhile(Map self, Closure condition) {
        return takeWhile(self, (BiPredicate) (k, v) -> DefaultTypeTransformation.castToBoolean(
                callWithMapEntry(condition, new AbstractMap.SimpleImmutableEntry(k, v))));
    }

    public static Map takeWhile(Map self, BiPredicate condition) {
        Map result = newMapLike(self);
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (!condition.test(entry.getKey(), entry.getValue())) {
                break;
            }
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /** The leading elements while the condition holds, as a new collection of the receiver's kind. */
    public static Collection takeWhile(Iterable self, Closure condition) {
        return takeWhileInto(emptyOfKind(self), self.iterator(), asElementPredicate(condition));
    }

    public static Collection takeWhile(Iterable self, Predicate condition) {
        return takeWhileInto(emptyOfKind(self), self.iterator(), condition);
    }

    public static Iterator takeWhile(Iterator self, Closure condition) {
        return takingWhile(self, asElementPredicate(condition));
    }

    public static Iterator takeWhile(Iterator self, Predicate condition) {
        return takingWhile(self, condition);
    }

    public static List takeWhile(List self, Closure condition) {
        return (List) takeWhileInto(new ArrayList(), self.iterator(), asElementPredicate(condition));
    }

    public static List takeWhile(List self, Predicate condition) {
        return (List) takeWhileInto(new ArrayList(), self.iterator(), condition);
    }

    public static SortedSet takeWhile(SortedSet self, Closure condition) {
        return (SortedSet) takeWhileInto(emptyOfKind(self), self.iterator(), asElementPredicate(condition));
    }

    public static SortedSet takeWhile(SortedSet self, Predicate condition) {
        return (SortedSet) takeWhileInto(emptyOfKind(self), self.iterator(), condition);
    }

    /**
     * Calls the closure with the object as its argument and delegate; returns the object.
     */
    public static Object tap(Object self, Closure closure) {
        callDelegatingTo(self, closure);
        return self;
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

    /**
     * Calls the closure this many times, with the count from 0.
     */
    public static void times(Number self, Closure closure) {
        boolean withCount = closure.getMaximumNumberOfParameters() > 0;
        for (long i = 0, n = self.longValue(); i < n; i++) {
            if (withCount) {
                closure.call(i <= Integer.MAX_VALUE ? (Object) (int) i : (Object) i);
            } else {
                closure.call();
            }
        }
    }

    public static BigDecimal toBigDecimal(Number self) {
        return DefaultTypeTransformation.toBigDecimal(self);
    }

    public static BigInteger toBigInteger(Number self) {
        return DefaultTypeTransformation.toBigInteger(self);
    }

    public static Boolean toBoolean(Boolean self) {
        return self;
    }

    public static String toCurrencyString(Number self) {
        return NumberFormat.getCurrencyInstance().format(self);
    }

    public static String toCurrencyString(Number self, Locale locale) {
        return NumberFormat.getCurrencyInstance(locale).format(self);
    }

    public static Double toDouble(Number self) {
        return self.doubleValue();
    }

    public static Float toFloat(Number self) {
        return self.floatValue();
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

    public static Integer toInteger(Number self) {
        return self.intValue();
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

    public static Long toLong(Number self) {
        return self.longValue();
    }

    public static char toLowerCase(Character self) {
        return Character.toLowerCase(self);
    }

    public static String toMapString(Map self) {
        return DefaultTypeTransformation.toString(self);
    }

    /**
     * The printed map, cut after {@code maxSize} characters and ended with "..." when longer.
     */
    public static String toMapString(Map self, int maxSize) {
        String text = toMapString(self);
        if (maxSize < 0 || text.length() <= maxSize) {
            return text;
        }
        return text.substring(0, maxSize) + "...";
    }

    public static String toPercentString(Number self) {
        return NumberFormat.getPercentInstance().format(self);
    }

    public static String toPercentString(Number self, Locale locale) {
        return NumberFormat.getPercentInstance(locale).format(self);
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

    /**
     * A new map of the entries sorted by key.
     */
    public static Map toSorted(Map self) {
        return sort(self);
    }

    /**
     * A new map of the entries sorted by the value a one-parameter closure gives each entry, or by a
     * two-parameter closure comparing two entries.
     */
    public static Map toSorted(Map self, Closure closure) {
        return sort(self, closure);
    }

    /**
     * A new map of the entries sorted by the comparator of entries.
     */
    public static Map toSorted(Map self, Comparator comparator) {
        return mapInOrder(self, comparator);
    }

    /**
     * A new sorted map of the same entries and order.
     */
    public static Map toSorted(SortedMap self) {
        return newMapLike(self, self);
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

    public static SpreadMap toSpreadMap(Map self) {
        return new SpreadMap(self);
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

    public static String toString(Object value) {
        return DefaultTypeTransformation.toString(value);
    }

    public static String toString(AbstractMap self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(AbstractCollection self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static Tuple2 toTuple(Map.Entry self) {
        return new Tuple2(self.getKey(), self.getValue());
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

    public static char toUpperCase(Character self) {
        return Character.toUpperCase(self);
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

    /**
     * The number with its fraction dropped (toward zero).
     */
    public static double trunc(Double number) {
        return number < 0 ? Math.ceil(number) : Math.floor(number);
    }

    /**
     * The number cut (toward zero) to the decimal places.
     */
    public static double trunc(Double number, int precision) {
        if (number.isNaN() || number.isInfinite()) {
            return number;
        }
        return BigDecimal.valueOf(number).setScale(precision, RoundingMode.DOWN).doubleValue();
    }

    public static float trunc(Float number) {
        return (float) trunc(number.doubleValue());
    }

    public static float trunc(Float number, int precision) {
        return (float) trunc(Double.valueOf(number.toString()), precision);
    }

    public static BigDecimal trunc(BigDecimal number) {
        return trunc(number, 0);
    }

    public static BigDecimal trunc(BigDecimal number, int precision) {
        return number.setScale(precision, RoundingMode.DOWN);
    }

    public static Number unaryMinus(Number left) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return -left.intValue();
        }
        if (left instanceof Long) {
            return -left.longValue();
        }
        if (left instanceof Float) {
            return -left.floatValue();
        }
        if (left instanceof Double) {
            return -left.doubleValue();
        }
        if (left instanceof BigInteger) {
            return ((BigInteger) left).negate();
        }
        if (left instanceof BigDecimal) {
            return ((BigDecimal) left).negate();
        }
        return DefaultTypeTransformation.minus(0, left);
    }

    public static Number unaryPlus(Number left) {
        return left;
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

    /**
     * Calls the closure with each number from this one up to the given one, by one.
     *
     * @throws IllegalArgumentException when the given number is less than this one
     */
    public static void upto(Double self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(Float self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(Long self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(Number self, Number to, Closure closure) {
        if (DefaultTypeTransformation.compareTo(self, to) > 0) {
            throw new IllegalArgumentException("The argument (" + to + ") to upto() cannot be less than the value ("
                    + self + ") it's called on.");
        }
        stepNumbers(self, to, 1, closure);
    }

    public static void upto(double self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(float self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(BigDecimal self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(BigInteger self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    public static void upto(long self, Number to, Closure closure) {
        upto((Number) self, to, closure);
    }

    /**
     * Runs the closure with the public static methods of the category class visible as methods of their first
     * parameter's type (see {@link MetaClass#useCategories}); returns what the closure returns.
     */
    public static Object use(Object self, Class categoryClass, Closure closure) {
        return MetaClass.useCategories(Collections.singletonList(categoryClass), closure);
    }

    /**
     * The category classes, then the closure to run with them.
     */
    public static Object use(Object self, Object[] array) {
        if (array.length < 2 || !(array[array.length - 1] instanceof Closure)) {
            throw new IllegalArgumentException("use() needs one or more category classes and a closure");
        }
        List categories = new ArrayList(Arrays.asList(array).subList(0, array.length - 1));
        return use(self, categories, (Closure) array[array.length - 1]);
    }

    public static Object use(Object self, List categoryClassList, Closure closure) {
        return MetaClass.useCategories(categoryClassList, closure);
    }

    /**
     * Calls the closure with the object as its argument and delegate; returns the object when returning is true,
     * else what the closure returns.
     */
    public static Object with(Object self, boolean returning, Closure closure) {
        Object result = callDelegatingTo(self, closure);
        return returning ? self : result;
    }

    public static Object with(Object self, Closure closure) {
        return with(self, false, closure);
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

    /**
     * The map, with the keys checked to be of the type, giving for a missing key what the closure makes of it
     * (stored).
     */
    public static Map withDefault(Map self, Class keyType, Class valueType, Closure init) {
        return new MapWithDefault(Collections.checkedMap(self, keyType, valueType), true, false,
                key -> DefaultTypeTransformation.castToType(init.call(key), valueType));
    }

    public static Map withDefault(Map self, Class keyType, Closure init) {
        return withDefault(self, keyType, Object.class, init);
    }

    /**
     * The map giving for a missing key what the closure makes of it; stored when autoGrow is set; with autoShrink
     * set, putting the default value of a key removes it.
     */
    public static Map withDefault(Map self, boolean autoGrow, boolean autoShrink, Closure init) {
        return new MapWithDefault(self, autoGrow, autoShrink, key -> init.call(key));
    }

    public static Map withDefault(Map self, Closure init) {
        return withDefault(self, true, false, init);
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

    /**
     * Calls the method closure with the object: the named method of the object when the closure's owner is its
     * class, else the owner's method with the object as argument.
     */
    public static Object withMethodClosure(Object self, MethodClosure methodClosure) {
        return methodClosure.call(self);
    }

    /**
     * A proxy for the object that also implements the trait interfaces: their default methods run as they are,
     * the others call the object's methods of the same name.
     */
    public static Object withTraits(Object self, Class[] traits) {
        Set<Class> interfaces = new LinkedHashSet<>();
        for (Class type = self.getClass(); type != null; type = type.getSuperclass()) {
            for (Class each : type.getInterfaces()) {
                if (Modifier.isPublic(each.getModifiers())) {
                    interfaces.add(each);
                }
            }
        }
        for (Class trait : traits) {
            if (!trait.isInterface()) {
                throw new IllegalArgumentException("Not a trait (interface): " + trait.getName());
            }
            interfaces.add(trait);
        }
        ClassLoader loader = traits.length > 0 && traits[0].getClassLoader() != null
                ? traits[0].getClassLoader() : DefaultGroovyMethods.class.getClassLoader();
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass().isInstance(self)) {
                try {
                    return method.invoke(self, args);
                } catch (InvocationTargetException e) {
                    throw reflectionCause(e);
                }
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return MetaClass.forObject(self).invokeMethod(self, method.getName(), args);
        };
        return Proxy.newProxyInstance(loader, interfaces.toArray(new Class[0]), handler);
    }

    public static Boolean xor(Boolean left, Boolean right) {
        return left ^ DefaultTypeTransformation.castToBoolean(right);
    }

    public static Number xor(Number left, Number right) {
        return numberBitwise(left, right, '^');
    }

    public static BitSet xor(BitSet left, BitSet right) {
        BitSet result = (BitSet) left.clone();
        result.xor(right);
        return result;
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

    /** Whether each of the values is in the set, or equal by value to one of its members. */
    private static boolean setHoldsAll(Set set, Set values) {
        for (Object element : values) {
            boolean found;
            try {
                found = set.contains(element);
            } catch (ClassCastException | NullPointerException e) {
                found = false;
            }
            if (!found && !contains(set, element)) {
                return false;
            }
        }
        return true;
    }

    private static Function asElementFunction(Closure closure) {
        return element -> callWithElement(closure, element);
    }

    private static Predicate asElementPredicate(Closure closure) {
        return element -> DefaultTypeTransformation.castToBoolean(callWithElement(closure, element));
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

    private static Number numberBitwise(Number left, Number right, char operator) {
        if (!isIntegralNumber(left) || !isIntegralNumber(right)) {
            throw new UnsupportedOperationException("Cannot use the bitwise " + operator + " on "
                    + left.getClass().getName() + " and " + right.getClass().getName());
        }
        if (left instanceof BigInteger || right instanceof BigInteger) {
            BigInteger a = toBigInteger(left);
            BigInteger b = toBigInteger(right);
            return operator == '&' ? a.and(b) : operator == '|' ? a.or(b) : a.xor(b);
        }
        if (left instanceof Long || right instanceof Long) {
            long a = left.longValue();
            long b = right.longValue();
            return operator == '&' ? a & b : operator == '|' ? a | b : a ^ b;
        }
        int a = left.intValue();
        int b = right.intValue();
        return operator == '&' ? a & b : operator == '|' ? a | b : a ^ b;
    }

    private static boolean isIntegralNumber(Number number) {
        return number instanceof Integer || number instanceof Long || number instanceof BigInteger
                || number instanceof Short || number instanceof Byte;
    }

    /** Calls a closure over a map with the key and the value when it takes two parameters, else with the entry. */
    private static Object callWithMapEntry(Closure closure, Map.Entry entry) {
        if (closure.getMaximumNumberOfParameters() == 2) {
            return closure.call(entry.getKey(), entry.getValue());
        }
        return closure.call((Object) entry);
    }

    /** Calls a copy of the closure whose delegate, tried first, is the value, passing the value when it takes one. */
    private static Object callDelegatingTo(Object value, Closure closure) {
        Closure copy = (Closure) closure.clone();
        copy.setResolveStrategy(Closure.DELEGATE_FIRST);
        copy.setDelegate(value);
        return copy.getMaximumNumberOfParameters() == 0 ? copy.call() : copy.call(value);
    }

    private static Integer characterCode(Character character) {
        return (int) character;
    }

    /** Compares entries by a one-parameter closure's value for each, or by a two-parameter closure. */
    private static Comparator mapEntryComparator(Closure closure) {
        if (closure.getMaximumNumberOfParameters() == 2) {
            return (a, b) -> DefaultTypeTransformation.intUnbox(closure.call(a, b));
        }
        return (a, b) -> DefaultTypeTransformation.compareTo(closure.call(a), closure.call(b));
    }

    /** Calls the closure with each number from the start toward the end (inclusive), by the step. */
    private static void stepNumbers(Number from, Number to, Number step, Closure closure) {
        int direction = DefaultTypeTransformation.compareTo(step, 0);
        for (Number i = from; DefaultTypeTransformation.compareTo(to, i) * direction >= 0;
                i = keepFloat(from, DefaultTypeTransformation.plus(i, step))) {
            closure.call(i);
        }
    }

    /** Puts what a collectEntries closure returned: a Map.Entry, a Map, a Tuple2 or a key-value pair. */
    private static void putCollectedEntry(Map result, Object value) {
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

    /** The elements of the object, read only as far as the loop asks for them (see {@link #iterator(Object)}). */
    private static Iterable lazilyOf(Object self) {
        return () -> iterator(self);
    }

    /** A Float stays a Float through arithmetic that widens it to a Double. */
    private static Number keepFloat(Number kind, Number value) {
        return kind instanceof Float ? (Number) value.floatValue() : value;
    }

    /** An empty map like the given one: a SortedMap with its comparator, else an insertion-ordered map. */
    private static Map newMapLike(Map self) {
        return self instanceof SortedMap ? new TreeMap(((SortedMap) self).comparator()) : new LinkedHashMap();
    }

    private static Map newMapLike(Map self, Map entries) {
        Map result = newMapLike(self);
        result.putAll(entries);
        return result;
    }

    /** A new insertion-ordered map of the entries in the comparator's order. */
    private static Map mapInOrder(Map self, Comparator comparator) {
        List entries = new ArrayList(self.entrySet());
        entries.sort(comparator);
        Map result = new LinkedHashMap();
        for (Object entry : entries) {
            result.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        return result;
    }

    private static RuntimeException reflectionCause(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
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
        List inserted = new ArrayList(values);
        padWithNulls(self, borders[0]);
        self.subList(borders[0], Math.min(borders[1], self.size())).clear();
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
}
