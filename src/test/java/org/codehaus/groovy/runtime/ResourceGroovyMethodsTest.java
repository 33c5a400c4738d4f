/*
 * Tests the File and URL extension methods in ResourceGroovyMethods against a JUnit temporary
 * directory. It covers writing and reading text and bytes, charset handling, directory walks with
 * eachFile, eachFileRecurse and traverse, lazy Writable views, relative paths, names and deletion.
 * Most tests first call tree() to lay out a fixed fixture under dir. They then record each visited
 * file through closures from prefixed() or recorder(), which store its path relative to dir.
 * collect() turns such a record into a sorted set, so the listing order of the file system does
 * not matter; order is asserted separately where it counts. Some calls go through DgmClosure
 * objects' doMethodInvoke, built from the method name, receiver CachedClass, return type and
 * parameter types.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.io.FileType;
import groovy.lang.Closure;
import groovy.lang.Writable;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceGroovyMethodsTest {
    /**
     * Receiver class descriptor shared by every DgmClosure wrapper below that operates on a File.
     */
    private static final CachedClass FILE = new CachedClass(File.class);

    /**
     * JUnit injects a fresh temporary directory for each test; tree() and every relative path
     * recorded by the closures are built against it.
     */
    @TempDir
    File dir;

    @Test
    void writesAndReadsFilesAndUrlsThroughMetaMethods() throws Exception {
        File file = new File(dir, "notes.txt");
        // write replaces the content, and the text ends with a newline, so leftShift then appends
        // three as a third line with no trailing newline.
        new DgmClosure1771("write", FILE, void.class, new Class[] {String.class})
                .doMethodInvoke(file, new Object[] {"one\ntwo\n"});
        // leftShift returns its receiver, and assertSame checks identity rather than equality.
        assertSame(file, new DgmClosure1704("leftShift", FILE, File.class, new Class[] {Object.class})
                .doMethodInvoke(file, new Object[] {"three"}));
        assertEquals("one\ntwo\nthree", new DgmClosure1696("getText", FILE, String.class, new Class[0])
                .doMethodInvoke(file, new Object[0]));
        List<Object> seen = new ArrayList<>();
        // eachLine passes each line without its terminator and returns what the closure returned
        // for the last line, so "last three" checks both the order and the return value.
        Object last = new DgmClosure1674("eachLine", FILE, Object.class, new Class[] {Closure.class})
                .doMethodInvoke(file, new Object[] {new Closure<Object>(null) {
                    public Object doCall(Object line) {
                        seen.add(line);
                        return "last " + line;
                    }
                }});
        assertEquals(Arrays.asList("one", "two", "three"), seen);
        assertEquals("last three", last);
        // A file: URL over the same file checks that the URL overloads read the same lines and the
        // same bytes.
        URL url = file.toURI().toURL();
        assertEquals(Arrays.asList("one", "two", "three"), new DgmClosure1729("readLines", new CachedClass(URL.class),
                List.class, new Class[0]).doMethodInvoke(url, new Object[0]));
        assertArrayEquals(Files.readAllBytes(file.toPath()), (byte[]) new DgmClosure1693("getBytes",
                new CachedClass(URL.class), byte[].class, new Class[0]).doMethodInvoke(url, new Object[0]));
    }

    @Test
    void urlTextIsReadInTheCharsetItsContentTypeNamesElseTheDefault() throws Exception {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 asks for the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is always encoded as ISO-8859-1, while the query string decides which
            // charset the Content-Type header names, so only a recognised name decodes it back to
            // grüß.
            byte[] body = "grüß".getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=" + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
            // Both timeouts are in milliseconds, so a hung exchange fails the test instead of
            // blocking it.
            Map<String, Object> timeouts = Map.of("connectTimeout", 5000, "readTimeout", 5000);
            assertEquals("grüß", ResourceGroovyMethods.getText(new URL(base + "ISO-8859-1"), timeouts));
            // The quoted name 'latin1' is not used as a charset, so getText falls back to the
            // default charset; decoding the same Latin-1 bytes with that default gives the
            // expected string.
            String fallback = new String("grüß".getBytes(StandardCharsets.ISO_8859_1), Charset.defaultCharset());
            assertEquals(fallback, ResourceGroovyMethods.getText(new URL(base + "'latin1'"), timeouts));
        } finally {
            // stop(0) shuts the server down without waiting, and the finally block frees the port
            // even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    void eachFileAndEachFileRecursePerTypeAndFilter() throws Exception {
        tree();
        // eachFile visits only direct children, files and directories alike, so nothing under sub
        // appears.
        assertEquals(names("a.txt", "b.log", "sub"), collect(c -> ResourceGroovyMethods.eachFile(dir, c)));
        assertEquals(names("a.txt", "b.log"), collect(c -> ResourceGroovyMethods.eachFile(dir, FileType.FILES, c)));
        assertEquals(names("sub"), collect(c -> ResourceGroovyMethods.eachDir(dir, c)));
        assertEquals(names("a.txt"), collect(c -> ResourceGroovyMethods.eachFileMatch(dir, Pattern.compile(".*\\.txt"), c)));
        assertEquals(names("b.log"), collect(c -> ResourceGroovyMethods.eachFileMatch(dir, FileType.ANY, "b.log", c)));
        // The name sub matches, but sub is a directory and FILES excludes it, so both the type and
        // the name test must pass.
        assertEquals(names(), collect(c -> ResourceGroovyMethods.eachFileMatch(dir, FileType.FILES, "sub", c)));
        // A List filter matches names contained in it; a.txt is in the list, but eachDirMatch
        // considers only directories.
        assertEquals(names("sub"), collect(c -> ResourceGroovyMethods.eachDirMatch(dir, Arrays.asList("sub", "a.txt"), c)));

        List<String> all = new ArrayList<>();
        ResourceGroovyMethods.eachFileRecurse(dir, recorder(all));
        // The set checks the contents only; the raw list keeps the visit order for the next
        // assertion.
        assertEquals(names("a.txt", "b.log", "sub", "sub/c.txt", "sub/deep", "sub/deep/d.txt"), new TreeSet<>(all));
        // Each directory is reported before anything inside it.
        assertTrue(all.indexOf("sub") < all.indexOf("sub/deep") && all.indexOf("sub/deep") < all.indexOf("sub/deep/d.txt"));
        assertEquals(names("a.txt", "b.log", "sub/c.txt", "sub/deep/d.txt"),
                collect(c -> ResourceGroovyMethods.eachFileRecurse(dir, FileType.FILES, c)));
        assertEquals(names("sub", "sub/deep"), collect(c -> ResourceGroovyMethods.eachDirRecurse(dir, c)));

        // A missing directory raises FileNotFoundException, and a regular file given where a
        // directory is expected raises IllegalArgumentException.
        assertThrows(FileNotFoundException.class, () -> ResourceGroovyMethods.eachFile(new File(dir, "missing"), recorder(all)));
        assertThrows(IllegalArgumentException.class, () -> ResourceGroovyMethods.eachDir(new File(dir, "a.txt"), recorder(all)));
    }

    @Test
    void traverseHonoursItsOptions() throws Exception {
        tree();
        Map<String, Object> options = new HashMap<>();
        options.put("type", FileType.FILES);
        options.put("nameFilter", Pattern.compile(".*\\.txt"));
        // type FILES combined with a nameFilter Pattern keeps the .txt files at every depth.
        assertEquals(names("a.txt", "sub/c.txt", "sub/deep/d.txt"), collect(c -> ResourceGroovyMethods.traverse(dir, options, c)));
        // A String excludeNameFilter matching the directory name deep also stops d.txt beneath it
        // from being reported.
        options.put("excludeNameFilter", "deep");
        assertEquals(names("a.txt", "sub/c.txt"), collect(c -> ResourceGroovyMethods.traverse(dir, options, c)));
        options.clear();
        // maxDepth 0 limits the walk to direct children of dir, and the filter keeps directories
        // and non-empty files, so the empty b.log is dropped.
        options.put("maxDepth", 0);
        options.put("filter", new Closure<Object>(null) {
            public Object doCall(Object file) {
                return ((File) file).isDirectory() || ((File) file).length() > 0;
            }
        });
        assertEquals(names("a.txt", "sub"), collect(c -> ResourceGroovyMethods.traverse(dir, options, c)));

        List<String> events = new ArrayList<>();
        options.clear();
        options.put("type", FileType.DIRECTORIES);
        // visitRoot makes the closure see dir itself, recorded as the empty path, and preRoot and
        // postRoot let preDir and postDir fire for the root as well.
        options.put("visitRoot", true);
        options.put("preRoot", true);
        options.put("postRoot", true);
        options.put("preDir", prefixed(events, "pre "));
        options.put("postDir", prefixed(events, "post "));
        ResourceGroovyMethods.traverse(dir, options, prefixed(events, ""));
        // Each directory is visited first, then its preDir runs, then its subtree, and its postDir
        // runs only after the whole subtree is done.
        assertEquals(Arrays.asList("", "pre ", "sub", "pre sub", "sub/deep", "pre sub/deep", "post sub/deep", "post sub", "post "), events);

        options.clear();
        options.put("maxDepth", 0);
        // The comparator orders names in reverse, so the direct children come back as sub, b.log,
        // a.txt.
        options.put("sort", new Closure<Object>(null) {
            public Object doCall(Object a, Object b) {
                return ((File) b).getName().compareTo(((File) a).getName());
            }
        });
        List<String> sorted = new ArrayList<>();
        ResourceGroovyMethods.traverse(dir, options, recorder(sorted));
        assertEquals(Arrays.asList("sub", "b.log", "a.txt"), sorted);
        // An excludeFilter given as a File drops that exact entry, and the reverse sort still
        // holds for the rest.
        options.put("excludeFilter", new File(dir, "sub"));
        sorted.clear();
        ResourceGroovyMethods.traverse(dir, options, recorder(sorted));
        assertEquals(Arrays.asList("b.log", "a.txt"), sorted);

        List<String> stopped = new ArrayList<>();
        // Returning TERMINATE from the visitor ends the walk after the first file, whichever file
        // that is.
        ResourceGroovyMethods.traverse(dir, new Closure<Object>(null) {
            public Object doCall(Object file) {
                stopped.add(((File) file).getName());
                return FileVisitResult.TERMINATE;
            }
        });
        assertEquals(1, stopped.size());
    }

    @Test
    void eachLineCountsFromTheFirstLineAndCharsetsRoundTrip() throws Exception {
        File file = new File(dir, "lines.txt");
        String text = "grüße €\nzweite";
        // UTF-16LE writes no byte-order mark, so the file length equals the plain encoded length
        // checked next.
        ResourceGroovyMethods.write(file, text, "UTF-16LE");
        assertEquals(text, ResourceGroovyMethods.getText(file, "UTF-16LE"));
        assertEquals(text.getBytes(StandardCharsets.UTF_16LE).length, file.length());
        List<Object> numbered = new ArrayList<>();
        // The 10 is the number given to the first line, and a two-parameter closure receives the
        // line and its number, so the lines are numbered 10 and 11.
        ResourceGroovyMethods.eachLine(file, "UTF-16LE", 10, new Closure<Object>(null) {
            public Object doCall(Object line, Object number) {
                return numbered.add(number + ":" + line);
            }
        });
        assertEquals(Arrays.asList("10:grüße €", "11:zweite"), numbered);
        assertEquals(Arrays.asList("grüße €", "zweite"), ResourceGroovyMethods.readLines(file.toURI().toURL(), "UTF-16LE"));

        // The true flag on write puts a UTF-8 byte-order mark before ä, and the byte comparison
        // shows that the append with its flag set adds no second mark.
        ResourceGroovyMethods.write(file, "ä", "UTF-8", true);
        ResourceGroovyMethods.append(file, "ö", "UTF-8", true);
        assertArrayEquals("\uFEFFäö".getBytes(StandardCharsets.UTF_8), ResourceGroovyMethods.getBytes(file));
        // Reading with UTF-8 drops the leading mark and returns just äö.
        assertEquals("äö", ResourceGroovyMethods.getText(file, "UTF-8"));
        ResourceGroovyMethods.setText(file, "x", "UTF-16");
        // setText in UTF-16 starts the file with a byte-order mark, and getText returning exactly
        // xy shows that append put no second mark into the middle of the file.
        ResourceGroovyMethods.append(file, "y", "UTF-16");
        assertEquals("xy", ResourceGroovyMethods.getText(file, "UTF-16"));

        Object[] split = new Object[1];
        // xy holds no comma, so the closure receives a one-element list.
        ResourceGroovyMethods.splitEachLine(file, ",", "UTF-16", new Closure<Object>(null) {
            public Object doCall(Object parts) {
                return split[0] = parts;
            }
        });
        assertEquals(Arrays.asList("xy"), split[0]);
        // An unknown charset name fails with UnsupportedCharsetException; openHandles then checks,
        // where /proc exists, that none of the calls above left the file open.
        assertThrows(UnsupportedCharsetException.class, () -> ResourceGroovyMethods.eachLine(file, "x-none", recorder(new ArrayList<>())));
        assertEquals(0, openHandles(file));
    }

    @Test
    void filterLineAndWritableFilesWriteLazily() throws Exception {
        File file = new File(dir, "log.txt");
        ResourceGroovyMethods.write(file, "keep 1\ndrop\n");
        // filterLine and the Writable from asType read the file only when writeTo runs, so the
        // line appended afterwards still shows up.
        Writable kept = ResourceGroovyMethods.filterLine(file, new Closure<Object>(null) {
            public Object doCall(Object line) {
                return line.toString().startsWith("keep");
            }
        });
        Writable whole = (Writable) ResourceGroovyMethods.asType(file, Writable.class);
        ResourceGroovyMethods.append(file, "keep 2\n");
        StringWriter out = new StringWriter();
        kept.writeTo(out);
        String nl = System.lineSeparator();
        // filterLine writes each kept line followed by the platform line separator, while the
        // whole-file Writable copies the text with its original \n endings.
        assertEquals("keep 1" + nl + "keep 2" + nl, out.toString());
        out = new StringWriter();
        whole.writeTo(out);
        assertEquals("keep 1\ndrop\nkeep 2\n", out.toString());
        // The Writable returned by asType compares equal to the original File.
        assertEquals(file, whole);
        // asBoolean is true for an existing file and false for a missing one, asType to boolean
        // agrees, and asType to String gives the path.
        assertTrue(ResourceGroovyMethods.asBoolean(file));
        assertFalse(ResourceGroovyMethods.asBoolean(new File(dir, "none")));
        assertEquals(false, ResourceGroovyMethods.asType(new File(dir, "none"), boolean.class));
        assertEquals(file.getPath(), ResourceGroovyMethods.asType(file, String.class));
    }

    @Test
    void relativePathDeleteDirAndNames() throws Exception {
        tree();
        File sub = new File(dir, "sub");
        File sibling = new File(dir, "other");
        // relativePath climbs out of the sibling with .., normalises deep/../deep in the target,
        // and returns an empty string for identical paths.
        assertEquals("../sub/c.txt", ResourceGroovyMethods.relativePath(sibling, new File(sub, "c.txt")));
        assertEquals("deep/d.txt", ResourceGroovyMethods.relativePath(sub, new File(sub, "deep/../deep/d.txt")));
        assertEquals("", ResourceGroovyMethods.relativePath(sub, sub));

        // Only the last extension is split off, so archive.tar.gz gives archive.tar and gz, and a
        // name without a dot has an empty extension.
        assertEquals("archive.tar", ResourceGroovyMethods.getBaseName(new File("archive.tar.gz")));
        assertEquals("gz", ResourceGroovyMethods.getExtension(new File("archive.tar.gz")));
        assertEquals("", ResourceGroovyMethods.getExtension(sub));
        // The 3 bytes of a.txt plus the 4 of sub/c.txt, counted across subdirectories, give 7.
        assertEquals(7, ResourceGroovyMethods.directorySize(dir));

        // deleteDir returns false for a regular file, deletes sub with its contents, and returns
        // true for a missing path; a.txt outside sub survives.
        assertFalse(ResourceGroovyMethods.deleteDir(new File(dir, "a.txt")));
        assertTrue(ResourceGroovyMethods.deleteDir(sub));
        assertFalse(sub.exists());
        assertTrue(ResourceGroovyMethods.deleteDir(new File(dir, "missing")));
        assertTrue(new File(dir, "a.txt").exists());
    }

    /** dir: a.txt (3 bytes), b.log (empty), sub/c.txt (4 bytes), sub/deep/d.txt (empty). */
    private void tree() throws IOException {
        File deep = new File(dir, "sub/deep/d.txt");
        // The parent directories sub and sub/deep must exist before any write; the 3 bytes of
        // a.txt and the 4 of c.txt add up to the 7 that directorySize reports.
        ResourceGroovyMethods.createParentDirectories(deep);
        ResourceGroovyMethods.write(new File(dir, "a.txt"), "abc");
        ResourceGroovyMethods.write(new File(dir, "b.log"), "");
        ResourceGroovyMethods.write(new File(dir, "sub/c.txt"), "cccc");
        ResourceGroovyMethods.write(deep, "");
    }

    /**
     * Runs a walk with a recording closure and returns a sorted set of the paths, so neither visit
     * order nor duplicates affect equality.
     */
    private TreeSet<String> collect(Walk walk) throws Exception {
        List<String> seen = new ArrayList<>();
        walk.run(recorder(seen));
        return new TreeSet<>(seen);
    }

    private Closure<Object> recorder(List<String> seen) {
        return prefixed(seen, "");
    }

    private Closure<Object> prefixed(List<String> seen, String prefix) {
        return new Closure<Object>(null) {
            public Object doCall(Object file) {
                // The path is relative to dir, so dir itself is stored as prefix plus the empty
                // string.
                seen.add(prefix + ResourceGroovyMethods.relativePath(dir, (File) file));
                return null;
            }
        };
    }

    /** How many of this process's open file handles point at the file (0 where /proc is missing). */
    private static long openHandles(File file) throws IOException {
        Path fds = Paths.get("/proc/self/fd");
        if (!Files.isDirectory(fds)) {
            return 0;
        }
        // toRealPath resolves symbolic links, so the path can be compared with what each
        // descriptor link points to; the file must exist.
        Path target = file.toPath().toRealPath();
        try (Stream<Path> links = Files.list(fds)) {
            return links.filter(link -> {
                try {
                    return Files.readSymbolicLink(link).equals(target);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }

    private static TreeSet<String> names(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    private interface Walk {
        void run(Closure<Object> closure) throws Exception;
    }
}
