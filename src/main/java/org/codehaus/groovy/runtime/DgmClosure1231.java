/*
 * Exposes DefaultGroovyMethods.removeAll(Collection, Closure) as a meta method on a Collection
 * receiver. A handle to the helper is cached by the static initializer. invoke casts and forwards
 * the raw arguments, and doMethodInvoke forwards them after coerceArgumentsToClasses. Both return
 * the helper's boolean result, boxed.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1231 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "removeAll", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure1231(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        final java.util.Collection __intermediate_0 = (java.util.Collection)object;
        // The argument must be a Closure, which separates this overload from the array-taking
        // removeAll. Any other type throws ClassCastException.
        final groovy.lang.Closure __intermediate_1 = (groovy.lang.Closure)args[0];
        boolean ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeAll(__intermediate_0, __intermediate_1);
        return (boolean) ret;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] argsToUse = coerceArgumentsToClasses(args);
        final java.util.Collection __intermediate_0 = (java.util.Collection)object;
        final groovy.lang.Closure __intermediate_1 = (groovy.lang.Closure)argsToUse[0];
        boolean ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeAll(__intermediate_0, __intermediate_1);
        return (boolean) ret;
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // The second parameter class is Closure, so findStatic binds the Closure overload of
        // removeAll.
        Class<?>[] paramTypes = {java.util.Collection.class, groovy.lang.Closure.class};
        return MethodType.methodType(boolean.class, paramTypes);
    }

}
