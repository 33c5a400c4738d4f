package groovy.lang;

import java.io.IOException;
import java.io.Writer;

/**
 * Something that writes itself to a Writer.
 */
public interface Writable {
    Writer writeTo(Writer out) throws IOException;
}
