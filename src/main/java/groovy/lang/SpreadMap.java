package groovy.lang;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map built from keys and values that stand side by side: k1, v1, k2, v2, ...
 */
public class SpreadMap extends LinkedHashMap {
    public SpreadMap(Object[] keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    public SpreadMap(Map map) {
        super(map);
    }

    public SpreadMap(List keysAndValues) {
        this(keysAndValues.toArray());
    }
}
