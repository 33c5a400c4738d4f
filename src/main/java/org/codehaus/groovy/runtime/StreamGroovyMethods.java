/*
 * Turns arrays, iterables, iterators, enumerations, spliterators, optionals and single objects
 * into sequential Java streams, and reads streams back out as lists, sets, arrays, counts, single
 * elements or index ranges. Lists and sets are built by addAll, which drains a stream's iterator
 * into a new ArrayList or LinkedHashSet. Primitive arrays without a dedicated stream type are
 * boxed one element at a time by boxedStream. Indexing and slicing stay lazy for non-negative
 * indexes and read the whole stream once a negative index has to be resolved against its length.
 */
package org.codehaus.groovy.runtime;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.BaseStream;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import groovy.lang.EmptyRange;
import groovy.lang.IntRange;

/**
 * Extension methods on Java streams, and ways to get a stream from arrays, iterables, optionals and single objects.
 */
public class StreamGroovyMethods {

    private StreamGroovyMethods() {
    }

    public static DoubleStream doubleStream(double[] self) {
        return Arrays.stream(self);
    }

    /**
     * An empty range takes no element.
     */
    public static <T> Stream<T> from(Stream<T> self, EmptyRange range) {
        // limit(0) keeps the result a lazy stream over self, so not one source element is read.
        return self.limit(0);
    }

    /**
     * The elements at the range's indexes, lazily where both ends are not negative; a negative end counts from the
     * end of the stream, which then is read whole.
     */
    public static <T> Stream<T> from(Stream<T> self, IntRange range) {
        // With no negative end, the size is never needed, so Integer.MAX_VALUE stands in for it
        // and the slice is taken by skip and limit without reading past its last element;
        // borders[1] is an exclusive end, as the subList call below also treats it.
        if (lowestWrittenEnd(range) >= 0) {
            int[] borders = range.subListBorders(Integer.MAX_VALUE);
            Stream<T> window = self.skip(borders[0]).limit((long) borders[1] - borders[0]);
            // A non-zero borders[2] marks a reversed range; reversing needs every element of the
            // window, so only then is the window collected into a list.
            if (borders[2] == 0) {
                return window;
            }
            List<T> part = toMutableList(window);
            Collections.reverse(part);
            return part.stream();
        }
        // A negative end can only be resolved against the real length, so the whole stream is
        // collected first.
        List<T> all = toMutableList(self);
        int[] borders = range.subListBorders(all.size());
        // The sub-list is copied because Collections.reverse on a subList view would write into
        // all; the copy also keeps the returned stream free of the larger list.
        List<T> part = new ArrayList<>(all.subList(borders[0], borders[1]));
        if (borders[2] != 0) {
            Collections.reverse(part);
        }
        return part.stream();
    }

    /**
     * The element at the index (negative counts from the end), or null when there is none.
     */
    public static <T> T getAt(Stream<T> self, int index) {
        // Negative indexes count from the end, so the whole stream is read: index -1 on three
        // elements gives at = 2, the last one, while -4 gives at = -1 and null.
        if (index < 0) {
            List<T> all = toMutableList(self);
            int at = all.size() + index;
            return at >= 0 ? all.get(at) : null;
        }
        // Only the elements up to index are read; a null element at that index and a stream that
        // is too short both give null.
        Iterator<T> rest = self.skip(index).iterator();
        return rest.hasNext() ? rest.next() : null;
    }

    /**
     * The stream is left untouched and a new, mutable, empty list is returned.
     */
    public static <T> List<T> getAt(Stream<T> self, EmptyRange range) {
        return new ArrayList<>();
    }

    /**
     * Goes through from, so the same lazy or whole-stream reading applies.
     */
    public static <T> List<T> getAt(Stream<T> self, IntRange range) {
        return toMutableList(from(self, range));
    }

    public static IntStream intStream(int[] self) {
        return Arrays.stream(self);
    }

    public static LongStream longStream(long[] self) {
        return Arrays.stream(self);
    }

    public static <T> Stream<T> plus(Stream<? extends T> self, Iterable<? extends T> other) {
        // Concatenation is lazy: other is not iterated until the combined stream is consumed.
        return Stream.concat(self, stream(other));
    }

    public static <T> Stream<T> plus(Stream<? extends T> self, Collection<? extends T> other) {
        return Stream.concat(self, other.stream());
    }

    public static <T> Stream<T> plus(Stream<? extends T> self, Stream<? extends T> other) {
        return Stream.concat(self, other);
    }

    public static long size(DoubleStream self) {
        return self.count();
    }

    public static long size(IntStream self) {
        return self.count();
    }

    public static long size(LongStream self) {
        return self.count();
    }

    /**
     * count is terminal, so the stream cannot be used afterwards.
     */
    public static long size(Stream<?> self) {
        return self.count();
    }

    public static DoubleStream stream(OptionalDouble self) {
        return self.stream();
    }

    public static IntStream stream(OptionalInt self) {
        return self.stream();
    }

    public static LongStream stream(OptionalLong self) {
        return self.stream();
    }

    public static <T> Stream<T> stream(Iterable<T> self) {
        return StreamSupport.stream(self.spliterator(), false);
    }

