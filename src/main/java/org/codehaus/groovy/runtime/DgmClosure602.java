/*
 * Binds the static DefaultGroovyMethods.addAll(Collection, Iterator) as a meta method. The
 * receiver is cast to Collection and the single argument to Iterator, and the boolean result is
 * returned boxed. The class initializer resolves a MethodHandle for the same target once, and
 * getTargetMethodHandle hands it to callers that invoke through handles.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure602 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "addAll", handleType());
        } catch (Throwable e) {
            // sneakyThrow is declared to return RuntimeException so that this line can be a throw
            // statement. The compiler then treats TARGET as definitely assigned, and a failed
            // lookup aborts class initialization.
            throw sneakyThrow(e);
        }
    }

    public DgmClosure602(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.addAll((Collection)object, (Iterator)args[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.addAll((Collection)object, (Iterator)argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {Collection.class, Iterator.class}; 
        return MethodType.methodType(boolean.class, $intf);
    }
}
