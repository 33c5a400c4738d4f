package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.Writable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods on streams, readers, writers and other closeable resources. Methods that read a
 * receiver to its end close it, also when the closure throws.
 */
public class IOGroovyMethods {

    /** Passes each byte of the stream to the closure, then closes the stream. */
    public static void eachByte(InputStream self, Closure closure) throws IOException {
        try (InputStream in = self) {
            int b;
            while ((b = in.read()) != -1) {
                closure.call((byte) b);
            }
        }
    }

    /**
     * Reads the stream in chunks of up to bufferLen bytes and passes each chunk to the closure as the
     * (reused) buffer and the count of bytes read into it; closes the stream.
     */
    public static void eachByte(InputStream self, int bufferLen, Closure closure) throws IOException {
        byte[] buffer = new byte[bufferLen];
        try (InputStream in = self) {
            int count;
            while ((count = in.read(buffer)) > 0) {
                closure.call(buffer, count);
            }
        }
    }

    public static Object eachLine(InputStream self, Closure closure) throws IOException {
        return eachLine(newReader(self), 1, closure);
    }

    public static Object eachLine(Reader self, Closure closure) throws IOException {
        return eachLine(self, 1, closure);
    }

    public static Object eachLine(InputStream self, String charset, Closure closure) throws IOException {
        return eachLine(newReader(self, charset), 1, closure);
    }

    public static Object eachLine(InputStream self, int firstLine, Closure closure) throws IOException {
        return eachLine(newReader(self), firstLine, closure);
    }

    /**
     * Passes each line to the closure, with its number counted from firstLine when the closure takes
     * two parameters; closes the reader and returns the last closure result.
     */
    public static Object eachLine(Reader self, int firstLine, Closure closure) throws IOException {
        boolean withNumber = closure.getMaximumNumberOfParameters() >= 2;
        Object result = null;
        try (BufferedReader reader = buffered(self)) {
            int number = firstLine;
            String line;
            while ((line = reader.readLine()) != null) {
                result = withNumber ? closure.call(line, number) : closure.call(line);
                number++;
            }
        }
        return result;
    }

    public static Object eachLine(InputStream self, String charset, int firstLine, Closure closure) throws IOException {
        return eachLine(newReader(self, charset), firstLine, closure);
    }

