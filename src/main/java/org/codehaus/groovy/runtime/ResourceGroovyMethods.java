/*
 * Extension methods that read, write and append files, read URLs, and walk folder trees. Text
 * reads pass through newReader and the private reader helper, which steps over a leading byte
 * order mark. Text writes and appends pass through openWriter, which decides whether a mark is
 * written and handles UTF-16. URL reads go through connect, which applies the parameter map before
 * the connection is used; contentCharset picks the charset from the response's content type.
 * Folder methods check their receiver with checkDir, list entries with listFiles, and traverse
 * hands its options to a Traversal that holds them for one walk; the class itself keeps no state
 * between calls.
 */
package org.codehaus.groovy.runtime;

import groovy.io.FileType;
import groovy.lang.Closure;
import groovy.lang.Writable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods on files and URLs. Text is read and written in the default charset unless a
 * charset is given; URLs are read through the stream of their connection.
 */
public class ResourceGroovyMethods {

    /** Appends the value's text (a Writable writes itself, a Reader is copied) to the file. */
    public static void append(File self, Object text) throws IOException {
        // Goes to the four-argument form with no charset and no mark, so a Reader is copied and
        // any other value goes through IOGroovyMethods.leftShift on an appending writer.
        append(self, text, null, false);
    }

    public static void append(File self, byte[] bytes) throws IOException {
        // The file is opened in append mode and is created if it does not exist; a single write of
        // the whole array needs no buffer.
        try (OutputStream out = new FileOutputStream(self, true)) {
            out.write(bytes);
        }
    }

