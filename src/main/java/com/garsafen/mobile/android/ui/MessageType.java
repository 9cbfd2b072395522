package com.garsafen.mobile.android.ui;

/**
 * Names are sent as the "type" value in the JSON, so renaming one changes what receivers see.
 */
public enum MessageType {
    PanelInitialization, Progress, OneButtonDialog, TwoButtonDialog;
}
