/*
 * Joins the command-line arguments into one text, or uses a fixed phrase when there are none, and
 * takes the text's UTF-8 bytes. It builds five generated meta-methods, each given a name, its
 * receiver class wrapped in a CachedClass, a return type and no parameter types. Each is then
 * called through doMethodInvoke with an empty argument array. The Base64 string is fed back into
 * decodeBase64 and the bytes turned into text again, so the output shows that round trip next to
 * the encodeHex, md5 and sha256 results.
 */
import groovy.lang.Writable;

import java.nio.charset.StandardCharsets;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.DgmClosure1502;
import org.codehaus.groovy.runtime.DgmClosure1507;
import org.codehaus.groovy.runtime.DgmClosure1515;
import org.codehaus.groovy.runtime.DgmClosure1518;
import org.codehaus.groovy.runtime.DgmClosure1520;

/**
 * Builds the encoding meta-methods as a caller of this library does and prints what they compute
 * from the text given on the command line.
 */
public class EncodingExample {
    public static void main(String[] args) {
        String text = args.length > 0 ? String.join(" ", args) : "meta-methods at work";
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Class[] none = new Class[0];

        GeneratedMetaMethod encodeBase64 = new DgmClosure1507("encodeBase64", new CachedClass(byte[].class), Writable.class, none);
        GeneratedMetaMethod decodeBase64 = new DgmClosure1502("decodeBase64", new CachedClass(String.class), byte[].class, none);
        GeneratedMetaMethod encodeHex = new DgmClosure1515("encodeHex", new CachedClass(byte[].class), Writable.class, none);
        GeneratedMetaMethod md5 = new DgmClosure1518("md5", new CachedClass(CharSequence.class), String.class, none);
        GeneratedMetaMethod sha256 = new DgmClosure1520("sha256", new CachedClass(CharSequence.class), String.class, none);

        String base64 = encodeBase64.doMethodInvoke(bytes, new Object[0]).toString();
        // The receiver here is the String made from encodeBase64's Writable result, not the
        // original bytes.
        byte[] decoded = (byte[]) decodeBase64.doMethodInvoke(base64, new Object[0]);
        System.out.println("text:         " + text);
        System.out.println("encodeBase64: " + base64);
        System.out.println("decodeBase64: " + new String(decoded, StandardCharsets.UTF_8));
        System.out.println("encodeHex:    " + encodeHex.doMethodInvoke(bytes, new Object[0]));
        System.out.println("md5:          " + md5.doMethodInvoke(text, new Object[0]));
        System.out.println("sha256:       " + sha256.doMethodInvoke(text, new Object[0]));
    }
}
