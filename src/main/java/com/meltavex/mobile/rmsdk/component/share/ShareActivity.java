/*
 * Hosts the share screen, either for a photo upload (type 0) or a link share (type 1). A static
 * share method packs the content into intent extras and starts the activity. onCreate binds the
 * views, reads those extras and wires the listeners and preview; then it either fills in the user
 * name and friend list or starts a login whose callback does so. submitShare hands the content to
 * a ShareProcess with this activity as its ShareCallback, and the error and completion callbacks
 * are posted to the handler. A static isSharing flag stops the static share methods from launching
 * a second screen while one is showing.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.component.share.views.Friend;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.SessionListener;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.share.PublishLinkRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分享活动界面, 提供上传照片和分享链接的功能
 */
public class ShareActivity extends Activity implements ShareCallback {

	/**
	 * Close-dialog title and button labels. They are static and are filled from string resources
	 * in initViews, so they stay null until an instance has run that method.
	 */
	static String closeDialogTitle;

	static String closeDialogYes;

	static String closeDialogNo;

	/**
	 * Key of the cached friend list; reloadAccount and FriendRefreshListener both remove this
	 * entry.
	 */
	public static final String FRIEND_LIST_CACHE_KEY = "friendList";

	public static final String RECENT_AT_CACHE_KEY = "recentAt";

	public static final String LAST_UPDATE_CACHE_KEY = "lastUpdate";

	/**
	 * Message strings loaded from resources in initViews. They are public and static, so they hold
	 * values only after an instance has been created.
	 */
	public static String networkErrorText;

	public static String noFriendsText;

	// 分享类型
	private static final String EXTRA_SHARE_TYPE = "share_type";

	private static final String EXTRA_UPLOAD_IMAGE = "upload_image";

	private static final String EXTRA_CAPTION = "caption";

	private static final String EXTRA_SHARE_URL = "share_url";

	private static final String EXTRA_SHARE_TITLE = "share_title";

	private static final String EXTRA_SHARE_THUMB_URL = "share_thumb_url";

	private static final String EXTRA_SHARE_DESC = "share_desc";

	private static final String EXTRA_SHARE_COMMENT = "share_comment";

	/**
	 * Request code for the friend picker; onActivityResult takes an at-string back only for
	 * results carrying this code.
	 */
	private static final int REQUEST_CHOOSE_FRIEND = 10;

	/**
	 * Set when a share screen is launched or resumed, and cleared on pause and destroy. Both
	 * static share methods check it under the class lock and start nothing while it is true.
	 */
	private static boolean isSharing = false;

	RMConnectCenter connectCenter;

	/**
	 * 0 means photo upload, 1 means link share, and -1 means the intent carried no type.
	 * readShareIntent, setListeners and submitShare all branch on this value.
	 */
	int shareType;

	private String comment;

	File uploadFile;

	/**
	 * The link fields are filled only for type 1; for a photo share they stay null.
	 */
	String linkUrl;

	String linkTitle;

	String linkDesc;

	String linkThumbUrl;

	Toast toast;

	EditText commentEdit;

	TextView userNameView;

	TextView countView;

	private TextView previewTitleView;

	private TextView previewContentView;

	private LinearLayout previewLayout;

	private ImageView previewImage;

	private Button switchButton;

	private ImageButton atButton;

	private TextView switchTip;

	private Button cancelButton;

	private Button doneButton;

	CacheManager cacheManager;

	Handler handler;

	/**
	 * Holds the list set by FriendsAssignCallback; fillData and loadFriends start a fetch only
	 * while this is null.
	 */
	Friend[] friends;

	ProgressDialog progressDialog;

	/**
	 * Minimum edge in pixels that the sampled preview must keep; decodePreview halves the image
	 * only while both edges stay at or above this value.
	 */
	final int previewSize = 240;

	@SuppressWarnings("unused")
	private static void log() {
	}

