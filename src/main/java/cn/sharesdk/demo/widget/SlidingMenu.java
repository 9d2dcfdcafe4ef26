/*
 * Stacks three children in one FrameLayout: the menu list, a cover view of the same width, and a
 * horizontal scroll container. The container holds a blank strip as wide as the menu, followed by
 * a screen-wide page frame. Showing or hiding the menu only scrolls the container, and menuShown
 * records which was done last. onLayout reapplies that state after a size change. Items are kept
 * in groups by id, and each addItem rebuilds every row of the menu list.
 */
package cn.sharesdk.demo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

// 侧滑菜单：菜单在下，页面容器在上；页面容器滚动到0时菜单显示，滚动到菜单宽度时菜单隐藏
public class SlidingMenu extends FrameLayout {
    private final MenuConfig config = new MenuConfig();
    private final ArrayList<SlidingMenuGroup> groups = new ArrayList<>();
    /**
     * Display width in pixels, read once at construction; the menu width and the page frame's
     * width are both derived from it.
     */
    private final int screenWidth;
    private final LinearLayout menuList;
    private final View menuCover;
    private final BodyContainer body;
    private final FrameLayout pageFrame;
    private boolean menuShown;

    public SlidingMenu(Context context) {
        super(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        menuList = new LinearLayout(context);
        menuList.setOrientation(LinearLayout.VERTICAL);
        menuList.setBackgroundColor(Color.DKGRAY);
        // getMenuWidth reads config, which is safe here because field initialisers run before the
        // constructor body.
        addView(menuList, new LayoutParams(getMenuWidth(), LayoutParams.MATCH_PARENT));
        menuCover = new View(context);
        // Added after the menu list, so the cover draws on top of it and can shade it.
        addView(menuCover, new LayoutParams(getMenuWidth(), LayoutParams.MATCH_PARENT));

        // 页面容器的内容：与菜单等宽的透明空白，其后是一屏宽的页面
        LinearLayout track = new LinearLayout(context);
        // When the container is scrolled to 0, this transparent strip lies over the menu and lets
        // it show through.
        track.addView(new View(context), new LinearLayout.LayoutParams(getMenuWidth(), LayoutParams.MATCH_PARENT));
        pageFrame = new FrameLayout(context);
        pageFrame.setBackgroundColor(Color.WHITE);
        track.addView(pageFrame, new LinearLayout.LayoutParams(screenWidth, LayoutParams.MATCH_PARENT));
        body = new BodyContainer(this);
        body.setHorizontalScrollBarEnabled(false);
        body.addView(track);
        // Added last, so it lies above the menu and the cover, and it receives touches first.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Duplicate ids are not merged: each call adds a new group, and addItem then puts the item
     * into every group with that id.
     */
    public void addGroup(int id, String name) {
        SlidingMenuGroup group = new SlidingMenuGroup();
        group.groupId = id;
        group.groupName = name;
        groups.add(group);
    }

    // 把菜单项加入item.group所指的分组，菜单中每项显示其分组名
    public void addItem(SlidingMenuItem item) {
        // Scans every group, so an item whose group id matches none is stored nowhere and gets no
        // row.
        for (SlidingMenuGroup group : groups) {
            if (group.groupId == item.group) {
                group.addItem(item);
            }
        }
        // Rows are rebuilt from scratch on each call, in group order and then in item order within
        // each group.
        menuList.removeAllViews();
        for (SlidingMenuGroup group : groups) {
            for (int i = 0; i < group.getCount(); i++) {
                // Final local copy for the listener, so each row opens its own item.
                final SlidingMenuItem menuItem = group.getItem(i);
                TextView row = new TextView(getContext());
                row.setText(group.groupName);
                row.setTextColor(Color.WHITE);
                row.setPadding(24, 24, 24, 24);
                row.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showItem(menuItem);
                    }
                });
                menuList.addView(row);
            }
        }
    }

    // 在页面容器中显示菜单项的页面，并收起菜单
    public void showItem(SlidingMenuItem item) {
        // Clearing first lets the same item be shown again, because its view is detached before it
        // is added.
        pageFrame.removeAllViews();
        // The cast throws at run time if body does not hold a View.
        pageFrame.addView((View) item.body);
        hideMenu();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the size changed, so other layout passes leave the current scroll
        // position alone.
        if (changed) {
            body.scrollTo(menuShown ? 0 : getMenuWidth(), 0);
        }
    }

    public boolean isMenuShown() {
        return menuShown;
    }

    public void showMenu() {
        menuShown = true;
        // scrollTo jumps straight to the position, with no animation.
        body.scrollTo(0, 0);
    }

    public void hideMenu() {
        menuShown = false;
        body.scrollTo(getMenuWidth(), 0);
    }

    public int getMenuWidth() {
        // The cast truncates toward zero; for example, a 320 px screen with a ratio of 0.8 gives
        // 256.
        return (int) (screenWidth * config.menuWidthRatio);
    }

    // 菜单收起时，从屏幕左边这么宽的范围内才能拖出菜单；也是菜单展开时页面露出的宽度
    public int getShowMenuWidth() {
        // For example, 320 − 256 = 64 px.
        return screenWidth - getMenuWidth();
    }

    public MenuConfig getMenuConfig() {
        return config;
    }

    public View getMenuCover() {
        return menuCover;
    }
}
