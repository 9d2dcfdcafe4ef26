package start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.demo.MainActivity;

import com.talnetix.newera.hongkong.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Not a test: the README's start commands run one of these alone (mvn test -Dtest=Start#game, or #demo).
// Robolectric hosts the activity and this prints what it shows; the normal test run leaves this class out.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void game() {
        // setupActivity runs the activity through create, start, resume and visible, so its layout
        // is inflated before it is printed.
        main game = Robolectric.setupActivity(main.class);
        show(game);
        // ShadowLog keeps every Log call made during setup; only messages under tag "engine" are
        // echoed.
        ShadowLog.getLogsForTag("engine").forEach(item -> System.out.println("engine received " + item.msg));
    }

    @Test
    public void demo() {
        show(Robolectric.setupActivity(MainActivity.class));
    }

    private static void show(Activity activity) {
        System.out.println(activity.getClass().getName() + " shows:");
        // android.R.id.content holds the setContentView layout, so window decor is left out.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Depth first; each level indents two more spaces.
     */
    private static void print(View view, String indent) {
        // View.NO_ID (-1) is skipped because it names no resource entry.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x"
                + view.getHeight() + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
