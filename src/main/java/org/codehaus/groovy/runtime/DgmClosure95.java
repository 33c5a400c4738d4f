/*
 * Binds the each helper for primitive byte arrays with a Closure into a meta method. Dispatch goes
 * through the direct calls in invoke or doMethodInvoke, or through the handle looked up once in
 * the static block.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta methods calling {@link ArrayGroovyMethods#each(byte[], groovy.lang.Closure)}.
 */
public class DgmClosure95 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The handle targets the ArrayGroovyMethods helper, not DefaultGroovyMethods. Its
            // exact type is (byte[],Closure)byte[], and any difference in the helper's declaration
            // makes this lookup fail.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "each", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure95(final String name, final CachedClass cachedClass, final Class returnClass, final Class[] parameters) {
        super(name, cachedClass, returnClass, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The receiver must be a primitive byte[]. A Byte[] or an array of another element type
        // throws ClassCastException at this cast.
        return ArrayGroovyMethods.each((byte[]) object, (groovy.lang.Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.each((byte[]) object, (groovy.lang.Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic throws clause means the caller never has to declare or wrap the checked
        // exceptions thrown by findStatic.
        throw (T) thrown;
    }

    private static MethodType targetType() {
        return MethodType.methodType(
                byte[].class,
                new Class[]{
                        byte[].class,
                        groovy.lang.Closure.class
                }
        );
    }
}
