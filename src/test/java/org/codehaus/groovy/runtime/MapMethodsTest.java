/*
 * Exercises the Groovy map extension methods on small insertion-ordered maps, mostly by calling
 * DefaultGroovyMethods directly and in one test through generated meta-method objects built from a
 * method name, receiver class, return type and parameter types. Closures are anonymous Closure
 * subclasses, and the number of doCall parameters decides what the library passes: a Map.Entry, a
 * key and value, or those plus an index or accumulator. The map helper fixes iteration order, so
 * assertions can compare key lists exactly. valueOver supplies a key/value predicate on the
 * integer value.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class MapMethodsTest {

    /**
     * Takes alternating keys and values. LinkedHashMap keeps insertion order, which every
     * key-order assertion relies on. An odd-length argument list throws
     * ArrayIndexOutOfBoundsException at i + 1, and a repeated key keeps its first position but
     * takes its last value.
     */
    private static Map<Object, Object> map(Object... keysAndValues) {
        Map<Object, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    /**
     * doCall takes two parameters, so map methods pass the key and value separately. The Integer
     * cast throws ClassCastException for other value types. With c=3, a=1, b=2, valueOver(1)
     * accepts c and b.
     */
    private static Closure<Object> valueOver(int limit) {
        return new Closure<Object>(null) {
            public Object doCall(Object key, Object value) {
                return (Integer) value > limit;
            }
        };
    }

    @Test
    void mapMethodsThroughMetaMethods() {
        Map<Object, Object> source = map("c", 3, "a", 1, "b", 2);
        Object found = new DgmClosure870("findAll", new CachedClass(Map.class), Map.class, new Class[] {Closure.class})
                .doMethodInvoke(source, new Object[] {valueOver(1)});
        // The filtered map keeps source order, so the values over 1 leave keys c then b.
        assertEquals(Arrays.asList("c", "b"), new ArrayList<>(((Map) found).keySet()));

        // Called with invoke rather than doMethodInvoke. The closure returns a [value, key] pair,
        // which becomes a new entry, so keys and values swap places.
        Object entries = new DgmClosure720("collectEntries", new CachedClass(Map.class), Map.class, new Class[] {Closure.class})
                .invoke(source, new Object[] {new Closure<Object>(null) {
                    public Object doCall(Object entry) {
                        Map.Entry e = (Map.Entry) entry;
                        return Arrays.asList(e.getValue(), e.getKey());
                    }
                }});
        assertEquals(map(3, "c", 1, "a", 2, "b"), entries);
        // Map equality ignores order, so this separate check pins the new keys to the source order
        // 3, 1, 2.
        assertEquals(Arrays.asList(3, 1, 2), new ArrayList<>(((Map) entries).keySet()));
    }

    @Test
    void closureGetsEntryOrKeyAndValueByItsParameterCount() {
        Map<Object, Object> source = map("a", 1, "b", 2);
        Closure<Object> entry = new Closure<Object>(null) {
            public Object doCall(Object e) {
                return ((Map.Entry) e).getKey() + "=" + ((Map.Entry) e).getValue();
            }
        };
        Closure<Object> keyAndValue = new Closure<Object>(null) {
            public Object doCall(Object k, Object v) {
                return k + ":" + v;
            }
        };
        // collect chooses the form by parameter count: one parameter gets the entry ("a=1"), and
        // two get the key and value ("a:1").
        assertEquals(Arrays.asList("a=1", "b=2"), DefaultGroovyMethods.collect(source, entry));
        assertEquals(Arrays.asList("a:1", "b:2"), DefaultGroovyMethods.collect(source, keyAndValue));
        assertEquals("b=2", DefaultGroovyMethods.find(source, new Closure<Object>(null) {
            public Object doCall(Object e) {
                return "b".equals(((Map.Entry) e).getKey());
            }
        }).toString());
        // Both values 1 and 2 exceed 0, but neither exceeds 2.
        assertTrue(DefaultGroovyMethods.every(source, valueOver(0)));
        assertFalse(DefaultGroovyMethods.any(source, valueOver(2)));
        // The Object cast selects the Object overload, which walks the entries. The first value
        // over 1 is b=2, at index 1.
        assertEquals(1, DefaultGroovyMethods.findIndexOf((Object) source, valueOver(1)));

        List<Object> seen = new ArrayList<>();
        // Three parameters receive key, value and index. The second call's two parameters receive
        // entry and index, so seen gets a10 and b21, then a=1@0 and b=2@1.
        DefaultGroovyMethods.eachWithIndex(source, new Closure<Object>(null) {
            public Object doCall(Object k, Object v, Object i) {
                return seen.add(k + "" + v + i);
            }
        });
        DefaultGroovyMethods.eachWithIndex(source, new Closure<Object>(null) {
            public Object doCall(Object e, Object i) {
                return seen.add(e + "@" + i);
            }
        });
        assertEquals(Arrays.asList("a10", "b21", "a=1@0", "b=2@1"), seen);

        // The accumulator comes first, then the key and value: "x", then "xa1", then "xa1b2".
        assertEquals("xa1b2", DefaultGroovyMethods.inject(source, "x", new Closure<Object>(null) {
            public Object doCall(Object acc, Object k, Object v) {
                return acc + "" + k + v;
            }
        }));
        // injectAll keeps each running result but not the seed: 0+1 = 1, then 1+2 = 3.
        assertEquals(Arrays.asList(1, 3), DefaultGroovyMethods.injectAll(source, 0, new Closure<Object>(null) {
            public Object doCall(Object acc, Object e) {
                return (Integer) acc + (Integer) ((Map.Entry) e).getValue();
            }
        }));
    }

    @Test
    void returnedMapsKeepOrderAndSortedMapsStaySorted() {
        // Reverse order makes this TreeMap iterate c, b, a, so a result that stays sorted must
        // follow that order and not natural order.
        TreeMap<Object, Object> sorted = new TreeMap<>(Collections.reverseOrder());
        sorted.putAll(map("a", 1, "b", 2, "c", 3));
        Map found = DefaultGroovyMethods.findAll(sorted, valueOver(1));
        // findAll on a sorted map returns a SortedMap that keeps the reverse comparator, giving c,
        // b.
        assertInstanceOf(SortedMap.class, found);
        assertEquals(Arrays.asList("c", "b"), new ArrayList<>(found.keySet()));
        // Dropping two entries from c, b, a leaves only a.
        assertEquals(Arrays.asList("a"), new ArrayList<>(DefaultGroovyMethods.drop(sorted, 2).keySet()));

        Map<Object, Object> source = map("z", 1, "y", 2, "x", 3);
        // take keeps the first two keys in insertion order, z and y.
        assertEquals(Arrays.asList("z", "y"), new ArrayList<>(DefaultGroovyMethods.take(source, 2).keySet()));
        // Keys follow the order of the requested array, not the source. w is skipped because the
        // source lacks it.
        assertEquals(Arrays.asList("x", "y"), new ArrayList<>(DefaultGroovyMethods.subMap(source, new Object[] {"x", "y", "w"}).keySet()));
        // dropping stops at the first pair the closure rejects, so only z goes.
        assertEquals(map("y", 2, "x", 3), DefaultGroovyMethods.dropWhile(source, new Closure<Object>(null) {
            public Object doCall(Object k, Object v) {
                return "z".equals(k);
            }
        }));
        // Values compare numerically, so y=2.0 removes y=2. x=4 differs from x=3, so x stays.
        assertEquals(map("z", 1, "x", 3), DefaultGroovyMethods.minus(source, map("y", 2.0, "x", 4)));
        // The right map wins for x (9) while x keeps its original position, and w is appended.
        assertEquals(map("z", 1, "y", 2, "x", 9, "w", 0), DefaultGroovyMethods.plus(source, map("x", 9, "w", 0)));
        // y=2L matches y=2, but x=1 differs from x=3.
        assertEquals(map("y", 2), DefaultGroovyMethods.intersect(source, map("y", 2L, "x", 1)));
        // None of the calls above changed the source.
        assertEquals(map("z", 1, "y", 2, "x", 3), source);
    }

    @Test
    void sortingByKeyByOneParameterClosureAndByComparatorClosure() {
        Map<Object, Object> source = map("b", 3, "c", 1, "a", 2);
        // sort with no closure orders by key.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(DefaultGroovyMethods.sort(source).keySet()));
        // The source still iterates b, c, a, which is not ascending.
        assertFalse(DefaultGroovyMethods.isSorted(source));
        // With one parameter the closure is a key extractor on each entry.
        Closure<Object> byValue = new Closure<Object>(null) {
            public Object doCall(Object e) {
                return ((Map.Entry) e).getValue();
            }
        };
        // With two parameters the closure is a comparator. Comparing y before x reverses the
        // order, so larger values come first.
        Closure<Object> byValueDescending = new Closure<Object>(null) {
            public Object doCall(Object x, Object y) {
                return Integer.compare((Integer) ((Map.Entry) y).getValue(), (Integer) ((Map.Entry) x).getValue());
            }
        };
        // By value, c=1, a=2, b=3 gives c, a, b.
        assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<>(DefaultGroovyMethods.toSorted(source, byValue).keySet()));
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(DefaultGroovyMethods.sort(source, byValueDescending).keySet()));
        assertEquals("b", DefaultGroovyMethods.max(source, byValue).getKey());
        // Under the reversed comparator the smallest element is the one with the largest value, so
        // min also gives b.
        assertEquals("b", DefaultGroovyMethods.min(source, byValueDescending).getKey());
    }

    @Test
    void groupingCountingAndCollectingEntries() {
        Map<Object, Object> source = map("a", 1, "b", 2, "c", 3, "d", 4);
        Closure<Object> parity = new Closure<Object>(null) {
            public Object doCall(Object k, Object v) {
                return (Integer) v % 2 == 0 ? "even" : "odd";
            }
        };
        Closure<Object> small = new Closure<Object>(null) {
            public Object doCall(Object e) {
                return (Integer) ((Map.Entry) e).getValue() < 3;
            }
        };
        // Each entry goes into a sub-map keyed by the closure result. odd comes first because a=1
        // is the first entry.
        assertEquals(map("odd", map("a", 1, "c", 3), "even", map("b", 2, "d", 4)), DefaultGroovyMethods.groupBy(source, parity));
        // With an array of closures the grouping nests in order: parity first, then small. So c=3
        // lands under odd, then false.
        assertEquals(map("odd", map(true, map("a", 1), false, map("c", 3)), "even", map(true, map("b", 2), false, map("d", 4))),
                DefaultGroovyMethods.groupBy(source, new Object[] {parity, small}));
        // Two values are odd and two are even.
        assertEquals(map("odd", 2, "even", 2), DefaultGroovyMethods.countBy(source, parity));
        // The count starts from 10L and adds each match. a and b are under 3, so 10 + 2 = 12, as a
        // Long.
        assertEquals(12L, DefaultGroovyMethods.count(source, 10L, small));
        // Each list element, or a non-list value taken whole, becomes a key that lists the source
        // keys holding it. So 2 maps to x then y, and "zz" maps to z.
        assertEquals(map(1, Arrays.asList("x"), 2, Arrays.asList("x", "y"), "zz", Arrays.asList("z")),
                DefaultGroovyMethods.groupByMany(map("x", Arrays.asList(1, 2), "y", Arrays.asList(2), "z", "zz")));
        // With a limit of 8, the first 8 characters "[a:1, b:" are kept and "..." is appended.
        assertEquals("[a:1, b:...", DefaultGroovyMethods.toMapString(source, 8));
        // An entry needs exactly a key and a value, so a three-element result is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DefaultGroovyMethods.collectEntries(source, new Closure<Object>(null) {
            public Object doCall(Object e) {
                return Arrays.asList(1, 2, 3);
            }
        }));
    }

    @Test
    void withDefaultGrowsAndShrinks() {
        Closure<Object> length = new Closure<Object>(null) {
            public Object doCall(Object key) {
                return key.toString().length();
            }
        };
        Map<Object, Object> growing = DefaultGroovyMethods.withDefault(map(), length);
        assertEquals(3, growing.get("abc"));
        // Reading a missing key stored the computed default, so the map now really holds abc=3.
        assertEquals(map("abc", 3), new LinkedHashMap<>(growing));
        Map<Object, Object> other = DefaultGroovyMethods.withDefault(map("xyz", 3), length);
        assertFalse(growing.equals(other));
        // Comparing the maps must not insert defaults, so other still holds only xyz.
        assertEquals(1, other.size());

        // With these two flags a lookup returns the default without storing it. Putting a value
        // equal to the key's default removes the key: 2L equals "ab".length(), so the map ends up
        // empty.
        Map<Object, Object> shrinking = DefaultGroovyMethods.withDefault(map("ab", 7), false, true, length);
        assertEquals(4, shrinking.get("abcd"));
        assertFalse(shrinking.containsKey("abcd"));
        shrinking.put("ab", 2L);
        assertTrue(shrinking.isEmpty());

        Map<Object, Object> typed = DefaultGroovyMethods.withDefault(map(), String.class, length);
        // With String as the key type, an Integer key fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> typed.put(1, 1));
    }
}
