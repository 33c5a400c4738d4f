/*
 * Checks the parallel collection extensions against sequential results, both directly and through
 * generated meta-method classes called with doMethodInvoke, where a Groovy Closure is passed for a
 * Function, BinaryOperator or Predicate parameter. Inputs 1 to 1000 give known totals, such as a
 * sum of 500500. Order-sensitive cases, such as string concatenation and first-match search, check
 * that the parallel work still follows encounter order.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Predicate;

import groovy.lang.Closure;
import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class ParallelCollectionExtensionsTest {

    /**
     * Two-argument closure that adds Integers, passed where a BinaryOperator is expected.
     */
    private static final Closure<Object> ADD = new Closure<Object>(null) {
        public Object doCall(Object a, Object b) {
            return (Integer) a + (Integer) b;
        }
    };

    /**
     * Builds the list 1 to n in order. It is empty when n is below 1.
     */
    private static List<Integer> upTo(int n) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    @Test
    void collectParallelThroughAMetaMethodKeepsOrder() {
        Object result = new DgmClosure1487("collectParallel", new CachedClass(Collection.class), List.class,
                new Class[] {Function.class}).doMethodInvoke(upTo(1000), new Object[] {new Closure<Object>(null) {
                    public Object doCall(Object x) {
                        return (Integer) x * 2;
                    }
                }});
        List<Integer> doubled = new ArrayList<>();
        upTo(1000).forEach(x -> doubled.add(x * 2));
        // Element-by-element equality requires the parallel result to keep source order.
        assertEquals(doubled, result);
    }

    @Test
    void injectAndSumAgreeWithTheSequentialResult() {
        Object injected = new DgmClosure1497("injectParallel", new CachedClass(Collection.class), Object.class,
                new Class[] {Object.class, BinaryOperator.class}).doMethodInvoke(upTo(1000), new Object[] {10, ADD});
        // 500510 shows the seed 10 counted exactly once.
        assertEquals(10 + 500500, injected);
        Object sum = new DgmClosure1501("sumParallel", new CachedClass(Collection.class), Object.class,
                new Class[] {BinaryOperator.class}).doMethodInvoke(upTo(1000), new Object[] {ADD});
        assertEquals(500500, sum);
        // An empty collection gives null rather than a zero.
        assertNull(ParallelCollectionExtensions.sumParallel(new ArrayList<Integer>(), Integer::sum));

        List<String> letters = new ArrayList<>();
        StringBuilder sequential = new StringBuilder(">");
        for (char c = 'a'; c <= 'z'; c++) {
            letters.add(String.valueOf(c));
            sequential.append(c);
        }
        // Concatenation depends on order, so ">abc…z" shows the parts were joined in order. With
        // no elements only the seed remains.
        assertEquals(sequential.toString(), ParallelCollectionExtensions.injectParallel(letters, ">", String::concat));
        assertEquals(">", ParallelCollectionExtensions.injectParallel(new ArrayList<String>(), ">", String::concat));
    }

    @Test
    void collectManyAndSplitAgreeWithTheSequentialForms() {
        List<Object> words = new ArrayList<>(List.of("ab", "c"));
        Function<Object, Object> same = word -> word;
        // The same input and function must give the same result as the sequential collectMany.
        assertEquals(DefaultGroovyMethods.collectMany(words, same),
                ParallelCollectionExtensions.collectManyParallel(words, same));

        // The matching part comes first and the rest second. Each keeps the source's type,
        // ArrayDeque, and its order: 2, 4, 6 and 1, 3, 5.
        List<Collection<Integer>> parts = ParallelCollectionExtensions.splitParallel(
                new ArrayDeque<>(upTo(6)), x -> x % 2 == 0);
        assertEquals(ArrayDeque.class, parts.get(0).getClass());
        assertEquals(List.of(2, 4, 6), new ArrayList<>(parts.get(0)));
        assertEquals(List.of(1, 3, 5), new ArrayList<>(parts.get(1)));
    }

    @Test
    void findParallelGivesTheFirstMatchOrNull() {
        DgmClosure1494 find = new DgmClosure1494("findParallel", new CachedClass(Collection.class), Object.class,
                new Class[] {Predicate.class});
        // No element exceeds 5000, so the result is null.
        assertNull(find.doMethodInvoke(upTo(1000), new Object[] {new Closure<Object>(null) {
            public Object doCall(Object x) {
                return (Integer) x > 5000;
            }
        }}));
        // The only multiple of 350 above 400 and up to 1000 is 700.
        assertEquals(700, find.doMethodInvoke(upTo(1000), new Object[] {new Closure<Object>(null) {
            public Object doCall(Object x) {
                return (Integer) x % 350 == 0 && (Integer) x > 400;
            }
        }}));
        // The first in a HashSet's own order too, though its stream is unordered.
        assertEquals(999, ParallelCollectionExtensions.findParallel(new HashSet<>(upTo(100000)), x -> x % 1000 == 999));
    }
}
