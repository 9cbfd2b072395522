/*
 * Activity that shows the URL from its launching intent in a JavaScript-enabled, uncached WebView
 * with a fixed desktop user agent. It closes at once when the extras or the URL are missing. The
 * static browserOpen flag is set while a page is shown, and it is cleared along with
 * Game.browserOpened on destroy. File-chooser results come back through onActivityResult to the
 * pending upload callback.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebBrowser extends Activity 
{
	WebView webView;
	ValueCallback<Uri> uploadCallback;
	public static boolean browserOpen = false;
	
	public static int[] languageIds = new int[]{
		2131034411, 2131034412, 2131034413, 2131034414, 2131034415, 2131034416,
		2131034417, 2131034418, 2131034419, 2131034420, 2131034421
	};
	
	public static int language = 0;
	
	/**
	 * Request code that onActivityResult matches before it delivers a picked file.
	 */
	private static final int fileChooserRequestCode = 1;
	
	/**
	 * Hands the URL to whichever app handles ACTION_VIEW, then closes this browser.
	 */
	public final void openExternalUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A cancelled pick or a missing intent still delivers null. The callback is then cleared,
		// so each pending upload gets one answer.
		if (requestCode == fileChooserRequestCode) {
            if (null != uploadCallback) {
                Uri result = null;

                if (null != intent) {
                    if (resultCode == Activity.RESULT_OK)
                        result = intent.getData();
                }

                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		Intent i = getIntent();
		
		if(i.getExtras() != null)
		{
			String url = i.getExtras().getString("url");
			language = i.getExtras().getInt("language");
			
			if(url != null)
			{				
				// requestWindowFeature has to run before setContentView, or Android throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				webView = new WebView(this);

				setContentView(R.layout.web_browser);
				webView.setVerticalFadingEdgeEnabled(true);

				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDomStorageEnabled(true);
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.getSettings().setAppCacheEnabled(false);
				webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_3; en-us) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16");
				WebViewClient myWebViewClient = new ProgressWebViewClient(this);
				webView.setWebViewClient(myWebViewClient);
				WebBrowserChromeClient webChromeClient = new WebBrowserChromeClient(this);
				webView.setWebChromeClient(webChromeClient);
				
				((LinearLayout)findViewById(R.id.webBrowser)).addView(webView);
				
				// The flag is raised only after the web view is attached and loading, so an
				// activity finished for missing input never sets it.
				webView.loadUrl(url);
				WebBrowser.browserOpen = true;
			}
			else
			{
				finish();
			}
		}
		else
		{
			finish();
		}
	}
	
	public void onDestroy()
	{
		WebBrowser.browserOpen = false;
		// the web view is never created when no url was passed
		if (webView != null)
			webView.freeMemory();
		webView = null;
		Game.browserOpened = false;
		
		super.onDestroy();
	}
	
	// intercept key event
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Back closes the browser. Camera, volume and search keys return false so the system
		// handles them, and every other key release is consumed.
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{		
			finish();
			return true;
		} 
		else if (keyCode == KeyEvent.KEYCODE_CAMERA ||
				keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
				keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
				keyCode == KeyEvent.KEYCODE_SEARCH) 
		{
			return false;
		}
		else 
		{
			return true;
		}
	}  
	
	public void onPause()
	{
		super.onPause();
	}
	
	public void onResume()
	{
		super.onResume();	
	}
	 
	protected void onStart()
	{
		super.onStart();
	}
	
	protected void onStop()
	{
		super.onStop();
	}

}
