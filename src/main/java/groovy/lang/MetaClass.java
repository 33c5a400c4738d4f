/*
 * Keeps meta-classes per class in a shared registry and, for objects that are not GroovyObjects,
 * per object under weak identity keys. Through them it resolves method calls and property access.
 * invokeMethod collects candidates in a fixed order: this thread's category methods, this
 * meta-class's added closures and mixins, those of the class's registered meta-class, the
 * receiver's public methods, then a Class receiver's static methods. It runs the first candidate
 * if that is a closure, else the most specific Method. Properties are read once from getters,
 * setters and public fields and then cached. Category lists belong to each thread; registries and
 * added methods are shared by all threads.
 */
package groovy.lang;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.codehaus.groovy.runtime.NullObject;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * The methods and properties of a class as the runtime sees them: the class's public methods and bean properties,
 * methods added at run time, mixed-in classes and the categories that the current thread uses.
 * The methods found are {@link Method}s (of the class, a mixin or a category) and added {@link Closure}s.
 */
public class MetaClass {
    /**
     * Shared by all threads; forClass fills it lazily, and setForClass replaces or drops an entry.
     */
    private static final Map<Class, MetaClass> CLASS_META_CLASSES = new ConcurrentHashMap<>();
    /**
     * Holds only objects that are not GroovyObjects. Keys hold their objects weakly, and entries
     * of collected objects are dropped on a later setForObject.
     */
    private static final Map<IdentityKey, MetaClass> INSTANCE_META_CLASSES = new ConcurrentHashMap<>();
    /**
     * Receives the keys made in setForObject once their objects are collected; lookup keys are
     * built without a queue.
     */
    private static final ReferenceQueue<Object> COLLECTED = new ReferenceQueue<>();
    /**
     * Each thread has its own list; nested useCategories calls append to it and take their part
     * off again.
     */
    private static final ThreadLocal<List<Class>> CATEGORIES = ThreadLocal.withInitial(ArrayList::new);

    private final Class theClass;
    private final Map<String, List<Closure>> addedMethods = new ConcurrentHashMap<>();
    private final List<Class> mixins = new CopyOnWriteArrayList<>();
    /**
     * Per receiver, by identity and held weakly, one instance of each mixin class.
     */
    private final Map<IdentityKey, Map<Class, Object>> mixinInstances = new ConcurrentHashMap<>();
    /**
     * Built by propertyMap and volatile so other threads see the finished map; two threads may
     * both build it, and either result is kept.
     */
    private volatile Map<String, MetaProperty> properties;

    public MetaClass(Class theClass) {
        this.theClass = theClass;
    }

    /**
     * The registered meta-class of a class, created on first use.
     */
    public static MetaClass forClass(Class theClass) {
        // Concurrent callers get the same instance.
        return CLASS_META_CLASSES.computeIfAbsent(theClass, MetaClass::new);
    }

    /**
     * Registers the meta-class of a class; null goes back to a fresh one.
     */
    public static void setForClass(Class theClass, MetaClass metaClass) {
        if (metaClass == null) {
            CLASS_META_CLASSES.remove(theClass);
        } else {
            CLASS_META_CLASSES.put(theClass, metaClass);
        }
    }

    /**
     * The meta-class of an object: its own one if it has one, else its class's; null has that of NullObject.
     */
    public static MetaClass forObject(Object object) {
        if (object == null) {
            return forClass(NullObject.class);
        }
        if (object instanceof GroovyObject) {
            // A GroovyObject answers for itself, and the per-object registry is not consulted.
            return ((GroovyObject) object).getMetaClass();
        }
        // A temporary key with no queue finds the stored one, because keys compare referents by
        // identity and hash by identityHashCode.
        MetaClass own = INSTANCE_META_CLASSES.get(new IdentityKey(object, null));
        return own != null ? own : forClass(object.getClass());
    }

    /**
     * Gives an object a meta-class of its own; null goes back to its class's.
     */
    public static void setForObject(Object object, MetaClass metaClass) {
        if (object instanceof GroovyObject) {
            ((GroovyObject) object).setMetaClass(metaClass);
        } else if (metaClass == null) {
            INSTANCE_META_CLASSES.remove(new IdentityKey(object, null));
        } else {
            // Drops entries whose object was collected before adding a new one. A polled reference
            // is the stored key itself, which still equals itself after its referent is cleared
            // and keeps its saved hash.
            for (Reference collected; (collected = COLLECTED.poll()) != null; ) {
                INSTANCE_META_CLASSES.remove(collected);
            }
            INSTANCE_META_CLASSES.put(new IdentityKey(object, COLLECTED), metaClass);
        }
    }

