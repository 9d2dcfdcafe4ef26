/*
 * Horizontal scroll container for the page beside a SlidingMenu. It decides which touches to take
 * from child views, tints the menu cover by scroll offset, and when the finger lifts it opens or
 * closes the menu by fling speed or scroll distance. downX is set on ACTION_DOWN in
 * onInterceptTouchEvent and read by onTouchEvent, which resets it when a gesture ends.
 */
package cn.sharesdk.demo.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

// 页面容器
public class BodyContainer extends HorizontalScrollView {
    /**
     * Cover alpha (out of 255) reached when the scroll offset equals the menu width.
     */
    private static final int MAX_COVER_ALPHA = 230;
    /**
     * Compared against velocity in pixels per second, since onTouchEvent computes it over 1000 ms.
     */
    private static final int FLING_VELOCITY_THRESHOLD = 500;
    /**
     * Integer.MAX_VALUE means no gesture is in progress; it is larger than any width, so the downX
     * >= width checks in onTouchEvent take the container's path.
     */
    private float downX = Integer.MAX_VALUE;
    private SlidingMenu menu;
    private int maxFlingVelocity;
    /**
     * Created on the first touch, then recycled and nulled after a handled lift, so the next
     * gesture starts a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    public BodyContainer(SlidingMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        ViewConfiguration vc = ViewConfiguration.get(menu.getContext());
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    //拦截不当滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept;
        // 手指在面板上滑动，有几帧滑动事件就有几次
        int action = event.getAction();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // 菜单打开且手指在页面区域时，由容器拦截处理
                if (menu.isMenuShown() && downX > menu.getMenuWidth()&&event.getY()>menu.getMenuConfig().menuTopOffset) {
                    intercept = true;
                    // Super is still called so the scroll view records the down position and can
                    // scroll when later events reach onTouchEvent.
                    super.onInterceptTouchEvent(event);
                } else {
                    intercept=super.onInterceptTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 菜单关闭且手指不在边缘时不拦截
                if (!menu.isMenuShown() && downX > menu.getShowMenuWidth()) {
                    intercept = false;
                    super.onInterceptTouchEvent(event);
                } else {
                    intercept=super.onInterceptTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = Integer.MAX_VALUE;
                intercept=super.onInterceptTouchEvent(event);
                break;
            default:
                intercept=super.onInterceptTouchEvent(event);
                break;
        }
        return intercept;
    }

    // 监听页面滑动事件，按滚动距离设置菜单遮罩的透明度
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Alpha grows linearly with the offset; for example, menu width 800 and offset 400 give
        // 230*400/800 = 115, drawn as translucent black.
        int alpha = MAX_COVER_ALPHA * l
                / menu.getMenuWidth();
        int color = Color.argb(alpha, 0, 0, 0);
        menu.getMenuCover().setBackgroundColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed;
        // 结合滑动速度和滚动距离决定展开或收起菜单
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 菜单展开且手指在菜单区域时不处理
                if (!menu.isMenuShown() || downX >= menu.getMenuWidth()) {
                    downX = Integer.MAX_VALUE;
                    // The speed is capped at the system's maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000,
                            maxFlingVelocity);
                    float xVelocity = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;

                    int scrollX = getScrollX();
                    // A fast fling decides first. For example, +800 shows the menu and -800 hides
                    // it, while +200 falls to the distance test, where an offset of 500 is past
                    // half of width 800 and hides it.
                    if (xVelocity - FLING_VELOCITY_THRESHOLD > 0) {
                        menu.showMenu();
                    } else if (xVelocity + FLING_VELOCITY_THRESHOLD < 0) {
                        menu.hideMenu();
                    } else if (scrollX > menu.getMenuWidth() / 2) {
                        menu.hideMenu();
                    } else {
                        menu.showMenu();
                    }
                    consumed = true;
                    break;
                }
            // Also reached by fall-through when the menu is shown and the touch began over the
            // menu, which then returns false.
            default:
                if (!menu.isMenuShown() || downX >= menu.getMenuWidth()) {
                    consumed = super.onTouchEvent(event);
                }else{
                    consumed = false;
                }
                break;
        }
        return consumed;
    }

}// end of BodyContainer
