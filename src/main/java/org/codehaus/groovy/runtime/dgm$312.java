/*
 * Adapts the static ArrayGroovyMethods.join(short[]) to the meta method interface. invoke and
 * doMethodInvoke cast the receiver to short[] and delegate, while getTargetMethodHandle returns
 * TARGET, resolved once at class initialization from joinMethodType.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$312 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // Any lookup failure is passed to rethrow, which aborts class initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$312(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((short[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((short[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Never returns normally; the cast to T hides checked exceptions from the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        // Must match the target's parameters exactly, here short[] alone, or findStatic fails.
        Class[] pt = new Class[]{short[].class};
        return MethodType.methodType(String.class, pt);
    }
}
