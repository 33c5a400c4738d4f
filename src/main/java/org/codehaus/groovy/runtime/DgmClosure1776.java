/*
 * Adapts the three-parameter SocketGroovyMethods.accept(ServerSocket, boolean, Closure) to a meta
 * method on a ServerSocket. The boolean comes first in the argument array and is unboxed with
 * DefaultTypeTransformation, the Closure comes second, and the resulting Socket is returned as an
 * Object.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.ServerSocket;
import java.net.Socket;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1776 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
          // The extra boolean parameter in createMethodType is what selects this overload over the
          // two-parameter accept.
          TARGET = MethodHandles.lookup().findStatic(SocketGroovyMethods.class,"accept",createMethodType());
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
    }
    public DgmClosure1776(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    public Object invoke(Object object, Object[] arguments) {
        try {
          return SocketGroovyMethods.accept((ServerSocket)object, DefaultTypeTransformation.booleanUnbox(arguments[0]), (Closure)arguments[1]);
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
    }
    @Override 
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            Object[] arguments = coerceArgumentsToClasses(args);
            // Applies the same conversions as invoke, but to the coerced array: booleanUnbox on
            // entry 0 and a Closure cast on entry 1.
            return SocketGroovyMethods.accept((ServerSocket)object, DefaultTypeTransformation.booleanUnbox(arguments[0]), (Closure)arguments[1]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    /**
     * The generic T lets checked exceptions leave without being declared. The cast is erased, so
     * the same Throwable object is thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        final Class[] parameters = new Class[] {ServerSocket.class,boolean.class,Closure.class};
        return MethodType.methodType(Socket.class, parameters);
    }
    
}
