/*
 * Renders as strings[0], values[0], strings[1], values[1] and so on, writing from whichever array
 * still has entries once the other runs out. Values are converted through
 * DefaultTypeTransformation.toString. Every CharSequence, comparison and hash method renders the
 * whole text again on each call.
 */
package groovy.lang;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A string with values in it: its constant strings and its values stand in turn.
 */
public abstract class GString implements CharSequence, Comparable, Writable {
    private final Object[] values;

    public GString(Object[] values) {
        // A null values array counts as no values.
        this.values = values == null ? new Object[0] : values;
    }

    public Object[] getValues() {
        return values;
    }

    public abstract String[] getStrings();

    @Override
    public Writer writeTo(Writer out) throws IOException {
        String[] strings = getStrings();
        // Strings {"x = ", "!"} with values {3} write "x = 3!".
        for (int i = 0; i < strings.length || i < values.length; i++) {
            if (i < strings.length) {
                out.write(strings[i]);
            }
            if (i < values.length) {
                out.write(DefaultTypeTransformation.toString(values[i]));
            }
        }
        return out;
    }

    @Override
    public String toString() {
        StringWriter out = new StringWriter();
        try {
            writeTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public int compareTo(Object other) {
        return toString().compareTo(String.valueOf(other));
    }

    @Override
    public boolean equals(Object other) {
        // A GString is equal only to another GString with the same text, never to a String, even
        // though compareTo accepts any object through String.valueOf.
        return other instanceof GString && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
