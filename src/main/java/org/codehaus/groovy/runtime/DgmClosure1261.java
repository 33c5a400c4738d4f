/*
 * Lets the Groovy runtime call DefaultGroovyMethods.runAfter on a Timer with an int and a Closure,
 * and get back a TimerTask. A method handle to the target is found once when the class is
 * initialized and returned by getTargetMethodHandle. The direct paths unbox the first argument and
 * cast the second, and doMethodInvoke coerces the argument array before doing so.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A meta method for {@link DefaultGroovyMethods#runAfter(Timer, int, Closure)}.
 */
public class DgmClosure1261 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // If the lookup fails, the failure is rethrown unchecked and class initialization
            // stops.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "runAfter", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure1261(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The argument order must follow the target: args[0] is unboxed to the primitive int and
        // args[1] is cast to Closure. A non-null args[1] of another type makes the cast throw
        // ClassCastException.
        return DefaultGroovyMethods.runAfter((Timer) object, DefaultTypeTransformation.intUnbox(args[0]), (Closure) args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // Coercion runs before both the unboxing and the cast, so each works on converted values.
        args = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.runAfter((Timer) object, DefaultTypeTransformation.intUnbox(args[0]), (Closure) args[1]);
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
        Class<?>[] arguments = {Timer.class, int.class, Closure.class};
        // TimerTask is the declared return type, and it must match exactly for findStatic to
        // resolve the Timer, int, Closure overload.
        return MethodType.methodType(TimerTask.class, arguments);
    }
}
