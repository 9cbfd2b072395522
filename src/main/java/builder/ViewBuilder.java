/*
 * Assembles a vertical, centred LinearLayout in code, holding an indeterminate spinner above a
 * centred text view. Both are returned as a BuiltView so the text can change later. The text size
 * comes from the screen density object.
 */
package builder;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsafen.mobile.android.ui.ScreenDensity;

/** Builds the native splash and progress view in code: a spinner above a message. */
public final class ViewBuilder {

    public static BuiltView build(final Context context, final String message, final ScreenDensity density) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        final ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        layout.addView(spinner);
        final TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // The one-argument setTextSize takes the size in scaled pixels.
        text.setTextSize(density.getFontSize());
        text.setText(message);
        layout.addView(text);
        return new BuiltView(layout, text);
    }
}
