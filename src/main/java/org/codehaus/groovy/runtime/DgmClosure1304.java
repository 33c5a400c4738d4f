/*
 * Exposes DefaultGroovyMethods.subsequences(List) as a meta method that takes no arguments besides
 * its List receiver and returns a Set. Calls pass straight through to the static method, and
 * TARGET holds a handle to it that is resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1304 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"subsequences",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure1304(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        return DefaultGroovyMethods.subsequences((List)object);}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        // The coerced array is discarded because the target reads only the receiver; invoke
        // ignores args in the same way.
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.subsequences((List)object);}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        // There is only one parameter, because the receiver takes the first slot of the handle's
        // type.
        Class<?>[] parameterArray = {List.class};
        return MethodType.methodType(Set.class, parameterArray);
    }
}
