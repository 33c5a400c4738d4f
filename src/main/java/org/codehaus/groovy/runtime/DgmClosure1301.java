/*
 * Exposes DefaultGroovyMethods.subMap(Map, Object[]) as a meta method whose receiver is a Map and
 * whose single argument is an array of keys. Both call paths cast the receiver and the first
 * argument, then delegate straight to the static method, which TARGET also refers to as a handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1301 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // findStatic matches the exact signature built by methodType(), so the parameter and
            // return types there must mirror the target or class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"subMap",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure1301(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        // Throws ClassCastException if args[0] is not an Object[]; a primitive array such as int[]
        // is not an Object[].
        return DefaultGroovyMethods.subMap((Map)object,(Object[])args[0]);}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        Object[] arg = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.subMap((Map)object,(Object[])arg[0]);}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        Class<?>[] parameterArray = {Map.class, Object[].class};
        return MethodType.methodType(Map.class, parameterArray);
    }
}
