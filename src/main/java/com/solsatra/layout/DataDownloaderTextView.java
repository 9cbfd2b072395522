/*
 * A TextView that, on construction, sets its typeface from the asset named by the font_name string
 * resource.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DataDownloaderTextView extends TextView{

	private DataDownloaderTextView(Context context) {
		super(context);
		applyFont();
	}
	
	public DataDownloaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public DataDownloaderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
    }
	
	private void applyFont() {
		// Skipped in the layout editor; if loading throws, the exception is swallowed and the
		// default typeface stays.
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
