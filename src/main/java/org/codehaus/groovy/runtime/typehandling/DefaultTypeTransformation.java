/*
 * Supplies the shared runtime rules for dynamic values: truth testing, value equality and
 * ordering, promoting arithmetic, printing, case matching and coercion between types. Numbers pass
 * through one promotion ladder, the Kind enum: each operation takes the wider kind of its two
 * operands through arithmeticKind and computes in that representation, with toBigDecimal and
 * toBigInteger as the common converters. Characters count as their codes wherever isNumeric
 * accepts them. Equality, printing and matching recurse into lists, arrays, sets and maps through
 * compareEqual, print and asCollection. castToType calls itself for array elements and proxy
 * return values. The class holds no mutable state; every member is static.
 */
package org.codehaus.groovy.runtime.typehandling;

import groovy.lang.Closure;
import groovy.lang.Range;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.BaseStream;

/**
 * The rules that the extension methods share: truth, equality, comparison, number arithmetic,
 * adding and printing values, case matching and type coercion.
 */
public class DefaultTypeTransformation {
    /**
     * Minimum number of decimal places div keeps when a quotient does not terminate; operands with
     * more decimal places raise it.
     */
    private static final int DIVISION_SCALE = 10;

    /**
     * No instances are made; every member is static.
     */
    private DefaultTypeTransformation() {
    }