    /** Appends the rest of the stream, which is left open, to the file. */
    public static void append(File self, InputStream stream) throws IOException {
        // Only the file stream is closed by the try; transferTo reads the caller's stream to its
        // end but does not close it.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(self, true))) {
            stream.transferTo(out);
        }
    }

    public static void append(File self, Reader reader) throws IOException {
        append(self, reader, null, false);
    }

    /** Appends the writer's text, its printed form, to the file. */
    public static void append(File self, Writer writer) throws IOException {
        append(self, writer, null, false);
    }

    public static void append(File self, Object text, String charset) throws IOException {
        append(self, text, charset, false);
    }

    public static void append(File self, Object text, boolean writeBom) throws IOException {
        append(self, text, null, writeBom);
    }

    public static void append(File self, Reader reader, String charset) throws IOException {
        append(self, reader, charset, false);
    }

    public static void append(File self, Reader reader, boolean writeBom) throws IOException {
        append(self, reader, null, writeBom);
    }

    public static void append(File self, Writer writer, String charset) throws IOException {
        append(self, writer, charset, false);
    }

    public static void append(File self, Writer writer, boolean writeBom) throws IOException {
        append(self, writer, null, writeBom);
    }

    /**
     * Appends the value's text in the charset; writeBom writes a byte order mark first when the file
     * is empty and the charset is a Unicode one.
     */
    public static void append(File self, Object text, String charset, boolean writeBom) throws IOException {
        // Opened with append set, so openWriter writes a mark only when the file is empty or
        // missing; closing the writer at the end of the try flushes its buffer, and without that
        // the tail of the text would not reach the file.
        try (Writer out = openWriter(self, charset, true, writeBom)) {
            // The Reader is copied to its end and is not closed here; closing it stays with the
            // caller.
            if (text instanceof Reader) {
                ((Reader) text).transferTo(out);
            } else {
                IOGroovyMethods.leftShift(out, text);
            }
        }
    }

    public static void append(File self, Reader reader, String charset, boolean writeBom) throws IOException {
        // The cast to Object selects the general four-argument overload; without it the call would
        // resolve to this same method and recurse until the stack overflows.
        append(self, (Object) reader, charset, writeBom);
    }

    public static void append(File self, Writer writer, String charset, boolean writeBom) throws IOException {
        // Same cast as the Reader form, needed for the same reason.
        append(self, (Object) writer, charset, writeBom);
    }

    /** A file is true when it exists. */
    public static boolean asBoolean(File self) {
        // A null receiver gives false rather than a NullPointerException.
        return self != null && self.exists();
    }

    /** A file as Writable writes its text, as boolean tells whether it exists; other types as the shared coercion gives them. */
    public static Object asType(File self, Class c) {
        // Writable and boolean are answered here before anything else; every other target type is
        // left to DefaultTypeTransformation.castToType.
        if (c == Writable.class) {
            return asWritable(self);
        }
        if (c == boolean.class || c == Boolean.class) {
            return asBoolean(self);
        }
        return DefaultTypeTransformation.castToType(self, c);
    }

    /** The file as a Writable that writes its text in the default charset. */
    public static File asWritable(File self) {
        // WritableFile extends File, so the result still works wherever a File is expected while
        // also writing its text as a Writable.
        return new WritableFile(self, null);
    }

    public static File asWritable(File self, String charset) {
        return new WritableFile(self, charset);
    }

    /** Creates the missing folders above the file and returns the file. */
    public static File createParentDirectories(File self) throws IOException {
        // The absolute form is taken first so that a bare relative name such as "out.txt" still
        // has a parent, the working folder; getParentFile on the relative form would give null
        // there.
        File parent = self.getAbsoluteFile().getParentFile();
        // The parent is null only for a filesystem root, which needs nothing created;
        // Files.createDirectories does nothing for folders that already exist.
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        return self;
    }

    /**
     * Deletes the folder and everything in it; true when it is gone (a missing folder included),
     * false when the receiver is a plain file or something could not be deleted.
     */
    public static boolean deleteDir(File self) {
        // A missing folder counts as deleted, so calling this twice in a row gives true both
        // times.
        if (!self.exists()) {
            return true;
        }
        if (!self.isDirectory()) {
            return false;
        }
        return deleteTree(self);
    }

    /** The total size in bytes of the files in the folder and its subfolders. */
    public static long directorySize(File self) throws IOException {
        // checkDir makes a missing receiver a FileNotFoundException and a plain file an
        // IllegalArgumentException before any listing.
        checkDir(self);
        long size = 0;
        for (File file : listFiles(self)) {
            // Subfolders add the sum of their own content, not their own length, and symbolic
            // links to folders are not descended into but add File.length instead; for a folder
            // holding a.txt of 10 bytes and sub/b.txt of 5 bytes the result is 10 + 5 = 15.
            size += file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? directorySize(file) : file.length();
        }
        return size;
    }

    public static void eachByte(File self, Closure closure) throws IOException {
        IOGroovyMethods.eachByte(newInputStream(self), closure);
    }

    public static void eachByte(URL self, Closure closure) throws IOException {
        IOGroovyMethods.eachByte(newInputStream(self), closure);
    }

    public static void eachByte(File self, int bufferLen, Closure closure) throws IOException {
        IOGroovyMethods.eachByte(newInputStream(self), bufferLen, closure);
    }

    public static void eachByte(URL self, int bufferLen, Closure closure) throws IOException {
        IOGroovyMethods.eachByte(newInputStream(self), bufferLen, closure);
    }

    public static void eachDir(File self, Closure closure) throws IOException {
        // Only folders reach the closure; the receiver is checked by eachFile's checkDir.
        eachFile(self, FileType.DIRECTORIES, closure);
    }

    public static void eachDirMatch(File self, Object nameFilter, Closure closure) throws IOException {
        eachFileMatch(self, FileType.DIRECTORIES, nameFilter, closure);
    }

    public static void eachDirRecurse(File self, Closure closure) throws IOException {
        eachFileRecurse(self, FileType.DIRECTORIES, closure);
    }

    public static void eachFile(File self, Closure closure) throws IOException {
        eachFile(self, FileType.ANY, closure);
    }

    /** Passes each entry of the folder of the given type to the closure. */
    public static void eachFile(File self, FileType fileType, Closure closure) throws IOException {
        // Checking first turns a missing folder or a plain file into a clear exception instead of
        // the IOException listFiles would give.
        checkDir(self);
        // Entries come in the order File.listFiles returns them, which the platform does not
        // define.
        for (File file : listFiles(self)) {
            if (accepts(fileType, file)) {
                closure.call(file);
            }
        }
    }

    public static void eachFileMatch(File self, Object nameFilter, Closure closure) throws IOException {
        eachFileMatch(self, FileType.ANY, nameFilter, closure);
    }

    /** Passes each entry of the folder of the given type whose name the filter matches (isCase) to the closure. */
    public static void eachFileMatch(File self, FileType fileType, Object nameFilter, Closure closure) throws IOException {
        checkDir(self);
        for (File file : listFiles(self)) {
            // The filter sees only the entry's name, not its path, and is applied after the type
            // test.
            if (accepts(fileType, file) && DefaultTypeTransformation.isCase(nameFilter, file.getName())) {
                closure.call(file);
            }
        }
    }

    public static void eachFileRecurse(File self, Closure closure) throws IOException {
        eachFileRecurse(self, FileType.ANY, closure);
    }

    /** Passes each entry of the given type below the folder to the closure, a folder before its content. */
    public static void eachFileRecurse(File self, FileType fileType, Closure closure) throws IOException {
        checkDir(self);
        // The receiver is checked once here; recurse does not check the folders it descends into.
        recurse(self, fileType, closure);
    }

    public static Object eachLine(File self, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self), 1, closure);
    }

    public static Object eachLine(URL self, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self), 1, closure);
    }

    public static Object eachLine(File self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self, charset), 1, closure);
    }

    public static Object eachLine(File self, int firstLine, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self), firstLine, closure);
    }

    public static Object eachLine(URL self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self, charset), 1, closure);
    }

    public static Object eachLine(URL self, int firstLine, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self), firstLine, closure);
    }

    public static Object eachLine(File self, String charset, int firstLine, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self, charset), firstLine, closure);
    }

    public static Object eachLine(URL self, String charset, int firstLine, Closure closure) throws IOException {
        return IOGroovyMethods.eachLine(newReader(self, charset), firstLine, closure);
    }

    public static void eachObject(File self, Closure closure) throws IOException, ClassNotFoundException {
        IOGroovyMethods.eachObject(newObjectInputStream(self), closure);
    }

    /** A Writable that, each time it is written, writes the lines of the file for which the closure is true. */
    public static Writable filterLine(File self, Closure closure) {
        // The lambda opens the reader only when the Writable is written, which is why this method
        // declares no IOException; a missing file shows up at write time instead.
        return IOGroovyMethods.lineFilter(() -> newReader(self), closure);
    }

    public static Writable filterLine(URL self, Closure closure) {
        return IOGroovyMethods.lineFilter(() -> newReader(self), closure);
    }

    public static Writable filterLine(File self, String charset, Closure closure) {
        return IOGroovyMethods.lineFilter(() -> newReader(self, charset), closure);
    }

    public static void filterLine(File self, Writer writer, Closure closure) throws IOException {
        // Unlike the Writable forms, this one reads and filters at once into the given writer.
        IOGroovyMethods.filterLine(newReader(self), writer, closure);
    }

    public static Writable filterLine(URL self, String charset, Closure closure) {
        return IOGroovyMethods.lineFilter(() -> newReader(self, charset), closure);
    }

    public static void filterLine(URL self, Writer writer, Closure closure) throws IOException {
        IOGroovyMethods.filterLine(newReader(self), writer, closure);
    }

    public static void filterLine(File self, Writer writer, String charset, Closure closure) throws IOException {
        IOGroovyMethods.filterLine(newReader(self, charset), writer, closure);
    }

    public static void filterLine(URL self, Writer writer, String charset, Closure closure) throws IOException {
        IOGroovyMethods.filterLine(newReader(self, charset), writer, closure);
    }

    /** The file's name without its extension (the part from the last dot on). */
    public static String getBaseName(File self) {
        String name = self.getName();
        // With "a.tar.gz" the last dot is at 5 and the result is "a.tar"; ".profile" has its dot
        // at 0 and gives ""; a name without a dot comes back whole.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static byte[] getBytes(File self) throws IOException {
        // The whole file is read into one array, so a file too large for an array ends in an
        // OutOfMemoryError.
        return Files.readAllBytes(self.toPath());
    }

    public static byte[] getBytes(URL self) throws IOException {
        return IOGroovyMethods.getBytes(newInputStream(self));
    }

    /** The bytes at the URL, its connection set up by the parameters (see newInputStream(URL, Map)). */
    public static byte[] getBytes(URL self, Map parameters) throws IOException {
        // connect applies the parameters before the input stream is asked for, since the
        // connection is made at that point.
        return IOGroovyMethods.getBytes(newInputStream(self, parameters));
    }

    /** The file's name after its last dot, or "" when it has none. */
    public static String getExtension(File self) {
        String name = self.getName();
        int dot = name.lastIndexOf('.');
        // With "a.tar.gz" this gives "gz"; a name ending in a dot, such as "name.", gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getText(File self) throws IOException {
        return IOGroovyMethods.getText(newReader(self));
    }

    public static String getText(URL self) throws IOException {
        return IOGroovyMethods.getText(newReader(self));
    }

    public static String getText(File self, String charset) throws IOException {
        return IOGroovyMethods.getText(newReader(self, charset));
    }

    public static String getText(URL self, String charset) throws IOException {
        return IOGroovyMethods.getText(newReader(self, charset));
    }

    public static String getText(URL self, Map parameters) throws IOException {
        return IOGroovyMethods.getText(newReader(self, parameters));
    }

    public static String getText(URL self, Map parameters, String charset) throws IOException {
        return IOGroovyMethods.getText(newReader(self, parameters, charset));
    }

    /** Appends the value (bytes and streams as bytes, anything else as text) and returns the file. */
    public static File leftShift(File self, Object value) throws IOException {
        // The runtime type is checked so that a byte array or stream passed as Object is still
        // appended as raw bytes instead of going through the text path.
        if (value instanceof byte[]) {
            return leftShift(self, (byte[]) value);
        }
        if (value instanceof InputStream) {
            return leftShift(self, (InputStream) value);
        }
        append(self, value);
        return self;
    }

    public static File leftShift(File self, byte[] bytes) throws IOException {
        append(self, bytes);
        return self;
    }

    public static File leftShift(File self, InputStream stream) throws IOException {
        append(self, stream);
        return self;
    }

    public static DataInputStream newDataInputStream(File self) throws IOException {
        return new DataInputStream(newInputStream(self));
    }

    public static DataOutputStream newDataOutputStream(File self) throws IOException {
        return new DataOutputStream(newOutputStream(self));
    }

    public static BufferedInputStream newInputStream(File self) throws IOException {
        // FileInputStream throws FileNotFoundException for a missing file or a folder.
        return new BufferedInputStream(new FileInputStream(self));
    }

    public static BufferedInputStream newInputStream(URL self) throws IOException {
        return newInputStream(self, null);
    }

    /**
     * Opens the URL's connection set up by the parameters: connectTimeout and readTimeout
     * (milliseconds), useCaches, allowUserInteraction, and requestProperties (a Map of header
     * names to values).
     */
    public static BufferedInputStream newInputStream(URL self, Map parameters) throws IOException {
        // getInputStream is what makes the connection, after connect has set the timeouts and
        // headers.
        return new BufferedInputStream(connect(self, parameters).getInputStream());
    }

    public static ObjectInputStream newObjectInputStream(File self) throws IOException {
        return newObjectInputStream(self, null);
    }

    /** An object stream on the file that resolves classes through the given loader first. */
    public static ObjectInputStream newObjectInputStream(File self, ClassLoader classLoader) throws IOException {
        // The file stream is opened first so it can be closed if building the object stream fails,
        // for example on a bad stream header, rather than left open.
        InputStream in = newInputStream(self);
        try {
            return classLoader == null
                    ? IOGroovyMethods.newObjectInputStream(in)
                    : IOGroovyMethods.newObjectInputStream(in, classLoader);
        } catch (IOException | RuntimeException e) {
            in.close();
            throw e;
        }
    }

    public static ObjectOutputStream newObjectOutputStream(File self) throws IOException {
        // Opening the output stream already truncates the file; if the ObjectOutputStream fails
        // while writing its header, the file stream is closed before the exception is rethrown.
        OutputStream out = newOutputStream(self);
        try {
            return new ObjectOutputStream(out);
        } catch (IOException | RuntimeException e) {
            out.close();
            throw e;
        }
    }

    public static BufferedOutputStream newOutputStream(File self) throws IOException {
        // Without append mode FileOutputStream truncates an existing file to zero bytes on open.
        return new BufferedOutputStream(new FileOutputStream(self));
    }

    public static PrintWriter newPrintWriter(File self) throws IOException {
        return new PrintWriter(newWriter(self));
    }

    public static PrintWriter newPrintWriter(File self, String charset) throws IOException {
        return new PrintWriter(newWriter(self, charset));
    }

    public static BufferedReader newReader(File self) throws IOException {
        return newReader(self, null);
    }

    public static BufferedReader newReader(URL self) throws IOException {
        // The cast selects the Map overload; a bare null would match both the String and the Map
        // forms and not compile.
        return newReader(self, (Map) null);
    }

    /** A reader of the file's text in the charset, past a leading byte order mark. */
    public static BufferedReader newReader(File self, String charset) throws IOException {
        Charset cs = IOGroovyMethods.charset(charset);
        // The raw file stream is not buffered here; the BufferedReader built in reader buffers it.
        return reader(new FileInputStream(self), cs);
    }

    public static BufferedReader newReader(URL self, String charset) throws IOException {
        // A null map reaches connect, which then changes nothing on the connection.
        return newReader(self, null, charset);
    }

    /** A reader of the URL's text in the charset its content type names, else the default one. */
    public static BufferedReader newReader(URL self, Map parameters) throws IOException {
        URLConnection connection = connect(self, parameters);
        // The charset comes from the response's content type, so this must run after the server
        // has answered; contentCharset falls back to the default charset.
        return reader(connection.getInputStream(), contentCharset(connection));
    }

    public static BufferedReader newReader(URL self, Map parameters, String charset) throws IOException {
        Charset cs = IOGroovyMethods.charset(charset);
        // A given charset wins over whatever the content type names.
        return reader(connect(self, parameters).getInputStream(), cs);
    }

    public static BufferedWriter newWriter(File self) throws IOException {
        return openWriter(self, null, false, false);
    }

    public static BufferedWriter newWriter(File self, String charset) throws IOException {
        return openWriter(self, charset, false, false);
    }

    public static BufferedWriter newWriter(File self, boolean append) throws IOException {
        return openWriter(self, null, append, false);
    }

    public static BufferedWriter newWriter(File self, String charset, boolean append) throws IOException {
        return openWriter(self, charset, append, false);
    }

    /** A writer in the charset; writeBom writes a byte order mark first when the file starts empty and the charset is a Unicode one. */
    public static BufferedWriter newWriter(File self, String charset, boolean append, boolean writeBom) throws IOException {
        return openWriter(self, charset, append, writeBom);
    }

    public static byte[] readBytes(File self) throws IOException {
        return getBytes(self);
    }

    public static List<String> readLines(File self) throws IOException {
        return IOGroovyMethods.readLines(newReader(self));
    }

    public static List<String> readLines(URL self) throws IOException {
        return IOGroovyMethods.readLines(newReader(self));
    }

    public static List<String> readLines(File self, String charset) throws IOException {
        return IOGroovyMethods.readLines(newReader(self, charset));
    }

    public static List<String> readLines(URL self, String charset) throws IOException {
        return IOGroovyMethods.readLines(newReader(self, charset));
    }

    /** The path of the target relative to the receiver folder, with '/' separators ("" for the same place). */
    public static String relativePath(File self, File to) {
        // Both paths are made absolute and normalized so that "." and ".." parts do not show up in
        // the result.
        Path from = self.getAbsoluteFile().toPath().normalize();
        Path target = to.getAbsoluteFile().toPath().normalize();
        // From /p/a to /p/b/c.txt this gives "../b/c.txt"; Path.relativize throws
        // IllegalArgumentException when the two paths have different roots, such as two Windows
        // drives.
        return from.relativize(target).toString().replace(File.separatorChar, '/');
    }

    public static boolean renameTo(File self, String newPathName) {
        // A relative newPathName is resolved against the working folder, not the folder holding
        // self.
        return self.renameTo(new File(newPathName));
    }

    public static void setBytes(File self, byte[] bytes) throws IOException {
        // Files.write with no options creates the file or truncates an existing one before
        // writing.
        Files.write(self.toPath(), bytes);
    }

    public static void setText(File self, String text) throws IOException {
        write(self, text, null, false);
    }

    public static void setText(File self, String text, String charset) throws IOException {
        write(self, text, charset, false);
    }

    public static long size(File self) {
        // File.length gives 0 for a missing file, so size cannot tell a missing file from an empty
        // one.
        return self.length();
    }

    public static Object splitEachLine(File self, String regex, Closure closure) throws IOException {
        // The regex is compiled on every call; a bad pattern throws PatternSyntaxException before
        // the file is opened.
        return IOGroovyMethods.splitEachLine(newReader(self), Pattern.compile(regex), closure);
    }

    public static Object splitEachLine(File self, Pattern pattern, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self), pattern, closure);
    }

    public static Object splitEachLine(URL self, String regex, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self), Pattern.compile(regex), closure);
    }

    public static Object splitEachLine(URL self, Pattern pattern, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self), pattern, closure);
    }

    public static Object splitEachLine(File self, String regex, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self, charset), Pattern.compile(regex), closure);
    }

    public static Object splitEachLine(File self, Pattern pattern, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self, charset), pattern, closure);
    }

    public static Object splitEachLine(URL self, String regex, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self, charset), Pattern.compile(regex), closure);
    }

    public static Object splitEachLine(URL self, Pattern pattern, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.splitEachLine(newReader(self, charset), pattern, closure);
    }

    public static URI toURI(CharSequence self) throws URISyntaxException {
        return new URI(self.toString());
    }

    public static URI toURI(String self) throws URISyntaxException {
        return new URI(self);
    }

    public static URL toURL(CharSequence self) throws MalformedURLException {
        return new URL(self.toString());
    }

    public static URL toURL(String self) throws MalformedURLException {
        return new URL(self);
    }

    /** Passes every file and folder below the folder to the closure, a folder before its content. */
    public static void traverse(File self, Closure closure) throws IOException {
        // The empty map means type ANY, no filters, no depth limit and no pre or post calls.
        traverse(self, Collections.emptyMap(), closure);
    }

    /** Walks the folder with the options of traverse(File, Map, Closure), only preDir and postDir called. */
    public static void traverse(File self, Map options) throws IOException {
        traverse(self, options, null);
    }

    /**
     * Walks the tree below the folder, a folder's entry before its content. Options:
     * type (a FileType, default ANY) and filter / nameFilter (isCase against the File / its name)
     * choose what the closure gets; excludeFilter / excludeNameFilter leave out entries and their
     * content; maxDepth limits descent (0: the folder's own entries, -1: no limit, the default);
     * sort orders each folder's entries (a two-parameter comparator closure or a one-parameter key
     * closure); preDir / postDir are called with each folder before / after its content, and with
     * the root too when preRoot / postRoot is true; visitRoot passes the root to the closure first.
     * A closure returning a java.nio.file.FileVisitResult steers the walk as its name says.
     */
    public static void traverse(File self, Map options, Closure closure) throws IOException {
        checkDir(self);
        // A null option map is treated like an empty one, so defaults apply.
        new Traversal(options == null ? Collections.emptyMap() : options, closure).walkRoot(self);
    }

    public static Object withDataInputStream(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newDataInputStream(self), closure);
    }

    public static Object withDataOutputStream(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newDataOutputStream(self), closure);
    }

    public static Object withInputStream(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newInputStream(self), closure);
    }

    public static Object withInputStream(URL self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newInputStream(self), closure);
    }

    public static Object withObjectInputStream(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newObjectInputStream(self), closure);
    }

    public static Object withObjectInputStream(File self, ClassLoader classLoader, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newObjectInputStream(self, classLoader), closure);
    }

    public static Object withObjectOutputStream(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newObjectOutputStream(self), closure);
    }

    public static Object withOutputStream(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withStream(newOutputStream(self), closure);
    }

    public static Object withPrintWriter(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withWriter(newPrintWriter(self), closure);
    }

    public static Object withPrintWriter(File self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.withWriter(newPrintWriter(self, charset), closure);
    }

    public static Object withReader(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withReader(newReader(self), closure);
    }

    public static Object withReader(URL self, Closure closure) throws IOException {
        return IOGroovyMethods.withReader(newReader(self), closure);
    }

    public static Object withReader(File self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.withReader(newReader(self, charset), closure);
    }

    public static Object withReader(URL self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.withReader(newReader(self, charset), closure);
    }

    public static Object withWriter(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withWriter(newWriter(self), closure);
    }

    public static Object withWriter(File self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.withWriter(newWriter(self, charset), closure);
    }

    public static Object withWriterAppend(File self, Closure closure) throws IOException {
        return IOGroovyMethods.withWriter(newWriter(self, true), closure);
    }

    public static Object withWriterAppend(File self, String charset, Closure closure) throws IOException {
        return IOGroovyMethods.withWriter(newWriter(self, charset, true), closure);
    }

    /** Replaces the file's content with the text. */
    public static void write(File self, String text) throws IOException {
        write(self, text, null, false);
    }

    public static void write(File self, String text, String charset) throws IOException {
        write(self, text, charset, false);
    }

    public static void write(File self, String text, boolean writeBom) throws IOException {
        write(self, text, null, writeBom);
    }

    /** Replaces the file's content with the text in the charset, after a byte order mark when writeBom is true and the charset is a Unicode one. */
    public static void write(File self, String text, String charset, boolean writeBom) throws IOException {
        try (Writer out = openWriter(self, charset, false, writeBom)) {
            out.write(text);
        }
    }

    /**
     * FILES accepts anything that is not a folder, which includes special files and paths that no
     * longer exist.
     */
    private static boolean accepts(FileType type, File file) {
        switch (type) {
            case FILES:
                return !file.isDirectory();
            case DIRECTORIES:
                return file.isDirectory();
            default:
                return true;
        }
    }

    private static void checkDir(File dir) throws FileNotFoundException {
        if (!dir.exists()) {
            throw new FileNotFoundException(dir.getAbsolutePath());
        }
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("Not a directory: " + dir.getAbsolutePath());
        }
    }

    private static URLConnection connect(URL url, Map parameters) throws IOException {
        // openConnection does not connect yet; the settings below have to be made before
        // getInputStream or getContentType connects, after which URLConnection rejects them.
        URLConnection connection = url.openConnection();
        if (parameters != null) {
            Object value = parameters.get("connectTimeout");
            if (value != null) {
                // The value is unboxed to an int; zero means no timeout, and a negative value
                // makes setConnectTimeout throw IllegalArgumentException.
                connection.setConnectTimeout(DefaultTypeTransformation.intUnbox(value));
            }
            value = parameters.get("readTimeout");
            if (value != null) {
                connection.setReadTimeout(DefaultTypeTransformation.intUnbox(value));
            }
            value = parameters.get("useCaches");
            if (value != null) {
                connection.setUseCaches(DefaultTypeTransformation.castToBoolean(value));
            }
            value = parameters.get("allowUserInteraction");
            if (value != null) {
                connection.setAllowUserInteraction(DefaultTypeTransformation.castToBoolean(value));
            }
            value = parameters.get("requestProperties");
            // A requestProperties value that is not a Map is ignored without error.
            if (value instanceof Map) {
                for (Object entry : ((Map) value).entrySet()) {
                    Map.Entry property = (Map.Entry) entry;
                    // A null key becomes the header name "null"; setRequestProperty replaces any
                    // earlier value for the same name.
                    connection.setRequestProperty(String.valueOf(property.getKey()),
                            DefaultTypeTransformation.toString(property.getValue()));
                }
            }
        }
        return connection;
    }

    private static Charset contentCharset(URLConnection connection) {
        String type = connection.getContentType();
        if (type != null) {
            // For "text/html; charset=\"UTF-8\"" the parts are "text/html" and "
            // charset=\"UTF-8\"", and only the second, once trimmed, passes the check.
            for (String part : type.split(";")) {
                String param = part.trim();
                // The prefix is matched without regard to case, so "Charset=" and "CHARSET=" are
                // found too.
                if (param.regionMatches(true, 0, "charset=", 0, 8)) {
                    // Taking everything after the eight prefix characters and removing quotes
                    // turns "\"UTF-8\"" into "UTF-8".
                    String name = param.substring(8).replace("\"", "").trim();
                    try {
                        // IllegalCharsetNameException and UnsupportedCharsetException both extend
                        // IllegalArgumentException, so both land in the catch and the loop moves
                        // on to later parts.
                        return Charset.forName(name);
                    } catch (IllegalArgumentException unknownOrMalformed) {
                        // an unknown or malformed name: the default charset below
                    }
                }
            }
        }
        return Charset.defaultCharset();
    }

    private static boolean deleteTree(File dir) {
        // Failures are collected rather than returned at once, so as much as possible is deleted
        // even when one entry resists.
        boolean deleted = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Symbolic links to folders are deleted as links and not descended into, so the
                // content they point to is left alone.
                if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
                    // The &= operator does not short-circuit, so every entry is tried after an
                    // earlier failure.
                    deleted &= deleteTree(file);
                } else {
                    deleted &= file.delete();
                }
            }
        }
        // dir.delete() is tried even when a child failed; it fails on a non-empty folder, so the
        // result is false in that case.
        return dir.delete() && deleted;
    }

    private static File[] listFiles(File dir) throws IOException {
        // File.listFiles gives null for a non-folder or an I/O error; turning that into an
        // IOException keeps callers from a NullPointerException.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("Cannot list " + dir.getAbsolutePath());
        }
        return files;
    }

    /**
     * A buffered writer on the file. A byte order mark is written when the file starts empty and
     * either writeBom is set for a Unicode charset or the charset is UTF-16 (which is written big
     * endian after its mark, so that appending adds no second mark).
     */
    private static BufferedWriter openWriter(File file, String charset, boolean append, boolean writeBom) throws IOException {
        Charset cs = IOGroovyMethods.charset(charset);
        // Measured before the FileOutputStream is opened; a missing file has length 0, and without
        // append the file is truncated, so it starts empty in both cases.
        boolean atStart = !append || file.length() == 0;
        boolean utf16 = cs.equals(StandardCharsets.UTF_16);
        // Java's UTF-16 encoder writes its own mark for each new writer, so writing big endian
        // with a mark added by hand keeps appends from putting a second mark in the middle.
        Charset encoding = utf16 ? StandardCharsets.UTF_16BE : cs;
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), encoding));
        // With writeBom, "UTF-8" and "UTF-16LE" qualify through the name prefix while "ISO-8859-1"
        // does not; the mark is encoded in the chosen charset, so UTF-8 gets EF BB BF and UTF-16
        // gets FE FF.
        if (atStart && (utf16 || writeBom && cs.name().startsWith("UTF"))) {
            writer.write('\uFEFF');
        }
        return writer;
    }

    private static BufferedReader reader(InputStream in, Charset charset) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));
        // The mark lets one character be read and undone; when that character is a byte order mark
        // the reset is skipped and the mark stays consumed.
        reader.mark(1);
        // On empty input read returns -1, which is not the mark, so the reset leaves the reader at
        // its start.
        if (reader.read() != '\uFEFF') {
            reader.reset();
        }
        return reader;
    }

    private static void recurse(File dir, FileType fileType, Closure closure) throws IOException {
        for (File file : listFiles(dir)) {
            if (accepts(fileType, file)) {
                // The file type only decides which entries reach the closure; with FILES the
                // closure skips folders, but the walk still descends into them.
                closure.call(file);
            }
            if (file.isDirectory()) {
                recurse(file, fileType, closure);
            }
        }
    }

    /** One walk of traverse(File, Map, Closure) with its options read once. */
    private static final class Traversal {
        private final Closure closure;
        private final FileType type;
        private final Object filter;
        private final Object nameFilter;
        private final Object excludeFilter;
        private final Object excludeNameFilter;
        /**
         * -1 means no limit; 0 keeps the walk to the root's own entries.
         */
        private final int maxDepth;
        /**
         * Null when no sort option is given, in which case entries keep listFiles order.
         */
        private final Comparator<File> sort;
        private final Closure preDir;
        private final Closure postDir;
        private final boolean preRoot;
        private final boolean postRoot;
        private final boolean visitRoot;

        Traversal(Map options, Closure closure) {
            this.closure = closure;
            Object value = options.get("type");
            // A value that is not a FileType fails with a ClassCastException here, before anything
            // is walked.
            this.type = value == null ? FileType.ANY : (FileType) value;
            this.filter = options.get("filter");
            this.nameFilter = options.get("nameFilter");
            this.excludeFilter = options.get("excludeFilter");
            this.excludeNameFilter = options.get("excludeNameFilter");
            value = options.get("maxDepth");
            this.maxDepth = value == null ? -1 : DefaultTypeTransformation.intUnbox(value);
            // The sort option must be a Closure; comparator decides between comparing and key
            // forms.
            this.sort = comparator((Closure) options.get("sort"));
            this.preDir = (Closure) options.get("preDir");
            this.postDir = (Closure) options.get("postDir");
            // A missing option is null, which Groovy truth reads as false.
            this.preRoot = DefaultTypeTransformation.castToBoolean(options.get("preRoot"));
            this.postRoot = DefaultTypeTransformation.castToBoolean(options.get("postRoot"));
            this.visitRoot = DefaultTypeTransformation.castToBoolean(options.get("visitRoot"));
        }

        void walkRoot(File root) throws IOException {
            // The root reaches the closure only when it also passes the type and filters; any
            // result other than CONTINUE ends the whole walk, with no preDir or postDir call.
            if (visitRoot && selected(root)) {
                if (call(closure, root) != FileVisitResult.CONTINUE) {
                    return;
                }
            }
            // With preRoot set but no preDir, call returns CONTINUE and the walk goes on.
            if (preRoot && call(preDir, root) != FileVisitResult.CONTINUE) {
                return;
            }
            // walk returns only CONTINUE or TERMINATE, so postDir sees the root unless the walk
            // was terminated.
            if (walk(root, 0) != FileVisitResult.TERMINATE && postRoot) {
                call(postDir, root);
            }
        }

        /**
         * depth is 0 for the root's entries; with maxDepth 1, entries of root/sub are visited at
         * depth 1 and their subfolders are not entered.
         */
        private FileVisitResult walk(File dir, int depth) throws IOException {
            File[] files = listFiles(dir);
            if (sort != null) {
                // Each folder's list is sorted on its own; entries are never ordered across
                // folders.
                Arrays.sort(files, sort);
            }
            for (File file : files) {
                // An excluded entry gets no closure call, no preDir or postDir, and its content is
                // not walked.
                if (excluded(file)) {
                    continue;
                }
                // An entry the type or filters reject is still descended into when it is a folder;
                // selection decides only whether the closure sees it.
                FileVisitResult result = selected(file) ? call(closure, file) : FileVisitResult.CONTINUE;
                if (result == FileVisitResult.TERMINATE) {
                    return result;
                }
                if (result == FileVisitResult.SKIP_SIBLINGS) {
                    // Breaking ends only this folder's loop; walk then returns CONTINUE, so the
                    // caller still calls postDir for this folder and goes on with its siblings.
                    break;
                }
                // For a plain file SKIP_SUBTREE is the same as CONTINUE; a folder at maxDepth is
                // visited but gets no preDir or postDir call.
                if (result == FileVisitResult.SKIP_SUBTREE || !file.isDirectory()
                        || maxDepth >= 0 && depth >= maxDepth) {
                    continue;
                }
                // preDir runs only for folders that are about to be entered.
                result = call(preDir, file);
                if (result == FileVisitResult.TERMINATE) {
                    return result;
                }
                if (result == FileVisitResult.SKIP_SIBLINGS) {
                    break;
                }
                if (result == FileVisitResult.SKIP_SUBTREE) {
                    continue;
                }
                // TERMINATE is passed up through every level, so no further postDir call is made
                // on the way out.
                if (walk(file, depth + 1) == FileVisitResult.TERMINATE) {
                    return FileVisitResult.TERMINATE;
                }
                // postDir returning SKIP_SUBTREE is treated like CONTINUE, since the content has
                // already been walked.
                result = call(postDir, file);
                if (result == FileVisitResult.TERMINATE) {
                    return result;
                }
                if (result == FileVisitResult.SKIP_SIBLINGS) {
                    break;
                }
            }
            return FileVisitResult.CONTINUE;
        }

        private boolean excluded(File file) {
            // Either filter alone is enough to exclude an entry; a null filter excludes nothing.
            return excludeFilter != null && DefaultTypeTransformation.isCase(excludeFilter, file)
                    || excludeNameFilter != null && DefaultTypeTransformation.isCase(excludeNameFilter, file.getName());
        }

        private boolean selected(File file) {
            // All three tests must pass; a null filter or nameFilter accepts everything.
            return accepts(type, file)
                    && (filter == null || DefaultTypeTransformation.isCase(filter, file))
                    && (nameFilter == null || DefaultTypeTransformation.isCase(nameFilter, file.getName()));
        }

        private static FileVisitResult call(Closure closure, File file) {
            if (closure == null) {
                return FileVisitResult.CONTINUE;
            }
            // Any result that is not a FileVisitResult, null or a Boolean included, counts as
            // CONTINUE.
            Object result = closure.call(file);
            return result instanceof FileVisitResult ? (FileVisitResult) result : FileVisitResult.CONTINUE;
        }

        private static Comparator<File> comparator(Closure sort) {
            if (sort == null) {
                return null;
            }
            // A closure taking two parameters is used as a comparator, e.g. {a, b -> b.name <=>
            // a.name} for reverse name order, and its result is unboxed to an int.
            if (sort.getMaximumNumberOfParameters() >= 2) {
                return (a, b) -> DefaultTypeTransformation.intUnbox(sort.call(a, b));
            }
            // A one-parameter closure gives a sort key, e.g. {it.name}; it is called once for each
            // side of every comparison, so its cost is paid twice per comparison.
            return (a, b) -> DefaultTypeTransformation.compareTo(sort.call(a), sort.call(b));
        }
    }

    /** A file that writes its text when used as a Writable. */
    private static final class WritableFile extends File implements Writable {
        /**
         * Needed because File is Serializable; the charset field is serialized with the path.
         */
        private static final long serialVersionUID = 1L;
        private final String charset;

        WritableFile(File file, String charset) {
            // Only the path is copied; the charset is kept so writeTo reads with it.
            super(file.getPath());
            this.charset = charset;
        }

        @Override
        public Writer writeTo(Writer out) throws IOException {
            // The file is reopened from its start on every call, so the Writable can be written
            // repeatedly and shows the file's current content with any leading mark skipped by
            // newReader.
            try (Reader reader = newReader(this, charset)) {
                // Only the reader is closed; the target writer stays open and is returned for
                // chaining.
                reader.transferTo(out);
            }
            return out;
        }
    }
}
