package com.talnetix.newera;

/**
 * A stateless helper; decode has no side effects and returns a new String each time.
 */
public final class ObfuscatedStrings {

    // Walks from the last character backwards, alternating the XOR keys 0x29 and 0x35.
    public static String decode(String e) {
        // An empty input gives an empty result, because the loop never runs.
        int len = e.length();
        // Each character keeps its index, so the result is as long as the input.
        char[] ch = new char[len];
        int i = len - 1;
        while (i >= 0) {
            // The last character always uses key 0x29, so the key pattern depends on the length:
            // for length 3, indices 2, 1 and 0 take 0x29, 0x35 and 0x29.
            ch[i] = (char) (e.charAt(i) ^ 0x29);
            // When the length is odd, this exit stops the loop before it reads index -1.
            if (--i < 0) {
                break;
            }
            ch[i] = (char) (e.charAt(i) ^ 0x35);
            i--;
        }
        return new String(ch);
    }
}
