/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(Set) as a GeneratedMetaMethod. TARGET is resolved
 * once when the class initializes and is shared across instances. invoke and doMethodInvoke call
 * the static method directly with the receiver cast to Set, and neither takes a value from the
 * arguments.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$668 extends GeneratedMetaMethod {
    /**
     * @see org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable
     */

    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup runs inside the static initializer, so a failure here surfaces when the
            // class is first initialized rather than when an instance is built.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$668(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args is not read, so a null or empty array is accepted.
        return DefaultGroovyMethods.asUnmodifiable((Set) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((Set) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        /**
         * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable(Set)}
         */
        return TARGET;
    }


    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[1];

        params[0] = Set.class;

        return MethodType.methodType(Set.class, params);
    }
}
