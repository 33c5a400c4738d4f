/*
 * Exposes the ProcessGroovyMethods.waitForResult overload taking a long and a TimeUnit as a meta
 * method on Process. A handle to it is looked up once during class initialization and returned by
 * getTargetMethodHandle. Meanwhile invoke and doMethodInvoke make the direct call, the latter
 * after the inherited argument coercion.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1635 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // waitForResult is overloaded, so only the MethodType from buildMethodType selects
            // this variant.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "waitForResult", buildMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1635(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // longUnbox turns the boxed first argument into the primitive long the target takes. A
            // missing second argument ends in ArrayIndexOutOfBoundsException, which rethrow passes
            // on unchanged.
            return ProcessGroovyMethods.waitForResult((Process) object, DefaultTypeTransformation.longUnbox(args[0]), (java.util.concurrent.TimeUnit) args[1]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            return ProcessGroovyMethods.waitForResult((Process) object, DefaultTypeTransformation.longUnbox(arguments[0]), (java.util.concurrent.TimeUnit) arguments[1]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType buildMethodType() {
        // long.class, not Long.class, because findStatic matches the primitive parameter exactly.
        Class<?>[] params = new Class<?>[]{Process.class, long.class, java.util.concurrent.TimeUnit.class};
        return MethodType.methodType(ProcessResult.class, params);
    }

}
