/*
 * Exposes IOGroovyMethods.newPrintWriter(Writer) as a meta-method returning a PrintWriter. TARGET
 * holds the handle found at class load. invoke and doMethodInvoke call the target directly with
 * the receiver cast to Writer, the latter after coercing the arguments.
 */
package org.codehaus.groovy.runtime;

import java.io.PrintWriter;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1554 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET =  MethodHandles.lookup().findStatic(IOGroovyMethods.class, "newPrintWriter", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1554(String name, CachedClass cachedClass, Class theClass, Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // A receiver that is not a Writer throws ClassCastException. No try block is needed
        // because the target declares no checked exceptions.
        return IOGroovyMethods.newPrintWriter((Writer) target);
    }
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return IOGroovyMethods.newPrintWriter((Writer) target);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Used only by the static block, where it rethrows lookup failures.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable ex ) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = {Writer.class};
        return MethodType.methodType(PrintWriter.class, parameters);
    }

}
