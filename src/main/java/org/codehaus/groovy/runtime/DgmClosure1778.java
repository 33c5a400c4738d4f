/*
 * Wraps the Socket leftShift overload that takes any Object as a meta-method. It offers a direct
 * call, a call after argument coercion, and a MethodHandle that is looked up once at class
 * initialisation. Thrown exceptions pass through unwrapped.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated Meta method for the static extension method {@link org.codehaus.groovy.runtime.SocketGroovyMethods#leftShift(java.net.Socket, java.lang.Object)}
 *
 */
public class DgmClosure1778 extends GeneratedMetaMethod {

    /**
     * Holds the handle that getTargetMethodHandle gives out; it is the same instance for every
     * object of this class.
     */
    private static final MethodHandle TARGET;
    static {
        try {
        	TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.SocketGroovyMethods.class, "leftShift", createMethodType());
        } catch (Throwable e) {
            // Any lookup failure makes class initialisation fail.
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1778(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
	    try {
            return org.codehaus.groovy.runtime.SocketGroovyMethods.leftShift((java.net.Socket) object, (java.lang.Object) args[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args){
	    try {
            Object[] coercedArgs = coerceArgumentsToClasses(args);
            // The cast to Object cannot fail, so only the Socket cast on the receiver can raise
            // ClassCastException here.
            return org.codehaus.groovy.runtime.SocketGroovyMethods.leftShift((java.net.Socket) object, (java.lang.Object) coercedArgs[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to T is erased, so t is thrown as it is, even when it is checked. The
     * RuntimeException return type exists only so callers can write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        final Class<?>[] parameters = new Class<?>[2];
        parameters[0] = java.net.Socket.class;
        parameters[1] = java.lang.Object.class;
        // Writer as the return type and Object as the second parameter set this overload apart
        // from the byte-array leftShift that returns OutputStream.
        return MethodType.methodType(java.io.Writer.class, parameters);
    }
}