    /**
     * Runs the closure with the public static methods of the categories visible as methods of their first
     * parameter's type, on this thread, until the closure returns.
     */
    public static Object useCategories(List<Class> categories, Closure closure) {
        List<Class> active = CATEGORIES.get();
        int size = active.size();
        // The size recorded just before lets the finally block remove only the categories added
        // here, even when the closure throws, leaving those of outer calls in place.
        active.addAll(categories);
        try {
            return closure.call();
        } finally {
            while (active.size() > size) {
                active.remove(active.size() - 1);
            }
        }
    }

    public Class getTheClass() {
        return theClass;
    }

    /**
     * Adds a method that the closure implements; inside it the delegate is the receiver. Replaces an added method
     * of the same name and parameter types.
     */
    public void registerInstanceMethod(String name, Closure closure) {
        // Matches by the parameter types of each closure's widest doCall; a closure with other
        // types is kept next to the existing ones as an overload.
        List<Closure> methods = addedMethods.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
        methods.removeIf(c -> Arrays.equals(c.getParameterTypes(), closure.getParameterTypes()));
        methods.add(closure);
    }

    /**
     * Mixes classes in: their public methods become methods of this class, instance methods running on one
     * instance of the mixin per receiver, static methods taking the receiver first.
     */
    public void mixin(Class... classes) {
        for (Class c : classes) {
            // Classes already mixed in are ignored, and the list keeps the order in which classes
            // were first mixed in.
            if (!mixins.contains(c)) {
                mixins.add(c);
            }
        }
    }

    public List<Class> getMixins() {
        return Collections.unmodifiableList(mixins);
    }

    /**
     * The bean properties and public fields of the class, by name.
     */
    public List<MetaProperty> getProperties() {
        // Returns a copy, in property-name order.
        return new ArrayList<>(propertyMap().values());
    }

    public MetaProperty getMetaProperty(String name) {
        return propertyMap().get(name);
    }

    public Object getProperty(Object object, String name) {
        MetaProperty property = getMetaProperty(name);
        // Throws IllegalArgumentException when the name is no property or its MetaProperty does
        // not report it readable; setProperty does the same for writable.
        if (property == null || !property.isReadable()) {
            throw new IllegalArgumentException("No such property: " + name + " for class: " + theClass.getName());
        }
        return property.getProperty(object);
    }

    public void setProperty(Object object, String name, Object value) {
        MetaProperty property = getMetaProperty(name);
        if (property == null || !property.isWritable()) {
            throw new IllegalArgumentException("No such property: " + name + " for class: " + theClass.getName());
        }
        property.setProperty(object, value);
    }

    /**
     * The methods of this name that the object responds to, whatever their parameters.
     */
    public List respondsTo(Object object, String name) {
        return findMethods(object, name, null);
    }

    /**
     * The methods of this name that accept arguments of these types (Classes, or values standing for their class).
     */
    public List respondsTo(Object object, String name, Object[] argTypes) {
        // Null argTypes means no arguments here, unlike the two-argument form, where null means
        // any parameters.
        Class[] types = new Class[argTypes == null ? 0 : argTypes.length];
        for (int i = 0; i < types.length; i++) {
            Object t = argTypes[i];
            // A null entry stays null and then matches any non-primitive parameter.
            types[i] = t == null ? null : t instanceof Class ? (Class) t : t.getClass();
        }
        return findMethods(object, name, types);
    }

    /**
     * Calls the most specific method of this name that accepts the arguments; throws IllegalArgumentException
     * when there is none.
     */
    public Object invokeMethod(Object object, String name, Object[] arguments) {
        Object[] args = arguments == null ? new Object[0] : arguments;
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        List found = findMethods(object, name, types);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("No method " + name + " of " + theClass.getName() + " for arguments "
                    + Arrays.toString(types));
        }
        // Candidates arrive in findMethods order. If the first is a closure it runs, even when a
        // later Method fits more closely; otherwise mostSpecific chooses among the Methods only.
        Object chosen = found.get(0);
        if (chosen instanceof Closure) {
            // Works on a copy, so setting the delegate and strategy leaves the registered closure
            // that other calls and threads share unchanged.
            Closure method = (Closure) ((Closure) chosen).clone();
            method.setDelegate(object);
            method.setResolveStrategy(Closure.DELEGATE_FIRST);
            return method.call(args);
        }
        Method method = mostSpecific(found, (Method) chosen);
        try {
            if (Modifier.isStatic(method.getModifiers())) {
                // Category methods and static mixin methods take the receiver as an extra first
                // parameter; a static method of the class or of a Class receiver takes the
                // arguments as they are.
                if (method.getParameterCount() == args.length + 1) {
                    Object[] withSelf = new Object[args.length + 1];
                    withSelf[0] = object;
                    System.arraycopy(args, 0, withSelf, 1, args.length);
                    return method.invoke(null, withSelf);
                }
                return method.invoke(null, args);
            }
            // An instance method declared outside the receiver's class hierarchy comes from a
            // mixin and runs on this receiver's instance of that mixin.
            Object target = method.getDeclaringClass().isInstance(object) ? object : mixinInstance(object, method);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }

