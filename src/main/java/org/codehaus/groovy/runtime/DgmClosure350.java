/*
 * Lets the meta-class dispatch ArrayGroovyMethods.maxComparing(int[], Comparator) on an int array
 * receiver with one comparator argument. invoke and doMethodInvoke differ only in that the latter
 * coerces the argument array first; getTargetMethodHandle gives the handle found during static
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod for {@link ArrayGroovyMethods#maxComparing(int[], Comparator)}.
 */
public class DgmClosure350 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "maxComparing", createMethodType());
        } catch (Throwable e) {
            // The throw keyword lets the compiler see that the block ends abruptly, so the final
            // TARGET counts as definitely assigned; sneakyThrow itself never returns.
            throw sneakyThrow(e);
        }
    }

    public DgmClosure350(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The int result is boxed to Integer because the method returns Object.
        return ArrayGroovyMethods.maxComparing((int[]) object, (Comparator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.maxComparing((int[]) object, (Comparator) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        return MethodType.methodType(int.class, int[].class, Comparator.class);
    }
}
