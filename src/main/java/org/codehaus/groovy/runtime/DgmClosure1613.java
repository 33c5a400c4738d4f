/*
 * Exposes the static ProcessGroovyMethods.execute(List, List, File) as a meta method, so a List
 * receiver can take a second List and a File and return a Process. The static block resolves a
 * MethodHandle for that target once. invoke casts raw arguments, and doMethodInvoke coerces them
 * before the same casts. Exceptions thrown by the target, including checked ones, pass out
 * unwrapped through rethrow.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1613 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The overload is chosen by methodType(), whose two List parameters distinguish it
            // from the String and String[] forms. A failure is wrapped in
            // ExceptionInInitializerError.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "execute", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1613(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // Both the receiver and args[0] are cast to List. A wrong type raises
            // ClassCastException without any coercion.
            return ProcessGroovyMethods.execute((java.util.List) object , (java.util.List) args[0] , (java.io.File) args[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            // Runs before the casts, so the coerced values are the ones the casts see.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return ProcessGroovyMethods.execute((java.util.List) object , (java.util.List) argumentArray[0] , (java.io.File) argumentArray[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows the throwable unchecked, keeping its original type.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // (List, List, File) returning Process.
        return MethodType.methodType(java.lang.Process.class, java.util.List.class, java.util.List.class, java.io.File.class);
    }
}
