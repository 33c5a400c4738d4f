/*
 * Runs real shell commands through the process extension methods, some through generated
 * meta-method classes, and checks output, exit codes, timeouts, environment, working directory and
 * piping. The commands assume a Unix-like system with sh, echo, sleep, cat, tr, sort, printf and
 * head available. The class-wide timeout runs each test on its own thread, so a test stuck reading
 * a stream still ends.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedWriter;
import java.io.File;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import groovy.lang.Closure;
import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// A separate thread, so that the timeout also ends a test blocked reading a process's output.
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ProcessGroovyMethodsTest {

    /**
     * Shared empty argument array for meta-methods that take no parameters.
     */
    private static final Object[] NO_ARGS = new Object[0];

    @Test
    void executeAndGetTextThroughMetaMethods() throws Exception {
        Object process = new DgmClosure1603("execute", new CachedClass(String.class), Process.class, new Class[0])
                .doMethodInvoke("echo  hello   world", NO_ARGS);
        Object text = new DgmClosure1617("getText", new CachedClass(Process.class), String.class, new Class[0])
                .doMethodInvoke(process, NO_ARGS);
        assertEquals("hello world\n", text);
        assertTrue(((Process) process).waitFor(5, TimeUnit.SECONDS));
    }

    @Test
    void waitForOrKillStopsAProcessThatOutlivesItsTime() throws Exception {
        Process sleeper = ProcessGroovyMethods.execute("sleep 30");
        long start = System.nanoTime();
        new DgmClosure1628("waitForOrKill", new CachedClass(Process.class), void.class, new Class[] {long.class})
                .doMethodInvoke(sleeper, new Object[] {200});
        assertTrue(sleeper.waitFor(5, TimeUnit.SECONDS));
        // Ending well before 5 seconds shows the 30-second sleep was cut short, and the killed
        // process exits non-zero.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
        assertTrue(sleeper.exitValue() != 0);

        Process quick = ProcessGroovyMethods.execute("true");
        // A process that ends within the time limit is left alone and exits 0.
        ProcessGroovyMethods.waitForOrKill(quick, 5000);
        assertFalse(quick.isAlive());
        assertEquals(0, quick.exitValue());

        Process late = ProcessGroovyMethods.execute("sleep 30");
        assertThrows(TimeoutException.class, () -> ProcessGroovyMethods.waitForResult(late, 200, TimeUnit.MILLISECONDS));
        // The timed-out process also ends within 5 seconds instead of sleeping for 30.
        assertTrue(late.waitFor(5, TimeUnit.SECONDS));
    }

    @Test
    void exitValueOutputAndErrorOfAFailingProcess() throws Exception {
        // The list form passes each element as one argument, so the whole script reaches sh -c
        // unsplit.
        Process failing = ProcessGroovyMethods.execute(Arrays.asList("sh", "-c", "echo out; echo err >&2; exit 3"));
        ProcessResult result = (ProcessResult) new DgmClosure1633("waitForResult", new CachedClass(Process.class),
                ProcessResult.class, new Class[0]).doMethodInvoke(failing, NO_ARGS);
        assertEquals(3, result.getExitValue());
        assertEquals("out\n", result.getOut());
        assertEquals("err\n", result.getErr());

        // Canonical form is used for the comparison with pwd's output.
        File dir = new File(System.getProperty("java.io.tmpdir")).getCanonicalFile();
        // GREETING=hi becomes the child's environment and dir its working directory.
        Process withEnv = ProcessGroovyMethods.execute(new String[] {"/bin/sh", "-c", "echo $GREETING; pwd"},
                List.of("GREETING=hi"), dir);
        ProcessResult envResult = ProcessGroovyMethods.waitForResult(withEnv, 10, TimeUnit.SECONDS);
        assertEquals(0, envResult.getExitValue());
        assertEquals("hi\n" + dir.getPath() + "\n", envResult.getOut());

        // A buffered sink holds the whole output once the wait returns.
        StringWriter text = new StringWriter();
        StringBuilder error = new StringBuilder();
        Process printer = ProcessGroovyMethods.execute(new String[] {"sh", "-c", "printf out; printf err >&2"});
        ProcessGroovyMethods.waitForProcessOutput(printer, new BufferedWriter(text), error);
        // printf adds no newline, so the writer holds exactly "out" and the builder exactly "err".
        assertEquals("out|err", text + "|" + error);
    }

    @Test
    void pipelineOfTwoProcessesFedThroughAWriter() throws Exception {
        Object processes = new DgmClosure1624("pipeline", new CachedClass(List.class), List.class, new Class[0])
                .doMethodInvoke(Arrays.asList("cat", new String[] {"tr", "a-z", "A-Z"}), NO_ARGS);
        List<?> pipeline = (List<?>) processes;
        assertEquals(2, pipeline.size());
        // cat ends only when its input ends, so the text must be written and the input closed
        // before the second process's output can be read.
        ProcessGroovyMethods.withWriter((Process) pipeline.get(0), new Closure<Object>(null) {
            public Object doCall(Object writer) throws Exception {
                ((Writer) writer).write("piped text");
                return null;
            }
        });
        assertEquals("PIPED TEXT", ProcessGroovyMethods.getText((Process) pipeline.get(1)));
        assertTrue(((Process) pipeline.get(0)).waitFor(5, TimeUnit.SECONDS));

        // or links the left process's output to the right one's input and returns the right one.
        // In Java source this printf string passes the characters backslash-n, which printf turns
        // into newlines.
        Process sorted = ProcessGroovyMethods.or(ProcessGroovyMethods.execute("printf b\\na\\n"),
                ProcessGroovyMethods.execute("sort"));
        assertEquals("a\nb\n", ProcessGroovyMethods.waitForResult(sorted).getOut());

        // The right process gets the left one's output as it comes, not only when the left one ends.
        Process talker = ProcessGroovyMethods.execute(new String[] {"sh", "-c", "echo first; exec sleep 30"});
        try {
            // head exits after one line while talker is still sleeping, which the finally block
            // then kills.
            Process head = ProcessGroovyMethods.pipeTo(talker, ProcessGroovyMethods.execute("head -n 1"));
            assertTrue(head.waitFor(5, TimeUnit.SECONDS));
            assertEquals("first\n", ProcessGroovyMethods.getText(head));
        } finally {
            talker.destroyForcibly();
            assertTrue(talker.waitFor(5, TimeUnit.SECONDS));
        }
    }
}
