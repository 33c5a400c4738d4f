/*
 * Exposes the ResourceGroovyMethods.append overload taking a Reader and a boolean as a meta method
 * on File. A handle to it is resolved once during class initialization and returned by
 * getTargetMethodHandle. invoke unboxes and casts the raw arguments and doMethodInvoke does so
 * after inherited coercion; both return null for the void target.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1645 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "append", buildMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1645(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // booleanUnbox turns the second argument into the primitive boolean the target takes,
            // while the Reader is cast from args[0].
            ResourceGroovyMethods.append((java.io.File) object, (java.io.Reader) args[0], DefaultTypeTransformation.booleanUnbox(args[1]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((java.io.File) object, (java.io.Reader) arguments[0], DefaultTypeTransformation.booleanUnbox(arguments[1]));
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throwable is rethrown unchanged, so callers see the target's own exception type
        // rather than a wrapper.
        throw (T) thrown;
    }

    private static MethodType buildMethodType() {
        // boolean.class rather than Boolean.class, matching the target's primitive parameter
        // exactly.
        Class<?>[] params = new Class<?>[]{java.io.File.class, java.io.Reader.class, boolean.class};
        return MethodType.methodType(void.class, params);
    }

}
