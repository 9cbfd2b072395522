package com.jaldara.lib.view.popwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jaldara.lib.R;
import com.jaldara.lib.common.utils.UIUtil;

import java.util.List;

/**
 * 弹出菜单基类
 * 
 * @param <T>
 *            菜单项类型
 */
public abstract class BasePopMenuWindow<T> extends PopupWindow {
	/**
	 * 默认的分割线背景
	 */
	private final static int DEFAULT_LINE_BG = R.color.line_bg;

	/**
	 * 默认的宽度
	 */
	private final static int DEFAULTWIDTH = (int) (UIUtil.getInstance()
			.getDensity() * 90);

	/**
	 * 适配的数据集
	 */
	protected List<T> lists = null;

	/**
	 * 分割线背景
	 */
	private int lineBg = DEFAULT_LINE_BG;

	/**
	 * 宽度
	 */
	protected int width = DEFAULTWIDTH;

	protected Activity mContext;

	protected ViewGroup views;

	/**
	 * 点击事件的接收
	 */
	private OnItemClickListener<T> itemListener;

	/**
	 * @param context
	 *            活动上下文
	 * @param lists
	 *            适配的列表
	 */
	public BasePopMenuWindow(Activity context, List<T> lists) {
		// Passing -1 for both width and lineBg keeps the defaults: 90dp wide and R.color.line_bg
		// dividers.
		this(context, lists, -1, -1);
	}

	/**
	 * @param context
	 *            活动上下文
	 * @param lists
	 *            适配的列表
	 * @param width
	 *            宽度
	 * @param lineBg
	 *            分割线背景
	 */
	public BasePopMenuWindow(Activity context, List<T> lists, int width,
			int lineBg) {
		super(context);
		if (width != -1)
			this.width = width;
		if (lineBg != -1)
			this.lineBg = lineBg;
		mContext = context;
		setBackgroundDrawable(mContext.getResources().getDrawable(
				android.R.color.transparent));

		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.popupAnimation);
		this.update();

		// 设置弹出窗体的宽和高
		this.setWidth(this.width);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可获得焦点
		this.setFocusable(true);

		// Java runs subclass field initializers only after this constructor returns, so
		// preContentView and preChildView cannot see subclass fields. Only mContext (set above)
		// and lists are ready when they run.
		this.lists = lists;
		views = preContentView();
		views.setFocusableInTouchMode(true);
		this.setContentView(views);

		setAdapter();
	}

	/**
	 * 填充适配器
	 */
	private void setAdapter() {
		View view;
		// lists must not be null. An empty list adds no items and no dividers.
		for (int i = 0; i < lists.size(); i++) {
			view = preChildView(lists.get(i), i);
			view.setTag(lists.get(i));
			// The position is copied so the click listener can capture it. It is fixed when the
			// views are built.
			final int j = i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so a listener set after construction
					// still gets clicks.
					if (itemListener != null)
						itemListener.onItemClick(v, j, (T) v.getTag());
				}
			});
			views.addView(view);
			// Dividers go only between items. For example, 3 items give 3 item views plus 2
			// dividers, so 5 children.
			if (i != lists.size() - 1)
				views.addView(getVD());
		}
	}

	/**
	 * 获取分割线
	 * 
	 * @return 分割线
	 */
	private View getVD() {
		View vd = new View(mContext);
		vd.setBackgroundResource(lineBg);
		vd.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (UIUtil.getInstance().getDensity() * 1)));
		return vd;
	}

	/**
	 * 获取菜单项点击事件
	 * 
	 * @return 菜单项的点击事件
	 */
	public OnItemClickListener<T> getItemListener() {
		return itemListener;
	}

	/**
	 * 设置菜单项的点击事件
	 * 
	 * @param itemListener
	 *            菜单项的点击事件
	 */
	public void setItemListener(OnItemClickListener<T> itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * 获取分割线的背景
	 * 
	 * @return 分割线的背景
	 */
	public int getLineBg() {
		return lineBg;
	}

	/**
	 * 设置分割线的背景
	 * 
	 * @param lineBg
	 *            分割线的背景
	 */
	public void setLineBg(int lineBg) {
		// This only affects dividers built later, for example by notifyDateSetChanged.
		this.lineBg = lineBg;
	}

	/**
	 * 设置主视图的按键监听
	 * 
	 * @param listener
	 *            按键监听
	 */
	protected void setOnKeyListener(View.OnKeyListener listener) {
		views.setOnKeyListener(listener);
	}

	/**
	 * 通知数据集发生变化
	 */
	public void notifyDateSetChanged() {
		// All children are removed, including any the content layout had, and then rebuilt from
		// the current lists.
		views.removeAllViews();
		setAdapter();
	}

	/**
	 * 准备子视图（单个item视图）
	 * 
	 * @param t
	 *            item实体
	 * @param position
	 *            item所在索引
	 * @return 子视图
	 */
	protected abstract View preChildView(T t, int position);

	/**
	 * 准备主视图
	 * 
	 * @return 主视图
	 */
	protected abstract ViewGroup preContentView();

	/**
	 * item的点击监听接口
	 * 
	 * @param <T>
	 *            菜单项类型
	 */
	public interface OnItemClickListener<T> {
		/**
		 * item点击事件
		 * 
		 * @param view
		 *            点击item的视图
		 * @param position
		 *            item所在索引
		 * @param t
		 *            item实体
		 */
		public void onItemClick(View view, int position, T t);
	}
}
