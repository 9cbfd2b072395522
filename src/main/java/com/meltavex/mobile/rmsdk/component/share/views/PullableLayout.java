/*
 * Adds pull-to-refresh to a FrameLayout: init adds a RefreshLayout header first, and the inflated
 * content becomes child 1. Every touch goes to a GestureDetector, whose onScroll turns vertical
 * drags into changes of offset when the inner ListView is at its top. onLayout places header and
 * content from offset and switches the arrow and hint text as offset crosses pullThreshold. On
 * release, settle posts ScrollRunner on the Handler to move back to 0 or to pullThreshold;
 * startRefresh and finishLoading show progress and close the header.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class PullableLayout extends FrameLayout implements GestureDetector.OnGestureListener {
    Handler handler;
    private GestureDetector gestureDetector;
    int state;
    /**
     * Pixels the content is pushed down by the pull; 0 means closed, and onLayout reads it on each
     * pass.
     */
    int offset;
    private static final int STATE_SCROLLING = 1;
    private static final int STATE_IDLE = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOCKED = 4;
    ScrollRunner scroller;
    /**
     * 70dp, e.g. 140px at density 2; it is also the header's height and the point where release
     * would hold the header open.
     */
    private final int pullThreshold = (int) (70 * getResources()
            .getDisplayMetrics().density);
    private boolean released = false, pullingDown = false;
    private View contentView;
    /**
     * Static, so every constructor overwrites these texts for all instances.
     */
    private static String beginHint = "";
    private static String finishHint = "";
    private static String pullingHint = "";
    private static String lastUpdateHint = "";
    private int lastOffset;
    /**
     * Drags that start within 30dp of the right edge are ignored; a 1080px-wide screen at density
     * 3 gives 990.
     */
    private int touchLimitX;
    private SimpleCallback refreshListener;
    private RefreshLayout refreshLayout;
    private boolean locked = false;

    public PullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        beginHint = context
                .getResources()
                .getString(
                        ResourcesUtils.getStringId(getContext(), "renren_share_pull_begin_hint"));
        finishHint = context
                .getResources()
                .getString(
                        ResourcesUtils.getStringId(getContext(), "renren_share_pull_finish_hint"));
        pullingHint = context
                .getResources()
                .getString(
                        ResourcesUtils.getStringId(getContext(), "renren_share_pulling_hint"));
        lastUpdateHint = context
                .getResources()
                .getString(
                        ResourcesUtils.getStringId(getContext(), "renren_share_pull_last_update"));
        init();
    }

    private PullableLayout(Context context) {
        super(context);
        beginHint = context.getResources().getString(
                ResourcesUtils
                        .getStringId(getContext(), "renren_share_pull_begin_hint"));
        finishHint = context.getResources().getString(
                ResourcesUtils
                        .getStringId(getContext(), "renren_share_pull_finish_hint"));
        pullingHint = context.getResources().getString(
                ResourcesUtils.getStringId(getContext(), "renren_share_pulling_hint"));
        lastUpdateHint = context
                .getResources()
                .getString(
                        ResourcesUtils.getStringId(getContext(), "renren_share_pull_last_update"));
        init();
    }

    private static void log() {
    }

    private void updateHint(String text) {
        refreshLayout.setHintText(lastUpdateHint + text);
    }

    /**
     * distance is the detector's dy, positive when the finger moves up; sx is the content top; isx
     * is the first list row's top, or -1 when the list is scrolled. Returns false to let the list
     * scroll itself.
     */
    private boolean handleScroll(float distance, int sx, int isx) {
        String s = "======distance== " + distance + " sx " + sx + " isx "
                + isx;
        if (state == STATE_LOCKED) {
            return true;
        }
        // Moving up with the content already at or above 0 snaps offset to 0 and hands the drag to
        // the list.
        if (distance > 0) {
            if (sx <= 0) {
                if (offset != 0) {
                    offset = 0;
                    requestLayout();
                }
                return false;
            }
        } else if (isx != 0x00) {
            return false;
        }
        int deltaY;
        // Moves half the finger distance, with moves under 1px forced to ±1 so they still count;
        // distance -30 gives deltaY -15 and offset grows by 15.
        if (distance > 0.0f && distance < 1.0f) {
            deltaY = 1;
        } else if (distance > -1.0f && distance < 0.0f) {
            deltaY = -1;
        } else {
            deltaY = (int) (distance * 0.5);
        }
        offset -= deltaY;
        requestLayout();
        state = STATE_SCROLLING;
        return true;
    }

    /**
     * The header is added here, before inflation adds XML children, which is why the content ends
     * up at index 1.
     */
    private void init() {
        setBackgroundColor(0xfff0f0f0);
        gestureDetector = new GestureDetector(this);
        handler = new Handler();
        scroller = new ScrollRunner(this);
        offset = 0;
        state = STATE_IDLE;
        touchLimitX = (int) (getResources().getDisplayMetrics().widthPixels - 30 * getResources()
                .getDisplayMetrics().density);
        refreshLayout = new RefreshLayout(getContext());
        refreshLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, pullThreshold));
        addView(refreshLayout);
    }

    private void resetState() {
        released = false;
        pullingDown = false;
        refreshLayout.resetArrow();
        refreshLayout.setPullText(beginHint);
        state = STATE_IDLE;
    }

    private void showFinishState() {
        pullingDown = false;
        released = true;
        refreshLayout.rotateDown();
        refreshLayout.setPullText(finishHint);
    }

    private void showPullingState() {
        released = false;
        pullingDown = true;
        refreshLayout.rotateUp();
        refreshLayout.setPullText(beginHint);
    }

    /**
     * Caches child 1 and throws if the layout holds only the header.
     */
    private View getContentView() {
        if (contentView == null) {
            if (getChildCount() > 1) {
                contentView = getChildAt(1);
            } else {
                throw new RuntimeException("MUST CONTAINS AT LAST ONE VIEW");
            }
        }
        return contentView;
    }

    /**
     * A release at or under the threshold scrolls back to 0; beyond it, to pullThreshold so the
     * header stays open. Removing pending callbacks first keeps only one scroll loop running.
     */
    private void settle() {
        if (offset == 0) {
            return;
        }
        if (offset <= pullThreshold) {
            handler.removeCallbacks(scroller);
            scroller.startScroll(getContentView().getTop(), 0);
            handler.post(scroller);
        } else {
            handler.removeCallbacks(scroller);
            scroller.startScroll(getContentView().getTop(), pullThreshold);
            handler.post(scroller);
        }
    }

    public final void scrollBack() {
        handler.removeCallbacks(scroller);
        scroller.startScroll(getContentView().getTop(), 0);
        handler.post(scroller);
    }

    public final void finishLoading() {
        resetState();
        scrollBack();
    }

    public final void setRefreshListener(SimpleCallback listener) {
        refreshListener = listener;
    }

    /**
     * Calls the listener right away, after switching the header to progress and the refreshing
     * text.
     */
    public final void startRefresh() {
        refreshLayout.showProgress();
        refreshLayout.setPullText(pullingHint);
        state = STATE_REFRESHING;
        if (refreshListener != null) {
            refreshListener.onDone();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector first, whatever the children do.
        boolean detectorResult = gestureDetector.onTouchEvent(ev);
        String s = "======detector result========" + detectorResult + " lock"
                + locked;
        // An up or cancel the detector did not use ends the pull; unless the state is back to
        // idle, the event is swallowed so children do not act on it.
        if (!detectorResult) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    settle();
                    if (state != STATE_IDLE) {
                        return true;
                    }
                    break;
            }
        }
        // locked is set by onLayout while offset is positive and cleared by the next onDown, so
        // every event is kept from children while the header is pulled.
        if (locked) {
            return true;
        }
        return detectorResult ? detectorResult : super
                .dispatchTouchEvent(ev);
    }

    /**
     * Returns false so the down event still reaches the children.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        locked = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        String s = "==========onFling===" + offset;
        // A fling counts only while pulled and not refreshing, and then settles the header like a
        // release.
        boolean used = offset > 0 && state != STATE_REFRESHING;
        if (used) {
            settle();
        }
        return used;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int th = pullThreshold;
        // Offset 0 always restores the idle state and start text.
        if (offset == 0) {
            released = false;
            pullingDown = false;
            refreshLayout.resetArrow();
            refreshLayout.setPullText(beginHint);
            state = STATE_IDLE;
        }
        if (offset > 0) {
            locked = true;
        }
        // Crossing the threshold once flips the arrow down and shows the release text; released
        // stops this repeating on later passes.
        if (!released && offset > pullThreshold) {
            pullingDown = false;
            released = true;
            refreshLayout.rotateDown();
            refreshLayout.setPullText(finishHint);
        }
        // Going back under the threshold while the offset is shrinking flips the arrow up again;
        // lastOffset gives the direction.
        if (offset < lastOffset && offset > 0 && !pullingDown
                && offset < pullThreshold) {
            released = false;
            pullingDown = true;
            refreshLayout.rotateUp();
            refreshLayout.setPullText(beginHint);
        }
        // The header spans offset - pullThreshold to offset, and the content starts at offset.
        // With a threshold of 140 and offset 200, the header spans 60 to 200 and the content
        // starts at 200.
        refreshLayout.layout(0, offset - th, getMeasuredWidth(), offset);
        getContentView().layout(0, offset, getMeasuredWidth(),
                th + getMeasuredHeight() + offset);
        lastOffset = offset;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Works only for content that is a FrameLayout whose first child is a ListView; any other
     * structure returns true, which makes dispatchTouchEvent consume the event.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (e1.getX() > touchLimitX) {
            return false;
        }
        int sx = getContentView().getTop();
        View v = getContentView();
        if (v instanceof FrameLayout) {
            FrameLayout f = (FrameLayout) v;
            if (f.getChildCount() > 0) {
                v = f.getChildAt(0);
                if (v instanceof ListView) {
                    ListView l = (ListView) v;
                    int lc = l.getCount();
                    if (lc > 0) {
                        int top = l.getChildAt(0).getTop();
                        // -1 when the list is not scrolled to its first item
                        return handleScroll(dy, sx, l.getFirstVisiblePosition() > 0 ? -1 : top);
                    } else if (lc == 0) {
                        return handleScroll(dy, sx, 0);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
