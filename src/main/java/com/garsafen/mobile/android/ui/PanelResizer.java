package com.garsafen.mobile.android.ui;

import android.os.Handler;
import android.os.Message;

import app.log.LogFacade;

/**
 * Scales sizes reported by the webview and posts a resize only when the result fits the screen.
 */
public class PanelResizer {

    private static final String LOG_TAG = "Panel Resizer";
    private Handler viewAnimatorHandler;
    private ScreenDensity screenDetails;

    public PanelResizer(Handler viewAnimatorHandler, ScreenDensity screenDetails) {
        this.viewAnimatorHandler = viewAnimatorHandler;
        this.screenDetails = screenDetails;
    }

    /**
     * Both bounds are strict. Zero, negatives, and a size equal to the screen size are rejected,
     * for example width 320 on a 320-wide screen.
     */
    private boolean dimensionsAreValid(PanelSize dimensions) {
        int width = dimensions.getWidth();
        int height = dimensions.getHeight();
        return (width > 0) && (width < screenDetails.getScreenWidth()) && (height > 0)
                && (height < screenDetails.getScreenHeight());
    }

    /**
     * Returns null for unparsable or out-of-range input. A null string makes parseDouble throw
     * NullPointerException, which is not caught here. Example: "300" at scale 1.5 gives 450.
     */
    private PanelSize getScaledPanelDimensions(String dispositionWidth, String dispositionHeight) {
        PanelSize dimensions = null;

        try {
            double reportedWidth = Double.parseDouble(dispositionWidth);
            double reportedHeight = Double.parseDouble(dispositionHeight);

            int scaledWidth = screenDetails.scaleValue(reportedWidth);
            int scaledHeight = screenDetails.scaleValue(reportedHeight);

            dimensions = new PanelSize(scaledWidth, scaledHeight);

            if (!dimensionsAreValid(dimensions)) {
                dimensions = null;
            }
        } catch (NumberFormatException e) {
            String reportedDimensions = dispositionWidth + "x" + dispositionHeight;
            LogFacade.debug(LOG_TAG, "Webview reported invalid dimensions: " + reportedDimensions);
        }

        return dimensions;
    }

    public void reportDimensions(String dispositionWidth, String dispositionHeight) {
        String reportedDimensions = dispositionWidth + "x" + dispositionHeight;
        LogFacade.debug(LOG_TAG, "Webview reported these dimensions: " + reportedDimensions);
        PanelSize dimensions = getScaledPanelDimensions(dispositionWidth, dispositionHeight);

        // Invalid reports are dropped, and the panel keeps its current size.
        if (dimensions != null) {
            Message message = viewAnimatorHandler
                    .obtainMessage(PanelMessageHandler.VIEW_RESIZE_PANEL, dimensions);
            message.sendToTarget();
        }
    }

}
