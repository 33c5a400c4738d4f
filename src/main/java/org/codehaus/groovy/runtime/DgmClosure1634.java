/*
 * Exposes the static ProcessGroovyMethods.waitForResult(Process, Charset) to the meta-method
 * machinery as a method on Process. The static block resolves a MethodHandle for it once,
 * getTargetMethodHandle hands that handle out, and invoke and doMethodInvoke call the same target
 * directly, the second only after the inherited argument coercion.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.Charset;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1634 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The MethodType must match the target exactly, returning ProcessResult, or findStatic
            // fails and class initialization aborts.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "waitForResult", buildMethodType());
        } catch (Throwable t) {
            // The leading throw lets the compiler see that TARGET is assigned on every path that
            // completes normally.
            throw rethrow(t);
        }
    }

    public DgmClosure1634(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            return ProcessGroovyMethods.waitForResult((Process) object, (Charset) args[0]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            // Coercion runs first, so the Charset cast below is applied to what coercion returned
            // rather than to the raw argument.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            return ProcessGroovyMethods.waitForResult((Process) object, (Charset) arguments[0]);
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
        Class<?>[] params = new Class<?>[]{Process.class, Charset.class};
        return MethodType.methodType(ProcessResult.class, params);
    }

}
