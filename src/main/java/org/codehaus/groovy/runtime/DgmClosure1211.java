/*
 * Wraps the static DefaultGroovyMethods.println(PrintWriter, Object) as a GeneratedMetaMethod,
 * with invoke, doMethodInvoke and a method handle resolved once at class initialization. The
 * receiver must be a PrintWriter and the first argument is passed as the value. The void target
 * makes both invoke paths return null.
 */
package org.codehaus.groovy.runtime;

import java.io.PrintWriter;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1211 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "println", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1211(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    
    public Object invoke(Object object, Object[] args) {
        DefaultGroovyMethods.println((PrintWriter)object, args[0]);
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        // Only this path sends the arguments through coerceArgumentsToClasses and keeps the
        // returned array. invoke passes the raw array as given.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        DefaultGroovyMethods.println((PrintWriter)object, argumentArray[0]);
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * This is here to make the compiler happy, since it doesn't understand the throws clause on Throwable.
     */
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original Throwable,
        // checked or not, is thrown unchanged.
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class[] parameters = new Class[] {
            PrintWriter.class,
            Object.class
        };
        return MethodType.methodType(void.class, parameters);
    }
}
