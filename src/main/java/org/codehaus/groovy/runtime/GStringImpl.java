/*
 * Keeps a GString's constant strings beside the values held by GString. A null array becomes an
 * empty one, so getStrings never returns null.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.GString;

/**
 * A GString with its constant strings given.
 */
public class GStringImpl extends GString {
    private final String[] strings;

    public GStringImpl(Object[] values, String[] strings) {
        super(values);
        this.strings = strings == null ? new String[0] : strings;
    }

    @Override
    public String[] getStrings() {
        return strings;
    }
}
