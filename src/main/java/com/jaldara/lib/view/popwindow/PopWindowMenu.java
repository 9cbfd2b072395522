/*
 * Shows SpecialMenuItem entries as a popup menu, one row per item with its title and icon. The
 * class registers itself as both the item listener and the content view's key listener. A row
 * click closes the popup and passes the item to the activity's onOptionsItemSelected. A later menu
 * key press closes the popup, while the misFristClick flag lets the first key event pass through.
 */
package com.jaldara.lib.view.popwindow;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldara.lib.R;

import java.util.List;

/**
 * 特殊菜单的弹出菜单实现
 * 
 */
public class PopWindowMenu extends BasePopMenuWindow<SpecialMenuItem>
		implements BasePopMenuWindow.OnItemClickListener<SpecialMenuItem>,
		View.OnKeyListener {

	/**
	 * 做是否第一次点击的标记，便于KEY复位
	 */
	private boolean misFristClick = true;

	/**
	 * @param context
	 *            上下文
	 * @param lists
	 *            数据源
	 */
	public PopWindowMenu(Activity context, List<SpecialMenuItem> lists) {
		// Field initializers in this class run only after super returns, so preContentView and
		// preChildView, which the base calls during construction, may rely on mContext alone,
		// which the base sets first.
		super(context, lists);
		// 注册本类为监听器
		setOnKeyListener(this);
		setItemListener(this);
	}

	/**
	 * @param context
	 *            上下文
	 * @param lists
	 *            数据源
	 * @param width
	 *            弹出框宽度
	 * @param lineBg
	 *            分割线的背景
	 */
	public PopWindowMenu(Activity context, List<SpecialMenuItem> lists,
			int width, int lineBg) {
		super(context, lists, width, lineBg);
		// 注册本类为监听器
		setOnKeyListener(this);
		setItemListener(this);
	}

	@Override
	protected ViewGroup preContentView() {
		return (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.widget_menu, null);
	}

	@Override
	protected View preChildView(SpecialMenuItem t, int position) {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.widget_menu_item, null);
		TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);
		ImageView im1 = (ImageView) convertView.findViewById(R.id.img1);

		final SpecialMenuItem menuIcon = t;
		tv1.setText(menuIcon.getTitle());
		im1.setImageDrawable(menuIcon.getIcon());
		convertView.setBackgroundResource(R.drawable.menu_item_bg_select);
		// The base sets the same list element as the tag again after this returns, so the click
		// callback receives this item either way.
		convertView.setTag(menuIcon);
		return convertView;
	}

	@Override
	public void onItemClick(View view, int position, SpecialMenuItem t) {
		dismiss();
		mContext.onOptionsItemSelected(t);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Trace: the first key event after creation or dismissal finds the flag true, clears it
		// and returns false. A MENU event while the popup shows then dismisses it, consumes the
		// event and sets the flag back for the next opening. Other keys with the flag false fall
		// through unconsumed.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && this.isShowing()
				&& !misFristClick) {
			this.dismiss();
			misFristClick = true;
			ret = true;
		} else {
			if (misFristClick) {
				misFristClick = false;
			}
		}
		return ret;
	}
}
