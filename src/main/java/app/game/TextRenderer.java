package app.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Typeface;

public class TextRenderer {
    private final int FONT_BOLD = 1;
    private final int FONT_ITALICS = 2;
    private final int FONT_SHADOW = 4;
    private final int FONT_OUTLINE = 8;
    private static Canvas mainCanvas;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private int lastChar;
    private int textColor;
    private int textSize;
    private int setStyle;
    private Typeface typefaceBold;
    private Typeface typefaceItalics;
    private Typeface typefaceNormal;
    private Typeface typefaceBoldItalics;
    private char[] chars = new char[1];
    private float[] widths = new float[1];

    // Decodes a string whose characters are XOR-ed alternately with two keys, starting from the end
    public static String decode(String encoded) {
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
        this.typefaceBold = Typeface.create(decode(""), 1);
        this.typefaceBoldItalics = Typeface.create(decode(""), 3);
        this.typefaceItalics = Typeface.create(decode(""), 2);
        this.typefaceNormal = Typeface.create(decode(""), 0);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.textSize = 12;
        this.paint.setTextSize((float) this.textSize);
        this.textColor = -1;
        this.paint.setColor(this.textColor);
        this.setStyle = 0;
        this.paint.setTypeface(this.typefaceNormal);
    }

    private void prepare(int charcode, int size, int color, int style) {
        if (charcode != this.lastChar) {
            this.lastChar = charcode;
        }
        if (size != this.textSize) {
            this.textSize = size;
            this.paint.setTextSize((float) size);
        }
        if (color != this.textColor) {
            this.textColor = color;
            this.paint.setColor(-16777216 | color);
        }
        if (style != this.setStyle) {
            this.setStyle = style;
            Typeface t;
            if ((style & 1) != 0) {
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
        this.canvas.clipRect(clipLeft, clipTop, clipLeft + clipWidth, clipTop + clipHeight, Region.Op.REPLACE);
        this.chars[0] = (char) unicodeChar;
        this.canvas.drawText(this.chars, 0, 1, (float) x, (float) y, this.paint);
    }

    public int measureChar(int unicodeChar, int texture, int size, int style) {
        prepare(texture, size, this.textColor, style);
        int textHeight = (int) (-this.paint.ascent());
        int descent = (int) this.paint.descent();
        this.chars[0] = (char) unicodeChar;
        this.paint.getTextWidths(this.chars, 0, 1, this.widths);
        int textWidth = (int) this.widths[0];
        return ((textHeight << 16) | (descent << 24)) | textWidth;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
