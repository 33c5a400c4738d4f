/*
 * Exposes DefaultGroovyMethods.withIndex(Iterator, int) as a meta method. invoke unboxes the first
 * argument to int and casts the receiver to Iterator, doMethodInvoke does the same after
 * coerceArgumentsToClasses, and TARGET is the static handle for the same target.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1464 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withIndex", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1464.rethrow(any);
        }
    }

    public DgmClosure1464(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // intUnbox turns the boxed argument into the primitive int the target declares. An empty
        // args array throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.withIndex((Iterator)object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withIndex((Iterator)object, DefaultTypeTransformation.intUnbox(coercedArguments[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={Iterator.class, int.class};
        // int.class, rather than Integer.class, must match the target's primitive parameter, or
        // findStatic fails and rethrow aborts class initialization.
        return MethodType.methodType(Iterator.class, parameters);
    }
}
