package org.codehaus.groovy.runtime;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Collection methods that give the results of their sequential forms, computed in parallel on the common pool.
 */
public class ParallelCollectionExtensions {

    private ParallelCollectionExtensions() {
    }

    public static <T> boolean anyParallel(Collection<T> self, Predicate<? super T> condition) {
        return self.parallelStream().anyMatch(condition);
    }

    /**
     * The results of the function for every element, each result spread into one list by the rule of
     * {@code collectMany}, in order.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> List<R> collectManyParallel(Collection<T> self, Function<? super T, ?> transform) {
        return self.parallelStream()
                .flatMap(element -> {
                    Collection<R> results = DefaultTypeTransformation.asCollection(transform.apply(element));
                    return results.stream();
                })
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public static <T, R> List<R> collectParallel(Collection<T> self, Function<? super T, ? extends R> transform) {
        return self.parallelStream().map(transform).collect(Collectors.toCollection(ArrayList::new));
    }

    public static <T> long countParallel(Collection<T> self, Predicate<? super T> condition) {
        return self.parallelStream().filter(condition).count();
    }

    /**
     * Passes every element to the action, in no given order.
     */
    public static <T> void eachParallel(Collection<T> self, Consumer<? super T> action) {
        self.parallelStream().forEach(action);
    }

    /**
     * Passes every element with its index in the collection's order to the action, in no given order.
     */
    public static <T> void eachWithIndexParallel(Collection<T> self, BiConsumer<? super T, Integer> action) {
        List<T> elements = new ArrayList<>(self);
        IntStream.range(0, elements.size()).parallel().forEach(index -> action.accept(elements.get(index), index));
    }

    public static <T> boolean everyParallel(Collection<T> self, Predicate<? super T> condition) {
        return self.parallelStream().allMatch(condition);
    }

    public static <T> List<T> findAllParallel(Collection<T> self, Predicate<? super T> condition) {
        return self.parallelStream().filter(condition).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Any one element that meets the condition (not necessarily the first), or null.
     */
    public static <T> T findAnyParallel(Collection<T> self, Predicate<? super T> condition) {
        return self.parallelStream().filter(condition).map(Box::new).findAny().map(Box::get).orElse(null);
    }

    /**
     * The first element in the collection's order that meets the condition, or null.
     */
    public static <T> T findParallel(Collection<T> self, Predicate<? super T> condition) {
        // A copy, as the streams of unordered collections (a HashSet) find any element rather than the first.
        return new ArrayList<>(self).parallelStream()
                .filter(condition).map(Box::new).findFirst().map(Box::get).orElse(null);
    }

    /**
     * The elements that the filter matches as a case (a class, pattern, range, closure, collection or value).
     */
    public static <T> List<T> grepParallel(Collection<T> self, Object filter) {
        return self.parallelStream()
                .filter(element -> DefaultTypeTransformation.isCase(filter, element))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * The elements in lists keyed by the function's result, keys and elements in the collection's order.
     */
    public static <K, T> Map<K, List<T>> groupByParallel(Collection<T> self, Function<? super T, ? extends K> key) {
        return self.parallelStream().collect(Collector.of(
                LinkedHashMap::new,
                (Map<K, List<T>> groups, T element) ->
                        groups.computeIfAbsent(key.apply(element), k -> new ArrayList<>()).add(element),
                (left, right) -> {
                    right.forEach((k, elements) -> left.computeIfAbsent(k, any -> new ArrayList<>()).addAll(elements));
                    return left;
                }));
    }

    /**
     * Folds the elements into the seed with the operation, which must be associative for the parts to be joined.
     */
    public static <T> T injectParallel(Collection<T> self, T seed, BinaryOperator<T> operation) {
        Optional<Box<T>> folded = reduce(self, operation);
        return folded.isPresent() ? operation.apply(seed, folded.get().get()) : seed;
    }

    /**
     * The greatest element by the comparator (the first of equal ones), or null when empty.
     */
    public static <T> T maxParallel(Collection<T> self, Comparator<? super T> comparator) {
        return reduce(self, (a, b) -> comparator.compare(b, a) > 0 ? b : a).map(Box::get).orElse(null);
    }

    /**
     * The least element by the comparator (the first of equal ones), or null when empty.
     */
    public static <T> T minParallel(Collection<T> self, Comparator<? super T> comparator) {
        return reduce(self, (a, b) -> comparator.compare(b, a) < 0 ? b : a).map(Box::get).orElse(null);
    }

    /**
     * Two collections, of the elements that meet the condition and of those that do not, of the receiver's kind.
     */
    public static <T> List<Collection<T>> splitParallel(Collection<T> self, Predicate<? super T> condition) {
        Map<Boolean, List<T>> parts = self.parallelStream().collect(Collectors.partitioningBy(condition));
        List<Collection<T>> result = new ArrayList<>(2);
        result.add(sameKind(self, parts.get(Boolean.TRUE)));
        result.add(sameKind(self, parts.get(Boolean.FALSE)));
        return result;
    }

    /**
     * Adds up the elements with the operation, which must be associative; null when there are none.
     */
    public static <T> T sumParallel(Collection<T> self, BinaryOperator<T> addition) {
        return reduce(self, addition).map(Box::get).orElse(null);
    }

    // Reduces the elements in parallel; boxed so that null elements and null results pass through.
    private static <T> Optional<Box<T>> reduce(Collection<T> self, BinaryOperator<T> operation) {
        return self.parallelStream().map(Box::new).reduce((a, b) -> new Box<>(operation.apply(a.get(), b.get())));
    }

    @SuppressWarnings("unchecked")
    private static <T> Collection<T> sameKind(Collection<T> self, List<T> elements) {
        if (self instanceof SortedSet) {
            Set<T> sorted = new TreeSet<>(((SortedSet<T>) self).comparator());
            sorted.addAll(elements);
            return sorted;
        }
        if (self instanceof Set) {
            return new LinkedHashSet<>(elements);
        }
        if (self instanceof PriorityQueue) {
            Queue<T> queue = new PriorityQueue<>(((PriorityQueue<T>) self).comparator());
            queue.addAll(elements);
            return queue;
        }
        if (self instanceof Queue && !(self instanceof List)) {
            return self instanceof ArrayDeque ? new ArrayDeque<>(elements) : new LinkedList<>(elements);
        }
        return elements;
    }

    // Holds one value, null too, where streams refuse nulls.
    private static final class Box<T> {
        private final T value;

        Box(T value) {
            this.value = value;
        }

        T get() {
            return value;
        }
    }
}
