/*
 * Binds a method name to an owner so that calling the closure invokes that method by name through
 * the meta class. A call goes to an instance method on the first argument only when the owner is a
 * class, that argument is an instance of it, and the owner answers to no method for all the
 * argument types. Otherwise every argument goes to the owner. Parameter count and types come from
 * the public method of that name with the most parameters.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.MetaClass;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * A closure that calls a named method of its owner. When the owner is a class, a static method of the class is
 * called, or else an instance method of the class on the first argument with the others.
 */
public class MethodClosure extends Closure<Object> {
    private final String method;

    public MethodClosure(Object owner, String method) {
        super(owner);
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    @Override
    public Object call(Object... arguments) {
        // A null varargs array, as from call((Object[]) null), is treated as a single null
        // argument.
        Object[] args = arguments == null ? new Object[] {null} : arguments;
        Object owner = getOwner();
        if (owner instanceof Class && args.length > 0 && ((Class) owner).isInstance(args[0])
                && MetaClass.forObject(owner).respondsTo(owner, method, typesOf(args)).isEmpty()) {
            return MetaClass.forObject(args[0]).invokeMethod(args[0], method, Arrays.copyOfRange(args, 1, args.length));
        }
        return MetaClass.forObject(owner).invokeMethod(owner, method, args);
    }

    @Override
    public int getMaximumNumberOfParameters() {
        // For example, owner String.class and name substring: the widest method substring(int,
        // int) gives 2, plus 1 for the receiver, so 3.
        return widestMethod().getParameterCount() + (instanceMethodOfClassOwner(widestMethod()) ? 1 : 0);
    }

    @Override
    public Class[] getParameterTypes() {
        Method widest = widestMethod();
        if (!instanceMethodOfClassOwner(widest)) {
            return widest.getParameterTypes();
        }
        Class[] types = new Class[widest.getParameterCount() + 1];
        types[0] = (Class) getOwner();
        System.arraycopy(widest.getParameterTypes(), 0, types, 1, widest.getParameterCount());
        return types;
    }

    private boolean instanceMethodOfClassOwner(Method m) {
        return getOwner() instanceof Class && !Modifier.isStatic(m.getModifiers())
                && m.getDeclaringClass().isAssignableFrom((Class) getOwner());
    }

    /**
     * Ties keep the first method returned by getMethods, so the choice among equal counts follows
     * reflection order.
     */
    private Method widestMethod() {
        Class type = getOwner() instanceof Class ? (Class) getOwner() : getOwner().getClass();
        Method widest = null;
        for (Method m : type.getMethods()) {
            if (m.getName().equals(method) && (widest == null || m.getParameterCount() > widest.getParameterCount())) {
                widest = m;
            }
        }
        if (widest == null) {
            throw new IllegalStateException("No method " + method + " in " + type.getName());
        }
        return widest;
    }

    private static Class[] typesOf(Object[] args) {
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument leaves a null slot in the types.
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        return types;
    }
}
