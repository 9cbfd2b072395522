/*
 * Screen for choosing friends to mention. onCreate inflates a layout looked up by name and links
 * the friend list to the selection box and letter header. It then attaches the refresh, sidebar,
 * done and cancel handlers and starts loading the friends in the background. The views and the
 * cache are package-visible fields, so the handler classes in this package can reach them.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.AtEditBox;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.component.share.views.PullableLayout;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

/**
 * 选择要 at 的好友的界面; its result extra "atString" holds "@name(uid) " for each chosen friend
 */
public class ChooseFriendActivity extends Activity {

	AtEditBox selection;

	FriendListView friendList;

	CacheManager cache;

	PullableLayout loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourcesUtils.getLayoutId(this, "renren_choose_friend"));
		cache = CacheManager.getInstance(this);
		selection = (AtEditBox) findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_selection"));
		loader = (PullableLayout) findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_loader"));
		friendList = (FriendListView) findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_list"));
		friendList.setAtEditBox(selection);
		friendList.setLetterHeader((TextView) findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_letter")));
		loader.setRefreshListener(new FriendRefreshListener(this));
		findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_sidebar"))
				.setOnTouchListener(new SideBarTouchListener(this));
		findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_done"))
				.setOnClickListener(new ChooseFriendDoneListener(this));
		findViewById(ResourcesUtils.getIdId(this, "renren_choose_friend_cancel"))
				.setOnClickListener(new ChooseFriendCancelListener(this));
		// Loading starts only after every view and handler is set up, and its result goes to the
		// load callback.
		new GetFriendListTask(this, new ChooseFriendLoadCallback(this)).execute();
	}
}
