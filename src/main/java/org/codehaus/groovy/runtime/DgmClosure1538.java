/*
 * Exposes IOGroovyMethods.getText for an InputStream receiver, returning a String. Both invoke
 * paths cast the receiver and call the static method; doMethodInvoke first runs argument coercion,
 * and the cached handle serves handle-based dispatch.
 */
package org.codehaus.groovy.runtime;

import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is GENERATED.
 */
public class DgmClosure1538 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // The single InputStream parameter selects this getText overload over the ones taking
            // a Reader or an InputStream with a String.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "getText", createMethodType());
        } catch (Throwable e) {throw rethrow(e);}
    }

    public DgmClosure1538(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] parameters) {
        // Any exception from getText, checked or not, is rethrown as is rather than wrapped.
        try {
            {
                return IOGroovyMethods.getText(((InputStream) object));
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            coerceArgumentsToClasses(argumentArray);
            {
                return IOGroovyMethods.getText(((InputStream) object));
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Must match the target exactly, one InputStream parameter and a String return, or findStatic
     * fails.
     */
    private static MethodType createMethodType() {
        Class<?>[] cTypeArgs = {InputStream.class};
        return MethodType.methodType(String.class, cTypeArgs);
    }
}
