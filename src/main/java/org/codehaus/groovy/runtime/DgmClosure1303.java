/*
 * Exposes DefaultGroovyMethods.submit(ExecutorService, Closure) as a meta method whose receiver is
 * an ExecutorService and whose one argument is a Closure. It returns the Future that the target
 * produces. Both invoke paths delegate straight to the static method, and TARGET holds a handle to
 * it that is looked up when the class initializes.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1303 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // If the types from methodType() do not match the target, the lookup failure escapes
            // the static initializer and the JVM reports it as ExceptionInInitializerError.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"submit",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure1303(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        return DefaultGroovyMethods.submit((ExecutorService)object, (Closure)args[0]);}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        Object[] arg = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.submit((ExecutorService)object, (Closure)arg[0]);}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        Class<?>[] parameterArray = {ExecutorService.class, Closure.class};
        return MethodType.methodType(Future.class, parameterArray);
    }
}
