package org.codehaus.groovy.runtime;

/**
 * The single object that stands for null, so that methods can be bound to null receivers.
 */
public final class NullObject {

    private static final NullObject INSTANCE = new NullObject();

    private NullObject() {
    }

    public static NullObject getNullObject() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "null";
    }
}
