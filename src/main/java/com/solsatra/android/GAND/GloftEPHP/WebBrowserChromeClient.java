/*
 * Handles file-input requests from WebBrowser's page. The shorter overloads fill in defaults and
 * all end in the three-argument version, which saves the upload callback on the browser and opens
 * a system chooser for any openable content with request code 1.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

final class WebBrowserChromeClient extends WebChromeClient
{
    final WebBrowser browser;

    WebBrowserChromeClient(WebBrowser webbrowser)
    {
        browser = webbrowser;
    }

    // called by the WebViews of the game's era for <input type="file">
    public void openFileChooser(ValueCallback<Uri> uploadMsg)
    {
        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
    {
        openFileChooser(uploadMsg, acceptType, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
    {
        // The callback is stored before the chooser starts, so it is already in place when the
        // chooser's result comes back.
        browser.uploadCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        browser.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
    }
}
