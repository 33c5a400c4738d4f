package groovy.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An Iterator whose next element can be looked at with {@link #head()} without consuming it.
 */
public class BufferedIterator<T> implements Iterator<T> {

    private final Iterator<T> source;
    private T buffer;
    private boolean buffered;

    public BufferedIterator(Iterator<T> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return buffered || source.hasNext();
    }

    @Override
    public T next() {
        if (buffered) {
            T value = buffer;
            buffer = null;
            buffered = false;
            return value;
        }
        return source.next();
    }

    /**
     * Returns the next element without consuming it.
     *
     * @throws NoSuchElementException when no element is left
     */
    public T head() {
        if (!buffered) {
            if (!source.hasNext()) {
                throw new NoSuchElementException("head() of an exhausted iterator");
            }
            buffer = source.next();
            buffered = true;
        }
        return buffer;
    }

    @Override
    public void remove() {
        if (buffered) {
            throw new IllegalStateException("remove() after head()");
        }
        source.remove();
    }
}
