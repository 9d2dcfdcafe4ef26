/*
 * Holds 43 int constants named after their own hexadecimal values, all with the upper half 0x7f07,
 * whose low halves fill 0x0000 through 0x002a with no gap or repeat even though the declaration
 * order is mixed.
 */
package com.talnetix.newera.hongkong;

/**
 * Like ColorIds it has no instances, state or methods. Each field is a compile-time constant, so
 * callers copy its value into their own class files and do not read this class at run time.
 */
public final class DrawableIds {
    /**
     * Because every name spells its own value, a name alone tells the number it yields. With
     * 0x0000 through 0x002a all taken, the next unused low half in this set is 0x002b.
     */
    public static final int drawable_7f070018 = 0x7f070018;
    public static final int drawable_7f070007 = 0x7f070007;
    public static final int drawable_7f070023 = 0x7f070023;
    public static final int drawable_7f070013 = 0x7f070013;
    public static final int drawable_7f070029 = 0x7f070029;
    public static final int drawable_7f07001a = 0x7f07001a;
    public static final int drawable_7f07000f = 0x7f07000f;
    public static final int drawable_7f070010 = 0x7f070010;
    public static final int drawable_7f070011 = 0x7f070011;
    public static final int drawable_7f070005 = 0x7f070005;
    public static final int drawable_7f070021 = 0x7f070021;
    public static final int drawable_7f07001f = 0x7f07001f;
    public static final int drawable_7f07002a = 0x7f07002a;
    public static final int drawable_7f07001c = 0x7f07001c;
    public static final int drawable_7f07001d = 0x7f07001d;
    public static final int drawable_7f07001e = 0x7f07001e;
    public static final int drawable_7f070002 = 0x7f070002;
    public static final int drawable_7f070025 = 0x7f070025;
    public static final int drawable_7f07000a = 0x7f07000a;
    public static final int drawable_7f070004 = 0x7f070004;
    public static final int drawable_7f070022 = 0x7f070022;
    public static final int drawable_7f070028 = 0x7f070028;
    public static final int drawable_7f070014 = 0x7f070014;
    public static final int drawable_7f07000d = 0x7f07000d;
    public static final int drawable_7f070019 = 0x7f070019;
    public static final int drawable_7f070006 = 0x7f070006;
    public static final int drawable_7f070016 = 0x7f070016;
    public static final int drawable_7f07000c = 0x7f07000c;
    public static final int drawable_7f070003 = 0x7f070003;
    public static final int drawable_7f07000e = 0x7f07000e;
    public static final int drawable_7f070026 = 0x7f070026;
    public static final int drawable_7f070027 = 0x7f070027;
    public static final int drawable_7f070008 = 0x7f070008;
    public static final int drawable_7f070001 = 0x7f070001;
    public static final int drawable_7f070015 = 0x7f070015;
    public static final int drawable_7f070000 = 0x7f070000;
    public static final int drawable_7f07000b = 0x7f07000b;
    public static final int drawable_7f070024 = 0x7f070024;
    public static final int drawable_7f07001b = 0x7f07001b;
    public static final int drawable_7f070017 = 0x7f070017;
    public static final int drawable_7f070009 = 0x7f070009;
    public static final int drawable_7f070012 = 0x7f070012;
    /**
     * The last declared entry is 0x7f070020, not the highest one; the table is not sorted, so find
     * a value by its name rather than by its position.
     */
    public static final int drawable_7f070020 = 0x7f070020;
}
