/*
 * Tests the CharSequence, String, GString and Matcher extension methods in StringGroovyMethods. It
 * covers indexing with negative positions and ranges, regex find and replace with closures, tr,
 * padding, margins and indents, tab expansion, number parsing, balanced groups and a set of
 * smaller helpers. UPPER and SWAP are shared closures whose parameter counts decide what they are
 * passed: UPPER takes the whole match, SWAP the match and two groups. A few calls go through
 * DgmClosure objects' doMethodInvoke instead of static calls.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;
import groovy.lang.GString;
import groovy.lang.IntRange;
import groovy.lang.ObjectRange;
import groovy.util.regex.BalancedGroup;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class StringGroovyMethodsTest {

    private static final Closure<Object> UPPER = new Closure<Object>(null) {
        public Object doCall(Object match) {
            return match.toString().toUpperCase();
        }
    };

    /**
     * With three parameters the closure receives the whole match and groups 1 and 2; it returns
     * group 2, then =, then group 1.
     */
    private static final Closure<Object> SWAP = new Closure<Object>(null) {
        public Object doCall(Object match, Object first, Object second) {
            return second + "=" + first;
        }
    };

    @Test
    void stringMethodsThroughMetaMethods() {
        // The pattern matches a letter and a single digit, so a1b22c333 yields a1, b2 and c3, each
        // upper-cased by UPPER; any CharSequence such as a StringBuilder is accepted.
        Object digits = new DgmClosure1867("findAll", new CachedClass(CharSequence.class), List.class,
                new Class[] {CharSequence.class, Closure.class})
                .doMethodInvoke(new StringBuilder("a1b22c333"), new Object[] {"[a-z]\\d", UPPER});
        assertEquals(List.of("A1", "B2", "C3"), digits);

        Matcher matcher = Pattern.compile("(\\w)=(\\d)").matcher("a=1, b=2, c=3");
        // -1 selects the last match, and for a pattern with groups an indexed match is a list of
        // the whole match followed by each group.
        Object last = new DgmClosure1878("getAt", new CachedClass(Matcher.class), Object.class, new Class[] {int.class})
                .doMethodInvoke(matcher, new Object[] {-1});
        assertEquals(List.of("c=3", "c", "3"), last);

        GString text = new GStringImpl(new Object[] {"world"}, new String[] {"hello ", "!"});
        // The count arrives as a Long although the declared parameter is int; the GString reads
        // hello world!, and its first 7 characters are hello w.
        Object taken = new DgmClosure1960("take", new CachedClass(GString.class), String.class, new Class[] {int.class})
                .doMethodInvoke(text, new Object[] {7L});
        assertEquals("hello w", taken);
    }

    @Test
    void getAtWithNegativeIndexesAndReversedRanges() {
        assertEquals("f", StringGroovyMethods.getAt("abcdef", -1));
        // 1..-2 on six characters means indexes 1..4, giving bcde; -1..0 runs backwards and
        // reverses the string; 1..<4 leaves out index 4.
        assertEquals("bcde", StringGroovyMethods.getAt("abcdef", new IntRange(1, -2)));
        assertEquals("fedcba", StringGroovyMethods.getAt("abcdef", new IntRange(-1, 0)));
        assertEquals("bcd", StringGroovyMethods.getAt("abcdef", new IntRange(false, 1, 4)));
        // An ObjectRange 3..1 reverses as well, and a list may mix single positions with ranges: 0
        // gives a, then -1..3 gives indexes 5 down to 3.
        assertEquals("dcb", StringGroovyMethods.getAt("abcdef", new ObjectRange(3, 1)));
        assertEquals("afed", StringGroovyMethods.getAt("abcdef", List.of(0, new IntRange(-1, 3))));
        // Indexes past the end throw here instead of being clipped.
        assertThrows(IndexOutOfBoundsException.class, () -> StringGroovyMethods.getAt("abc", 3));
        assertThrows(IndexOutOfBoundsException.class, () -> StringGroovyMethods.getAt("abc", new IntRange(1, 5)));

        Matcher words = Pattern.compile("\\w+").matcher("one two three");
        // On a Matcher the indexes count matches: 0 and -1 pick the first and last of three words,
        // and size counts all matches, 3.
        assertEquals(List.of("one", "three"), StringGroovyMethods.getAt(words, List.of(0, -1)));
        assertEquals(List.of("one", "two", "three"), StringGroovyMethods.getAt(words, new IntRange(0, -1)));
        assertEquals(List.of("three", "two"), StringGroovyMethods.getAt(words, List.of(new IntRange(-1, 1))));
        assertEquals(3L, StringGroovyMethods.size(words));
        assertThrows(IndexOutOfBoundsException.class, () -> StringGroovyMethods.getAt(words, 3));
    }

    @Test
    void closuresReceiveTheMatchOrItsGroupsByParameterCount() {
        String text = "a:1, b:2";
        Pattern pair = Pattern.compile("(\\w):(\\d)");
        // findAll, replaceAll, replaceFirst and find each pass the closure either the whole match
        // or the groups, depending on its parameter count.
        assertEquals(List.of("A:1", "B:2"), StringGroovyMethods.findAll(text, pair, UPPER));
        assertEquals(List.of("1=a", "2=b"), StringGroovyMethods.findAll(text, pair, SWAP));
        assertEquals("A:1, B:2", StringGroovyMethods.replaceAll(text, pair, UPPER));
        assertEquals("1=a, 2=b", StringGroovyMethods.replaceAll(text, "(\\w):(\\d)", SWAP));
        assertEquals("1=a, b:2", StringGroovyMethods.replaceFirst(text, pair, SWAP));
        assertEquals("1=a", StringGroovyMethods.find(text, pair, SWAP));
        // find returns null when nothing matches.
        assertNull(StringGroovyMethods.find(text, "x", SWAP));
        assertEquals(List.of(List.of("a:1", "a", "1"), List.of("b:2", "b", "2")),
                StringGroovyMethods.findAllGroups(text, pair));
    }

    @Test
    void trWithRanges() {
        // A range like a-y expands to its characters, so each letter moves one up; with a-o to
        // A-O, letters past o and the space stay as they are.
        assertEquals("ifmmp", StringGroovyMethods.tr("hello", "a-y", "b-z"));
        assertEquals("HELLO wOrLD", StringGroovyMethods.tr("hello world", "a-o", "A-O"));
        // When the replacement set is shorter, its last character repeats, so all of a to d become
        // x; the - in the text is outside a-d and stays.
        assertEquals("x-xxx", StringGroovyMethods.tr("a-bcd", "a-d", "x"));
        // A trailing - in a set is literal, and c-a expands backwards to c, b, a, so a becomes c,
        // - becomes _ and c becomes a.
        assertEquals("c_a", StringGroovyMethods.tr("a-c", "a-c-", "c-a_"));
        // With an empty replacement set, characters in the source set are removed.
        assertEquals("bd", StringGroovyMethods.tr("abcd", "ac", ""));
    }

    @Test
    void paddingShorterAndLongerThanTheWidth() {
        // The pad string repeats and is cut to fit, so three characters of xy give xyx; a string
        // already as wide as the width comes back unchanged.
        assertEquals("xyxab", StringGroovyMethods.padLeft("ab", 5, "xy"));
        assertEquals("   ab", StringGroovyMethods.padLeft("ab", 5));
        assertEquals("abcdef", StringGroovyMethods.padLeft("abcdef", 3));
        assertEquals("ab...", StringGroovyMethods.padRight("ab", 5, "."));
        // An odd amount of padding puts the smaller half on the left: width 7 around ab leaves 5,
        // split 2 left and 3 right.
        assertEquals("**ab***", StringGroovyMethods.center("ab", 7, "*"));
        assertEquals(" ab ", StringGroovyMethods.center("ab", 4));
        assertEquals("abcdef", StringGroovyMethods.center("abcdef", 4, "*"));
        // An empty pad string is rejected.
        assertThrows(IllegalArgumentException.class, () -> StringGroovyMethods.padLeft("ab", 5, ""));
    }

    @Test
    void marginsIndentsAndTabsOnMixedLines() {
        // Leading spaces and tabs up to and including | are removed on each line, spaces after the
        // | are kept, and a line without the margin character stays as it is; a custom margin
        // character keeps \r\n endings.
        assertEquals("a\nb\n  c\nno margin", StringGroovyMethods.stripMargin("  |a\n\t|b\n|  c\nno margin"));
        assertEquals("a\r\nb", StringGroovyMethods.stripMargin("  #a\r\n #b", '#'));
        // The smallest indent among lines with text, here 2, is removed, and the whitespace-only
        // line becomes empty.
        assertEquals("  a\nb\n\n    c\n", StringGroovyMethods.stripIndent("    a\n  b\n \n      c\n"));
        // With true the first line is left out, so the indent of 4 comes from the other lines.
        assertEquals("first\na\n  b", StringGroovyMethods.stripIndent("first\n    a\n      b", true));
        // An explicit count removes exactly 3 columns, and c with its single leading space loses
        // only that space.
        assertEquals("a\n b\nc", StringGroovyMethods.stripIndent("   a\n    b\n c", 3));

        // With tab stops every 4, a tab is replaced by spaces up to the next stop: 3 after a, 2
        // after 12.
        assertEquals("a   b\n12  x", StringGroovyMethods.expand("a\tb\n12\tx", 4));
        // The default stop width is 8, so the 7 spaces after a become one tab.
        assertEquals("a\tb", StringGroovyMethods.unexpand("a       b"));
        // With stops every 4, the four leading spaces and the two ending at column 8 each become a
        // tab, while the single space before d ends at no stop and is kept.
        assertEquals("\tab\tc d", StringGroovyMethods.unexpand("    ab  c d", 4));
        // A tab width of 0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> StringGroovyMethods.expand("\t", 0));
    }

    @Test
    void isAndToConversionsAgree() {
        // Surrounding spaces are accepted by both isInteger and toInteger, and 9999999999 is
        // outside int range but inside long.
        assertTrue(StringGroovyMethods.isInteger(" 42 "));
        assertEquals(Integer.valueOf(42), StringGroovyMethods.toInteger(" 42 "));
        assertFalse(StringGroovyMethods.isInteger("4.2"));
        assertFalse(StringGroovyMethods.isInteger("9999999999"));
        assertTrue(StringGroovyMethods.isLong("9999999999"));
        assertEquals(new BigDecimal("1.5e3"), StringGroovyMethods.toBigDecimal("1.5e3"));
        assertFalse(StringGroovyMethods.isNumber("12abc"));
        assertFalse(StringGroovyMethods.isBigInteger("1.0"));
        assertFalse(StringGroovyMethods.isDouble("abc"));
        // toNumber applies the locale's grouping, so 1,234.5 is 1234.5 under Locale.US; trailing
        // text as in 12abc throws, and toPercentNumber reads 50% as 0.5.
        assertEquals(1234.5, StringGroovyMethods.toNumber("1,234.5", Locale.US).doubleValue());
        assertThrows(NumberFormatException.class, () -> StringGroovyMethods.toNumber("12abc", Locale.US));
        assertEquals(0.5, StringGroovyMethods.toPercentNumber("50%", Locale.US).doubleValue());
    }

    @Test
    void balancedGroupsSkipUnbalancedDelimiters() {
        // Nested groups are all returned, outer first: a(b)c, then its inner b, then d.
        assertEquals(List.of("a(b)c", "b", "d"), StringGroovyMethods.findBalancedGroups("(a(b)c)(d)", "(", ")"));
        // An opening delimiter with no close, like the first ( in a(b(c)d, is skipped, leaving
        // only c.
        assertEquals(List.of("c"), StringGroovyMethods.findBalancedGroups("a(b(c)d", "(", ")"));
        // Closing delimiters that have no opening one, at the start and at the end, are ignored.
        assertEquals(List.of("z"), StringGroovyMethods.findBalancedGroups("x)y(z))", "(", ")"));
        assertEquals(List.of(), StringGroovyMethods.findBalancedGroups("((", "(", ")"));
        // With these MatchOptions each result keeps its delimiters, and the inner {{b}} is not
        // listed on its own.
        assertEquals(List.of("{{a {{b}} }}", "{{c}}"), StringGroovyMethods.findBalancedGroups("{{a {{b}} }} {{c}}",
                "{{", "}}", new BalancedGroup.MatchOptions(true, false)));
        // When both delimiters are the same, quotes pair up in order, so q and r are found and the
        // unclosed quote before s yields nothing.
        assertEquals(List.of("q", "r"), StringGroovyMethods.findBalancedGroups("'q' x 'r' 's", "'", "'"));
        // An empty delimiter is rejected.
        assertThrows(IllegalArgumentException.class, () -> StringGroovyMethods.findBalancedGroups("a", "", ")"));
    }

    @Test
    void replacementsAndTakes() {
        // Both keys are replaced in one pass, so a replacement is never itself replaced again.
        assertEquals("ba ab", StringGroovyMethods.replace("ab ba", Map.of("ab", "ba", "ba", "ab")));
        // A missing closing delimiter gives an empty string; with one delimiter for both ends,
        // index 1 selects the second enclosed text, d.
        assertEquals("", StringGroovyMethods.takeBetween("a[b", "[", "]"));
        assertEquals("b", StringGroovyMethods.takeBetween("a'b'c'd'", "'"));
        assertEquals("d", StringGroovyMethods.takeBetween("a'b'c'd'", "'", 1));
        // The closure maps each character, and a null result keeps the original, so only c becomes
        // d.
        assertEquals("abd", StringGroovyMethods.collectReplacements("abc", new Closure<Object>(null) {
            public Object doCall(Object c) {
                return c.equals('c') ? "d" : null;
            }
        }));
        StringBuilder builder = new StringBuilder("ab");
        // drop with 0 and dropRight with a negative count return the text as it stands, and
        // appending to the builder afterwards does not change either result.
        CharSequence dropped = StringGroovyMethods.drop(builder, 0);
        CharSequence droppedRight = StringGroovyMethods.dropRight(builder, -1);
        builder.append('c');
        assertEquals("ab", dropped.toString());
        assertEquals("ab", droppedRight.toString());
        // next steps the last character up, b to c, and previous with a count of 2 steps d back to
        // b.
        assertEquals("ac", StringGroovyMethods.next("ab"));
        assertEquals("ab", StringGroovyMethods.previous("ad", 2));
        // Version parts compare as numbers, so 1.10.0 is at least 1.9, and a -beta suffix ranks
        // below the plain release.
        assertTrue(StringGroovyMethods.isAtLeast("1.10.0", "1.9"));
        assertFalse(StringGroovyMethods.isAtLeast("1.0-beta", "1.0"));
    }
}
