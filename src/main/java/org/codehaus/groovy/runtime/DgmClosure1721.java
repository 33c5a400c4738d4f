/*
 * Exposes ResourceGroovyMethods.newReader(URL, Map, String) as a meta-method on URL receivers,
 * taking the Map and the String as arguments in that order. invoke casts args directly.
 * doMethodInvoke casts the array returned by coerceArgumentsToClasses. The target's BufferedReader
 * is returned as Object. A static method handle for the same method is looked up once at class
 * initialization and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.io.BufferedReader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URL;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod: newReader(java.net.URL, java.util.Map, java.lang.String)
 */
public class DgmClosure1721 extends GeneratedMetaMethod {

    /**
     * Shared by every instance; resolved once in the static block.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            // Requires a static newReader of exactly (URL, Map, String)BufferedReader; otherwise
            // the lookup throws and the class cannot be initialized.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "newReader", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1721(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * Expects args of length two or more: args[0] a Map and args[1] a String, each possibly null.
     * A shorter array throws ArrayIndexOutOfBoundsException, and a wrong type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            return ResourceGroovyMethods.newReader((URL) object, (Map) args[0], (java.lang.String) args[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // Both arguments are taken from the array returned by coercion, keeping the
            // Map-then-String order.
            Object[] argsCopy = coerceArgumentsToClasses(args);
            return ResourceGroovyMethods.newReader((URL) object, (Map) argsCopy[0], (java.lang.String) argsCopy[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows without wrapping; T becomes RuntimeException at the call sites, so the compiler
     * does not require checked exceptions to be declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Three slots: receiver URL first, then Map, then String, matching the argument positions used
     * above.
     */
    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[3];
        parameters[0] = URL.class;
        parameters[1] = Map.class;
        parameters[2] = java.lang.String.class;
        return MethodType.methodType(BufferedReader.class, parameters);
    }
}
