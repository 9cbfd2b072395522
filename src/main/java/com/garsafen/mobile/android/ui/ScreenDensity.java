package com.garsafen.mobile.android.ui;

import android.view.ViewGroup;

/**
 * Constant arguments follow constructor order. Scale multiplies sizes reported by the webview.
 * Screen width and height are the exclusive bounds for accepted panel sizes, and the unknown
 * density uses 1000 for both. The other sizes are used as given.
 */
public enum ScreenDensity {
    UNSUPPORTED_LOW_DENSITY("unscaled", 0.8, 120, 304, 228, 204, 168, 320, 426, 228, 171, 16, 12, 15, 0, 10, 12, 9, 12,
            10), UNSUPPORTED_HIGH_DENSITY("unscaled", 1.0, 240, 294, 204, 172, 156, 320, 533, 441, 306, 17, 15, 15, 7, 13,
            7, 11, 15, 13), SUPPORTED_LOW_DENSITY("scaled", 0.8, 120, 228, 171, 153, 126, 240, 320, 228, 171, 16, 12, 12,
            0, 10, 12, 9, 12, 10), SUPPORTED_HIGH_DENSITY("scaled", 1.5, 240, 441, 306, 258, 234, 480, 800, 441, 306,
            17, 24, 20, 10, 16, 10, 14, 24, 16), MEDIUM_DENSITY("scaled", 1.0, 160, 300, 207, 176, 159, 320, 480, 300,
            207, 17, 14, 14, 1, 12, 12, 10, 14, 12), UNKNOWN_EXTRA_HIGH_DENSITY("unknown", 1.0, 320, 441, 306, 258, 234,
            1000, 1000, 1000, 1000, 17, 12, 14, 0, 10, 12, 8, 12, 10);

    private String label;
    private double scale;
    private int dpi;
    private int panelWidth;
    private int paymentPanelHeight;
    private int progressDialogHeight;
    private int finalPanelHeight;
    private int screenWidth;
    private int screenHeight;
    private int padding;
    private int spacing;
    private int fontSize;
    private int buttonWidth;
    private int buttonHeight;
    private int titleSize;
    private int maxLines;
    private int iconSize;
    private int iconMargin;
    private int logoWidth;
    private int logoHeight;

    private ScreenDensity(String label, double scale, int dpi, int panelWidth, int paymentPanelHeight,
            int progressDialogHeight, int finalPanelHeight, int screenWidth, int screenHeight, int padding, int spacing,
            int fontSize, int buttonWidth, int buttonHeight, int titleSize, int maxLines, int iconSize, int iconMargin,
            int logoWidth, int logoHeight) {
        this.label = label;
        this.scale = scale;
        this.dpi = dpi;
        this.panelWidth = panelWidth;
        this.paymentPanelHeight = paymentPanelHeight;
        this.progressDialogHeight = progressDialogHeight;
        this.finalPanelHeight = finalPanelHeight;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.padding = padding;
        this.spacing = spacing;
        this.fontSize = fontSize;
        this.buttonWidth = buttonWidth;
        this.buttonHeight = buttonHeight;
        this.titleSize = titleSize;
        this.maxLines = maxLines;
        this.iconSize = iconSize;
        this.iconMargin = iconMargin;
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
    }

    /**
     * Upper bounds are inclusive: dpi 120 is low, 121 to 160 medium, 161 to 240 high, and above
     * that unknown. The width test is reversed between bands. Low density is supported only below
     * 320 pixels, while high density is supported only from 480 up. Example: dpi 240 at width 480
     * gives SUPPORTED_HIGH_DENSITY.
     */
    public static ScreenDensity forDimensions(int dpi, int widthPixels) {
        if (dpi <= 120) {
            if (widthPixels < 320) {
                return SUPPORTED_LOW_DENSITY;
            } else {
                return UNSUPPORTED_LOW_DENSITY;
            }
        } else if (dpi <= 160) {
            return MEDIUM_DENSITY;
        } else if (dpi <= 240) {
            if (widthPixels < 480) {
                return UNSUPPORTED_HIGH_DENSITY;
            } else {
                return SUPPORTED_HIGH_DENSITY;
            }
        } else {
            return UNKNOWN_EXTRA_HIGH_DENSITY;
        }
    }

    /**
     * Math.round rounds halves up, so 201 at scale 1.5 gives 301.5, which becomes 302. Results
     * beyond int range wrap on the cast.
     */
    public final int scaleValue(double value) {
        return (int) Math.round(value * this.scale);
    }

    /**
     * Sizes are used unscaled as layout dimensions. The progress and final heights are read only
     * here. Types not listed get the payment panel height, and a null type throws
     * NullPointerException.
     */
    public final ViewGroup.LayoutParams createLayoutParams(PanelType type) {
        ViewGroup.LayoutParams params;
        switch (type) {
        case PAYMENT_PANEL:
            params = new ViewGroup.LayoutParams(panelWidth, paymentPanelHeight);
            break;

        case PROGRESS_INTERRUPTION_DIALOG:
            params = new ViewGroup.LayoutParams(panelWidth, progressDialogHeight);
            break;

        case FINAL:
            params = new ViewGroup.LayoutParams(panelWidth, finalPanelHeight);
            break;

        default:
            params = new ViewGroup.LayoutParams(panelWidth, paymentPanelHeight);
            break;
        }

        return params;
    }

    public final String getLabel() {
        return label;
    }

    public final int getDpi() {
        return dpi;
    }

    public final int getPanelWidth() {
        return panelWidth;
    }

    public final int getPaymentPanelHeight() {
        return paymentPanelHeight;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getPadding() {
        return padding;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final int getButtonWidth() {
        return buttonWidth;
    }

    public final int getButtonHeight() {
        return buttonHeight;
    }

    public final int getTitleSize() {
        return titleSize;
    }

    public final int getMaxLines() {
        return maxLines;
    }

    public final int getIconSize() {
        return iconSize;
    }

    public final int getIconMargin() {
        return iconMargin;
    }

    public final int getLogoWidth() {
        return logoWidth;
    }

    public final int getLogoHeight() {
        return logoHeight;
    }
}
