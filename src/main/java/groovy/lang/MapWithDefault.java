/*
 * Passes every call straight to the wrapped map except get, put and putAll, which apply the
 * default rules. The views from keySet, values and entrySet are the wrapped map's own, so changes
 * made through them skip those rules.
 */
package groovy.lang;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A map that gives, for a key it does not hold, a default value made from the key: stored when it grows
 * automatically; when it shrinks automatically, putting a key's default value removes the key.
 */
public final class MapWithDefault<K, V> implements Map<K, V> {
    private final Map<K, V> delegate;
    private final boolean autoGrow;
    private final boolean autoShrink;
    private final Function<Object, V> initializer;

    public MapWithDefault(Map<K, V> delegate, boolean autoGrow, boolean autoShrink, Function<Object, V> initializer) {
        this.delegate = delegate;
        this.autoGrow = autoGrow;
        this.autoShrink = autoShrink;
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        // Tests containsKey rather than a null result, so a key stored with a null value gives
        // null and not its default.
        if (delegate.containsKey(key)) {
            return delegate.get(key);
        }
        // Without autoGrow the default is computed again on every miss and never stored, so
        // containsKey stays false afterwards.
        V value = initializer.apply(key);
        if (autoGrow) {
            delegate.put((K) key, value);
        }
        return value;
    }

    @Override
    public V put(K key, V value) {
        // When shrinking, the initializer runs on every put. A value compareEqual to the key's
        // default removes the key and returns its previous value: with default 0, put(k, 0) leaves
        // k absent.
        if (autoShrink && DefaultTypeTransformation.compareEqual(value, initializer.apply(key))) {
            return delegate.remove(key);
        }
        return delegate.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> entries) {
        // Goes through put, so the shrink rule applies to each entry.
        for (Map.Entry<? extends K, ? extends V> entry : entries.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public V remove(Object key) {
        return delegate.remove(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    public Collection<V> values() {
        return delegate.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return delegate.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        // Another MapWithDefault is compared by its wrapped map, so it equals a plain map with the
        // same entries whatever its default; hashCode matches this.
        return delegate.equals(other instanceof MapWithDefault ? ((MapWithDefault) other).delegate : other);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
