/*
 * Exposes the static IOGroovyMethods.filterLine as a meta method: the receiver is cast to
 * InputStream and the three arguments to Writer, String and Closure. invoke casts the raw
 * arguments directly, doMethodInvoke coerces them first, and getTargetMethodHandle hands out the
 * handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.InputStream;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is GENERATED.
 */
public class DgmClosure1535 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // The method type selects the void overload taking InputStream, Writer, String and
            // Closure; a lookup failure goes through rethrow and makes class initialization fail.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "filterLine", createMethodType());
        } catch (Throwable e) {throw rethrow(e);}
    }

    public DgmClosure1535(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] parameters) {
        try {
            {
                IOGroovyMethods.filterLine(((InputStream) object), ((Writer) parameters[0]), ((String) parameters[1]), ((Closure) parameters[2]));
                // filterLine returns void, so the meta method reports null.
                return null;
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            {
                IOGroovyMethods.filterLine(((InputStream) object), ((Writer) arguments[0]), ((String) arguments[1]), ((Closure) arguments[2]));
                return null;
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to the type parameter lets any checked exception from the target leave
     * unwrapped; nothing is ever returned, and the return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] cTypeArgs = {InputStream.class, Writer.class, String.class, Closure.class};
        return MethodType.methodType(void.class, cTypeArgs);
    }
}
