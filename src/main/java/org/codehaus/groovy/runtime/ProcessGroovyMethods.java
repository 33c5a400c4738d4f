package org.codehaus.groovy.runtime;

import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import groovy.lang.Closure;
import groovy.lang.Writable;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Extension methods that start child processes of this machine and talk to them through their streams.
 */
public class ProcessGroovyMethods {

    private ProcessGroovyMethods() {
    }

    /**
     * Closes the process's standard input, output and error streams, ignoring failures.
     */
    public static void closeStreams(Process self) {
        closeQuietly(self.getOutputStream());
        closeQuietly(self.getInputStream());
        closeQuietly(self.getErrorStream());
    }

    /**
     * Starts a thread that copies the process's standard error to the sink as text.
     */
    public static Thread consumeProcessErrorStream(Process self, Appendable error) {
        return consumeProcessErrorStream(self, error, Charset.defaultCharset());
    }

    public static Thread consumeProcessErrorStream(Process self, Appendable error, Charset charset) {
        return startCopy(self.getErrorStream(), error, charset);
    }

    /**
     * Starts a thread that copies the process's standard error to the stream.
     */
    public static Thread consumeProcessErrorStream(Process self, OutputStream error) {
        return startCopy(self.getErrorStream(), error);
    }

    /**
     * Reads and drops the process's standard output and standard error, in two threads, so that it does not block.
     */
    public static void consumeProcessOutput(Process self) {
        consumeProcessOutput(self, (OutputStream) null, (OutputStream) null);
    }

    /**
     * Copies standard output and standard error, in two threads, to the sinks (null: dropped).
     */
    public static void consumeProcessOutput(Process self, Appendable output, Appendable error) {
        consumeProcessOutput(self, output, error, Charset.defaultCharset());
    }

    public static void consumeProcessOutput(Process self, Appendable output, Appendable error, Charset charset) {
        consumeProcessOutputStream(self, output, charset);
        consumeProcessErrorStream(self, error, charset);
    }

    public static void consumeProcessOutput(Process self, OutputStream output, OutputStream error) {
        consumeProcessOutputStream(self, output);
        consumeProcessErrorStream(self, error);
    }

    /**
     * Starts a thread that copies the process's standard output to the sink as text.
     */
    public static Thread consumeProcessOutputStream(Process self, Appendable output) {
        return consumeProcessOutputStream(self, output, Charset.defaultCharset());
    }

    public static Thread consumeProcessOutputStream(Process self, Appendable output, Charset charset) {
        return startCopy(self.getInputStream(), output, charset);
    }

    /**
     * Starts a thread that copies the process's standard output to the stream.
     */
    public static Thread consumeProcessOutputStream(Process self, OutputStream output) {
        return startCopy(self.getInputStream(), output);
    }

    /**
     * Runs the command, split on whitespace, as a child process.
     */
    public static Process execute(String self) throws IOException {
        return toProcessBuilder(self).start();
    }

    /**
     * Runs the command with the environment ({@code NAME=value} entries; null inherits this one) in the folder
     * (null: the current one).
     */
    public static Process execute(String self, String[] envp, File dir) throws IOException {
        return start(toProcessBuilder(self), envp == null ? null : Arrays.asList(envp), dir);
    }

    public static Process execute(String self, List envp, File dir) throws IOException {
        return start(toProcessBuilder(self), envp, dir);
    }

    /**
     * Runs the command with the environment of the map's names and values (null inherits this one).
     */
    public static Process execute(String self, Map env) throws IOException {
        return start(toProcessBuilder(self), env);
    }

    public static Process execute(String[] self) throws IOException {
        return toProcessBuilder(self).start();
    }

    public static Process execute(String[] self, String[] envp, File dir) throws IOException {
        return start(toProcessBuilder(self), envp == null ? null : Arrays.asList(envp), dir);
    }

    public static Process execute(String[] self, List envp, File dir) throws IOException {
        return start(toProcessBuilder(self), envp, dir);
    }

