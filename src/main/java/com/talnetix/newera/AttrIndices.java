/*
 * Defines 39 int constants that fill the range 0x7f010017 to 0x7f01003d exactly, one field per
 * value, with no gaps or repeats. Each of these values also appears in exactly one of the int
 * arrays in StyleableValues, in ascending order, and that shared value is what ties the two
 * classes together. For example, thisIds holds constId, shortId and instanceofId in that order.
 */
package com.talnetix.newera;

public final class AttrIndices {

    /**
     * doubleId, throwsId and primaryId (low values 0x17 to 0x19) are the three entries of
     * StyleableValues.whileIds, the lowest block.
     */
    public static final int doubleId = 0x7f010017;
    public static final int forId = 0x7f010022;
    public static final int finalId = 0x7f010033;
    public static final int tryId = 0x7f010020;
    public static final int falseId = 0x7f010031;

    public static final int instanceofId = 0x7f01001c;
    public static final int voidId = 0x7f01003a;
    public static final int shortId = 0x7f01001b;
    public static final int nullId = 0x7f01001d;
    public static final int abstractId = 0x7f01003c;
    public static final int doId = 0x7f01002d;
    public static final int byteId = 0x7f010026;
    public static final int transientId = 0x7f010034;
    public static final int breakId = 0x7f01001e;
    public static final int constId = 0x7f01001a;

    public static final int primaryId = 0x7f010019;
    public static final int classId = 0x7f010039;

    public static final int throwsId = 0x7f010018;
    public static final int booleanId = 0x7f010028;
    public static final int catchId = 0x7f010036;
    public static final int floatId = 0x7f010037;
    public static final int nativeId = 0x7f01003b;
    public static final int strictfpId = 0x7f010021;

    public static final int caseId = 0x7f01001f;
    public static final int superId = 0x7f01003d;
    public static final int intId = 0x7f01002c;
    public static final int enumId = 0x7f010038;
    public static final int longId = 0x7f010025;

    public static final int extendsId = 0x7f01002f;
    public static final int gotoId = 0x7f01002a;
    public static final int ifId = 0x7f010030;
    public static final int interfaceId = 0x7f010029;
    public static final int trueId = 0x7f010024;
    public static final int continueId = 0x7f01002e;
    
    public static final int importId = 0x7f010023;
    
    /**
     * charId, at 0x7f010032, is the first entry of trueIds in StyleableValues, at position 0.
     */
    public static final int charId = 0x7f010032;
    public static final int thisId = 0x7f010027;
    public static final int newId = 0x7f010035;

    public static final int elseId = 0x7f01002b;
}
