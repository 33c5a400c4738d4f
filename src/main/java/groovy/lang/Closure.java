package groovy.lang;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A block of code with an owner and a delegate. A subclass defines public {@code doCall} methods;
 * {@code call(args...)} runs the one whose parameter count matches the arguments.
 */
public abstract class Closure<V> implements Runnable, Callable<V>, Cloneable {
    public static final int OWNER_FIRST = 0;
    public static final int DELEGATE_FIRST = 1;
    public static final int OWNER_ONLY = 2;
    public static final int DELEGATE_ONLY = 3;

    private final Object owner;
    private final Object thisObject;
    private Object delegate;
    private int resolveStrategy = OWNER_FIRST;
    private transient Method[] doCallMethods;

    public Closure(Object owner) {
        this(owner, null);
    }

    public Closure(Object owner, Object thisObject) {
        this.owner = owner;
        this.thisObject = thisObject;
        this.delegate = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public Object getThisObject() {
        return thisObject;
    }

    public Object getDelegate() {
        return delegate;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public int getResolveStrategy() {
        return resolveStrategy;
    }

    public void setResolveStrategy(int resolveStrategy) {
        this.resolveStrategy = resolveStrategy;
    }

    @Override
    public V call() {
        return call(new Object[0]);
    }

    public V call(Object argument) {
        return call(new Object[] {argument});
    }

    @SuppressWarnings("unchecked")
    public V call(Object... arguments) {
        Object[] args = arguments == null ? new Object[] {null} : arguments;
        for (Method method : doCallMethods()) {
            if (method.getParameterCount() == args.length && accepts(method.getParameterTypes(), args)) {
                try {
                    return (V) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw Closure.<RuntimeException>sneakyThrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No doCall of " + getClass().getName() + " takes " + args.length + " argument(s)");
    }

    @Override
    public void run() {
        call();
    }

    public int getMaximumNumberOfParameters() {
        return widestDoCall().getParameterCount();
    }

    public Class[] getParameterTypes() {
        return widestDoCall().getParameterTypes();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Method widestDoCall() {
        Method widest = null;
        for (Method method : doCallMethods()) {
            if (widest == null || method.getParameterCount() > widest.getParameterCount()) {
                widest = method;
            }
        }
        if (widest == null) {
            throw new IllegalStateException(getClass().getName() + " defines no doCall");
        }
        return widest;
    }

    private Method[] doCallMethods() {
        if (doCallMethods == null) {
            List<Method> found = new ArrayList<>();
            for (Class type = getClass(); type != null && type != Closure.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals("doCall") && Modifier.isPublic(method.getModifiers())
                            && !method.isBridge() && !overridden(found, method)) {
                        method.setAccessible(true);
                        found.add(method);
                    }
                }
            }
            doCallMethods = found.toArray(new Method[0]);
        }
        return doCallMethods;
    }

    private static boolean overridden(List<Method> found, Method method) {
        for (Method other : found) {
            if (Arrays.equals(other.getParameterTypes(), method.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    private static boolean accepts(Class[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class box(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return MethodType.methodType(type).wrap().returnType();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
