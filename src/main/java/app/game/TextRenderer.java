/*
 * Draws single characters onto an off-screen ARGB bitmap and measures them, and callers read the
 * pixels back through getBitmap. Every draw or measure first passes size, colour and style flags
 * through prepare. prepare changes the shared Paint only for the values that differ from the last
 * call. create can record one renderer's canvas as the main canvas, and isMainCanvas compares
 * against it.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Typeface;

public class TextRenderer {
    /**
     * Bit flags that are combined in the style argument. prepare reads only bold and italics, so
     * shadow and outline do not change the typeface.
     */
    private final int FONT_BOLD = 1;
    private final int FONT_ITALICS = 2;
    private final int FONT_SHADOW = 4;
    private final int FONT_OUTLINE = 8;
    private static Canvas mainCanvas;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private int lastTexture;
    private int textColor;
    private int textSize;
    private int textStyle;
    private Typeface typefaceBold;
    private Typeface typefaceItalics;
    private Typeface typefaceNormal;
    private Typeface typefaceBoldItalics;
    /**
     * One-element buffers reused by drawChar and measureChar, so no array is allocated per
     * character.
     */
    private char[] chars = new char[1];
    private float[] widths = new float[1];

    // Decodes a string whose characters are XOR-ed alternately with two keys, starting from the end
    public static String decode(String encoded) {
        // Trace for length 3: index 2 uses 8, index 1 uses 0x34, and index 0 uses 8 again. The key
        // for a position therefore depends on its distance from the end, and odd and even lengths
        // pair keys with positions differently. An empty input returns an empty string.
        int length = encoded.length();
        char[] decoded = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char c = encoded.charAt(i);
            int next = i - 1;
            decoded[i] = (char) (c ^ 8);
            if (next < 0) {
                break;
            }
            i = next - 1;
            decoded[next] = (char) (encoded.charAt(next) ^ 0x34);
        }
        return new String(decoded);
    }

    public static boolean isMainCanvas(Canvas canvas) {
        return canvas == mainCanvas;
    }

    /**
     * If several renderers are created with isMainCanvas true, the last one's canvas is the one
     * remembered.
     */
    public static TextRenderer create(int w, int h, boolean isMainCanvas) {
        TextRenderer r = new TextRenderer(w, h);
        if (isMainCanvas) {
            mainCanvas = r.canvas;
        }
        return r;
    }

    TextRenderer(int w, int h) {
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        // The four typefaces are built once per renderer. The paint starts at size 12, white and
        // normal, and these values match the cached fields that prepare compares against.
        this.typefaceBold = Typeface.create(decode(""), Typeface.BOLD);
        this.typefaceBoldItalics = Typeface.create(decode(""), Typeface.BOLD_ITALIC);
        this.typefaceItalics = Typeface.create(decode(""), Typeface.ITALIC);
        this.typefaceNormal = Typeface.create(decode(""), Typeface.NORMAL);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.textSize = 12;
        this.paint.setTextSize(this.textSize);
        this.textColor = Color.WHITE;
        this.paint.setColor(this.textColor);
        this.textStyle = 0;
        this.paint.setTypeface(this.typefaceNormal);
    }

    /**
     * Colours may arrive without alpha and are made opaque: 0x00FF0000 becomes 0xFFFF0000. The raw
     * value is cached, so repeating it skips the update. For style, 3 selects bold italics, while
     * 4 or 8 on their own select normal.
     */
    private void prepare(int texture, int size, int color, int style) {
        if (texture != this.lastTexture) {
            this.lastTexture = texture;
        }
        if (size != this.textSize) {
            this.textSize = size;
            this.paint.setTextSize(size);
        }
        if (color != this.textColor) {
            this.textColor = color;
            this.paint.setColor(0xFF000000 | color);
        }
        if (style != this.textStyle) {
            this.textStyle = style;
            Typeface t;
            if ((style & FONT_BOLD) != 0) {
                if ((style & FONT_ITALICS) != 0) {
                    t = this.typefaceBoldItalics;
                } else {
                    t = this.typefaceBold;
                }
            } else if ((style & FONT_ITALICS) != 0) {
                t = this.typefaceItalics;
            } else {
                t = this.typefaceNormal;
            }
            this.paint.setTypeface(t);
        }
    }

    public void drawChar(int unicodeChar, int texture, int size, int color, int style, int x, int y, int clipLeft, int clipTop, int clipWidth, int clipHeight) {
        prepare(texture, size, color, style);
        // REPLACE discards the previous clip, so each character is clipped only to its own cell
        // instead of to the overlap of every earlier clip.
        this.canvas.clipRect(clipLeft, clipTop, clipLeft + clipWidth, clipTop + clipHeight, Region.Op.REPLACE);
        this.chars[0] = (char) unicodeChar;
        this.canvas.drawText(this.chars, 0, 1, x, y, this.paint);
    }

    public int measureChar(int unicodeChar, int texture, int size, int style) {
        // The current colour is passed so that measuring never changes the paint colour.
        prepare(texture, size, this.textColor, style);
        int textHeight = (int) (-this.paint.ascent());
        int descent = (int) this.paint.descent();
        this.chars[0] = (char) unicodeChar;
        this.paint.getTextWidths(this.chars, 0, 1, this.widths);
        int textWidth = (int) this.widths[0];
        // Packs the width into the low 16 bits, the ascent height into bits 16–23 and the descent
        // into bits 24 and up. Example: ascent -11.1, descent 2.9 and width 7.4 truncate to 11, 2
        // and 7, giving 0x020B0007. A height above 255 would overlap the descent bits.
        return ((textHeight << 16) | (descent << 24)) | textWidth;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
