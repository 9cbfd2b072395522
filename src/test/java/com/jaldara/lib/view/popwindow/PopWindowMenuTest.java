package com.jaldara.lib.view.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldara.lib.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopWindowMenuTest {

    /** A host Activity: it takes the menu's choice as its own menu's. */
    public static class MenuActivity extends Activity {
        MenuItem selected;

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            selected = item;
            return true;
        }
    }

    @Test
    public void aClickOnARowSelectsItsItem() {
        MenuActivity activity = Robolectric.setupActivity(MenuActivity.class);
        SpecialMenu menu = new SpecialMenu(activity);
        List<SpecialMenuItem> items = Arrays.asList(new SpecialMenuItem(menu, "Sort", null, 1),
                new SpecialMenuItem(menu, "Refresh", null, 2));
        PopWindowMenu popup = new PopWindowMenu(activity, items);

        // The content view's children are the rows in list order, so child 0 is "Sort".
        View first = ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals("Sort", ((TextView) first.findViewById(R.id.tv1)).getText().toString());
        first.performClick();
        // assertSame means the host gets the very item object from the list, not an equal one.
        assertSame(items.get(0), activity.selected);
    }
}
