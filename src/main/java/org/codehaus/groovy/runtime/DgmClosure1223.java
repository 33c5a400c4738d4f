/*
 * Exposes the static DefaultGroovyMethods.putAt(List, IntRange, Object) helper as a meta method
 * whose receiver is a List. A method handle to that helper is resolved once, during class
 * initialization. invoke casts the raw receiver and arguments and calls the helper directly, while
 * doMethodInvoke first passes the arguments through coerceArgumentsToClasses. Both paths return
 * null because the helper returns void.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1223 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The lookup must match both the name and targetType() exactly. If it fails, the error
            // escapes class initialization, so the class never exists with a null handle.
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "putAt", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure1223(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a List, or a first argument that is not an IntRange, fails here
        // with ClassCastException before the helper runs. args must hold at least two entries.
        final java.util.List __intermediate_0 = (java.util.List)object;
        final groovy.lang.IntRange __intermediate_1 = (groovy.lang.IntRange)args[0];
        final Object __intermediate_2 = (Object)args[1];
        org.codehaus.groovy.runtime.DefaultGroovyMethods.putAt(__intermediate_0, __intermediate_1, __intermediate_2);
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] argsToUse = coerceArgumentsToClasses(args);
        final java.util.List __intermediate_0 = (java.util.List)object;
        final groovy.lang.IntRange __intermediate_1 = (groovy.lang.IntRange)argsToUse[0];
        final Object __intermediate_2 = argsToUse[1];
        org.codehaus.groovy.runtime.DefaultGroovyMethods.putAt(__intermediate_0, __intermediate_1, __intermediate_2);
        return null;
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] paramTypes = {java.util.List.class, groovy.lang.IntRange.class, Object.class};
        return MethodType.methodType(void.class, paramTypes);
    }

}
