/*
 * A Button that, on construction, loads its typeface from the asset file named by the font_name
 * string resource.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class DataDownloaderButton extends Button {

	private DataDownloaderButton(Context context) {
		super(context);
		applyFont();
	}
	
	public DataDownloaderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public DataDownloaderButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
    }
	
	private void applyFont() {
		// The layout editor skips loading, and a failed load keeps the default font.
		if (isInEditMode()) {
			return;
		}
		try {
			  Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_name));
			  setTypeface(myTypeface);
			}
			catch(Exception ex) {
			}
	}
}
