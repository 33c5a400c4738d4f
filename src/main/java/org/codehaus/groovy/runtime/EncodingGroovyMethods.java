/*
 * Converts between bytes and text in four forms: MIME Base64, URL-safe Base64, lowercase hex, and
 * hex-encoded message digests. Each Byte[] overload unboxes its input and hands it to the matching
 * byte[] method. The encoders wrap their finished string in a Writable that writes it out or
 * returns it from toString. decodeHex checks the length first, then each character through
 * hexDigit. The digest methods turn text into UTF-8 bytes and hex-encode the digest.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Writable;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Encoding methods on byte arrays and text: Base64, Base64 URL, hex and message digests.
 */
public class EncodingGroovyMethods {
    /**
     * Number of characters on each line of chunked Base64 output, before the CRLF.
     */
    private static final int CHUNK_LENGTH = 76;
    /**
     * Lowercase digits, indexed by a nibble value from 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private EncodingGroovyMethods() {
    }

    public static byte[] decodeBase64(String value) {
        // The MIME decoder skips characters outside the Base64 alphabet, so the CRLF breaks added
        // by chunked encodeBase64 still decode.
        return Base64.getMimeDecoder().decode(value);
    }

    public static byte[] decodeBase64Url(String value) {
        // Padding '=' is accepted but not required, so output from encodeBase64Url decodes whether
        // or not it was padded.
        return Base64.getUrlDecoder().decode(value);
    }

    /**
     * The bytes that a string of hex digit pairs stands for.
     *
     * @throws NumberFormatException when the length is odd or a character is not a hex digit
     */
    public static byte[] decodeHex(String value) {
        // Each byte takes two digits, so "abc" is rejected before any parsing.
        if (value.length() % 2 != 0) {
            throw new NumberFormatException("A hex string needs an even number of characters: " + value.length());
        }
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The first digit is the high nibble: "7f" gives 7 << 4 | 15 = 127, and "ff" gives
            // 255, which casts to byte -1.
            bytes[i] = (byte) (hexDigit(value, 2 * i) << 4 | hexDigit(value, 2 * i + 1));
        }
        return bytes;
    }

    /**
     * The digest, by the named algorithm, of the text's UTF-8 bytes, in hex.
     */
    public static String digest(CharSequence self, String algorithm) throws NoSuchAlgorithmException {
        // UTF-8 is fixed, so the same text gives the same digest whatever the platform's default
        // charset.
        return digest(self.toString().getBytes(StandardCharsets.UTF_8), algorithm);
    }

    /**
     * The digest of the bytes by the named algorithm, in hex.
     */
    public static String digest(byte[] self, String algorithm) throws NoSuchAlgorithmException {
        // A fresh MessageDigest is made for each call, so calls share no state; an unknown name
        // throws NoSuchAlgorithmException.
        return encodeHex(MessageDigest.getInstance(algorithm).digest(self)).toString();
    }

    public static Writable encodeBase64(Byte[] data) {
        return encodeBase64(unbox(data), false);
    }

    public static Writable encodeBase64(byte[] data) {
        return encodeBase64(data, false);
    }

    public static Writable encodeBase64(Byte[] data, boolean chunked) {
        return encodeBase64(unbox(data), chunked);
    }

    /**
     * Base64 text of the bytes; when chunked, lines of 76 characters end with CRLF.
     */
    public static Writable encodeBase64(byte[] data, boolean chunked) {
        String encoded = Base64.getEncoder().encodeToString(data);
        if (!chunked) {
            return writable(encoded);
        }
        StringBuilder text = new StringBuilder();
        // Steps by 76 characters: 100 encoded characters become one line of 76 and one of 24, each
        // ending in CRLF. Empty data gives empty text.
        for (int i = 0; i < encoded.length(); i += CHUNK_LENGTH) {
            text.append(encoded, i, Math.min(encoded.length(), i + CHUNK_LENGTH)).append("\r\n");
        }
        return writable(text.toString());
    }

    public static Writable encodeBase64Url(Byte[] data) {
        return encodeBase64Url(unbox(data), false);
    }

    public static Writable encodeBase64Url(byte[] data) {
        return encodeBase64Url(data, false);
    }

    public static Writable encodeBase64Url(Byte[] data, boolean pad) {
        return encodeBase64Url(unbox(data), pad);
    }

    /**
     * URL-safe Base64 text of the bytes, padded with '=' only when asked.
     */
    public static Writable encodeBase64Url(byte[] data, boolean pad) {
        // withoutPadding drops the trailing '=', so one byte encodes to 2 characters instead of 4.
        Base64.Encoder encoder = pad ? Base64.getUrlEncoder() : Base64.getUrlEncoder().withoutPadding();
        return writable(encoder.encodeToString(data));
    }

    public static Writable encodeHex(Byte[] data) {
        return encodeHex(unbox(data));
    }

    public static Writable encodeHex(byte[] data) {
        char[] text = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // A byte shifts with its sign, so -1 >> 4 is still -1. The mask keeps the low four
            // bits, 15, giving 'f'.
            text[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xF];
            text[2 * i + 1] = HEX_DIGITS[data[i] & 0xF];
        }
        return writable(new String(text));
    }

    public static String md5(CharSequence self) throws NoSuchAlgorithmException {
        return digest(self, "MD5");
    }

    public static String md5(byte[] self) throws NoSuchAlgorithmException {
        return digest(self, "MD5");
    }

    public static String sha256(CharSequence self) throws NoSuchAlgorithmException {
        return digest(self, "SHA-256");
    }

    public static String sha256(byte[] self) throws NoSuchAlgorithmException {
        return digest(self, "SHA-256");
    }

    private static int hexDigit(String value, int index) {
        // Character.digit returns -1 for anything that is not a digit in base 16; upper and lower
        // case letters are both accepted.
        int digit = Character.digit(value.charAt(index), 16);
        if (digit < 0) {
            throw new NumberFormatException("Not a hex digit: '" + value.charAt(index) + "' at " + index);
        }
        return digit;
    }

    private static byte[] unbox(Byte[] data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Unboxing a null element throws NullPointerException.
            bytes[i] = data[i];
        }
        return bytes;
    }

    private static Writable writable(String text) {
        // writeTo returns the same writer it was given, so writes can be chained.
        return new Writable() {
            @Override
            public Writer writeTo(Writer out) throws IOException {
                out.write(text);
                return out;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
