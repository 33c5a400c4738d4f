/*
 * Exposes the static ProcessGroovyMethods.execute(List, Map) as a meta-method on a List receiver
 * with one Map argument, returning the Process the call yields. invoke casts the raw argument,
 * while doMethodInvoke coerces it first. getTargetMethodHandle returns a handle resolved once at
 * class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1607 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure1607(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        try {
            // The receiver must be a List and arguments[0] a Map. A Throwable from the call leaves
            // through rethrow unchanged.
            return ProcessGroovyMethods.execute((List) object, (java.util.Map) arguments[0]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return ProcessGroovyMethods.execute((List) object, (java.util.Map) argumentArray[0]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            // findStatic needs the exact List, Map to Process type. If the lookup fails, the throw
            // escapes the initializer and the class cannot be initialized.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "execute", buildMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {List.class, java.util.Map.class};
        return MethodType.methodType(Process.class, parameters);
    }
}
