/*
 * Exercises the Base64, Base64 URL, hex and digest helpers of EncodingGroovyMethods, both by
 * direct static calls and through generated meta-method wrappers. Each wrapper is built from a
 * method name, a receiver class, a return type and parameter types, then called with
 * doMethodInvoke(receiver, args). The first test round-trips encoded text back to the original
 * bytes and checks fixed digest strings; the second covers line chunking, URL padding, boxed
 * arrays and malformed hex input.
 */
package org.codehaus.groovy.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Writable;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.junit.jupiter.api.Test;

class EncodingGroovyMethodsTest {
    /**
     * Empty parameter-type array for meta-methods that take only the receiver.
     */
    private static final Class[] NONE = new Class[0];

    @Test
    void encodesAndDecodesThroughMetaMethods() throws Exception {
        // The input is 14 bytes, and 14 mod 3 is 2, so the encoded text ends with exactly one '='
        // pad.
        byte[] bytes = "hello, world?>".getBytes(StandardCharsets.UTF_8);
        Writable base64 = (Writable) new DgmClosure1507("encodeBase64", new CachedClass(byte[].class), Writable.class, NONE)
                .doMethodInvoke(bytes, new Object[0]);
        StringWriter out = new StringWriter();
        base64.writeTo(out);
        assertEquals("aGVsbG8sIHdvcmxkPz4=", out.toString());
        assertArrayEquals(bytes, (byte[]) new DgmClosure1502("decodeBase64", new CachedClass(String.class), byte[].class, NONE)
                .doMethodInvoke(out.toString(), new Object[0]));
        assertEquals("5eb63bbbe01eeed093cb22bb8f5acdc3", new DgmClosure1518("md5", new CachedClass(CharSequence.class),
                String.class, NONE).doMethodInvoke("hello world", new Object[0]));
        assertEquals("b94d27b9934d3e08a52e52d7da7dabfac484efe37a5380ee9088f7ace2efcde9", new DgmClosure1520("sha256",
                new CachedClass(CharSequence.class), String.class, NONE).doMethodInvoke("hello world", new Object[0]));
    }

    @Test
    void chunkingPaddingAndBadInput() throws Exception {
        byte[] bytes = new byte[60];
        bytes[0] = (byte) 0xfb;
        // Sixty bytes encode to 80 characters; chunking breaks after 76, so the first CRLF sits at
        // index 76 and a CRLF also ends the output. The leading 0xfb splits into 6 bits of 62
        // ('+') and then 11 plus four zero bits, which is 48 ('w').
        String chunked = EncodingGroovyMethods.encodeBase64(bytes, true).toString();
        assertTrue(chunked.startsWith("+w"));
        assertEquals(76, chunked.indexOf("\r\n"));
        assertTrue(chunked.endsWith("\r\n"));
        // Decoding must skip the inserted CRLFs to give back the original 60 bytes.
        assertArrayEquals(bytes, EncodingGroovyMethods.decodeBase64(chunked));

        Byte[] boxed = {(byte) 0xfb, (byte) 0xff};
        // The URL alphabet puts '-' and '_' where '+' and '/' would be, and the boolean argument
        // toggles padding: 2 bytes give 3 characters, plus one '=' when it is true.
        GeneratedMetaMethod url = new DgmClosure1514("encodeBase64Url", new CachedClass(Byte[].class), Writable.class,
                new Class[] {boolean.class});
        assertEquals("-_8", url.doMethodInvoke(boxed, new Object[] {false}).toString());
        assertEquals("-_8=", url.doMethodInvoke(boxed, new Object[] {true}).toString());
        // Unpadded URL text is accepted on decode.
        assertArrayEquals(new byte[] {(byte) 0xfb, (byte) 0xff}, EncodingGroovyMethods.decodeBase64Url("-_8"));
        assertEquals("fbff", EncodingGroovyMethods.encodeHex(boxed).toString());

        // Odd-length input and non-hex digits both fail with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> EncodingGroovyMethods.decodeHex("abc"));
        assertThrows(NumberFormatException.class, () -> EncodingGroovyMethods.decodeHex("zz"));
        // A String digest matches the digest of its UTF-8 bytes.
        assertEquals(EncodingGroovyMethods.digest("x", "SHA-1"), EncodingGroovyMethods.digest("x".getBytes(StandardCharsets.UTF_8), "SHA-1"));
    }
}
