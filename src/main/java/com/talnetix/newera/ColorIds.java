/*
 * Defines five color id constants whose values form the contiguous run 0x7f090003 to 0x7f090007,
 * with no value repeated.
 */
package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class ColorIds {
    
    public static final int charId = 0x7f090007;
    public static final int primaryId = 0x7f090005;
    public static final int breakId = 0x7f090006;
    public static final int finalId = 0x7f090003;

    public static final int caseId = 0x7f090004;

}
