/*
 * Routes a withFormatter call on an Appendable receiver to IOGroovyMethods.withFormatter, passing
 * args[0] as the closure. The handle is looked up once at class initialization and typed to return
 * Appendable. invoke and doMethodInvoke have no try block, so anything the call throws propagates
 * unchanged.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1574 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The return type here is Appendable, not Object, because findStatic needs the exact
            // declared type; targetType supplies it.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class,"withFormatter", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1574(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // The Appendable that the call returns is handed back as the Object result.
        return IOGroovyMethods.withFormatter((Appendable)object, (Closure)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // argumentArray is replaced by the coerced array before indexing, so the Closure cast sees
        // the coerced value.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return IOGroovyMethods.withFormatter((Appendable)object, (Closure)argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {Appendable.class, Closure.class};
        return MethodType.methodType(Appendable.class, parameters);
    }
}
