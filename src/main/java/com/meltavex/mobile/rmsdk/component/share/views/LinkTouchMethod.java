/*
 * Scrolling movement method that also fires ClickableSpan clicks. On ACTION_DOWN or ACTION_UP it
 * maps the touch to a text offset, and on ACTION_UP it clicks the first span found there. Every
 * event is then passed on to the scrolling behavior.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMethod extends ScrollingMovementMethod {
	@Override
	public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);

			int off = layout.getOffsetForHorizontal(line, x);
			ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

			if (spans.length != 0) {
				// Ignores taps to the right of the line's text, where getOffsetForHorizontal would
				// still return an offset at the line's end.
				if (layout.getLineWidth(line) >= x) {
					if (action == MotionEvent.ACTION_UP) {
						spans[0].onClick(widget);
					}
				}
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
