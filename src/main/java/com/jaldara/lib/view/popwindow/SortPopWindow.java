/*
 * Shows CharSequence labels as a popup with one text row per entry, using the base window's
 * divider-separated layout. It adds no click handling of its own, so callers receive taps through
 * the base setItemListener. The selected index is only stored here: nothing in this class changes
 * it on click or uses it to style a row.
 */
package com.jaldara.lib.view.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldara.lib.R;

import java.util.List;

public class SortPopWindow extends BasePopMenuWindow<CharSequence> {
	/**
	 * 被选择的索引
	 */
	private int index = 0;

	/**
	 * 弹出窗口
	 * 
	 * @param context
	 *            行为
	 * @param lists
	 *            数据集
	 */
	public SortPopWindow(Activity context, List<CharSequence> lists) {
		super(context, lists);
	}

	/**
	 * 弹出窗口
	 * 
	 * @param context
	 *            行为
	 * @param lists
	 *            数据集
	 * @param width
	 *            窗口的宽度
	 * @param lineBg
	 *            分割线的背景
	 */
	public SortPopWindow(Activity context, List<CharSequence> lists,
			int width, int lineBg) {
		super(context, lists, width, lineBg);
	}

	@Override
	protected ViewGroup preContentView() {
		return (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.widget_sort, null);
	}

	@Override
	protected View preChildView(CharSequence t, int position) {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.widget_sort_item, null);
		TextView tv1 = (TextView) convertView
				.findViewById(R.id.mzw_sort_tv_title);
		tv1.setText(t);
		convertView.setBackgroundResource(R.drawable.menu_item_bg_select);
		convertView.setTag(t);
		return convertView;
	}

	/**
	 * 获取被选择的索引
	 * 
	 * @return 索引
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 设置被选择的索引
	 * 
	 * @param index
	 *            索引
	 */
	public void setIndex(int index) {
		// No range check is made, so any int is kept, including values outside the list.
		this.index = index;
	}

}
