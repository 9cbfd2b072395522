package com.jaldara.lib.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jaldara.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataViewTest {

    /** A DataView with the parts a host layout gives it. */
    public static DataView withParts(Activity activity) {
        DataView view = new DataView(activity);
        for (int id : new int[] {R.id.mzw_data_loading, R.id.mzw_data_error, R.id.mzw_data_content}) {
            View part = new View(activity);
            part.setId(id);
            view.addView(part);
        }
        FrameLayout errorLayout = new FrameLayout(activity);
        errorLayout.setId(R.id.mzw_error_layout);
        FrameLayout netError = new FrameLayout(activity);
        netError.setId(R.id.mzw_net_error_layout);
        Button retry = new Button(activity);
        retry.setId(R.id.mzw_error_retrybtn);
        // The button is nested two layouts deep. findViewById on the DataView still finds it
        // because the search walks the whole tree.
        netError.addView(retry);
        errorLayout.addView(netError);
        view.addView(errorLayout);
        return view;
    }

    @Test
    public void netErrorOffersTheRetryOnlyWhenAsked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DataView view = withParts(activity);
        Button retry = view.findViewById(R.id.mzw_error_retrybtn);
        boolean[] retried = {false};
        // setShowRetry comes before showNetErrorView. The button is then visible, reads "Retry"
        // and calls the listener.
        view.setShowRetry(true);
        view.setRetryOnClickListener(v -> retried[0] = true);
        view.showNetErrorView();

        assertEquals(View.VISIBLE, view.findViewById(R.id.mzw_net_error_layout).getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        assertTrue(retried[0]);

        // A fresh view without setShowRetry still shows the net-error layout, but its retry button
        // is GONE.
        DataView plain = withParts(activity);
        plain.showNetErrorView();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.mzw_net_error_layout).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.mzw_error_retrybtn).getVisibility());
    }
}
