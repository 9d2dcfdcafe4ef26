/*
 * Defines 37 int constants whose values all share the high half 0x7f02, so only the low 16 bits
 * tell them apart, and no low value is used twice. They are compile-time constants, so their
 * values are copied into calling code when it is compiled, and any code that uses one must be
 * recompiled after a value here changes.
 */
package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class AttrIds {

    /**
     * The low values are not contiguous: they run from 0x0009 to 0x0060 with gaps, then jump to
     * 0x0093 and 0x0094 for falseId and importId.
     */
    public static final int doId = 0x7f02004c;
    public static final int doubleId = 0x7f02004e;
    public static final int finalId = 0x7f020045;
    public static final int forId = 0x7f02004a;
    public static final int falseId = 0x7f020093;
    public static final int tryId = 0x7f020051;

    public static final int breakId = 0x7f020048;
    public static final int charId = 0x7f02005a;
    public static final int nativeId = 0x7f020009;
    public static final int shortId = 0x7f020059;
    public static final int intId = 0x7f02004f;
    public static final int voidId = 0x7f02000c;
    public static final int elseId = 0x7f02000b;
    public static final int booleanId = 0x7f020050;

    public static final int caseId = 0x7f020055;
    public static final int floatId = 0x7f02000a;
    public static final int byteId = 0x7f020042;
    public static final int superId = 0x7f020060;
    public static final int classId = 0x7f020041;
    public static final int abstractId = 0x7f020057;
    public static final int nullId = 0x7f020054;
    public static final int continueId = 0x7f020043;
    /**
     * primaryId here is 0x7f02005d, which differs from the primaryId fields of the other id
     * classes, so the enclosing class must be named to pick the right one.
     */
    public static final int primaryId = 0x7f02005d;
    public static final int importId = 0x7f020094;

    public static final int catchId = 0x7f020049;
    public static final int newId = 0x7f020047;

    public static final int throwsId = 0x7f02004d;
    public static final int extendsId = 0x7f02000d;

    public static final int constId = 0x7f02005f;
    public static final int trueId = 0x7f020053;
    public static final int enumId = 0x7f02004b;

    public static final int ifId = 0x7f020046;
    public static final int transientId = 0x7f020056;

    public static final int thisId = 0x7f02005e;

    public static final int longId = 0x7f020044;

    public static final int gotoId = 0x7f020052;
    public static final int instanceofId = 0x7f020058;

}
