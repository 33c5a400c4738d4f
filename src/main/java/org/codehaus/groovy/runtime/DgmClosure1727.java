/*
 * Exposes ResourceGroovyMethods.readBytes(File) as a meta-method on File receivers. It takes no
 * arguments and returns the byte array as Object. Both invoke paths cast the receiver and call the
 * static method directly. A method handle resolved once at class initialization is returned by
 * getTargetMethodHandle for handle-based dispatch.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod: readBytes(java.io.File)
 */
public class DgmClosure1727 extends GeneratedMetaMethod {

    /**
     * Assigned in the static block and shared by every instance.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            // Matches only a static readBytes of type (File)byte[]; any other signature makes
            // findStatic throw and class initialization fail.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "readBytes", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1727(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * Ignores args and casts the receiver to File, so other receivers throw ClassCastException; an
     * IOException from readBytes passes through unwrapped.
     */
    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            return ResourceGroovyMethods.readBytes((File) object);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // The returned array is not used, since readBytes needs only the receiver.
            coerceArgumentsToClasses(args);
            return ResourceGroovyMethods.readBytes((File) object);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws the given Throwable as is, with T inferred as RuntimeException; the return type
     * serves only the throw rethrow(e) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * byte[].class as the return type must match the target exactly for the lookup to succeed.
     */
    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[1];
        parameters[0] = File.class;
        return MethodType.methodType(byte[].class, parameters);
    }
}
