/*
 * Binds the static ArrayGroovyMethods.flatten(char[]) as a GeneratedMetaMethod on char-array
 * receivers with no call arguments. A MethodHandle to it is resolved once at class initialization,
 * and both invoke paths call it directly after casting the receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$179 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        // If the lookup fails, class initialization fails. Throwing sneakyThrow's result lets the
        // compiler treat TARGET as definitely assigned, because sneakyThrow never returns
        // normally.
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,
                    "flatten", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$179(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.flatten((char[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        // The coerced array is not read, since flatten takes only the receiver.
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.flatten((char[]) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        // findStatic matches the exact type, here (char[])List; any mismatch makes the lookup
        // throw NoSuchMethodException.
        final Class<?>[] parameters = {char[].class};
        return MethodType.methodType(List.class, parameters);
    }

}
