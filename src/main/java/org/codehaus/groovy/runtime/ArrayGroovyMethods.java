/*
 * Adds collection-style operations to Object arrays and to arrays of each primitive type, as
 * static methods whose first parameter is the receiver. Many primitive overloads box the elements
 * into an Object array and hand that to the Object[] version. Many Object[] versions wrap the
 * array with Arrays.asList and delegate to the list methods of DefaultGroovyMethods, so both
 * follow the same rules. The private helpers at the end reach any array through
 * java.lang.reflect.Array, so one body serves every element type, and COMPARISON_RULE is the
 * default order wherever a null or absent comparator is given. Each method either changes and
 * returns the receiver or builds a new array, list or map, as its own comment says.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.IntRange;
import groovy.lang.ObjectRange;
import groovy.lang.Range;
import groovy.lang.SpreadMap;
import groovy.lang.Tuple2;
import groovy.util.function.DoubleComparator;
import groovy.util.function.FloatComparator;
import groovy.util.function.FloatUnaryOperator;
import groovy.util.function.IntComparator;
import groovy.util.function.LongComparator;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoublePredicate;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntPredicate;
import java.util.function.IntUnaryOperator;
import java.util.function.LongPredicate;
import java.util.function.LongUnaryOperator;
import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods on Object arrays and on arrays of each primitive type.
 */
public class ArrayGroovyMethods {
    /** Orders values by the shared comparison rule. */
    private static final Comparator<Object> COMPARISON_RULE = DefaultTypeTransformation::compareTo;

    /**
     * The class holds only static methods, and the private constructor keeps it from being
     * instantiated.
     */
    private ArrayGroovyMethods() {
    }

