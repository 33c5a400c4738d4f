package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.IntRange;
import groovy.lang.SpreadMap;
import groovy.lang.Tuple2;
import groovy.util.function.DoubleComparator;
import groovy.util.function.FloatComparator;
import groovy.util.function.FloatUnaryOperator;
import groovy.util.function.IntComparator;
import groovy.util.function.LongComparator;

import java.lang.reflect.Array;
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
import java.util.function.DoublePredicate;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Function;
import java.util.function.IntPredicate;
import java.util.function.IntUnaryOperator;
import java.util.function.LongPredicate;
import java.util.function.LongUnaryOperator;
import java.util.function.Predicate;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods on Object arrays and on arrays of each primitive type.
 */
public class ArrayGroovyMethods {
    /** Orders values by the shared comparison rule. */
    private static final Comparator<Object> COMPARISON_RULE = DefaultTypeTransformation::compareTo;

    private ArrayGroovyMethods() {
    }

    /**
     * Folds the elements with the closure, starting from the first element.
     * Throws NoSuchElementException when the array is empty.
     */
    public static Object inject(Object[] self, Closure closure) {
        return inject(self, (BinaryOperator<Object>) (acc, element) -> closure.call(acc, element));
    }

    /**
     * Folds the elements with the operator, starting from the first element.
     * Throws NoSuchElementException when the array is empty.
     */
    public static Object inject(Object[] self, BinaryOperator operator) {
        if (self.length == 0) {
            throw new NoSuchElementException("Cannot call inject() on an empty array without an initial value");
        }
        Object value = self[0];
        for (int i = 1; i < self.length; i++) {
            value = operator.apply(value, self[i]);
        }
        return value;
    }

    public static Object inject(Object[] self, Object initialValue, Closure closure) {
        return inject(self, initialValue, (BiFunction<Object, Object, Object>) (acc, element) -> closure.call(acc, element));
    }

    public static Object inject(Object[] self, Object initialValue, BiFunction function) {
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
        List steps = injectSteps(self, 1, self[0], operator);
        steps.add(0, self[0]);
        return steps;
    }

    /**
     * Folds the elements with the closure, starting from the initial value, and lists the value after each element.
     */
    public static List injectAll(Object[] self, Object initialValue, Closure closure) {
        return injectSteps(self, 0, initialValue, (BiFunction<Object, Object, Object>) (acc, element) -> closure.call(acc, element));
    }

    /**
     * Folds the elements with the function, starting from the initial value, and lists the value after each element.
     */
    public static List injectAll(Object[] self, Object initialValue, BiFunction function) {
        return injectSteps(self, 0, initialValue, function);
    }

    public static boolean isSorted(Object[] self) {
        return isSorted(self, (Comparator) null);
    }

    public static boolean isSorted(int[] self) {
        return isSortedIn(DefaultTypeTransformation.primitiveArrayToList(self), COMPARISON_RULE);
    }

    public static boolean isSorted(long[] self) {
        return isSortedIn(DefaultTypeTransformation.primitiveArrayToList(self), COMPARISON_RULE);
    }

    public static boolean isSorted(Object[] self, Comparator comparator) {
        return isSortedIn(Arrays.asList(self), comparator == null ? COMPARISON_RULE : comparator);
    }

    /**
     * Whether the keys that the function gives for the elements are in ascending order.
     */
    public static boolean isSorted(Object[] self, Function keyExtractor) {
        return isSortedIn(Arrays.asList(self), (a, b) -> DefaultTypeTransformation.compareTo(keyExtractor.apply(a), keyExtractor.apply(b)));
    }

    public static Iterator iterator(Object[] self) {
        return Arrays.asList(self).iterator();
    }

    /**
     * Concatenates the printed elements without a separator.
     */
    public static String join(Object[] self) {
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
        return extremeElement(self, COMPARISON_RULE, true);
    }

    /**
     * The greatest element; throws NoSuchElementException when the array is empty.
     */
    public static double max(double[] self) {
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
        return extremeElement(self, closureOrder(closure), true);
    }

    public static Object max(Object[] self, Comparator comparator) {
        return extremeElement(self, comparator == null ? COMPARISON_RULE : comparator, true);
    }

    public static double max(double[] self, DoubleComparator comparator) {
        return (Double) extremeElement(self, (a, b) -> comparator.compare((Double) a, (Double) b), true);
    }

    /**
     * The element whose key is greatest.
     */
    public static double max(double[] self, DoubleUnaryOperator keyExtractor) {
        return (Double) extremeElement(self, Comparator.comparingDouble(v -> keyExtractor.applyAsDouble((Double) v)), true);
    }

