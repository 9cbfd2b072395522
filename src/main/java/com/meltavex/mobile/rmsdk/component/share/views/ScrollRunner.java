/*
 * Animates a PullableLayout's offset back toward a resting origin on the layout's handler,
 * reposting layout.scroller every frame while the Scroller runs. startScroll must be called first
 * and ignores a distance of zero or less. When the scroll ends, a nonzero origin calls
 * layout.startRefresh, and distance and origin are reset to 0.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.widget.Scroller;

/**
 * a helper class to run scrolling
 */
final class ScrollRunner implements Runnable {
	final PullableLayout layout;
	private Scroller scroller;
	private int distance;
	private int origin;

	public ScrollRunner(final PullableLayout pullableLayout) {
		this.layout = pullableLayout;
		scroller = new Scroller(layout.getContext());
	}

	private void notifyPullFinished(int flag) {
		if (flag != 0) {
			layout.startRefresh();
		}
	}

	public final void startScroll(final int pDistance, final int pOrigin) {
		if (pDistance > 0) {
			this.distance = pDistance;
			this.origin = pOrigin;
			scroller.startScroll(origin, 0, distance, 0, 800);
		}
	}

	@Override
	public final void run() {

		if (scroller.computeScrollOffset()) {
			layout.state = 4;
			int currX = scroller.getCurrX();
			layout.offset = distance - currX;
			// Once the offset is within 3 px of origin, it snaps to origin and the scroller stops.
			if (layout.offset - origin <= 3) {
				layout.offset = origin;
				scroller.forceFinished(true);
			}
			layout.requestLayout();
			layout.handler.post(layout.scroller);
		} else {
			notifyPullFinished(origin);
			distance = origin = 0;
			layout.handler.removeCallbacks(layout.scroller);
		}
	}

}
