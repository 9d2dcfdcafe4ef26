package com.talnetix.newera.hongkong;

import android.os.Bundle;

public class main extends app.game.ShareActivity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// This runs before setNotificationIcon, so setup by OnCreate precedes it.
		OnCreate(savedInstanceState);

		// drawable resource id, string resource id
		setNotificationIcon(0x7f02005c, 0x7f030013);
	}
}
