/*
 * Switches the billing activity to a given layout and wires that layout's widgets. run sets the
 * content view and records the previous and current layout ids on the activity. Then, per layout
 * id, it collects buttons into the activity's list, fills labels from the shared billing info, and
 * for the web layout starts loading the billing page in a WebView. Finally it calls onLayoutLoaded
 * and attaches the activity's click listener to every button in the list, while any exception
 * silently aborts the remaining steps.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.XPlayer;

/**
 * This class loads a specified layout into the screen.
 */
final class ScreenLoader implements Runnable
{
    /** Layout resource to display. */
    final int layoutId;

    /** Associated activity */
    final InAppBillingActivity activity;

    /** Instance of the billing dialog activity */
    final InAppBillingActivity activityCopy;

    /**
     * Two activity references are kept: activity supplies the views and state, while activityCopy
     * is handed only to the BillingWebViewClient, which calls its onPageLoaded when a page
     * finishes.
     */
    ScreenLoader(final InAppBillingActivity billingActivity, final int layoutId, final InAppBillingActivity activityCopy) {
        this.activity = billingActivity;
        this.layoutId = layoutId;
        this.activityCopy = activityCopy;
    }

    /**
     * Sets the dialog title text string.
     */
    private void setTitleText() {
        ((TextView) this.activity.findViewById(2131427445))
                .setText(this.activity.getString(2131034279) + " " + this.activity.getString(2131034280) + " " + this.activity.getString(2131034281));
    }

    /**
     * Retrieves the following billing information from the library: billing price string,
     * billing currency string, and item name string.
     */
    private void refreshBillingInfo() {
        // Price and currency are cached on the activity. In this class only the 2130903073 layout
        // calls this method, and the 2130903078 layout later displays the cached currencyText.
        this.activity.priceText = InAppBillingActivity.billingInfo.getPrice();
        this.activity.currencyText = InAppBillingActivity.billingInfo.getCurrency();
        ((TextView) this.activity.findViewById(2131427436)).setText(InAppBillingActivity.billingInfo.getItemValue(InAppBilling.itemId, "name"));
    }

    /**
     * This method is used to display other layouts into the dialog screen.
     */
    public final void run() {
        // A failure anywhere, including an interrupted sleep or a failed view cast, skips
        // everything after it, so onLayoutLoaded and listener wiring run only when the whole
        // layout built without error.
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                // On API level 11 and above the switch is delayed by two seconds, blocking the
                // calling thread.
                Thread.sleep(2000L);
            }

            this.activity.setContentView(this.layoutId);
            // The activation code screen is never stored as the previous layout
            if (this.activity.currentLayoutId != 2130903078) {
                // Captured before currentLayoutId is overwritten below, and reversing the two
                // steps would store the new layout as the previous one.
                this.activity.previousLayoutId = this.activity.currentLayoutId;
            }

