/*
 * Exposes IOGroovyMethods.leftShift for a Writer receiver and an argument of any type, returning a
 * Writer. invoke hands the raw argument through; doMethodInvoke coerces the argument array first.
 * Checked exceptions from the target are rethrown unwrapped.
 */
package org.codehaus.groovy.runtime;

import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is GENERATED.
 */
public class DgmClosure1547 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Looked up with a Writer receiver type, so this handle differs from the OutputStream
            // overloads of the same name.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "leftShift", createMethodType());
        } catch (Throwable e) {throw rethrow(e);}
    }

    public DgmClosure1547(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] parameters) {
        try {
            {
                // Passed uncast as Object, so any value, including null, reaches leftShift; only a
                // non-Writer receiver raises ClassCastException here.
                return IOGroovyMethods.leftShift(((Writer) object), parameters[0]);
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            {
                return IOGroovyMethods.leftShift(((Writer) object), arguments[0]);
            }
        } catch (Throwable e) {throw rethrow(e);}
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The generic cast is erased, so the throwable leaves as is and this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] cTypeArgs = {Writer.class, Object.class};
        return MethodType.methodType(Writer.class, cTypeArgs);
    }
}
