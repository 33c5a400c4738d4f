/*
 * Binds DefaultGroovyMethods.and(BitSet, BitSet) as a meta method: the receiver and one argument
 * are cast to BitSet, and the target's BitSet result is returned. Arguments pass through
 * coerceArgumentsToClasses only on the doMethodInvoke path. The MethodHandle is looked up once
 * during class initialization and getTargetMethodHandle returns it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.BitSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure607 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "and", handleType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure607(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.and((BitSet)object, (BitSet)args[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.and((BitSet)object, (BitSet)argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {BitSet.class, BitSet.class}; 
        // The looked-up type is (BitSet, BitSet)BitSet. Changing any class here makes findStatic
        // fail, and through sneakyThrow that aborts loading this class.
        return MethodType.methodType(BitSet.class, $intf);
    }
}
