/*
 * Main game activity, which loads a native library when the class initializes and shows a GL
 * surface as its content. onCreate stores itself in the static instance that the static entry
 * points use. It also sets the SUtils context, initializes push, billing, porting JNI and three
 * social libraries, and registers call-state and orientation listeners that onDestroy removes.
 * Static methods such as OpenIGP, OpenBrowser, ShowDialog and Exit act through instance, so they
 * need a created activity. RewardsForwarder relays reward callbacks unchanged to native methods,
 * and glView is paused and resumed with the activity.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.GLSocialLib.renren.RenrenAndroidGLSocialLib;
import com.solsatra.GLSocialLib.weiyouxi.SinaWeiboAndroidGLSocialLib;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftEPHP.iab.InAppBilling;
import com.solsatra.glot.PortingJNI;

public class Game extends Activity {

    static {
        // Runs when the class initializes, so the library is loaded before any native method below
        // can be called.
        System.loadLibrary("game");
    }

    /**
     * Null before the first onCreate and after this activity's onDestroy; the static methods that
     * dereference it need it set.
     */
    public static Game instance;
    public static GLSurfaceView glView;
    public static boolean networkErrorShown;
    public static String lastMessage;
    public static int igpState;
    public static int reservedCounter;
    public static int resumeState;
    public static boolean firstResume;
    public static boolean browserOpened;

    private CallStateListener callStateListener;
    private OrientationListener orientationListener;

    public static native void nativeOnResponseDialog(int response);
    public static native void nativeRedeemCode(String code);
    public static native void nativeSuspendSound();
    public static native void nativeIGPClose();
    public static native void splashScreenFunc(String target);
    public static native void nativeOnRewardItem(int id, String type, int amount, int isInstall, String destGameCode, String creation);
    public static native void nativeOnRewardMessage(String title, String content);
    public static native void nativeOnRewardsDismissed();

    /**
     * Passed to RetrieveRewards' call; each callback maps one-to-one onto a native method with the
     * same arguments.
     */
    static final class RewardsForwarder implements RewardsCallback {
        public void onDismissed() {
            nativeOnRewardsDismissed();
        }

        public void onRewardItem(int id, String type, int amount, int isInstall, String destGameCode, String creation) {
            nativeOnRewardItem(id, type, amount, isInstall, destGameCode, creation);
        }

        public void onRewardMessage(String title, String content) {
            nativeOnRewardMessage(title, content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, before any of the initializers below run.
        instance = this;
        SUtils.setContext(this);
        C2DMAndroidUtils.Init(this);
        InAppBilling.Init();
        glView = new GameGLSurfaceView(this);
        setContentView(glView);
        // Kept in a field so that onDestroy can pass the same object with LISTEN_NONE to
        // unregister it.
        callStateListener = new CallStateListener(this);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        orientationListener = new OrientationListener(this, this);
        PortingJNI.Init(this);
        new FacebookAndroidGLSocialLib(this);
        new SinaWeiboAndroidGLSocialLib(this);
        new RenrenAndroidGLSocialLib(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaches both libraries, whatever its requestCode.
        FacebookAndroidGLSocialLib.onActivityResult(requestCode, resultCode, data);
        RenrenAndroidGLSocialLib.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        C2DMAndroidUtils.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this activity as the SUtils context on each resume, because setContext keeps
        // only the last value given.
        SUtils.setContext(this);
        glView.onResume();
    }

    @Override
    protected void onPause() {
        // GLSurfaceView requires its onPause and onResume to be called along with the activity's.
        glView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        orientationListener.disable();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        // When an activity is recreated, the new instance's onCreate can run before the old one's
        // onDestroy, so only a matching instance is cleared.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    public static void Exit() {
        // Does nothing when no activity exists.
        if (instance != null)
            instance.finish();
    }

    public static Activity getActivityContext() {
        return instance;
    }

    public static boolean isFacebookSupported() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed.
            instance.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void OpenIGP(int language, boolean portrait, String gamecode) {
        instance.startActivity(new Intent(instance, IGPFreemiumActivity.class)
                .putExtra("language", language).putExtra("isPortrait", portrait).putExtra("gamecode", gamecode));
    }

    public static void OpenBrowser(String url, int language) {
        browserOpened = true;
        instance.startActivity(new Intent(instance, WebBrowser.class).putExtra("url", url).putExtra("language", language));
    }

    public static void RetrieveRewards(int language, String gamecode) {
        IGPFreemiumActivity.retrieveItems(language, gamecode, new RewardsForwarder());
    }

    public static void ShowDialog(String title, String message, String positive, String negative) {
        // Set for every dialog, on the calling thread, before the dialog is shown.
        networkErrorShown = true;
        instance.runOnUiThread(new DialogTask(title, message, positive, negative));
    }

    public static void ShowRedeemCodeDialog(String title, String message, String positive, String negative) {
        instance.runOnUiThread(new EditTextDialogTask(title, message, new EditText(instance), positive, negative));
    }

    public static void ShowMessage(String message, String button) {
        // The two strings are wrapped in StringBuilders, which is the form MessageDialogTask
        // takes.
        instance.runOnUiThread(new MessageDialogTask(new StringBuilder(message), new StringBuilder(button)));
    }
}
