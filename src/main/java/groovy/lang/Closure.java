/*
 * Finds a subclass's public doCall methods by reflection on first use and caches them per
 * instance. call() then tries the doCalls in two passes, exact fits before widened ones, and
 * invokes the first that fits. Exceptions thrown inside doCall come out as they were thrown,
 * checked ones included. The widest doCall supplies the parameter count and types this class
 * reports. Owner and this object are fixed at construction; delegate and resolve strategy can be
 * changed, and this class only stores them.
 */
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
 * {@code call(args...)} runs the one whose parameter count matches the arguments, a number widened to
 * a wider primitive parameter where no doCall takes it as it is.
 */
public abstract class Closure<V> implements Runnable, Callable<V>, Cloneable {
    public static final int OWNER_FIRST = 0;
    public static final int DELEGATE_FIRST = 1;
    public static final int OWNER_ONLY = 2;
    public static final int DELEGATE_ONLY = 3;
    /**
     * JVM descriptors of the numeric primitives in widening order: a type later in the string is
     * wider than any earlier one.
     */
    private static final String PRIMITIVE_WIDENING = "BSIJFD";

    private final Object owner;
    private final Object thisObject;
    private Object delegate;
    private int resolveStrategy = OWNER_FIRST;
    /**
     * Filled by doCallMethods on first use. It is transient, so a deserialized closure looks its
     * methods up again, and a clone shares the array with its source.
     */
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
        // A single null passed straight to this method arrives as a null array, which is taken as
        // one null argument.
        Object[] args = arguments == null ? new Object[] {null} : arguments;
        // The first pass takes only doCalls whose types fit the arguments as they are; the second
        // also allows widening. An exact match therefore wins over an earlier widening one: with
        // doCall(long) and doCall(int) and an Integer, the first pass picks doCall(int).
        for (boolean widen : new boolean[] {false, true}) {
            for (Method method : doCallMethods()) {
                // Within a pass the first fitting doCall in doCallMethods order wins, and a
                // subclass's own doCalls come before its superclasses'.
                if (method.getParameterCount() == args.length && accepts(method.getParameterTypes(), args, widen)) {
                    try {
                        return (V) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows whatever doCall threw, checked or not, without wrapping it.
                        throw Closure.<RuntimeException>sneakyThrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Also reached when doCalls of this count exist but none accepts the arguments, even after
        // widening.
        throw new IllegalArgumentException("No doCall of " + getClass().getName() + " takes " + args.length + " argument(s)");
    }

    @Override
    public void run() {
        call();
    }

    public int getMaximumNumberOfParameters() {
        // Uses the doCall with the most parameters, the first found on a tie; throws
        // IllegalStateException when the class defines none.
        return widestDoCall().getParameterCount();
    }

    public Class[] getParameterTypes() {
        return widestDoCall().getParameterTypes();
    }

    @Override
    public Object clone() {
        // Object.clone copies fields shallowly, so the clone shares owner and the cached doCall
        // array, but setDelegate on the clone leaves this closure's delegate alone.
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
            // Walks from the runtime class up to, but not including, Closure.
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

    /**
     * Whether the arguments fit the parameter types; with {@code widen}, a number also fits a wider
     * primitive parameter, as Java widens it.
     */
    private static boolean accepts(Class[] types, Object[] args, boolean widen) {
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any non-primitive parameter; a primitive parameter is tested
            // against its wrapper type.
            if (args[i] == null ? types[i].isPrimitive()
                    : !box(types[i]).isInstance(args[i]) && !(widen && widens(args[i].getClass(), types[i]))) {
                return false;
            }
        }
        return true;
    }

    private static boolean widens(Class argument, Class type) {
        // A wrapper such as Integer unwraps to its primitive, giving a descriptor such as I. Any
        // other class keeps an object descriptor that is not in the widening string, so indexOf
        // returns -1 and nothing widens.
        String from = MethodType.methodType(argument).unwrap().returnType().descriptorString();
        int start = PRIMITIVE_WIDENING.indexOf(from.equals("C") ? "S" : from); // a char widens as a short does
        // An Integer for a long parameter gives start 2 and index 3, so it widens. A Long
        // parameter's descriptor is not in the string, so only primitive parameters widen. A
        // Character for a short parameter gives index 1 on both sides and does not widen; for an
        // int parameter it does.
        return start >= 0 && PRIMITIVE_WIDENING.indexOf(type.descriptorString()) > start;
    }

    private static Class box(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        // Maps a primitive to its wrapper, e.g. int to Integer, so that isInstance can test boxed
        // arguments.
        return MethodType.methodType(type).wrap().returnType();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