            this.activity.currentLayoutId = this.layoutId;
            EditText input;
            TextView description;
            String itemText;
            // Each case adds its own buttons to the activity list, and ids not listed reach the
            // common wiring below with no extra setup.
            switch (this.layoutId) {
                case 2130903068:
                    ((TextView) this.activity.findViewById(2131427440)).setVisibility(View.INVISIBLE);
                    this.setTitleText();
                    break;
                case 2130903069:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427450));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427451));
                    this.setTitleText();
                    break;
                // The two layouts share one setup: four buttons, the input fields, focus and
                // editor listeners on the text input, and the clear-input image.
                case 2130903070:
                case 2130903072:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427484));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427486));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427489));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427491));
                    this.activity.initInputFields();
                    input = (EditText) this.activity.findViewById(2131427456);
                    input.setOnFocusChangeListener(this.activity.inputFocusListener);
                    input.setOnEditorActionListener(this.activity.inputEditorListener);
                    this.activity.clearInputImage = (ImageView) this.activity.findViewById(2131427457);
                    description = (TextView) this.activity.findViewById(2131427452);
                    // A helper is built from the billing info before the static formatting calls,
                    // and the instance is not kept.
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    // The item template is formatted in two passes: the item description for
                    // {ITEM}, then that result again with the catalog price for {PRICE}. The same
                    // two passes recur in the cases below.
                    itemText = GLOFTHelper.getStringFormated(2131034299, "{ITEM}", GLOFTHelper.GetItemDescription());
                    description.setText(GLOFTHelper.getStringFormated(itemText, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));
                    this.setTitleText();
                    break;
                case 2130903071:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427494));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427495));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427496));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427497));
                    this.setTitleText();
                    break;
                // This layout refreshes price, currency and the item name label from the billing
                // info before highlighting fields tied to the last error code.
                case 2130903073:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427498));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427500));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427499));
                    this.activity.initInputFields();
                    this.refreshBillingInfo();
                    this.setTitleText();
                    // Highlight the fields matching the last error
                    if (XPlayer.getLastErrorCode() == 100004) {
                        ((TextView) this.activity.findViewById(2131427455)).setTextColor(Color.RED);
                    }
                    // Each test is independent, and a code not listed leaves every label in its
                    // default color.
                    if (XPlayer.getLastErrorCode() == 100003) {
                        ((TextView) this.activity.findViewById(2131427459)).setTextColor(Color.RED);
                    }
                    // Either of two codes colors this same label.
                    if (XPlayer.getLastErrorCode() == 100005 || XPlayer.getLastErrorCode() == 200005) {
                        ((TextView) this.activity.findViewById(2131427466)).setTextColor(Color.RED);
                    }
                    // These codes color two labels at once.
                    if (XPlayer.getLastErrorCode() == 100006 || XPlayer.getLastErrorCode() == 200006) {
                        ((TextView) this.activity.findViewById(2131427474)).setTextColor(Color.RED);
                        ((TextView) this.activity.findViewById(2131427479)).setTextColor(Color.RED);
                    }
                    break;
                case 2130903074:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427501));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427502));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427503));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427504));
                    this.activity.initInputFields();
                    this.setTitleText();
                    break;
                case 2130903075:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427506));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427508));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427509));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427510));
                    description = (TextView) this.activity.findViewById(2131427452);
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    itemText = GLOFTHelper.getStringFormated(2131034299, "{ITEM}", GLOFTHelper.GetItemDescription());
                    description.setText(GLOFTHelper.getStringFormated(itemText, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));
                    this.setTitleText();
                    break;
                case 2130903076:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427511));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427512));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427513));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427514));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427515));

                    // Only when the activity requests it is the title label replaced with the
                    // recovered-title string, and otherwise the layout's own text stays.
                    if (this.activity.showRecoveredTitle) {
                        TextView txt = (TextView)this.activity.findViewById(2131427449);
                        txt.setText(this.activity.getString(2131034296));
                    }

                    description = (TextView) this.activity.findViewById(2131427452);
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    itemText = GLOFTHelper.getStringFormated(2131034299, "{ITEM}", GLOFTHelper.GetItemDescription());
                    description.setText(GLOFTHelper.getStringFormated(itemText, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));
                    setTitleText();
                    break;
                case 2130903077:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427516));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427517));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427518));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427519));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427520));
                    description = (TextView) this.activity.findViewById(2131427452);
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    itemText = GLOFTHelper.getStringFormated(2131034299, "{ITEM}", GLOFTHelper.GetItemDescription());
                    description.setText(GLOFTHelper.getStringFormated(itemText, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));
                    this.setTitleText();
                    break;
                // Shows currencyText as cached on the activity, which holds whatever was last
                // stored, such as by refreshBillingInfo during the 2130903073 layout.
                case 2130903078:
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427523));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427524));
                    ((TextView) this.activity.findViewById(2131427522)).setText(this.activity.currencyText);
                    break;
                case 2130903079:
                    this.activity.webView = (WebView)this.activity.findViewById(2131427526);

                    // Enabled before the first load, so scripts on that first page can run.
                    this.activity.webView.getSettings().setJavaScriptEnabled(true);
                    // Both branches request the billing URL with ggi, gliveid, contentid, verify
                    // and d parameters. The verify value is the md5 of the ggi value,
                    // InAppBilling.getString(6, 1), the item id, the IMEI and a fixed suffix,
                    // joined by underscores. With wap_other billing and a non-empty header map,
                    // the IMEI is left out of the query and the headers go with the request.
                    if (InAppBillingActivity.billingInfo.getBillingType().equals("wap_other") && this.activity.wapHeaders != null && this.activity.wapHeaders.size() != 0) {
                        this.activity.webView.loadUrl(InAppBillingActivity.billingInfo.getBillingUrl() + "?ggi=GGI_PLACEHOLDER&gliveid=" + InAppBilling.getString(6, 1) + "&contentid=" + InAppBilling.itemId + "&verify=" + InAppBillingActivity.md5("GGI_PLACEHOLDER_" + InAppBilling.getString(6, 1) + "_" + InAppBilling.itemId + "_" + Device.getIMEI() + "_SALT_PLACEHOLDER") + "&d=" + SUtils.GetSerialKey(), this.activity.wapHeaders);
                    } else {
                        // Otherwise the IMEI is also sent as the imei parameter, and no extra
                        // headers are passed.
                        this.activity.webView.loadUrl(InAppBillingActivity.billingInfo.getBillingUrl() + "?ggi=GGI_PLACEHOLDER&gliveid=" + InAppBilling.getString(6, 1) + "&contentid=" + InAppBilling.itemId + "&imei=" + Device.getIMEI() + "&verify=" + InAppBillingActivity.md5("GGI_PLACEHOLDER_" + InAppBilling.getString(6, 1) + "_" + InAppBilling.itemId + "_" + Device.getIMEI() + "_SALT_PLACEHOLDER") + "&d=" + SUtils.GetSerialKey());
                    }

                    ((Button) this.activity.findViewById(2131427528)).setVisibility(0);
                    // The client keeps later navigation inside this WebView, shows a progress
                    // dialog while pages load, and toggles button 2131427528 on some operator
                    // networks according to the loaded resource URL.
                    this.activity.webView.setWebViewClient(new BillingWebViewClient(this.activity, this.activityCopy));
                    this.activity.webView.requestFocus(View.FOCUS_DOWN);
                    // Both buttons get the click listener below, even 2131427527, which is hidden
                    // right after being added.
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427528));
                    this.activity.getButtons().add((Button) this.activity.findViewById(2131427527));
                    ((Button)this.activity.findViewById(2131427527)).setVisibility(View.INVISIBLE);
                    // Set only after the page load and client setup have been issued.
                    this.activity.wapBillingStarted = true;
                    break;
                default:
                    break;
            }

            // Called after the per-layout setup, so the activity sees the filled button list and
            // labels, and it is skipped when setup threw.
            this.activity.onLayoutLoaded();

            // The listener goes on every button now in the activity's list, after onLayoutLoaded
            // has run.
            for (final Button button : this.activity.getButtons()) {
                button.setOnClickListener(this.activity.buttonClickListener);
            }

        } catch (Exception e) {
            // Errors while building the layout are ignored
        }
    }
}
