package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class LayoutIds {

    /**
     * This is the only id with type byte 0x0a, and its entry index is 0.
     */
    public static final int primaryId = 0x7f0a0000;

}
