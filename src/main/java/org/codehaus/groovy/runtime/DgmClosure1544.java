/*
 * Exposes IOGroovyMethods.leftShift for an OutputStream receiver and a byte array argument,
 * returning the OutputStream the target produces. invoke casts parameters[0] to byte[];
 * doMethodInvoke first coerces the arguments and reads from the array the coercion returns. The
 * handle is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.io.OutputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is GENERATED.
 */
public class DgmClosure1544 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // byte[] as the second parameter type picks this leftShift overload over those for
            // InputStream or Object.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "leftShift", createMethodType());
        } catch (Throwable e) {throw rethrow(e);}
    }

    public DgmClosure1544(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] parameters) {
        try {
            {
                // A value that is not a byte[], such as a Byte[], fails this cast, since invoke
                // performs no coercion.
                return IOGroovyMethods.leftShift(((OutputStream) object), ((byte[]) parameters[0]));
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            {
                return IOGroovyMethods.leftShift(((OutputStream) object), ((byte[]) arguments[0]));
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The erased cast lets checked exceptions from leftShift escape unwrapped.
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] cTypeArgs = {OutputStream.class, byte[].class};
        return MethodType.methodType(OutputStream.class, cTypeArgs);
    }
}
