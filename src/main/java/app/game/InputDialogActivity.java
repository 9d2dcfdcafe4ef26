/*
 * Shows a full-screen text-entry dialog whose initial text, line mode, button labels and
 * background bitmap come from static setters, so those setters must run before the activity
 * starts. onCreate sizes every view from the display size and puts a title row above a framed text
 * field. It places OK and Cancel buttons to the right of the field and forces the soft keyboard
 * open. OK returns the typed text in a result Intent with RESULT_OK, Cancel returns
 * RESULT_CANCELED with no data, and both finish the activity and hide the keyboard.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnetix.newera.ObfuscatedStrings;
import com.talnetix.newera.hongkong.StringDecoder;

public class InputDialogActivity extends Activity {
    private static String okText;
    private static BitmapDrawable backgroundDrawable;
    private static boolean multiLine;
    private static String defaultText;
    private static String cancelText;
    private static String titleText;
    /**
     * Assigned in onCreate. The OK listener reads the field through this reference rather than
     * through its own activity, so if a second dialog is created before OK is pressed, the text is
     * taken from the newer dialog.
     */
    static InputDialogActivity instance;
    private EditText inputField;
    private Button cancelButton;
    private Button okButton;
    private RelativeLayout rootLayout;
    private TextView titleView;

    /**
     * When multiLine is false, onCreate makes the field single-line.
     */
    public static void setDefaultText(String text, boolean multiLine) {
        defaultText = text;
        InputDialogActivity.multiLine = multiLine;
    }

    /**
     * The pixel array is read row by row as ARGB and must hold at least w*h values. The resulting
     * drawable is shared by every dialog created afterwards until this is called again.
     */
    public static void setBackgroundBitmap(int w, int h, int[] pixels) {
        backgroundDrawable = new BitmapDrawable(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    public static void setTexts(String title, String okText, String cancelText) {
        titleText = title;
        InputDialogActivity.okText = okText;
        InputDialogActivity.cancelText = cancelText;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        instance = this;
        Display d = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);

        // All sizes derive from the screen. For a 1080x1920 display: dialog 972x768 (half the
        // height times 0.8), field 777x506, buttons 145x253 and text size 83 px (a third of the
        // button height).
        int dialogWidth = (int) (point.x * 0.9d);
        int dialogHeight = (int) (point.y * 0.5d * 0.8d);
        int editWidth = (int) (0.8d * dialogWidth);
        int editHeight = (int) (0.66d * dialogHeight);
        int okWidth = (int) (dialogWidth * 0.15d);
        int okHeight = (int) (dialogHeight * 0.33d);
        int textSize = (int) (0.33d * okHeight);

        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setBackgroundColor(Color.BLUE);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
        // The drawable from setBackgroundBitmap replaces the blue colour set on the line above, so
        // the colour does not stay under the bitmap.
        this.rootLayout.setBackground(backgroundDrawable);

        this.titleView = new TextView(this);
        // The title is one third larger than the body text, and its height adds 5% of the dialog
        // height. With a 768-px dialog and 83-px text, the title is 110 px and its row is 38 + 110
        // = 148 px.
        int titleTextSize = (int) (textSize * 1.33d);
        int textHeight = (int) (dialogHeight * 0.05d);
        // Ids 1 to 5 are what the RelativeLayout BELOW, RIGHT_OF and ALIGN_TOP rules refer to, so
        // they must stay distinct among the children of rootLayout.
        this.titleView.setId(1);
        this.titleView.setWidth(dialogWidth);
        this.titleView.setHeight(textHeight + titleTextSize);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        // With transparent text and background, the title only reserves vertical space, and that
        // space pushes the field below it.
        this.titleView.setTextColor(Color.TRANSPARENT);
        this.titleView.setBackgroundColor(Color.TRANSPARENT);
        this.titleView.setText(StringDecoder.decode(""));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.rootLayout.addView(this.titleView, titleParams);

        LinearLayout linearLayout = new LinearLayout(this);
        this.inputField = new EditText(this);
        this.inputField.setId(2);
        this.inputField.setWidth(editWidth);
        this.inputField.setHeight(editHeight);
        this.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.inputField.setCursorVisible(true);
        this.inputField.setText(defaultText);
        this.inputField.setSingleLine(!multiLine);
        // Puts the cursor after any prefilled text. With no default text the length is 0.
        this.inputField.setSelection(this.inputField.getText().length());
        int inputColor = this.inputField.getTextColors().getDefaultColor();
        int cornerRadius = (int) (textSize * 0.1d);
        // The outer radii are all zero, so the outer corners are square. The RectF insets an inner
        // hole by cornerRadius on every side, so the grey paint draws only a frame of that width.
        // For example, 83-px text gives an 8-px border.
        RoundRectShape shape = new RoundRectShape(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}, new RectF(cornerRadius, cornerRadius, cornerRadius, cornerRadius), null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(0xFF808080);
        this.inputField.setBackground(shapeDrawable);
        linearLayout.setId(3);
        // Fills the area inside the frame with the RGB inverse of the field's default text colour,
        // forced opaque. For example, a text colour of 0xFF000000 inverts and masks to 0x00FFFFFF,
        // and OR-ing in the alpha gives opaque white, so the text contrasts with what shows
        // through the frame.
        linearLayout.setBackgroundColor((~inputColor & 0xFFFFFF) | 0xFF000000);
        linearLayout.addView(this.inputField);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.BELOW, this.titleView.getId());
        linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.rootLayout.addView(linearLayout, linearParams);

        this.okButton = new Button(this);
        this.okButton.setId(4);
        this.okButton.setWidth(okWidth);
        this.okButton.setHeight(okHeight);
        this.okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.okButton.setText(okText);
        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // OK sits to the right of the field wrapper, level with its top. Cancel, below, is placed
        // under OK in the same column.
        okParams.addRule(RelativeLayout.RIGHT_OF, linearLayout.getId());
        okParams.addRule(RelativeLayout.ALIGN_TOP, linearLayout.getId());
        this.rootLayout.addView(this.okButton, okParams);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                String text = instance.inputField.getText().toString();
                resultIntent.putExtra(ObfuscatedStrings.decode(""), text);
                // The result must be set before finish so that the calling activity's
                // onActivityResult gets RESULT_OK together with the text extra.
                setResult(RESULT_OK, resultIntent);
                finish();
                // The keyboard was shown with SHOW_FORCED in onCreate, which keeps it up until it
                // is explicitly hidden, so each button hides it.
                hideKeyboard();
            }
        });
        this.cancelButton = new Button(this);
        this.cancelButton.setId(5);
        this.cancelButton.setWidth(okWidth);
        this.cancelButton.setHeight(okHeight);
        this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.cancelButton.setText(cancelText);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.RIGHT_OF, linearLayout.getId());
        cancelParams.addRule(RelativeLayout.BELOW, this.okButton.getId());
        this.rootLayout.addView(this.cancelButton, cancelParams);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No data Intent is returned, so a cancelled dialog gives the caller no text.
                setResult(RESULT_CANCELED, null);
                finish();
                hideKeyboard();
            }
        });
        setContentView(this.rootLayout);
        ((InputMethodManager) getSystemService(StringDecoder.decode(""))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Uses rootLayout's window token, so this only works after onCreate has built the layout. Both
     * button handlers call it.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(StringDecoder.decode(""))).hideSoftInputFromWindow(this.rootLayout.getWindowToken(), 0);
    }
}
