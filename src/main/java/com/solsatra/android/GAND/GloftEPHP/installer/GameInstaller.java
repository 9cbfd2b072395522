package com.solsatra.android.GAND.GloftEPHP.installer;

import android.app.Activity;
import android.util.Log;

import java.util.Vector;

public class GameInstaller extends Activity {

    static final Vector<Integer> errorNumbers = new Vector<Integer>();

    public static void addErrorNumber(int code) {
        errorNumbers.add(code);
        Log.w("GameInstaller", "error " + code);
    }
}