    /** Whether any element is true. */
    public static boolean any(boolean[] self) {
        // Stops at the first true element; an empty array gives false.
        for (boolean b : self) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    /** Whether the closure holds (by the truth rule) for any element. */
    public static boolean any(Object[] self, Closure predicate) {
        // Arrays.asList wraps the array without copying, so the list version sees the elements in
        // place and its truth rule decides the result.
        return DefaultGroovyMethods.any(Arrays.asList(self), predicate);
    }

    public static boolean any(boolean[] self, Closure predicate) {
        // Each primitive overload that takes a Closure boxes the elements into a new Object array
        // and reuses the Object[] version, so the closure receives Boolean, Byte, Integer and the
        // like rather than primitives.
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
        // The Java function overloads stream the primitives directly, with no boxing. anyMatch
        // stops at the first match and gives false for an empty array.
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
        // A null array is false here rather than an error, and so is an array with no elements.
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

    /**
     * Converts the array to the given type (a List, Set, SortedSet, another array type, String...) as the list of its
     * elements would be.
     */
    public static Object asType(Object[] self, Class type) {
        // A null array stays null. An array already of the wanted type is returned itself rather
        // than converted, so asking a String[] for Object[].class gives back the same array.
        if (self == null || type.isInstance(self)) {
            return self;
        }
        // Copying into an ArrayList hands the collection version a list of its own, which does not
        // write through to the array the way an Arrays.asList view would.
        return DefaultGroovyMethods.asType((Collection) new ArrayList<>(Arrays.asList(self)), type);
    }

    // average: the sum divided by the count by the arithmetic rule (integral values give a BigDecimal);
    // an empty array has no average: null, or NaN where the result is a double

    public static Object average(Object[] self) {
        // An empty Object array has no average and returns null. The double and float overloads
        // test the length first, so they return NaN instead of unboxing that null.
        if (self.length == 0) {
            return null;
        }
        // summing from a BigInteger keeps integral sums exact; doubles and BigDecimals still win by the rule
        Number sum = BigInteger.ZERO;
        // Any element that is not a Number stops the average with IllegalArgumentException, and so
        // does a null element, because null is not an instance of Number.
        for (Object item : self) {
            if (!(item instanceof Number)) {
                throw new IllegalArgumentException("average() needs numbers, found: " + DefaultTypeTransformation.inspect(item));
            }
            sum = DefaultTypeTransformation.plus(sum, (Number) item);
        }
        // Divides by the element count, which equals the count of numbers because anything else
        // has already thrown. For [1, 2] the sum 3 is divided by 2.
        return DefaultTypeTransformation.div(sum, self.length);
    }

    /** The average of the closure's results for the elements. */
    public static Object average(Object[] self, Closure transform) {
        // The closure's results are collected first and then averaged, so a closure that returns a
        // non-number makes the average throw.
        return average(collect(self, transform).toArray());
    }

    public static BigDecimal average(byte[] self) {
        // The cast assumes that an integral sum divided this way gives a BigDecimal. An empty
        // array yields null through the cast rather than an error.
        return (BigDecimal) average(DefaultTypeTransformation.primitiveArrayToList(self).toArray());
    }

    public static double average(double[] self) {
        // Whatever Number type the Object[] version computes is narrowed to a primitive double.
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
        // Builds one list for each requested size, even after the array runs out. For [1, 2, 3, 4,
        // 5] chopped by 2, 2, 2, 2 the lists are [1, 2], [3, 4], [5] and [].
        List<List<Object>> result = new ArrayList<>(chopSizes.length);
        List<Object> items = Arrays.asList(self);
        int start = 0;
        for (int chopSize : chopSizes) {
            // Adding as long keeps start + chopSize from overflowing for a size near
            // Integer.MAX_VALUE, and Math.min caps the end at the length. A negative size jumps
            // straight to the end, so every later list is empty.
            int end = chopSize < 0 ? self.length : (int) Math.min(self.length, (long) start + chopSize);
            // Each chunk is copied into its own ArrayList, so it neither writes through to the
            // array nor shares a view with the other chunks.
            result.add(new ArrayList<>(items.subList(start, end)));
            start = end;
        }
        return result;
    }

    public static List chop(boolean[] self, int... chopSizes) {
        // The primitive chop overloads box the elements and reuse the Object[] version, so the
        // chunks hold wrapper objects.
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
        // With the step equal to the size the lists do not overlap: [1, 2, 3, 4, 5] collated by 2
        // gives [1, 2], [3, 4] and [5].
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
        // A step of zero would never advance the loop, so both size and step must be at least 1.
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException("collate() needs a positive size and step, got size " + size + " and step " + step);
        }
        List<List<Object>> result = new ArrayList<>();
        List<Object> items = Arrays.asList(self);
        // A window starts at every step while its start lies inside the array, so with a step
        // smaller than the size the windows overlap. For [1, 2, 3, 4] with size 3 and step 1,
        // keeping the remainder gives [1, 2, 3], [2, 3, 4], [3, 4] and [4].
        for (int start = 0; start < self.length; start += step) {
            int end = (int) Math.min(self.length, (long) start + size);
            // Once one window is short, every later one ends at the same end and is shorter still,
            // so the loop stops there. Without the remainder the example above ends after [2, 3,
            // 4].
            if (end - start < size && !keepRemainder) {
                break;
            }
            result.add(new ArrayList<>(items.subList(start, end)));
        }
        return result;
    }

    public static List collect(Object[] self, Closure transform) {
        // The list is sized to the array length up front, and the result is that same ArrayList
        // after the three-argument version fills it.
        return (List) collect(self, new ArrayList<>(self.length), transform);
    }

    public static Collection collect(Object[] self, Collection collector, Closure transform) {
        // DefaultGroovyMethods.collecting supplies the transformed values as an iterator, which is
        // drained into the collector in element order.
        DefaultGroovyMethods.collecting(Arrays.asList(self).iterator(), transform).forEachRemaining(collector::add);
        return collector;
    }

    public static <T, R> Collection<R> collect(T[] self, Collection<R> collector, Function<? super T, ? extends R> transform) {
        for (T item : self) {
            // Results go into the caller's collector, so a Set collector drops repeated results,
            // and that same collector is returned.
            collector.add(transform.apply(item));
        }
        return collector;
    }

    public static <T, R> List<R> collect(T[] self, Function<? super T, ? extends R> transform) {
        return (List<R>) collect(self, new ArrayList<R>(self.length), transform);
    }

    // collectEntries: each element (or the transform's result for it) is taken as an entry by the rule of the
    // collection methods of the same name

    public static Map collectEntries(Object[] self) {
        // A LinkedHashMap keeps entries in the order their keys are first put. A later element
        // with the same key replaces the value but keeps the key's first position.
        return collectEntries(self, new LinkedHashMap<>());
    }

    public static Map collectEntries(Object[] self, Closure transform) {
        return collectEntries(self, new LinkedHashMap<>(), transform);
    }

    public static Map collectEntries(Object[] self, Map collector) {
        return DefaultGroovyMethods.collectEntries(Arrays.asList(self), collector);
    }

    public static Map collectEntries(Object[] self, Map collector, Closure transform) {
        return DefaultGroovyMethods.collectEntries(Arrays.asList(self), collector, transform);
    }

    public static <T> Map collectEntries(T[] self, Map collector, Function<? super T, ?> transform) {
        return DefaultGroovyMethods.collectEntries(Arrays.asList(self), collector, (Function) transform);
    }

    /** Puts for each element the key and the value that the two functions give for it. */
    public static <T, K, V> Map<K, V> collectEntries(T[] self, Map<K, V> collector, Function<? super T, K> keyTransform,
            Function<? super T, V> valueTransform) {
        for (T item : self) {
            // Both functions see the same element. When a key repeats, the value put last stays.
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
        // A new ArrayList gathers the flattened results, and the three-argument version returns
        // it.
        return (List) collectMany(self, new ArrayList<>(), transform);
    }

    public static Collection collectMany(Object[] self, Collection collector, Closure transform) {
        return DefaultGroovyMethods.collectMany(Arrays.asList(self), collector, transform);
    }

    public static <T> Collection collectMany(T[] self, Collection collector, Function<? super T, ?> transform) {
        for (T item : self) {
            // Each result is turned into a collection by DefaultTypeTransformation.asCollection
            // before it is added, so its elements are appended one by one rather than the result
            // as a single element.
            collector.addAll(DefaultTypeTransformation.asCollection(transform.apply(item)));
        }
        return collector;
    }

    public static <T> List collectMany(T[] self, Function<? super T, ?> transform) {
        return (List) collectMany(self, new ArrayList<>(), transform);
    }

    // column: element i of every row; a negative index counts from the end of each row; a row without that
    // element throws IndexOutOfBoundsException

    public static double[] column(double[][] self, int index) {
        // The column has one value per row, so its length is the number of rows; an array with no
        // rows gives an empty column.
        double[] result = new double[self.length];
        for (int row = 0; row < self.length; row++) {
            // columnIndex resolves a negative index against each row's own length, so in ragged
            // rows index -1 picks the last element of every row.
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
        // indexOf compares with compareEqual rather than equals, and contains only asks whether it
        // found a position.
        return indexOf(self, value) >= 0;
    }

    public static boolean contains(boolean[] self, Object value) {
        // The primitive versions box the elements into a new Object array, and then compareEqual
        // compares the value with each boxed element.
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
        // Every element is tested, not just the first match, so an array holding three equal
        // values gives 3. The count is returned as an Integer.
        int count = 0;
        for (Object item : self) {
            if (DefaultTypeTransformation.compareEqual(item, value)) {
                count++;
            }
        }
        return count;
    }

    public static Number count(Object[] self, Closure predicate) {
        return DefaultGroovyMethods.count(Arrays.asList(self), predicate);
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
        // The primitive count overloads box the elements and count with compareEqual, as the
        // Object[] version does.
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
        // The stream counts as a long. Casting it to int cannot lose anything, because a count of
        // an array's elements never exceeds the array length.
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
        // Function.identity makes each element its own key, so ['a', 'b', 'a'] gives [a:2, b:1].
        return countBy(self, Function.identity());
    }

    public static Map countBy(Object[] self, Closure keyTransform) {
        return DefaultGroovyMethods.countBy(Arrays.asList(self), keyTransform);
    }

    public static <T, K> Map<K, Integer> countBy(T[] self, Function<? super T, ? extends K> keyTransform) {
        Map<K, Integer> result = new LinkedHashMap<>();
        for (T item : self) {
            // merge puts 1 for a key seen for the first time and adds 1 to an existing count. The
            // LinkedHashMap keeps keys in the order they are first seen.
            result.merge(keyTransform.apply(item), 1, Integer::sum);
        }
        return result;
    }

    // drop, dropRight, dropWhile: arrays of the receiver's type

    /** The array without its first {@code num} elements. */
    public static <T> T[] drop(T[] self, int num) {
        // num is clamped to 0..length, so a negative num drops nothing and a num past the end
        // gives an empty array. copyOfRange keeps the receiver's component type.
        return Arrays.copyOfRange(self, Math.min(Math.max(num, 0), self.length), self.length);
    }

    /** The array without its last {@code num} elements. */
    public static <T> T[] dropRight(T[] self, int num) {
        // For length 5 and num 2 the copy keeps the first 3 elements. The same clamp makes a
        // negative num keep them all and a large one keep none.
        return Arrays.copyOf(self, self.length - Math.min(Math.max(num, 0), self.length));
    }

    /** The array without the longest prefix whose elements the closure holds for. */
    public static <T> T[] dropWhile(T[] self, Closure condition) {
        // Arrays.copyOf(self, 0) is an empty array of the receiver's component type, so toArray
        // returns an array of that type rather than a plain Object[].
        return (T[]) DefaultGroovyMethods.dropWhile(Arrays.asList(self), condition).toArray(Arrays.copyOf(self, 0));
    }

    public static <T> T[] dropWhile(T[] self, Predicate<? super T> condition) {
        int start = 0;
        // Stops at the first element that fails, so passing elements after it are kept. Dropping
        // even numbers from [2, 4, 5, 6] leaves [5, 6].
        while (start < self.length && condition.test(self[start])) {
            start++;
        }
        return Arrays.copyOfRange(self, start, self.length);
    }

    // each: calls the closure or consumer with every element and returns the receiver; here and in the other
    // methods that call a closure with one element, a closure of several parameters gets a list or array element
    // of as many values spread over them, as the collection methods of the same names do

    public static <T> T[] each(T[] self, Closure closure) {
        // Returns the original array, not a copy, so further calls can be chained on it.
        DefaultGroovyMethods.each(Arrays.asList(self), closure);
        return self;
    }

    public static <T> T[] each(T[] self, Consumer<? super T> consumer) {
        for (T item : self) {
            consumer.accept(item);
        }
        return self;
    }

    public static boolean[] each(boolean[] self, Closure closure) {
        // The closure receives boxed copies of the elements, so assigning to its parameter never
        // changes the primitive array.
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static boolean[] each(boolean[] self, Consumer<Boolean> consumer) {
        // toArray(new Boolean[0]) gives a typed Boolean array, so the cast holds and the generic
        // Consumer overload is chosen.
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
        // The char values are boxed to Character before each goes to the consumer.
        return self;
    }

    public static double[] each(double[] self, Closure closure) {
        each(DefaultTypeTransformation.primitiveArrayToList(self).toArray(), closure);
        return self;
    }

    public static double[] each(double[] self, DoubleConsumer consumer) {
        // The DoubleConsumer takes the primitives straight from the stream, without boxing.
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
        // Same as each, but nothing is returned.
        each(self, closure);
    }

    public static void eachByte(byte[] self, Closure closure) {
        each(self, closure);
    }

    // eachColumn: calls the closure with each column as an array, for the columns that every row has

    public static double[][] eachColumn(double[][] self, Closure closure) {
        // Only the columns every row has are visited, so a ragged array stops at its shortest row
        // and column never asks for an index past a row's end. An array with no rows visits no
        // columns.
        int columns = shortestRowLength(self);
        for (int index = 0; index < columns; index++) {
            // Each call gets a newly built column array, so changing it does not change the rows.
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
        // The parameter count is read once, before the loop. A closure that takes two or more
        // parameters receives the element and its index; any other closure receives only the
        // element.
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
        // The index passed is the position in the primitive array, because the boxed copy keeps
        // the same order.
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
        // Two nulls are equal and one null is not. This test comes first, so length and size are
        // never read from a null.
        if (left == null || right == null) {
            return left == null && right == null;
        }
        // Different lengths mean unequal before any element is compared. After that, elements are
        // compared pairwise with compareEqual, and the first mismatch ends the loop.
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
        // Arrays of the same primitive type are compared with Arrays.equals, which also treats two
        // null arrays as equal.
        return Arrays.equals(left, right);
    }

    public static boolean equals(byte[] left, byte[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(char[] left, char[] right) {
        return Arrays.equals(left, right);
    }

    public static boolean equals(double[] left, double[] right) {
        // double and float arrays go through compareEqual instead of Arrays.equals, so the shared
        // equality rule decides.
        return DefaultTypeTransformation.compareEqual(left, right);
    }

    public static boolean equals(float[] left, float[] right) {
        return DefaultTypeTransformation.compareEqual(left, right);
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
        // Stops at the first false; an empty array gives true, as no element fails.
        for (boolean b : self) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /** Whether the closure holds (by the truth rule) for every element. */
    public static boolean every(Object[] self, Closure predicate) {
        return DefaultGroovyMethods.every(Arrays.asList(self), predicate);
    }

    public static <T> boolean every(T[] self, Predicate<? super T> predicate) {
        // An empty array has no failing element and so gives true.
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
        // allMatch stops at the first element that fails and gives true for an empty stream.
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
        // The unchecked cast relies on the list version returning one of the array's elements or
        // null.
        return (T) DefaultGroovyMethods.find(Arrays.asList(self), condition);
    }

    public static <T> T find(T[] self, Predicate<? super T> condition) {
        // Returns the first match even when that match is null, so a matching null element and no
        // match at all both return null.
        for (T item : self) {
            if (condition.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** The elements that are true by the truth rule. */
    public static <T> List<T> findAll(T[] self) {
        // castToBoolean used as a predicate keeps the elements that are true by the truth rule.
        // The cast to Predicate selects the Predicate overload over the Closure one.
        return findAll(self, (Predicate<T>) DefaultTypeTransformation::castToBoolean);
    }

    public static <T> List<T> findAll(T[] self, Closure condition) {
        return DefaultGroovyMethods.findAll(Arrays.asList(self), condition);
    }

    public static <T> List<T> findAll(T[] self, Predicate<? super T> condition) {
        // A new list is built on each call; the receiver is never changed.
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
        // The index finders hand the wrapped array to the list versions, so their rules for the
        // start index come from DefaultGroovyMethods.
        return DefaultGroovyMethods.findIndexOf(Arrays.asList(self), startIndex, condition);
    }

    public static List findIndexValues(Object[] self, Number startIndex, Closure condition) {
        return DefaultGroovyMethods.findIndexValues(Arrays.asList(self), startIndex, condition);
    }

    public static List findIndexValues(Object[] self, Closure condition) {
        return findIndexValues(self, 0, condition);
    }

    public static int findLastIndexOf(Object[] self, Closure condition) {
        return findLastIndexOf(self, 0, condition);
    }

    public static int findLastIndexOf(Object[] self, int startIndex, Closure condition) {
        return DefaultGroovyMethods.findLastIndexOf(Arrays.asList(self), startIndex, condition);
    }

    // findResult, findResults: the first non-null value (or all of them), of the elements or of the closure's results

    public static Object findResult(Object[] self) {
        // A bare null would select the overload that takes a Closure, the more specific type, so
        // the cast to Object selects the one that takes a default value.
        return findResult(self, (Object) null);
    }

    public static Object findResult(Object[] self, Object defaultResult) {
        // Returns the first non-null element, or the default when the array is empty or holds only
        // nulls.
        for (Object item : self) {
            if (item != null) {
                return item;
            }
        }
        return defaultResult;
    }

    public static Object findResult(Object[] self, Object defaultResult, Closure transform) {
        return DefaultGroovyMethods.findResult(Arrays.asList(self), defaultResult, transform);
    }

    public static Object findResult(Object[] self, Closure transform) {
        return findResult(self, null, transform);
    }

    public static Collection findResults(Object[] self) {
        // Nulls are dropped and everything else is kept in order, so [1, null, 2] gives [1, 2].
        List<Object> result = new ArrayList<>();
        for (Object item : self) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static Collection findResults(Object[] self, Closure transform) {
        return DefaultGroovyMethods.findResults(Arrays.asList(self), transform);
    }

    // first: an empty array has none (NoSuchElementException)

    public static <T> T first(T[] self) {
        // The check comes first, so an empty array throws NoSuchElementException instead of
        // ArrayIndexOutOfBoundsException.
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
        // flattenInto recurses to any depth: [1, [2, [3]], an int array of 4 and 5] gives [1, 2,
        // 3, 4, 5].
        List<Object> result = new ArrayList<>();
        flattenInto(result, self);
        return result;
    }

    public static List flatten(boolean[] self) {
        // A one-dimensional primitive array has nothing nested in it, so the boxed list of its
        // elements is already flat.
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List flatten(boolean[][] self) {
        // The cast treats a two-dimensional primitive array as an Object array of rows, which
        // flattenInto opens row by row.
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
        return DefaultGroovyMethods.flattenMany(Arrays.asList(self), transform);
    }

    // getAt: ranges and collections of indexes; negative indexes count from the end

    public static List getAt(Object[] self, EmptyRange range) {
        // An empty range selects nothing, whatever the array; the list returned is new and can be
        // changed.
        return new ArrayList<>();
    }

    public static List getAt(Object[] self, IntRange range) {
        // IntRange, ObjectRange and any other Range all go through getAtRange, which first
        // rebuilds a range with numeric ends as an IntRange.
        return getAtRange(self, range);
    }

    public static List getAt(Object[] self, ObjectRange range) {
        return getAtRange(self, range);
    }

    public static List getAt(Object[] self, Range range) {
        return getAtRange(self, range);
    }

    public static List getAt(Object[] self, Collection indices) {
        // The collection may mix single indexes, ranges and nested collections, and getAtIndices
        // expands each one in turn.
        return getAtIndices(self, indices);
    }

    public static List getAt(boolean[] self, IntRange range) {
        // The primitive overloads share the same helpers, which read the array through reflection
        // and box each selected element.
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
        // An empty array gives the empty range of indexes 0..<0.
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
        // isCase receives the filter first and the element second, so it asks whether the element
        // falls under the filter; swapping the two would change the meaning.
        return findAll(self, (Predicate<T>) item -> DefaultTypeTransformation.isCase(filter, item));
    }

    // groovyToString: by the printing rule, [1, 2]

    public static String groovyToString(Object[] self) {
        // Each form passes the whole array to DefaultTypeTransformation.toString, as the toString
        // methods further down do.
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
        // The classifiers array is viewed as a list, so the List version does the nesting.
        return groupBy(self, Arrays.asList(classifiers));
    }

    public static Map groupBy(Object[] self, Closure classifier) {
        return DefaultGroovyMethods.groupBy(Arrays.asList(self), classifier);
    }

    public static Map groupBy(Object[] self, List classifiers) {
        // Grouping needs a first level, so an empty list of classifiers is refused.
        if (classifiers.isEmpty()) {
            throw new IllegalArgumentException("groupBy() needs at least one classifier");
        }
        Object first = classifiers.get(0);
        // The first classifier may be a Closure or a Function; anything else fails the cast to
        // Function with ClassCastException.
        Map groups = first instanceof Closure
                ? groupBy(self, (Closure) first) : groupBy(self, (Function<Object, Object>) first);
        if (classifiers.size() > 1) {
            List rest = classifiers.subList(1, classifiers.size());
            // Each group's list is grouped again by the remaining classifiers and replaced by the
            // resulting map. Grouping [1, 2, 3, 4] by parity and then by whether it is above 2
            // gives {1:{false:[1], true:[3]}, 0:{false:[2], true:[4]}}.
            groups.replaceAll((key, group) -> groupBy(((List) group).toArray(), rest));
        }
        return groups;
    }

    public static <T, K> Map<K, List<T>> groupBy(T[] self, Function<? super T, ? extends K> classifier) {
        Map<K, List<T>> result = new LinkedHashMap<>();
        for (T item : self) {
            // computeIfAbsent creates a group the first time its key appears, and elements keep
            // their array order within each group.
            result.computeIfAbsent(classifier.apply(item), key -> new ArrayList<>()).add(item);
        }
        return result;
    }

    // groupByMany: each element is listed under every key that keyFn gives for it (an iterable, array or single key)

    public static <T> Map groupByMany(T[] self, Function<? super T, ?> keyFn) {
        // Function.identity lists the elements themselves under their keys.
        return groupByMany(self, keyFn, Function.identity());
    }

    /** As {@link #groupByMany(Object[], Function)}, listing {@code valueFn}'s result for each element. */
    public static <T> Map groupByMany(T[] self, Function<? super T, ?> keyFn, Function<? super T, ?> valueFn) {
        return DefaultGroovyMethods.groupByMany(Arrays.asList(self), keyFn, valueFn);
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
            // Each element is tested against the last element of the current run, not the run's
            // first. With the test b - a == 1, [1, 2, 3, 5, 6] gives [[1, 2, 3], [5, 6]], and an
            // empty array gives an empty list.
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
        // keyFn runs on both neighbours at every test, so an element inside the array has its key
        // computed twice, once as the newer neighbour and once as the older; keys are not cached.
        return groupConsecutive(self, (BiPredicate<T, T>) (a, b) -> DefaultTypeTransformation.compareEqual(keyFn.apply(a), keyFn.apply(b)));
    }

    // head: the first element

    public static <T> T head(T[] self) {
        // head is first under another name, so it throws on an empty array in the same way.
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
        // Scans from the start and returns at the first match; -1 means no element matched, which
        // contains turns into false.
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
        // The LinkedHashMap keeps index order; with offset 1, ['a', 'b'] gives [1:'a', 2:'b'].
        Map<Integer, T> result = new LinkedHashMap<>();
        for (int i = 0; i < self.length; i++) {
            result.put(offset + i, self[i]);
        }
        return result;
    }

    public static Map indexed(double[] self) {
        // The elements are boxed first so the generic version can build the map, with Integer keys
        // and wrapper values.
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
        // The empty case is refused before copyOf, where length - 1 would be -1 and give
        // NegativeArraySizeException.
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

    /**
     * Folds the elements with the closure, starting from the first element.
     * Throws NoSuchElementException when the array is empty.
     */
    public static Object inject(Object[] self, Closure closure) {
        // The closure is adapted into a BinaryOperator that receives the running value first and
        // the element second; the cast selects the operator overload rather than this one.
        return inject(self, (BinaryOperator<Object>) (acc, element) -> closure.call(acc, element));
    }

    /**
     * Folds the elements with the operator, starting from the first element.
     * Throws NoSuchElementException when the array is empty.
     */
    public static Object inject(Object[] self, BinaryOperator operator) {
        // Without an initial value the first element seeds the fold, so an empty array has nothing
        // to start from and throws.
        if (self.length == 0) {
            throw new NoSuchElementException("Cannot call inject() on an empty array without an initial value");
        }
        // For [1, 2, 3] with addition the value goes 1, then 3, then 6. A one-element array
        // returns that element without calling the operator.
        Object value = self[0];
        for (int i = 1; i < self.length; i++) {
            value = operator.apply(value, self[i]);
        }
        return value;
    }

    public static Object inject(Object[] self, Object initialValue, Closure closure) {
        // The cast selects the BiFunction overload, so the closure is called with the running
        // value and the element.
        return inject(self, initialValue, (BiFunction<Object, Object, Object>) (acc, element) -> closure.call(acc, element));
    }

    public static Object inject(Object[] self, Object initialValue, BiFunction function) {
        // With an initial value, an empty array returns that value unchanged and the function is
        // never called.
        Object value = initialValue;
        for (Object element : self) {
            value = function.apply(value, element);
        }
        return value;
    }

    /**
     * Folds the elements with the closure, starting from the first element, and lists every step's value
     * (the first element included); an empty array gives an empty list.
     */
    public static List injectAll(Object[] self, Closure closure) {
        return injectAll(self, (BinaryOperator<Object>) (acc, element) -> closure.call(acc, element));
    }

    /**
     * Folds the elements with the operator, starting from the first element, and lists every step's value
     * (the first element included); an empty array gives an empty list.
     */
    public static List injectAll(Object[] self, BinaryOperator operator) {
        if (self.length == 0) {
            return new ArrayList();
        }
        // The fold starts at index 1, seeded with the first element, which is then put in front.
        // For [1, 2, 3] with addition the list is [1, 3, 6].
        List steps = injectSteps(self, 1, self[0], operator);
        steps.add(0, self[0]);
        return steps;
    }

    /**
     * Folds the elements with the closure, starting from the initial value, and lists the value after each element.
     */
    public static List injectAll(Object[] self, Object initialValue, Closure closure) {
        // The initial value itself is not listed: [1, 2, 3] folded from 10 by addition gives [11,
        // 13, 16].
        return injectSteps(self, 0, initialValue, (BiFunction<Object, Object, Object>) (acc, element) -> closure.call(acc, element));
    }

    /**
     * Folds the elements with the function, starting from the initial value, and lists the value after each element.
     */
    public static List injectAll(Object[] self, Object initialValue, BiFunction function) {
        return injectSteps(self, 0, initialValue, function);
    }

    public static boolean isSorted(Object[] self) {
        // The null comparator falls back to the shared order in the two-argument version.
        return isSorted(self, (Comparator) null);
    }

    public static boolean isSorted(int[] self) {
        // The boxed list is checked with the shared order; equal neighbours do not break
        // sortedness, so [1, 1, 2] counts as sorted.
        return isSortedIn(DefaultTypeTransformation.primitiveArrayToList(self), COMPARISON_RULE);
    }

    public static boolean isSorted(long[] self) {
        return isSortedIn(DefaultTypeTransformation.primitiveArrayToList(self), COMPARISON_RULE);
    }

    public static boolean isSorted(Object[] self, Comparator comparator) {
        // A null comparator means the shared order, as in sort, max and min.
        return isSortedIn(Arrays.asList(self), comparator == null ? COMPARISON_RULE : comparator);
    }

    /**
     * Whether the keys that the function gives for the elements are in ascending order.
     */
    public static boolean isSorted(Object[] self, Function keyExtractor) {
        // The key function is applied to both neighbours of every pair and the keys are compared
        // by the shared rule, so the elements need not be comparable themselves.
        return isSortedIn(Arrays.asList(self), (a, b) -> DefaultTypeTransformation.compareTo(keyExtractor.apply(a), keyExtractor.apply(b)));
    }

    public static Iterator iterator(Object[] self) {
        // The iterator comes from a fixed-size Arrays.asList view, whose remove throws
        // UnsupportedOperationException.
        return Arrays.asList(self).iterator();
    }

    /**
     * Concatenates the printed elements without a separator.
     */
    public static String join(Object[] self) {
        // An empty separator is passed, so the printed elements run together: [1, 2, 3] gives
        // "123".
        return join(self, "");
    }

    public static String join(boolean[] self) {
        return join(self, "");
    }

    public static String join(byte[] self) {
        return join(self, "");
    }

    public static String join(char[] self) {
        return join(self, "");
    }

    public static String join(double[] self) {
        return join(self, "");
    }

    public static String join(float[] self) {
        return join(self, "");
    }

    public static String join(int[] self) {
        return join(self, "");
    }

    public static String join(long[] self) {
        return join(self, "");
    }

    public static String join(short[] self) {
        return join(self, "");
    }

    /**
     * Concatenates the printed elements with the separator between them (a null separator is taken as none).
     */
    public static String join(Object[] self, String separator) {
        // Every join overload uses joinPrinted, which reads the array through reflection so one
        // loop serves Object and primitive arrays alike.
        return joinPrinted(self, separator);
    }

    public static String join(boolean[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(byte[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(char[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(double[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(float[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(int[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(long[] self, String separator) {
        return joinPrinted(self, separator);
    }

    public static String join(short[] self, String separator) {
        return joinPrinted(self, separator);
    }

    /**
     * The last element; throws NoSuchElementException when the array is empty.
     */
    public static Object last(Object[] self) {
        // An Object array gives the element as it is. The primitive overloads cast the boxed
        // element from lastElement to its wrapper type, which then unboxes.
        return lastElement(self);
    }

    public static boolean last(boolean[] self) {
        return (Boolean) lastElement(self);
    }

    public static byte last(byte[] self) {
        return (Byte) lastElement(self);
    }

    public static char last(char[] self) {
        return (Character) lastElement(self);
    }

    public static double last(double[] self) {
        return (Double) lastElement(self);
    }

    public static float last(float[] self) {
        return (Float) lastElement(self);
    }

    public static int last(int[] self) {
        return (Integer) lastElement(self);
    }

    public static long last(long[] self) {
        return (Long) lastElement(self);
    }

    public static short last(short[] self) {
        return (Short) lastElement(self);
    }

    /**
     * The index of the last element equal to the value, or -1.
     */
    public static int lastIndexOf(Object[] self, Object value) {
        // Scans from the end and returns at the first match found there, so for [1, 2, 1] and 1 it
        // gives 2.
        for (int i = self.length - 1; i >= 0; i--) {
            if (DefaultTypeTransformation.compareEqual(self[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The greatest element (the first of equal ones); null when the array is empty.
     */
    public static Object max(Object[] self) {
        // An empty Object array gives null while the primitive overloads throw, because
        // extremeElement tests whether the array is an Object[].
        return extremeElement(self, COMPARISON_RULE, true);
    }

    /**
     * The greatest element; throws NoSuchElementException when the array is empty.
     */
    public static double max(double[] self) {
        // The cast unboxes the Double that Array.get produced. For an empty array extremeElement
        // throws before any null could reach the cast.
        return (Double) extremeElement(self, COMPARISON_RULE, true);
    }

    public static float max(float[] self) {
        return (Float) extremeElement(self, COMPARISON_RULE, true);
    }

    public static int max(int[] self) {
        return (Integer) extremeElement(self, COMPARISON_RULE, true);
    }

    public static long max(long[] self) {
        return (Long) extremeElement(self, COMPARISON_RULE, true);
    }

    /**
     * The greatest element by a one-parameter key closure or a two-parameter comparator closure.
     */
    public static Object max(Object[] self, Closure closure) {
        // closureOrder turns a one-parameter closure into a comparison of keys and a closure of
        // two or more parameters into a comparator.
        return extremeElement(self, closureOrder(closure), true);
    }

    public static Object max(Object[] self, Comparator comparator) {
        // A null comparator means the shared order rather than natural ordering.
        return extremeElement(self, comparator == null ? COMPARISON_RULE : comparator, true);
    }

    public static double max(double[] self, DoubleComparator comparator) {
        // The primitive comparator is wrapped to compare the boxed elements that extremeElement
        // passes, unboxing both at each comparison.
        return (Double) extremeElement(self, (a, b) -> comparator.compare((Double) a, (Double) b), true);
    }

    /**
     * The element whose key is greatest.
     */
    public static double max(double[] self, DoubleUnaryOperator keyExtractor) {
        // Comparator.comparingDouble compares the keys with Double.compare, so a NaN key counts as
        // greater than any other key.
        return (Double) extremeElement(self, Comparator.comparingDouble(v -> keyExtractor.applyAsDouble((Double) v)), true);
    }

    public static float max(float[] self, FloatComparator comparator) {
        return (Float) extremeElement(self, (a, b) -> comparator.compare((Float) a, (Float) b), true);
    }

    /**
     * The element whose key is greatest.
     */
    public static float max(float[] self, FloatUnaryOperator keyExtractor) {
        // Float keys are compared with Float.compare, mirroring the double version above.
        return (Float) extremeElement(self, (a, b) -> Float.compare(keyExtractor.applyAsFloat((Float) a), keyExtractor.applyAsFloat((Float) b)), true);
    }

    public static int max(int[] self, IntComparator comparator) {
        // The IntComparator is wrapped the same way and receives unboxed ints at every comparison.
        return (Integer) extremeElement(self, (a, b) -> comparator.compare((Integer) a, (Integer) b), true);
    }

    /**
     * The element whose key is greatest.
     */
    public static int max(int[] self, IntUnaryOperator keyExtractor) {
        return (Integer) extremeElement(self, Comparator.comparingInt(v -> keyExtractor.applyAsInt((Integer) v)), true);
    }

    public static long max(long[] self, LongComparator comparator) {
        return (Long) extremeElement(self, (a, b) -> comparator.compare((Long) a, (Long) b), true);
    }

    /**
     * The element whose key is greatest.
     */
    public static long max(long[] self, LongUnaryOperator keyExtractor) {
        return (Long) extremeElement(self, Comparator.comparingLong(v -> keyExtractor.applyAsLong((Long) v)), true);
    }

    /**
     * The greatest element by a comparator of the boxed values; throws NoSuchElementException when the array is empty.
     */
    public static double maxComparing(double[] self, Comparator comparator) {
        // Unlike max(Object[], Comparator), a null comparator is not replaced by the shared order
        // here; the comparator receives boxed Double values.
        return (Double) extremeElement(self, comparator, true);
    }

    public static float maxComparing(float[] self, Comparator comparator) {
        return (Float) extremeElement(self, comparator, true);
    }

    public static int maxComparing(int[] self, Comparator comparator) {
        return (Integer) extremeElement(self, comparator, true);
    }

    public static long maxComparing(long[] self, Comparator comparator) {
        return (Long) extremeElement(self, comparator, true);
    }

    /**
     * The least element (the first of equal ones); null when the array is empty.
     */
    public static Object min(Object[] self) {
        // Works like max with greatest false. Only a strictly smaller candidate replaces the
        // current best, so among equal elements the first one wins.
        return extremeElement(self, COMPARISON_RULE, false);
    }

    /**
     * The least element; throws NoSuchElementException when the array is empty.
     */
    public static double min(double[] self) {
        return (Double) extremeElement(self, COMPARISON_RULE, false);
    }

    public static float min(float[] self) {
        return (Float) extremeElement(self, COMPARISON_RULE, false);
    }

    public static int min(int[] self) {
        return (Integer) extremeElement(self, COMPARISON_RULE, false);
    }

    public static long min(long[] self) {
        return (Long) extremeElement(self, COMPARISON_RULE, false);
    }

    /**
     * The least element by a one-parameter key closure or a two-parameter comparator closure.
     */
    public static Object min(Object[] self, Closure closure) {
        return extremeElement(self, closureOrder(closure), false);
    }

    public static Object min(Object[] self, Comparator comparator) {
        return extremeElement(self, comparator == null ? COMPARISON_RULE : comparator, false);
    }

    public static double min(double[] self, DoubleComparator comparator) {
        return (Double) extremeElement(self, (a, b) -> comparator.compare((Double) a, (Double) b), false);
    }

    /**
     * The element whose key is least.
     */
    public static double min(double[] self, DoubleUnaryOperator keyExtractor) {
        return (Double) extremeElement(self, Comparator.comparingDouble(v -> keyExtractor.applyAsDouble((Double) v)), false);
    }

    public static float min(float[] self, FloatComparator comparator) {
        return (Float) extremeElement(self, (a, b) -> comparator.compare((Float) a, (Float) b), false);
    }

    /**
     * The element whose key is least.
     */
    public static float min(float[] self, FloatUnaryOperator keyExtractor) {
        return (Float) extremeElement(self, (a, b) -> Float.compare(keyExtractor.applyAsFloat((Float) a), keyExtractor.applyAsFloat((Float) b)), false);
    }

    public static int min(int[] self, IntComparator comparator) {
        return (Integer) extremeElement(self, (a, b) -> comparator.compare((Integer) a, (Integer) b), false);
    }

    /**
     * The element whose key is least.
     */
    public static int min(int[] self, IntUnaryOperator keyExtractor) {
        // Comparator.comparingInt compares the int keys, and the element with the least key is
        // returned, not the key.
        return (Integer) extremeElement(self, Comparator.comparingInt(v -> keyExtractor.applyAsInt((Integer) v)), false);
    }

    public static long min(long[] self, LongComparator comparator) {
        return (Long) extremeElement(self, (a, b) -> comparator.compare((Long) a, (Long) b), false);
    }

    /**
     * The element whose key is least.
     */
    public static long min(long[] self, LongUnaryOperator keyExtractor) {
        return (Long) extremeElement(self, Comparator.comparingLong(v -> keyExtractor.applyAsLong((Long) v)), false);
    }

    /**
     * The least element by a comparator of the boxed values; throws NoSuchElementException when the array is empty.
     */
    public static double minComparing(double[] self, Comparator comparator) {
        return (Double) extremeElement(self, comparator, false);
    }

    public static float minComparing(float[] self, Comparator comparator) {
        return (Float) extremeElement(self, comparator, false);
    }

    public static int minComparing(int[] self, Comparator comparator) {
        return (Integer) extremeElement(self, comparator, false);
    }

    public static long minComparing(long[] self, Comparator comparator) {
        return (Long) extremeElement(self, comparator, false);
    }

    /**
     * A new array without the elements equal to any of the removed values.
     */
    public static Object[] minus(Object[] self, Iterable removed) {
        // The removed values are copied into a list first, so an Iterable that can be walked only
        // once is read once rather than once per element.
        List unwanted = new ArrayList();
        for (Object value : removed) {
            unwanted.add(value);
        }
        List kept = new ArrayList();
        for (Object element : self) {
            boolean found = false;
            // Each element is checked against every removed value with compareEqual, so the work
            // grows with the array length times the number of removed values.
            for (Object value : unwanted) {
                if (DefaultTypeTransformation.compareEqual(element, value)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                kept.add(element);
            }
        }
        // arrayLike builds the result with the receiver's component type, so a String[] minus
        // something stays a String[].
        return arrayLike(self, kept);
    }

    /**
     * A new array without the elements equal to the value.
     */
    public static Object[] minus(Object[] self, Object removed) {
        // A single value is wrapped as a one-element list. An array argument selects the Object[]
        // overload instead, which removes each of its elements.
        return minus(self, Collections.singletonList(removed));
    }

    public static Object[] minus(Object[] self, Object[] removed) {
        return minus(self, Arrays.asList(removed));
    }

    /**
     * The index of the first element that fails the predicate, in an array whose passing elements all come first
     * (a binary search); the length when every element passes.
     */
    public static int partitionPoint(Object[] self, Predicate predicate) {
        // The array must have all its passing elements before all its failing ones. For [1, 3, 5,
        // 2, 4] and an odd test the search probes indexes 2, 4 and 3 and returns 3.
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(char[] self, IntPredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(double[] self, DoublePredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(float[] self, DoublePredicate predicate) {
        // A float array is tested with a DoublePredicate; each float widens to double exactly.
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(int[] self, IntPredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(long[] self, LongPredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(short[] self, IntPredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    /**
     * The partition point searched only within the indexes of the range (negative ones count from the end).
     */
    public static int partitionPoint(Object[] self, IntRange range, Predicate predicate) {
        // Only the first two borders are used, as the start and the exclusive end of the slice
        // searched. The result is an index into the whole array, not into the slice.
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    public static int partitionPoint(char[] self, IntRange range, IntPredicate predicate) {
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    public static int partitionPoint(double[] self, IntRange range, DoublePredicate predicate) {
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    public static int partitionPoint(float[] self, IntRange range, DoublePredicate predicate) {
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    public static int partitionPoint(int[] self, IntRange range, IntPredicate predicate) {
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    public static int partitionPoint(long[] self, IntRange range, LongPredicate predicate) {
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    public static int partitionPoint(short[] self, IntRange range, IntPredicate predicate) {
        int[] borders = range.subListBorders(self.length);
        return partitionPointWithin(borders[0], borders[1], i -> predicate.test(self[i]));
    }

    /**
     * A new array of the receiver's type with the added values after its elements.
     */
    public static Object[] plus(Object[] self, Iterable added) {
        // The receiver's elements are copied into a modifiable list, and the added values are then
        // appended in iteration order.
        List all = new ArrayList(Arrays.asList(self));
        for (Object value : added) {
            all.add(value);
        }
        // Each value must convert to the receiver's component type through castToType, since the
        // result keeps that type.
        return arrayLike(self, all);
    }

    public static Object[] plus(Object[] self, Object added) {
        // The cast to Iterable sends the one-element list straight to the Iterable overload.
        return plus(self, (Iterable) Collections.singletonList(added));
    }

    public static Object[] plus(Object[] self, Object[] added) {
        return plus(self, (Iterable) Arrays.asList(added));
    }

    public static Object[] plus(Object[] self, Collection added) {
        return plus(self, (Iterable) added);
    }

    /**
     * Puts the values at the indexes of the range, in the range's order (negative indexes count from the end); the
     * number of values must be the range's size, as an array cannot grow or shrink.
     */
    public static void putAt(Object[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(Object[] self, IntRange range, Object[] values) {
        // An Object array of values is viewed through Arrays.asList, and putAtRange then checks
        // its size against the range.
        putAtRange(self, range, Arrays.asList(values));
    }

    public static void putAt(boolean[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(boolean[] self, IntRange range, boolean[] values) {
        // The primitive values are boxed into a list, and each is converted back to the receiver's
        // component type when stored.
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(byte[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(byte[] self, IntRange range, byte[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(char[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(char[] self, IntRange range, char[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(double[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(double[] self, IntRange range, double[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(float[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(float[] self, IntRange range, float[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(int[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(int[] self, IntRange range, int[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(long[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(long[] self, IntRange range, long[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    public static void putAt(short[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(short[] self, IntRange range, short[] values) {
        putAtRange(self, range, DefaultTypeTransformation.primitiveArrayToList(values));
    }

    /**
     * A new array with the elements in reverse order.
     */
    public static Object[] reverse(Object[] self) {
        // false means a new array is built and the receiver keeps its order.
        return reverse(self, false);
    }

    public static boolean[] reverse(boolean[] self) {
        return reverse(self, false);
    }

    public static byte[] reverse(byte[] self) {
        return reverse(self, false);
    }

    public static char[] reverse(char[] self) {
        return reverse(self, false);
    }

    public static double[] reverse(double[] self) {
        return reverse(self, false);
    }

    public static float[] reverse(float[] self) {
        return reverse(self, false);
    }

    public static int[] reverse(int[] self) {
        return reverse(self, false);
    }

    public static long[] reverse(long[] self) {
        return reverse(self, false);
    }

    public static short[] reverse(short[] self) {
        return reverse(self, false);
    }

    /**
     * The elements in reverse order: the receiver itself reversed when mutate is true, else a new array.
     */
    public static Object[] reverse(Object[] self, boolean mutate) {
        // reversedArray works on any array, so the cast restores the receiver's static type, which
        // the copy keeps.
        return (Object[]) reversedArray(self, mutate);
    }

    public static boolean[] reverse(boolean[] self, boolean mutate) {
        return (boolean[]) reversedArray(self, mutate);
    }

    public static byte[] reverse(byte[] self, boolean mutate) {
        return (byte[]) reversedArray(self, mutate);
    }

    public static char[] reverse(char[] self, boolean mutate) {
        return (char[]) reversedArray(self, mutate);
    }

    public static double[] reverse(double[] self, boolean mutate) {
        return (double[]) reversedArray(self, mutate);
    }

    public static float[] reverse(float[] self, boolean mutate) {
        return (float[]) reversedArray(self, mutate);
    }

    public static int[] reverse(int[] self, boolean mutate) {
        return (int[]) reversedArray(self, mutate);
    }

    public static long[] reverse(long[] self, boolean mutate) {
        return (long[]) reversedArray(self, mutate);
    }

    public static short[] reverse(short[] self, boolean mutate) {
        return (short[]) reversedArray(self, mutate);
    }

    /**
     * Calls the closure with each element from the last to the first; returns the receiver.
     */
    public static Object[] reverseEach(Object[] self, Closure closure) {
        // Object arrays go through the list version. Primitive arrays go through eachFromLast,
        // which calls the closure with one boxed element at a time, from the last index down.
        DefaultGroovyMethods.reverseEach(Arrays.asList(self), closure);
        return self;
    }

    public static boolean[] reverseEach(boolean[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static byte[] reverseEach(byte[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static char[] reverseEach(char[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static double[] reverseEach(double[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static float[] reverseEach(float[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static int[] reverseEach(int[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static long[] reverseEach(long[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    public static short[] reverseEach(short[] self, Closure closure) {
        eachFromLast(self, closure);
        return self;
    }

    /**
     * Puts the elements of the receiver in a random order, in place.
     */
    public static void shuffle(Object[] self) {
        // Arrays.asList writes through to the array, so shuffling the list reorders the receiver
        // itself.
        Collections.shuffle(Arrays.asList(self));
    }

    public static void shuffle(Object[] self, Random random) {
        // A given Random makes the order repeatable for a fixed seed.
        Collections.shuffle(Arrays.asList(self), random);
    }

    /**
     * A new array with the elements in a random order.
     */
    public static Object[] shuffled(Object[] self) {
        // clone is a shallow copy, so the new array holds the same element objects in a new order
        // while the receiver keeps its own.
        Object[] result = self.clone();
        shuffle(result);
        return result;
    }

    public static Object[] shuffled(Object[] self, Random random) {
        Object[] result = self.clone();
        shuffle(result, random);
        return result;
    }

    public static int size(Object[] self) {
        return self.length;
    }

    public static int size(boolean[] self) {
        return self.length;
    }

    public static int size(byte[] self) {
        return self.length;
    }

    public static int size(char[] self) {
        return self.length;
    }

    public static int size(double[] self) {
        return self.length;
    }

    public static int size(float[] self) {
        return self.length;
    }

    public static int size(int[] self) {
        return self.length;
    }

    public static int size(long[] self) {
        return self.length;
    }

    public static int size(short[] self) {
        return self.length;
    }

    /**
     * Sorts the receiver in place by the shared comparison rule and returns it.
     */
    public static Object[] sort(Object[] self) {
        // true sorts the receiver itself, and the null comparator means the shared order.
        return sort(self, true, (Comparator) null);
    }

    /**
     * The elements sorted: the receiver itself sorted when mutate is true, else a new array.
     */
    public static Object[] sort(Object[] self, boolean mutate) {
        return sort(self, mutate, (Comparator) null);
    }

    /**
     * Sorts the receiver in place by a one-parameter key closure or a two-parameter comparator closure.
     */
    public static Object[] sort(Object[] self, Closure closure) {
        return sort(self, true, closure);
    }

    public static Object[] sort(Object[] self, Comparator comparator) {
        return sort(self, true, comparator);
    }

    public static Object[] sort(Object[] self, boolean mutate, Closure closure) {
        return sort(self, mutate, closureOrder(closure));
    }

    public static Object[] sort(Object[] self, boolean mutate, Comparator comparator) {
        // The receiver is cloned only when it must stay as it was. Arrays.sort on objects is
        // stable, so elements that compare equal keep their relative order.
        Object[] result = mutate ? self : self.clone();
        Arrays.sort(result, comparator == null ? COMPARISON_RULE : comparator);
        return result;
    }

    /**
     * Sorts in place only the elements at the indexes of the range (negative ones count from the end).
     */
    public static Object[] sort(Object[] self, IntRange range, Closure closure) {
        return sort(self, range, true, closure);
    }

    public static Object[] sort(Object[] self, IntRange range, boolean mutate, Closure closure) {
        // Only the start and the exclusive end are used, so the slice is sorted in the
        // comparator's order whichever way the range runs, and the rest of the array stays in
        // place.
        int[] borders = range.subListBorders(self.length);
        Object[] result = mutate ? self : self.clone();
        // closureOrder turns a null closure into the shared order, so this sort works without a
        // closure too.
        Arrays.sort(result, borders[0], borders[1], closureOrder(closure));
        return result;
    }

    /**
     * Two lists: the elements for which the closure is true, then the others.
     */
    public static Collection split(Object[] self, Closure closure) {
        return DefaultGroovyMethods.split(Arrays.asList(self), closure);
    }

    public static Collection split(Object[] self, Predicate predicate) {
        List accepted = new ArrayList();
        List rejected = new ArrayList();
        // Each element goes to exactly one of the two lists, as the predicate decides, and both
        // lists keep array order.
        for (Object element : self) {
            (predicate.test(element) ? accepted : rejected).add(element);
        }
        // The result is a list of two lists, the accepted first: [1, 2, 3, 4] split by evenness
        // gives [[2, 4], [1, 3]].
        return new ArrayList(Arrays.asList(accepted, rejected));
    }

    /**
     * The elements added together by the shared rule; null when the array is empty.
     */
    public static Object sum(Object[] self) {
        // The first element seeds the sum, so no zero of a guessed type is needed. subList is a
        // view of the rest, which addAll adds to it one element at a time.
        return self.length == 0 ? null : addAll(self[0], Arrays.asList(self).subList(1, self.length));
    }

    public static byte sum(byte[] self) {
        // Each primitive sum starts from zero of its own type and uses the matching two-argument
        // overload.
        return sum(self, (byte) 0);
    }

    public static char sum(char[] self) {
        return sum(self, (char) 0);
    }

    public static double sum(double[] self) {
        return sum(self, 0.0d);
    }

    public static float sum(float[] self) {
        return sum(self, 0.0f);
    }

    public static int sum(int[] self) {
        return sum(self, 0);
    }

    public static long sum(long[] self) {
        return sum(self, 0L);
    }

    public static short sum(short[] self) {
        return sum(self, (short) 0);
    }

    public static Object sum(Object[] self, Object initialValue) {
        // With an initial value, an empty array gives that value back unchanged.
        return addAll(initialValue, Arrays.asList(self));
    }

    /**
     * The values of the closure for each element added together; null when the array is empty.
     */
    public static Object sum(Object[] self, Closure closure) {
        return DefaultGroovyMethods.sum(Arrays.asList(self), closure);
    }

    public static byte sum(byte[] self, byte initialValue) {
        // integralSum adds as long and the total is then narrowed to byte, so it wraps: [100, 100]
        // gives (byte) 200, which is -56.
        return (byte) (initialValue + integralSum(self));
    }

    public static char sum(char[] self, char initialValue) {
        // The char total is narrowed the same way, after adding the chars as their numeric code
        // values.
        return (char) (initialValue + integralSum(self));
    }

    public static double sum(double[] self, double initialValue) {
        // Doubles are added one at a time in index order, starting from the initial value.
        double total = initialValue;
        for (double value : self) {
            total += value;
        }
        return total;
    }

    public static double sum(double[] self, DoubleUnaryOperator transform) {
        // Adds the transformed value of each element, starting from 0.0.
        double total = 0.0d;
        for (double value : self) {
            total += transform.applyAsDouble(value);
        }
        return total;
    }

    public static float sum(float[] self, float initialValue) {
        float total = initialValue;
        for (float value : self) {
            total += value;
        }
        return total;
    }

    public static float sum(float[] self, FloatUnaryOperator transform) {
        float total = 0.0f;
        for (float value : self) {
            total += transform.applyAsFloat(value);
        }
        return total;
    }

    public static int sum(int[] self, int initialValue) {
        // The elements are added as long and the total is narrowed to int at the end, so it wraps
        // as int addition would: [Integer.MAX_VALUE, 1] gives Integer.MIN_VALUE.
        return (int) (initialValue + integralSum(self));
    }

    public static int sum(int[] self, IntUnaryOperator transform) {
        // The total is an int throughout here, so overflow wraps at each step.
        int total = 0;
        for (int value : self) {
            total += transform.applyAsInt(value);
        }
        return total;
    }

    public static long sum(long[] self, LongUnaryOperator transform) {
        long total = 0L;
        for (long value : self) {
            total += transform.applyAsLong(value);
        }
        return total;
    }

    public static long sum(long[] self, long initialValue) {
        // A long total is added in long arithmetic and wraps if it overflows.
        return initialValue + integralSum(self);
    }

    public static short sum(short[] self, short initialValue) {
        return (short) (initialValue + integralSum(self));
    }

    /**
     * The values of the closure for each element added to the initial value.
     */
    public static Object sum(Object[] self, Object initialValue, Closure closure) {
        return DefaultGroovyMethods.sum(Arrays.asList(self), initialValue, closure);
    }

    /**
     * Swaps, in place, the elements at the two indexes; returns the receiver.
     */
    public static Object[] swap(Object[] self, int i, int j) {
        // The indexes are not checked first; an index outside the array throws
        // ArrayIndexOutOfBoundsException from the reflective access.
        swapElements(self, i, j);
        return self;
    }

    public static boolean[] swap(boolean[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static byte[] swap(byte[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static char[] swap(char[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static double[] swap(double[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static float[] swap(float[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static int[] swap(int[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static long[] swap(long[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    public static short[] swap(short[] self, int i, int j) {
        swapElements(self, i, j);
        return self;
    }

    /**
     * A new array of all the elements but the first; throws NoSuchElementException when the array is empty.
     */
    public static Object[] tail(Object[] self) {
        // tailOf copies from index 1 into a new array of the same component type, so a one-element
        // array gives an empty one.
        return (Object[]) tailOf(self);
    }

    public static boolean[] tail(boolean[] self) {
        return (boolean[]) tailOf(self);
    }

    public static byte[] tail(byte[] self) {
        return (byte[]) tailOf(self);
    }

    public static char[] tail(char[] self) {
        return (char[]) tailOf(self);
    }

    public static double[] tail(double[] self) {
        return (double[]) tailOf(self);
    }

    public static float[] tail(float[] self) {
        return (float[]) tailOf(self);
    }

    public static int[] tail(int[] self) {
        return (int[]) tailOf(self);
    }

    public static long[] tail(long[] self) {
        return (long[]) tailOf(self);
    }

    public static short[] tail(short[] self) {
        return (short[]) tailOf(self);
    }

    /**
     * A new array of the first n elements (all of them when n is larger, none when n is not positive).
     */
    public static Object[] take(Object[] self, int n) {
        // n is clamped to 0..length: for [1, 2, 3], take 5 gives all three and take -1 gives none.
        return Arrays.copyOf(self, Math.max(0, Math.min(n, self.length)));
    }

    /**
     * A new array of the last n elements (all of them when n is larger, none when n is not positive).
     */
    public static Object[] takeRight(Object[] self, int n) {
        // The start is the length minus the clamped n: for length 5 and n 2, the copy runs from
        // index 3 up to 5.
        return Arrays.copyOfRange(self, self.length - Math.max(0, Math.min(n, self.length)), self.length);
    }

    /**
     * A new array of the longest first run of elements for which the closure is true.
     */
    public static Object[] takeWhile(Object[] self, Closure condition) {
        // The empty array of the receiver's type makes toArray return an array of that same type.
        return DefaultGroovyMethods.takeWhile(Arrays.asList(self), condition).toArray(Arrays.copyOf(self, 0));
    }

    public static Object[] takeWhile(Object[] self, Predicate condition) {
        int n = 0;
        // Stops at the first element that fails; n counts the passing prefix, and copyOf keeps
        // exactly that many.
        while (n < self.length && condition.test(self[n])) {
            n++;
        }
        return Arrays.copyOf(self, n);
    }

    public static List toImmutableList(Object[] self) {
        // The unmodifiable view rejects changes and wraps whatever list toList returns.
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(boolean[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(byte[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(char[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(double[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(float[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(int[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(long[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static List toImmutableList(short[] self) {
        return Collections.unmodifiableList(toList(self));
    }

    public static Set toImmutableSet(Object[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(boolean[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(byte[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(char[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(double[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(float[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(int[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(long[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    public static Set toImmutableSet(short[] self) {
        return Collections.unmodifiableSet(toSet(self));
    }

    /**
     * A new modifiable list of the (boxed) elements.
     */
    public static List toList(Object[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(boolean[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(byte[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(char[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(double[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(float[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(int[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(long[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    public static List toList(short[] self) {
        return DefaultTypeTransformation.primitiveArrayToList(self);
    }

    /**
     * A new modifiable set of the (boxed) elements, in their first order.
     */
    public static Set toSet(Object[] self) {
        // LinkedHashSet keeps first-seen order and drops later duplicates by equals and hashCode,
        // not by the shared equality rule, so an Integer 1 and a Long 1 are both kept.
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(boolean[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(byte[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(char[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(double[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(float[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(int[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(long[] self) {
        return new LinkedHashSet(toList(self));
    }

    public static Set toSet(short[] self) {
        return new LinkedHashSet(toList(self));
    }

    /**
     * A new array with the elements sorted; the receiver is left as it is.
     */
    public static Object[] toSorted(Object[] self) {
        // false means the receiver is cloned before sorting.
        return sort(self, false, (Comparator) null);
    }

    public static Object[] toSorted(Object[] self, Closure closure) {
        return sort(self, false, closure);
    }

    public static Object[] toSorted(Object[] self, Comparator comparator) {
        return sort(self, false, comparator);
    }

    /**
     * A SpreadMap of the elements taken as key, value, key, value, ...
     */
    public static SpreadMap toSpreadMap(Object[] self) {
        // SpreadMap pairs neighbouring elements as key and value; with an odd length the last
        // element has no value and is left out.
        return new SpreadMap(self);
    }

    public static String toString(Object[] self) {
        // Prints through the same rule as groovyToString.
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(boolean[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(byte[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(char[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(double[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(float[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(int[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(long[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    public static String toString(short[] self) {
        return DefaultTypeTransformation.toString(self);
    }

    /**
     * A new array keeping the first of each group of equal elements.
     */
    public static Object[] toUnique(Object[] self) {
        // A null comparator means uniqueness by compareEqual on the elements themselves.
        return toUnique(self, (Comparator) null);
    }

    /**
     * A new array keeping the first of each group of elements with equal keys (a one-parameter closure) or that the
     * two-parameter comparator closure finds equal.
     */
    public static Object[] toUnique(Object[] self, Closure closure) {
        // A one-parameter closure gives keys, compared by compareEqual: ['a', 'bb', 'c'] by size
        // has keys 1, 2 and 1 and keeps ['a', 'bb'].
        if (closure.getMaximumNumberOfParameters() < 2) {
            return uniqueBy(self, element -> closure.call(element), DefaultTypeTransformation::compareEqual);
        }
        // A closure of two or more parameters is a comparator, and elements it scores 0 count as
        // duplicates.
        return toUnique(self, closureOrder(closure));
    }

    public static Object[] toUnique(Object[] self, Comparator comparator) {
        if (comparator == null) {
            return uniqueBy(self, Function.identity(), DefaultTypeTransformation::compareEqual);
        }
        // Two elements are the same when the comparator returns 0, and each new element is tested
        // against every element kept so far.
        return uniqueBy(self, Function.identity(), (a, b) -> comparator.compare(a, b) == 0);
    }

    /**
     * The columns of the rows as rows; ragged rows give as many columns as the shortest row has elements.
     */
    public static boolean[][] transpose(boolean[][] self) {
        // transposedRows builds rows of the receiver's row type, so the cast back holds. [[1, 2,
        // 3], [4, 5]] has 2 columns and gives [[1, 4], [2, 5]].
        return (boolean[][]) transposedRows(self);
    }

    public static byte[][] transpose(byte[][] self) {
        return (byte[][]) transposedRows(self);
    }

    public static char[][] transpose(char[][] self) {
        return (char[][]) transposedRows(self);
    }

    public static double[][] transpose(double[][] self) {
        return (double[][]) transposedRows(self);
    }

    public static float[][] transpose(float[][] self) {
        return (float[][]) transposedRows(self);
    }

    public static int[][] transpose(int[][] self) {
        return (int[][]) transposedRows(self);
    }

    public static long[][] transpose(long[][] self) {
        return (long[][]) transposedRows(self);
    }

    public static short[][] transpose(short[][] self) {
        return (short[][]) transposedRows(self);
    }

    /**
     * An iterator over the columns of the rows, each built when it is reached; ragged rows give as many columns as
     * the shortest row has elements.
     */
    public static Iterator transposing(double[][] self) {
        // columnIterator fixes the column count when it is created. Each column is copied from the
        // rows only when next reaches it, so values changed in the meantime are seen.
        return columnIterator(self);
    }

    public static Iterator transposing(float[][] self) {
        return columnIterator(self);
    }

    public static Iterator transposing(int[][] self) {
        return columnIterator(self);
    }

    public static Iterator transposing(long[][] self) {
        return columnIterator(self);
    }

    /**
     * A new array of the receiver's type holding once each value found in the receiver or the other values, in
     * their first order.
     */
    public static Object[] union(Object[] self, Iterable other) {
        // plus appends the other values to a copy, and uniqueBy keeps the first of each equal
        // group, so duplicates already in the receiver go too: [1, 2] with [2, 3] gives [1, 2, 3].
        return uniqueBy(plus(self, other), Function.identity(), DefaultTypeTransformation::compareEqual);
    }

    public static Object[] union(Object[] self, Object other) {
        // A single value is wrapped as a one-element list.
        return union(self, (Iterable) Collections.singletonList(other));
    }

    public static Object[] union(Object[] self, Object[] other) {
        return union(self, (Iterable) Arrays.asList(other));
    }

    public static Object[] union(Object[] self, Collection other) {
        return union(self, (Iterable) other);
    }

    /**
     * A new map from the key that the function gives for each element to the element.
     */
    public static Map withCollectedKeys(Object[] self, Function keyFunction) {
        // When two elements give the same key, the later element replaces the earlier one, and the
        // key keeps its first position.
        return withCollectedKeys(self, new LinkedHashMap(), keyFunction);
    }

    /**
     * Puts into the given map, and returns it, the key that the function gives for each element to the element.
     */
    public static Map withCollectedKeys(Object[] self, Map collector, Function keyFunction) {
        for (Object element : self) {
            collector.put(keyFunction.apply(element), element);
        }
        return collector;
    }

    /**
     * A new map from each element to the value that the function gives for it.
     */
    public static Map withCollectedValues(Object[] self, Function valueFunction) {
        // An element that appears more than once keeps the value computed for its last occurrence.
        return withCollectedValues(self, new LinkedHashMap(), valueFunction);
    }

    /**
     * Puts into the given map, and returns it, each element to the value that the function gives for it.
     */
    public static Map withCollectedValues(Object[] self, Map collector, Function valueFunction) {
        for (Object element : self) {
            collector.put(element, valueFunction.apply(element));
        }
        return collector;
    }

    /**
     * A list of pairs of each element and its index.
     */
    public static List withIndex(Object[] self) {
        return withIndex(self, 0);
    }

    public static List withIndex(double[] self) {
        return withIndex(self, 0);
    }

    public static List withIndex(float[] self) {
        return withIndex(self, 0);
    }

    public static List withIndex(int[] self) {
        return withIndex(self, 0);
    }

    public static List withIndex(long[] self) {
        return withIndex(self, 0);
    }

    /**
     * A list of pairs of each element and its index counted from the offset.
     */
    public static List withIndex(Object[] self, int offset) {
        // indexedFrom reads any array through reflection and pairs each element with the offset
        // plus its index: with offset 1, ['a', 'b'] gives [[a, 1], [b, 2]].
        return indexedFrom(self, offset);
    }

    public static List withIndex(double[] self, int offset) {
        return indexedFrom(self, offset);
    }

    public static List withIndex(float[] self, int offset) {
        return indexedFrom(self, offset);
    }

    public static List withIndex(int[] self, int offset) {
        return indexedFrom(self, offset);
    }

    public static List withIndex(long[] self, int offset) {
        return indexedFrom(self, offset);
    }

    /**
     * A list of pairs of the elements at the same index, as long as the shorter array.
     */
    public static List zip(double[] self, double[] other) {
        // zipInto drains pairIterator into a list: [1, 2, 3] with [4, 5] gives the pairs (1, 4)
        // and (2, 5).
        return zipInto(self, other);
    }

    public static List zip(float[] self, float[] other) {
        return zipInto(self, other);
    }

    public static List zip(int[] self, int[] other) {
        return zipInto(self, other);
    }

    public static List zip(long[] self, long[] other) {
        return zipInto(self, other);
    }

    /**
     * A list of pairs of each element and the one after it.
     */
    public static List zipWithNext(Object[] self) {
        // Tuple2::new is the pairing function, so each pair is a Tuple2 of an element and the one
        // after it.
        return zipWithNext(self, Tuple2::new);
    }

    /**
     * A list of the function's values for each element and the one after it.
     */
    public static List zipWithNext(Object[] self, BiFunction function) {
        List result = new ArrayList();
        // The test i + 1 < length leaves out the last element as a first member, so an array of
        // fewer than two elements gives an empty list. [1, 2, 3] gives (1, 2) and (2, 3).
        for (int i = 0; i + 1 < self.length; i++) {
            result.add(function.apply(self[i], self[i + 1]));
        }
        return result;
    }

    /**
     * An iterator over the pairs of the elements at the same index, as long as the shorter array.
     */
    public static Iterator zipping(double[] self, double[] other) {
        // The shorter length is fixed when the iterator is built.
        return pairIterator(self, other);
    }

    public static Iterator zipping(float[] self, float[] other) {
        return pairIterator(self, other);
    }

    public static Iterator zipping(int[] self, int[] other) {
        return pairIterator(self, other);
    }

    public static Iterator zipping(long[] self, long[] other) {
        return pairIterator(self, other);
    }

    /** The sum of the elements of a byte, char, short, int or long array, as a long. */
    private static long integralSum(Object array) {
        // Array.getLong widens byte, char, short, int and long elements to long. An array of any
        // other type makes it throw IllegalArgumentException.
        long total = 0L;
        for (int i = 0, n = Array.getLength(array); i < n; i++) {
            total += Array.getLong(array, i);
        }
        return total;
    }

    /** Adds the values to the start by the shared rule. */
    private static Object addAll(Object start, List values) {
        // Adds from left to right, ((start + v1) + v2) and so on, so the running total is always
        // the left operand; an empty list returns start unchanged.
        Object total = start;
        for (Object value : values) {
            total = DefaultTypeTransformation.add(total, value);
        }
        return total;
    }

    /** The running values of folding the elements from the index on, starting with the given value. */
    private static List injectSteps(Object[] self, int from, Object start, BiFunction function) {
        // Lists the running value after each element from the given index on. The start value is
        // not listed; injectAll adds it where it needs it.
        List steps = new ArrayList();
        Object value = start;
        for (int i = from; i < self.length; i++) {
            value = function.apply(value, self[i]);
            steps.add(value);
        }
        return steps;
    }

    private static boolean isSortedIn(List values, Comparator comparator) {
        // Only neighbours are compared, and any pair that compares positive means unsorted. Equal
        // neighbours, an empty list and a one-element list all count as sorted.
        for (int i = 1; i < values.size(); i++) {
            if (comparator.compare(values.get(i - 1), values.get(i)) > 0) {
                return false;
            }
        }
        return true;
    }

    private static String joinPrinted(Object array, String separator) {
        StringBuilder text = new StringBuilder();
        for (int i = 0, n = Array.getLength(array); i < n; i++) {
            // The separator goes before every element but the first. A null separator is skipped,
            // giving the same text as an empty one.
            if (i > 0 && separator != null) {
                text.append(separator);
            }
            // Array.get boxes primitives, so every element is printed by the same toString rule
            // whatever the array's type.
            text.append(DefaultTypeTransformation.toString(Array.get(array, i)));
        }
        return text.toString();
    }

    private static Object lastElement(Object array) {
        int length = Array.getLength(array);
        // An empty array throws here, before length - 1 would become -1.
        if (length == 0) {
            throw new NoSuchElementException("Cannot access last() element from an empty array");
        }
        return Array.get(array, length - 1);
    }

    /** A comparator from a one-parameter key closure or a two-parameter comparator closure; null: the shared order. */
    private static Comparator closureOrder(Closure closure) {
        // A null closure falls back to the shared order, so callers may pass null for the natural
        // sort.
        if (closure == null) {
            return COMPARISON_RULE;
        }
        if (closure.getMaximumNumberOfParameters() < 2) {
            // A closure with fewer than two parameters gives keys: it is called on both elements
            // at every comparison, and the keys are compared by the shared rule.
            return (a, b) -> DefaultTypeTransformation.compareTo(closure.call(a), closure.call(b));
        }
        // A closure of two or more parameters is a comparator, and intUnbox turns its result into
        // the int that Comparator needs.
        return (a, b) -> DefaultTypeTransformation.intUnbox(closure.call(a, b));
    }

    /**
     * The first greatest (or least) element of any array; for an empty array null when it holds objects, else
     * NoSuchElementException.
     */
    private static Object extremeElement(Object array, Comparator order, boolean greatest) {
        int length = Array.getLength(array);
        if (length == 0) {
            // The element type decides the empty case: an Object array gives null, and a primitive
            // array throws, since a primitive result has no null.
            if (array instanceof Object[]) {
                return null;
            }
            throw new NoSuchElementException("Cannot find the " + (greatest ? "max" : "min") + " of an empty array");
        }
        // The first element seeds the best. A candidate replaces it only when strictly greater, or
        // strictly less, so among equal elements the earliest one wins.
        Object best = Array.get(array, 0);
        for (int i = 1; i < length; i++) {
            Object candidate = Array.get(array, i);
            // The candidate is the left operand, so a comparator sees (candidate, best) at every
            // step.
            int c = order.compare(candidate, best);
            if (greatest ? c > 0 : c < 0) {
                best = candidate;
            }
        }
        return best;
    }

    /** A new array of the receiver's element type holding the values, each coerced to that type when it is not one. */
    private static Object[] arrayLike(Object[] self, Collection values) {
        // The component type comes from the receiver's runtime class, so a String[] held as an
        // Object[] still gives a String[].
        Class type = self.getClass().getComponentType();
        Object[] result = (Object[]) Array.newInstance(type, values.size());
        int i = 0;
        for (Object value : values) {
            // castToType converts each value to that component type as it is stored; the array was
            // created exactly values.size() long.
            result[i++] = DefaultTypeTransformation.castToType(value, type);
        }
        return result;
    }

    /** Binary search for the first index in from..to-1 that fails the test; to when none fails. */
    private static int partitionPointWithin(int from, int to, IntPredicate passesAt) {
        // The loop keeps two facts: indexes below low passed, and indexes from high on failed. It
        // narrows until the two meet, and an empty slice, where from equals to, returns from.
        int low = from;
        int high = to;
        while (low < high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int,
            // where a plain division by 2 would go negative.
            int middle = (low + high) >>> 1;
            if (passesAt.test(middle)) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }

    private static void putAtRange(Object array, IntRange range, Iterable values) {
        // subListBorders gives the start, the exclusive end and a flag in borders[2]; a flag of 1
        // makes the values go in from the end.
        int[] borders = range.subListBorders(Array.getLength(array));
        // The values are collected first so their count can be checked before anything is written;
        // a mismatch leaves the array untouched.
        List given = new ArrayList();
        for (Object value : values) {
            given.add(value);
        }
        int count = borders[1] - borders[0];
        if (given.size() != count) {
            throw new IllegalArgumentException("Cannot put " + given.size() + " values into the " + count
                    + " places of the range " + range + " of an array");
        }
        Class type = array.getClass().getComponentType();
        for (int k = 0; k < count; k++) {
            // castToType converts each value to the component type before it is stored.
            Object value = DefaultTypeTransformation.castToType(given.get(k), type);
            // With the flag set, value k goes to end - 1 - k: for borders 1 and 4 the three values
            // land at indexes 3, 2 and 1.
            Array.set(array, borders[2] == 1 ? borders[1] - 1 - k : borders[0] + k, value);
        }
    }

    /** A copy of part of any array, of the same type. */
    private static Object arraySlice(Object array, int from, int to) {
        // The copy has the same component type as the source, and System.arraycopy fills it for
        // primitive and object arrays alike.
        Object result = Array.newInstance(array.getClass().getComponentType(), to - from);
        System.arraycopy(array, from, result, 0, to - from);
        return result;
    }

    private static Object reversedArray(Object array, boolean mutate) {
        int length = Array.getLength(array);
        // When mutate is false, a full slice copies the array first, so the swaps below change
        // only the copy.
        Object result = mutate ? array : arraySlice(array, 0, length);
        // Two indexes walk inward and swap until they meet, so the middle element of an odd length
        // stays put: [1, 2, 3] swaps only 1 and 3.
        for (int i = 0, j = length - 1; i < j; i++, j--) {
            swapElements(result, i, j);
        }
        return result;
    }

    private static void swapElements(Object array, int i, int j) {
        // The first value is saved before it is overwritten. Array.get boxes and Array.set
        // unboxes, so one body serves every array type.
        Object kept = Array.get(array, i);
        Array.set(array, i, Array.get(array, j));
        Array.set(array, j, kept);
    }

    private static void eachFromLast(Object array, Closure closure) {
        for (int i = Array.getLength(array) - 1; i >= 0; i--) {
            // The closure's results are ignored, and each element goes to it boxed, last index
            // first.
            closure.call(Array.get(array, i));
        }
    }

    private static Object tailOf(Object array) {
        int length = Array.getLength(array);
        if (length == 0) {
            // An empty array throws; a one-element array gives an empty slice.
            throw new NoSuchElementException("Cannot access tail() of an empty array");
        }
        return arraySlice(array, 1, length);
    }

    /** The elements of the receiver whose keys differ from the keys of every earlier kept element, as a new array. */
    private static Object[] uniqueBy(Object[] self, Function key, BiPredicate same) {
        // kept and keptKeys grow together, so each kept element's key sits at the same position.
        // Every new key is tested against all of them, so the work grows with the square of the
        // length in the worst case.
        List kept = new ArrayList();
        List keptKeys = new ArrayList();
        for (Object element : self) {
            Object k = key.apply(element);
            boolean seen = false;
            for (Object other : keptKeys) {
                // The kept key is passed first and the new key second, which matters when the test
                // is not symmetric.
                if (same.test(other, k)) {
                    seen = true;
                    break;
                }
            }
            if (!seen) {
                kept.add(element);
                keptKeys.add(k);
            }
        }
        // arrayLike gives the result the receiver's component type.
        return arrayLike(self, kept);
    }

    private static int shortestRowLength(Object[] rows) {
        // Starting at Integer.MAX_VALUE lets the first row set the count. An array with no rows
        // has no columns, so it starts at 0 instead.
        int columns = rows.length == 0 ? 0 : Integer.MAX_VALUE;
        for (Object row : rows) {
            // Array.getLength accepts a row of any primitive type, so one loop serves every
            // two-dimensional array.
            columns = Math.min(columns, Array.getLength(row));
        }
        return columns;
    }

    /** Column j of the rows, as a one-dimensional array of their element type. */
    private static Object columnOf(Object[] rows, int j) {
        // The component type of the component type is the element type: for int[][] it is int, so
        // the column is an int[] with one slot per row.
        Object column = Array.newInstance(rows.getClass().getComponentType().getComponentType(), rows.length);
        for (int i = 0; i < rows.length; i++) {
            Array.set(column, i, Array.get(rows[i], j));
        }
        return column;
    }

    private static Object[] transposedRows(Object[] rows) {
        int columns = shortestRowLength(rows);
        // The result has the rows' array type as its component, so for int[][] it is an int[][]
        // holding one row per column.
        Object[] result = (Object[]) Array.newInstance(rows.getClass().getComponentType(), columns);
        for (int j = 0; j < columns; j++) {
            result[j] = columnOf(rows, j);
        }
        return result;
    }

    private static Iterator columnIterator(Object[] rows) {
        int columns = shortestRowLength(rows);
        // The iterator defines no remove, so remove throws UnsupportedOperationException from
        // Iterator's default.
        return new Iterator() {
            private int next;

            public boolean hasNext() {
                return next < columns;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // next++ reads the current column index and advances it for the following call.
                return columnOf(rows, next++);
            }
        };
    }

    private static List indexedFrom(Object array, int offset) {
        List result = new ArrayList();
        for (int i = 0, n = Array.getLength(array); i < n; i++) {
            // Each Tuple2 holds the boxed element first and its Integer index second.
            result.add(new Tuple2(Array.get(array, i), offset + i));
        }
        return result;
    }

    private static List zipInto(Object left, Object right) {
        List result = new ArrayList();
        pairIterator(left, right).forEachRemaining(result::add);
        return result;
    }

    private static Iterator pairIterator(Object left, Object right) {
        // The length is fixed to the shorter array when the iterator is made, so the extra
        // elements of the longer one are never read.
        int length = Math.min(Array.getLength(left), Array.getLength(right));
        return new Iterator() {
            private int next;

            public boolean hasNext() {
                return next < length;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // The pair is built before next advances, so both reads use the same index.
                Tuple2 pair = new Tuple2(Array.get(left, next), Array.get(right, next));
                next++;
                return pair;
            }
        };
    }

    /** The index into a row of {@code length} elements that {@code column(..., index)} reads (negative from the end). */
    private static int columnIndex(int length, int index, int row) {
        // A negative index counts from this row's end: in a row of 4, index -1 becomes 3 and -5
        // becomes -1, which the check below rejects.
        int actual = index < 0 ? length + index : index;
        if (actual < 0 || actual >= length) {
            // The message names the row and the index as given, not the adjusted one.
            throw new IndexOutOfBoundsException("Row " + row + " has " + length + " elements, no column " + index);
        }
        return actual;
    }

    /** Adds the value to the list, or the elements of a collection or array, deeply. */
    private static void flattenInto(List<Object> result, Object value) {
        // Collections are opened first, then arrays of any element type through reflection; any
        // other value, null included, is added as it is.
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
        // An IntRange is used as it is; any other range is rebuilt as an IntRange from its two
        // ends.
        IntRange indexes;
        if (range instanceof IntRange) {
            indexes = (IntRange) range;
        } else if (range.isEmpty()) {
            return new ArrayList<>();
        } else {
            // For a reverse range the ends are taken the other way round, so the first argument is
            // the end the range starts from, which is its to.
            Comparable from = range.isReverse() ? range.getTo() : range.getFrom();
            Comparable to = range.isReverse() ? range.getFrom() : range.getTo();
            // Both ends must be Numbers, and intValue truncates them, so an end of 2.7 reads as 2.
            if (!(from instanceof Number) || !(to instanceof Number)) {
                throw new IllegalArgumentException("An array index range needs integer ends, got: " + DefaultTypeTransformation.inspect(range));
            }
            indexes = new IntRange(((Number) from).intValue(), ((Number) to).intValue());
        }
        // subListBorders turns the IntRange, negative indexes included, into a start, an exclusive
        // end and a reverse flag in borders[2].
        int[] borders = indexes.subListBorders(Array.getLength(array));
        List<Object> result = new ArrayList<>(borders[1] - borders[0]);
        // Array.get boxes each element, so one loop serves every array type.
        for (int i = borders[0]; i < borders[1]; i++) {
            result.add(Array.get(array, i));
        }
        if (borders[2] == 1) {
            // The slice is read forwards and reversed afterwards when the flag is 1, so a flagged
            // slice [b, c, d] comes out as [d, c, b].
            Collections.reverse(result);
        }
        return result;
    }

    /** The elements of an array (of any type) at the given indexes, ranges and collections of indexes, in their order. */
    private static List getAtIndices(Object array, Collection indices) {
        List<Object> result = new ArrayList<>();
        int size = Array.getLength(array);
        // Indexes are taken in the collection's order and may repeat, so [0, 0] returns the first
        // element twice.
        for (Object index : indices) {
            if (index instanceof Range) {
                result.addAll(getAtRange(array, (Range) index));
            } else if (index instanceof Collection) {
                // Nested collections recurse, so [[0, 1], 3] picks elements 0, 1 and 3.
                result.addAll(getAtIndices(array, (Collection) index));
            } else if (index instanceof Number) {
                int i = ((Number) index).intValue();
                // A negative index counts from the end once, so -1 is the last element; an index
                // still outside the array throws ArrayIndexOutOfBoundsException from Array.get.
                result.add(Array.get(array, i < 0 ? size + i : i));
            } else {
                // Anything else, null included, is rejected with IllegalArgumentException.
                throw new IllegalArgumentException("An array index must be an integer or a range, got: " + DefaultTypeTransformation.inspect(index));
            }
        }
        return result;
    }

    private static void requireNotEmpty(int length, String method) {
        // first, head and init use this check, so each of them fails on an empty array with
        // NoSuchElementException naming the method.
        if (length == 0) {
            throw new NoSuchElementException("Cannot access " + method + "() of an empty array");
        }
    }
}