	/**
	 * 显示缩略图
	 */
	final void showPreview(Bitmap bm, String title, String content) {
		// A null title or content hides its view instead of leaving it blank. CENTER scaling is
		// applied only when both content text and a bitmap are given, which is the link card case.
		if (title == null) {
			previewTitleView.setVisibility(View.GONE);
		} else {
			previewTitleView.setText(title);
		}
		
		previewLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		if (content == null) {
			previewContentView.setVisibility(View.GONE);
		} else {
			previewContentView.setText(content);
			if (bm != null) {
				previewImage.setScaleType(ImageView.ScaleType.CENTER);
			}
		}

		// A null bitmap hides the image, which gives the text-only link card that loadLinkPreview
		// shows when there is no thumbnail URL.
		if (bm == null) {
			previewImage.setVisibility(View.GONE);
		} else {
			previewImage.setImageBitmap(bm);
		}
	}

	/**
	 * 为分享链接加载缩略图 时显示进度指示器
	 */
	private void showLoading(boolean loading) {
		// Only true is handled; passing false does nothing, so the loading drawable stays until
		// another image is set.
		if (loading) {
			previewImage
					.setImageResource(ResourcesUtils.getDrawableId(this,
							"renren_social_plugin_share_loading"));
		}
	}

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		// Every widget and string is looked up by resource name through ResourcesUtils, so the
		// layout and string ids must match these literals.
		LogUtils.log("初始化分享界面", "Init share interface");
		doneButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_btndone"));
		atButton = (ImageButton) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_atbutton"));
		cancelButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_btncancel"));
		switchButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_btnswitch"));
		switchTip = (TextView) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_switchtip"));
		commentEdit = (EditText) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_comment"));
		userNameView = (TextView) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_username"));
		countView = (TextView) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_countview"));
		previewTitleView = (TextView) findViewById(
				ResourcesUtils.getIdId(this, "renren_share_preview_title"));
		previewContentView = (TextView) findViewById(
				ResourcesUtils.getIdId(this, "renren_share_previewcontent"));
		previewLayout = (LinearLayout) findViewById(
				ResourcesUtils.getIdId(this, "renren_share_previewcontent_layout"));
		previewImage = (ImageView) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_previewimage"));
		closeDialogTitle = getResources().getString(ResourcesUtils.getStringId(this,
				"renren_text_close_dialog_title"));
		closeDialogYes = getResources().getString(ResourcesUtils.getStringId(this,
				"renren_text_close_dialog_yes"));
		closeDialogNo = getResources().getString(ResourcesUtils.getStringId(this,
				"renren_text_close_dialog_no"));
		networkErrorText = getResources().getString(ResourcesUtils.getStringId(this,
				"renren_text_network_error"));
		noFriendsText = getResources().getString(ResourcesUtils.getStringId(this,
				"renren_text_no_friends"));
		// The Handler binds to the thread running onCreate, so runnables posted by showError and
		// onShareDone run on the UI thread.
		handler = new Handler();
		progressDialog = new ProgressDialog(this);
		cacheManager = CacheManager.getInstance(this);
		commentEdit.addTextChangedListener(new CommentWatcher(this));
		// This needs connectCenter, which onCreate assigns before it calls initViews.
		connectCenter.setSessionListener(new ConnectListener(this));
	}

	/**
	 * 为分享 界面填充数据
	 */
	final void fillData() {
		LogUtils.log("为界面填充数据", "Fill data");
		// Called directly when the user is already logged in, or from LoginListener after a login;
		// the friend fetch is skipped if a list is already held.
		userNameView.setText(connectCenter.getUserName());
		if (friends == null) {
			new GetFriendListTask(this, new FriendsAssignCallback(this))
					.execute();
		}
	}

	/**
	 * 读取传入的 intent中的分享内容 载入到UI中
	 */
	private void readShareIntent() {
		LogUtils.log("获取分享内容", "Fetch share content");
		// Get share intent
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra gives -1, which matches neither case. All content fields then stay
			// null and the done button keeps its layout text.
			shareType = intent.getIntExtra(EXTRA_SHARE_TYPE, -1);
			switch (shareType) {
			case 0:
				// The file arrives as a Serializable extra, as put there by share(Activity, File,
				// String).
				uploadFile = (File) intent.getSerializableExtra(EXTRA_UPLOAD_IMAGE);
				comment = intent.getStringExtra(EXTRA_CAPTION);
				doneButton.setText(ResourcesUtils.getStringId(this, "renren_share_upload"));
				break;
			case 1:
				linkUrl = intent.getStringExtra(EXTRA_SHARE_URL);
				linkTitle = intent.getStringExtra(EXTRA_SHARE_TITLE);
				linkThumbUrl = intent.getStringExtra(EXTRA_SHARE_THUMB_URL);
				linkDesc = intent.getStringExtra(EXTRA_SHARE_DESC);
				comment = intent.getStringExtra(EXTRA_SHARE_COMMENT);
				doneButton.setText(ResourcesUtils.getStringId(this, "renren_share_share"));
				break;
			}
		}
	}

	/**
	 * 按预览尺寸采样解码本地图片
	 */
	private Bitmap decodePreview(String path) {
		// The first pass reads only the image size. The loop doubles the sample size while one
		// more halving would keep both edges at or above previewSize. Example: a 1000x800 image
		// gets sample 2 and decodes at 500x400, because a further halving would bring the height
		// to 200, below 240.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= previewSize
				&& opts.outHeight / (sample * 2) >= previewSize) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 为分享界面中的控件设置响应式事件监听
	 */
	final void setListeners() {
		LogUtils.log("为控件设置监听", "Set listener for widget");
		// Runs from onCreate and again from LoginListener after a login. Each run resets the
		// comment box to the intent's comment and rebinds all listeners, and the caret moves to
		// the end of the text.
		commentEdit.setText(comment);
		int pos = commentEdit.getText().length();
		commentEdit.setSelection(pos);
		atButton.setOnClickListener(new AtButtonClickListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		switchButton.setOnClickListener(new SwitchClickListener(this));
		switchTip.setOnClickListener(new SwitchTipClickListener(this));
		// Type 0 decodes the upload file as a text-free preview, type 1 builds the link card, and
		// any other type shows nothing.
		switch (shareType) {
		case 0:
			showPreview(decodePreview(uploadFile.getAbsolutePath()),
					null, null);
			break;
		case 1:
			loadLinkPreview();
			break;
		}
	}

	void reloadAccount() {
		// Logs out, drops the cached friend list and recent at-list of the old account, and blanks
		// the user name. It then starts a forced login whose result goes to ReloadListener.
		connectCenter.logout();
		cacheManager.remove(FRIEND_LIST_CACHE_KEY);
		cacheManager.remove(RECENT_AT_CACHE_KEY);
		userNameView.setText("");
		connectCenter.setLoginCallback(new ReloadListener(this));
		connectCenter.login(this, true);

	}

	/**
	 * 加载分享链接预览卡片
	 */
	private void loadLinkPreview() {
		final String thumbUrl = linkThumbUrl;

		String logMessage = "========share url===" + linkThumbUrl;
		// With no thumbnail URL, a text-only card is shown. Otherwise a 10x10 placeholder bitmap
		// keeps the image view visible, so the loading drawable can appear while LoadThumbTask
		// fetches the thumbnail.
		if (TextUtils.isEmpty(thumbUrl)) {
			showPreview(null, linkTitle, linkDesc);
		} else {
			showPreview(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
					linkTitle, linkDesc);
			showLoading(true);
			new LoadThumbTask(this).execute(thumbUrl);
		}
	}

	/**
	 * 若用户输入了内容则显示对话框确认用户要取消分享否
	 */
	void confirmClose() {
		// An empty comment closes the screen at once. Otherwise a dialog asks first: yes finishes
		// through FinishDialogListener, and no only dismisses the dialog.
		if (!TextUtils.isEmpty(commentEdit.getText())) {
			new AlertDialog.Builder(this)
					.setTitle(closeDialogTitle)
					.setPositiveButton(closeDialogYes,
							new FinishDialogListener(this))
					.setNegativeButton(closeDialogNo,
							new DismissDialogListener(this)).create().show();
		} else {
			finish();
		}
	}

	/**
	 * 打开好友选择界面
	 */
	void openFriendPicker() {
		Intent intent = new Intent(this, ChooseFriendActivity.class);
		startActivityForResult(intent, REQUEST_CHOOSE_FRIEND);
	}

	/**
	 * 统计输入的 at过的好友数量
	 */
	int countAtMentions() {
		int count = 0;
		// Counts the non-overlapping matches of a pattern that begins with @ and ends in a
		// parenthesised run of digits.
		Pattern p = Pattern.compile("@([^((?!\\().)*$]|[.])+\\([0-9]+\\)");
		Matcher matcher = p.matcher(commentEdit.getText());
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	/**
	 * 加载好友列表
	 */
	void loadFriends() {
		// Uses the same guard as fillData: a fetch starts only while no list is held, and
		// FriendsAssignCallback stores its result.
		if (friends == null) {
			new GetFriendListTask(this, new FriendsAssignCallback(this))
					.execute();
		}
	}

	/**
	 * 发送分享请求
	 */
	void submitShare() {
		String logMessage = "=======start share====" + shareType;
		// The argument count and order must match each process, or its execute returns without
		// sending. Photos take two values: file, comment. Links take five: url, title, thumb URL,
		// description, comment. The text currently in the comment box is sent, not the comment
		// originally passed in the intent.
		switch (shareType) {
		case 0:
			ShareProcess sp = new SharePhotoProcess(getApplicationContext());
			sp.setCallback(this);
			sp.execute(uploadFile, commentEdit.getText().toString());
			break;
		case 1:
			sp = new ShareLinkProcess(getApplicationContext());
			sp.setCallback(this);
			sp.execute(linkUrl, linkTitle, linkThumbUrl, linkDesc, commentEdit
					.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * 获取缓存中记录的最后更新时间, 没有记录时使用当前时间
	 */
	private String getLastUpdateTime() {
		// Reads a cached UTF-8 string of epoch milliseconds. A missing entry or a stored 0 falls
		// back to the current time, and the result is formatted as yy-MM-dd HH:mm.
		String time = null;
		long timeInMillis = 0;
		byte[] bytes = cacheManager.get(LAST_UPDATE_CACHE_KEY);
		if (bytes != null) {
			try {
				time = new String(bytes, "UTF-8");
				timeInMillis = Long.parseLong(time);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (timeInMillis == 0) {
			timeInMillis = System.currentTimeMillis();
		}
		return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(
				timeInMillis));
	}

	/**
	 * 弹出一个分享链接界面
	 */
	public static synchronized void share(Activity activity,
			PublishLinkRequest request) {
		LogUtils.log("启动分享链接界面", "Launch the interface of share link");
		// Null arguments are logged and ignored. While isSharing is true a second call does
		// nothing. Otherwise the request's fields become extras with type 1, and the caller gets
		// this activity's result under request code 1.
		if (activity == null || request == null) {
			LogUtils.logError("调用share(Activity, PublishLinkShareRequest)时'activity' 和 'shareRequest'不能为空",
					"When invoking share(Activiyt, PublishLinkShareRequest), "
							+ "'activity and 'shareRequest' can not be null");
			return;
		}
		if (!isSharing) {
			isSharing = true;
			Intent intent = new Intent(activity, ShareActivity.class);
			intent.putExtra(EXTRA_SHARE_TYPE, 1);
			intent.putExtra(EXTRA_SHARE_URL, request.getUrl());
			intent.putExtra(EXTRA_SHARE_TITLE, request.getTitle());
			intent.putExtra(EXTRA_SHARE_THUMB_URL, request.getThumbUrl());
			intent.putExtra(EXTRA_SHARE_DESC, request.getDesc());
			intent.putExtra(EXTRA_SHARE_COMMENT, request.getComment());
			activity.startActivityForResult(intent, 1);
			LogUtils.setProjectID(activity);
			LogUtils.actionLog("18001", activity);
		}
	}

	/**
	 * 弹出一个照片上传界面
	 * 
	 * @param activity
	 * @param uploadFile
	 *            要上传的本地图片文件
	 * @param caption
	 *            照片说明
	 */
	public static synchronized void share(Activity activity, File uploadFile,
			String caption) {
		LogUtils.log("启动上传照片界面", "Launch the interface of photo upload");
		// Follows the same flow as the link variant but with type 0; the caption is not checked
		// and goes in as the caption extra.
		if (activity == null || uploadFile == null) {
			LogUtils.logError(
					"调用share(Activity, File, String)时'activity' 和 'uploadImage'不能为空",
					"When invoking share(Activiyt, File, String), "
							+ "'activity and 'uploadImage' can not be null");
			return;
		}

		if (!isSharing) {
			isSharing = true;
			Intent intent = new Intent(activity, ShareActivity.class);
			intent.putExtra(EXTRA_SHARE_TYPE, 0);
			intent.putExtra(EXTRA_UPLOAD_IMAGE, uploadFile);
			intent.putExtra(EXTRA_CAPTION, caption);
			activity.startActivityForResult(intent, 1);
			LogUtils.setProjectID(activity);
			LogUtils.actionLog("18002", activity);
		}
	}

	@Override
	public final void showSending() {
		// ShareProcess.execute calls this before the request is sent asynchronously; onDestroy
		// dismisses the dialog it shows.
		progressDialog.setMessage(getResources().getString(
				ResourcesUtils.getStringId(getApplicationContext(),
						"renren_share_sending")));
		progressDialog.show();
	}

	@Override
	public final void showError(String error) {
		// Posting to the handler makes ErrorRunnable run on the thread that ran onCreate, whatever
		// thread reported the error.
		handler.post(new ErrorRunnable(this, error));
	}

	@Override
	public final void onShareDone() {
		handler.post(new ShareDoneRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful friend-picker result with a non-empty atString is used, and it is
		// appended to the end of the comment. ChooseFriendDoneListener supplies that extra.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CHOOSE_FRIEND) {
				if (data != null) {
					String atString = data.getStringExtra("atString");
					if (!TextUtils.isEmpty(atString)) {
						commentEdit.append(atString);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// connectCenter must exist before initViews, which registers a session listener on it.
		// readShareIntent comes after initViews because it sets the done button text. setListeners
		// needs the content that readShareIntent has read.
		connectCenter = RMConnectCenter.getInstance(this);
		setContentView(getResources().getIdentifier("renren_share", "layout",
				this.getPackageName()));
		initViews();
		readShareIntent();
		setListeners();
		// This default result means that leaving without sharing reports RESULT_CANCELED to the
		// caller.
		setResult(RESULT_CANCELED);
		// When the user is not logged in, LoginListener later calls fillData and setListeners on
		// success, or finishes the screen on cancel.
		if (connectCenter.isLoggedIn()) {
			fillData();
		} else {
			connectCenter.setLoginCallback(new LoginListener(this));
			LogUtils.log("开始登录", "Start login");
			connectCenter.login(this, true);
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches this activity from the shared connect center and clears the launch guard. It
		// also dismisses the progress dialog so the dialog is not left on a destroyed window.
		connectCenter.setSessionListener((SessionListener) null);
		isSharing = false;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The guard follows visibility: it is cleared on pause so a new share can start, and set
		// again on resume.
		isSharing = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		isSharing = true;
		super.onResume();
	}

}
