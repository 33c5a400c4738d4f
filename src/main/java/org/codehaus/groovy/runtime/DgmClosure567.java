/*
 * Binds a long[][] receiver to the static ArrayGroovyMethods.transposing, whose result is an
 * Iterator. The direct calls in invoke and doMethodInvoke and the handle from
 * getTargetMethodHandle all lead to the same method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure567 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "transposing", createMethodType());
        }  catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure567(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] otherArgs) {
        // A receiver other than long[][] fails this cast with ClassCastException.
        return ArrayGroovyMethods.transposing((long[][])object);
    }

    public final Object doMethodInvoke(Object $self, Object[] $args){
        $args = coerceArgumentsToClasses($args);
        return ArrayGroovyMethods.transposing((long[][])$self);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] ptypeArray0 = {long[][].class};
        // Gives (long[][])Iterator. If this does not match the target's declared signature, the
        // static block throws and the class cannot initialize.
        return MethodType.methodType(java.util.Iterator.class, ptypeArray0);
    }
}
