/*
 * Adapts every(Iterator, Closure) from DefaultGroovyMethods into a meta-method. The receiver must
 * be an Iterator and the first argument a Closure. Both invoke paths cast and delegate, and
 * getTargetMethodHandle returns a handle to the same helper, resolved when the class is
 * initialized.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure849 extends GeneratedMetaMethod {
    /**
     * Being static and final, this single handle is shared by every instance, and it is assigned
     * only in the static block.
     */
    private static final MethodHandle TARGET;

    public DgmClosure849(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.every((Iterator)object, (Closure)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        // An empty argument array fails with ArrayIndexOutOfBoundsException before the helper
        // runs.
        return DefaultGroovyMethods.every((Iterator)object, (Closure)argumentArray[0]);
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "every", createMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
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
        return MethodType.methodType(boolean.class, new Class<?>[]{Iterator.class, Closure.class});
    }
}
