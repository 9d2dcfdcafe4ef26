package app.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// The activity that the game's notification opens: it shows the string resource that the game set.
public class ResourceActivity extends Activity {
    /**
     * Static and zero until SetResource runs; setText(0) finds no string and throws, so
     * SetResource must come first.
     */
    private static int textId;

    public static void SetResource(int id) {
        textId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(textId);
        setContentView(text);
    }
}
