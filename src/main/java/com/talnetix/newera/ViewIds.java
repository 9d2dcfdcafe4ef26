/*
 * Defines 27 view id constants in the 0x7f07 block, with no value repeated. The values 0x7f07000b
 * to 0x7f070021 are used without gaps, then the run breaks: 0x22 to 0x25 and 0x28 are skipped
 * among superId, trueId, catchId and constId.
 */
package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class ViewIds {
    
    public static final int newId = 0x7f070010;

    /**
     * doId holds the lowest value, 0x7f07000b, and constId holds the highest, 0x7f07002a.
     */
    public static final int doId = 0x7f07000b;
    public static final int breakId = 0x7f070017;
    public static final int primaryId = 0x7f07000e;

    public static final int gotoId = 0x7f07000c;
    public static final int finalId = 0x7f070011;
    public static final int floatId = 0x7f070016;

    public static final int shortId = 0x7f07001c;
    public static final int caseId = 0x7f070014;
    public static final int nullId = 0x7f07001b;

    public static final int intId = 0x7f070019;
    public static final int ifId = 0x7f07000f;
    public static final int longId = 0x7f070018;

    public static final int thisId = 0x7f070013;

    public static final int trueId = 0x7f070027;
    public static final int classId = 0x7f07001e;

    public static final int catchId = 0x7f070029;
    public static final int voidId = 0x7f07001d;
    
    public static final int superId = 0x7f070026;
    
    public static final int falseId = 0x7f070012;

    public static final int byteId = 0x7f070021;
    public static final int charId = 0x7f07001a;
    public static final int constId = 0x7f07002a;
    public static final int elseId = 0x7f07001f;
    public static final int enumId = 0x7f070015;
    public static final int forId = 0x7f07000d;
    public static final int tryId = 0x7f070020;
    
}
