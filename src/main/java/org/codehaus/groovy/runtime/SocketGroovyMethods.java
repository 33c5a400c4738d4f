package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Extension methods on sockets and server sockets.
 */
public class SocketGroovyMethods {

    /** Accepts one connection and hands it to the closure on a new thread; see accept(ServerSocket, boolean, Closure). */
    public static Socket accept(ServerSocket self, Closure closure) throws IOException {
        return accept(self, true, closure);
    }

    /**
     * Accepts one connection and calls the closure with its socket, on a new thread or on this one;
     * the socket is closed when the closure ends. Returns the accepted socket.
     */
    public static Socket accept(ServerSocket self, boolean runInANewThread, Closure closure) throws IOException {
        Socket socket = self.accept();
        if (runInANewThread) {
            new Thread(() -> {
                try {
                    callAndClose(socket, closure);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
        } else {
            callAndClose(socket, closure);
        }
        return socket;
    }

    /** Writes the value as text to the socket's stream; returns the writer used, flushed. */
    public static Writer leftShift(Socket self, Object value) throws IOException {
        return IOGroovyMethods.leftShift(self.getOutputStream(), value);
    }

    public static OutputStream leftShift(Socket self, byte[] value) throws IOException {
        return IOGroovyMethods.leftShift(self.getOutputStream(), value);
    }

    /**
     * Calls the closure with an ObjectInputStream and an ObjectOutputStream on the socket, closes
     * them and the socket, also when the closure throws, and returns the closure's result.
     */
    public static Object withObjectStreams(Socket self, Closure closure) throws IOException {
        try (Socket socket = self) {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            try (in; out) {
                Object result = closure.call(in, out);
                out.flush();
                return result;
            }
        }
    }

    /**
     * Calls the closure with the socket's input and output streams, closes them and the socket,
     * also when the closure throws, and returns the closure's result.
     */
    public static Object withStreams(Socket self, Closure closure) throws IOException {
        try (Socket socket = self) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            try (in; out) {
                Object result = closure.call(in, out);
                out.flush();
                return result;
            }
        }
    }

    private static void callAndClose(Socket socket, Closure closure) throws IOException {
        try (Socket s = socket) {
            closure.call(s);
        }
    }
}
