/*
 * Adapts ResourceGroovyMethods.splitEachLine(File, String, Closure) to the GeneratedMetaMethod
 * form. The receiver is the File, args[0] the String and args[1] the Closure, and the target's
 * Object result is returned unchanged. doMethodInvoke coerces the array first and invoke does not,
 * and both rethrow failures unwrapped.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1738 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "splitEachLine", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1738(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            return ResourceGroovyMethods.splitEachLine(((java.io.File)object), ((String)args[0]), ((groovy.lang.Closure)args[1]));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            args = coerceArgumentsToClasses(args);
            // Each cast reads the coerced array. A Closure argument of the wrong type fails with
            // ClassCastException before the target runs.
            return ResourceGroovyMethods.splitEachLine(((java.io.File)object), ((String)args[0]), ((groovy.lang.Closure)args[1]));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The order of types decides which overload is found. With a String in slot 1, this resolves a
     * different splitEachLine than the one taking a Pattern.
     */
    private static MethodType targetType() {
        Class<?>[] args = new Class[3];
        args[0] = java.io.File.class;
        args[1] = String.class;
        args[2] = groovy.lang.Closure.class;
        return MethodType.methodType(Object.class, args);
    }
}
