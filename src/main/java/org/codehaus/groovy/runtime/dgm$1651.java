/*
 * Connects a File receiver to the static ResourceGroovyMethods.append(File, Reader, String,
 * boolean) as a GeneratedMetaMethod. The four-parameter handle is found once into TARGET at class
 * initialization. Both invoke paths call append directly and return null for its void result.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.io.Reader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$1651 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1651(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // Three arguments are expected: args[0] is cast to Reader, args[1] to String, and
            // args[2] is unboxed with booleanUnbox. Passing fewer than three gives
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            ResourceGroovyMethods.append((File)object, (Reader)args[0], (String)args[1], DefaultTypeTransformation.booleanUnbox(args[2]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            // The casts apply to the array returned by coerceArgumentsToClasses, not to the raw
            // argumentArray.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, (Reader)arguments[0], (String)arguments[1], DefaultTypeTransformation.booleanUnbox(arguments[2]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t as is, whether checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * Four slots, in the same order as invoke's arguments.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[4];
        arr[0] = File.class;
        arr[1] = Reader.class;
        arr[2] = String.class;
        arr[3] = boolean.class;
        return MethodType.methodType(void.class, arr);
    }
}
