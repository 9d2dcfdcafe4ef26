package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class ArrayIds {

    /**
     * This is the only id with type byte 0x04.
     */
    public static final int primaryId = 0x7f040000;

}
