/*
 * Tests the Stream extension methods in StreamGroovyMethods, partly through dgm$ and DgmClosure
 * objects' doMethodInvoke, built from the method name, receiver CachedClass, return type and
 * parameter types, and partly through direct static calls. It covers turning arrays and single
 * objects into streams, collecting them to lists, and indexing streams with ints and ranges.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.Arrays;
import java.util.List;
import java.util.stream.BaseStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import groovy.lang.IntRange;
import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class StreamGroovyMethodsTest {

    /**
     * Shared empty argument array for the no-argument wrapper calls.
     */
    private static final Object[] NO_ARGS = new Object[0];

    @Test
    void streamOfAnArrayBackToAListThroughMetaMethods() {
        // Streaming an int[] yields boxed Integers, so toList gives a list equal to [1, 2, 3].
        Object stream = new dgm$1803("stream", new CachedClass(int[].class), Stream.class, new Class[0])
                .doMethodInvoke(new int[] {1, 2, 3}, NO_ARGS);
        Object list = new DgmClosure1819("toList", new CachedClass(BaseStream.class), List.class, new Class[0])
                .doMethodInvoke(stream, NO_ARGS);
        assertEquals(Arrays.asList(1, 2, 3), list);
    }

    @Test
    void getAtWithAnIndexAndARange() {
        DgmClosure1784 at = new DgmClosure1784("getAt", new CachedClass(Stream.class), Object.class,
                new Class[] {int.class});
        // A fresh stream is passed each time because a Stream can be consumed only once; index 1
        // counts from the start and -1 from the end, while 5 or -3 on two elements gives null
        // instead of throwing.
        assertEquals("b", at.doMethodInvoke(Stream.of("a", "b", "c", "d"), new Object[] {1}));
        assertEquals("d", at.doMethodInvoke(Stream.of("a", "b", "c", "d"), new Object[] {-1}));
        assertNull(at.doMethodInvoke(Stream.of("a", "b"), new Object[] {5}));
        assertNull(at.doMethodInvoke(Stream.of("a", "b"), new Object[] {-3}));

        assertEquals(List.of("b", "c"), StreamGroovyMethods.getAt(Stream.of("a", "b", "c", "d"), new IntRange(1, 2)));
        // A reversed range returns its elements in reverse order, negative ends count from the
        // end, so -2..-1 over four elements means indexes 2..3, and the half-open 0..<-1 stops
        // before the last element.
        assertEquals(List.of("c", "b"), StreamGroovyMethods.getAt(Stream.of("a", "b", "c", "d"), new IntRange(2, 1)));
        assertEquals(List.of("c", "d"), StreamGroovyMethods.getAt(Stream.of("a", "b", "c", "d"), new IntRange(-2, -1)));
        assertEquals(List.of("a", "b", "c"),
                StreamGroovyMethods.getAt(Stream.of("a", "b", "c", "d"), new IntRange(false, 0, -1)));
        // Ends that are not negative read only as far as needed, so an endless stream works.
        assertEquals(List.of(2, 3, 4), StreamGroovyMethods.from(Stream.iterate(0, i -> i + 1), new IntRange(2, 4))
                .collect(Collectors.toList()));
        // The half-open 0..<0 is empty, and the supplier would fail the test if from pulled even
        // one element.
        assertEquals(0L, StreamGroovyMethods.from(Stream.generate(() -> fail("read")), new IntRange(false, 0, 0)).count());
    }

    @Test
    void streamOfTheNullObjectIsEmptyAndOfAnObjectHoldsIt() {
        // Streaming the NullObject gives an empty stream; an ordinary object gives a stream
        // holding just it, and a plain null also gives an empty stream.
        Object empty = new dgm$1814("stream", new CachedClass(NullObject.class), Stream.class, new Class[0])
                .doMethodInvoke(NullObject.getNullObject(), NO_ARGS);
        assertEquals(0L, ((Stream<?>) empty).count());
        assertEquals(List.of("x"), StreamGroovyMethods.toList(StreamGroovyMethods.stream((Object) "x")));
        assertEquals(0L, StreamGroovyMethods.stream((Object) null).count());
    }
}
