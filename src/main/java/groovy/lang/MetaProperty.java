/*
 * Reads and writes one named property of an object through reflection, using the getter or setter
 * when there is one and the field otherwise. isReadable and isWritable decide whether getProperty
 * and setProperty go ahead at all. Before writing, setProperty converts a non-null value that is
 * not already an instance of the boxed property type. An exception thrown inside an invoked
 * accessor is passed to MetaClass.unwrap, and an access failure becomes an IllegalStateException
 * that names the property.
 */
package groovy.lang;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A property of a class, read through its getter or public field and written through its setter or public field.
 */
public class MetaProperty {
    private final String name;
    private final Class type;
    private final Method getter;
    private final Method setter;
    private final Field field;

    public MetaProperty(String name, Class type, Method getter, Method setter, Field field) {
        this.name = name;
        this.type = type;
        this.getter = getter;
        this.setter = setter;
        this.field = field;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public boolean isReadable() {
        return getter != null || field != null;
    }

    public boolean isWritable() {
        // A final field with no setter counts as read-only, so setProperty refuses it before
        // reflection is tried.
        return setter != null || (field != null && !java.lang.reflect.Modifier.isFinal(field.getModifiers()));
    }

    public Object getProperty(Object object) {
        if (!isReadable()) {
            throw new IllegalStateException("Cannot read write-only property: " + name);
        }
        try {
            // When both a getter and a field exist, the getter wins.
            return getter != null ? getter.invoke(object) : field.get(object);
        } catch (InvocationTargetException e) {
            throw MetaClass.unwrap(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read property: " + name, e);
        }
    }

    public void setProperty(Object object, Object newValue) {
        if (!isWritable()) {
            throw new IllegalStateException("Cannot set read-only property: " + name);
        }
        Object value = newValue;
        // Boxing the type lets a primitive property such as int accept an Integer without
        // conversion. A null value skips conversion and goes to the setter or field as it is.
        if (value != null && !DefaultTypeTransformation.boxedType(type).isInstance(value)) {
            value = DefaultTypeTransformation.castToType(value, DefaultTypeTransformation.boxedType(type));
        }
        try {
            if (setter != null) {
                setter.invoke(object, value);
            } else {
                field.set(object, value);
            }
        } catch (InvocationTargetException e) {
            throw MetaClass.unwrap(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set property: " + name, e);
        }
    }
}
