package app.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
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
    static InputDialogActivity instance;
    private EditText inputField;
    private Button cancelButton;
    private Button okButton;
    private RelativeLayout rootLayout;
    private TextView titleView;

    public static void setDefaultText(String text, boolean multiLine) {
        defaultText = text;
        InputDialogActivity.multiLine = multiLine;
    }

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
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        instance = this;
        Display d = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);

        int dialogWidth = point.x;
        int dialogHeight = point.y;
        dialogWidth = (int) (((double) dialogWidth) * 0.9d);
        dialogHeight = (int) ((dialogHeight * 0.5d) * 0.8d);
        int editWidth = (int) (0.8d * ((double) dialogWidth));
        int editHeight = (int) (0.66d * ((double) dialogHeight));
        int okWidth = (int) (((double) dialogWidth) * 0.15d);
        int okHeight = (int) (((double) dialogHeight) * 0.33d);
        int textSize = (int) (0.33d * ((double) okHeight));

        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setBackgroundColor(-16776961);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
        this.rootLayout.setBackground(backgroundDrawable);

        this.titleView = new TextView(this);
        int titleTextSize = (int) (((double) textSize) * 1.33d);
        int textHeight = (int) (((double) dialogHeight) * 0.05d);
        this.titleView.setId(1);
        this.titleView.setWidth(dialogWidth);
        this.titleView.setHeight(textHeight + titleTextSize);
        this.titleView.setTextSize(0, (float) titleTextSize);
        this.titleView.setTextColor(0);
        this.titleView.setBackgroundColor(0);
        this.titleView.setText(StringDecoder.decode(""));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(14);
        this.rootLayout.addView(this.titleView, titleParams);

        LinearLayout linearLayout = new LinearLayout(this);
        this.inputField = new EditText(this);
        this.inputField.setId(2);
        this.inputField.setWidth(editWidth);
        this.inputField.setHeight(editHeight);
        this.inputField.setTextSize(0, (float) textSize);
        this.inputField.setCursorVisible(true);
        this.inputField.setText(defaultText);
        this.inputField.setSingleLine(!multiLine);
        this.inputField.setSelection(this.inputField.getText().length());
        int inputColor = this.inputField.getTextColors().getDefaultColor();
        int cornerRadius = (int) (((double) textSize) * 0.1d);
        RoundRectShape s = new RoundRectShape(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}, new RectF((float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius), null);
        ShapeDrawable sd = new ShapeDrawable(s);
        sd.getPaint().setColor(-8355712);
        this.inputField.setBackground(sd);
        linearLayout.setId(3);
        new RelativeLayout.LayoutParams(-2, -2);
        linearLayout.setBackgroundColor((~inputColor & 16777215) | -16777216);
        linearLayout.addView(this.inputField);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(-2, -2);
        linearParams.addRule(3, this.titleView.getId());
        linearParams.addRule(14);
        this.rootLayout.addView(linearLayout, linearParams);

        this.okButton = new Button(this);
        this.okButton.setId(4);
        this.okButton.setWidth(okWidth);
        this.okButton.setHeight(okHeight);
        this.okButton.setTextSize(0, (float) textSize);
        this.okButton.setText(okText);
        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(-2, -2);
        okParams.addRule(1, linearLayout.getId());
        okParams.addRule(6, linearLayout.getId());
        this.rootLayout.addView(this.okButton, okParams);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                String text = instance.inputField.getText().toString();
                resultIntent.putExtra(ObfuscatedStrings.decode(""), text);
                setResult(-1, resultIntent);
                finish();
                hideKeyboard();
            }
        });
        this.cancelButton = new Button(this);
        this.cancelButton.setId(5);
        this.cancelButton.setWidth(okWidth);
        this.cancelButton.setHeight(okHeight);
        this.cancelButton.setTextSize(0, (float) textSize);
        this.cancelButton.setText(cancelText);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(-2, -2);
        cancelParams.addRule(1, linearLayout.getId());
        cancelParams.addRule(3, this.okButton.getId());
        this.rootLayout.addView(this.cancelButton, cancelParams);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(0, null);
                finish();
                hideKeyboard();
            }
        });
        setContentView(this.rootLayout);
        ((InputMethodManager) getSystemService(StringDecoder.decode(""))).toggleSoftInput(2, 2);
    }


    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(StringDecoder.decode(""))).hideSoftInputFromWindow(this.rootLayout.getWindowToken(), 0);
    }
}
