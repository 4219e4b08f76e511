/*
 * Computes an uppercase hex hash token from a stored prefix plus three string parts. generateToken
 * joins the prefix and the parts, hashes the UTF-less platform bytes with a MessageDigest whose
 * algorithm name comes from lookupStrings, then prints and returns the hex form. lookupStrings is
 * filled once by the static initializer, which XORs every character with a key picked by its
 * position mod 5. byteArrayToHexString and hexToBytes share the static guardActive and
 * guardToggled flags: when guardActive is set, both loops leave on their first pass, the encoder
 * flips guardToggled, and the decoder then sets guardActive to the opposite of the value it read
 * on entry.
 */
package com.calravel.nowstreamer.client.android;

import java.security.MessageDigest;

public class TokenGenerator {
    /**
     * Read once at the start of each conversion; while true, the conversion loops exit on their
     * first pass.
     */
    public static boolean guardActive = false;
    /**
     * Flipped each time byteArrayToHexString exits through the guard, and checked by hexToBytes
     * before it rewrites guardActive.
     */
    public static boolean guardToggled = false;
    /**
     * Index 0 is the prefix of the hashed input, 1 the digest algorithm name, 2 the label printed
     * before the token, and 3 to 5 the parts main passes in.
     */
    private static final String[] lookupStrings;

    static {
        // Each string is decoded in place with a repeating 5-byte XOR key.
        char[] charArray = "".toCharArray();
        int i = 0;
        do {
            char c = charArray[i];
            int mod = i % 5;
            // The key cycles by position: index mod 5 of 0, 1, 2, 3, 4 selects 'n', 17, '\f', '('
            // and 'w', so character 7 (mod 2) is XORed with '\f'.
            charArray[i] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 'w' : '(' : '\f' : (char) 17 : 'n'));
            i++;
        } while (charArray.length > i);
        char[] charArray2 = "".toCharArray();
        i = 0;
        do {
            char c = charArray2[i];
            int mod = i % 5;
            charArray2[i] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 'w' : '(' : '\f' : (char) 17 : 'n'));
            i++;
        } while (charArray2.length > i);
        char[] charArray3 = "".toCharArray();
        i = 0;
        do {
            char c = charArray3[i];
            int mod = i % 5;
            charArray3[i] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 'w' : '(' : '\f' : (char) 17 : 'n'));
            i++;
        } while (charArray3.length > i);
        char[] charArray4 = "".toCharArray();
        i = 0;
        do {
            char c = charArray4[i];
            int mod = i % 5;
            charArray4[i] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 'w' : '(' : '\f' : (char) 17 : 'n'));
            i++;
        } while (charArray4.length > i);
        char[] charArray5 = "".toCharArray();
        i = 0;
        do {
            char c = charArray5[i];
            int mod = i % 5;
            charArray5[i] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 'w' : '(' : '\f' : (char) 17 : 'n'));
            i++;
        } while (charArray5.length > i);
        char[] charArray6 = "".toCharArray();
        i = 0;
        do {
            char c = charArray6[i];
            int mod = i % 5;
            charArray6[i] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 'w' : '(' : '\f' : (char) 17 : 'n'));
            i++;
        } while (charArray6.length > i);
        // The array order fixes the indices read by main and generateToken; intern makes equal
        // strings share one instance.
        lookupStrings = new String[]{new String(charArray).intern(), new String(charArray2).intern(), new String(charArray3).intern(), new String(charArray4).intern(), new String(charArray5).intern(), new String(charArray6).intern()};
    }

    /**
     * Each byte becomes two hex digits, e.g. {0x0A, 0xFF}: 10 is below 16 so '0' then "a", 255
     * gives "ff", and toUpperCase returns "0AFF".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        boolean guarded = guardActive;
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        int i = 0;
        while (true) {
            if (i >= bytes.length) {
                break;
            }
            // Masking with 255 maps the signed byte into 0..255, so -1 prints as "ff" rather than
            // "ffffffff".
            int value = bytes[i] & 255;
            if (!guarded) {
                if (value < 16) {
                    stringBuffer.append('0');
                }
                stringBuffer.append(Integer.toHexString(value));
                i++;
            }
            // With the guard active nothing is appended before the break, so a non-empty input
            // yields "".
            if (guarded) {
                guardToggled = !guardToggled;
                break;
            }
        }
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * Reverses byteArrayToHexString two characters at a time; an odd trailing character is ignored
     * because the length is halved downward. For "0AFF", '0','A' give 0<<4|10 = 10 and 'F','F'
     * give 240|15 = 255, stored as -1.
     */
    public static byte[] hexToBytes(char[] chars) {
        boolean guarded = guardActive;
        byte[] bytes = new byte[chars.length / 2];
        int i = 0;
        while (true) {
            if (i >= bytes.length) {
                break;
            }
            int offset = i * 2;
            // Character.digit returns -1 for a non-hex character, and that value goes into the
            // shift and OR unchecked.
            int digit = Character.digit(chars[offset + 1], 16) | (Character.digit(chars[offset], 16) << 4);
            if (!guarded) {
                if (digit > 127) {
                    digit -= 256;
                }
                bytes[i] = (byte) digit;
                i++;
            }
            if (guarded) {
                break;
            }
        }
        // Only when guardToggled is set does the shared flag change, becoming the inverse of what
        // this call read at entry.
        if (guardToggled) {
            guardActive = !guarded;
        }
        return bytes;
    }

    /**
     * Uses table entries 3 to 5 as the parts; the token is printed inside generateToken, so the
     * return value is dropped.
     */
    public static void main(String[] args) {
        String part1 = lookupStrings[3];
        String part2 = lookupStrings[4];
        String part3 = lookupStrings[5];
        TokenGenerator tokenGenerator = new TokenGenerator();
        tokenGenerator.generateToken(part1, part2, part3);
    }

    /**
     * A null part concatenates as "null"; getBytes uses the platform default charset, so non-ASCII
     * parts can hash differently across platforms. Any exception, such as an unknown algorithm
     * name, returns "".
     */
    public String generateToken(String part1, String part2, String part3) {
        try {
            String[] strings = lookupStrings;
            String input = strings[0] + part1 + part2 + part3;
            MessageDigest messageDigest = MessageDigest.getInstance(strings[1]);
            messageDigest.update(input.getBytes());
            String byteArrayToHexString = byteArrayToHexString(messageDigest.digest());
            System.out.println(lookupStrings[2] + byteArrayToHexString);
            return byteArrayToHexString;
        } catch (Exception e) {
            return "";
        }
    }
}