    public static Process execute(String[] self, Map env) throws IOException {
        return start(toProcessBuilder(self), env);
    }

    /**
     * Runs the command whose words are the list's elements as text.
     */
    public static Process execute(List self) throws IOException {
        return toProcessBuilder(self).start();
    }

    public static Process execute(List self, String[] envp, File dir) throws IOException {
        return start(toProcessBuilder(self), envp == null ? null : Arrays.asList(envp), dir);
    }

    public static Process execute(List self, List envp, File dir) throws IOException {
        return start(toProcessBuilder(self), envp, dir);
    }

    public static Process execute(List self, Map env) throws IOException {
        return start(toProcessBuilder(self), env);
    }

    /**
     * The process's standard error, to read from.
     */
    public static InputStream getErr(Process self) {
        return self.getErrorStream();
    }

    /**
     * The process's standard output, to read from.
     */
    public static InputStream getIn(Process self) {
        return self.getInputStream();
    }

    /**
     * The process's standard input, to write to.
     */
    public static OutputStream getOut(Process self) {
        return self.getOutputStream();
    }

    /**
     * Reads the whole standard output of the process as text (standard error is read and dropped), then closes its
     * streams.
     */
    public static String getText(Process self) throws IOException {
        return getText(self, Charset.defaultCharset());
    }

    public static String getText(Process self, Charset charset) throws IOException {
        Thread error = consumeProcessErrorStream(self, (OutputStream) null);
        try {
            return readText(self.getInputStream(), charset);
        } finally {
            joinQuietly(error);
            closeStreams(self);
        }
    }

    /**
     * Writes the bytes to the process's standard input.
     */
    public static OutputStream leftShift(Process self, byte[] value) throws IOException {
        OutputStream out = self.getOutputStream();
        out.write(value);
        out.flush();
        return out;
    }

    /**
     * Writes the value as text to the process's standard input and returns a writer on it.
     */
    public static Writer leftShift(Process self, Object value) throws IOException {
        Writer writer = new OutputStreamWriter(self.getOutputStream(), Charset.defaultCharset());
        if (value instanceof Writable) {
            ((Writable) value).writeTo(writer);
        } else {
            writer.write(DefaultTypeTransformation.toString(value));
        }
        writer.flush();
        return writer;
    }

    /**
     * Calls the closure (with the process, when it takes a parameter) once the process has ended.
     */
    public static Process onExit(Process self, Closure closure) {
        self.onExit().thenAccept(ended -> {
            if (closure.getMaximumNumberOfParameters() == 0) {
                closure.call();
            } else {
                closure.call(ended);
            }
        });
        return self;
    }

    /**
     * The same as {@link #pipeTo(Process, Process)}.
     */
    public static Process or(Process left, Process right) {
        return pipeTo(left, right);
    }

