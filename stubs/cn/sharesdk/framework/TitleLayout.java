// Stand-in for ShareSDK's TitleLayout (not served): a title bar with a back button
// and a title, usable from layout XML.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLayout extends LinearLayout {
    private Button btnBack;
    private TextView tvTitle;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnBack = new Button(context);
        btnBack.setText("Back");
        addView(btnBack);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(20);
        addView(tvTitle);
    }

    public Button getBtnBack() {
        return btnBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
