/*
 * Binds a File receiver to the static ResourceGroovyMethods.append(File, Writer, boolean) as a
 * GeneratedMetaMethod. TARGET is resolved once when the class initializes. Both invoke paths call
 * append directly and return null because it is void.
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

public class dgm$1647 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1647(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // The second argument arrives boxed, so booleanUnbox turns it into the primitive
            // boolean that append takes; the Writer is only cast.
            ResourceGroovyMethods.append((File)object, (Writer)args[0], DefaultTypeTransformation.booleanUnbox(args[1]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            // Arguments first go through the superclass's coerceArgumentsToClasses, a step that
            // invoke skips.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, (Writer)arguments[0], DefaultTypeTransformation.booleanUnbox(arguments[1]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows t unchanged even when it is checked; the RuntimeException return type just lets
     * each catch block end in throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * Must match the parameter order used in invoke: File, Writer, boolean, returning void.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[3];
        arr[0] = File.class;
        arr[1] = Writer.class;
        arr[2] = boolean.class;
        return MethodType.methodType(void.class, arr);
    }
}
