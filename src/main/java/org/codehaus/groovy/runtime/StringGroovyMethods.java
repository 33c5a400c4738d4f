package org.codehaus.groovy.runtime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import groovy.lang.Closure;
import groovy.lang.EmptyRange;
import groovy.lang.GString;
import groovy.lang.IntRange;
import groovy.lang.Range;
import groovy.util.regex.BalancedGroup;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods on CharSequence, String, GString, StringBuilder, StringBuffer, Matcher and
 * Pattern. GString receivers work on their text.
 */
public class StringGroovyMethods {

    private static final int DEFAULT_TAB_STOP = 8;

    public static StringBuilder append(StringBuilder self, GStringImpl value) {
        return self.append(value.toString());
    }

    public static boolean asBoolean(CharSequence self) {
        return DefaultTypeTransformation.castToBoolean(self);
    }

    public static boolean asBoolean(Matcher self) {
        return DefaultTypeTransformation.castToBoolean(self);
    }

    /** Converts the text to the given type: itself, a List or Set of its characters, a char[], or by castToType. */
    public static Object asType(CharSequence self, Class c) {
        if (c.isInstance(self)) {
            return self;
        }
        return asType(self.toString(), c);
    }

    public static Object asType(GString self, Class c) {
        if (c.isInstance(self)) {
            return self;
        }
        return asType(self.toString(), c);
    }

    public static Object asType(String self, Class c) {
        if (c.isInstance(self)) {
            return self;
        }
        if (c == List.class || c == Collection.class || c == Iterable.class) {
            return toList(self);
        }
        if (c == Set.class) {
            return toSet(self);
        }
        if (c == char[].class) {
            return self.toCharArray();
        }
        return DefaultTypeTransformation.castToType(self, c);
    }

    public static Pattern bitwiseNegate(CharSequence self) {
        return Pattern.compile(self.toString());
    }

