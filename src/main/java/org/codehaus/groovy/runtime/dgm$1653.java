/*
 * Lets a File receiver call the static ResourceGroovyMethods.append(File, Object, String, boolean)
 * through this GeneratedMetaMethod. TARGET is found once at class initialization. The two invoke
 * paths call append directly and return null because it is void.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$1653 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1653(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // args[0] stays uncast since append takes Object; args[1] is cast to String and
            // args[2] is unboxed to boolean.
            ResourceGroovyMethods.append((File)object, args[0], (String)args[1], DefaultTypeTransformation.booleanUnbox(args[2]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            // The array returned by coerceArgumentsToClasses, not argumentArray itself, supplies
            // the three arguments.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, arguments[0], (String)arguments[1], DefaultTypeTransformation.booleanUnbox(arguments[2]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows t unchanged; nothing is wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * Object sits in slot one, matching the uncast argument in invoke; findStatic needs this exact
     * type.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[4];
        arr[0] = File.class;
        arr[1] = Object.class;
        arr[2] = String.class;
        arr[3] = boolean.class;
        return MethodType.methodType(void.class, arr);
    }
}
