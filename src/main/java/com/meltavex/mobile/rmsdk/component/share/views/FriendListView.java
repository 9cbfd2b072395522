/*
 * Lists Friend entries with check marks and keeps them in step with an AtEditBox. Tapping a row
 * adds or removes that friend in the box and sets the selected flag on every entry with the same
 * uid, in both friends and backupFriends. As the box's AtEditListener, it runs keywords through a
 * FriendFilter, and on onFriendsFiltered it rebuilds a group of up to five recent entries (index
 * letter '@') at the head of the list and stores them in CacheManager under "recentAt". Avatars
 * load on a five-thread pool that is shut down on detach and recreated on attach. setAtEditBox and
 * setLetterHeader must be called before taps or scrolling, since those paths use the fields
 * unchecked.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.friends.FriendUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FriendListView extends ListView implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, Filterable, AtEditListener {
    /**
     * The array the adapter shows; onItemClick and onScroll index it by list position.
     */
    Friend[] friends;
    /**
     * A shallow clone of friends taken after each recent rebuild, so it shares the same Friend
     * objects.
     */
    Friend[] backupFriends;
    Drawable checkIcon;
    FriendAdapter adapter;
    TextView letterHeader;
    ExecutorService executor;
    RMConnectCenter connectCenter;
    private AtEditBox atEditBox;
    private Context context;
    private FriendFilter filter;
    private static final int MAX_RECENT = 5;

    private FriendListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FriendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private static void log() {
    }

    /**
     * If the row's check view is still bound it is updated in place; otherwise the adapter is told
     * to rebind rows so the flag shows.
     */
    private void setChecked(Friend f, boolean checked) {
        f.selected = checked;
        if (f.selectedView != null) {
            f.selectedView.setVisibility(checked ? VISIBLE : GONE);
            if (checked) {
                ((ImageView) f.selectedView).setImageDrawable(checkIcon);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cache colour hint 0 is transparent; the divider is a 1-pixel grey colour drawable.
     */
    private void init() {
        adapter = new FriendAdapter(this);
        connectCenter = RMConnectCenter.getInstance(getContext());
        executor = Executors.newFixedThreadPool(5);
        checkIcon = context
                .getResources()
                .getDrawable(
                        ResourcesUtils
                                .getDrawableId(getContext(),
                                        "renren_social_plugin_share_list_checkbox"));
        setAdapter(adapter);
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        setScrollingCacheEnabled(false);
        setOnScrollListener(this);
        setOnItemClickListener(this);
        setBackgroundColor(0xfff0f0f0);
        ColorDrawable cd = new ColorDrawable(0xFFD5D6D7);
        cd.setBounds(0, 0, 1, 1);
        setDivider(cd);
        setDividerHeight(1);
    }

    /**
     * Queues an AvatarLoader on the pool; after onDetachedFromWindow has shut the pool down,
     * execute throws RejectedExecutionException until onAttachedToWindow creates a new one.
     */
    void loadAvatar(Friend f) {
        executor.execute(new AvatarLoader(this, f));
    }

    /**
     * Marks entries only when the box accepts the friend. Matching is by uid because recent
     * entries are separate Friend copies of the same person.
     */
    private void selectFriend(Friend p) {
        if (atEditBox.addFriend(p)) {
            setChecked(p, true);
            for (Friend f : friends) {
                if (f.uid == p.uid) {
                    setChecked(f, true);
                }
            }
            if (backupFriends != null) {
                for (Friend f : backupFriends) {
                    if (f.uid == p.uid) {
                        setChecked(f, true);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list as new recent copies (newest first), then older recent entries, up to 5 in
     * all, then all non-'@' entries. With recent [X, Y] and old recents [P, Q, R, S]: count is 2,
     * the fill index is 5-2-1=2, and R, Q, P are each inserted at position 2, giving Y, X, P, Q, R
     * followed by the rest.
     */
    private void addRecent(Friend[] recent) {
        if (recent != null && friends != null) {
            ArrayList<Friend> old = new ArrayList<Friend>();
            ArrayList<Friend> recents = new ArrayList<Friend>();
            for (Friend f : friends) {
                if (f.indexLetter == '@') {
                    f.firstInGroup = false;
                    if (!old.contains(f)) {
                        old.add(f);
                    }
                }
            }
            String s = "====add recent====" + Arrays.toString(recent);
            s = "====remain==" + MAX_RECENT;
            if (recent != null) {
                ArrayList<Friend> temp = new ArrayList<Friend>();
                for (Friend f : friends) {
                    if (f.indexLetter != '@') {
                        temp.add(f);
                    }
                }
                int idx = 0;
                // Only the last MAX_RECENT entries of the input are used; seven inputs start at
                // index 2.
                if (recent.length > MAX_RECENT) {
                    idx = recent.length - MAX_RECENT;
                }
                int count = 0;
                for (; idx < recent.length; idx++) {
                    Friend f = new Friend();
                    f.avatarUrl = recent[idx].avatarUrl;
                    f.name = recent[idx].name;
                    f.uid = recent[idx].uid;
                    f.pinyin = recent[idx].pinyin;
                    f.indexLetter = '@';
                    f.firstInGroup = false;
                    // An old entry equal to a new one is dropped so the same friend does not show
                    // twice in the recent group.
                    if (old.contains(f)) {
                        old.remove(f);
                    }
                    temp.add(0, f);
                    recents.add(0, f);
                    count++;
                }
                if (count < MAX_RECENT) {
                    idx = MAX_RECENT - count - 1;
                    // Caps the fill at the old entries that exist; with no old entries idx becomes
                    // -1 and nothing is added.
                    if (idx >= old.size() - 1) {
                        idx = old.size() - 1;
                    }
                    while (idx >= 0 && idx < old.size()) {
                        temp.add(count, old.get(idx));
                        recents.add(count, old.get(idx));
                        idx--;
                    }
                }
                friends = new Friend[temp.size()];
                temp.toArray(friends);
                temp.clear();
            }
            // Only the head of the list starts a group here, since every '@' entry had
            // firstInGroup cleared above.
            if (friends.length > 0) {
                friends[0].firstInGroup = true;
            }
            backupFriends = friends.clone();
            s = "===all friends==" + Arrays.toString(friends);
            FriendUser[] f = new FriendUser[recents.size()];
            for (int i = 0; i < f.length; i++) {
                Friend f0 = recents.get(i);
                // uid is cast to int for FriendUser, so uids beyond the int range do not
                // round-trip through the cache.
                f[i] = new FriendUser((int) f0.uid, f0.name, f0.avatarUrl, 1, null, null, null);
            }
            CacheManager cm = CacheManager.getInstance(getContext());
            String json = CacheManager.serializeFriends(f);
            cm.put("recentAt", json.getBytes());
            recents.clear();
            s = "to save" + json;
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isEmpty() {
        return friends == null || friends.length == 0;
    }

    /**
     * Clears the marks before removing from the box; p must be in the box's friend list, as
     * removeFriend requires.
     */
    private void deselectFriend(Friend p) {
        setChecked(p, false);
        for (Friend f : friends) {
            if (f.uid == p.uid) {
                setChecked(f, false);
            }
        }
        if (backupFriends != null) {
            for (Friend f : backupFriends) {
                if (f.uid == p.uid) {
                    setChecked(f, false);
                }
            }
        }
        atEditBox.removeFriend(p);
    }

    /**
     * Clears only the flags on friends and leaves the box text alone; the adapter rebind redraws
     * the check views.
     */
    public final void clearChecked() {
        if (friends != null) {
            for (Friend p : friends) {
                p.selected = false;

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps '#' to '[', the character after 'Z', so that group sorts after the letters, while '@'
     * sorts before 'A'. For 'C' over @, A, B, D it stops at D (position 3); if no key reaches the
     * letter it does not scroll.
     */
    public final void scrollToLetter(char letter) {
        if (friends != null) {
            int pos = 0;
            for (Friend p : friends) {
                char index = p.indexLetter == '#' ? '[' : p.indexLetter;
                if (p.indexLetter == '@') {
                    index = '@';
                }
                if (index >= letter) {
                    setSelection(pos);
                    return;
                }
                pos++;
            }
        }
    }

    /**
     * Hidden until onScroll decides to show it.
     */
    public final void setLetterHeader(TextView letterHeader) {
        this.letterHeader = letterHeader;
        this.letterHeader.setVisibility(View.INVISIBLE);
    }

    /**
     * Registering as listener makes each buildAtText call on the box come back here through
     * onFriendsFiltered.
     */
    public final void setAtEditBox(AtEditBox box) {
        atEditBox = box;
        atEditBox.setListener(this);
    }

    /**
     * Despite the name, it clears the mark on every entry in friends with p's uid; backupFriends
     * is not touched.
     */
    @Override
    public final void onFriendSelected(Friend p) {
        for (Friend f : friends) {
            if (f.uid == p.uid) {
                setChecked(f, false);
            }
        }
    }

    /**
     * Filter.filter works on a worker thread and publishes on the UI thread, so the list changes
     * after this call returns.
     */
    @Override
    public final synchronized void onKeywordChanged(String keyword) {
        String g = "#############key word" + keyword;
        getFilter().filter(keyword);
    }

    /**
     * Called from AtEditBox.buildAtText with the box's current friends. It first sends a null
     * keyword to the filter, then applies the same recent rebuild and cache write as addRecent.
     */
    @Override
    public final void onFriendsFiltered(Friend[] raw) {
        onKeywordChanged(null);
        if (raw != null && friends != null) {
            ArrayList<Friend> old = new ArrayList<Friend>();
            ArrayList<Friend> recents = new ArrayList<Friend>();
            for (Friend f : friends) {
                if (f.indexLetter == '@') {
                    f.firstInGroup = false;
                    if (!old.contains(f)) {
                        old.add(f);
                    }
                }
            }
            String s = "====add recent====" + Arrays.toString(raw);
            s = "====remain==" + MAX_RECENT;
            if (raw != null) {
                ArrayList<Friend> temp = new ArrayList<Friend>();
                for (Friend f : friends) {
                    if (f.indexLetter != '@') {
                        temp.add(f);
                    }
                }
                int idx = 0;
                if (raw.length > MAX_RECENT) {
                    idx = raw.length - MAX_RECENT;
                }
                int count = 0;
                for (; idx < raw.length; idx++) {
                    Friend f = new Friend();
                    f.avatarUrl = raw[idx].avatarUrl;
                    f.name = raw[idx].name;
                    f.uid = raw[idx].uid;
                    f.pinyin = raw[idx].pinyin;
                    f.indexLetter = '@';
                    f.firstInGroup = false;
                    if (old.contains(f)) {
                        old.remove(f);
                    }
                    temp.add(0, f);
                    recents.add(0, f);
                    count++;
                }
                if (count < MAX_RECENT) {
                    idx = MAX_RECENT - count - 1;
                    if (idx >= old.size() - 1) {
                        idx = old.size() - 1;
                    }
                    while (idx >= 0 && idx < old.size()) {
                        temp.add(count, old.get(idx));
                        recents.add(count, old.get(idx));
                        idx--;
                    }
                }
                friends = new Friend[temp.size()];
                temp.toArray(friends);
                temp.clear();
            }
            if (friends.length > 0) {
                friends[0].firstInGroup = true;
            }
            backupFriends = friends.clone();
            s = "===all friends==" + Arrays.toString(friends);
            FriendUser[] f = new FriendUser[recents.size()];
            for (int i = 0; i < f.length; i++) {
                Friend f0 = recents.get(i);
                f[i] = new FriendUser((int) f0.uid, f0.name, f0.avatarUrl, 1, null, null, null);
            }
            CacheManager cm = CacheManager.getInstance(getContext());
            String json = CacheManager.serializeFriends(f);
            cm.put("recentAt", json.getBytes());
            recents.clear();
            s = "to save" + json;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves firstInGroup as it is; call refresh to recompute group starts.
     */
    public final void setFriends(Friend[] friends) {
        this.friends = friends;
        adapter.notifyDataSetChanged();
    }

    /**
     * An entry starts a group when its letter differs from the one before; the '0' start value
     * makes the first entry a group start. Letters @, @, A, A, B give true, false, true, false,
     * true.
     */
    public final void refresh() {
        if (friends != null) {
            char index = '0';
            for (Friend f : friends) {
                f.firstInGroup = f.indexLetter != index;
                index = f.indexLetter;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FriendFilter(this);
        }
        return filter;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
        // Positions are used as direct indexes into friends, so the list must not add header rows.
        Friend p = friends[pos];
        if (!p.selected) {
            if (atEditBox.addFriend(p)) {
                setChecked(p, true);
                for (Friend f : friends) {
                    if (f.uid == p.uid) {
                        setChecked(f, true);
                    }
                }
                if (backupFriends != null) {
                    for (Friend f : backupFriends) {
                        if (f.uid == p.uid) {
                            setChecked(f, true);
                        }
                    }
                }
            }
        } else {
            setChecked(p, false);
            for (Friend f : friends) {
                if (f.uid == p.uid) {
                    setChecked(f, false);
                }
            }
            if (backupFriends != null) {
                for (Friend f : backupFriends) {
                    if (f.uid == p.uid) {
                        setChecked(f, false);
                    }
                }
            }
            atEditBox.removeFriend(p);
        }

    }

    /**
     * Keeps the letter header showing the group of the first visible row, and pushes it up as the
     * next group's first row reaches it.
     */
    @Override
    public void onScroll(AbsListView view, int firstDisplay, int totalDisplay,
            int totalCount) {
        if (view != null) {
            // With firstDisplay equal to the first visible position this is child 1, the second
            // visible row.
            View top = view.getChildAt((firstDisplay
                    - getFirstVisiblePosition() + 1));
            if (top != null) {
                int offset = top.getTop();
                int height = letterHeader.getHeight();
                int left = letterHeader.getLeft();
                int right = letterHeader.getRight();
                char c = friends[firstDisplay].indexLetter;
                String letter = c == '@' ? getContext().getString(
                        ResourcesUtils.getStringId(getContext(), "renren_persons_at_recently")) : String
                        .valueOf(c);
                letterHeader.setText(letter);
                // Pinned when the next entry starts a new group and its row top is within the
                // header height; with height 40 and a row top of 25 the header is laid out from
                // -15 to 25.
                boolean pinned = friends[firstDisplay + 1].firstInGroup
                        && offset <= height;
                if (pinned) {
                    letterHeader.setVisibility(View.VISIBLE);
                    if (offset <= height) {
                        letterHeader.layout(left, offset - height, right,
                                offset);
                    }
                } else {
                    // Otherwise the header sits at its resting place at the top.
                    letterHeader.layout(0, 0, right, height);
                }

            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Recreates the pool that onDetachedFromWindow shut down, so avatar loading works again after
     * the view is reattached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(5);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (executor != null) {
            executor.shutdown();
        }
        super.onDetachedFromWindow();
    }
}
