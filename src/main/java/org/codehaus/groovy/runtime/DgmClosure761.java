/*
 * Bridges the static DefaultGroovyMethods.compareTo(Character, Number) into the
 * GeneratedMetaMethod contract: the receiver is cast to Character and args[0] to Number, taken raw
 * in invoke and from the coerceArgumentsToClasses result in doMethodInvoke. The int the method
 * returns is boxed to Integer on the way out. getTargetMethodHandle returns a handle to the same
 * method, looked up once at class initialisation.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure761 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "compareTo", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure761(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // A Character passed as the argument fails the Number cast, since Character does not
        // extend Number.
        return DefaultGroovyMethods.compareTo((Character) object, 
                (Number) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args){
        Object[] arr = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.compareTo((Character) object, 
                (Number) arr[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    private static MethodType targetType(){
        // Number as the second parameter selects this overload over the (Character, Character)
        // one.
        Class<?>[] parameters = {Character.class, Number.class};
        MethodType methodType = MethodType.methodType(int.class, parameters);
        return methodType;
    }

}
