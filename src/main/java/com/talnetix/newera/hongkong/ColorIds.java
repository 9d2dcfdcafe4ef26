/*
 * Holds 29 int constants, each named after its own hexadecimal value; all share the upper half
 * 0x7f06, and their low halves cover 0x0000 through 0x001c once each, though they are declared out
 * of order.
 */
package com.talnetix.newera.hongkong;

/**
 * The class has no state or methods, and each field is a static final int set from a literal. Java
 * therefore inlines the value at every use, so a change here reaches other classes only after they
 * are recompiled.
 */
public final class ColorIds {
    public static final int color_7f06000e = 0x7f06000e;
    public static final int color_7f060018 = 0x7f060018;
    public static final int color_7f060004 = 0x7f060004;
    public static final int color_7f06000a = 0x7f06000a;
    public static final int color_7f06000f = 0x7f06000f;
    public static final int color_7f060007 = 0x7f060007;
    public static final int color_7f060002 = 0x7f060002;
    public static final int color_7f060019 = 0x7f060019;
    public static final int color_7f060014 = 0x7f060014;
    public static final int color_7f060001 = 0x7f060001;
    public static final int color_7f060008 = 0x7f060008;
    public static final int color_7f060010 = 0x7f060010;
    public static final int color_7f06001b = 0x7f06001b;
    public static final int color_7f060009 = 0x7f060009;
    public static final int color_7f060000 = 0x7f060000;
    public static final int color_7f06000c = 0x7f06000c;
    public static final int color_7f060003 = 0x7f060003;
    public static final int color_7f060005 = 0x7f060005;
    public static final int color_7f06000b = 0x7f06000b;
    public static final int color_7f060012 = 0x7f060012;
    public static final int color_7f060015 = 0x7f060015;
    public static final int color_7f060017 = 0x7f060017;
    public static final int color_7f060016 = 0x7f060016;
    public static final int color_7f060006 = 0x7f060006;
    public static final int color_7f060013 = 0x7f060013;
    public static final int color_7f06001a = 0x7f06001a;
    public static final int color_7f060011 = 0x7f060011;
    public static final int color_7f06000d = 0x7f06000d;
    public static final int color_7f06001c = 0x7f06001c;
}
