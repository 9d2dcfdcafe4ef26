/*
 * Base for pages shown in a SlidingMenu: a subclass builds its view in initPage, and the other
 * methods forward to the menu given at construction.
 */
package cn.sharesdk.demo;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import cn.sharesdk.demo.widget.SlidingMenu;

// 菜单页面的基类：页面只在第一次取用时创建
public abstract class SlidingMenuPage implements Handler.Callback {
	private SlidingMenu menu;
	private View page;

	public SlidingMenuPage(SlidingMenu menu) {
		this.menu = menu;
	}

	protected abstract View initPage();

	/**
	 * initPage runs on the first call only; if it returns null, it runs again on the next call.
	 */
	public View getPage() {
		if (page == null) {
			page = initPage();
		}
		return page;
	}

	public Context getContext() {
		return menu.getContext();
	}

	public boolean isMenuShown() {
		return menu.isMenuShown();
	}

	public void showMenu() {
		menu.showMenu();
	}

	public void hideMenu() {
		menu.hideMenu();
	}
}
