/*
 * Binds DefaultGroovyMethods.and(Number, Number) as a meta method returning a Number.
 * doMethodInvoke converts only the first argument, through the first parameter type's
 * coerceArgument. isValidMethod decides whether the method applies by checking that first
 * argument's class against that same parameter type. The handle from class initialization is
 * returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure606 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "and", handleType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure606(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.and((Number)object, (Number)args[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        return DefaultGroovyMethods.and((Number)object, (Number)getParameterTypes()[0].coerceArgument(argumentArray[0]));
    }

    public boolean isValidMethod(Class[] arguments) {
        // A null class array counts as valid. Otherwise only the first argument's class is
        // checked, using the first parameter type's isAssignableFrom.
        return arguments == null || getParameterTypes()[0].isAssignableFrom(arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {Number.class, Number.class}; 
        return MethodType.methodType(Number.class, $intf);
    }
}
