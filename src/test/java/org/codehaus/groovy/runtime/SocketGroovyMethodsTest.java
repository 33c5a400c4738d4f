/*
 * Tests the ServerSocket and Socket extension methods in SocketGroovyMethods over loopback
 * connections. Each test runs under a 20-second assertTimeoutPreemptively and sets 10-second read
 * timeouts on client sockets, so a lost reply fails the test instead of hanging it. The server
 * side runs in accept closures while the test thread acts as the client, and a BlockingQueue
 * carries values from the server side back for assertions. accept without the flag and
 * accept(true, …) must serve the connection elsewhere, or the client calls would deadlock, whereas
 * accept(false, …) runs its closure on the calling thread.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Closure;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.codehaus.groovy.reflection.CachedClass;
import org.junit.jupiter.api.Test;

class SocketGroovyMethodsTest {
    /**
     * Upper bound for each whole test body; past it, assertTimeoutPreemptively abandons the body's
     * thread and fails.
     */
    private static final Duration LIMIT = Duration.ofSeconds(20);

    @Test
    void servesALineOverLoopbackThroughMetaMethods() {
        assertTimeoutPreemptively(LIMIT, () -> {
            // Port 0 picks a free port, and the client connects before accept runs, so the
            // connection waits in the backlog of 1.
            try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                 Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
                client.setSoTimeout(10_000);
                // withStreams hands the socket's input and output streams to a two-parameter
                // closure; the echo reads one line and writes it back upper-cased with a newline,
                // so the client's readLine can complete.
                Closure<Object> echo = new Closure<Object>(null) {
                    public Object doCall(Object socket) throws Exception {
                        return SocketGroovyMethods.withStreams((Socket) socket, new Closure<Object>(null) {
                            public Object doCall(Object in, Object out) throws Exception {
                                String line = IOGroovyMethods.newReader((InputStream) in).readLine();
                                return IOGroovyMethods.leftShift((OutputStream) out, line.toUpperCase() + "\n");
                            }
                        });
                    }
                };
                // accept with true returns the accepted Socket while the echo closure keeps
                // serving it, which lets this thread go on to write and read.
                Object accepted = new DgmClosure1776("accept", new CachedClass(ServerSocket.class), Socket.class,
                        new Class[] {boolean.class, Closure.class}).doMethodInvoke(server, new Object[] {true, echo});
                assertTrue(accepted instanceof Socket);
                // leftShift writes the text to the socket and returns a Writer; the newline lets
                // the server's readLine return.
                Object writer = new DgmClosure1778("leftShift", new CachedClass(Socket.class), Writer.class,
                        new Class[] {Object.class}).doMethodInvoke(client, new Object[] {"hello\n"});
                assertTrue(writer instanceof Writer);
                assertEquals("HELLO", IOGroovyMethods.newReader(client.getInputStream()).readLine());
            }
        });
    }

    @Test
    void objectStreamsBytesAndClosingOnFailure() {
        assertTimeoutPreemptively(LIMIT, () -> {
            // A backlog of 2 leaves room for both client connections made in this test.
            try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
                BlockingQueue<Object> received = new ArrayBlockingQueue<>(4);
                Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
                client.setSoTimeout(10_000);
                // The server reads one object, queues it and replies with a two-element list
                // holding it and back.
                SocketGroovyMethods.accept(server, new Closure<Object>(null) {
                    public Object doCall(Object socket) throws Exception {
                        return SocketGroovyMethods.withObjectStreams((Socket) socket, new Closure<Object>(null) {
                            public Object doCall(Object in, Object out) throws Exception {
                                Object value = ((ObjectInputStream) in).readObject();
                                received.add(value);
                                ((ObjectOutputStream) out).writeObject(Arrays.asList(value, "back"));
                                return null;
                            }
                        });
                    }
                });
                // The client flushes before reading, because the server blocks in readObject until
                // the object arrives.
                Object reply = SocketGroovyMethods.withObjectStreams(client, new Closure<Object>(null) {
                    public Object doCall(Object in, Object out) throws Exception {
                        ((ObjectOutputStream) out).writeObject("ping");
                        ((ObjectOutputStream) out).flush();
                        return ((ObjectInputStream) in).readObject();
                    }
                });
                assertEquals(Arrays.asList("ping", "back"), reply);
                assertEquals("ping", received.poll(10, TimeUnit.SECONDS));
                // withObjectStreams closes the client socket once its closure returns.
                assertTrue(client.isClosed());

                Socket second = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
                second.setSoTimeout(10_000);
                OutputStream out = second.getOutputStream();
                // leftShift with a byte array writes to the socket's output stream and returns
                // that same stream.
                assertSame(out, SocketGroovyMethods.leftShift(second, new byte[] {9, 8}));
                Socket[] served = new Socket[1];
                // With false the closure runs on this thread, so its IllegalStateException reaches
                // assertThrows; it first reads the two bytes and queues the count 2.
                assertThrows(IllegalStateException.class, () -> SocketGroovyMethods.accept(server, false, new Closure<Object>(null) {
                    public Object doCall(Object socket) throws Exception {
                        served[0] = (Socket) socket;
                        received.add(((Socket) socket).getInputStream().readNBytes(2).length);
                        throw new IllegalStateException("fail");
                    }
                }));
                assertEquals(2, received.poll(10, TimeUnit.SECONDS));
                // The accepted socket is closed although the closure failed, so the client then
                // reads end of stream, -1.
                assertTrue(served[0].isClosed());
                assertEquals(-1, second.getInputStream().read());
                second.close();
            }
        });
    }
}
