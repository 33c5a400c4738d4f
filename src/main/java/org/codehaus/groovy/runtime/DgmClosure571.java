/*
 * Binds an Object[] receiver and a Collection argument to the static ArrayGroovyMethods.union.
 * invoke and doMethodInvoke call it directly, and it is also exposed as a method handle that the
 * static block resolves once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure571 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "union", createMethodType());
        }  catch (Throwable e) {
            // A lookup failure is rethrown as is, so the class does not finish initializing.
            throw rethrow(e);
        }
    }

    public DgmClosure571(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] otherArgs) {
        // An argument that is not a Collection, such as a bare Iterable, fails this cast with
        // ClassCastException.
        return ArrayGroovyMethods.union((java.lang.Object[])object, (java.util.Collection)otherArgs[0]);
    }

    public final Object doMethodInvoke(Object $self, Object[] $args){
        $args = coerceArgumentsToClasses($args);
        return ArrayGroovyMethods.union((java.lang.Object[])$self, (java.util.Collection)$args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] ptypeArray0 = {java.lang.Object[].class,java.util.Collection.class};
        // Yields (Object[],Collection)Object[], the exact signature findStatic must find among the
        // union overloads.
        return MethodType.methodType(java.lang.Object[].class, ptypeArray0);
    }
}
