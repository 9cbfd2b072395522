/*
 * Screen of buttons that drive a single AdServer. The game code comes from the launching intent
 * and defaults to "EPHP"; the language index also comes from the intent and defaults to 0; the
 * version is fixed at "1.0.0". Load, show, close and retry each call into the server through their
 * own listener class. A fifth, hidden button is handed to FreeCashWaiter, which runs on its own
 * thread.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AdServerActivity extends Activity
{
    AdServer server;
    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String gamecode = getIntent().getStringExtra("gamecode");
        // A missing "gamecode" extra gives "EPHP", and a missing "language" extra gives 0.
        server = new AdServer(this, gamecode == null ? "EPHP" : gamecode, "1.0.0", getIntent().getIntExtra("language", 0));

        layout = new RelativeLayout(this);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.addView(button("Load ad", new AdButtonClickListener(this)));
        buttons.addView(button("Show ad", new AdClickListener(this)));
        buttons.addView(button("Close ad", new AdCloseClickListener(this)));
        buttons.addView(button("Retry ad", new AdRetryClickListener(this)));
        // Built with no click listener and hidden, then handed to FreeCashWaiter below.
        Button freeCashButton = button("Free cash", null);
        freeCashButton.setVisibility(View.GONE);
        buttons.addView(freeCashButton);
        layout.addView(buttons);
        setContentView(layout);

        new Thread(new FreeCashWaiter(this, freeCashButton)).start();
    }

    private Button button(String text, View.OnClickListener listener)
    {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
