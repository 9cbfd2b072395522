/*
 * Binds a value to an ImageView by passing its string form and the view to ImageUtil.getBitmap,
 * without reading the format or Viewable arguments.
 */
package com.jaldara.lib.common.utils.bean2view.impl;

import android.view.View;
import android.widget.ImageView;

import com.jaldara.lib.common.utils.ImageUtil;
import com.jaldara.lib.common.utils.bean2view.ViewConverter;
import com.jaldara.lib.common.utils.bean2view.Viewable;

public class ImageViewConverter implements ViewConverter {

	@Override
	public void convert(View view, Object data, CharSequence format,
			Viewable vb) {
		ImageView imageView = (ImageView) view;
		// String concatenation turns a null value into the text "null" instead of failing.
		ImageUtil.getBitmap(data + "", imageView);
	}

}
