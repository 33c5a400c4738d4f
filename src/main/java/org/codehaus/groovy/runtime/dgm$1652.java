/*
 * Binds the static ResourceGroovyMethods.append(File, Writer, String, boolean) to a File receiver
 * through this GeneratedMetaMethod. TARGET is resolved once when the class initializes. invoke and
 * doMethodInvoke both call append directly and return null, since append returns void.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$1652 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic looks up append with the exact type from targetType; a failure here is
            // rethrown and fails class initialization.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1652(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // args[2] arrives boxed and booleanUnbox yields the primitive. The Writer and String
            // are plain casts, so a mismatched type raises ClassCastException.
            ResourceGroovyMethods.append((File)object, (Writer)args[0], (String)args[1], DefaultTypeTransformation.booleanUnbox(args[2]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            // Coercion by the superclass happens before the casts, unlike in invoke.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, (Writer)arguments[0], (String)arguments[1], DefaultTypeTransformation.booleanUnbox(arguments[2]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The RuntimeException return type only lets the catch blocks end in throw; t itself is what
     * escapes.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    private static MethodType targetType() {
        final Class[] arr = new Class[4];
        arr[0] = File.class;
        arr[1] = Writer.class;
        arr[2] = String.class;
        arr[3] = boolean.class;
        return MethodType.methodType(void.class, arr);
    }
}
