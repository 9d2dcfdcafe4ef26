/*
 * Builds a sliding-menu page with a title bar and a set of share buttons. Tapping a button looks
 * up a platform by a decoded name and, if its client app is installed, shares text or an image
 * chosen by the button's ID. The page registers itself as the platform's listener. Each callback
 * packs an outcome code (1 done, 2 error, 3 cancel) and the action into a Message posted through
 * UIHandler, so handleMessage builds and shows the Toast. The title's back button toggles the
 * sliding menu instead of sharing.
 */
package cn.sharesdk.demo;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Toast;

import cn.sharesdk.demo.widget.SlidingMenu;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.TitleLayout;

import com.mob.tools.utils.UIHandler;
import com.talnetix.newera.hongkong.StringDecoder;

import java.util.HashMap;

public class AlipayPage extends SlidingMenuPage implements View.OnClickListener, PlatformActionListener {

	private View page;
	/**
	 * Only ctvs[0] is used after setup, to find the button container; all three are hidden.
	 */
	private CheckedTextView[] ctvs;
	private TitleLayout title;
	
	public AlipayPage(SlidingMenu sm) {
		super(sm);
		 page = getPage();
		 title = (TitleLayout) page.findViewById(R.id.title);
		 title.getBtnBack().setOnClickListener(this);
		 title.getTvTitle().setText(R.string.alipay);
		  
		 ctvs = new CheckedTextView[]{
		 		(CheckedTextView) page.findViewById(R.id.ctvText),
		 		(CheckedTextView) page.findViewById(R.id.ctvImage),
		 		(CheckedTextView) page.findViewById(R.id.ctvApp),
		 };
		 for (View ctv : ctvs) {
			ctv.setVisibility(View.GONE);
		 }

		 // Two parents up from the first checked view is the container whose children become the
		 // share buttons.
		 ViewGroup vgMain = (ViewGroup) ctvs[0].getParent().getParent();
		 vgMain.setLayoutAnimation(InLayoutAnim.createController());
		 // Every child gets this page as listener, so any tap that is not the back button reaches
		 // the share branch of onClick.
		 for (int i = 0, count = vgMain.getChildCount(); i < count; i++) {
		 	View v = vgMain.getChildAt(i);
		 	v.setOnClickListener(this);
		 }

		final int[] ACTION_IDS = new int[] {
		};

		for (int id : ACTION_IDS) {
			View v = page.findViewById(id);

			// 去掉不必要的按钮。
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts every request as a text share with the shared title and content, then lets the switch
	 * override the type and image source by button ID. An ID not listed keeps SHARE_TEXT. For
	 * example, btnQZoneImageUrlColumnMode gives SHARE_IMAGE with TEST_IMAGE_URL and no local path.
	 */
	private Platform.ShareParams buildShareParams(View sender) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(getContext().getString(R.string.share));
		sp.setText(getContext().getString(R.string.share_content));

		sp.setShareType(Platform.SHARE_TEXT);
		switch (sender.getId()) {
			case R.id.btnQZoneImage : {
				sp.setShareType(Platform.SHARE_IMAGE);
				sp.setImagePath(MainActivity.TEST_IMAGE);
			} break;
			case R.id.btnQZoneImageColumnMode : {
				sp.setShareType(Platform.SHARE_IMAGE);
				// The launcher bitmap is decoded again on every tap of this button.
				sp.setImageData(BitmapFactory.decodeResource(sender.getResources(), R.drawable.ic_launcher));
			} break;
			case R.id.btnQZoneImageUrlColumnMode : {
				sp.setShareType(Platform.SHARE_IMAGE);
				sp.setImageUrl(MainActivity.TEST_IMAGE_URL);
			} break;
			case R.id.btnQZoneLink : {
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setUrl("");

				sp.setImagePath(MainActivity.TEST_IMAGE);
			} break;
			case R.id.btnQZoneLinkColumnMode : {
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setUrl("");
				sp.setImageData(BitmapFactory.decodeResource(sender.getResources(), R.drawable.ic_launcher));
			} break;
			case R.id.btnQZoneLinkUrlColumnMode : {
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setUrl("");
				sp.setImageUrl(MainActivity.TEST_IMAGE_URL);
			} break;
		}
		return sp;
	}

	protected View initPage() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		return inflater.inflate(R.layout.alipay_page, null);
	}
	
	/**
	 * arg2 carries the action, turned into text first; arg1 picks how that text is rewritten
	 * before the Toast. Returning false reports the message as not consumed.
	 */
	public boolean handleMessage(Message msg) {
		String text = MainActivity.actionToString(msg.arg2);
		switch(msg.arg1) {
			case 1: {
				// 成功
				Platform plat = (Platform) msg.obj;
				text = plat.getName() + StringDecoder.decode("") + text;
			} break;
			case 2: {
				// 失败

				if(StringDecoder.decode("").equals(msg.obj.getClass().getSimpleName())) {
					text = getContext().getString(R.string.wechat_client_inavailable);
				}
				else if(StringDecoder.decode("").equals(msg.obj.getClass().getSimpleName())) {
					text = getContext().getString(R.string.wechat_client_inavailable);
				}
				else {
					text = getContext().getString(R.string.wechat_upload_content);
				}
			} break;
			case 3: {
				// 取消
				Platform plat = (Platform) msg.obj;
				text = plat.getName() + StringDecoder.decode("") + text;
			} break;
		}

		Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
		return false;
	}

	public void onClick(View v) {
		if (v.equals(title.getBtnBack())) {
			if (isMenuShown()) {
				hideMenu();
			} else {
				showMenu();
			}
		} else {
			String name = StringDecoder.decode("");
			// The platform is looked up on each tap.
			Platform plat = ShareSDK.getPlatform(name);

			// Without an installed client no share is attempted and no callback arrives; the Toast
			// is shown directly.
			if(!plat.isClientValid()) {
				String text = getContext().getString(R.string.wechat_client_inavailable);
				Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
			}
			else {
				Platform.ShareParams sp = buildShareParams(v);
				// The listener must be set before share so the result comes back to this page.
				plat.setPlatformActionListener(this);
				plat.share(sp);
			}
		}
	}

	/**
	 * Callbacks never touch views; they post to UIHandler, which calls handleMessage. The result
	 * map is not used.
	 */
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	public void onError(Platform plat, int action, Throwable t) {
		// The Throwable itself, not the platform, is sent so handleMessage can inspect its class.
		t.printStackTrace();

		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

}
