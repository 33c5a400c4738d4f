/*
 * Exposes ArrayGroovyMethods.eachWithIndex for an Object[] receiver and a
 * java.util.function.ObjIntConsumer, rather than a Closure, as a GeneratedMetaMethod. A handle to
 * the same static method is resolved once at class initialization. invoke casts the arguments as
 * given, while doMethodInvoke first coerces them to the declared parameter classes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for {@link ArrayGroovyMethods#eachWithIndex(Object[], java.util.function.ObjIntConsumer)}.
 */
public class DgmClosure126 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // eachWithIndex is also declared for Object[] and Closure, so the ObjIntConsumer
            // parameter in the method type is what binds this handle to the other overload.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "eachWithIndex", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure126(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The cast uses the raw ObjIntConsumer type. A non-null args[0] of another type makes it
        // throw ClassCastException.
        return ArrayGroovyMethods.eachWithIndex((Object[]) object, (java.util.function.ObjIntConsumer) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        // Coercion replaces args first, so the cast sees the converted value.
        return ArrayGroovyMethods.eachWithIndex((Object[]) object, (java.util.function.ObjIntConsumer) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class<?>[] arguments = {Object[].class, java.util.function.ObjIntConsumer.class};
        // The Object[] return type is required by the exact match findStatic performs.
        return MethodType.methodType(Object[].class, arguments);
    }
}
