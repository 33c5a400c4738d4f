/*
 * Exposes the three-argument DefaultGroovyMethods.findIndexValues(Iterator, Number, Closure),
 * which returns an Iterator, as a meta-method. The static initializer resolves its handle once.
 * invoke casts the raw arguments, doMethodInvoke coerces them first, and getTargetMethodHandle
 * returns the shared handle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure883 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findIndexValues", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure883(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] argArr) {
        return DefaultGroovyMethods.findIndexValues((Iterator) object, (Number) argArr[0], (Closure) argArr[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argArr) {
        // Coercion through the superclass runs before the casts. invoke skips this step, so there
        // a mismatched argument surfaces as ClassCastException.
        argArr = this.coerceArgumentsToClasses(argArr);
        return DefaultGroovyMethods.findIndexValues((Iterator) object, (Number) argArr[0], (Closure) argArr[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        // Number is a reference type, so argArr[0] is cast rather than unboxed. This type list
        // must match the target's declaration exactly.
        Class<?>[] parameters = new Class[]{Iterator.class, Number.class, Closure.class};
        return MethodType.methodType(Iterator.class, parameters);
    }
}
