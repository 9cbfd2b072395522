/*
 * Pairs a built root view with the text view inside it. Callers can attach the root and later
 * change only the message through updateMessaging.
 */
package builder;

import android.view.View;
import android.widget.TextView;

/** The splash or progress view, with its message. */
public final class BuiltView {

    private final View view;
    private final TextView message;

    BuiltView(final View view, final TextView message) {
        this.view = view;
        this.message = message;
    }

    public final View getView() { return this.view; }

    public final void updateMessaging(final String text) { this.message.setText(text); }
}
