/*
 * Shows chosen friends inside an editable text box as "@name(uid)" runs, each drawn as a rendered
 * label image and made tappable. addFriend appends one run and records the friend and its
 * ImageSpan at the same index in two parallel lists. removeFriend uses that shared index to find
 * and delete the run. buildAtText turns the list into plain text and passes the current friends to
 * the registered AtEditListener. An AtTextWatcher is attached in init, and addFriend asks it to
 * drop the typed keyword before appending.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

import java.util.ArrayList;

public class AtEditBox extends EditText {
    private int atCount = 0;
    private boolean atLimitReached = false;
    /**
     * Static, so one Drawable is shared by every instance and loaded only by the first instance
     * that finds it null.
     */
    protected static Drawable nameBackground;
    protected final static int SPACING = 10;
    /**
     * Parallel to atSpans: atFriends.get(i) owns atSpans.get(i), so every add or remove must touch
     * both lists at the same index.
     */
    ArrayList<Friend> atFriends;
    ArrayList<ImageSpan> atSpans;
    private AtTextWatcher watcher;
    AtEditListener listener;
    private Context context;
    /**
     * An UNSPECIFIED spec with size 0 lets the off-screen label measure to its natural text size
     * with no bound.
     */
    private static final int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0,
            MeasureSpec.UNSPECIFIED);

    private AtEditBox(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AtEditBox(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        init();
    }

    static void log(String msg) {
    }

    /**
     * 0xffffff has a zero alpha byte, so the selection highlight is fully transparent.
     */
    private void init() {
        atFriends = new ArrayList<Friend>();
        atSpans = new ArrayList<ImageSpan>();
        watcher = new AtTextWatcher(this);
        setMovementMethod(new LinkTouchMethod());
        addTextChangedListener(watcher);
        setHighlightColor(0xffffff);
        setHint(getContext().getString(
                ResourcesUtils.getStringId(getContext(), "renren_search_friends_name")));
        setTextSize(14);

        if (nameBackground == null) {
            nameBackground = context.getResources().getDrawable(ResourcesUtils.getDrawableId(getContext(), "renren_social_plugin_share_list_name_bg"));
        }
    }

    /**
     * Clears both lists and the text together so the index pairing between friends and spans stays
     * intact.
     */
    private void clearAll() {
        atFriends.clear();
        atSpans.clear();
        getEditableText().clear();
    }

    private static void checkCount() {
    }

    private static void updateAtCount() {

    }

    public final String buildAtText() {
        StringBuffer sb = new StringBuffer();
        if (atFriends != null) {
            for (Friend f : atFriends) {
                sb.append("@").append(f.name).append("(").append(f.uid)
                        .append(") ");
            }
        }
        if (listener != null) {
            Friend[] fd = new Friend[atFriends.size()];
            atFriends.toArray(fd);
            listener.onFriendsFiltered(fd);
        }
        return sb.toString();
    }

    public final void setListener(AtEditListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only when the run was appended; when atLimitReached is set it shows a toast and
     * leaves the text and lists unchanged.
     */
    public final boolean addFriend(Friend f) {
        String s = "==add p==" + f;
        boolean result = false;
        if (atLimitReached) {
            Toast.makeText(
                    getContext(),
                    getContext().getString(
                            ResourcesUtils.getStringId(getContext(),
                                    "renren_cannot_at_more")), Toast.LENGTH_LONG)
                    .show();
        } else {
            // Removes the partly typed search keyword first, so the new run follows the earlier
            // runs instead of that text.
            watcher.removeKeyword();
            Context c = getContext();
            TextView tv = new TextView(c);
            tv.setText(" " + f.name + " ");
            tv.setTextSize(14);
            tv.setTextColor(0xff1969aa);
            // The cast binds to density alone, so density 1.5 gives 1 * 6 = 6 and density 3 gives
            // 18; padding is then 18, 9, 126, 18 at density 3.
            int space = (int) getResources().getDisplayMetrics().density * 6;
            tv.setBackgroundDrawable(nameBackground);
            tv.setPadding(space, space >> 1, space * 7, space);
            Context context = getContext();
            FrameLayout layout = new FrameLayout(context);
            layout.addView(tv);
            // Renders the label off screen: wraps it in a detached FrameLayout, measures and lays
            // it out, then captures the drawing cache as a bitmap.
            layout.setDrawingCacheEnabled(true);
            layout.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
            layout.measure(unspecifiedSpec, unspecifiedSpec);
            layout.layout(0, 0, layout.getMeasuredWidth(),
                    layout.getMeasuredHeight());
            Resources res = getContext().getResources();
            Bitmap drawingCache = layout.getDrawingCache();
            BitmapDrawable db = new BitmapDrawable(res, drawingCache);
            // Bounds at the intrinsic size make the ImageSpan draw the bitmap at its real pixel
            // size.
            db.setBounds(0, 0, db.getIntrinsicWidth(),
                    db.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(db);
            String at = "@" + f.name + "(" + f.uid + ")";
            SpannableString ss = new SpannableString(at);
            FriendSpan cs = new FriendSpan(this, f);
            // Both spans cover the whole "@name(uid)" string: the image replaces its text on
            // screen, and FriendSpan handles taps on the same range. EXCLUSIVE_EXCLUSIVE keeps
            // text typed at either edge outside the spans.
            ss.setSpan(span, 0, at.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(cs, 0, at.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            atFriends.add(f);
            atSpans.add(span);
            append(ss);
            // Separates runs; removeFriend deletes this space together with its run.
            append(" ");
            result = true;
        }
        return result;
    }

    public final void removeFriend(Friend f) {
        String s = "====delete==" + f.name;
        int idx = atFriends.indexOf(f);
        atFriends.remove(idx);
        ImageSpan is = atSpans.get(idx);
        atSpans.remove(idx);
        Editable text = getText();
        int start = text.getSpanStart(is);
        int end = text.getSpanEnd(is);
        // Clickable spans, such as the FriendSpan, are taken off the range before the text is
        // deleted.
        ClickableSpan[] cs = text.getSpans(start, end, ClickableSpan.class);
        if (cs != null) {
            for (ClickableSpan c : cs) {
                text.removeSpan(c);
            }
        }
        text.removeSpan(is);
        // also remove the trailing space appended after the span
        if (text.length() > end && text.charAt(end) == ' ') {
            end++;
        }
        getText().delete(start, end);
    }

    /**
     * Returns true without calling super, so cut, copy, paste and other context menu actions
     * report as handled but do nothing.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return true;
    }

    /**
     * Same off-screen rendering as in addFriend. v must not already have a parent, because addView
     * rejects a child that has one.
     */
    private BitmapDrawable snapshotView(View v) {
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(v);
        layout.setDrawingCacheEnabled(true);
        layout.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        layout.measure(unspecifiedSpec, unspecifiedSpec);
        layout.layout(0, 0, layout.getMeasuredWidth(),
                layout.getMeasuredHeight());
        Resources res = getContext().getResources();
        Bitmap drawingCache = layout.getDrawingCache();
        BitmapDrawable db = new BitmapDrawable(res, drawingCache);
        db.setBounds(0, 0, db.getIntrinsicWidth(),
                db.getIntrinsicHeight());
        return db;
    }

}
