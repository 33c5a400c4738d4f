/*
 * Binds DefaultGroovyMethods.and(SortedSet, Iterable) as a meta method: the receiver is cast to
 * SortedSet, the one argument to Iterable, and the target's SortedSet result is returned.
 * doMethodInvoke coerces the arguments before casting, while invoke casts them as given.
 * getTargetMethodHandle returns the handle that the class initializer looks up once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.SortedSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure610 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "and", handleType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure610(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.and((SortedSet)object, (Iterable)args[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.and((SortedSet)object, (Iterable)argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {SortedSet.class, Iterable.class}; 
        // SortedSet in both the receiver and the return slot yields (SortedSet,
        // Iterable)SortedSet, which differs from the Set form of and and so selects this target.
        return MethodType.methodType(SortedSet.class, $intf);
    }
}