    /**
     * Feeds the left process's standard output into the right one's standard input as it comes, in a thread that
     * closes that input when the output ends; returns the right process.
     */
    public static Process pipeTo(Process left, Process right) {
        InputStream from = left.getInputStream();
        OutputStream to = right.getOutputStream();
        Thread copy = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                for (int n = from.read(buffer); n >= 0; n = from.read(buffer)) {
                    to.write(buffer, 0, n);
                    to.flush();
                }
            } catch (IOException ignored) {
                // The right process stopped reading; nothing more can be passed on.
            } finally {
                closeQuietly(to);
            }
        }, "process pipe");
        copy.setDaemon(true);
        copy.start();
        return right;
    }

    /**
     * Starts each element that is not a running process (a ProcessBuilder, or a command as a String, String[] or
     * List) and joins each one's standard output to the next one's standard input; returns the processes.
     */
    public static List<Process> pipeline(List commands) throws IOException {
        List<Process> processes = new ArrayList<>();
        for (Object command : commands) {
            Process process = toProcess(command);
            if (!processes.isEmpty()) {
                pipeTo(processes.get(processes.size() - 1), process);
            }
            processes.add(process);
        }
        return processes;
    }

    /**
     * A builder for the command, split on whitespace.
     */
    public static ProcessBuilder toProcessBuilder(String self) {
        StringTokenizer words = new StringTokenizer(self);
        List<String> command = new ArrayList<>();
        while (words.hasMoreTokens()) {
            command.add(words.nextToken());
        }
        return new ProcessBuilder(command);
    }

    public static ProcessBuilder toProcessBuilder(String[] self) {
        return new ProcessBuilder(self);
    }

    /**
     * A builder for the command whose words are the list's elements as text.
     */
    public static ProcessBuilder toProcessBuilder(List self) {
        List<String> command = new ArrayList<>();
        for (Object word : self) {
            command.add(DefaultTypeTransformation.toString(word));
        }
        return new ProcessBuilder(command);
    }

    /**
     * Waits up to the given milliseconds for the process to end, and kills it if it has not.
     */
    public static void waitForOrKill(Process self, long numberOfMillis) {
        try {
            if (self.waitFor(numberOfMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        self.destroy();
    }

    /**
     * Reads and drops the process's output and error, and waits for it to end.
     */
    public static void waitForProcessOutput(Process self) {
        waitForProcessOutput(self, (OutputStream) null, (OutputStream) null);
    }

    /**
     * Copies the process's output and error to the sinks (null: dropped) and waits for it to end and for the copies
     * to finish; an interrupt ends the wait with the thread's interrupt flag set.
     */
    public static void waitForProcessOutput(Process self, Appendable output, Appendable error) {
        waitForProcessOutput(self, output, error, Charset.defaultCharset());
    }

    public static void waitForProcessOutput(Process self, Appendable output, Appendable error, Charset charset) {
        Thread out = consumeProcessOutputStream(self, output, charset);
        Thread err = consumeProcessErrorStream(self, error, charset);
        finishQuietly(self, out, err);
    }

    public static void waitForProcessOutput(Process self, OutputStream output, OutputStream error) {
        Thread out = consumeProcessOutputStream(self, output);
        Thread err = consumeProcessErrorStream(self, error);
        finishQuietly(self, out, err);
    }

    /**
     * Waits for the process to end and gives its exit value with the text of its output and error.
     */
    public static ProcessResult waitForResult(Process self) throws InterruptedException {
        return waitForResult(self, Charset.defaultCharset());
    }

    public static ProcessResult waitForResult(Process self, Charset charset) throws InterruptedException {
        StringBuilder out = new StringBuilder();
        StringBuilder err = new StringBuilder();
        Thread outCopy = consumeProcessOutputStream(self, out, charset);
        Thread errCopy = consumeProcessErrorStream(self, err, charset);
        finish(self, outCopy, errCopy);
        return new ProcessResult(self.exitValue(), out.toString(), err.toString());
    }

    /**
     * Waits at most the given time; a process still running then is killed and a TimeoutException thrown.
     */
    public static ProcessResult waitForResult(Process self, long timeout, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        return waitForResult(self, timeout, unit, Charset.defaultCharset());
    }

    public static ProcessResult waitForResult(Process self, long timeout, TimeUnit unit, Charset charset)
            throws InterruptedException, TimeoutException {
        StringBuilder out = new StringBuilder();
        StringBuilder err = new StringBuilder();
        Thread outCopy = consumeProcessOutputStream(self, out, charset);
        Thread errCopy = consumeProcessErrorStream(self, err, charset);
        if (!self.waitFor(timeout, unit)) {
            self.destroyForcibly();
            closeStreams(self);
            throw new TimeoutException("The process did not end within " + timeout + " " + unit);
        }
        finish(self, outCopy, errCopy);
        return new ProcessResult(self.exitValue(), out.toString(), err.toString());
    }

    /**
     * Calls the closure with the process's standard input, in a new thread, and closes that stream afterwards.
     */
    public static void withOutputStream(Process self, Closure closure) {
        OutputStream out = self.getOutputStream();
        startFeeding(out, () -> closure.call(out));
    }

    /**
     * Calls the closure with a writer on the process's standard input, in a new thread, and closes it afterwards.
     */
    public static void withWriter(Process self, Closure closure) {
        withWriter(self, Charset.defaultCharset(), closure);
    }

    public static void withWriter(Process self, Charset charset, Closure closure) {
        Writer writer = new OutputStreamWriter(self.getOutputStream(), charset);
        startFeeding(writer, () -> closure.call(writer));
    }

    private static void closeQuietly(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
            // Already closed or broken: nothing to release.
        }
    }

    // Waits for the process, then for the copying threads to drain what it left, then closes its streams.
    private static void finish(Process self, Thread out, Thread err) throws InterruptedException {
        self.waitFor();
        out.join();
        err.join();
        closeStreams(self);
    }

    private static void finishQuietly(Process self, Thread out, Thread err) {
        try {
            finish(self, out, err);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void joinQuietly(Thread thread) {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String readText(InputStream in, Charset charset) throws IOException {
        StringBuilder text = new StringBuilder();
        Reader reader = new InputStreamReader(in, charset);
        char[] buffer = new char[8192];
        for (int n = reader.read(buffer); n >= 0; n = reader.read(buffer)) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }

    private static Process start(ProcessBuilder builder, List envp, File dir) throws IOException {
        if (envp != null) {
            builder.environment().clear();
            for (Object entry : envp) {
                String text = DefaultTypeTransformation.toString(entry);
                int equals = text.indexOf('=');
                if (equals < 0) {
                    builder.environment().put(text, "");
                } else {
                    builder.environment().put(text.substring(0, equals), text.substring(equals + 1));
                }
            }
        }
        if (dir != null) {
            builder.directory(dir);
        }
        return builder.start();
    }

    private static Process start(ProcessBuilder builder, Map env) throws IOException {
        if (env != null) {
            builder.environment().clear();
            for (Object entry : env.entrySet()) {
                Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
                builder.environment().put(DefaultTypeTransformation.toString(pair.getKey()),
                        DefaultTypeTransformation.toString(pair.getValue()));
            }
        }
        return builder.start();
    }

    // Copies the stream to the sink (null: read and dropped) in a daemon thread, flushing as it goes.
    private static Thread startCopy(InputStream in, OutputStream sink) {
        Thread copy = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    if (sink != null) {
                        sink.write(buffer, 0, n);
                        sink.flush();
                    }
                }
            } catch (IOException ignored) {
                // The process's stream was closed: the copy ends.
            }
        }, "process output copy");
        copy.setDaemon(true);
        copy.start();
        return copy;
    }

    // Copies the stream as text to the sink (null: read and dropped) in a daemon thread, flushing as it goes.
    private static Thread startCopy(InputStream in, Appendable sink, Charset charset) {
        Thread copy = new Thread(() -> {
            Reader reader = new InputStreamReader(in, charset);
            char[] buffer = new char[8192];
            try {
                for (int n = reader.read(buffer); n >= 0; n = reader.read(buffer)) {
                    if (sink != null) {
                        sink.append(new String(buffer, 0, n));
                    }
                    if (sink instanceof Flushable) {
                        ((Flushable) sink).flush();
                    }
                }
            } catch (IOException ignored) {
                // The process's stream was closed: the copy ends.
            }
        }, "process output copy");
        copy.setDaemon(true);
        copy.start();
        return copy;
    }

    // Runs the writing job in a thread so that the caller can read the process's output meanwhile.
    private static void startFeeding(AutoCloseable stream, Runnable job) {
        Thread feed = new Thread(() -> {
            try {
                job.run();
            } finally {
                closeQuietly(stream);
            }
        }, "process input feed");
        feed.setDaemon(true);
        feed.start();
    }

    private static Process toProcess(Object command) throws IOException {
        if (command instanceof Process) {
            return (Process) command;
        }
        if (command instanceof ProcessBuilder) {
            return ((ProcessBuilder) command).start();
        }
        if (command instanceof String[]) {
            return execute((String[]) command);
        }
        if (command instanceof List) {
            return execute((List) command);
        }
        return execute(DefaultTypeTransformation.toString(command));
    }
}
