/*
 * Binds an Object[] receiver, a Collection and a Closure to the static
 * ArrayGroovyMethods.collectMany, which returns a Collection. invoke and doMethodInvoke cast each
 * argument by position and call it. getTargetMethodHandle returns the handle resolved once at
 * class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure57 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectMany", createMethodType());
        }  catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure57(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] otherArgs) {
        // otherArgs[0] must be the Collection and otherArgs[1] the Closure. Fewer than two
        // elements throws ArrayIndexOutOfBoundsException, and a swapped order fails a cast.
        return ArrayGroovyMethods.collectMany((java.lang.Object[])object, (java.util.Collection)otherArgs[0], (groovy.lang.Closure)otherArgs[1]);
    }

    public final Object doMethodInvoke(Object $self, Object[] $args){
        $args = coerceArgumentsToClasses($args);
        return ArrayGroovyMethods.collectMany((java.lang.Object[])$self, (java.util.Collection)$args[0], (groovy.lang.Closure)$args[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        // The order Object[], Collection, Closure must match both the casts above and the target's
        // parameters, giving (Object[],Collection,Closure)Collection.
        Class<?>[] ptypeArray0 = {java.lang.Object[].class,java.util.Collection.class,groovy.lang.Closure.class};
        return MethodType.methodType(java.util.Collection.class, ptypeArray0);
    }
}
