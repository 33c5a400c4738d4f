/*
 * Checks the stream, reader and writer helpers of IOGroovyMethods, partly through generated
 * meta-method wrappers invoked with doMethodInvoke and partly by direct static calls. Closures are
 * anonymous Closure subclasses, and the number of doCall parameters decides how the line and byte
 * helpers hand over their values. Closure side effects are collected into local lists for the
 * asserts. TrackedInput and TrackedOutput record close() calls, so the with* tests can assert that
 * each helper closes its resource even when the closure throws.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class IOGroovyMethodsTest {

    @Test
    void readsAndWritesStreamsThroughMetaMethods() throws Exception {
        InputStream in = new ByteArrayInputStream("alpha\nbeta\n".getBytes(StandardCharsets.UTF_8));
        // withReader hands the closure a Reader over the stream and returns the closure's value;
        // only the first of the two lines is read.
        Object firstLine = new DgmClosure1581("withReader", new CachedClass(InputStream.class), Object.class,
                new Class[] {Closure.class}).doMethodInvoke(in, new Object[] {new Closure<Object>(null) {
                    public Object doCall(Object reader) throws Exception {
                        return IOGroovyMethods.readLine((Reader) reader);
                    }
                }});
        assertEquals("alpha", firstLine);

        List<Object> numbered = new ArrayList<>();
        // The declared parameter is int, yet a Long 5 is passed; numbering starts at that value
        // and rises by one per line, giving a@5 and b@6.
        new DgmClosure1527("eachLine", new CachedClass(Reader.class), Object.class, new Class[] {int.class, Closure.class})
                .doMethodInvoke(new StringReader("a\nb"), new Object[] {5L, new Closure<Object>(null) {
                    public Object doCall(Object line, Object number) {
                        return numbered.add(line + "@" + number);
                    }
                }});
        assertEquals(Arrays.asList("a@5", "b@6"), numbered);

        StringWriter out = new StringWriter();
        // leftShift returns the same writer so calls can chain, and a List is written as its
        // string form.
        assertSame(out, new DgmClosure1547("leftShift", new CachedClass(Writer.class), Writer.class, new Class[] {Object.class})
                .doMethodInvoke(out, new Object[] {Arrays.asList(1, 2)}));
        assertEquals("[1, 2]", out.toString());
        // CRLF also ends a line, and the final line without a terminator is still returned.
        assertEquals(Arrays.asList("x", "y"), new DgmClosure1561("readLines", new CachedClass(Reader.class), List.class,
                new Class[0]).doMethodInvoke(new StringReader("x\r\ny"), new Object[0]));
    }

    @Test
    void withMethodsCloseWhatTheyOpenAlsoWhenTheClosureThrows() throws Exception {
        // Always throws, so each with* call below must close its resource on the failure path.
        Closure<Object> failing = new Closure<Object>(null) {
            public Object doCall(Object resource) {
                throw new IllegalStateException("boom");
            }
        };
        TrackedInput in = new TrackedInput();
        // The closure's own exception comes back unchanged, message and all, after the stream is
        // closed.
        assertEquals("boom", assertThrows(IllegalStateException.class, () -> IOGroovyMethods.withStream(in, failing)).getMessage());
        assertTrue(in.closed);
        TrackedInput read = new TrackedInput();
        // Even with a charset-wrapped reader around it, the close still reaches TrackedInput.
        assertThrows(IllegalStateException.class, () -> IOGroovyMethods.withReader(read, "UTF-8", failing));
        assertTrue(read.closed);
        TrackedOutput written = new TrackedOutput();
        assertThrows(IllegalStateException.class, () -> IOGroovyMethods.withWriter(written, failing));
        assertTrue(written.closed);

        TrackedOutput kept = new TrackedOutput();
        // The closure's return value 42 is passed back. "hi" must reach the stream before close,
        // because TrackedOutput.close does not flush anything itself.
        Object result = IOGroovyMethods.withPrintWriter(kept, new Closure<Object>(null) {
            public Object doCall(Object writer) {
                ((java.io.PrintWriter) writer).print("hi");
                return 42;
            }
        });
        assertEquals(42, result);
        assertTrue(kept.closed);
        assertEquals("hi", kept.toString());
        boolean[] closed = new boolean[1];
        // The one-element array lets the lambda set a flag that the test reads after withCloseable
        // returns.
        assertEquals("done", IOGroovyMethods.withCloseable((AutoCloseable) () -> closed[0] = true, new Closure<Object>(null) {
            public Object doCall(Object resource) {
                return "done";
            }
        }));
        assertTrue(closed[0]);
    }

    @Test
    void lineMethodsByClosureParameterCount() throws Exception {
        List<Object> plain = new ArrayList<>();
        // eachLine returns the value of the last closure call, here "two!".
        Object last = IOGroovyMethods.eachLine(new StringReader("one\ntwo"), new Closure<Object>(null) {
            public Object doCall(Object line) {
                plain.add(line);
                return line + "!";
            }
        });
        assertEquals(Arrays.asList("one", "two"), plain);
        assertEquals("two!", last);

        List<Object> spread = new ArrayList<>();
        // A two-parameter closure receives the split fields as separate arguments; it joins them
        // in reverse order.
        IOGroovyMethods.splitEachLine(new StringReader("a,b\nc,d"), ",", new Closure<Object>(null) {
            public Object doCall(Object first, Object second) {
                return spread.add(second + "" + first);
            }
        });
        assertEquals(Arrays.asList("ba", "dc"), spread);
        // The pattern " +" treats a run of spaces as one separator, so "a b  c" gives three
        // fields. A one-parameter closure gets the whole list, which is returned as the last
        // closure value.
        Object lastParts = IOGroovyMethods.splitEachLine(new StringReader("a b  c"), java.util.regex.Pattern.compile(" +"),
                new Closure<Object>(null) {
                    public Object doCall(Object parts) {
                        return parts;
                    }
                });
        assertEquals(Arrays.asList("a", "b", "c"), lastParts);

        // readLine on a plain, non-buffered reader must handle CRLF, a lone CR, and a last line
        // with no terminator, then return null at end of input.
        Reader unbuffered = new CharArrayReader("x\r\ny\rz".toCharArray());
        assertEquals("x", IOGroovyMethods.readLine(unbuffered));
        assertEquals("y", IOGroovyMethods.readLine(unbuffered));
        assertEquals("z", IOGroovyMethods.readLine(unbuffered));
        assertNull(IOGroovyMethods.readLine(unbuffered));

        StringWriter out = new StringWriter();
        // A null closure result drops the line, and every kept line is written with the platform
        // line separator.
        IOGroovyMethods.transformLine(new StringReader("a\nskip\nb"), out, new Closure<Object>(null) {
            public Object doCall(Object line) {
                return "skip".equals(line) ? null : line.toString().toUpperCase();
            }
        });
        String nl = System.lineSeparator();
        assertEquals("A" + nl + "B" + nl, out.toString());
        StringWriter chars = new StringWriter();
        // Each character is passed to the closure on its own, and the returned string is written
        // in its place.
        IOGroovyMethods.transformChar(new StringReader("ab"), chars, new Closure<Object>(null) {
            public Object doCall(Object c) {
                return c + "-";
            }
        });
        assertEquals("a-b-", chars.toString());
        // Only lines for which the closure returns true are kept, each ending with the platform
        // separator.
        assertEquals("keep" + nl, IOGroovyMethods.filterLine(new StringReader("keep\ndrop"), new Closure<Object>(null) {
            public Object doCall(Object line) {
                return line.equals("keep");
            }
        }).toString());

        Iterator<String> lines = IOGroovyMethods.iterator(new StringReader("p\nq"));
        assertEquals("p", lines.next());
        assertEquals("q", lines.next());
        assertFalse(lines.hasNext());
    }

    @Test
    void bytesObjectsAndLeftShift() throws Exception {
        List<Object> chunks = new ArrayList<>();
        // With a 2-byte buffer, five bytes arrive as 2, 2 and 1. Only the first count bytes are
        // valid on each call, so the copy trims the last chunk to [5].
        IOGroovyMethods.eachByte(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}), 2, new Closure<Object>(null) {
            public Object doCall(Object buffer, Object count) {
                return chunks.add(Arrays.toString(Arrays.copyOf((byte[]) buffer, (Integer) count)));
            }
        });
        assertEquals(Arrays.asList("[1, 2]", "[3, 4]", "[5]"), chunks);
        // A zero-length buffer means the closure is never called, so the list stays at three
        // entries.
        IOGroovyMethods.eachByte(new ByteArrayInputStream(new byte[] {1}), 0, new Closure<Object>(null) {
            public Object doCall(Object buffer, Object count) {
                return chunks.add("none");
            }
        });
        assertEquals(3, chunks.size());
        List<Byte> bytes = new ArrayList<>();
        // The byte 0xff comes back as -1 and is not taken as end of stream.
        IOGroovyMethods.iterator(new ByteArrayInputStream(new byte[] {7, -1})).forEachRemaining(bytes::add);
        assertEquals(Arrays.asList((byte) 7, (byte) -1), bytes);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertSame(out, IOGroovyMethods.leftShift(out, new byte[] {'a'}));
        assertSame(out, IOGroovyMethods.leftShift(out, new ByteArrayInputStream(new byte[] {'b'})));
        // The Object casts select the Object overload, and the resulting bytes decode as UTF-8 to
        // "abü!".
        IOGroovyMethods.leftShift(IOGroovyMethods.leftShift(out, (Object) "ü"), (Object) "!");
        assertEquals("abü!", out.toString(StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder("n=");
        assertSame(text, IOGroovyMethods.leftShift(text, 3));
        // With Locale.GERMANY, 1.5 is formatted with a comma as " 1,5", and the same StringBuilder
        // is returned.
        assertSame(text, IOGroovyMethods.withFormatter(text, Locale.GERMANY, new Closure<Object>(null) {
            public Object doCall(Object formatter) {
                return ((java.util.Formatter) formatter).format(" %.1f", 1.5);
            }
        }));
        assertEquals("n=3 1,5", text.toString());

        ByteArrayOutputStream objects = new ByteArrayOutputStream();
        // Objects written through leftShift must be read back in order by eachObject until the
        // stream ends.
        IOGroovyMethods.withObjectOutputStream(objects, new Closure<Object>(null) {
            public Object doCall(Object stream) throws Exception {
                IOGroovyMethods.leftShift((ObjectOutputStream) stream, (Object) "first");
                IOGroovyMethods.leftShift((ObjectOutputStream) stream, (Object) Arrays.asList(2));
                return null;
            }
        });
        List<Object> read = new ArrayList<>();
        IOGroovyMethods.eachObject(new ObjectInputStream(new ByteArrayInputStream(objects.toByteArray())), new Closure<Object>(null) {
            public Object doCall(Object value) {
                return read.add(value);
            }
        });
        assertEquals(Arrays.asList("first", Arrays.asList(2)), read);
        // getBytes returns the raw bytes unchanged, while getText decodes them with the named
        // charset.
        assertArrayEquals("ü".getBytes(StandardCharsets.UTF_16BE),
                IOGroovyMethods.getBytes(new ByteArrayInputStream("ü".getBytes(StandardCharsets.UTF_16BE))));
        assertEquals("ü", IOGroovyMethods.getText(new ByteArrayInputStream("ü".getBytes(StandardCharsets.UTF_16BE)), "UTF-16BE"));
    }

    /**
     * close() only sets the flag, so tests can observe that it was called.
     */
    private static final class TrackedInput extends ByteArrayInputStream {
        boolean closed;

        TrackedInput() {
            super(new byte[] {'x'});
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /**
     * Collects written bytes; toString decodes them as UTF-8 so content stays checkable after
     * close.
     */
    private static final class TrackedOutput extends OutputStream {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean closed;

        @Override
        public void write(int b) {
            bytes.write(b);
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public String toString() {
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
