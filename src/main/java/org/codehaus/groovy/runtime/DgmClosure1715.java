/*
 * Wraps ResourceGroovyMethods.newPrintWriter(File, String) as a one-argument meta method on a File
 * receiver. The class initializer resolves a shared MethodHandle with the File-and-String type
 * from type$0, which getTargetMethodHandle returns. invoke passes args[0] directly, while
 * doMethodInvoke passes the first element of the coerced array; any throwable is rethrown
 * unwrapped.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.io.PrintWriter;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1715 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "newPrintWriter", type$0());
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    public DgmClosure1715(final String name, final CachedClass cachedClass, final Class<?> sourceClass, final Class<?>[] parameterTypes) {
        super(name, cachedClass, sourceClass, parameterTypes);
    }
    /**
     * args needs at least one element, otherwise indexing throws ArrayIndexOutOfBoundsException; a
     * null element passes the String cast as null, and a non-String value throws
     * ClassCastException.
     */
    @Override
    public Object invoke(final Object target, final Object[] args) {
        try {
            return ResourceGroovyMethods.newPrintWriter((File) target, (String) args[0]);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    @Override
    public final Object doMethodInvoke(final Object target, Object[] argumentArray) {
        try {
            // The returned array is kept because the next line reads the coerced first element,
            // not the caller's original.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return ResourceGroovyMethods.newPrintWriter((File) target, (String) argumentArray[0]);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    /**
     * The File receiver comes first, followed by the String argument, matching the helper's
     * declared parameter order.
     */
    private static MethodType type$0() {
        Class<?>[] paramTypes = {File.class, String.class};
        return MethodType.methodType(PrintWriter.class, paramTypes);
    }
}
