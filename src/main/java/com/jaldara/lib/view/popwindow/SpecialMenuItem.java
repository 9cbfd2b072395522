/*
 * Implements Android's MenuItem as a small holder for the popup menu, keeping a title, icon, id
 * and owning SpecialMenu; only these and visibility can be read. Getters for other MenuItem state
 * throw UnsupportedOperationException, and most setters return this without storing anything, so
 * chained setup calls run but change nothing. The int-resource setters for title and icon look the
 * resource up through the owning menu's context, so they need a non-null menu.
 */
package com.jaldara.lib.view.popwindow;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * 专门用于ActionBar右侧弹出菜单的菜单项
 * 
 */
public class SpecialMenuItem implements MenuItem {

	/**
	 * 菜单名称
	 */
	private CharSequence m_title = null;

	/**
	 * 菜单图标
	 */
	private Drawable m_icon = null;

	/**
	 * 菜单ID
	 */
	private int m_id = -1;

	/**
	 * 特殊菜单
	 */
	private SpecialMenu m_menu = null;

	/**
	 * 菜单项点击监听
	 */
	private OnMenuItemClickListener m_listener = null;

	/**
	 * @param menu
	 *            弹出菜单
	 * @param title
	 *            菜单名称
	 * @param icon
	 *            菜单图标
	 * @param id
	 *            菜单ID
	 */
	public SpecialMenuItem(SpecialMenu menu, CharSequence title, Drawable icon,
			int id) {
		// The menu is used only by the resource-id setters; no other member touches it.
		this.m_menu = menu;
		this.m_title = title;
		this.m_icon = icon;
		this.m_id = id;
	}

	/**
	 * 获取菜单ID
	 * 
	 * @return 菜单ID
	 */
	public int getM_id() {
		// Returns the same value as getItemId.
		return m_id;
	}

	@Override
	public char getAlphabeticShortcut() {
		// Each getter that throws marks state this item does not model, so code reading it through
		// the generic MenuItem interface should use only the title, icon, id and visibility.
		throw new UnsupportedOperationException();
	}

	@Override
	public int getGroupId() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Drawable getIcon() {
		return this.m_icon;
	}

	@Override
	public Intent getIntent() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getItemId() {
		return this.m_id;
	}

	@Override
	public ContextMenu.ContextMenuInfo getMenuInfo() {
		throw new UnsupportedOperationException();
	}

	@Override
	public char getNumericShortcut() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getOrder() {
		throw new UnsupportedOperationException();
	}

	@Override
	public SubMenu getSubMenu() {
		throw new UnsupportedOperationException();
	}

	@Override
	public CharSequence getTitle() {
		return this.m_title;
	}

	@Override
	public CharSequence getTitleCondensed() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasSubMenu() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isCheckable() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isChecked() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEnabled() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isVisible() {
		// Always true, and setVisible ignores its argument, so an item cannot be hidden through
		// the MenuItem interface.
		return true;
	}

	@Override
	public MenuItem setAlphabeticShortcut(char alphaChar) {
		// The value is accepted and discarded, as in the other no-op setters below, so fluent
		// MenuItem chains keep working.
		return this;
	}

	@Override
	public MenuItem setCheckable(boolean checkable) {
		return this;
	}

	@Override
	public MenuItem setChecked(boolean checked) {
		return this;
	}

	@Override
	public MenuItem setEnabled(boolean enabled) {
		return this;
	}

	@Override
	public MenuItem setIcon(Drawable icon) {
		this.m_icon = icon;
		return this;
	}

	@Override
	public MenuItem setIcon(int iconRes) {
		// The drawable is resolved through the owning menu's context at call time, so a null menu
		// makes this throw NullPointerException.
		this.m_icon = this.m_menu.getM_context().getResources()
				.getDrawable(iconRes);
		return this;
	}

	@Override
	public MenuItem setIntent(Intent intent) {
		return this;
	}

	@Override
	public MenuItem setNumericShortcut(char numericChar) {
		return this;
	}

	@Override
	public MenuItem setOnMenuItemClickListener(
			OnMenuItemClickListener menuItemClickListener) {
		// The listener is only stored; no member of this class invokes it.
		this.m_listener = menuItemClickListener;
		return this;
	}

	@Override
	public MenuItem setShortcut(char numericChar, char alphaChar) {
		return this;
	}

	@Override
	public MenuItem setTitle(CharSequence title) {
		this.m_title = title;
		return this;
	}

	@Override
	public MenuItem setTitle(int title) {
		this.m_title = this.m_menu.getM_context().getResources()
				.getString(title);
		return this;
	}

	@Override
	public MenuItem setTitleCondensed(CharSequence title) {
		// Unlike setTitle, this throws instead of ignoring the value, matching getTitleCondensed.
		throw new UnsupportedOperationException();
	}

	@Override
	public MenuItem setVisible(boolean visible) {
		return this;
	}

	@Override
	public void setShowAsAction(int actionEnum) {
	}

	@Override
	public MenuItem setShowAsActionFlags(int actionEnum) {
		return this;
	}

	@Override
	public MenuItem setActionView(View view) {
		return this;
	}

	@Override
	public MenuItem setActionView(int resId) {
		return this;
	}

	@Override
	public View getActionView() {
		// Action views and providers are not supported, so these getters return null and the
		// expand and collapse calls report false.
		return null;
	}

	@Override
	public MenuItem setActionProvider(ActionProvider actionProvider) {
		return this;
	}

	@Override
	public ActionProvider getActionProvider() {
		return null;
	}

	@Override
	public boolean expandActionView() {
		return false;
	}

	@Override
	public boolean collapseActionView() {
		return false;
	}

	@Override
	public boolean isActionViewExpanded() {
		return false;
	}

	@Override
	public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
		return this;
	}
}