    public static String capitalize(CharSequence self) {
        String text = self.toString();
        if (text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String center(CharSequence self, Number numberOfChars) {
        return center(self, numberOfChars, " ");
    }

    /** Pads both sides to the width; the left side gets the smaller half of an odd padding. */
    public static String center(CharSequence self, Number numberOfChars, CharSequence padding) {
        String text = self.toString();
        int extra = numberOfChars.intValue() - text.length();
        if (extra <= 0) {
            return text;
        }
        int left = extra / 2;
        return padding(padding, left) + text + padding(padding, extra - left);
    }

    /** Replaces each character by the text of the closure's result, or keeps it where the result is null. */
    public static String collectReplacements(String self, Closure transform) {
        return collectReplacements(self, List.of(transform));
    }

    /** Replaces each character by the text of the first non-null result of the closures, or keeps it. */
    public static String collectReplacements(String self, List transforms) {
        StringBuilder result = new StringBuilder(self.length());
        for (int i = 0; i < self.length(); i++) {
            char c = self.charAt(i);
            Object replacement = null;
            for (Object transform : transforms) {
                replacement = ((Closure) transform).call((Object) c);
                if (replacement != null) {
                    break;
                }
            }
            if (replacement == null) {
                result.append(c);
            } else {
                result.append(DefaultTypeTransformation.toString(replacement));
            }
        }
        return result.toString();
    }

    public static boolean contains(CharSequence self, CharSequence text) {
        return self.toString().contains(text);
    }

    public static boolean containsIgnoreCase(CharSequence self, CharSequence text) {
        return self.toString().toLowerCase(Locale.ROOT).contains(text.toString().toLowerCase(Locale.ROOT));
    }

    /** Counts every position where the text occurs, overlapping occurrences included. */
    public static int count(CharSequence self, CharSequence text) {
        String s = self.toString();
        String t = text.toString();
        int count = 0;
        for (int i = s.indexOf(t); i >= 0; i = s.indexOf(t, i + 1)) {
            count++;
            if (i >= s.length()) {
                break;
            }
        }
        return count;
    }

    /** Converts every line ending to the platform's line separator. */
    public static String denormalize(CharSequence self) {
        return normalize(self).replace("\n", System.lineSeparator());
    }

    public static CharSequence drop(CharSequence self, int num) {
        return self.subSequence(Math.min(Math.max(num, 0), self.length()), self.length());
    }

    public static String drop(GString self, int num) {
        return drop(self.toString(), num);
    }

    public static String drop(String self, int num) {
        return drop((CharSequence) self, num).toString();
    }

    public static CharSequence dropRight(CharSequence self, int num) {
        return self.subSequence(0, Math.max(0, self.length() - Math.max(num, 0)));
    }

    public static String dropRight(GString self, int num) {
        return dropRight(self.toString(), num);
    }

    public static String dropRight(String self, int num) {
        return dropRight((CharSequence) self, num).toString();
    }

    /** Drops the leading characters for which the closure is true. */
    public static String dropWhile(CharSequence self, Closure condition) {
        String text = self.toString();
        return text.substring(whileLength(text, condition));
    }

    public static String dropWhile(GString self, Closure condition) {
        return dropWhile((CharSequence) self.toString(), condition);
    }

    /** Calls the closure with each line (and its number, from 0, for a two-parameter closure); returns the last result. */
    public static Object eachLine(CharSequence self, Closure closure) {
        return eachLine(self, 0, closure);
    }

    /** Calls the closure with each line (and its number, from firstLine, for a two-parameter closure); returns the last result. */
    public static Object eachLine(CharSequence self, int firstLine, Closure closure) {
        Object result = null;
        int number = firstLine;
        boolean withNumber = closure.getMaximumNumberOfParameters() > 1;
        for (Object line : readLines(self)) {
            result = withNumber ? closure.call(line, number) : closure.call((Object) line);
            number++;
        }
        return result;
    }

    public static CharSequence eachMatch(CharSequence self, CharSequence regex, Closure closure) {
        return eachMatch(self, Pattern.compile(regex.toString()), closure);
    }

    public static CharSequence eachMatch(CharSequence self, Pattern pattern, Closure closure) {
        Matcher m = pattern.matcher(self);
        while (m.find()) {
            callWithMatch(closure, m);
        }
        return self;
    }

    public static String eachMatch(String self, String regex, Closure closure) {
        eachMatch((CharSequence) self, Pattern.compile(regex), closure);
        return self;
    }

    public static String eachMatch(String self, Pattern pattern, Closure closure) {
        eachMatch((CharSequence) self, pattern, closure);
        return self;
    }

    public static boolean endsWithAny(CharSequence self, CharSequence... suffixes) {
        String text = self.toString();
        for (CharSequence suffix : suffixes) {
            if (text.endsWith(suffix.toString())) {
                return true;
            }
        }
        return false;
    }

    public static boolean endsWithIgnoreCase(CharSequence self, CharSequence suffix) {
        String text = self.toString();
        String s = suffix.toString();
        return text.regionMatches(true, text.length() - s.length(), s, 0, s.length());
    }

    /** Replaces tabs by spaces up to the next tab stop of 8 columns, line by line. */
    public static String expand(CharSequence self) {
        return expand(self, DEFAULT_TAB_STOP);
    }

    /** Replaces tabs by spaces up to the next tab stop, line by line. */
    public static String expand(CharSequence self, int tabStop) {
        StringBuilder result = new StringBuilder();
        for (String[] line : linesWithEndings(self)) {
            result.append(expandLine(line[0], tabStop)).append(line[1]);
        }
        return result.toString();
    }

    /** Replaces the tabs of one line by spaces up to the next tab stop. */
    public static String expandLine(CharSequence self, int tabStop) {
        checkTabStop(tabStop);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < self.length(); i++) {
            char c = self.charAt(i);
            if (c == '\t') {
                do {
                    result.append(' ');
                } while (result.length() % tabStop != 0);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /** The first match of the regex, or null. */
    public static String find(CharSequence self, CharSequence regex) {
        return find(self, Pattern.compile(regex.toString()));
    }

    /** The first match of the pattern, or null. */
    public static String find(CharSequence self, Pattern pattern) {
        Matcher m = pattern.matcher(self);
        return m.find() ? m.group() : null;
    }

    /** The closure's result for the first match of the regex, or null. */
    public static String find(CharSequence self, CharSequence regex, Closure closure) {
        return find(self, Pattern.compile(regex.toString()), closure);
    }

    /** The closure's result for the first match of the pattern, or null. */
    public static String find(CharSequence self, Pattern pattern, Closure closure) {
        Matcher m = pattern.matcher(self);
        if (!m.find()) {
            return null;
        }
        Object result = callWithMatch(closure, m);
        return result == null ? null : DefaultTypeTransformation.toString(result);
    }

    public static List findAll(CharSequence self, CharSequence regex) {
        return findAll(self, Pattern.compile(regex.toString()));
    }

    public static List findAll(CharSequence self, Pattern pattern) {
        List<String> result = new ArrayList<>();
        Matcher m = pattern.matcher(self);
        while (m.find()) {
            result.add(m.group());
        }
        return result;
    }

    public static List findAll(CharSequence self, CharSequence regex, Closure closure) {
        return findAll(self, Pattern.compile(regex.toString()), closure);
    }

    public static List findAll(CharSequence self, Pattern pattern, Closure closure) {
        List<Object> result = new ArrayList<>();
        Matcher m = pattern.matcher(self);
        while (m.find()) {
            result.add(callWithMatch(closure, m));
        }
        return result;
    }

    /** For each match, the list of the whole match and its groups. */
    public static List findAllGroups(CharSequence self, CharSequence regex) {
        return findAllGroups(self, Pattern.compile(regex.toString()));
    }

    /** For each match, the list of the whole match and its groups. */
    public static List findAllGroups(CharSequence self, Pattern pattern) {
        List<List<String>> result = new ArrayList<>();
        Matcher m = pattern.matcher(self);
        while (m.find()) {
            result.add(groups(m));
        }
        return result;
    }

    /** The texts between balanced open and close delimiters, nested ones included, in order of their start. */
    public static List findBalancedGroups(CharSequence self, String open, String close) {
        return findBalancedGroups(self, open, close, new BalancedGroup.MatchOptions());
    }

    /**
     * The texts between balanced open and close delimiters, in order of their start; the options say whether they
     * keep their delimiters and whether nested groups are returned. Unmatched delimiters are skipped.
     */
    public static List findBalancedGroups(CharSequence self, String open, String close,
                                          BalancedGroup.MatchOptions options) {
        if (open.isEmpty() || close.isEmpty()) {
            throw new IllegalArgumentException("Delimiters must not be empty");
        }
        String text = self.toString();
        List<int[]> spans = new ArrayList<>();
        List<Integer> opened = new ArrayList<>();
        boolean openFirst = open.length() >= close.length();
        int i = 0;
        while (i < text.length()) {
            boolean isOpen = text.startsWith(open, i);
            boolean isClose = text.startsWith(close, i);
            if (isOpen && isClose) {
                // The same delimiter both ways cannot nest: it closes an open group, else opens one.
                if (open.equals(close)) {
                    isOpen = opened.isEmpty();
                    isClose = !isOpen;
                } else {
                    isOpen = openFirst;
                    isClose = !openFirst;
                }
            }
            if (isOpen) {
                opened.add(i);
                i += open.length();
            } else if (isClose && !opened.isEmpty()) {
                int start = opened.remove(opened.size() - 1);
                spans.add(new int[] {start, i + close.length()});
                i += close.length();
            } else {
                i++;
            }
        }
        spans.sort((a, b) -> Integer.compare(a[0], b[0]));
        List<String> result = new ArrayList<>();
        int outerEnd = -1;
        for (int[] span : spans) {
            boolean nested = span[0] < outerEnd;
            if (!nested) {
                outerEnd = span[1];
            } else if (!options.isIncludeNested()) {
                continue;
            }
            result.add(options.isIncludeDelimiters()
                    ? text.substring(span[0], span[1])
                    : text.substring(span[0] + open.length(), span[1] - close.length()));
        }
        return result;
    }

    /** The list of the whole first match and its groups, or an empty list. */
    public static List findGroups(CharSequence self, CharSequence regex) {
        return findGroups(self, Pattern.compile(regex.toString()));
    }

    /** The list of the whole first match and its groups, or an empty list. */
    public static List findGroups(CharSequence self, Pattern pattern) {
        Matcher m = pattern.matcher(self);
        return m.find() ? groups(m) : new ArrayList<>();
    }

    public static String getAt(CharSequence self, EmptyRange range) {
        return "";
    }

    public static CharSequence getAt(CharSequence self, IntRange range) {
        int[] borders = range.subListBorders(self.length());
        String part = self.subSequence(borders[0], borders[1]).toString();
        return borders[2] == 1 ? reverse(part) : part;
    }

    public static CharSequence getAt(CharSequence self, Range range) {
        if (range instanceof IntRange) {
            return getAt(self, (IntRange) range);
        }
        if (range instanceof EmptyRange) {
            return "";
        }
        int from = ((Number) range.getFrom()).intValue();
        int to = ((Number) range.getTo()).intValue();
        return range.isReverse() ? getAt(self, new IntRange(to, from)) : getAt(self, new IntRange(from, to));
    }

    public static CharSequence getAt(CharSequence self, int index) {
        int i = index < 0 ? index + self.length() : index;
        if (i < 0 || i >= self.length()) {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds for length " + self.length());
        }
        return String.valueOf(self.charAt(i));
    }

    /** The characters at the given indexes and ranges, concatenated. */
    public static String getAt(CharSequence self, Collection indices) {
        StringBuilder result = new StringBuilder();
        for (Object index : indices) {
            if (index instanceof Range) {
                result.append(getAt(self, (Range) index));
            } else if (index instanceof Collection) {
                result.append(getAt(self, (Collection) index));
            } else {
                result.append(getAt(self, DefaultTypeTransformation.intUnbox(index)));
            }
        }
        return result.toString();
    }

    public static String getAt(GString self, IntRange range) {
        return getAt(self.toString(), range);
    }

    public static String getAt(GString self, Range range) {
        return getAt(self.toString(), range);
    }

    public static String getAt(GString self, int index) {
        return getAt(self.toString(), index);
    }

    public static String getAt(String self, IntRange range) {
        return getAt((CharSequence) self, range).toString();
    }

    public static String getAt(String self, Range range) {
        return getAt((CharSequence) self, range).toString();
    }

    public static String getAt(String self, int index) {
        return getAt((CharSequence) self, index).toString();
    }

    /**
     * The match at the index (negative counts from the end): its text, or the list of the match and its groups
     * when the pattern has groups.
     */
    public static Object getAt(Matcher self, int index) {
        int i = index;
        if (i < 0) {
            i += getCount(self);
        }
        self.reset();
        for (int n = 0; n <= i; n++) {
            if (!self.find()) {
                i = -1;
            }
        }
        if (i < 0) {
            throw new IndexOutOfBoundsException("No match at index " + index);
        }
        return matchValue(self);
    }

    /** The matches at the given indexes and ranges (negative counts from the end), as getAt(Matcher, int) gives them. */
    public static List getAt(Matcher self, Collection indices) {
        List<Object> result = new ArrayList<>();
        for (Object index : indices instanceof Range ? List.of(indices) : indices) {
            if (index instanceof Range) {
                List<Integer> all = new ArrayList<>();
                for (int i = 0, count = getCount(self); i < count; i++) {
                    all.add(i);
                }
                result.addAll(getAt(self, DefaultGroovyMethods.getAt(all, (Range) index)));
            } else if (index instanceof Collection) {
                result.addAll(getAt(self, (Collection) index));
            } else {
                result.add(getAt(self, DefaultTypeTransformation.intUnbox(index)));
            }
        }
        return result;
    }

    public static char[] getChars(CharSequence self) {
        return self.toString().toCharArray();
    }

    public static int[] getCodePoints(CharSequence self) {
        return self.codePoints().toArray();
    }

    /** The number of matches in the whole text; the matcher is reset. */
    public static int getCount(Matcher self) {
        self.reset();
        int count = 0;
        while (self.find()) {
            count++;
        }
        self.reset();
        return count;
    }

    public static int getLength(StringBuffer self) {
        return self.length();
    }

    public static int getLength(StringBuilder self) {
        return self.length();
    }

    public static boolean hasGroup(Matcher self) {
        return self.groupCount() > 0;
    }

    public static boolean isAllWhitespace(CharSequence self) {
        for (int i = 0; i < self.length(); i++) {
            if (!Character.isWhitespace(self.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Whether this version (parts split at dots, dashes, ...) is at least the given one; a qualifier sorts before its release. */
    public static Boolean isAtLeast(String self, String version) {
        String[] mine = self.trim().split("[^0-9A-Za-z]+");
        String[] other = version.trim().split("[^0-9A-Za-z]+");
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            String a = i < mine.length ? mine[i] : "0";
            String b = i < other.length ? other[i] : "0";
            boolean aNumber = a.matches("\\d+");
            boolean bNumber = b.matches("\\d+");
            int c;
            if (aNumber && bNumber) {
                c = new BigInteger(a).compareTo(new BigInteger(b));
            } else if (aNumber != bNumber) {
                c = aNumber ? 1 : -1;
            } else {
                c = a.compareToIgnoreCase(b);
            }
            if (c != 0) {
                return c > 0;
            }
        }
        return true;
    }

    public static boolean isBigDecimal(CharSequence self) {
        try {
            toBigDecimal(self);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isBigInteger(CharSequence self) {
        try {
            toBigInteger(self);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence self) {
        return self == null || isAllWhitespace(self);
    }

    public static boolean isCase(CharSequence self, Object switchValue) {
        return DefaultTypeTransformation.isCase(self, switchValue);
    }

    /** Whether the whole text of the value matches the pattern. */
    public static boolean isCase(Pattern self, Object switchValue) {
        return DefaultTypeTransformation.isCase(self, switchValue);
    }

    public static boolean isDouble(CharSequence self) {
        try {
            toDouble(self);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFloat(CharSequence self) {
        try {
            toFloat(self);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(CharSequence self) {
        try {
            toInteger(self);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLong(CharSequence self) {
        try {
            toLong(self);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNotCase(CharSequence self, Object switchValue) {
        return !isCase(self, switchValue);
    }

    public static boolean isNotCase(Pattern self, Object switchValue) {
        return !isCase(self, switchValue);
    }

    /** Whether the text is a number in any notation that toBigDecimal accepts. */
    public static boolean isNumber(CharSequence self) {
        return isBigDecimal(self);
    }

    /** Iterates the matches from the start, each as getAt(Matcher, int) gives it; the matcher is reset. */
    public static Iterator iterator(Matcher self) {
        self.reset();
        return new Iterator<Object>() {
            private boolean found;
            private boolean done;

            @Override
            public boolean hasNext() {
                if (!found && !done) {
                    found = self.find();
                    done = !found;
                }
                return found;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                found = false;
                return matchValue(self);
            }
        };
    }

    public static StringBuilder leftShift(CharSequence self, Object value) {
        return new StringBuilder(self).append(DefaultTypeTransformation.toString(value));
    }

    public static StringBuffer leftShift(String self, Object value) {
        return new StringBuffer(self).append(DefaultTypeTransformation.toString(value));
    }

    public static StringBuffer leftShift(StringBuffer self, Object value) {
        return self.append(DefaultTypeTransformation.toString(value));
    }

    public static StringBuilder leftShift(StringBuilder self, Object value) {
        return self.append(DefaultTypeTransformation.toString(value));
    }

    public static boolean matches(CharSequence self, Pattern pattern) {
        return pattern.matcher(self).matches();
    }

    /** Whether the text matches, or is the start of a text that could match. */
    public static boolean matchesPartially(Matcher self) {
        return self.matches() || self.hitEnd();
    }

    /** Removes the first occurrence of the value's text (or of the pattern's match). */
    public static String minus(CharSequence self, Object value) {
        if (value instanceof Pattern) {
            return minus(self, (Pattern) value);
        }
        String text = self.toString();
        String part = DefaultTypeTransformation.toString(value);
        int i = text.indexOf(part);
        return i < 0 ? text : text.substring(0, i) + text.substring(i + part.length());
    }

    /** Removes the first match of the pattern. */
    public static String minus(CharSequence self, Pattern pattern) {
        return pattern.matcher(self).replaceFirst("");
    }

    public static String multiply(CharSequence self, Number factor) {
        int times = factor.intValue();
        if (times < 0) {
            throw new IllegalArgumentException("Cannot repeat a text a negative number of times: " + times);
        }
        return self.toString().repeat(times);
    }

    /** The text with its last character advanced by one; after the highest character a lowest one is appended. */
    public static String next(CharSequence self) {
        String text = self.toString();
        if (text.isEmpty() || text.charAt(text.length() - 1) == Character.MAX_VALUE) {
            return text + Character.MIN_VALUE;
        }
        int last = text.length() - 1;
        return text.substring(0, last) + (char) (text.charAt(last) + 1);
    }

    /** The text advanced by next() the given number of times (back by previous() when negative). */
    public static String next(CharSequence self, int steps) {
        if (steps < 0) {
            return previous(self, -steps);
        }
        String text = self.toString();
        for (int i = 0; i < steps; i++) {
            text = next(text);
        }
        return text;
    }

    /** Converts every line ending ({@code \r\n} or {@code \r}) to {@code \n}. */
    public static String normalize(CharSequence self) {
        return self.toString().replace("\r\n", "\n").replace('\r', '\n');
    }

    public static String padLeft(CharSequence self, Number numberOfChars) {
        return padLeft(self, numberOfChars, " ");
    }

    public static String padLeft(CharSequence self, Number numberOfChars, CharSequence padding) {
        String text = self.toString();
        return padding(padding, numberOfChars.intValue() - text.length()) + text;
    }

    public static String padRight(CharSequence self, Number numberOfChars) {
        return padRight(self, numberOfChars, " ");
    }

    public static String padRight(CharSequence self, Number numberOfChars, CharSequence padding) {
        String text = self.toString();
        return text + padding(padding, numberOfChars.intValue() - text.length());
    }

    public static String plus(CharSequence self, Object value) {
        return self + DefaultTypeTransformation.toString(value);
    }

    public static String plus(Number self, String value) {
        return DefaultTypeTransformation.toString(self) + value;
    }

    public static String plus(String self, CharSequence value) {
        return self + value;
    }

    public static String plus(StringBuffer self, String value) {
        return self + value;
    }

    /** The text with its last character moved back by one; a lowest last character is dropped instead. */
    public static String previous(CharSequence self) {
        String text = self.toString();
        if (text.isEmpty()) {
            throw new IllegalArgumentException("The empty text has no previous value");
        }
        int last = text.length() - 1;
        char c = text.charAt(last);
        return c == Character.MIN_VALUE ? text.substring(0, last) : text.substring(0, last) + (char) (c - 1);
    }

    /** The text moved back by previous() the given number of times (forward by next() when negative). */
    public static String previous(CharSequence self, int steps) {
        if (steps < 0) {
            return next(self, -steps);
        }
        String text = self.toString();
        for (int i = 0; i < steps; i++) {
            text = previous(text);
        }
        return text;
    }

    /** Inserts the value's text at the range's position (negative counts from the end). */
    public static void putAt(StringBuffer self, EmptyRange range, Object value) {
        int at = ((Number) range.getFrom()).intValue();
        if (at < 0) {
            at += self.length();
        }
        if (at < 0 || at > self.length()) {
            throw new IndexOutOfBoundsException("Index " + range.getFrom() + " out of bounds for length " + self.length());
        }
        self.insert(at, DefaultTypeTransformation.toString(value));
    }

    /** Replaces the characters of the range by the value's text. */
    public static void putAt(StringBuffer self, IntRange range, Object value) {
        int[] borders = range.subListBorders(self.length());
        self.replace(borders[0], borders[1], DefaultTypeTransformation.toString(value));
    }

    /** The lines of the text, split at {@code \n}, {@code \r\n} or {@code \r}. */
    public static List readLines(CharSequence self) {
        List<String> lines = new ArrayList<>();
        for (String[] line : linesWithEndings(self)) {
            lines.add(line[0]);
        }
        return lines;
    }

    /** Replaces each key's text by its value's text in one pass; where several keys match, the longest wins. */
    public static String replace(CharSequence self, Map replacements) {
        return replace(self, self.length(), replacements);
    }

    /** As replace(Map), building the result in a buffer of the given initial capacity. */
    public static String replace(CharSequence self, int capacity, Map replacements) {
        Map<String, String> texts = new LinkedHashMap<>();
        for (Object entry : replacements.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            String key = DefaultTypeTransformation.toString(e.getKey());
            if (!key.isEmpty()) {
                texts.put(key, DefaultTypeTransformation.toString(e.getValue()));
            }
        }
        String text = self.toString();
        StringBuilder result = new StringBuilder(capacity);
        int i = 0;
        while (i < text.length()) {
            String found = null;
            for (String key : texts.keySet()) {
                if (text.startsWith(key, i) && (found == null || key.length() > found.length())) {
                    found = key;
                }
            }
            if (found == null) {
                result.append(text.charAt(i++));
            } else {
                result.append(texts.get(found));
                i += found.length();
            }
        }
        return result.toString();
    }

    /** Replaces every match of the regex; the replacement may refer to groups as {@code $1}. */
    public static String replaceAll(CharSequence self, CharSequence regex, CharSequence replacement) {
        return replaceAll(self, Pattern.compile(regex.toString()), replacement);
    }

    /** Replaces every match of the regex by the text of the closure's result. */
    public static String replaceAll(CharSequence self, CharSequence regex, Closure closure) {
        return replaceAll(self, Pattern.compile(regex.toString()), closure);
    }

    /** Replaces every match of the pattern; the replacement may refer to groups as {@code $1}. */
    public static String replaceAll(CharSequence self, Pattern pattern, CharSequence replacement) {
        return pattern.matcher(self).replaceAll(replacement.toString());
    }

    /** Replaces every match of the pattern by the text of the closure's result. */
    public static String replaceAll(CharSequence self, Pattern pattern, Closure closure) {
        return replaceMatches(self, pattern, closure, false);
    }

    public static String replaceFirst(CharSequence self, CharSequence regex, CharSequence replacement) {
        return replaceFirst(self, Pattern.compile(regex.toString()), replacement);
    }

    public static String replaceFirst(CharSequence self, CharSequence regex, Closure closure) {
        return replaceFirst(self, Pattern.compile(regex.toString()), closure);
    }

    public static String replaceFirst(CharSequence self, Pattern pattern, CharSequence replacement) {
        return pattern.matcher(self).replaceFirst(replacement.toString());
    }

    public static String replaceFirst(CharSequence self, Pattern pattern, Closure closure) {
        return replaceMatches(self, pattern, closure, true);
    }

    public static String reverse(CharSequence self) {
        return new StringBuilder(self).reverse().toString();
    }

    /** Places the matcher on the match at the index (negative counts from the end), so that group() gives it. */
    public static void setIndex(Matcher self, int index) {
        getAt(self, index);
    }

    public static int size(CharSequence self) {
        return self.length();
    }

    /** The number of matches in the whole text; the matcher is reset. */
    public static long size(Matcher self) {
        return getCount(self);
    }

    /** The words of the text, split at whitespace. */
    public static String[] split(CharSequence self) {
        String text = self.toString().trim();
        return text.isEmpty() ? new String[0] : text.split("\\s+");
    }

    /**
     * Splits each line at the regex and calls the closure with the list of fields (or the fields as its
     * arguments when it takes several); returns the last result.
     */
    public static Object splitEachLine(CharSequence self, CharSequence regex, Closure closure) {
        return splitEachLine(self, Pattern.compile(regex.toString()), closure);
    }

    /**
     * Splits each line at the pattern and calls the closure with the list of fields (or the fields as its
     * arguments when it takes several); returns the last result.
     */
    public static Object splitEachLine(CharSequence self, Pattern pattern, Closure closure) {
        Object result = null;
        int parameters = closure.getMaximumNumberOfParameters();
        for (Object line : readLines(self)) {
            List<String> fields = new ArrayList<>(Arrays.asList(pattern.split((String) line)));
            result = parameters > 1 ? closure.call(fit(fields, parameters)) : closure.call((Object) fields);
        }
        return result;
    }

    public static boolean startsWithAny(CharSequence self, CharSequence... prefixes) {
        String text = self.toString();
        for (CharSequence prefix : prefixes) {
            if (text.startsWith(prefix.toString())) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWithIgnoreCase(CharSequence self, CharSequence prefix) {
        String p = prefix.toString();
        return self.toString().regionMatches(true, 0, p, 0, p.length());
    }

    /** Removes from each line the smallest indent of the lines that are not blank. */
    public static String stripIndent(CharSequence self) {
        return stripIndent(self, false);
    }

    /**
     * Removes from each line the smallest indent of the lines that are not blank; when skipFirstLine is true the
     * first line is kept as it is and does not count.
     */
    public static String stripIndent(CharSequence self, boolean skipFirstLine) {
        List<String[]> lines = linesWithEndings(self);
        int smallest = Integer.MAX_VALUE;
        for (int i = skipFirstLine ? 1 : 0; i < lines.size(); i++) {
            String line = lines.get(i)[0];
            if (!isAllWhitespace(line)) {
                smallest = Math.min(smallest, indent(line));
            }
        }
        if (smallest == Integer.MAX_VALUE) {
            smallest = 0;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            String[] line = lines.get(i);
            int strip = i == 0 && skipFirstLine ? 0 : Math.min(smallest, indent(line[0]));
            result.append(line[0], strip, line[0].length()).append(line[1]);
        }
        return result.toString();
    }

    /** Removes up to the given number of leading whitespace characters from each line. */
    public static String stripIndent(CharSequence self, int numChars) {
        StringBuilder result = new StringBuilder();
        for (String[] line : linesWithEndings(self)) {
            int strip = Math.min(Math.max(numChars, 0), indent(line[0]));
            result.append(line[0], strip, line[0].length()).append(line[1]);
        }
        return result.toString();
    }

    /** Removes from each line its leading whitespace up to and including a {@code |}; other lines stay. */
    public static String stripMargin(CharSequence self) {
        return stripMargin(self, "|");
    }

    /** Removes from each line its leading whitespace up to and including the margin text; other lines stay. */
    public static String stripMargin(CharSequence self, CharSequence marginChar) {
        String margin = marginChar.toString();
        if (margin.isEmpty()) {
            throw new IllegalArgumentException("The margin must not be empty");
        }
        StringBuilder result = new StringBuilder();
        for (String[] line : linesWithEndings(self)) {
            int indent = indent(line[0]);
            if (line[0].startsWith(margin, indent)) {
                result.append(line[0], indent + margin.length(), line[0].length());
            } else {
                result.append(line[0]);
            }
            result.append(line[1]);
        }
        return result.toString();
    }

    /** Removes from each line its leading whitespace up to and including the margin character; other lines stay. */
    public static String stripMargin(CharSequence self, char marginChar) {
        return stripMargin(self, String.valueOf(marginChar));
    }

    public static CharSequence take(CharSequence self, int num) {
        if (num < 0) {
            return self.subSequence(0, 0);
        }
        return self.subSequence(0, Math.min(num, self.length()));
    }

    public static String take(GString self, int num) {
        return take(self.toString(), num);
    }

    public static String take(String self, int num) {
        return take((CharSequence) self, num).toString();
    }

    /** The text after the first occurrence of the searched text, or an empty text. */
    public static CharSequence takeAfter(CharSequence self, CharSequence searchString) {
        String text = self.toString();
        String search = searchString.toString();
        int i = text.indexOf(search);
        return i < 0 ? "" : text.substring(i + search.length());
    }

    public static String takeAfter(GString self, CharSequence searchString) {
        return takeAfter(self.toString(), searchString);
    }

    public static String takeAfter(String self, CharSequence searchString) {
        return takeAfter((CharSequence) self, searchString).toString();
    }

    /** The text before the first occurrence of the searched text, or an empty text. */
    public static CharSequence takeBefore(CharSequence self, CharSequence searchString) {
        String text = self.toString();
        int i = text.indexOf(searchString.toString());
        return i < 0 ? "" : text.substring(0, i);
    }

    public static String takeBefore(GString self, String searchString) {
        return takeBefore(self.toString(), searchString);
    }

    public static String takeBefore(String self, String searchString) {
        return takeBefore((CharSequence) self, searchString).toString();
    }

    /** The text between the first two occurrences of the enclosure, or an empty text. */
    public static CharSequence takeBetween(CharSequence self, CharSequence enclosure) {
        return takeBetween(self, enclosure, enclosure, 0);
    }

    public static String takeBetween(GString self, CharSequence enclosure) {
        return takeBetween(self.toString(), enclosure);
    }

    public static String takeBetween(String self, CharSequence enclosure) {
        return takeBetween((CharSequence) self, enclosure).toString();
    }

    /** The text between the first from and the next to after it, or an empty text. */
    public static CharSequence takeBetween(CharSequence self, CharSequence from, CharSequence to) {
        return takeBetween(self, from, to, 0);
    }

    /** The text in the given pair (counted from 0) of occurrences of the enclosure, or an empty text. */
    public static CharSequence takeBetween(CharSequence self, CharSequence enclosure, int occurrence) {
        return takeBetween(self, enclosure, enclosure, occurrence);
    }

    public static String takeBetween(String self, CharSequence from, CharSequence to) {
        return takeBetween((CharSequence) self, from, to).toString();
    }

    public static String takeBetween(String self, CharSequence enclosure, int occurrence) {
        return takeBetween((CharSequence) self, enclosure, occurrence).toString();
    }

    public static String takeBetween(GString self, CharSequence from, CharSequence to) {
        return takeBetween(self.toString(), from, to);
    }

    public static String takeBetween(GString self, CharSequence enclosure, int occurrence) {
        return takeBetween(self.toString(), enclosure, occurrence);
    }

    /** The text in the given pair (counted from 0) of a from and the next to after it, or an empty text. */
    public static CharSequence takeBetween(CharSequence self, CharSequence from, CharSequence to, int occurrence) {
        if (occurrence < 0) {
            return "";
        }
        String text = self.toString();
        String start = from.toString();
        String end = to.toString();
        int i = 0;
        for (int n = 0; ; n++) {
            int s = text.indexOf(start, i);
            if (s < 0) {
                return "";
            }
            int e = text.indexOf(end, s + start.length());
            if (e < 0) {
                return "";
            }
            if (n == occurrence) {
                return text.substring(s + start.length(), e);
            }
            i = e + end.length();
        }
    }

    public static String takeBetween(String self, CharSequence from, CharSequence to, int occurrence) {
        return takeBetween((CharSequence) self, from, to, occurrence).toString();
    }

    public static String takeBetween(GString self, CharSequence from, CharSequence to, int occurrence) {
        return takeBetween(self.toString(), from, to, occurrence);
    }

    public static CharSequence takeRight(CharSequence self, int num) {
        if (num < 0) {
            return self.subSequence(0, 0);
        }
        return self.subSequence(Math.max(0, self.length() - num), self.length());
    }

    public static String takeRight(GString self, int num) {
        return takeRight(self.toString(), num);
    }

    public static String takeRight(String self, int num) {
        return takeRight((CharSequence) self, num).toString();
    }

    /** The leading characters for which the closure is true. */
    public static String takeWhile(CharSequence self, Closure condition) {
        String text = self.toString();
        return text.substring(0, whileLength(text, condition));
    }

    public static String takeWhile(GString self, Closure condition) {
        return takeWhile((CharSequence) self.toString(), condition);
    }

    public static BigDecimal toBigDecimal(CharSequence self) {
        return new BigDecimal(self.toString().trim());
    }

    public static BigInteger toBigInteger(CharSequence self) {
        return new BigInteger(self.toString().trim());
    }

    /** True for {@code true}, {@code y} and {@code 1} (any case, trimmed), else false. */
    public static Boolean toBoolean(String self) {
        String text = self.trim().toLowerCase(Locale.ROOT);
        return text.equals("true") || text.equals("y") || text.equals("1");
    }

    /** The first character. */
    public static Character toCharacter(String self) {
        return self.charAt(0);
    }

    public static Number toCurrencyNumber(CharSequence self, Locale locale) {
        return parse(self, NumberFormat.getCurrencyInstance(locale == null ? Locale.getDefault() : locale));
    }

    public static Double toDouble(CharSequence self) {
        return Double.valueOf(self.toString().trim());
    }

    public static Float toFloat(CharSequence self) {
        return Float.valueOf(self.toString().trim());
    }

    public static Integer toInteger(CharSequence self) {
        return Integer.valueOf(self.toString().trim());
    }

    /** The characters, as one-character strings. */
    public static List toList(CharSequence self) {
        List<String> result = new ArrayList<>(self.length());
        for (int i = 0; i < self.length(); i++) {
            result.add(String.valueOf(self.charAt(i)));
        }
        return result;
    }

    public static Long toLong(CharSequence self) {
        return Long.valueOf(self.toString().trim());
    }

    public static Number toNumber(CharSequence self, Locale locale) {
        return parse(self, NumberFormat.getInstance(locale == null ? Locale.getDefault() : locale));
    }

    public static Number toPercentNumber(CharSequence self, Locale locale) {
        return parse(self, NumberFormat.getPercentInstance(locale == null ? Locale.getDefault() : locale));
    }

    /** The distinct characters in order, as one-character strings. */
    public static Set toSet(CharSequence self) {
        return new LinkedHashSet<String>(toList(self));
    }

    public static Short toShort(CharSequence self) {
        return Short.valueOf(self.toString().trim());
    }

    /** The words of the text, split at whitespace. */
    public static List tokenize(CharSequence self) {
        return tokens(new StringTokenizer(self.toString()));
    }

    /** The tokens of the text, split at any of the delimiter characters. */
    public static List tokenize(CharSequence self, CharSequence delimiters) {
        return tokens(new StringTokenizer(self.toString(), delimiters.toString()));
    }

    public static List tokenize(CharSequence self, Character delimiter) {
        return tokenize(self, String.valueOf(delimiter));
    }

    /**
     * Translates each character of the source set to the one at the same place in the replacement set; sets may
     * hold ranges such as {@code a-z}, a shorter replacement repeats its last character, an empty one deletes.
     */
    public static String tr(CharSequence self, CharSequence sourceSet, CharSequence replacementSet) {
        String source = expandRanges(sourceSet.toString());
        String replacement = expandRanges(replacementSet.toString());
        Map<Character, String> map = new LinkedHashMap<>();
        for (int i = 0; i < source.length(); i++) {
            String to = replacement.isEmpty() ? ""
                    : String.valueOf(replacement.charAt(Math.min(i, replacement.length() - 1)));
            map.put(source.charAt(i), to);
        }
        StringBuilder result = new StringBuilder(self.length());
        for (int i = 0; i < self.length(); i++) {
            char c = self.charAt(i);
            String to = map.get(c);
            if (to == null) {
                result.append(c);
            } else {
                result.append(to);
            }
        }
        return result.toString();
    }

    public static String uncapitalize(CharSequence self) {
        String text = self.toString();
        if (text.isEmpty()) {
            return text;
        }
        return Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }

    /** Replaces runs of spaces that end at a tab stop of 8 columns by tabs, line by line. */
    public static String unexpand(CharSequence self) {
        return unexpand(self, DEFAULT_TAB_STOP);
    }

    /** Replaces runs of spaces that end at a tab stop by tabs, line by line. */
    public static String unexpand(CharSequence self, int tabStop) {
        StringBuilder result = new StringBuilder();
        for (String[] line : linesWithEndings(self)) {
            result.append(unexpandLine(line[0], tabStop)).append(line[1]);
        }
        return result.toString();
    }

    /** Replaces the runs of two or more spaces that end at a tab stop in one line by tabs. */
    public static String unexpandLine(CharSequence self, int tabStop) {
        String text = expandLine(self, tabStop);
        StringBuilder result = new StringBuilder(text.length());
        for (int start = 0; start < text.length(); start += tabStop) {
            int end = Math.min(start + tabStop, text.length());
            int spaces = 0;
            while (end == start + tabStop && spaces < tabStop && text.charAt(end - 1 - spaces) == ' ') {
                spaces++;
            }
            if (spaces >= 2) {
                result.append(text, start, end - spaces).append('\t');
            } else {
                result.append(text, start, end);
            }
        }
        return result.toString();
    }

    private static Object callWithMatch(Closure closure, Matcher m) {
        int parameters = closure.getMaximumNumberOfParameters();
        if (parameters == 0) {
            return closure.call();
        }
        if (parameters == 1) {
            return closure.call((Object) m.group());
        }
        return closure.call(fit(groups(m), parameters));
    }

    private static void checkTabStop(int tabStop) {
        if (tabStop <= 0) {
            throw new IllegalArgumentException("The tab stop must be positive: " + tabStop);
        }
    }

    private static String expandRanges(String set) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < set.length(); i++) {
            char c = set.charAt(i);
            if (i + 2 < set.length() && set.charAt(i + 1) == '-') {
                char end = set.charAt(i + 2);
                int step = end >= c ? 1 : -1;
                for (int x = c; x != end + step; x += step) {
                    result.append((char) x);
                }
                i += 2;
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /** The values as exactly count arguments: cut, or filled with nulls. */
    private static Object[] fit(List<?> values, int count) {
        Object[] args = new Object[count];
        for (int i = 0; i < count && i < values.size(); i++) {
            args[i] = values.get(i);
        }
        return args;
    }

    private static List<String> groups(Matcher m) {
        List<String> result = new ArrayList<>(m.groupCount() + 1);
        for (int i = 0; i <= m.groupCount(); i++) {
            result.add(m.group(i));
        }
        return result;
    }

    private static int indent(String line) {
        int i = 0;
        while (i < line.length() && Character.isWhitespace(line.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Each line as {content, line ending}; the last line's ending may be empty, a final ending adds no line. */
    private static List<String[]> linesWithEndings(CharSequence self) {
        String text = self.toString();
        List<String[]> lines = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                int end = c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n' ? i + 2 : i + 1;
                lines.add(new String[] {text.substring(start, i), text.substring(i, end)});
                start = end;
                i = end;
            } else {
                i++;
            }
        }
        if (start < text.length()) {
            lines.add(new String[] {text.substring(start), ""});
        }
        return lines;
    }

    private static Object matchValue(Matcher m) {
        return m.groupCount() == 0 ? m.group() : groups(m);
    }

    private static String padding(CharSequence padding, int length) {
        if (length <= 0) {
            return "";
        }
        if (padding.length() == 0) {
            throw new IllegalArgumentException("The padding must not be empty");
        }
        StringBuilder result = new StringBuilder(length);
        while (result.length() < length) {
            result.append(padding);
        }
        result.setLength(length);
        return result.toString();
    }

    private static Number parse(CharSequence self, NumberFormat format) {
        String text = self.toString().trim();
        ParsePosition position = new ParsePosition(0);
        Number result = format.parse(text, position);
        if (result == null || position.getIndex() != text.length()) {
            throw new NumberFormatException("Not a number: " + text);
        }
        return result;
    }

    private static String replaceMatches(CharSequence self, Pattern pattern, Closure closure, boolean firstOnly) {
        Matcher m = pattern.matcher(self);
        StringBuilder result = new StringBuilder(self.length());
        int last = 0;
        while (m.find()) {
            result.append(self, last, m.start());
            result.append(DefaultTypeTransformation.toString(callWithMatch(closure, m)));
            last = m.end();
            if (firstOnly) {
                break;
            }
        }
        result.append(self, last, self.length());
        return result.toString();
    }

    private static List<String> tokens(StringTokenizer tokenizer) {
        List<String> result = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            result.add(tokenizer.nextToken());
        }
        return result;
    }

    private static int whileLength(String text, Closure condition) {
        int i = 0;
        while (i < text.length() && DefaultTypeTransformation.castToBoolean(condition.call((Object) text.charAt(i)))) {
            i++;
        }
        return i;
    }
}
