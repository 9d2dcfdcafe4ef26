/*
 * Pairs int arrays of attribute ids with int constants used as positions into them. The six arrays
 * together hold every value from 0x7f010017 to 0x7f01003d once, each matching one AttrIndices
 * constant, and each array is sorted ascending. A position is valid only for an array longer than
 * it, so the values 11 to 16 fit only abstractIds, which has 17 entries.
 */
package com.talnetix.newera;

/**
 * Holds styleable resource ids and indices.
 */
public final class StyleableValues {

    /**
     * abstractIds runs from 0x7f01001d to 0x7f01002d. Its last entry, at position 16, equals
     * AttrIndices.doId.
     */
    public static final int[] abstractIds = new int[] {
        0x7f01001d, 0x7f01001e, 0x7f01001f,
        0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
        0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
        0x7f01002c, 0x7f01002d
    };
    
    public static final int extendsValue = 1;
    /**
     * Several constants share a value, such as the five set to 2. They name the same position, and
     * that position may be read from different arrays.
     */
    public static final int floatValue = 2;
    public static final int enumValue = 2;
    public static final int breakValue = 2;
    
    public static final int continueValue = 2;
    public static final int instanceofValue = 2;
    
    public static final int primaryValue = 3;
    
    public static final int privateValue = 5;
    
    public static final int doubleValue = 5;
    public static final int gotoValue = 4;
    
    public static final int forValue = 6;
    /**
     * trueIds has 11 entries, 0x7f010032 to 0x7f01003c, so positions 0 to 10 are valid. The name[]
     * form declares the same int array type as int[].
     */
    public static final int trueIds[] = new int[] {
        0x7f010032, 0x7f010033, 0x7f010034,
        0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
        0x7f01003b, 0x7f01003c
    };
    
    public static final int constValue = 7;
    public static final int transientValue = 7;
    
    public static final int nullValue = 8;
    public static final int newValue = 8;

    public static final int doValue = 9;
    public static final int booleanValue = 9;

    public static final int classValue = 6;
    public static final int superValue = 10;
    /**
     * throwIds has a single entry, so only position 0 is in range for it.
     */
    public static final int throwIds[] = new int[] {
        0x7f01003d
    };
    public static final int intValue = 10;
    
    public static final int catchValue = 1;
    public static final int interfaceValue = 11;
    public static final int longValue = 1;

    public static final int elseValue = 12;
    public static final int ifValue = 0;
    public static final int volatileValue = 13;
    public static final int finallyValue = 14;
    public static final int tryValue = 0;
    public static final int strictfpValue = 15;
    public static final int voidValue = 0;
    
    public static final int protectedValue = 0;
    public static final int falseValue = 1;
    public static final int finalValue = 16;
    public static final int charValue = 1;
    public static final int implementsValue = 0;

    public static final int nativeValue = 0;
    
    public static final int shortValue = 4;
    /**
     * thisIds and whileIds have three entries each, so positions 0 to 2 are valid for them.
     */
    public static final int thisIds[] = new int[] {
        0x7f01001a, 0x7f01001b, 0x7f01001c
    };
    public static final int caseValue = 3;
    public static final int importValue = 3;
    public static final int whileIds[] = new int[] {
        0x7f010017, 0x7f010018, 0x7f010019
    };
    
    public static final int byteIds[] = new int[] {
        0x7f01002e, 0x7f01002f, 0x7f010030,
        0x7f010031
    };
    
}