    public static float max(float[] self, FloatComparator comparator) {
        return (Float) extremeElement(self, (a, b) -> comparator.compare((Float) a, (Float) b), true);
    }

    /**
     * The element whose key is greatest.
     */
    public static float max(float[] self, FloatUnaryOperator keyExtractor) {
        return (Float) extremeElement(self, (a, b) -> Float.compare(keyExtractor.applyAsFloat((Float) a), keyExtractor.applyAsFloat((Float) b)), true);
    }

    public static int max(int[] self, IntComparator comparator) {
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
        List unwanted = new ArrayList();
        for (Object value : removed) {
            unwanted.add(value);
        }
        List kept = new ArrayList();
        for (Object element : self) {
            boolean found = false;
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
        return arrayLike(self, kept);
    }

    /**
     * A new array without the elements equal to the value.
     */
    public static Object[] minus(Object[] self, Object removed) {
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
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(char[] self, IntPredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(double[] self, DoublePredicate predicate) {
        return partitionPointWithin(0, self.length, i -> predicate.test(self[i]));
    }

    public static int partitionPoint(float[] self, DoublePredicate predicate) {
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
        List all = new ArrayList(Arrays.asList(self));
        for (Object value : added) {
            all.add(value);
        }
        return arrayLike(self, all);
    }

    public static Object[] plus(Object[] self, Object added) {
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
        putAtRange(self, range, Arrays.asList(values));
    }

    public static void putAt(boolean[] self, IntRange range, Iterable values) {
        putAtRange(self, range, values);
    }

    public static void putAt(boolean[] self, IntRange range, boolean[] values) {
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
        eachFromLast(self, closure);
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
        Collections.shuffle(Arrays.asList(self));
    }

    public static void shuffle(Object[] self, Random random) {
        Collections.shuffle(Arrays.asList(self), random);
    }

    /**
     * A new array with the elements in a random order.
     */
    public static Object[] shuffled(Object[] self) {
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
        int[] borders = range.subListBorders(self.length);
        Object[] result = mutate ? self : self.clone();
        Arrays.sort(result, borders[0], borders[1], closureOrder(closure));
        return result;
    }

    /**
     * Two lists: the elements for which the closure is true, then the others.
     */
    public static Collection split(Object[] self, Closure closure) {
        return split(self, (Predicate) value -> DefaultTypeTransformation.castToBoolean(closure.call(value)));
    }

    public static Collection split(Object[] self, Predicate predicate) {
        List accepted = new ArrayList();
        List rejected = new ArrayList();
        for (Object element : self) {
            (predicate.test(element) ? accepted : rejected).add(element);
        }
        return new ArrayList(Arrays.asList(accepted, rejected));
    }

    /**
     * The elements added together by the shared rule; null when the array is empty.
     */
    public static Object sum(Object[] self) {
        return self.length == 0 ? null : addAll(self[0], Arrays.asList(self).subList(1, self.length));
    }

    public static byte sum(byte[] self) {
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
        return addAll(initialValue, Arrays.asList(self));
    }

    /**
     * The values of the closure for each element added together; null when the array is empty.
     */
    public static Object sum(Object[] self, Closure closure) {
        if (self.length == 0) {
            return null;
        }
        List values = new ArrayList();
        for (Object element : self) {
            values.add(closure.call(element));
        }
        return addAll(values.get(0), values.subList(1, values.size()));
    }

    public static byte sum(byte[] self, byte initialValue) {
        return (byte) (initialValue + integralSum(self));
    }

    public static char sum(char[] self, char initialValue) {
        return (char) (initialValue + integralSum(self));
    }

    public static double sum(double[] self, double initialValue) {
        double total = initialValue;
        for (double value : self) {
            total += value;
        }
        return total;
    }

    public static double sum(double[] self, DoubleUnaryOperator transform) {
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
        return (int) (initialValue + integralSum(self));
    }

    public static int sum(int[] self, IntUnaryOperator transform) {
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
        return initialValue + integralSum(self);
    }

    public static short sum(short[] self, short initialValue) {
        return (short) (initialValue + integralSum(self));
    }

    /**
     * The values of the closure for each element added to the initial value.
     */
    public static Object sum(Object[] self, Object initialValue, Closure closure) {
        Object total = initialValue;
        for (Object element : self) {
            total = DefaultTypeTransformation.add(total, closure.call(element));
        }
        return total;
    }

    /**
     * Swaps, in place, the elements at the two indexes; returns the receiver.
     */
    public static Object[] swap(Object[] self, int i, int j) {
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
        return Arrays.copyOf(self, Math.max(0, Math.min(n, self.length)));
    }

    /**
     * A new array of the last n elements (all of them when n is larger, none when n is not positive).
     */
    public static Object[] takeRight(Object[] self, int n) {
        return Arrays.copyOfRange(self, self.length - Math.max(0, Math.min(n, self.length)), self.length);
    }

    /**
     * A new array of the longest first run of elements for which the closure is true.
     */
    public static Object[] takeWhile(Object[] self, Closure condition) {
        return takeWhile(self, (Predicate) value -> DefaultTypeTransformation.castToBoolean(condition.call(value)));
    }

    public static Object[] takeWhile(Object[] self, Predicate condition) {
        int n = 0;
        while (n < self.length && condition.test(self[n])) {
            n++;
        }
        return Arrays.copyOf(self, n);
    }

    public static List toImmutableList(Object[] self) {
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
        return new SpreadMap(self);
    }

    public static String toString(Object[] self) {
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
        return toUnique(self, (Comparator) null);
    }

    /**
     * A new array keeping the first of each group of elements with equal keys (a one-parameter closure) or that the
     * two-parameter comparator closure finds equal.
     */
    public static Object[] toUnique(Object[] self, Closure closure) {
        if (closure.getMaximumNumberOfParameters() < 2) {
            return uniqueBy(self, element -> closure.call(element), DefaultTypeTransformation::compareEqual);
        }
        return toUnique(self, closureOrder(closure));
    }

    public static Object[] toUnique(Object[] self, Comparator comparator) {
        if (comparator == null) {
            return uniqueBy(self, Function.identity(), DefaultTypeTransformation::compareEqual);
        }
        return uniqueBy(self, Function.identity(), (a, b) -> comparator.compare(a, b) == 0);
    }

    /**
     * The columns of the rows as rows; ragged rows give as many columns as the shortest row has elements.
     */
    public static boolean[][] transpose(boolean[][] self) {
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
        return uniqueBy(plus(self, other), Function.identity(), DefaultTypeTransformation::compareEqual);
    }

    public static Object[] union(Object[] self, Object other) {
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
        return zipWithNext(self, Tuple2::new);
    }

    /**
     * A list of the function's values for each element and the one after it.
     */
    public static List zipWithNext(Object[] self, BiFunction function) {
        List result = new ArrayList();
        for (int i = 0; i + 1 < self.length; i++) {
            result.add(function.apply(self[i], self[i + 1]));
        }
        return result;
    }

    /**
     * An iterator over the pairs of the elements at the same index, as long as the shorter array.
     */
    public static Iterator zipping(double[] self, double[] other) {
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
        long total = 0L;
        for (int i = 0, n = Array.getLength(array); i < n; i++) {
            total += Array.getLong(array, i);
        }
        return total;
    }

    /** Adds the values to the start by the shared rule. */
    private static Object addAll(Object start, List values) {
        Object total = start;
        for (Object value : values) {
            total = DefaultTypeTransformation.add(total, value);
        }
        return total;
    }

    /** The running values of folding the elements from the index on, starting with the given value. */
    private static List injectSteps(Object[] self, int from, Object start, BiFunction function) {
        List steps = new ArrayList();
        Object value = start;
        for (int i = from; i < self.length; i++) {
            value = function.apply(value, self[i]);
            steps.add(value);
        }
        return steps;
    }

    private static boolean isSortedIn(List values, Comparator comparator) {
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
            if (i > 0 && separator != null) {
                text.append(separator);
            }
            text.append(DefaultTypeTransformation.toString(Array.get(array, i)));
        }
        return text.toString();
    }

    private static Object lastElement(Object array) {
        int length = Array.getLength(array);
        if (length == 0) {
            throw new NoSuchElementException("Cannot access last() element from an empty array");
        }
        return Array.get(array, length - 1);
    }

    /** A comparator from a one-parameter key closure or a two-parameter comparator closure; null: the shared order. */
    private static Comparator closureOrder(Closure closure) {
        if (closure == null) {
            return COMPARISON_RULE;
        }
        if (closure.getMaximumNumberOfParameters() < 2) {
            return (a, b) -> DefaultTypeTransformation.compareTo(closure.call(a), closure.call(b));
        }
        return (a, b) -> DefaultTypeTransformation.intUnbox(closure.call(a, b));
    }

    /**
     * The first greatest (or least) element of any array; for an empty array null when it holds objects, else
     * NoSuchElementException.
     */
    private static Object extremeElement(Object array, Comparator order, boolean greatest) {
        int length = Array.getLength(array);
        if (length == 0) {
            if (array instanceof Object[]) {
                return null;
            }
            throw new NoSuchElementException("Cannot find the " + (greatest ? "max" : "min") + " of an empty array");
        }
        Object best = Array.get(array, 0);
        for (int i = 1; i < length; i++) {
            Object candidate = Array.get(array, i);
            int c = order.compare(candidate, best);
            if (greatest ? c > 0 : c < 0) {
                best = candidate;
            }
        }
        return best;
    }

    /** A new array of the receiver's element type holding the values, each coerced to that type when it is not one. */
    private static Object[] arrayLike(Object[] self, Collection values) {
        Class type = self.getClass().getComponentType();
        Object[] result = (Object[]) Array.newInstance(type, values.size());
        int i = 0;
        for (Object value : values) {
            result[i++] = DefaultTypeTransformation.castToType(value, type);
        }
        return result;
    }

    /** Binary search for the first index in from..to-1 that fails the test; to when none fails. */
    private static int partitionPointWithin(int from, int to, IntPredicate passesAt) {
        int low = from;
        int high = to;
        while (low < high) {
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
        int[] borders = range.subListBorders(Array.getLength(array));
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
            Object value = DefaultTypeTransformation.castToType(given.get(k), type);
            Array.set(array, borders[2] == 1 ? borders[1] - 1 - k : borders[0] + k, value);
        }
    }

    /** A copy of part of any array, of the same type. */
    private static Object arraySlice(Object array, int from, int to) {
        Object result = Array.newInstance(array.getClass().getComponentType(), to - from);
        System.arraycopy(array, from, result, 0, to - from);
        return result;
    }

    private static Object reversedArray(Object array, boolean mutate) {
        int length = Array.getLength(array);
        Object result = mutate ? array : arraySlice(array, 0, length);
        for (int i = 0, j = length - 1; i < j; i++, j--) {
            swapElements(result, i, j);
        }
        return result;
    }

    private static void swapElements(Object array, int i, int j) {
        Object kept = Array.get(array, i);
        Array.set(array, i, Array.get(array, j));
        Array.set(array, j, kept);
    }

    private static void eachFromLast(Object array, Closure closure) {
        for (int i = Array.getLength(array) - 1; i >= 0; i--) {
            closure.call(Array.get(array, i));
        }
    }

    private static Object tailOf(Object array) {
        int length = Array.getLength(array);
        if (length == 0) {
            throw new NoSuchElementException("Cannot access tail() of an empty array");
        }
        return arraySlice(array, 1, length);
    }

    /** The elements of the receiver whose keys differ from the keys of every earlier kept element, as a new array. */
    private static Object[] uniqueBy(Object[] self, Function key, BiPredicate same) {
        List kept = new ArrayList();
        List keptKeys = new ArrayList();
        for (Object element : self) {
            Object k = key.apply(element);
            boolean seen = false;
            for (Object other : keptKeys) {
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
        return arrayLike(self, kept);
    }

    private static int shortestRowLength(Object[] rows) {
        int columns = rows.length == 0 ? 0 : Integer.MAX_VALUE;
        for (Object row : rows) {
            columns = Math.min(columns, Array.getLength(row));
        }
        return columns;
    }

    /** Column j of the rows, as a one-dimensional array of their element type. */
    private static Object columnOf(Object[] rows, int j) {
        Object column = Array.newInstance(rows.getClass().getComponentType().getComponentType(), rows.length);
        for (int i = 0; i < rows.length; i++) {
            Array.set(column, i, Array.get(rows[i], j));
        }
        return column;
    }

    private static Object[] transposedRows(Object[] rows) {
        int columns = shortestRowLength(rows);
        Object[] result = (Object[]) Array.newInstance(rows.getClass().getComponentType(), columns);
        for (int j = 0; j < columns; j++) {
            result[j] = columnOf(rows, j);
        }
        return result;
    }

    private static Iterator columnIterator(Object[] rows) {
        int columns = shortestRowLength(rows);
        return new Iterator() {
            private int next;

            public boolean hasNext() {
                return next < columns;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return columnOf(rows, next++);
            }
        };
    }

    private static List indexedFrom(Object array, int offset) {
        List result = new ArrayList();
        for (int i = 0, n = Array.getLength(array); i < n; i++) {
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
                Tuple2 pair = new Tuple2(Array.get(left, next), Array.get(right, next));
                next++;
                return pair;
            }
        };
    }
}
