/*
 * Exposes ResourceGroovyMethods.newWriter(File, String, boolean) as a meta-method on File
 * receivers, taking a String and a boolean flag as arguments. The String is cast and the flag is
 * unboxed with DefaultTypeTransformation.booleanUnbox to the primitive the target expects.
 * doMethodInvoke takes both from the array returned by coercion. A method handle resolved once at
 * class initialization is returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.io.BufferedWriter;
import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * MetaMethod: newWriter(java.io.File, java.lang.String, boolean)
 */
public class DgmClosure1725 extends GeneratedMetaMethod {

    /**
     * Resolved once in the static block; every instance returns the same handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic requires exactly (File, String, boolean)BufferedWriter, with a primitive
            // boolean; if nothing matches, class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "newWriter", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1725(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * Needs args of length two or more: args[0] is cast to String, and args[1] is converted by
     * booleanUnbox rather than cast. A short array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            return ResourceGroovyMethods.newWriter((File) object, (java.lang.String) args[0], DefaultTypeTransformation.booleanUnbox(args[1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // Both values come from the array returned by coerceArgumentsToClasses, in the order
            // String then flag.
            Object[] argsCopy = coerceArgumentsToClasses(args);
            return ResourceGroovyMethods.newWriter((File) object, (java.lang.String) argsCopy[0], DefaultTypeTransformation.booleanUnbox(argsCopy[1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Lets checked exceptions from newWriter leave unchanged; T is inferred as RuntimeException,
     * so no throws clause is needed at call sites.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Three slots, File, String, primitive boolean, which must follow the target's declared order;
     * swapping the last two types would make the lookup fail.
     */
    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[3];
        parameters[0] = File.class;
        parameters[1] = java.lang.String.class;
        parameters[2] = boolean.class;
        return MethodType.methodType(BufferedWriter.class, parameters);
    }
}
