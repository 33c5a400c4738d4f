/*
 * Exposes IOGroovyMethods.iterator for an InputStream receiver, returning an Iterator. invoke
 * casts the receiver and calls straight through; doMethodInvoke adds argument coercion first. The
 * method handle is resolved once and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is GENERATED.
 */
public class DgmClosure1542 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // InputStream as the only parameter selects this overload; a DataInputStream receiver
            // cast here still calls the InputStream version, since the call is bound at compile
            // time.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "iterator", createMethodType());
        } catch (Throwable e) {throw rethrow(e);}
    }

    public DgmClosure1542(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] parameters) {
        {
            // Called without a try block, which compiles only because this iterator declares no
            // checked exceptions.
            return IOGroovyMethods.iterator(((InputStream) object));
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        {
            return IOGroovyMethods.iterator(((InputStream) object));
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] cTypeArgs = {InputStream.class};
        return MethodType.methodType(Iterator.class, cTypeArgs);
    }
}
