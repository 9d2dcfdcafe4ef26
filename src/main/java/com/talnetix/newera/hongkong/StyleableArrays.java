/*
 * Pairs twelve int arrays with index constants. Each array lists values from 0x7f010000 through
 * 0x7f01003d in ascending order, and the int constants after it give the position of each element
 * in that array. Across all arrays the 62 values appear once each, and the attr suffixes run from
 * 1 to 62 in declaration order, so every element has exactly one index name.
 */
package com.talnetix.newera.hongkong;

/**
 * The arrays are built once when the class initializes. Here final fixes only the references, so
 * the elements can still be written, and any such write would be seen by every reader of the same
 * array.
 */
public final class StyleableArrays {
    /**
     * Three entries, read through the indices 0 to 2 below; for example,
     * styleable1[styleable1_attr2] is 0x7f010018.
     */
    public static final int[] styleable1 = {
		            0x7f010017, 0x7f010018, 0x7f010019        };
    public static final int styleable1_attr1 = 0;
    public static final int styleable1_attr2 = 1;
    public static final int styleable1_attr3 = 2;
    /**
     * A single-element array, so its only valid index is 0; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable2 = {
		            0x7f01003d        };
    public static final int styleable2_attr4 = 0;
    public static final int[] styleable3 = {
		            0x7f01001a, 0x7f01001b, 0x7f01001c        };
    public static final int styleable3_attr5 = 0;
    public static final int styleable3_attr6 = 1;
    public static final int styleable3_attr7 = 2;
    /**
     * The largest table, with 17 entries from 0x7f01001d through 0x7f01002d. Its index constants
     * attr8 to attr24 map to 0 to 16, so styleable4[styleable4_attr12] is styleable4[4], which is
     * 0x7f010021.
     */
    public static final int[] styleable4 = {
		            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d        };
    public static final int styleable4_attr8 = 0;
    public static final int styleable4_attr9 = 1;
    public static final int styleable4_attr10 = 2;
    public static final int styleable4_attr11 = 3;
    public static final int styleable4_attr12 = 4;
    public static final int styleable4_attr13 = 5;
    public static final int styleable4_attr14 = 6;
    public static final int styleable4_attr15 = 7;
    public static final int styleable4_attr16 = 8;
    public static final int styleable4_attr17 = 9;
    public static final int styleable4_attr18 = 10;
    public static final int styleable4_attr19 = 11;
    public static final int styleable4_attr20 = 12;
    public static final int styleable4_attr21 = 13;
    public static final int styleable4_attr22 = 14;
    public static final int styleable4_attr23 = 15;
    public static final int styleable4_attr24 = 16;
    public static final int[] styleable5 = {
		            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031        };
    public static final int styleable5_attr25 = 0;
    public static final int styleable5_attr26 = 1;
    public static final int styleable5_attr27 = 2;
    public static final int styleable5_attr28 = 3;
    /**
     * Eleven entries, 0x7f010032 through 0x7f01003c; styleable6_attr39 is 10, the last index, and
     * selects 0x7f01003c.
     */
    public static final int[] styleable6 = {
		            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c        };
    public static final int styleable6_attr29 = 0;
    public static final int styleable6_attr30 = 1;
    public static final int styleable6_attr31 = 2;
    public static final int styleable6_attr32 = 3;
    public static final int styleable6_attr33 = 4;
    public static final int styleable6_attr34 = 5;
    public static final int styleable6_attr35 = 6;
    public static final int styleable6_attr36 = 7;
    public static final int styleable6_attr37 = 8;
    public static final int styleable6_attr38 = 9;
    public static final int styleable6_attr39 = 10;
    /**
     * Holds 0x7f010007, the one value that falls between the ranges of styleable10 and
     * styleable11.
     */
    public static final int[] styleable7 = {
		            0x7f010007        };
    public static final int styleable7_attr40 = 0;
    public static final int[] styleable8 = {
		            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016        };
    public static final int styleable8_attr41 = 0;
    public static final int styleable8_attr42 = 1;
    public static final int styleable8_attr43 = 2;
    public static final int styleable8_attr44 = 3;
    public static final int styleable8_attr45 = 4;
    public static final int[] styleable9 = {
		            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f        };
    public static final int styleable9_attr46 = 0;
    public static final int styleable9_attr47 = 1;
    public static final int styleable9_attr48 = 2;
    public static final int styleable9_attr49 = 3;
    /**
     * Its seven entries start at 0x7f010000, the lowest value in this file, while its index names
     * continue from attr50, so the attr numbers follow declaration order, not value order.
     */
    public static final int[] styleable10 = {
		            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006        };
    public static final int styleable10_attr50 = 0;
    public static final int styleable10_attr51 = 1;
    public static final int styleable10_attr52 = 2;
    public static final int styleable10_attr53 = 3;
    public static final int styleable10_attr54 = 4;
    public static final int styleable10_attr55 = 5;
    public static final int styleable10_attr56 = 6;
    public static final int[] styleable11 = {
		            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b        };
    public static final int styleable11_attr57 = 0;
    public static final int styleable11_attr58 = 1;
    public static final int styleable11_attr59 = 2;
    public static final int styleable11_attr60 = 3;
    public static final int[] styleable12 = {
		            0x7f010010, 0x7f010011        };
    public static final int styleable12_attr61 = 0;
    /**
     * This pair closes the numbering at attr62. A new entry in any array needs its own index
     * constant equal to its position; without it, reads by name select the wrong element.
     */
    public static final int styleable12_attr62 = 1;
}
