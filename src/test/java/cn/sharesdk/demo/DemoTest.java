/*
 * Launches the demo activity and drives its sliding menu with synthetic touches. It checks the
 * scroll of the page container, whether the menu is shown, and the alpha of the cover. Touches go
 * to the SlidingMenu itself, and the time field gives each drag a speed: 100 ms steps are slow,
 * while 5 ms steps make a fling.
 */
package cn.sharesdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.demo.widget.SlidingMenu;
import cn.sharesdk.framework.TitleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The demo on the default 320 px wide screen: the menu is 256 px wide, and a drag opens it from the left 64 px.
@RunWith(RobolectricTestRunner.class)
public class DemoTest {
    private MainActivity demo;
    private SlidingMenu menu;
    private View body;
    /**
     * Shared event clock; each step adds to it, so velocity tracking sees the intended speed.
     */
    private long time = SystemClock.uptimeMillis();

    @Before
    public void start() {
        demo = Robolectric.setupActivity(MainActivity.class);
        menu = (SlidingMenu) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
        // The scroll container is added last, so it is the last child.
        body = menu.getChildAt(menu.getChildCount() - 1);
    }

    private int shade() {
        // The cover's alpha is 230 with the menu closed and 0 with it open, and it follows the
        // scroll in between.
        return ((ColorDrawable) menu.getMenuCover().getBackground()).getAlpha();
    }

    private void touch(int action, int x) {
        // y stays at 300, and down time and event time are both the current clock.
        menu.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 300, 0));
    }

    // Moves a finger across the screen in ten steps, stepMillis apart
    private void drag(int fromX, int toX, int stepMillis) {
        touch(MotionEvent.ACTION_DOWN, fromX);
        for (int i = 1; i <= 10; i++) {
            time += stepMillis;
            // Integer steps; for example, a drag from 20 to 200 moves through 38, 56 and so on up
            // to 200.
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10);
        }
    }

    private void lift(int x, int afterMillis) {
        time += afterMillis;
        touch(MotionEvent.ACTION_UP, x);
    }

    @Test
    public void theDemoShowsAlipayPageAndItsBackButtonTogglesTheMenu() {
        TitleLayout title = demo.findViewById(R.id.title);
        assertEquals(demo.getString(R.string.alipay), title.getTvTitle().getText().toString());
        assertTrue(title.isShown());
        assertFalse(menu.isMenuShown());
        // A scroll equal to the 256 px menu width means the page covers the screen and the menu is
        // hidden.
        assertEquals(256, body.getScrollX());
        title.getBtnBack().performClick();
        assertTrue(menu.isMenuShown());
        assertEquals(0, body.getScrollX());
        title.getBtnBack().performClick();
        assertFalse(menu.isMenuShown());
        assertEquals(256, body.getScrollX());
    }

    @Test
    public void aSlowDragShadesTheCoverAsItGoesAndPastHalfWayOpensTheMenu() {
        assertEquals(230, shade());
        drag(20, 200, 100);
        int scroll = body.getScrollX();
        // The finger moved 180 px, so the scroll has dropped from 256 to below 128, which is more
        // than half way open.
        assertTrue(scroll > 0 && scroll < 128);
        // With integer division, a scroll of 76 would give an alpha of 230 × 76 / 256 = 68.
        assertEquals(230 * scroll / 256, shade());
        lift(200, 100);
        // A slow lift past half way settles the menu open, with the cover fully clear.
        assertTrue(menu.isMenuShown());
        assertEquals(0, shade());

        drag(300, 200, 100);
        lift(200, 100);
        assertTrue(menu.isMenuShown());
        drag(300, 100, 100);
        lift(100, 100);
        // From open, a 100 px drag left leaves the scroll at about 100, under half of 256, so the
        // menu stays open; a 200 px drag passes half way and closes it.
        assertFalse(menu.isMenuShown());
        assertEquals(230, shade());
    }

    @Test
    public void aFlingOpensOrClosesTheMenuWhateverTheDistance() {
        // A fast 40 px drag from the edge opens the menu, though 40 is far short of half the
        // width.
        drag(20, 60, 5);
        lift(60, 5);
        assertTrue(menu.isMenuShown());
        drag(300, 260, 5);
        lift(260, 5);
        assertFalse(menu.isMenuShown());
    }
}
