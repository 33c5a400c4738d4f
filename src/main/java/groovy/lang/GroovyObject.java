/*
 * By default, property reads and writes on such an object go by name through the meta-class it
 * returns, so replacing that meta-class changes them.
 */
package groovy.lang;

/**
 * An object that carries its own meta-class.
 */
public interface GroovyObject {
    MetaClass getMetaClass();

    void setMetaClass(MetaClass metaClass);

    default Object getProperty(String name) {
        return getMetaClass().getProperty(this, name);
    }

    default void setProperty(String name, Object value) {
        getMetaClass().setProperty(this, name, value);
    }
}
