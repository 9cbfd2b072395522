/*
 * Writes a data value into a TextView. When the Viewable is marked AttrType.SIZE, the value is
 * first rendered as a readable file size. If a format name is given, the value is then filled into
 * the app string resource of that name.
 */
package com.jaldara.lib.common.utils.bean2view.impl;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.jaldara.lib.common.utils.bean2view.AttrType;
import com.jaldara.lib.common.utils.bean2view.ViewConverter;
import com.jaldara.lib.common.utils.bean2view.Viewable;

import java.lang.reflect.Field;

public class TextViewConverter implements ViewConverter {

	@Override
	public void convert(View view, Object data, CharSequence format,
			Viewable vb) {
		TextView textView = (TextView) view;
		String value = data + "";
		// The value must parse as a long, for example "2048", or Long.valueOf throws
		// NumberFormatException out of convert.
		if (vb.type() == AttrType.SIZE) {
			value = Formatter.formatFileSize(view.getContext(), Long
					.valueOf(value));
		}
		if (format != null && !format.equals("")) {
			try {
				value = getString(view.getContext(), format + "", value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		textView.setText(value);

	}

	/**
	 * Reads the static int field named propname from the app's generated R$string class, found
	 * through the package name; a missing class or field throws.
	 */
	private int getStringId(Context context, String propname) throws Exception {
		String packageName = context.getPackageName();
		packageName += ".R$" + "string";
		Class<?> clazz = Class.forName(packageName);
		Field field = clazz.getField(propname);
		return field.getInt(null);
	}

	/**
	 * The value is the single format argument, so a resource such as "%1$s items" gets it
	 * substituted.
	 */
	private String getString(Context context, String key, String data)
			throws Exception {
		int id = getStringId(context, key);
		return context.getString(id, data);
	}

}
