/*
 * Exposes DefaultGroovyMethods.plus(Map, GString), typed as returning String. The receiver is cast
 * to Map and arguments[0] to GString. The same static is also reachable through TARGET, which is
 * resolved once when the class initializes; lookup failures are rethrown unchecked from the static
 * block.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.GString;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1167 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "plus", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1167(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A plain String argument fails the GString cast here; DgmClosure1168 covers the (Map,
        // String) form.
        return DefaultGroovyMethods.plus((java.util.Map) object, (groovy.lang.GString) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.plus((java.util.Map) object, (groovy.lang.GString) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[] { Map.class, GString.class };
        // String must match the static's declared return type exactly, or findStatic throws
        // NoSuchMethodException.
        return MethodType.methodType(String.class, parameters);
    }

}
