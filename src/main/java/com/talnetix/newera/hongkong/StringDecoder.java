package com.talnetix.newera.hongkong;

// Reverses the string encoding: working back from the last character,
// characters are XORed alternately with XOR1 and XOR2.
public final class StringDecoder
{
  static final int XOR1 = 0x16;
  static final int XOR2 = 0x7b;

  static public String decode(final String s) {
    final int n = s.length();
    final char[] c = new char[n];

    // The parity counts from the end of the string, not from the start. For a length of 3, index 2
    // uses XOR1, index 1 uses XOR2 and index 0 uses XOR1. An empty string returns an empty string,
    // and a null string throws.
    for (int i=n-1; i>=0; i--) {
      c[i]   = (char)(s.charAt(i)   ^ XOR1);
      // This stops an odd-length string from reading index -1 after its last pair.
      if (--i < 0) break;
      c[i] = (char)(s.charAt(i) ^ XOR2);
    }

    return new String( c );
  }

}