    /**
     * A RuntimeException cause is returned for the caller to throw, an Error is thrown here, and
     * any other cause is wrapped in IllegalStateException.
     */
    static RuntimeException unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }

    private List findMethods(Object object, String name, Class[] types) {
        List result = new ArrayList();
        // With a null object, methods are looked up on the class this meta-class describes.
        Class receiver = object == null ? theClass : object.getClass();
        for (Class category : CATEGORIES.get()) {
            for (Method m : category.getMethods()) {
                // A category method must be static, take the receiver type as its first parameter
                // and accept the argument types with the rest; with types null only the first
                // parameter is checked.
                if (Modifier.isStatic(m.getModifiers()) && m.getName().equals(name) && m.getParameterCount() > 0
                        && accepts(m.getParameterTypes()[0], receiver)
                        && (types == null || accepts(Arrays.copyOfRange(m.getParameterTypes(), 1, m.getParameterCount()), types))) {
                    result.add(m);
                }
            }
        }
        addedAndMixedInMethods(name, types, receiver, result);
        // When this is an object's own meta-class, the class's registered meta-class adds its
        // closures and mixins after this one's.
        MetaClass classLevel = CLASS_META_CLASSES.get(theClass);
        if (classLevel != null && classLevel != this) {
            classLevel.addedAndMixedInMethods(name, types, receiver, result);
        }
        // The receiver's public methods, inherited ones included, each replaced by a reachable
        // variant through accessible.
        for (Method m : receiver.getMethods()) {
            if (m.getName().equals(name) && (types == null || accepts(m.getParameterTypes(), types))) {
                result.add(accessible(m, receiver));
            }
        }
        // For a Class receiver, receiver is Class itself, so the named class's static methods are
        // added too; this is skipped when the object is Class.class, whose methods are already
        // listed.
        if (object instanceof Class && object != receiver) {
            for (Method m : ((Class) object).getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getName().equals(name)
                        && (types == null || accepts(m.getParameterTypes(), types))) {
                    result.add(accessible(m, (Class) object));
                }
            }
        }
        return result;
    }

    private void addedAndMixedInMethods(String name, Class[] types, Class receiver, List result) {
        for (Closure c : addedMethods.getOrDefault(name, Collections.emptyList())) {
            if (types == null || accepts(c.getParameterTypes(), types)) {
                result.add(c);
            }
        }
        for (Class mixin : mixins) {
            for (Method m : mixin.getMethods()) {
                // Methods a mixin inherits from Object are not offered.
                if (!m.getName().equals(name) || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                Class[] params = m.getParameterTypes();
                if (Modifier.isStatic(m.getModifiers())) {
                    if (params.length > 0 && accepts(params[0], receiver)
                            && (types == null || accepts(Arrays.copyOfRange(params, 1, params.length), types))) {
                        result.add(m);
                    }
                } else if (types == null || accepts(params, types)) {
                    result.add(m);
                }
            }
        }
    }

    private static boolean accepts(Class[] params, Class[] types) {
        if (params.length != types.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A null type, which comes from a null argument, fits only non-primitive parameters.
            if (types[i] == null ? params[i].isPrimitive() : !accepts(params[i], types[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean accepts(Class param, Class type) {
        return DefaultTypeTransformation.boxedType(param).isAssignableFrom(DefaultTypeTransformation.boxedType(type));
    }

    /**
     * Picks the first Method whose parameter types every other Method of the same count accepts,
     * that is, one at least as specific as all of them; closures and Methods of other counts are
     * skipped. With foo(Object) and foo(String) and a String argument, foo(String) is chosen.
     */
    private static Method mostSpecific(List found, Method first) {
        for (Object candidate : found) {
            if (!(candidate instanceof Method)) {
                continue;
            }
            Method m = (Method) candidate;
            boolean best = true;
            for (Object other : found) {
                if (other instanceof Method && other != m
                        && ((Method) other).getParameterCount() == m.getParameterCount()
                        && !accepts(((Method) other).getParameterTypes(), m.getParameterTypes())) {
                    best = false;
                    break;
                }
            }
            if (best) {
                return m;
            }
        }
        // When no Method beats all the others, the first candidate found is used.
        return first;
    }

    /** A public method declared by a class this code cannot reach, found again on a public supertype. */
    private static Method accessible(Method m, Class receiver) {
        // A method of a public class, or one that can be made accessible, is used as it is.
        // Otherwise the same signature is looked up on public supertypes: the receiver's
        // interfaces, then each superclass and its direct interfaces.
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers()) || m.trySetAccessible()) {
            return m;
        }
        List<Class> supertypes = new ArrayList<>(Arrays.asList(receiver.getInterfaces()));
        for (Class c = receiver.getSuperclass(); c != null; c = c.getSuperclass()) {
            supertypes.add(c);
            supertypes.addAll(Arrays.asList(c.getInterfaces()));
        }
        for (Class c : supertypes) {
            if (Modifier.isPublic(c.getModifiers())) {
                try {
                    return c.getMethod(m.getName(), m.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    // not declared on this supertype
                }
            }
        }
        // When no public supertype declares it, the method is returned unchanged.
        return m;
    }

    private Object mixinInstance(Object object, Method method) {
        Class mixin = method.getDeclaringClass();
        // The declaring class may be a superclass of a mixed-in class; the first mixin that
        // extends it is the one instantiated.
        for (Class c : mixins) {
            if (mixin.isAssignableFrom(c)) {
                mixin = c;
                break;
            }
        }
        Class type = mixin;
        // These keys carry no queue, so entries of collected receivers are swept here on each
        // call.
        mixinInstances.keySet().removeIf(key -> key.get() == null);
        // Makes one instance per receiver and mixin class with the public no-arg constructor on
        // first use, then reuses it, so its state lasts between calls.
        return mixinInstances.computeIfAbsent(new IdentityKey(object, null), k -> new ConcurrentHashMap<>()).computeIfAbsent(type, k -> {
            try {
                return type.getConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw unwrap(e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create mixin " + type.getName(), e);
            }
        });
    }

    private Map<String, MetaProperty> propertyMap() {
        Map<String, MetaProperty> result = properties;
        if (result != null) {
            return result;
        }
        Map<String, Method> getters = new HashMap<>();
        Map<String, List<Method>> setters = new HashMap<>();
        Map<String, Field> fields = new HashMap<>();
        for (Method m : theClass.getMethods()) {
            String n = m.getName();
            if (Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            // getX with a result is a getter for x. isX counts only when it returns primitive
            // boolean and no getX was stored, and a getX found later replaces it, so getX always
            // wins. Every one-argument setX is kept as a candidate.
            if (m.getParameterCount() == 0 && n.length() > 3 && n.startsWith("get") && m.getReturnType() != void.class) {
                getters.put(propertyName(n.substring(3)), accessible(m, theClass));
            } else if (m.getParameterCount() == 0 && n.length() > 2 && n.startsWith("is") && m.getReturnType() == boolean.class) {
                getters.putIfAbsent(propertyName(n.substring(2)), accessible(m, theClass));
            } else if (m.getParameterCount() == 1 && n.length() > 3 && n.startsWith("set")) {
                setters.computeIfAbsent(propertyName(n.substring(3)), k -> new ArrayList<>()).add(accessible(m, theClass));
            }
        }
        for (Field f : theClass.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                fields.put(f.getName(), f);
            }
        }
        // Names are sorted, so properties come out in alphabetical order.
        TreeSet<String> names = new TreeSet<>(getters.keySet());
        names.addAll(setters.keySet());
        names.addAll(fields.keySet());
        result = new LinkedHashMap<>();
        for (String name : names) {
            Method getter = getters.get(name);
            Field field = fields.get(name);
            List<Method> candidates = setters.getOrDefault(name, Collections.emptyList());
            // The property type comes from the getter, else from the field, else from the first
            // setter candidate.
            Class type = getter != null ? getter.getReturnType() : field != null ? field.getType()
                    : candidates.get(0).getParameterTypes()[0];
            Method setter = null;
            for (Method s : candidates) {
                // Only a setter taking exactly that type is used: int getSize() with
                // setSize(String) leaves the property without a setter.
                if (s.getParameterTypes()[0] == type) {
                    setter = s;
                }
            }
            result.put(name, new MetaProperty(name, type, getter, setter, field));
        }
        // Cached for later calls; methods added or mixed in afterwards do not change the
        // properties.
        properties = result;
        return result;
    }

    /** An object as a map key by identity, not keeping it alive. */
    private static final class IdentityKey extends WeakReference<Object> {
        /**
         * Saved at construction so the hash stays the same after the referent is collected and the
         * key can still be removed.
         */
        private final int hash;

        IdentityKey(Object object, ReferenceQueue<Object> queue) {
            super(object, queue);
            hash = System.identityHashCode(object);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object other) {
            // A cleared key equals only itself; live keys are equal when they hold the very same
            // object.
            return this == other || other instanceof IdentityKey && get() != null && get() == ((IdentityKey) other).get();
        }
    }

    private static String propertyName(String capitalized) {
        // A second capital keeps the name as written, so getURL gives URL; otherwise the first
        // letter is lowered, so getName gives name.
        if (capitalized.length() > 1 && Character.isUpperCase(capitalized.charAt(1))) {
            return capitalized;
        }
        return Character.toLowerCase(capitalized.charAt(0)) + capitalized.substring(1);
    }
}
