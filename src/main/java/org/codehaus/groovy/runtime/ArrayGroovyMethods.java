package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ObjectRange;
import groovy.lang.Range;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoublePredicate;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntPredicate;
import java.util.function.LongPredicate;
import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods on Java arrays: Object[] and each primitive array type.
 */
public class ArrayGroovyMethods {

    private ArrayGroovyMethods() {
    }

    /** Whether any element is true. */
    public static boolean any(boolean[] self) {
        for (boolean b : self) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    /** Whether the closure holds (by the truth rule) for any element. */
    public static boolean any(Object[] self, Closure predicate) {
        for (Object item : self) {
            if (DefaultTypeTransformation.castToBoolean(predicate.call(item))) {
                return true;
            }
        }
        return false;
    }

    public static boolean any(boolean[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(byte[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(char[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(double[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(double[] self, DoublePredicate predicate) {
        return Arrays.stream(self).anyMatch(predicate);
    }

    public static boolean any(float[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(int[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(long[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean any(long[] self, LongPredicate predicate) {
        return Arrays.stream(self).anyMatch(predicate);
    }

    public static boolean any(short[] self, Closure predicate) {
        return any(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    // asBoolean: an array is true when it is not null and not empty

    public static boolean asBoolean(Object[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(boolean[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(byte[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(char[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(double[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(float[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(int[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(long[] self) {
        return self != null && self.length > 0;
    }

    public static boolean asBoolean(short[] self) {
        return self != null && self.length > 0;
    }

    /** Converts the array to the given type (a List, Set, SortedSet, another array type, String...) by the coercion rule. */
    public static Object asType(Object[] self, Class type) {
        if (self == null || type.isInstance(self)) {
            return self;
        }
        return DefaultTypeTransformation.castToType(self, type);
    }

    // average: the sum divided by the count by the arithmetic rule (integral values give a BigDecimal);
    // an empty array has no average: null, or NaN where the result is a double

    public static Object average(Object[] self) {
        if (self.length == 0) {
            return null;
        }
        // summing from a BigInteger keeps integral sums exact; doubles and BigDecimals still win by the rule
        Number sum = BigInteger.ZERO;
        for (Object item : self) {
            if (!(item instanceof Number)) {
                throw new IllegalArgumentException("average() needs numbers, found: " + DefaultTypeTransformation.inspect(item));
            }
            sum = DefaultTypeTransformation.plus(sum, (Number) item);
        }
        return DefaultTypeTransformation.div(sum, self.length);
    }

    /** The average of the closure's results for the elements. */
    public static Object average(Object[] self, Closure transform) {
        return average(collect(self, transform).toArray());
    }

    public static BigDecimal average(byte[] self) {
        return (BigDecimal) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray());
    }

    public static double average(double[] self) {
        return self.length == 0 ? Double.NaN : ((Number) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray())).doubleValue();
    }

    public static double average(float[] self) {
        return self.length == 0 ? Double.NaN : ((Number) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray())).doubleValue();
    }

    public static BigDecimal average(int[] self) {
        return (BigDecimal) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray());
    }

    public static BigDecimal average(long[] self) {
        return (BigDecimal) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray());
    }

    public static BigDecimal average(short[] self) {
        return (BigDecimal) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray());
    }

    /**
     * Cuts the array into consecutive lists of the given sizes; a negative size takes all that is left, and sizes
     * past the end give empty lists.
     */
    public static List chop(Object[] self, int... chopSizes) {
        List<List<Object>> result = new ArrayList<>(chopSizes.length);
        List<Object> items = Arrays.asList(self);
        int start = 0;
        for (int chopSize : chopSizes) {
            int end = chopSize < 0 ? self.length : (int) Math.min(self.length, (long) start + chopSize);
            result.add(new ArrayList<>(items.subList(start, end)));
            start = end;
        }
        return result;
    }

    public static List chop(boolean[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(byte[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(char[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(double[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(float[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(int[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(long[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List chop(short[] self, int... chopSizes) {
        return chop(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), chopSizes);
    }

    public static List collate(Object[] self, int size) {
        return collate(self, size, size, true);
    }

    public static List collate(Object[] self, int size, boolean keepRemainder) {
        return collate(self, size, size, keepRemainder);
    }

    public static List collate(Object[] self, int size, int step) {
        return collate(self, size, step, true);
    }

    /**
     * Lists of {@code size} elements, each starting {@code step} elements after the one before; the shorter lists
     * at the end are kept only when {@code keepRemainder} is true.
     */
    public static List collate(Object[] self, int size, int step, boolean keepRemainder) {
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException("collate() needs a positive size and step, got size " + size + " and step " + step);
        }
        List<List<Object>> result = new ArrayList<>();
        List<Object> items = Arrays.asList(self);
        for (int start = 0; start < self.length; start += step) {
            int end = (int) Math.min(self.length, (long) start + size);
            if (end - start < size && !keepRemainder) {
                break;
            }
            result.add(new ArrayList<>(items.subList(start, end)));
        }
        return result;
    }

    public static List collect(Object[] self, Closure transform) {
        return (List) collect(self, new ArrayList<>(self.length), transform);
    }

    public static Collection collect(Object[] self, Collection collector, Closure transform) {
        for (Object item : self) {
            collector.add(transform.call(item));
        }
        return collector;
    }

    public static <T, R> Collection<R> collect(T[] self, Collection<R> collector, Function<? super T, ? extends R> transform) {
        for (T item : self) {
            collector.add(transform.apply(item));
        }
        return collector;
    }

    public static <T, R> List<R> collect(T[] self, Function<? super T, ? extends R> transform) {
        return (List<R>) collect(self, new ArrayList<R>(self.length), transform);
    }

    // collectEntries: each element (or the transform's result for it) is a Map.Entry, a Map, or a list or array of
    public static Map collectEntries(Object[] self) {
        return collectEntries(self, new LinkedHashMap<>());
    }

    public static Map collectEntries(Object[] self, Closure transform) {
        return collectEntries(self, new LinkedHashMap<>(), transform);
    }

    public static Map collectEntries(Object[] self, Map collector) {
        for (Object item : self) {
            putEntry(collector, item);
        }
        return collector;
    }

    public static Map collectEntries(Object[] self, Map collector, Closure transform) {
        for (Object item : self) {
            putEntry(collector, transform.call(item));
        }
        return collector;
    }

    public static <T> Map collectEntries(T[] self, Map collector, Function<? super T, ?> transform) {
        for (T item : self) {
            putEntry(collector, transform.apply(item));
        }
        return collector;
    }

    /** Puts for each element the key and the value that the two functions give for it. */
    public static <T, K, V> Map<K, V> collectEntries(T[] self, Map<K, V> collector, Function<? super T, K> keyTransform,
            Function<? super T, V> valueTransform) {
        for (T item : self) {
            collector.put(keyTransform.apply(item), valueTransform.apply(item));
        }
        return collector;
    }

    public static <T> Map collectEntries(T[] self, Function<? super T, ?> transform) {
        return collectEntries(self, new LinkedHashMap<>(), transform);
    }

    public static <T, K, V> Map<K, V> collectEntries(T[] self, Function<? super T, K> keyTransform, Function<? super T, V> valueTransform) {
        return collectEntries(self, new LinkedHashMap<K, V>(), keyTransform, valueTransform);
    }

    // collectMany: each transform result (a collection, array or other iterable; null gives nothing) adds its elements

    public static List collectMany(Object[] self, Closure transform) {
        return (List) collectMany(self, new ArrayList<>(), transform);
    }

    public static Collection collectMany(Object[] self, Collection collector, Closure transform) {
        for (Object item : self) {
            collector.addAll(DefaultTypeTransformation.asCollection(transform.call(item)));
        }
        return collector;
    }

    public static <T> Collection collectMany(T[] self, Collection collector, Function<? super T, ?> transform) {
        for (T item : self) {
            collector.addAll(DefaultTypeTransformation.asCollection(transform.apply(item)));
        }
        return collector;
    }

    public static <T> List collectMany(T[] self, Function<? super T, ?> transform) {
        return (List) collectMany(self, new ArrayList<>(), transform);
    }

    // column: element i of every row; a negative index counts from the end of each row; a row without that
    public static double[] column(double[][] self, int index) {
        double[] result = new double[self.length];
        for (int row = 0; row < self.length; row++) {
            result[row] = self[row][columnIndex(self[row].length, index, row)];
        }
        return result;
    }

    public static float[] column(float[][] self, int index) {
        float[] result = new float[self.length];
        for (int row = 0; row < self.length; row++) {
            result[row] = self[row][columnIndex(self[row].length, index, row)];
        }
        return result;
    }

    public static int[] column(int[][] self, int index) {
        int[] result = new int[self.length];
        for (int row = 0; row < self.length; row++) {
            result[row] = self[row][columnIndex(self[row].length, index, row)];
        }
        return result;
    }

    public static long[] column(long[][] self, int index) {
        long[] result = new long[self.length];
        for (int row = 0; row < self.length; row++) {
            result[row] = self[row][columnIndex(self[row].length, index, row)];
        }
        return result;
    }

    // contains: by the equality rule

    public static boolean contains(Object[] self, Object value) {
        return indexOf(self, value) >= 0;
    }

    public static boolean contains(boolean[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    public static boolean contains(byte[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    public static boolean contains(char[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    public static boolean contains(double[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    public static boolean contains(float[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    public static boolean contains(int[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    public static boolean contains(short[] self, Object value) {
        return indexOf(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value) >= 0;
    }

    // count: of the elements equal to the value (equality rule), or that the predicate holds for

    public static Number count(Object[] self, Object value) {
        int count = 0;
        for (Object item : self) {
            if (DefaultTypeTransformation.compareEqual(item, value)) {
                count++;
            }
        }
        return count;
    }

    public static Number count(Object[] self, Closure predicate) {
        int count = 0;
        for (Object item : self) {
            if (DefaultTypeTransformation.castToBoolean(predicate.call(item))) {
                count++;
            }
        }
        return count;
    }

    public static <T> Number count(T[] self, Predicate<? super T> predicate) {
        int count = 0;
        for (T item : self) {
            if (predicate.test(item)) {
                count++;
            }
        }
        return count;
    }

    public static Number count(boolean[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(byte[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(char[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(double[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(double[] self, DoublePredicate predicate) {
        return (int) Arrays.stream(self).filter(predicate).count();
    }

    public static Number count(float[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(int[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(int[] self, IntPredicate predicate) {
        return (int) Arrays.stream(self).filter(predicate).count();
    }

    public static Number count(long[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    public static Number count(long[] self, LongPredicate predicate) {
        return (int) Arrays.stream(self).filter(predicate).count();
    }

    public static Number count(short[] self, Object value) {
        return count(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), value);
    }

    // countBy: how many elements give each key, in the order the keys first appear

    public static Map countBy(Object[] self) {
        return countBy(self, Function.identity());
    }

    public static Map countBy(Object[] self, Closure keyTransform) {
        return countBy(self, (Function<Object, Object>) keyTransform::call);
    }

    public static <T, K> Map<K, Integer> countBy(T[] self, Function<? super T, ? extends K> keyTransform) {
        Map<K, Integer> result = new LinkedHashMap<>();
        for (T item : self) {
            result.merge(keyTransform.apply(item), 1, Integer::sum);
        }
        return result;
    }

    // drop, dropRight, dropWhile: arrays of the receiver's type

    /** The array without its first {@code num} elements. */
    public static <T> T[] drop(T[] self, int num) {
        return Arrays.copyOfRange(self, Math.min(Math.max(num, 0), self.length), self.length);
    }

    /** The array without its last {@code num} elements. */
    public static <T> T[] dropRight(T[] self, int num) {
        return Arrays.copyOf(self, self.length - Math.min(Math.max(num, 0), self.length));
    }

    /** The array without the longest prefix whose elements the closure holds for. */
    public static <T> T[] dropWhile(T[] self, Closure condition) {
        return dropWhile(self, (Predicate<T>) item -> DefaultTypeTransformation.castToBoolean(condition.call(item)));
    }

    public static <T> T[] dropWhile(T[] self, Predicate<? super T> condition) {
        int start = 0;
        while (start < self.length && condition.test(self[start])) {
            start++;
        }
        return Arrays.copyOfRange(self, start, self.length);
    }

    // each: calls the closure or consumer with every element and returns the receiver

    public static <T> T[] each(T[] self, Closure closure) {
        for (T item : self) {
            closure.call(item);
        }
        return self;
    }

    public static <T> T[] each(T[] self, Consumer<? super T> consumer) {
        for (T item : self) {
            consumer.accept(item);
        }
        return self;
    }

    public static boolean[] each(boolean[] self, Closure closure) {
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static boolean[] each(boolean[] self, Consumer<Boolean> consumer) {
        each((Boolean[]) DefaultTypeTransformation.primitiveArrayToList(self).toArray(new Boolean[0]), consumer);
        return self;
    }

    public static byte[] each(byte[] self, Closure closure) {
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static byte[] each(byte[] self, Consumer<Byte> consumer) {
        each((Byte[]) DefaultTypeTransformation.primitiveArrayToList(self).toArray(new Byte[0]), consumer);
        return self;
    }

    public static char[] each(char[] self, Consumer<Character> consumer) {
        each((Character[]) DefaultTypeTransformation.primitiveArrayToList(self).toArray(new Character[0]), consumer);
        return self;
    }

    public static double[] each(double[] self, Closure closure) {
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static double[] each(double[] self, DoubleConsumer consumer) {
        Arrays.stream(self).forEach(consumer);
        return self;
    }

    public static float[] each(float[] self, Closure closure) {
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static float[] each(float[] self, Consumer<Float> consumer) {
        each((Float[]) DefaultTypeTransformation.primitiveArrayToList(self).toArray(new Float[0]), consumer);
        return self;
    }

    public static int[] each(int[] self, Closure closure) {
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static int[] each(int[] self, IntConsumer consumer) {
        Arrays.stream(self).forEach(consumer);
        return self;
    }

    public static void eachByte(Byte[] self, Closure closure) {
        each(self, closure);
    }

    public static void eachByte(byte[] self, Closure closure) {
        each(self, closure);
    }

    // eachColumn: calls the closure with each column as an array, for the columns that every row has

    public static double[][] eachColumn(double[][] self, Closure closure) {
        int columns = shortestRowLength(self);
        for (int index = 0; index < columns; index++) {
            closure.call(column(self, index));
        }
        return self;
    }

    public static float[][] eachColumn(float[][] self, Closure closure) {
        int columns = shortestRowLength(self);
        for (int index = 0; index < columns; index++) {
            closure.call(column(self, index));
        }
        return self;
    }

    public static int[][] eachColumn(int[][] self, Closure closure) {
        int columns = shortestRowLength(self);
        for (int index = 0; index < columns; index++) {
            closure.call(column(self, index));
        }
        return self;
    }

    public static long[][] eachColumn(long[][] self, Closure closure) {
        int columns = shortestRowLength(self);
        for (int index = 0; index < columns; index++) {
            closure.call(column(self, index));
        }
        return self;
    }

    // eachWithIndex: a closure of two parameters gets the element and its index, one of fewer the element alone

    public static <T> T[] eachWithIndex(T[] self, Closure closure) {
        boolean withIndex = closure.getMaximumNumberOfParameters() >= 2;
        for (int i = 0; i < self.length; i++) {
            if (withIndex) {
                closure.call(self[i], i);
            } else {
                closure.call(self[i]);
            }
        }
        return self;
    }

    public static <T> T[] eachWithIndex(T[] self, ObjIntConsumer<? super T> consumer) {
        for (int i = 0; i < self.length; i++) {
            consumer.accept(self[i], i);
        }
        return self;
    }

    public static boolean[] eachWithIndex(boolean[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static char[] eachWithIndex(char[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static double[] eachWithIndex(double[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static float[] eachWithIndex(float[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static int[] eachWithIndex(int[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static long[] eachWithIndex(long[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static short[] eachWithIndex(short[] self, Closure closure) {
        eachWithIndex(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    /** Whether the list holds the array's elements in order, by the equality rule. */
    public static boolean equals(Object[] left, List right) {
        if (left == null || right == null) {
            return left == null && right == null;
        }
        if (left.length != right.size()) {
            return false;
        }
        for (int i = 0; i < left.length; i++) {
            if (!DefaultTypeTransformation.compareEqual(left[i], right.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(boolean[] left, boolean[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(byte[] left, byte[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(char[] left, char[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(double[] left, double[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(float[] left, float[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(int[] left, int[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(long[] left, long[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(short[] left, short[] right) {
        return Arrays.equals(left, right);
    }

    /** Whether every element is true. */
    public static boolean every(boolean[] self) {
        for (boolean b : self) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /** Whether the closure holds (by the truth rule) for every element. */
    public static boolean every(Object[] self, Closure predicate) {
        for (Object item : self) {
            if (!DefaultTypeTransformation.castToBoolean(predicate.call(item))) {
                return false;
            }
        }
        return true;
    }

    public static <T> boolean every(T[] self, Predicate<? super T> predicate) {
        for (T item : self) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }

    public static boolean every(boolean[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(byte[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(char[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(double[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(double[] self, DoublePredicate predicate) {
        return Arrays.stream(self).allMatch(predicate);
    }

    public static boolean every(float[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(int[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(int[] self, IntPredicate predicate) {
        return Arrays.stream(self).allMatch(predicate);
    }

    public static boolean every(long[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    public static boolean every(long[] self, LongPredicate predicate) {
        return Arrays.stream(self).allMatch(predicate);
    }

    public static boolean every(short[] self, Closure predicate) {
        return every(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), predicate);
    }

    /** The first element that the closure holds for, or null. */
    public static <T> T find(T[] self, Closure condition) {
        return find(self, (Predicate<T>) item -> DefaultTypeTransformation.castToBoolean(condition.call(item)));
    }

    public static <T> T find(T[] self, Predicate<? super T> condition) {
        for (T item : self) {
            if (condition.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** The elements that are true by the truth rule. */
    public static <T> List<T> findAll(T[] self) {
        return findAll(self, (Predicate<T>) DefaultTypeTransformation::castToBoolean);
    }

    public static <T> List<T> findAll(T[] self, Closure condition) {
        return findAll(self, (Predicate<T>) item -> DefaultTypeTransformation.castToBoolean(condition.call(item)));
    }

    public static <T> List<T> findAll(T[] self, Predicate<? super T> condition) {
        List<T> result = new ArrayList<>();
        for (T item : self) {
            if (condition.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    // findIndexOf, findIndexValues, findLastIndexOf: indexes of the elements that the closure holds for, from
    // startIndex on (a negative start counts as 0); -1 where none

    public static int findIndexOf(Object[] self, Closure condition) {
        return findIndexOf(self, 0, condition);
    }

    public static int findIndexOf(Object[] self, int startIndex, Closure condition) {
        for (int i = Math.max(startIndex, 0); i < self.length; i++) {
            if (DefaultTypeTransformation.castToBoolean(condition.call(self[i]))) {
                return i;
            }
        }
        return -1;
    }

    public static List findIndexValues(Object[] self, Number startIndex, Closure condition) {
        List<Number> result = new ArrayList<>();
        for (int i = Math.max(startIndex.intValue(), 0); i < self.length; i++) {
            if (DefaultTypeTransformation.castToBoolean(condition.call(self[i]))) {
                result.add(i);
            }
        }
        return result;
    }

    public static List findIndexValues(Object[] self, Closure condition) {
        return findIndexValues(self, 0, condition);
    }

    public static int findLastIndexOf(Object[] self, Closure condition) {
        return findLastIndexOf(self, 0, condition);
    }

    public static int findLastIndexOf(Object[] self, int startIndex, Closure condition) {
        for (int i = self.length - 1; i >= Math.max(startIndex, 0); i--) {
            if (DefaultTypeTransformation.castToBoolean(condition.call(self[i]))) {
                return i;
            }
        }
        return -1;
    }

    // findResult, findResults: the first non-null value (or all of them), of the elements or of the closure's results

    public static Object findResult(Object[] self) {
        return findResult(self, (Object) null);
    }

    public static Object findResult(Object[] self, Object defaultResult) {
        for (Object item : self) {
            if (item != null) {
                return item;
            }
        }
        return defaultResult;
    }

    public static Object findResult(Object[] self, Object defaultResult, Closure transform) {
        for (Object item : self) {
            Object result = transform.call(item);
            if (result != null) {
                return result;
            }
        }
        return defaultResult;
    }

    public static Object findResult(Object[] self, Closure transform) {
        return findResult(self, null, transform);
    }

    public static Collection findResults(Object[] self) {
        List<Object> result = new ArrayList<>();
        for (Object item : self) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static Collection findResults(Object[] self, Closure transform) {
        return findResults(collect(self, transform).toArray());
    }

    // first: an empty array has none (NoSuchElementException)

    public static <T> T first(T[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static boolean first(boolean[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static byte first(byte[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static char first(char[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static double first(double[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static float first(float[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static int first(int[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static long first(long[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    public static short first(short[] self) {
        requireNotEmpty(self.length, "first");
        return self[0];
    }

    // flatten: the elements in order, with nested collections and arrays replaced by their own elements, deeply

    public static List flatten(Object[] self) {
        List<Object> result = new ArrayList<>();
        flattenInto(result, self);
        return result;
    }

    public static List flatten(boolean[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(boolean[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(byte[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(byte[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(char[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(char[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(double[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(double[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(float[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(float[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(int[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(int[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(long[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(long[][] self) {
        return flatten((Object[]) self);
    }

    public static List flatten(short[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(short[][] self) {
        return flatten((Object[]) self);
    }

    /** The closure's results for the elements, flattened deeply (a result that is not a collection or array is kept as is). */
    public static Collection flattenMany(Object[] self, Closure transform) {
        List<Object> result = new ArrayList<>();
        for (Object item : self) {
            flattenInto(result, transform.call(item));
        }
        return result;
    }

    // getAt: ranges and collections of indexes; negative indexes count from the end

    public static List getAt(Object[] self, EmptyRange range) {
        return new ArrayList<>();
    }

    public static List getAt(Object[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(Object[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(Object[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(Object[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(boolean[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(boolean[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(boolean[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(boolean[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(byte[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(byte[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(byte[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(byte[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(char[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(char[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(char[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(char[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(double[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(double[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(double[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(double[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(float[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(float[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(float[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(float[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(int[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(int[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(int[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(int[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(long[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(long[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(long[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(long[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    public static List getAt(short[] self, IntRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(short[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(short[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(short[] self, Collection indices) {
        return getAtIndices(self, indices);
    }

    // getIndices: 0..<length

    public static IntRange getIndices(Object[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(boolean[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(byte[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(char[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(double[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(float[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(int[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(long[] self) {
        return new IntRange(false, 0, self.length);
    }

    public static IntRange getIndices(short[] self) {
        return new IntRange(false, 0, self.length);
    }

    /** The elements that are true by the truth rule. */
    public static <T> List<T> grep(T[] self) {
        return findAll(self);
    }

    /** The elements that the filter matches by the case rule (class, pattern, range, closure, collection...). */
    public static <T> List<T> grep(T[] self, Object filter) {
        return findAll(self, (Predicate<T>) item -> DefaultTypeTransformation.isCase(filter, item));
    }

    // groovyToString: by the printing rule, [1, 2]

    public static String groovyToString(Object[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(boolean[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(byte[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(char[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(double[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(float[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(int[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(long[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String groovyToString(short[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    // groupBy: lists of the elements under each key, in the order the keys first appear; several classifiers
    // (closures or functions) group each group again, giving nested maps

    public static Map groupBy(Object[] self, Object[] classifiers) {
        return groupBy(self, Arrays.asList(classifiers));
    }

    public static Map groupBy(Object[] self, Closure classifier) {
        return groupBy(self, (Function<Object, Object>) classifier::call);
    }

    public static Map groupBy(Object[] self, List classifiers) {
        if (classifiers.isEmpty()) {
            throw new IllegalArgumentException("groupBy() needs at least one classifier");
        }
        Object first = classifiers.get(0);
        Map groups = first instanceof Closure
                ? groupBy(self, (Closure) first) : groupBy(self, (Function<Object, Object>) first);
        if (classifiers.size() > 1) {
            List rest = classifiers.subList(1, classifiers.size());
            groups.replaceAll((key, group) -> groupBy(((List) group).toArray(), rest));
        }
        return groups;
    }

    public static <T, K> Map<K, List<T>> groupBy(T[] self, Function<? super T, ? extends K> classifier) {
        Map<K, List<T>> result = new LinkedHashMap<>();
        for (T item : self) {
            result.computeIfAbsent(classifier.apply(item), key -> new ArrayList<>()).add(item);
        }
        return result;
    }

    // groupByMany: each element is listed under every key that keyFn gives for it (an iterable, array or single key)

    public static <T> Map groupByMany(T[] self, Function<? super T, ?> keyFn) {
        return groupByMany(self, keyFn, Function.identity());
    }

    /** As {@link #groupByMany(Object[], Function)}, listing {@code valueFn}'s result for each element. */
    public static <T> Map groupByMany(T[] self, Function<? super T, ?> keyFn, Function<? super T, ?> valueFn) {
        Map<Object, List<Object>> result = new LinkedHashMap<>();
        for (T item : self) {
            Object value = valueFn.apply(item);
            for (Object key : DefaultTypeTransformation.asCollection(keyFn.apply(item))) {
                result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return result;
    }

    // groupConsecutive: lists of neighbouring elements that belong together

    /** Runs of equal neighbouring elements (equality rule). */
    public static <T> List<List<T>> groupConsecutive(T[] self) {
        return groupConsecutive(self, (BiPredicate<T, T>) DefaultTypeTransformation::compareEqual);
    }

    /** Runs in which the predicate holds for each element and the one before it. */
    public static <T> List<List<T>> groupConsecutive(T[] self, BiPredicate<? super T, ? super T> sameGroup) {
        List<List<T>> result = new ArrayList<>();
        List<T> group = null;
        for (T item : self) {
            if (group == null || !sameGroup.test(group.get(group.size() - 1), item)) {
                group = new ArrayList<>();
                result.add(group);
            }
            group.add(item);
        }
        return result;
    }

    /** Runs of neighbouring elements whose keys are equal (equality rule). */
    public static <T> List<List<T>> groupConsecutive(T[] self, Function<? super T, ?> keyFn) {
        return groupConsecutive(self, (BiPredicate<T, T>) (a, b) -> DefaultTypeTransformation.compareEqual(keyFn.apply(a), keyFn.apply(b)));
    }

    // head: the first element

    public static <T> T head(T[] self) {
        return first(self);
    }

    public static boolean head(boolean[] self) {
        return first(self);
    }

    public static byte head(byte[] self) {
        return first(self);
    }

    public static char head(char[] self) {
        return first(self);
    }

    public static double head(double[] self) {
        return first(self);
    }

    public static float head(float[] self) {
        return first(self);
    }

    public static int head(int[] self) {
        return first(self);
    }

    public static long head(long[] self) {
        return first(self);
    }

    public static short head(short[] self) {
        return first(self);
    }

    /** The index of the first element equal to the value (equality rule), or -1. */
    public static int indexOf(Object[] self, Object value) {
        for (int i = 0; i < self.length; i++) {
            if (DefaultTypeTransformation.compareEqual(self[i], value)) {
                return i;
            }
        }
        return -1;
    }

    // indexed: a map from the index (counting from offset) to the element

    public static <T> Map<Integer, T> indexed(T[] self) {
        return indexed(self, 0);
    }

    public static <T> Map<Integer, T> indexed(T[] self, int offset) {
        Map<Integer, T> result = new LinkedHashMap<>();
        for (int i = 0; i < self.length; i++) {
            result.put(offset + i, self[i]);
        }
        return result;
    }

    public static Map indexed(double[] self) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), 0);
    }

    public static Map indexed(double[] self, int offset) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), offset);
    }

    public static Map indexed(float[] self) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), 0);
    }

    public static Map indexed(float[] self, int offset) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), offset);
    }

    public static Map indexed(int[] self) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), 0);
    }

    public static Map indexed(int[] self, int offset) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), offset);
    }

    public static Map indexed(long[] self) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), 0);
    }

    public static Map indexed(long[] self, int offset) {
        return indexed(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), offset);
    }

    // init: all but the last element; an empty array has none (NoSuchElementException)

    public static <T> T[] init(T[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static boolean[] init(boolean[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static byte[] init(byte[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static char[] init(char[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static double[] init(double[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static float[] init(float[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static int[] init(int[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static long[] init(long[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    public static short[] init(short[] self) {
        requireNotEmpty(self.length, "init");
        return Arrays.copyOf(self, self.length - 1);
    }

    /** The index into a row of {@code length} elements that {@code column(..., index)} reads (negative from the end). */
    private static int columnIndex(int length, int index, int row) {
        int actual = index < 0 ? length + index : index;
        if (actual < 0 || actual >= length) {
            throw new IndexOutOfBoundsException("Row " + row + " has " + length + " elements, no column " + index);
        }
        return actual;
    }

    private static int shortestRowLength(Object[] rows) {
        int shortest = rows.length == 0 ? 0 : Integer.MAX_VALUE;
        for (Object row : rows) {
            shortest = Math.min(shortest, Array.getLength(row));
        }
        return shortest;
    }

    /** Adds the value to the list, or the elements of a collection or array, deeply. */
    private static void flattenInto(List<Object> result, Object value) {
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                flattenInto(result, item);
            }
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                flattenInto(result, Array.get(value, i));
            }
        } else {
            result.add(value);
        }
    }

    /** The elements of an array (of any type) that a range of indexes picks, reversed for a reversed range. */
    private static List getAtRange(Object array, Range range) {
        IntRange indexes;
        if (range instanceof IntRange) {
            indexes = (IntRange) range;
        } else if (range.isEmpty()) {
            return new ArrayList<>();
        } else {
            Comparable from = range.isReverse() ? range.getTo() : range.getFrom();
            Comparable to = range.isReverse() ? range.getFrom() : range.getTo();
            if (!(from instanceof Number) || !(to instanceof Number)) {
                throw new IllegalArgumentException("An array index range needs integer ends, got: " + DefaultTypeTransformation.inspect(range));
            }
            indexes = new IntRange(((Number) from).intValue(), ((Number) to).intValue());
        }
        int[] borders = indexes.subListBorders(Array.getLength(array));
        List<Object> result = new ArrayList<>(borders[1] - borders[0]);
        for (int i = borders[0]; i < borders[1]; i++) {
            result.add(Array.get(array, i));
        }
        if (borders[2] == 1) {
            Collections.reverse(result);
        }
        return result;
    }

    /** The elements of an array (of any type) at the given indexes and ranges of indexes, in their order. */
    private static List getAtIndices(Object array, Collection indices) {
        List<Object> result = new ArrayList<>();
        int size = Array.getLength(array);
        for (Object index : indices) {
            if (index instanceof Range) {
                result.addAll(getAtRange(array, (Range) index));
            } else if (index instanceof Number) {
                int i = ((Number) index).intValue();
                result.add(Array.get(array, i < 0 ? size + i : i));
            } else {
                throw new IllegalArgumentException("An array index must be an integer or a range, got: " + DefaultTypeTransformation.inspect(index));
            }
        }
        return result;
    }

    /** Puts a Map.Entry, a Map's entries, or a list or array of key and value (a missing value is null). */
    private static void putEntry(Map collector, Object entry) {
        if (entry instanceof Map.Entry) {
            collector.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        } else if (entry instanceof Map) {
            collector.putAll((Map) entry);
        } else if (entry instanceof Collection || (entry != null && entry.getClass().isArray())) {
            List keyAndValue = DefaultTypeTransformation.primitiveArrayToList(entry instanceof Collection ? ((Collection) entry).toArray() : entry);
            if (keyAndValue.isEmpty() || keyAndValue.size() > 2) {
                throw new IllegalArgumentException("An entry needs a key and a value, got: " + DefaultTypeTransformation.inspect(entry));
            }
            collector.put(keyAndValue.get(0), keyAndValue.size() == 2 ? keyAndValue.get(1) : null);
        } else {
            throw new IllegalArgumentException("Not a map entry nor a key and value: " + DefaultTypeTransformation.inspect(entry));
        }
    }

    private static void requireNotEmpty(int length, String method) {
        if (length == 0) {
            throw new NoSuchElementException("Cannot access " + method + "() of an empty array");
        }
    }
}
