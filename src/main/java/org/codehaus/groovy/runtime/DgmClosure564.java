/*
 * Binds a double[][] receiver to the static ArrayGroovyMethods.transposing, whose result is an
 * Iterator. invoke and doMethodInvoke call it directly, while getTargetMethodHandle returns the
 * handle the static block resolves once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure564 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolution happens at class initialization, so if no static transposing(double[][])
            // returning Iterator exists, the class cannot initialize.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "transposing", createMethodType());
        }  catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure564(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] otherArgs) {
        return ArrayGroovyMethods.transposing((double[][])object);
    }

    public final Object doMethodInvoke(Object $self, Object[] $args){
        $args = coerceArgumentsToClasses($args);
        return ArrayGroovyMethods.transposing((double[][])$self);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] ptypeArray0 = {double[][].class};
        // The return type is Iterator, not the array type, so the type reads (double[][])Iterator.
        // A mismatch with the real signature makes findStatic fail.
        return MethodType.methodType(java.util.Iterator.class, ptypeArray0);
    }
}
