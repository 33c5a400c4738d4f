/*
 * Exposes ArrayGroovyMethods.asBoolean(int[]) as a meta method on int-array receivers with no call
 * arguments, yielding a boolean. A MethodHandle to it is resolved once when the class initializes.
 * invoke and doMethodInvoke call the static method directly after casting the receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$18 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,
                    "asBoolean", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$18(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The primitive boolean result is boxed to Boolean because invoke returns Object.
        return ArrayGroovyMethods.asBoolean((int[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.asBoolean((int[]) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        final Class<?>[] parameters = {int[].class};
        // The exact type is (int[])boolean; a Boolean return would not match in findStatic.
        return MethodType.methodType(boolean.class, parameters);
    }

}
