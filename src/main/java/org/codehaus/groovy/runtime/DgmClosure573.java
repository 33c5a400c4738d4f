/*
 * Binds an Object[] receiver, a Map and a Function to the static
 * ArrayGroovyMethods.withCollectedKeys, which returns a Map. invoke and doMethodInvoke cast the
 * two arguments by position. getTargetMethodHandle returns a handle resolved once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure573 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "withCollectedKeys", createMethodType());
        }  catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure573(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] otherArgs) {
        // otherArgs[0] must be the Map and otherArgs[1] the Function. With fewer than two elements
        // the call fails with ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.withCollectedKeys((java.lang.Object[])object, (java.util.Map)otherArgs[0], (java.util.function.Function)otherArgs[1]);
    }

    public final Object doMethodInvoke(Object $self, Object[] $args){
        $args = coerceArgumentsToClasses($args);
        return ArrayGroovyMethods.withCollectedKeys(
                (java.lang.Object[])$self,
                (java.util.Map)$args[0],
                (java.util.function.Function)$args[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows without wrapping, and the erased cast lets a checked exception pass undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] ptype = {java.lang.Object[].class,java.util.Map.class,java.util.function.Function.class};
        // Gives (Object[],Map,Function)Map. The parameter order must match both the casts above
        // and the target's declared order.
        return MethodType.methodType(java.util.Map.class, ptype);
    }
}
