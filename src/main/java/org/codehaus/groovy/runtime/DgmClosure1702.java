/*
 * Appends a byte[] to a File receiver through ResourceGroovyMethods.leftShift(File, byte[]),
 * returning the File result. The receiver is cast to File and the first argument to byte[]. A
 * (File, byte[])File method handle for the same target is resolved once, when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1702 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // leftShift has several overloads on the target class, and the (File, byte[])File type
            // from buildType picks the byte array one.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "leftShift", buildType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1702(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            // args needs at least one element, and args[0] must be a byte[] or null, or the cast
            // throws ClassCastException.
            return ResourceGroovyMethods.leftShift((File) object, (byte[]) args[0]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // The coerced copy supplies the array, so a value converted to byte[] is what reaches
            // the target.
            Object[] coercedArgs = coerceArgumentsToClasses(args);
            return ResourceGroovyMethods.leftShift((File) object, (byte[]) coercedArgs[0]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // I/O exceptions and other checked ones leave the method unchanged through the erased
        // cast.
        throw (T) t;
    }
    private static MethodType buildType() {
        Class<?>[] parameters = {File.class, byte[].class};
        return MethodType.methodType(File.class, parameters);
    }
}
