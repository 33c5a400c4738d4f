/*
 * Connects ArrayGroovyMethods.groovyToString(boolean[]) to the GeneratedMetaMethod contract.
 * Reflective calls go through invoke or doMethodInvoke, which cast the receiver and call the
 * routine. Handle-based callers receive TARGET, which the static initializer looks up once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

@SuppressWarnings("unchecked")
public class DgmClosure252 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        MethodHandle adapter = null;
        try {
            adapter = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
        // Assigning from the local after the try sets the static final field exactly once. The
        // catch never completes normally, so this line is reached only when the lookup succeeds.
        TARGET = adapter;
    }

    public DgmClosure252(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.groovyToString((boolean[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.groovyToString((boolean[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Sneaky throw: rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // These parameter types plus the String return must equal the declared signature, or
        // findStatic throws NoSuchMethodException.
        Class<?>[] params = {boolean[].class};
        return MethodType.methodType(String.class, params);
    }

}
