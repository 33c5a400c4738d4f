/*
 * Binds DefaultGroovyMethods.and(Set, Iterable) as a meta method whose receiver is a Set and whose
 * one argument is any Iterable, returning the Set the target produces. invoke and doMethodInvoke
 * cast the same way, the latter after coercing the arguments. The handle resolved at class
 * initialization backs getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure608 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "and", handleType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure608(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.and((Set)object, (Iterable)args[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.and((Set)object, (Iterable)argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {Set.class, Iterable.class}; 
        // The return class is Set rather than Object because findStatic matches the full declared
        // signature, (Set, Iterable)Set.
        return MethodType.methodType(Set.class, $intf);
    }
}
