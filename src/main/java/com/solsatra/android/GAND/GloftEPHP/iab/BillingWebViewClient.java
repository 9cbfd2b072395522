package com.solsatra.android.GAND.GloftEPHP.iab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;

/**
 * The BillingWebViewClient extends the WebViewClient and it is used
 * for wap billing procedure.
 * 
 */
final class BillingWebViewClient extends WebViewClient {
	/** Progress dialog indicator shown while a page is loading */
	ProgressDialog progressDialog = null;
	
	/** Instance of the current billing dialog activity */
	InAppBillingActivity billingActivity = null;
	
	/**
	 * Supplies the views, strings, headers and dialog builder; billingActivity is only told when a
	 * page finishes.
	 */
	final InAppBillingActivity activity;
	
    /**
     * Class constructor
     * 
     * @param billingActivityParam
     * 		  Activity that owns the web view.
     * @param billingActivityCopy
     * 		  Activity notified when a page has finished loading.
     */
    public BillingWebViewClient(InAppBillingActivity billingActivityParam,final InAppBillingActivity billingActivityCopy) {
    	super();
    	
    	activity = billingActivityParam;
        billingActivity = billingActivityCopy;
    }
    
    /**
     * On Docomo networks, shows or hides the cancel button depending on the loaded resource.
     */
    @Override
	public void onLoadResource(WebView view, String url) {
    	// Show/hide the cancel button
		if(((Device.getSimOperatorName() != null && Device.getSimOperatorName().toLowerCase().contains("docomo")) || 
				(Device.getNetworkOperatorName() != null) && (Device.getNetworkOperatorName().toLowerCase().contains("docomo")))) {
			// Both checks run on every resource, so a url containing both markers leaves the
			// button hidden.
			if(url.contains("btn_cancel")) {
				((Button)activity.findViewById(2131427528)).setVisibility(View.VISIBLE);
			}
			if(url.contains("btn_funcnext")) {
			    ((Button)activity.findViewById(2131427528)).setVisibility(View.INVISIBLE);
			}
		}
	}
    
    /**
     * Show the loading progress dialog while the webview page is loading.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is reused across page starts; a new one is made only after onPageFinished has
        // cleared the field.
        if(progressDialog == null) {
        	progressDialog = new ProgressDialog(activity);
        }
        
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(activity.getString(2131034346));

        // Any exception from show() is ignored, so the page load goes on without a spinner.
        try {
          progressDialog.show();
        } catch (Exception localException) {}
    }
    
    /**
     * Dismiss the loading progress dialog when the webview page finished to load
     * and notifies the billing activity.
     */
    public void onPageFinished(WebView view, String url) { 
		// Any exception here, including one thrown by onPageLoaded, is ignored.
		try {
			if(progressDialog == null) {
				progressDialog = new ProgressDialog(activity);
			} else {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Called for every finished page, whether or not a dialog was showing.
			billingActivity.onPageLoaded();
		} catch (Exception localException) {}
	}
	
    /**
     * Loads the URL from the intent in the same WebView as the parent app, directly
     * from the interface class, instead of loading it in a new application(browser) window.
     * 
     * @param view
     * 		  The WebView that is initiating the callback.
     * @param url
     * 		  The url to be loaded.
     * @return Returns true.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Headers are sent only for wap_other billing with a non-empty header map; every other
        // case loads the url plainly.
        if (InAppBillingActivity.billingInfo.getBillingType().equals("wap_other") && activity.wapHeaders != null && activity.wapHeaders.size() != 0) {
        	view.loadUrl(url, activity.wapHeaders);
        }
        else
        {
            view.loadUrl(url);
        }
        
        
        // Returning true marks the load as handled here, so followed links stay in this WebView
        // instead of opening a browser.
        return true;
    }

    /**
     * For wap_other billing, clears the page and shows an error dialog when loading fails.
     * Dismiss the loading progress dialog if needed.
     * 
     * @param view
     * 		  The WebView that is initiating the callback.
     * @param errorCode
     * 		  The error code corresponding to an ERROR_* value.
     * @param description
     * 		  A String describing the error.
     * @param failingUrl
     * 		  The url that failed to load.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        
        // Only wap_other billing reacts to load errors; other billing types keep the default
        // handling.
        if (InAppBillingActivity.billingInfo.getBillingType().equals("wap_other")) {
        	// Blanking the page keeps the WebView's own error page from showing behind the dialog.
        	activity.webView.loadUrl("about:blank");
            
            if(progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Without an alert builder the page is still blanked and the spinner dismissed, but no
            // dialog appears.
            if(activity.alertBuilder != null) {
                // Not cancelable, so the dialog can only be closed through the positive button and
                // WapErrorDialogListener.
                activity.alertBuilder.setCancelable(false).setPositiveButton(activity.getString(2131034338), new WapErrorDialogListener(this));
                
                AlertDialog alert = activity.alertBuilder.create();
                alert.setTitle(activity.getString(2131034261));
                alert.setMessage(activity.getString(2131034311));
                alert.show();
            }
        }
    }
    
    /**
     * Rejects pages whose certificate has errors.
     *
     * @param view
     * @param handler
     * @param error
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Every SSL error cancels the load; no certificate problem is ever accepted.
        handler.cancel();
    }
}
