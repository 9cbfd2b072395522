import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.DataHandler;
import standin.InstallerPack;
import standin.StandInServer;

/**
 * Starts the program as Android would: the launcher from the manifest, then each Activity it
 * starts, printing what each screen shows. Not a test (surefire's default includes skip it):
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final long TIMEOUT_MS = 60000;

    @Test
    public void start() throws Exception {
        InstallerPack.publish(DataHandler.getRoot(), InstallerPack.zip(InstallerPack.sampleFiles()));
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Reports a connected Wi-Fi network, so the app sees itself online.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Robolectric.buildActivity(Activity.class).setup(); // loads the host's classes before the launcher runs
            // Each Activity runs until it starts the next one. Null ends the chain, after a finish
            // or a timeout.
            while (intent != null)
                intent = run(intent);
        } finally {
            StandInServer.stop();
        }
    }

    // runs one Activity until it starts another (returned), finishes or the time runs out
    private Intent run(Intent intent) throws Exception {
        // Only intents with a component reach here: the launch intent, or one that run() returned
        // after checking its component.
        String name = intent.getComponent().getClassName();
        System.out.println("== start " + name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        String shown = null;
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            // Drains the main looper one task at a time and prints the screen after each change,
            // so short-lived states are shown too.
            while (true) {
                String screen = screen(activity);
                if (!screen.equals(shown)) {
                    System.out.println("-- " + activity.getClass().getSimpleName() + " shows:" + screen);
                    shown = screen;
                }
                if (looper.isIdle())
                    break;
                looper.runOneTask();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are not followed.
            if (next != null && next.getComponent() != null)
                return next;
            if (activity.isFinishing()) {
                System.out.println("== " + name + " finished");
                return null;
            }
            // Gives other threads time to post work before the looper is checked again.
            Thread.sleep(100);
        }
        // Timeout: ends the chain like a finish, without printing.
        return null;
    }

    private static String screen(Activity activity) {
        List<String> lines = new ArrayList<String>();
        collect(activity.findViewById(android.R.id.content), lines);
        StringBuilder text = new StringBuilder();
        for (String line : lines)
            text.append("\n   ").append(line);
        return lines.isEmpty() ? " (no text)" : text.toString();
    }

    private static void collect(View view, List<String> lines) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            lines.add(view instanceof Button ? "[" + ((Button) view).getText() + "]" : ((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), lines);
    }
}
