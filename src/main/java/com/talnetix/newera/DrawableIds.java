/*
 * Defines 44 drawable id constants that fill the range 0x7f08001d to 0x7f080048 exactly, one field
 * per value, with no gaps or repeats. Field names match those in the other id classes, but these
 * values sit in their own 0x7f08 block. For instance, DrawableIds.doId and ViewIds.doId differ, so
 * one cannot stand in for the other.
 */
package com.talnetix.newera;

/**
 * Holds resource ids.
 */
public final class DrawableIds {
    
    /**
     * implementsId, protectedId, privateId, volatileId and whileId appear in this class and in
     * none of the other id classes.
     */
    public static final int implementsId = 0x7f080033;
    public static final int ifId = 0x7f080030;
    public static final int doubleId = 0x7f080032;
    
    public static final int elseId = 0x7f080022;
    public static final int whileId = 0x7f080036;
    public static final int instanceofId = 0x7f080027;
    public static final int nullId = 0x7f08002c;
    public static final int superId = 0x7f08002b;
    public static final int newId = 0x7f08002d;
    public static final int throwsId = 0x7f08002f;
    public static final int shortId = 0x7f080031;
    public static final int constId = 0x7f080021;
    public static final int continueId = 0x7f080034;
    public static final int byteId = 0x7f080043;
    /**
     * finalId holds the lowest value, 0x7f08001d, which shows that field order in the class does
     * not follow value order.
     */
    public static final int finalId = 0x7f08001d;
    public static final int thisId = 0x7f080023;
    public static final int caseId = 0x7f08003c;
    public static final int enumId = 0x7f08003b;

    public static final int breakId = 0x7f08003a;
    public static final int doId = 0x7f080038;
    public static final int intId = 0x7f080037;


    public static final int charId = 0x7f080042;
    public static final int trueId = 0x7f080045;
    public static final int volatileId = 0x7f08002a;

    public static final int protectedId = 0x7f080024;

    public static final int gotoId = 0x7f08001e;
    public static final int abstractId = 0x7f080026;
    
    public static final int classId = 0x7f080025;

    public static final int importId = 0x7f080035;

    public static final int extendsId = 0x7f080041;
    public static final int catchId = 0x7f08001f;
    public static final int transientId = 0x7f080029;
    public static final int voidId = 0x7f080028;
    
    /**
     * primaryId holds the highest value, 0x7f080048. From 0x1d to 0x48 there are 0x48 - 0x1d + 1 =
     * 44 values, one for each field.
     */
    public static final int primaryId = 0x7f080048;
    public static final int interfaceId = 0x7f080044;


    public static final int tryId = 0x7f08003e;

    public static final int falseId = 0x7f080040;

    public static final int longId = 0x7f08002e;
    public static final int privateId = 0x7f08003d;

    public static final int floatId = 0x7f08003f;

    public static final int nativeId = 0x7f080047;
    public static final int strictfpId = 0x7f080046;

    public static final int booleanId = 0x7f080020;
    public static final int forId = 0x7f080039;
    
}
