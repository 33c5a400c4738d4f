/*
 * Binds the static DefaultGroovyMethods.mixin(MetaClass, Class[]) as a meta method whose receiver
 * is a MetaClass and whose single argument is an array of classes. The invoke and doMethodInvoke
 * paths call mixin directly and return null because mixin is void. TARGET is looked up once when
 * the class initializes.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.MetaClass;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1136 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    public DgmClosure1136(final String mname, final CachedClass clazz, final Class returnType, final Class[] parameterTypes) {
        super(mname, clazz, returnType, parameterTypes);
    }

    @SuppressWarnings("unchecked")
    public Object invoke(final Object object, final Object[] args) {
        // args[0] must already be a Class[] for this cast to succeed. A lone Class or a List
        // throws ClassCastException.
        DefaultGroovyMethods.mixin((MetaClass) object, (Class[]) args[0]);
        // mixin returns nothing, so null is the result every caller sees.
        return null;
    }

    public final Object doMethodInvoke(final Object object, final Object[] args) {
        // The arguments are coerced before the cast to Class[], which invoke does not do.
        final Object[] argsToUse = coerceArgumentsToClasses(args);
        DefaultGroovyMethods.mixin((MetaClass) object, (Class[]) argsToUse[0]);
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            // mixin is overloaded, so the exact type from targetType decides which static method
            // this handle points to.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "mixin", targetType());
        } catch (Throwable e) {
            // The throw lets the compiler see the catch branch end, which keeps the final TARGET
            // definitely assigned.
            throw rethrow(e);
        }
    }

    // Throws the given throwable as is, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // A MetaClass receiver plus a Class[] argument with a void return distinguishes this mixin
        // from the Class and List variants.
        final Class<?>[] parameters = {MetaClass.class, Class[].class};
        return MethodType.methodType(void.class, parameters);
    }
}