    /**
     * A stream of the one object, or an empty stream for null.
     */
    public static <T> Stream<T> stream(T self) {
        return Stream.ofNullable(self);
    }

    public static <T> Stream<T> stream(T[] self) {
        return Arrays.stream(self);
    }

    public static Stream<Boolean> stream(boolean[] self) {
        return boxedStream(self);
    }

    public static Stream<Byte> stream(byte[] self) {
        return boxedStream(self);
    }

    public static Stream<Character> stream(char[] self) {
        return boxedStream(self);
    }

    public static Stream<Double> stream(double[] self) {
        return boxedStream(self);
    }

    public static Stream<Float> stream(float[] self) {
        return boxedStream(self);
    }

    public static Stream<Integer> stream(int[] self) {
        return boxedStream(self);
    }

    public static <T> Stream<T> stream(Enumeration<T> self) {
        // Reuses the Iterator overload, so the result is ordered and sequential.
        return stream(self.asIterator());
    }

    public static <T> Stream<T> stream(Iterator<T> self) {
        // The size is unknown to the spliterator; ORDERED keeps the iterator's order, and
        // stream(Spliterator) makes it sequential.
        return stream(Spliterators.spliteratorUnknownSize(self, Spliterator.ORDERED));
    }

    public static <T> Stream<T> stream(Optional<T> self) {
        return self.stream();
    }

    public static <T> Stream<T> stream(Spliterator<T> self) {
        return StreamSupport.stream(self, false);
    }

    public static Stream<Long> stream(long[] self) {
        return boxedStream(self);
    }

    /**
     * The null object gives an empty stream.
     */
    public static <T> Stream<T> stream(NullObject self) {
        return Stream.empty();
    }

    public static Stream<Short> stream(short[] self) {
        return boxedStream(self);
    }

    /**
     * The elements in an array whose component type is the given class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Stream<? extends T> self, Class<T> type) {
        // The generator gets the needed length and builds a new array of that component type
        // reflectively; the cast is unchecked because Array.newInstance returns Object.
        return self.toArray(length -> (T[]) Array.newInstance(type, length));
    }

    public static <T> List<T> toImmutableList(BaseStream<T, ?> self) {
        // The unmodifiable wrapper sits over a list that nothing else refers to, so the contents
        // cannot change afterwards.
        return Collections.unmodifiableList(addAll(self, new ArrayList<>()));
    }

    public static <T> Set<T> toImmutableSet(BaseStream<T, ?> self) {
        // LinkedHashSet keeps the first occurrence of each element in encounter order and drops
        // later duplicates.
        return Collections.unmodifiableSet(addAll(self, new LinkedHashSet<>()));
    }

    public static <T> Set<T> toImmutableSet(Stream<T> self) {
        return Collections.unmodifiableSet(addAll(self, new LinkedHashSet<>()));
    }

    public static <T> List<T> toList(BaseStream<T, ?> self) {
        // Returns a mutable ArrayList, just as toMutableList does.
        return addAll(self, new ArrayList<>());
    }

    public static <T> List<T> toMutableList(BaseStream<T, ?> self) {
        return addAll(self, new ArrayList<>());
    }

    public static <T> List<T> toMutableList(Stream<T> self) {
        return addAll(self, new ArrayList<>());
    }

    public static <T> Set<T> toMutableSet(BaseStream<T, ?> self) {
        return addAll(self, new LinkedHashSet<>());
    }

    public static <T> Set<T> toMutableSet(Stream<T> self) {
        return addAll(self, new LinkedHashSet<>());
    }

    public static <T> Set<T> toSet(BaseStream<T, ?> self) {
        // Returns a mutable LinkedHashSet, just as toMutableSet does.
        return addAll(self, new LinkedHashSet<>());
    }

    public static <T> Set<T> toSet(Stream<T> self) {
        return addAll(self, new LinkedHashSet<>());
    }

    // Adds every element of the stream, primitive ones boxed, to the collection, in encounter order.
    private static <T, C extends Collection<T>> C addAll(BaseStream<T, ?> self, C target) {
        // iterator() is a terminal operation, so the stream is consumed here; returning target
        // lets callers wrap or return it directly.
        Iterator<T> elements = self.iterator();
        while (elements.hasNext()) {
            target.add(elements.next());
        }
        return target;
    }

    // A stream of the boxed elements of any primitive array.
    @SuppressWarnings("unchecked")
    private static <T> Stream<T> boxedStream(Object array) {
        // Array.get boxes each primitive, for example a char to Character, and runs only as
        // elements are consumed, so the array is read lazily.
        return IntStream.range(0, Array.getLength(array)).mapToObj(i -> (T) Array.get(array, i));
    }

    // The lower of the range's two ends as written (an exclusive range's dropped end included).
    private static int lowestWrittenEnd(IntRange range) {
        // Only the sign of this value matters to from: a result below zero sends it down the
        // whole-stream path.
        if (!range.isInclusive() && range.isReverse()) {
            return range.getFromInt() - 1;
        }
        return range.isEmpty() ? range.getToInt() : range.getFromInt();
    }
}
