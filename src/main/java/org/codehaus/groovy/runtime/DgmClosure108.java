/*
 * Adapts ArrayGroovyMethods.each(Object[], Consumer) for an object-array receiver and one Consumer
 * argument. The target's Object[] result is passed straight back from invoke or doMethodInvoke.
 * The method handle for the same signature is resolved once in the static block.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.Consumer;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure108 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandle target = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "each", targetType());
            TARGET = target;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public DgmClosure108(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The receiver cast is to Object[], so a primitive array such as int[] fails here with
        // ClassCastException. A String[] passes, since reference arrays are covariant.
        return ArrayGroovyMethods.each((Object[]) object, (Consumer) args[0]);
    }

    public final Object doMethodInvoke(Object object,Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.each((Object[]) object, (Consumer) argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType targetType() {
        Class<?>[] args = new Class<?>[] {Object[].class, Consumer.class};
        // The return type here is Object[], not boolean, to match the target's declared signature,
        // which findStatic checks exactly.
        return MethodType.methodType(Object[].class, args);
    }
}
