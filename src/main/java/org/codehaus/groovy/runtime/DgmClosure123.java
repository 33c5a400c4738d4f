/*
 * Exposes ArrayGroovyMethods.eachWithIndex(int[], Closure) as a meta method whose receiver is a
 * primitive int array. The helper's handle is resolved once, in the static initializer. invoke
 * casts and forwards the raw arguments, and doMethodInvoke forwards them after
 * coerceArgumentsToClasses. Both return whatever int[] the helper returns.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure123 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "eachWithIndex", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure123(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        // The receiver must be an int[] exactly. A boxed Integer[] or any other array type fails
        // this cast with ClassCastException.
        final int[] __intermediate_0 = (int[])object;
        final groovy.lang.Closure __intermediate_1 = (groovy.lang.Closure)args[0];
        int[] ret = org.codehaus.groovy.runtime.ArrayGroovyMethods.eachWithIndex(__intermediate_0, __intermediate_1);
        return (int[]) ret;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] argsToUse = coerceArgumentsToClasses(args);
        final int[] __intermediate_0 = (int[])object;
        final groovy.lang.Closure __intermediate_1 = (groovy.lang.Closure)argsToUse[0];
        int[] ret = org.codehaus.groovy.runtime.ArrayGroovyMethods.eachWithIndex(__intermediate_0, __intermediate_1);
        return (int[]) ret;
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] paramTypes = {int[].class, groovy.lang.Closure.class};
        // Unlike the DefaultGroovyMethods targets, this handle is looked up on ArrayGroovyMethods
        // and returns int[].
        return MethodType.methodType(int[].class, paramTypes);
    }

}
