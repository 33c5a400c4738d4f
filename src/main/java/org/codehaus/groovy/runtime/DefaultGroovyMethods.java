package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.GString;
import groovy.lang.GroovyObject;
import groovy.lang.IntRange;
import groovy.lang.MapWithDefault;
import groovy.lang.MetaClass;
import groovy.lang.MetaProperty;
import groovy.lang.Range;
import groovy.lang.SpreadMap;
import groovy.lang.Tuple2;
import groovy.lang.groovydoc.Groovydoc;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URL;
import java.security.CodeSource;
import java.text.NumberFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Predicate;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Methods that the language adds to Java's classes: here those on maps, objects, numbers, characters, classes and
 * the other types that are not collections. A closure over a map gets the entry, or the key and the value when it
 * takes two parameters; maps that are returned keep their order, a SortedMap stays sorted.
 */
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

    /**
     * Runs the closure when the virtual machine shuts down.
     */
    public static void addShutdownHook(Object self, Closure closure) {
        Runtime.getRuntime().addShutdownHook(new Thread(closure));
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

    /**
     * Whether any element of the object, taken as a collection, is true.
     */
    public static boolean any(Object self) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (DefaultTypeTransformation.castToBoolean(element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean any(Object self, Closure predicate) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (DefaultTypeTransformation.castToBoolean(predicate.call(element))) {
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

    public static boolean asBoolean(Boolean bool) {
        return bool;
    }

    public static boolean asBoolean(Character character) {
        return character != 0;
    }

    public static boolean asBoolean(Double number) {
        return number != 0.0d;
    }

    public static boolean asBoolean(Float number) {
        return number != 0.0f;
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
        return bool.get();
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

    /**
     * The throwable's stack trace as text.
     */
    public static String asString(Throwable self) {
        StringWriter text = new StringWriter();
        self.printStackTrace(new PrintWriter(text));
        return text.toString();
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

    /**
     * A new map with the keys kept and each value transformed.
     */
    public static Map collectValues(Map self, Map collector, Function valueTransform) {
        return collectEntries(self, collector, Function.identity(), valueTransform);
    }

    public static Map collectValues(Map self, Function valueTransform) {
        return collectValues(self, new LinkedHashMap(), valueTransform);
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

    /**
     * How many entries, from the one at the start index on, the closure accepts.
     */
    public static Number count(Map self, Number startIndex, Closure predicate) {
        int count = 0;
        int index = 0;
        for (Object entry : self.entrySet()) {
            if (index++ >= startIndex.intValue()
                    && DefaultTypeTransformation.castToBoolean(callWithMapEntry(predicate, (Map.Entry) entry))) {
                count++;
            }
        }
        return count;
    }

    public static Number count(Map self, Closure predicate) {
        return count(self, 0, predicate);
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

    /**
     * Calls the closure with each element of the object taken as a collection; returns the object.
     */
    public static Object each(Object self, Closure closure) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            closure.call(element);
        }
        return self;
    }

    public static Map each(Map self, Closure closure) {
        for (Object entry : self.entrySet()) {
            callWithMapEntry(closure, (Map.Entry) entry);
        }
        return self;
    }

    /**
     * Calls the closure with each element and its index; returns the object.
     */
    public static Object eachWithIndex(Object self, Closure closure) {
        int index = 0;
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            closure.call(element, index++);
        }
        return self;
    }

    /**
     * Calls the closure with each entry and its index, or with key, value and index when it takes three
     * parameters; returns the map.
     */
    public static Map eachWithIndex(Map self, Closure closure) {
        int index = 0;
        boolean keyAndValue = closure.getMaximumNumberOfParameters() == 3;
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (keyAndValue) {
                closure.call(entry.getKey(), entry.getValue(), index++);
            } else {
                closure.call(entry, index++);
            }
        }
        return self;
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

    /**
     * Whether every element of the object, taken as a collection, is true.
     */
    public static boolean every(Object self) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (!DefaultTypeTransformation.castToBoolean(element)) {
                return false;
            }
        }
        return true;
    }

    public static boolean every(Object self, Closure predicate) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (!DefaultTypeTransformation.castToBoolean(predicate.call(element))) {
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

    /**
     * The first element that is true, or null.
     */
    public static Object find(Object self) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (DefaultTypeTransformation.castToBoolean(element)) {
                return element;
            }
        }
        return null;
    }

    public static Object find(Object self, Closure predicate) {
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (DefaultTypeTransformation.castToBoolean(predicate.call(element))) {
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
            if (DefaultTypeTransformation.castToBoolean(predicate.call(element))) {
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

    /**
     * The index of the first element the closure accepts, or -1.
     */
    public static int findIndexOf(Object self, Closure predicate) {
        return findIndexOf(self, 0, predicate);
    }

    public static int findIndexOf(Object self, int startIndex, Closure predicate) {
        List<Number> found = findIndexValues(self, startIndex, predicate);
        return found.isEmpty() ? -1 : found.get(0).intValue();
    }

    /**
     * The indexes, from the start index on, of the elements the closure accepts.
     */
    public static List findIndexValues(Object self, Number startIndex, Closure predicate) {
        List result = new ArrayList();
        int index = 0;
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            if (index >= startIndex.intValue() && DefaultTypeTransformation.castToBoolean(predicate.call(element))) {
                result.add(index);
            }
            index++;
        }
        return result;
    }

    public static List findIndexValues(Object self, Closure predicate) {
        return findIndexValues(self, 0, predicate);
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
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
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
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            Object result = transform.call(element);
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

    /**
     * The optional's value as a list of one, or an empty list.
     */
    public static Collection flatten(Optional self) {
        return self.isPresent() ? new ArrayList(Collections.singletonList(self.get())) : new ArrayList();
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

    /**
     * The keys grouped under each element of their values: {@code [a:[1, 2], b:[2]]} gives {@code [1:[a], 2:[a, b]]}.
     */
    public static Map groupByMany(Map self) {
        Map result = new LinkedHashMap();
        for (Object e : self.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            for (Object group : DefaultTypeTransformation.asCollection(entry.getValue())) {
                ((List) result.computeIfAbsent(group, k -> new ArrayList())).add(entry.getKey());
            }
        }
        return result;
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

    /**
     * Calls the closure with the object as its argument and delegate; returns what it returns.
     */
    public static Object identity(Object self, Closure closure) {
        return callDelegatingTo(self, closure);
    }

    public static Boolean implies(Boolean left, Boolean right) {
        return !left || DefaultTypeTransformation.castToBoolean(right);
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
        return DefaultTypeTransformation.asCollection(self).iterator();
    }

    public static Iterator iterator(Map self) {
        return self.entrySet().iterator();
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

    /**
     * The elements split in two lists: those the closure accepts and the others.
     */
    public static Collection split(Object self, Closure closure) {
        List accepted = new ArrayList();
        List rejected = new ArrayList();
        for (Object element : DefaultTypeTransformation.asCollection(self)) {
            (DefaultTypeTransformation.castToBoolean(closure.call(element)) ? accepted : rejected).add(element);
        }
        return new ArrayList(Arrays.asList(accepted, rejected));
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

    /**
     * The object if the predicate accepts it, else null.
     */
    public static Object takeIf(Object self, Predicate condition) {
        return condition.test(self) ? self : null;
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

    /**
     * Calls the closure with the object as its argument and delegate; returns the object.
     */
    public static Object tap(Object self, Closure closure) {
        callDelegatingTo(self, closure);
        return self;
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
        if (self instanceof BigDecimal) {
            return (BigDecimal) self;
        }
        if (self instanceof BigInteger) {
            return new BigDecimal((BigInteger) self);
        }
        if (self instanceof Double || self instanceof Float) {
            return new BigDecimal(self.toString());
        }
        return BigDecimal.valueOf(self.longValue());
    }

    public static BigInteger toBigInteger(Number self) {
        if (self instanceof BigInteger) {
            return (BigInteger) self;
        }
        if (self instanceof BigDecimal || self instanceof Double || self instanceof Float) {
            return toBigDecimal(self).toBigInteger();
        }
        return BigInteger.valueOf(self.longValue());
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

    public static Integer toInteger(Number self) {
        return self.intValue();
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
     * The map as text, cut to the length with "..." at its end when longer.
     */
    public static String toMapString(Map self, int maxSize) {
        String text = toMapString(self);
        if (maxSize < 0 || text.length() <= maxSize) {
            return text;
        }
        return text.substring(0, Math.max(0, maxSize - 3)) + "...";
    }

    public static String toPercentString(Number self) {
        return NumberFormat.getPercentInstance().format(self);
    }

    public static String toPercentString(Number self, Locale locale) {
        return NumberFormat.getPercentInstance(locale).format(self);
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

    public static SpreadMap toSpreadMap(Map self) {
        return new SpreadMap(self);
    }

    public static String toString(Object value) {
        return DefaultTypeTransformation.toString(value);
    }

    public static String toString(AbstractMap self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static Tuple2 toTuple(Map.Entry self) {
        return new Tuple2(self.getKey(), self.getValue());
    }

    public static char toUpperCase(Character self) {
        return Character.toUpperCase(self);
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
}
