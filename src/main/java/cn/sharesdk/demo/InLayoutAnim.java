/*
 * Builds a layout animation that fades each child from transparent to opaque over 300 ms.
 */
package cn.sharesdk.demo;

import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;

// 页面子控件依次淡入的布局动画
public class InLayoutAnim {

	public static LayoutAnimationController createController() {
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(300);
		// The delay is a fraction of the duration, so each child starts 0.2 × 300 = 60 ms after
		// the one before it.
		return new LayoutAnimationController(fadeIn, 0.2f);
	}
}
