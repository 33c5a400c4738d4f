/*
 * Lets meta-method dispatch run ArrayGroovyMethods.every(Object[], Closure), casting the receiver
 * to Object[] and arguments[0] to Closure. invoke and doMethodInvoke call every directly, and
 * TARGET holds a handle to that method resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This {@link GeneratedMetaMethod} corresponds to org.codehaus.groovy.runtime.ArrayGroovyMethods#every(java.lang.Object[],groovy.lang.Closure)
 */
public class DgmClosure148 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
                // The lookup targets ArrayGroovyMethods, not DefaultGroovyMethods.
                TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ArrayGroovyMethods.class, "every", methodType());
            
        } catch (Throwable e) { throw rethrow(e); }
    }

    public DgmClosure148(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
            super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
                // every returns a primitive boolean, boxed to Boolean to fit the Object return; a
                // primitive array such as int[] is not an Object[] and fails this cast.
                return org.codehaus.groovy.runtime.ArrayGroovyMethods.every((java.lang.Object[]) object, (groovy.lang.Closure) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

            return org.codehaus.groovy.runtime.ArrayGroovyMethods.every((java.lang.Object[]) object, (groovy.lang.Closure) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * boolean.class marks the primitive return type; Boolean.class would not match the method.
     */
    private static MethodType methodType() { return MethodType.methodType(boolean.class, java.lang.Object[].class, groovy.lang.Closure.class); }
}
