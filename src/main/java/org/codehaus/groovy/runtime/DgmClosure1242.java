/*
 * Adapts DefaultGroovyMethods.retainAll(Collection, Object[]) to the GeneratedMetaMethod contract,
 * with a Collection receiver and one Object array argument. A static method handle returning
 * boolean is resolved at class initialization. invoke and doMethodInvoke call the method directly,
 * the latter after coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1242 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "retainAll", buildMethodType());
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public DgmClosure1242(final String name, final CachedClass cachedClass, final Class returnType, final Class[] parameters) {
        // The name, declaring class, return type and parameter classes go to the superclass
        // unchanged; nothing here checks them against buildMethodType.
        super(name, cachedClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The primitive boolean result is autoboxed to Boolean because invoke returns Object.
        return DefaultGroovyMethods.retainAll((Collection) object, (Object[])arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.retainAll((Collection) object, (Object[])arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
        throw (T) exception;
    }

    private static MethodType buildMethodType() {
        final Class<?>[] parameters = { Collection.class, Object[].class };
        // boolean.class here is the primitive type, which findStatic must match exactly.
        return MethodType.methodType(boolean.class, parameters);
    }
}