    /** Passes each object of the stream to the closure until the stream ends, then closes it. */
    public static void eachObject(ObjectInputStream self, Closure closure) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = self) {
            while (true) {
                Object value;
                try {
                    value = in.readObject();
                } catch (EOFException end) {
                    return;
                }
                closure.call(value);
            }
        }
    }

    /** A Writable that, when written, writes the lines of the stream for which the closure is true. */
    public static Writable filterLine(InputStream self, Closure closure) {
        return lineFilter(() -> newReader(self), closure);
    }

    /** A Writable that, when written, writes the lines of the reader for which the closure is true. */
    public static Writable filterLine(Reader self, Closure closure) {
        return lineFilter(() -> self, closure);
    }

    public static Writable filterLine(InputStream self, String charset, Closure closure) {
        return lineFilter(() -> newReader(self, charset), closure);
    }

    public static void filterLine(InputStream self, Writer writer, Closure closure) throws IOException {
        filterLine(newReader(self), writer, closure);
    }

    /**
     * Writes to the writer each line for which the closure is true, each followed by a line
     * separator; flushes the writer (left open) and closes the reader.
     */
    public static void filterLine(Reader self, Writer writer, Closure closure) throws IOException {
        try (BufferedReader reader = buffered(self)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (DefaultTypeTransformation.castToBoolean(closure.call(line))) {
                    writer.write(line);
                    writer.write(System.lineSeparator());
                }
            }
        }
        writer.flush();
    }

    public static void filterLine(InputStream self, Writer writer, String charset, Closure closure) throws IOException {
        filterLine(newReader(self, charset), writer, closure);
    }

    /** Reads the rest of the stream and closes it. */
    public static byte[] getBytes(InputStream self) throws IOException {
        try (InputStream in = self) {
            return in.readAllBytes();
        }
    }

    public static String getText(BufferedReader self) throws IOException {
        return getText((Reader) self);
    }

    public static String getText(InputStream self) throws IOException {
        return getText(newReader(self));
    }

    /** Reads the rest of the reader, line endings kept, and closes it. */
    public static String getText(Reader self) throws IOException {
        StringWriter text = new StringWriter();
        try (Reader reader = self) {
            reader.transferTo(text);
        }
        return text.toString();
    }

    public static String getText(InputStream self, String charset) throws IOException {
        return getText(newReader(self, charset));
    }

    /** An iterator over the bytes of the stream. */
    public static Iterator<Byte> iterator(DataInputStream self) {
        return new Iterator<Byte>() {
            private Byte next;
            private boolean ended;

            @Override
            public boolean hasNext() {
                if (next == null && !ended) {
                    try {
                        next = self.readByte();
                    } catch (EOFException end) {
                        ended = true;
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                return next != null;
            }

            @Override
            public Byte next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Byte value = next;
                next = null;
                return value;
            }
        };
    }

    /** An iterator over the bytes of the stream. */
    public static Iterator<Byte> iterator(InputStream self) {
        return iterator(self instanceof DataInputStream ? (DataInputStream) self : new DataInputStream(self));
    }

    /** An iterator over the lines of the reader; the reader is closed when the lines run out. */
    public static Iterator<String> iterator(Reader self) {
        BufferedReader reader = buffered(self);
        return new Iterator<String>() {
            private String next;
            private boolean ended;

            @Override
            public boolean hasNext() {
                if (next == null && !ended) {
                    try {
                        next = reader.readLine();
                        if (next == null) {
                            ended = true;
                            reader.close();
                        }
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                return next != null;
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String value = next;
                next = null;
                return value;
            }
        };
    }

    /** Appends the printed form of the value and returns the receiver. */
    public static Appendable leftShift(Appendable self, Object value) throws IOException {
        if (value instanceof Writable && self instanceof Writer) {
            ((Writable) value).writeTo((Writer) self);
        } else {
            self.append(DefaultTypeTransformation.toString(value));
        }
        return self;
    }

    /** Writes the value as a serialized object. */
    public static void leftShift(ObjectOutputStream self, Object value) throws IOException {
        self.writeObject(value);
    }

    /**
     * Writes the value as text in the default charset; returns the writer used, which flushes each
     * write to the stream, so that a further left shift on it reaches the stream too.
     */
    public static Writer leftShift(OutputStream self, Object value) throws IOException {
        Writer writer = new FlushingWriter(self);
        leftShift(writer, value);
        return writer;
    }

    public static OutputStream leftShift(OutputStream self, byte[] value) throws IOException {
        self.write(value);
        self.flush();
        return self;
    }

    /** Copies the rest of the input (left open) to the receiver and returns the receiver. */
    public static OutputStream leftShift(OutputStream self, InputStream in) throws IOException {
        in.transferTo(self);
        self.flush();
        return self;
    }

    /** Writes the value (a Writable writes itself, anything else its printed form) and returns the receiver. */
    public static Writer leftShift(Writer self, Object value) throws IOException {
        if (value instanceof Writable) {
            ((Writable) value).writeTo(self);
        } else {
            self.write(DefaultTypeTransformation.toString(value));
        }
        return self;
    }

    public static ObjectInputStream newObjectInputStream(InputStream self) throws IOException {
        return new ObjectInputStream(self);
    }

    /** An object stream that resolves classes through the given loader first. */
    public static ObjectInputStream newObjectInputStream(InputStream self, ClassLoader classLoader) throws IOException {
        return new ObjectInputStream(self) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, classLoader);
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        };
    }

    public static ObjectOutputStream newObjectOutputStream(OutputStream self) throws IOException {
        return new ObjectOutputStream(self);
    }

    public static PrintWriter newPrintWriter(OutputStream self) {
        return new PrintWriter(newWriter(self));
    }

    public static PrintWriter newPrintWriter(Writer self) {
        return new PrintWriter(self);
    }

    public static BufferedReader newReader(InputStream self) {
        return new BufferedReader(new InputStreamReader(self, Charset.defaultCharset()));
    }

    public static BufferedReader newReader(InputStream self, String charset) {
        return new BufferedReader(new InputStreamReader(self, charset(charset)));
    }

    public static Writer newWriter(OutputStream self) {
        return new OutputStreamWriter(self, Charset.defaultCharset());
    }

    public static Writer newWriter(OutputStream self, String charset) {
        return new OutputStreamWriter(self, charset(charset));
    }

    /**
     * Reads one line, ended by \n, \r or \r\n, without its ending; null at the end of the reader.
     * A lone \r ends a line only on readers that support mark.
     */
    public static String readLine(Reader self) throws IOException {
        if (self instanceof BufferedReader) {
            return ((BufferedReader) self).readLine();
        }
        StringBuilder line = new StringBuilder();
        int c = self.read();
        if (c == -1) {
            return null;
        }
        while (c != -1 && c != '\n') {
            if (c == '\r' && self.markSupported()) {
                self.mark(1);
                if (self.read() != '\n') {
                    self.reset();
                }
                return line.toString();
            }
            line.append((char) c);
            c = self.read();
        }
        int end = line.length();
        if (end > 0 && line.charAt(end - 1) == '\r') {
            line.setLength(end - 1);
        }
        return line.toString();
    }

    public static List<String> readLines(InputStream self) throws IOException {
        return readLines(newReader(self));
    }

    /** Reads all lines and closes the reader. */
    public static List<String> readLines(Reader self) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = buffered(self)) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    public static List<String> readLines(InputStream self, String charset) throws IOException {
        return readLines(newReader(self, charset));
    }

    /** Writes the bytes and closes the stream. */
    public static void setBytes(OutputStream self, byte[] bytes) throws IOException {
        try (OutputStream out = self) {
            out.write(bytes);
        }
    }

    public static Object splitEachLine(InputStream self, String regex, Closure closure) throws IOException {
        return splitEachLine(newReader(self), Pattern.compile(regex), closure);
    }

    public static Object splitEachLine(InputStream self, Pattern pattern, Closure closure) throws IOException {
        return splitEachLine(newReader(self), pattern, closure);
    }

    public static Object splitEachLine(Reader self, String regex, Closure closure) throws IOException {
        return splitEachLine(self, Pattern.compile(regex), closure);
    }

    /**
     * Splits each line by the pattern and passes the parts to the closure: as one list, or one part a
     * parameter when the closure takes more than one; closes the reader and returns the last result.
     */
    public static Object splitEachLine(Reader self, Pattern pattern, Closure closure) throws IOException {
        boolean spread = closure.getMaximumNumberOfParameters() > 1;
        Object result = null;
        try (BufferedReader reader = buffered(self)) {
            String line;
            while ((line = reader.readLine()) != null) {
                List<String> parts = Arrays.asList(pattern.split(line));
                result = spread ? closure.call(parts.toArray()) : closure.call((Object) parts);
            }
        }
        return result;
    }

    public static Object splitEachLine(InputStream self, String regex, String charset, Closure closure) throws IOException {
        return splitEachLine(newReader(self, charset), Pattern.compile(regex), closure);
    }

    public static Object splitEachLine(InputStream self, Pattern pattern, String charset, Closure closure) throws IOException {
        return splitEachLine(newReader(self, charset), pattern, closure);
    }

    /**
     * Passes each character, as a one-character String, to the closure and writes each non-null
     * result; closes the reader and flushes the writer, which stays open.
     */
    public static void transformChar(Reader self, Writer writer, Closure closure) throws IOException {
        try (Reader reader = self) {
            int c;
            while ((c = reader.read()) != -1) {
                Object result = closure.call(String.valueOf((char) c));
                if (result != null) {
                    writer.write(DefaultTypeTransformation.toString(result));
                }
            }
        }
        writer.flush();
    }

    /**
     * Passes each line to the closure and writes each non-null result followed by a line separator;
     * closes the reader and flushes the writer, which stays open.
     */
    public static void transformLine(Reader self, Writer writer, Closure closure) throws IOException {
        try (BufferedReader reader = buffered(self)) {
            String line;
            while ((line = reader.readLine()) != null) {
                Object result = closure.call(line);
                if (result != null) {
                    writer.write(DefaultTypeTransformation.toString(result));
                    writer.write(System.lineSeparator());
                }
            }
        }
        writer.flush();
    }

    /** Calls the closure with the resource, closes it, also when the closure throws, and returns the closure's result. */
    public static Object withCloseable(AutoCloseable self, Closure closure) throws Exception {
        try (AutoCloseable resource = self) {
            return closure.call(resource);
        }
    }

    public static Object withCloseable(Closeable self, Closure closure) throws IOException {
        try (Closeable resource = self) {
            return closure.call(resource);
        }
    }

    /** Calls the closure with a Formatter on the receiver, flushes it and returns the receiver; a write failure is thrown as UncheckedIOException. */
    public static Appendable withFormatter(Appendable self, Closure closure) {
        return format(new Formatter(self), self, closure);
    }

    public static Appendable withFormatter(Appendable self, Locale locale, Closure closure) {
        return format(new Formatter(self, locale), self, closure);
    }

    public static Object withObjectInputStream(InputStream self, Closure closure) throws IOException {
        try (InputStream in = self) {
            return withStream(newObjectInputStream(in), closure);
        }
    }

    public static Object withObjectInputStream(InputStream self, ClassLoader classLoader, Closure closure) throws IOException {
        try (InputStream in = self) {
            return withStream(newObjectInputStream(in, classLoader), closure);
        }
    }

    public static Object withObjectOutputStream(OutputStream self, Closure closure) throws IOException {
        try (OutputStream out = self) {
            return withStream(newObjectOutputStream(out), closure);
        }
    }

    public static Object withPrintWriter(OutputStream self, Closure closure) throws IOException {
        try (OutputStream out = self) {
            return withWriter(newPrintWriter(out), closure);
        }
    }

    public static Object withPrintWriter(Writer self, Closure closure) throws IOException {
        try (Writer out = self) {
            return withWriter(newPrintWriter(out), closure);
        }
    }

    public static Object withReader(InputStream self, Closure closure) throws IOException {
        try (InputStream in = self) {
            return withReader(newReader(in), closure);
        }
    }

    /** Calls the closure with the reader, closes it, also when the closure throws, and returns the closure's result. */
    public static Object withReader(Reader self, Closure closure) throws IOException {
        try (Reader reader = self) {
            return closure.call(reader);
        }
    }

    public static Object withReader(InputStream self, String charset, Closure closure) throws IOException {
        try (InputStream in = self) {
            return withReader(newReader(in, charset), closure);
        }
    }

    /** Calls the closure with the stream, closes it, also when the closure throws, and returns the closure's result. */
    public static Object withStream(InputStream self, Closure closure) throws IOException {
        try (InputStream in = self) {
            return closure.call(in);
        }
    }

    /** Calls the closure with the stream, flushes and closes it (closes also when the closure throws) and returns the closure's result. */
    public static Object withStream(OutputStream self, Closure closure) throws IOException {
        try (OutputStream out = self) {
            Object result = closure.call(out);
            out.flush();
            return result;
        }
    }

    public static Object withWriter(OutputStream self, Closure closure) throws IOException {
        try (OutputStream out = self) {
            return withWriter(newWriter(out), closure);
        }
    }

    /** Calls the closure with the writer, flushes and closes it (closes also when the closure throws) and returns the closure's result. */
    public static Object withWriter(Writer self, Closure closure) throws IOException {
        try (Writer writer = self) {
            Object result = closure.call(writer);
            writer.flush();
            return result;
        }
    }

    public static Object withWriter(OutputStream self, String charset, Closure closure) throws IOException {
        try (OutputStream out = self) {
            return withWriter(newWriter(out, charset), closure);
        }
    }

    public static void write(Writer self, Writable writable) throws IOException {
        writable.writeTo(self);
    }

    public static void writeLine(BufferedWriter self, String line) throws IOException {
        self.write(line);
        self.newLine();
    }

    static BufferedReader buffered(Reader reader) {
        return reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
    }

    static Charset charset(String name) {
        return name == null ? Charset.defaultCharset() : Charset.forName(name);
    }

    /** A Writable that filters the lines of the reader the source opens each time it is written. */
    static Writable lineFilter(Callable<? extends Reader> source, Closure closure) {
        return new Writable() {
            @Override
            public Writer writeTo(Writer out) throws IOException {
                Reader reader;
                try {
                    reader = source.call();
                } catch (IOException | RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IOException(e);
                }
                filterLine(reader, out, closure);
                return out;
            }

            @Override
            public String toString() {
                StringWriter text = new StringWriter();
                try {
                    writeTo(text);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return text.toString();
            }
        };
    }

    private static Appendable format(Formatter formatter, Appendable self, Closure closure) {
        closure.call(formatter);
        formatter.flush();
        IOException failure = formatter.ioException();
        if (failure != null) {
            throw new UncheckedIOException(failure);
        }
        return self;
    }

    /** A writer in the default charset that flushes each write to its stream. */
    private static final class FlushingWriter extends OutputStreamWriter {
        FlushingWriter(OutputStream out) {
            super(out, Charset.defaultCharset());
        }

        @Override
        public void write(int c) throws IOException {
            super.write(c);
            flush();
        }

        @Override
        public void write(char[] chars, int off, int len) throws IOException {
            super.write(chars, off, len);
            flush();
        }

        @Override
        public void write(String text, int off, int len) throws IOException {
            super.write(text, off, len);
            flush();
        }
    }
}
