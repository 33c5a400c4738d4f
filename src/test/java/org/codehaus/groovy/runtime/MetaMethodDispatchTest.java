/*
 * Checks the generated meta-method classes of the runtime package. Every class file whose name
 * matches the generated patterns is loaded, constructed reflectively and must yield a target
 * method handle. A few are then tested on argument checks and coercion. The contrast under test is
 * that invoke passes arguments as given, while doMethodInvoke converts them first, for example a
 * GString to a String.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.junit.jupiter.api.Test;

class MetaMethodDispatchTest {

    @Test
    void everyMetaMethodClassInTheBuildFindsItsTarget() throws Throwable {
        // Resolves the location the runtime classes were loaded from, so the generated class files
        // can be listed from disk.
        File folder = new File(GeneratedMetaMethod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File[] files = new File(folder, "org/codehaus/groovy/runtime").listFiles();
        List<String> checked = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            // Keeps only dgm$ followed by digits, or DgmClosure with optional digits.
            if (!name.matches("(dgm\\$\\d+|DgmClosure\\d*)\\.class")) {
                continue;
            }
            Class<?> type = Class.forName("org.codehaus.groovy.runtime." + name.replace(".class", ""));
            // Each matching class must offer this four-argument constructor, and every one gets
            // the same name and types here.
            GeneratedMetaMethod method = (GeneratedMetaMethod) type
                    .getConstructor(String.class, CachedClass.class, Class.class, Class[].class)
                    .newInstance("m", new CachedClass(Object.class), Object.class, new Class[0]);
            MethodHandle handle = method.getTargetMethodHandle();
            assertNotNull(handle, name);
            checked.add(name);
        }
        // The total pins the number of generated classes, so adding or removing one fails this
        // assertion until the count is changed.
        assertEquals(1931, checked.size(), "meta-method classes checked");
    }

    @Test
    void dispatchCoercesOnlyThroughDoMethodInvoke() throws Throwable {
        GeneratedMetaMethod digest = new DgmClosure1506("digest", new CachedClass(CharSequence.class), String.class,
                new Class[] {String.class});
        // A GString whose text reads SHA-256, built from two string parts around the value 256.
        Object[] arguments = {new GStringImpl(new Object[] {256}, new String[] {"SHA-", ""})};
        // Without coercion the GString reaches a String parameter and fails the cast.
        assertThrows(ClassCastException.class, () -> digest.invoke("abc", arguments.clone()));
        Object viaDoMethodInvoke = digest.doMethodInvoke("abc", arguments.clone());
        // doMethodInvoke first turns the GString into "SHA-256", so the result matches a direct
        // SHA-256 digest and a plain handle call.
        assertEquals(EncodingGroovyMethods.sha256("abc"), viaDoMethodInvoke);
        assertEquals(viaDoMethodInvoke, digest.getTargetMethodHandle().invoke((CharSequence) "abc", "SHA-256"));

        assertTrue(digest.isValidMethod(new Class[] {String.class}));
        // A GString is accepted because it can be converted to String. null counts as a match, but
        // a non-convertible type or a wrong argument count does not.
        assertTrue(digest.isValidMethod(new Class[] {GStringImpl.class}));
        assertTrue(digest.isValidMethod(null));
        assertFalse(digest.isValidMethod(new Class[] {Integer.class}));
        assertFalse(digest.isValidMethod(new Class[] {String.class, String.class}));
        // A Character parameter also accepts a GString.
        assertTrue(new DgmClosure2001("tokenize", new CachedClass(CharSequence.class), List.class,
                new Class[] {Character.class}).isValidMethod(new Class[] {GStringImpl.class}));

        GeneratedMetaMethod hex = new DgmClosure1515("encodeHex", new CachedClass(byte[].class), groovy.lang.Writable.class, new Class[0]);
        // The bytes 10 and -1 encode as 0a and ff, and decoding "0aff" gives them back.
        assertEquals("0aff", hex.invoke(new byte[] {10, -1}, new Object[0]).toString());
        assertArrayEquals(new byte[] {10, -1}, (byte[]) new DgmClosure1504("decodeHex", new CachedClass(String.class),
                byte[].class, new Class[0]).doMethodInvoke("0aff", new Object[0]));
    }
}
