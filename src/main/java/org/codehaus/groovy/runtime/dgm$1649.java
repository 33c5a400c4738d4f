/*
 * Routes a call on a File receiver to the static ResourceGroovyMethods.append(File, Object,
 * boolean) through this GeneratedMetaMethod. The handle is found once into TARGET at class
 * initialization. invoke and doMethodInvoke call append directly and return null, as it is void.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$1649 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1649(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // args[0] is passed uncast because append takes Object here; only the boxed flag is
            // converted, with booleanUnbox.
            ResourceGroovyMethods.append((File)object, args[0], DefaultTypeTransformation.booleanUnbox(args[1]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            // Coercion by the superclass runs before the unboxing; invoke skips it.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, arguments[0], DefaultTypeTransformation.booleanUnbox(arguments[1]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * t escapes unchanged, and the RuntimeException return type only satisfies the compiler at
     * throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * The second slot is Object, matching the uncast argument passed in invoke.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[3];
        arr[0] = File.class;
        arr[1] = Object.class;
        arr[2] = boolean.class;
        return MethodType.methodType(void.class, arr);
    }
}
