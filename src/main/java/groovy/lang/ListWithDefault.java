package groovy.lang;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A list over another list that, asked for an index past its end (or, when lazy, for an index
 * holding null), computes the value from its closure, called with the index, and stores it.
 * A lazy list fills only the asked index (the gap with nulls); an eager one fills every index up to it.
 * Negative indexes count from the end. Iterating reads the values as they stand.
 */
public final class ListWithDefault<T> extends AbstractList<T> {
    private final List<T> delegate;
    private final boolean lazyDefaultValues;
    private final Closure initClosure;

    private ListWithDefault(List<T> items, boolean lazyDefaultValues, Closure initClosure) {
        this.delegate = items;
        this.lazyDefaultValues = lazyDefaultValues;
        this.initClosure = initClosure;
    }

    public static <T> ListWithDefault<T> newInstance(List<T> items, boolean lazyDefaultValues, Closure initClosure) {
        if (items == null || initClosure == null) {
            throw new IllegalArgumentException("A list with default values needs a list and a closure");
        }
        return new ListWithDefault<>(items, lazyDefaultValues, initClosure);
    }

    public List<T> getDelegate() {
        return delegate;
    }

    public boolean isLazyDefaultValues() {
        return lazyDefaultValues;
    }

    public Closure getInitClosure() {
        return initClosure;
    }

    /** The same as {@link #get(int)}: grows the list when the index lies past its end. */
    public T getAt(int index) {
        return get(index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(int index) {
        int size = delegate.size();
        int at = index < 0 ? index + size : index;
        if (at < 0) {
            throw new IndexOutOfBoundsException("Negative index [" + index + "] too large for list size " + size);
        }
        if (at < size) {
            T value = delegate.get(at);
            if (value == null && lazyDefaultValues) {
                value = (T) initClosure.call(at);
                delegate.set(at, value);
            }
            return value;
        }
        if (lazyDefaultValues) {
            while (delegate.size() < at) {
                delegate.add(null);
            }
            delegate.add((T) initClosure.call(at));
        } else {
            for (int i = size; i <= at; i++) {
                delegate.add((T) initClosure.call(i));
            }
        }
        return delegate.get(at);
    }

    @Override
    public T set(int index, T element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        delegate.add(index, element);
    }

    @Override
    public T remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    /** Iterates the values as they stand, filling none. */
    @Override
    public Iterator<T> iterator() {
        return delegate.iterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return delegate.listIterator(index);
    }

    /** A view of a part of this list that fills its missing values by the same closure. */
    @Override
    public ListWithDefault<T> subList(int fromIndex, int toIndex) {
        return new ListWithDefault<>(delegate.subList(fromIndex, toIndex), lazyDefaultValues, initClosure);
    }
}
