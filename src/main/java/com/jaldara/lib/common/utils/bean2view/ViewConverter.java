package com.jaldara.lib.common.utils.bean2view;

import android.view.View;

/**
 * Shows a bean property in a view.
 */
public interface ViewConverter {

	void convert(View view, Object data, CharSequence format, Viewable vb);
}
