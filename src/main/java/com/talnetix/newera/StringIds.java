/*
 * Defines 32 string id constants in the 0x7f05 block. Thirty-one of them fill 0x7f05000c to
 * 0x7f05002a with no gaps or repeats. floatId alone sits apart at 0x7f050001, which leaves 0x0002
 * to 0x000b unused by this class.
 */
package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class StringIds {
    
    public static final int constId = 0x7f050027;
    public static final int instanceofId = 0x7f050026;
    public static final int byteId = 0x7f050028;
    
    public static final int enumId = 0x7f05000c;
    /**
     * floatId, at 0x0001, is outside the contiguous run. Code that walks these ids as a range from
     * the lowest to the highest would therefore pass over ten values that are not defined here.
     */
    public static final int floatId = 0x7f050001;
    public static final int breakId = 0x7f050018;
    public static final int forId = 0x7f050013;

    public static final int importId = 0x7f050012;
    public static final int gotoId = 0x7f050011;

    public static final int doId = 0x7f05001a;
    public static final int classId = 0x7f050014;
    public static final int elseId = 0x7f050022;
    public static final int catchId = 0x7f05001e;
    public static final int thisId = 0x7f05001f;
    public static final int intId = 0x7f05000e;
    public static final int transientId = 0x7f05000f;
    public static final int falseId = 0x7f050021;
    public static final int abstractId = 0x7f05001c;
    
    public static final int newId = 0x7f05001d;
    public static final int tryId = 0x7f050029;
    public static final int shortId = 0x7f050024;
    public static final int finalId = 0x7f050015;
    public static final int caseId = 0x7f050016;
    public static final int nullId = 0x7f05000d;
    public static final int charId = 0x7f050017;
    public static final int primaryId = 0x7f050023;
    public static final int voidId = 0x7f050025;
    public static final int nativeId = 0x7f05002a;
    public static final int superId = 0x7f050020;
    public static final int longId = 0x7f050010;
    public static final int trueId = 0x7f050019;
    public static final int ifId = 0x7f05001b;

}
