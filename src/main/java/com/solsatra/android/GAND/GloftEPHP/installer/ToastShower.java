/*
 * Runnable that builds and shows a custom toast with a title and an optional message, using layout
 * 2130903059 and the application context.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

final class ToastShower implements Runnable {
    final GameInstaller installer;
    final String title;
    final String message;

    ToastShower(GameInstaller installer, String title, String message) {
        this.installer = installer;
        this.title = title;
        this.message = message;
    }

    public final void run() {
        LayoutInflater inflater = installer.getLayoutInflater();
        // View 2131427372 of the installer is passed as the parent; the title and message views
        // are then looked up in the view that inflate returns.
        View layout = inflater.inflate(2130903059, (ViewGroup) installer.findViewById(2131427372));
        ((TextView) layout.findViewById(2131427376)).setText(this.title);
        // A null message leaves that text view as the layout defines it.
        if (this.message != null) {
            ((TextView) layout.findViewById(2131427375)).setText(this.message);
        }
        Toast toast = new Toast(installer.getApplicationContext());
        // Gravity 17 is Gravity.CENTER and duration 1 is Toast.LENGTH_LONG. Unlike the other
        // runnables here, nothing is caught, so any failure propagates out of run.
        toast.setGravity(17, 0, 0);
        toast.setDuration(1);
        toast.setView(layout);
        toast.show();
    }
}
