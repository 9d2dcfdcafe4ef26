/*
 * Writes the launcher icon as a PNG into the app's files directory and publishes that file's path
 * and URI in static fields. It then builds a sliding menu with one group holding one item, and
 * shows that item's page at once.
 */
package cn.sharesdk.demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import cn.sharesdk.demo.widget.SlidingMenu;
import cn.sharesdk.demo.widget.SlidingMenuItem;
import cn.sharesdk.framework.Platform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// 演示的入口：侧滑菜单中显示支付宝分享页面
public class MainActivity extends Activity {
	/**
	 * Static and written only by onCreate, so it stays null until an onCreate has finished without
	 * throwing.
	 */
	public static String TEST_IMAGE;
	public static String TEST_IMAGE_URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File image = new File(getFilesDir(), "test_image.png");
		try (OutputStream out = new FileOutputStream(image)) {
			// PNG is lossless, so the quality of 100 has no effect on the output.
			BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// On a failed write onCreate stops here, and neither static field is set.
			throw new IllegalStateException(e);
		}
		TEST_IMAGE = image.getPath();
		// Refers to the same file as TEST_IMAGE, written as a file-scheme URI string.
		TEST_IMAGE_URL = Uri.fromFile(image).toString();

		SlidingMenu menu = new SlidingMenu(this);
		menu.addGroup(1, getString(R.string.alipay));
		SlidingMenuItem item = new SlidingMenuItem();
		// The item's group must equal the id passed to addGroup; a group id that matches no group
		// leaves the item out of the menu.
		item.id = 1;
		item.group = 1;
		// This first getPage call builds the page view, and that view becomes the item's body.
		item.body = new AlipayPage(menu).getPage();
		menu.addItem(item);
		// Puts the page in the page frame and scrolls the menu closed, so the app starts on the
		// page.
		menu.showItem(item);
		setContentView(menu);
	}

	/**
	 * Only these three Platform actions get a name; any other value gives "UNKNOWN".
	 */
	public static String actionToString(int action) {
		switch (action) {
			case Platform.ACTION_GETTING_FRIEND_LIST:
				return "ACTION_GETTING_FRIEND_LIST";
			case Platform.ACTION_USER_INFOR:
				return "ACTION_USER_INFOR";
			case Platform.ACTION_SHARE:
				return "ACTION_SHARE";
			default:
				return "UNKNOWN";
		}
	}
}
