package com.garsafen.mobile.android.ui;

/**
 * Each label is a braced token, for example BUY gives "{buy}".
 */
public enum ButtonLabel {
    BUY("{buy}"), CANCEL("{cancel}"), OK("{ok}"), BACK("{back}"), WAIT("{wait}");

    private String label;

    ButtonLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
