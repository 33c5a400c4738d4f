/*
 * Exposes DefaultGroovyMethods.drain on a Queue receiver that takes no further arguments and
 * returns a List. The static initializer resolves a handle to that method once, and
 * getTargetMethodHandle returns it. invoke and doMethodInvoke both cast the receiver to Queue and
 * call drain directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Queue;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure798 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup requires a static drain(Queue) returning List, or class initialization
            // fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "drain", targetMethodType());
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure798(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The args array is ignored because drain takes only the receiver.
        return DefaultGroovyMethods.drain((Queue) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The result of coerceArgumentsToClasses is discarded, since no argument is forwarded to
        // drain.
        coerceArgumentsToClasses(argumentArray);
                                                                                                                    return DefaultGroovyMethods.drain((Queue) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable _throwable) throws T {
        // The cast is erased, so checked exceptions propagate without wrapping.
        throw (T) _throwable;
    }

    private static MethodType targetMethodType() {
                        Class<?>[] pt = {
                                Queue.class                                                 ,
                };
                        // List.class must match drain's declared return type exactly.
                        return MethodType.methodType(List.class                                                         , pt);
    }
}
