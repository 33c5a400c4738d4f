/*
 * Exposes the static ProcessGroovyMethods.consumeProcessOutput(Process, Appendable, Appendable) as
 * a meta-method whose receiver is the Process. Both invoke paths call it directly.
 * getTargetMethodHandle returns a handle to the same method, looked up once during class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1597 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure1597(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The target is void, so null is returned. A receiver that is not a Process, or arguments
        // that are not Appendable, fail the casts with ClassCastException.
        ProcessGroovyMethods.consumeProcessOutput((Process) object, (Appendable) arguments[0], (Appendable) arguments[1]);
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        ProcessGroovyMethods.consumeProcessOutput((Process) object, (Appendable) argumentArray[0], (Appendable) argumentArray[1]);
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            // findStatic needs an exact type match, so buildMethodType must list void and the
            // three parameter types in order. If the lookup fails, the throw escapes the
            // initializer and the class fails to initialize.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "consumeProcessOutput", buildMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {Process.class, Appendable.class, Appendable.class};
        return MethodType.methodType(void.class, parameters);
    }
}