    /**
     * Null, false, an empty collection, map, array, iterator, enumeration or CharSequence, a zero
     * number, the char 0 and a Matcher without a match are false; all else is true.
     */
    public static boolean castToBoolean(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) > 0;
        }
        if (value instanceof Iterator) {
            return ((Iterator) value).hasNext();
        }
        if (value instanceof Enumeration) {
            return ((Enumeration) value).hasMoreElements();
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Character) {
            return (Character) value != 0;
        }
        if (value instanceof Number) {
            return !isZero((Number) value);
        }
        if (value instanceof Matcher) {
            // reset discards any earlier search position, so the answer covers the whole input
            // whatever the matcher did before; find then leaves the matcher positioned after the
            // first match.
            Matcher matcher = (Matcher) value;
            matcher.reset();
            return matcher.find();
        }
        return true;
    }

    public static boolean booleanUnbox(Object value) {
        return castToBoolean(value);
    }

    /**
     * The unbox methods take anything castToNumber accepts and narrow it the way Number's value
     * methods do, so 300 gives the byte 44 and Boolean true gives 1.
     */
    public static byte byteUnbox(Object value) {
        return castToNumber(value).byteValue();
    }

    public static char charUnbox(Object value) {
        // Uses full coercion instead of castToNumber, so a number becomes the char with that code
        // and a one-character text becomes its character.
        return (Character) castToType(value, Character.class);
    }

    public static short shortUnbox(Object value) {
        return castToNumber(value).shortValue();
    }

    /**
     * A one-character string yields its character code, so "7" gives 55, not 7.
     */
    public static int intUnbox(Object value) {
        return castToNumber(value).intValue();
    }

    public static long longUnbox(Object value) {
        return castToNumber(value).longValue();
    }

    public static float floatUnbox(Object value) {
        return castToNumber(value).floatValue();
    }

    public static double doubleUnbox(Object value) {
        return castToNumber(value).doubleValue();
    }

    /**
     * Numbers equal by value across types, a Character and a Number by its code, text by text,
     * lists and arrays element by element, sets by members, maps by entries, otherwise equals;
     * null equals only null.
     */
    public static boolean compareEqual(Object left, Object right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        // A Number must be on at least one side, so two Characters skip this and compare as text;
        // a Character and a Number compare by code, so 'A' equals 65, and 1 equals 1L and the
        // BigDecimal 1.0.
        if (isNumeric(left) && isNumeric(right) && (left instanceof Number || right instanceof Number)) {
            return compareNumbers(toNumber(left), toNumber(right)) == 0;
        }
        // String, StringBuilder and Character compare by content, so 'a' equals "a".
        if (isText(left) && isText(right)) {
            return left.toString().equals(right.toString());
        }
        // A List can equal an array; elements are compared recursively by these same rules.
        if (isSequence(left) && isSequence(right)) {
            List leftList = sequence(left);
            List rightList = sequence(right);
            if (leftList.size() != rightList.size()) {
                return false;
            }
            for (int i = 0; i < leftList.size(); i++) {
                if (!compareEqual(leftList.get(i), rightList.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (left instanceof Set && right instanceof Set) {
            // Sizes first, then each side must hold every member of the other by these rules, so
            // the Sets {1} and {1L} are equal even though Integer 1 and Long 1 are not equals().
            return ((Set) left).size() == ((Set) right).size() && containsAllByEquality((Set) right, (Set) left)
                    && containsAllByEquality((Set) left, (Set) right);
        }
        if (left instanceof Map && right instanceof Map) {
            Map leftMap = (Map) left;
            Map rightMap = (Map) right;
            if (leftMap.size() != rightMap.size()) {
                return false;
            }
            for (Object entry : leftMap.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys are looked up by the right map's own containsKey rather than by these
                // rules; only values are compared recursively.
                if (!rightMap.containsKey(e.getKey()) || !compareEqual(e.getValue(), rightMap.get(e.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return left.equals(right);
    }

    /**
     * Numbers by value across types, a Character against a Number by its code, text by text,
     * otherwise by {@link Comparable}; null sorts first.
     *
     * @throws IllegalArgumentException when the two cannot be compared
     */
    public static int compareTo(Object left, Object right) {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        // Unlike compareEqual, two Characters also take this branch and compare by code.
        if (isNumeric(left) && isNumeric(right)) {
            return compareNumbers(toNumber(left), toNumber(right));
        }
        // Ordered by UTF-16 unit through String.compareTo, so "B" (66) sorts before "a" (97).
        if (isText(left) && isText(right)) {
            return left.toString().compareTo(right.toString());
        }
        // A compareTo that rejects the other type with ClassCastException turns into the
        // IllegalArgumentException below; a left side that is not Comparable goes there directly.
        if (left instanceof Comparable) {
            try {
                return ((Comparable) left).compareTo(right);
            } catch (ClassCastException e) {
                // not comparable with each other: reported below
            }
        }
        throw new IllegalArgumentException("Cannot compare " + left.getClass().getName() + " with value '"
                + left + "' and " + right.getClass().getName() + " with value '" + right + "'");
    }

    public static Number plus(Number left, Number right) {
        // Both operands are computed in the wider of their two kinds: Integer plus BigDecimal
        // computes as BigDecimal, and anything involving a Float or Double computes as double.
        switch (arithmeticKind(left, right)) {
            case DOUBLE:
                return left.doubleValue() + right.doubleValue();
            case BIG_DECIMAL:
                return toBigDecimal(left).add(toBigDecimal(right));
            case BIG_INTEGER:
                return toBigInteger(left).add(toBigInteger(right));
            case LONG:
                try {
                    // A long overflow widens instead of wrapping: Long.MAX_VALUE + 1 returns the
                    // BigInteger 9223372036854775808.
                    return Math.addExact(left.longValue(), right.longValue());
                } catch (ArithmeticException e) {
                    return toBigInteger(left).add(toBigInteger(right));
                }
            default:
                // Integer, Short and Byte values are summed as long, which cannot overflow, then
                // narrowed: 2147483647 + 1 gives the Long 2147483648, while 2 + 3 stays Integer.
                return narrow((long) left.intValue() + right.intValue());
        }
    }

    public static Number minus(Number left, Number right) {
        switch (arithmeticKind(left, right)) {
            case DOUBLE:
                return left.doubleValue() - right.doubleValue();
            case BIG_DECIMAL:
                return toBigDecimal(left).subtract(toBigDecimal(right));
            case BIG_INTEGER:
                return toBigInteger(left).subtract(toBigInteger(right));
            case LONG:
                try {
                    // An overflow widens to BigInteger as in plus, for example Long.MIN_VALUE - 1.
                    return Math.subtractExact(left.longValue(), right.longValue());
                } catch (ArithmeticException e) {
                    return toBigInteger(left).subtract(toBigInteger(right));
                }
            default:
                return narrow((long) left.intValue() - right.intValue());
        }
    }

    public static Number multiply(Number left, Number right) {
        switch (arithmeticKind(left, right)) {
            case DOUBLE:
                return left.doubleValue() * right.doubleValue();
            case BIG_DECIMAL:
                return toBigDecimal(left).multiply(toBigDecimal(right));
            case BIG_INTEGER:
                return toBigInteger(left).multiply(toBigInteger(right));
            case LONG:
                try {
                    return Math.multiplyExact(left.longValue(), right.longValue());
                } catch (ArithmeticException e) {
                    return toBigInteger(left).multiply(toBigInteger(right));
                }
            default:
                // The product of two ints always fits a long, at most about 2^62 in magnitude, so
                // 65536 * 65536 becomes the Long 4294967296.
                return narrow((long) left.intValue() * right.intValue());
        }
    }

    /**
     * Division: float or double give a double, anything else a BigDecimal, exact where it can be
     * and otherwise to ten decimal places ({@code 1 / 2 == 0.5}).
     */
    public static Number div(Number left, Number right) {
        // Any float or double operand gives plain double division, so dividing by zero yields
        // Infinity or NaN rather than an exception.
        if (arithmeticKind(left, right) == Kind.DOUBLE) {
            return left.doubleValue() / right.doubleValue();
        }
        BigDecimal dividend = toBigDecimal(left);
        BigDecimal divisor = toBigDecimal(right);
        try {
            // Exact division succeeds when the quotient terminates, so 1 / 4 gives 0.25; a
            // non-terminating one such as 1 / 3 throws and is handled below.
            return dividend.divide(divisor);
        } catch (ArithmeticException e) {
            // Division by zero throws the same ArithmeticException, and it must propagate rather
            // than be rounded.
            if (divisor.signum() == 0) {
                throw e;
            }
            // For 1 / 3 the scale is max(10, 0, 0) = 10, giving 0.3333333333; an operand with more
            // decimal places keeps that many.
            int scale = Math.max(DIVISION_SCALE, Math.max(dividend.scale(), divisor.scale()));
            BigDecimal quotient = dividend.divide(divisor, scale, RoundingMode.HALF_UP).stripTrailingZeros();
            // stripTrailingZeros can leave a negative scale, which prints a whole result like 10
            // as 1E+1; setScale(0) restores the plain form.
            return quotient.scale() < 0 ? quotient.setScale(0) : quotient;
        }
    }

    /**
     * Integral division, truncated towards zero; the result is integral.
     */
    public static Number intdiv(Number left, Number right) {
        switch (arithmeticKind(left, right)) {
            case DOUBLE:
            case BIG_DECIMAL:
                // Fractional operands are divided to an integral BigDecimal, truncated towards
                // zero: 7.5 intdiv 2 gives 3, returned as an Integer when no BigDecimal was
                // involved and as a BigInteger when one was.
                return narrow(toBigDecimal(left).divideToIntegralValue(toBigDecimal(right)).toBigInteger(), left, right);
            case BIG_INTEGER:
                return toBigInteger(left).divide(toBigInteger(right));
            case LONG:
                // Java long and int division already truncate towards zero, so -7 intdiv 2 is -3;
                // a zero divisor throws ArithmeticException.
                return left.longValue() / right.longValue();
            default:
                return left.intValue() / right.intValue();
        }
    }

    /**
     * The modulo, which takes the sign of the divisor.
     */
    public static Number mod(Number left, Number right) {
        Number remainder = remainder(left, right);
        // Corrects the sign when remainder and divisor differ: mod(-7, 3) has remainder -1, whose
        // sign is not that of 3, so -1 + 3 gives 2; mod(7, -3) gives 1 + -3 = -2.
        if (sign(remainder) != 0 && sign(remainder) != sign(right)) {
            return plus(remainder, right);
        }
        return remainder;
    }

    /**
     * The remainder of the truncated division, which takes the sign of the dividend.
     */
    public static Number remainder(Number left, Number right) {
        // Java % and the BigDecimal and BigInteger remainder methods all take the dividend's sign:
        // -7 % 3 is -1.
        switch (arithmeticKind(left, right)) {
            case DOUBLE:
                return left.doubleValue() % right.doubleValue();
            case BIG_DECIMAL:
                return toBigDecimal(left).remainder(toBigDecimal(right));
            case BIG_INTEGER:
                return toBigInteger(left).remainder(toBigInteger(right));
            case LONG:
                return left.longValue() % right.longValue();
            default:
                return left.intValue() % right.intValue();
        }
    }

    /**
     * Adds two values: numbers and characters (by their code) by the arithmetic rule, text (or a number
     * followed by text) by concatenation, collections by concatenation and maps by merging, each into a new one.
     */
    public static Object add(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return plus((Number) left, (Number) right);
        }
        // Reached only when a Character is involved: 'a' + 1 gives 98 and 'a' + 'b' gives 195,
        // both as numbers, not text.
        if (isNumeric(left) && isNumeric(right)) {
            return plus(toNumber(left), toNumber(right));
        }
        // && binds tighter than ||, so this covers text on the left, or a Number followed by a
        // CharSequence: "x" + [1, 2] gives "x[1, 2]" and 1 + "x" gives "1x"; a null right side
        // appends "null".
        if (isText(left) || left instanceof Number && right instanceof CharSequence) {
            return left.toString() + toString(right);
        }
        if (left instanceof Collection) {
            // The copy leaves left unchanged; a Set keeps insertion order and drops duplicates by
            // equals, and any other collection becomes an ArrayList.
            Collection result = left instanceof Set ? new LinkedHashSet((Collection) left) : new ArrayList((Collection) left);
            if (right instanceof Collection) {
                // A collection on the right is spread into the result; any other value, a map
                // included, is appended as one element.
                result.addAll((Collection) right);
            } else {
                result.add(right);
            }
            return result;
        }
        if (left instanceof Map && right instanceof Map) {
            Map result = new LinkedHashMap((Map) left);
            // When both maps hold a key, the right map's value wins.
            result.putAll((Map) right);
            return result;
        }
        throw new IllegalArgumentException("Cannot add " + toString(right) + " to " + toString(left));
    }

    /**
     * Prints a value: lists and arrays as {@code [1, 2]}, maps as {@code [a:1, b:2]} ({@code [:]}
     * when empty), null as {@code null}.
     */
    public static String toString(Object value) {
        return print(value, false);
    }

    /**
     * Prints a value as {@link #toString(Object)} does, with strings and characters quoted.
     */
    public static String inspect(Object value) {
        return print(value, true);
    }

    /**
     * Whether a value matches a case: a class by instance, a pattern by a whole match, text by
     * text, a closure by the truth of its result, a range by its bounds, a collection or array by
     * containing it, a map by the truth of its value, anything else by equality.
     */
    public static boolean isCase(Object caseValue, Object switchValue) {
        if (caseValue == null) {
            // Once this returns, later branches can rely on caseValue being non-null.
            return switchValue == null;
        }
        if (caseValue instanceof Class) {
            // isInstance(null) is false, so no class matches null.
            return ((Class) caseValue).isInstance(switchValue);
        }
        if (caseValue instanceof Pattern) {
            // matches() requires the whole text to match, so the pattern a+ matches "aaa" but not
            // "aab".
            return switchValue != null && ((Pattern) caseValue).matcher(switchValue.toString()).matches();
        }
        if (caseValue instanceof Closure) {
            return castToBoolean(((Closure) caseValue).call(switchValue));
        }
        if (caseValue instanceof Range) {
            return ((Range) caseValue).containsWithinBounds(switchValue);
        }
        // Elements are matched by compareEqual, so the list [65] matches the Character 'A'.
        if (caseValue instanceof Collection || caseValue.getClass().isArray()) {
            for (Object element : asCollection(caseValue)) {
                if (compareEqual(element, switchValue)) {
                    return true;
                }
            }
            return false;
        }
        if (caseValue instanceof Map) {
            // A missing key and a false-like value such as 0 or "" both fail the match.
            return castToBoolean(((Map) caseValue).get(switchValue));
        }
        return compareEqual(caseValue, switchValue);
    }

    /**
     * Coerces a value to a type: numbers and strings to the numeric types, anything to String, a
     * collection or array to an array, List, Set or SortedSet, a Closure or a Map to an interface.
     *
     * @throws ClassCastException when there is no such coercion
     */
    public static Object castToType(Object value, Class type) {
        // A null or Object target does no coercion at all, even for a null value.
        if (type == null || type == Object.class) {
            return value;
        }
        if (value == null) {
            // Null becomes false for boolean; other primitive targets reject it, while reference
            // targets take null as it is.
            if (type.isPrimitive()) {
                return type == boolean.class ? Boolean.FALSE : castError(null, type);
            }
            return null;
        }
        // Primitive targets are handled through their wrappers, so int.class and Integer.class
        // coerce alike and the result is always boxed.
        Class target = boxedType(type);
        if (target.isInstance(value)) {
            return value;
        }
        if (target == String.class) {
            // Values that are not already Strings become their printed form, so a list gives "[1,
            // 2]".
            return toString(value);
        }
        if (target == Boolean.class) {
            return castToBoolean(value);
        }
        if (target == Character.class) {
            if (value instanceof Number) {
                // The int value is cut to 16 bits, so 65 gives 'A' and 65601 also gives 'A'.
                return (char) ((Number) value).intValue();
            }
            if (isText(value) && value.toString().length() == 1) {
                return value.toString().charAt(0);
            }
            return castError(value, type);
        }
        if (Number.class.isAssignableFrom(target)) {
            if (value instanceof Number || value instanceof Character) {
                // Numbers and Characters convert with Java narrowing and no range check: 300 to
                // Byte gives 44, and 2.9 to Integer gives 2.
                return convertNumber(toNumber(value), target);
            }
            // Text is parsed as a BigDecimal, then converted and checked: a conversion that
            // changes the value fails, so "300" to Byte (44) and "1.5" to Integer (1) throw, while
            // "42" to Integer succeeds. Float and Double results are accepted even when rounded.
            Number number = parseNumber(value, type);
            Number converted = convertNumber(number, target);
            return kindOf(converted) == Kind.DOUBLE || compareNumbers(converted, number) == 0 ? converted : castError(value, type);
        }
        if (target.isArray()) {
            Collection elements = asCollection(value);
            Object array = Array.newInstance(target.getComponentType(), elements.size());
            int i = 0;
            for (Object element : elements) {
                // Each element is coerced to the component type recursively, and Array.set unboxes
                // the result for a primitive component; a lone value becomes a one-element array,
                // text an array of one-character strings.
                Array.set(array, i++, castToType(element, target.getComponentType()));
            }
            return array;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            Collection elements = asCollection(value);
            // The checks run in order, so a Collection or Iterable target gets an ArrayList and a
            // Set target a LinkedHashSet before the TreeSet case is tried; elements are copied
            // into the new collection.
            if (target.isAssignableFrom(ArrayList.class)) {
                return new ArrayList(elements);
            }
            if (target.isAssignableFrom(LinkedHashSet.class)) {
                return new LinkedHashSet(elements);
            }
            if (target.isAssignableFrom(TreeSet.class) || SortedSet.class == target) {
                // Orders by compareTo, so mixed numbers sort by value, and of elements comparing
                // as 0, such as 1 and 1L, only the first is kept; elements that cannot be compared
                // throw IllegalArgumentException.
                TreeSet result = new TreeSet(DefaultTypeTransformation::compareTo);
                result.addAll(elements);
                return result;
            }
        }
        // Only interfaces can be proxied; any other target with a Closure or Map falls through to
        // the error.
        if (target.isInterface() && (value instanceof Closure || value instanceof Map)) {
            return Proxy.newProxyInstance(target.getClassLoader(), new Class[] {target}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    // equals, hashCode and toString, which Proxy routes through the handler, are
                    // answered without the closure or map.
                    return objectMethod(proxy, method, args);
                }
                // The map is read on each call, so later changes to it are seen by the proxy.
                Closure closure = value instanceof Closure ? (Closure) value : (Closure) ((Map) value).get(method.getName());
                // A single closure stands for every abstract method but leaves default methods to
                // their own bodies; a map overrides a default method only when it holds a non-null
                // entry under that method's name.
                if (method.isDefault() && (value instanceof Closure || closure == null)) {
                    return InvocationHandler.invokeDefault(proxy, method, args);
                }
                if (closure == null) {
                    throw new UnsupportedOperationException(method.getName() + " is not in the map coerced to " + target.getName());
                }
                // Proxy passes null args for a method without parameters; the closure gets an
                // empty array instead.
                Object result = closure.call(args == null ? new Object[0] : args);
                // The closure's result is coerced to the declared return type, so a closure
                // returning 1 can implement a method declared to return long or String.
                return method.getReturnType() == void.class ? null : castToType(result, method.getReturnType());
            });
        }
        return castError(value, type);
    }

    /**
     * Any value as a collection to iterate: a collection itself, a map's entries, an array's,
     * iterable's, iterator's, enumeration's or stream's elements, text's characters as strings,
     * null as nothing and anything else as itself alone.
     */
    public static Collection asCollection(Object value) {
        if (value == null) {
            return Collections.emptyList();
        }
        if (value instanceof Collection) {
            // A collection, or a map's entry set, is returned as a live view, not a copy, so
            // changing it changes the source.
            return (Collection) value;
        }
        if (value instanceof Map) {
            return ((Map) value).entrySet();
        }
        if (value.getClass().isArray()) {
            // Arrays, primitive ones included, are copied into a new list of boxed elements.
            return primitiveArrayToList(value);
        }
        if (value instanceof BaseStream) {
            // Streams, iterables and iterators are drained into a new list, so an iterator passed
            // here is exhausted afterwards and a stream cannot be used again.
            return toList(((BaseStream) value).iterator());
        }
        if (value instanceof Iterable) {
            return toList(((Iterable) value).iterator());
        }
        if (value instanceof Iterator) {
            return toList((Iterator) value);
        }
        if (value instanceof Enumeration) {
            return Collections.list((Enumeration) value);
        }
        if (value instanceof CharSequence) {
            List result = new ArrayList();
            CharSequence text = (CharSequence) value;
            for (int i = 0; i < text.length(); i++) {
                // Each char becomes a one-character String, so "ab" gives ["a", "b"]; a surrogate
                // pair is split into two entries.
                result.add(String.valueOf(text.charAt(i)));
            }
            return result;
        }
        return Collections.singletonList(value);
    }

    /**
     * A new list of the elements of any array, primitive ones boxed.
     */
    public static List primitiveArrayToList(Object array) {
        int length = Array.getLength(array);
        List result = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements, so an int[] yields Integers.
            result.add(Array.get(array, i));
        }
        return result;
    }

    /**
     * The wrapper class of a primitive type; any other type as it is.
     */
    public static Class boxedType(Class type) {
        // Wrapping a method type that takes no parameters and returns the primitive finds its
        // wrapper class: int gives Integer, and void gives Void.
        return type.isPrimitive() ? MethodType.methodType(type).wrap().returnType() : type;
    }

    /**
     * The promotion ladder: declaration order is the widening order arithmeticKind depends on, so
     * reordering the constants changes the result type of every operation.
     */
    private enum Kind { INTEGER, LONG, BIG_INTEGER, BIG_DECIMAL, DOUBLE }

    /**
     * The later constant of the two wins: Long with BigInteger gives BIG_INTEGER, and BigDecimal
     * with Double gives DOUBLE.
     */
    private static Kind arithmeticKind(Number left, Number right) {
        Kind leftKind = kindOf(left);
        Kind rightKind = kindOf(right);
        return leftKind.compareTo(rightKind) > 0 ? leftKind : rightKind;
    }

    /**
     * Float shares the DOUBLE kind, so float arithmetic runs in double; Number types not listed
     * here, such as AtomicInteger, also fall back to DOUBLE.
     */
    private static Kind kindOf(Number number) {
        if (number instanceof Double || number instanceof Float) {
            return Kind.DOUBLE;
        }
        if (number instanceof BigDecimal) {
            return Kind.BIG_DECIMAL;
        }
        if (number instanceof BigInteger) {
            return Kind.BIG_INTEGER;
        }
        if (number instanceof Long) {
            return Kind.LONG;
        }
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return Kind.INTEGER;
        }
        return Kind.DOUBLE;
    }

    /**
     * Used by intdiv for a quotient from fractional operands: it stays BigInteger if either
     * operand was a BigDecimal, and otherwise becomes the smallest of Integer, Long or BigInteger
     * that holds it by bit length, so 3 gives Integer and 2^40 gives Long.
     */
    private static Number narrow(BigInteger value, Number left, Number right) {
        if (kindOf(left) == Kind.BIG_DECIMAL || kindOf(right) == Kind.BIG_DECIMAL) {
            return value;
        }
        if (value.bitLength() >= 64) {
            return value;
        }
        return value.bitLength() < 32 ? (Number) value.intValue() : (Number) value.longValue();
    }

    /**
     * Integer when the long survives the round trip through int, otherwise Long: 5 gives Integer,
     * 3000000000 gives Long.
     */
    private static Number narrow(long value) {
        return value == (int) value ? (Number) (int) value : (Number) value;
    }

    /**
     * For the other number types the double signum of -1.0, 0.0 or 1.0 is cast to an int.
     */
    private static int sign(Number number) {
        if (number instanceof BigDecimal) {
            return ((BigDecimal) number).signum();
        }
        if (number instanceof BigInteger) {
            return ((BigInteger) number).signum();
        }
        return (int) Math.signum(number.doubleValue());
    }

    /**
     * Comparing as double makes both 0.0 and -0.0 zero, and a BigDecimal 0.00 is zero whatever its
     * scale.
     */
    private static boolean isZero(Number number) {
        if (number instanceof BigDecimal) {
            return ((BigDecimal) number).signum() == 0;
        }
        if (number instanceof BigInteger) {
            return ((BigInteger) number).signum() == 0;
        }
        return number.doubleValue() == 0;
    }

    private static int compareNumbers(Number left, Number right) {
        Kind kind = arithmeticKind(left, right);
        // NaN and infinities have no BigDecimal form, so they compare by Double.compare, which
        // puts NaN above every value and equal to itself.
        if (kind == Kind.DOUBLE) {
            double leftValue = left.doubleValue();
            double rightValue = right.doubleValue();
            if (Double.isNaN(leftValue) || Double.isNaN(rightValue) || Double.isInfinite(leftValue) || Double.isInfinite(rightValue)) {
                return Double.compare(leftValue, rightValue);
            }
        }
        // Integer and Long values all fit a long, so no BigDecimal is needed.
        if (kind == Kind.INTEGER || kind == Kind.LONG) {
            return Long.compare(left.longValue(), right.longValue());
        }
        // Finite doubles go through toBigDecimal's decimal string, so 0.1d equals the BigDecimal
        // 0.1; BigDecimal compareTo ignores scale, so 2.0 equals 2.
        return toBigDecimal(left).compareTo(toBigDecimal(right));
    }

    private static boolean isNumeric(Object value) {
        return value instanceof Number || value instanceof Character;
    }

    private static boolean isText(Object value) {
        return value instanceof CharSequence || value instanceof Character;
    }

    private static boolean isSequence(Object value) {
        return value instanceof List || value.getClass().isArray();
    }

    private static List sequence(Object value) {
        return value instanceof List ? (List) value : primitiveArrayToList(value);
    }

    /**
     * Tries container.contains first, then a linear scan by compareEqual, so a HashSet holding 1
     * still counts as containing 1L; the worst case is quadratic in the set size.
     */
    private static boolean containsAllByEquality(Collection container, Collection elements) {
        outer:
        for (Object element : elements) {
            if (container.contains(element)) {
                continue;
            }
            for (Object candidate : container) {
                if (compareEqual(candidate, element)) {
                    continue outer;
                }
            }
            return false;
        }
        return true;
    }

    private static Number toNumber(Object value) {
        // A Character stands for its code as an Integer, so 'A' gives 65; any other value must
        // already be a Number.
        return value instanceof Character ? (Number) (int) (Character) value : (Number) value;
    }

    /**
     * Used by the unbox methods: booleans become 1 or 0, and one-character text its code; longer
     * text is not parsed and throws.
     */
    private static Number castToNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Character) {
            return (int) (Character) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof CharSequence && ((CharSequence) value).length() == 1) {
            return (int) ((CharSequence) value).charAt(0);
        }
        return (Number) castError(value, Number.class);
    }

    public static BigDecimal toBigDecimal(Number number) {
        if (number instanceof BigDecimal) {
            return (BigDecimal) number;
        }
        if (number instanceof BigInteger) {
            return new BigDecimal((BigInteger) number);
        }
        if (number instanceof Double || number instanceof Float) {
            // Going through toString uses the shortest decimal form, so 0.1d becomes exactly 0.1
            // rather than its binary expansion; a NaN or infinite value throws
            // NumberFormatException here.
            return new BigDecimal(number.toString());
        }
        // Integer, Long, Short and Byte convert exactly through longValue.
        return BigDecimal.valueOf(number.longValue());
    }

    public static BigInteger toBigInteger(Number number) {
        if (number instanceof BigInteger) {
            return (BigInteger) number;
        }
        if (number instanceof BigDecimal || number instanceof Double || number instanceof Float) {
            // Fractions are dropped towards zero: 2.9 gives 2 and -2.9 gives -2.
            return toBigDecimal(number).toBigInteger();
        }
        return BigInteger.valueOf(number.longValue());
    }

    private static Number parseNumber(Object value, Class type) {
        if (!isText(value)) {
            return (Number) castError(value, type);
        }
        try {
            // Surrounding whitespace is trimmed and exponent forms are accepted, so " 1e3 " parses
            // as 1E+3 and converts to Integer 1000.
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return (Number) castError(value, type);
        }
    }

    /**
     * Plain Java narrowing through Number's value methods, with no range check; a target of Number
     * itself gets the value unchanged.
     */
    private static Number convertNumber(Number number, Class target) {
        if (target == Integer.class) {
            return number.intValue();
        }
        if (target == Long.class) {
            return number.longValue();
        }
        if (target == Double.class) {
            return number.doubleValue();
        }
        if (target == Float.class) {
            return number.floatValue();
        }
        if (target == Short.class) {
            return number.shortValue();
        }
        if (target == Byte.class) {
            return number.byteValue();
        }
        if (target == BigInteger.class) {
            return toBigInteger(number);
        }
        if (target == BigDecimal.class) {
            return toBigDecimal(number);
        }
        return number;
    }

    private static List toList(Iterator iterator) {
        List result = new ArrayList();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // Identity semantics: a proxy equals only itself and hashes by identity.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // Only toString gets here, since Proxy routes just equals, hashCode and toString
                // from Object; it names the proxied interface.
                return "Proxy for " + proxy.getClass().getInterfaces()[0].getName();
        }
    }

    private static String print(Object value, boolean quoted) {
        if (value == null) {
            return "null";
        }
        if (value instanceof CharSequence || value instanceof Character) {
            // Backslashes are escaped before quotes; the reverse order would double the backslash
            // just added before each quote.
            return quoted ? "'" + value.toString().replace("\\", "\\\\").replace("'", "\\'") + "'" : value.toString();
        }
        if (value instanceof Map) {
            Map map = (Map) value;
            if (map.isEmpty()) {
                // [:] keeps an empty map apart from an empty list, which prints as [].
                return "[:]";
            }
            StringBuilder text = new StringBuilder("[");
            for (Object item : map.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                // The builder starts as "[", so a length above 1 means an entry is already written
                // and a separator is due.
                if (text.length() > 1) {
                    text.append(", ");
                }
                // A map that holds itself as a key or value prints a marker instead of recursing
                // without end.
                text.append(entry.getKey() == map ? "(this Map)" : print(entry.getKey(), quoted)).append(':');
                text.append(entry.getValue() == map ? "(this Map)" : print(entry.getValue(), quoted));
            }
            return text.append(']').toString();
        }
        // Checked after Map, so a map never prints as a list of its entries.
        if (value instanceof Collection || value.getClass().isArray()) {
            StringBuilder text = new StringBuilder("[");
            for (Object element : asCollection(value)) {
                if (text.length() > 1) {
                    text.append(", ");
                }
                text.append(element == value ? "(this Collection)" : print(element, quoted));
            }
            return text.append(']').toString();
        }
        return value.toString();
    }

    private static Object castError(Object value, Class type) {
        // Always throws; it is declared to return Object so callers can use it where a value is
        // expected, as in return castError(value, type).
        throw new ClassCastException("Cannot cast object '" + toString(value) + "' with class '"
                + (value == null ? "null" : value.getClass().getName()) + "' to class '" + type.getName() + "'");
    }
}
