/*
 * Runnable that swaps GameInstaller to a new layout and sets it up for one screen state. It
 * records and inflates the layout and updates currentScreen and previousScreen. A switch on the
 * state then decides three things: which of buttons 2131427360, 2131427362 and 2131427364 are
 * added to getButtons(), which are hidden through access$500, and what status view 2131427357
 * says, often depending on installMode. After a successful setup, every collected button gets
 * buttonClickListener; any exception during setup hands 21 to access$000 and skips that wiring.
 * All lookups resolve against the layout just set, so this order of steps matters.
 */
package com.solsatra.android.GAND.GloftEPHP.installer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

final class InstallerStateUpdater implements Runnable {
    final GameInstaller installer;
    /**
     * Layout resource given to setContentView; every findViewById below resolves against the tree
     * it creates.
     */
    final int layoutId;
    /**
     * Selects the switch branch and becomes installer.currentScreen when it differs from the
     * current one.
     */
    final int state;
    /**
     * Passed to installer.getString(id, context) for every two-argument string lookup in this
     * class.
     */
    final Context context;

    InstallerStateUpdater(GameInstaller installer, int layoutId, int state, Context context) {
        this.installer = installer;
        this.layoutId = layoutId;
        this.state = state;
        this.context = context;
    }

    public final void run() {
        try {
            installer.currentLayoutId = this.layoutId;
            // setContentView replaces the whole view tree, so views from the previous screen and
            // any listeners set on them are gone after this call.
            installer.setContentView(this.layoutId);

            String msg;
            StringBuilder versionMessage;

            // previousScreen moves only when the state really changes, so running the same state
            // twice keeps the screen shown before it; case 4 relies on this when it tests
            // previousScreen against 28.
            if (installer.currentScreen != this.state) {
                installer.previousScreen = installer.currentScreen;
                installer.currentScreen = this.state;
            }

            // States without a case here (6, 11, 12, 14, 15, and 24 to 26 among 0 to 28, plus any
            // other value) get only the new layout and the listener pass below.
            switch (this.state) {
                // Cases 0 and 19 hide all three buttons, add none, and remove the status view from
                // the layout with GONE.
                case 0:
                    GameInstaller.access$500(installer, 2131427364, false);
                    GameInstaller.access$500(installer, 2131427360, false);
                    GameInstaller.access$500(installer, 2131427362, false);
                    TextView statusText = (TextView) installer.findViewById(2131427357);
                    statusText.setVisibility(View.GONE);
                    break;

                case 1:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);

                    // With installMode 2 a single string fills the status view; any other mode
                    // joins two strings with a line break.
                    if (installer.installMode == 2) {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034224, context));
                    } else {
                        versionMessage = new StringBuilder(installer.getString(2131034223, context));
                        msg = versionMessage.append("\n").append(installer.getString(2131034225, context)).toString();
                        ((TextView) installer.findViewById(2131427357)).setText(msg);
                    }
                    break;

                case 2:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034241, context));
                    break;

                // The only case that keeps all three buttons, relabelling each; installMode 2 then
                // overrides the second button's label and picks a different status text.
                case 3:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034206, context));

                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034207, context));

                    installer.getButtons().add((Button) installer.findViewById(2131427364));
                    ((Button) installer.findViewById(2131427364)).setText(installer.getString(2131034208, context));

                    if (installer.installMode == 2) {
                        ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034249, context));
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034222, context));
                    } else {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034220, context));
                    }
                    break;

                case 4:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034205, context));
                    GameInstaller.access$500(installer, 2131427362, false);
                    GameInstaller.access$500(installer, 2131427364, false);

                    // Message 2131034246 is chosen when installMode is 1 or the previous screen
                    // was 28. Otherwise installMode 2 selects 2131034228 and any other mode
                    // 2131034227.
                    if ((installer.installMode != 1) && (installer.previousScreen != 28)) {
                        if (installer.installMode == 2) {
                            ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034228, context));
                        } else {
                            ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034227, context));
                        }
                    } else {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034246, context));
                    }

                    if (this.state != installer.currentScreen) {
                        installer.onScreenChanged();
                    }
                    break;

                // The progress maximum is totalSize in KiB plus one, the unit ProgressUpdater
                // uses. For example, 10,485,760 bytes gives 10240 + 1 = 10241, and a size under
                // 1024 still yields a maximum of 1.
                case 5:
                    installer.getButtons().add((Button) installer.findViewById(2131427364));
                    GameInstaller.access$500(installer, 2131427360, false);
                    GameInstaller.access$500(installer, 2131427362, false);

                    ((ProgressBar) installer.findViewById(2131427366)).setMax((int) ((installer.totalSize / 1024L) + 1L));

                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034230, context));

                    // INVISIBLE rather than GONE keeps this view's space in the layout until
                    // MessageShower makes it visible with new text.
                    TextView msgInstall = (TextView) installer.findViewById(2131427367);
                    msgInstall.setVisibility(View.INVISIBLE);

                    if (installer.installMode == 1) {
                        msgInstall.setText(installer.getString(2131034235, context));
                    } else {
                        if (installer.updateMode == 1) {
                            installer.findViewById(2131427357);
                            long updateSize = GameInstaller.m_iRealRequiredSize;
                        } else {
                            installer.findViewById(2131427357);
                        }
                    }
                    break;

                // States 7 and 28 share one screen: two active buttons, the third hidden, and the
                // same status text.
                case 7:
                case 28:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034238, context));
                    break;

                case 8:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    TextView statusView = (TextView) installer.findViewById(2131427357);
                    // The alternative text and both button labels appear only when storage at
                    // storageLocation is not ready and progressOffset is still 0. Once
                    // progressOffset is nonzero, message 2131034237 is shown whatever the storage
                    // state.
                    if (!installer.isStorageReady(installer.storageLocation) && installer.progressOffset == 0) {
                        statusView.setText(installer.getString(2131034231, context));
                        ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034232, context));
                        ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034208, context));
                    } else {
                        statusView.setText(installer.getString(2131034237, context));
                    }
                    break;

                case 9:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034217, context));
                    // View 2131427369 is also passed to access$600 with false before the
                    // mode-specific labels are applied.
                    GameInstaller.access$600(installer, 2131427369, false);
                    // Modes 1, 0 and 2 each relabel buttons, and modes 1 and 2 also replace the
                    // status text. Any other mode keeps the 2131034217 text set above and the
                    // layout's default labels.
                    if (installer.installMode == 1) {
                        ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034244, context));
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034245, context));
                    } else if (installer.installMode == 0) {
                        ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034248, context));
                        ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034247, context));
                    } else if (installer.installMode == 2) {
                        ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034249, context));
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034218, context));
                        ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034247, context));
                    }
                    break;

                case 10:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    TextView mobileNetworkPrompt = (TextView) installer.findViewById(2131427357);
                    // Converts bytes to whole mebibytes plus one. For example, 5,000,000 >> 20 is
                    // 4 and is shown as 5, while exactly 1,048,576 bytes gives 2; the number
                    // reaches formatMessage as a string.
                    int mbsRequired = (int) ((GameInstaller.m_iRealRequiredSize >> 20) + 1L);
                    String size = String.valueOf(mbsRequired);
                    String mobiletext = installer.formatMessage(2131034216, null, size);
                    mobileNetworkPrompt.setText(mobiletext);
                    break;

                case 13:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034205, context));
                    GameInstaller.access$500(installer, 2131427364, false);
                    GameInstaller.access$500(installer, 2131427362, false);

                    TextView freeSpaceMessage = ((TextView) installer.findViewById(2131427357));
                    // storageMessage acts as a template; its {GAME_NAME} token is replaced by
                    // string 2131034444 before display.
                    String insuficientSpaceMessage = installer.replaceToken(installer.storageMessage, "{GAME_NAME}", installer.getString(2131034444));
                    freeSpaceMessage.setText(insuficientSpaceMessage);
                    break;

                case 16:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034226, context));
                    break;

                case 17:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    GameInstaller.access$500(installer, 2131427364, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034242, context));
                    break;

                case 18:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034205, context));
                    GameInstaller.access$500(installer, 2131427364, false);
                    GameInstaller.access$500(installer, 2131427362, false);

                    // Example with freeSpace 300 and requiredSpace 120. When storage is not ready:
                    // 20 + 180 = 200 with message 2131034213. When ready: 20 + 300 = 320 with
                    // 2131034214. isStorageReady(0) is called twice, once for the amount and once
                    // for the message id.
                    long freeSpace = installer.freeSpace;
                    long requiredSpace = installer.requiredSpace;
                    // 20 is added on top of the computed amount
                    long spaceSize = 20L + (!installer.isStorageReady(0) ? freeSpace - requiredSpace : freeSpace);
                    int messageId = installer.isStorageReady(0) ? 2131034214 : 2131034213;

                    ((TextView) installer.findViewById(2131427357)).setText(installer.formatMessage(messageId, null, "" + spaceSize));
                    break;

                case 19:
                    GameInstaller.access$500(installer, 2131427364, false);
                    GameInstaller.access$500(installer, 2131427360, false);
                    GameInstaller.access$500(installer, 2131427362, false);
                    TextView statusText3 = (TextView) installer.findViewById(2131427357);
                    statusText3.setVisibility(View.GONE);
                    break;

                case 20:
                    installer.getButtons().add((Button) installer.findViewById(2131427364));
                    GameInstaller.access$500(installer, 2131427360, false);
                    GameInstaller.access$500(installer, 2131427362, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034219, context));
                    break;

                // One relabelled button, the rest hidden, plus view 2131427369 handed to
                // access$600.
                case 21:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034205, context));

                    GameInstaller.access$500(installer, 2131427364, false);
                    GameInstaller.access$500(installer, 2131427362, false);
                    GameInstaller.access$600(installer, 2131427369, false);

                    // The text follows installerState, not this.state: 29 selects 2131034240,
                    // anything else 2131034236.
                    if (installer.installerState == 29) {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034240, context));
                    } else {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034236, context));
                    }
                    break;

                case 22:
                    // The bar maximum is reset to totalEntries + 1 only when installerState is 41.
                    // For that state ProgressUpdater writes progressOffset directly, without
                    // adding downloaded KiB.
                    if (installer.installerState == 41) {
                        ((ProgressBar) installer.findViewById(2131427366)).setMax((int) (installer.totalEntries + 1L));
                    }
                    GameInstaller.access$500(installer, 2131427364, false);
                    GameInstaller.access$500(installer, 2131427360, false);
                    GameInstaller.access$500(installer, 2131427362, false);
                    ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034212, context));
                    break;

                // Two relabelled buttons, the third hidden; installMode 2 picks status 2131034222,
                // any other mode 2131034221.
                case 23:
                    installer.getButtons().add((Button) installer.findViewById(2131427360));
                    ((Button) installer.findViewById(2131427360)).setText(installer.getString(2131034205, context));
                    installer.getButtons().add((Button) installer.findViewById(2131427362));
                    ((Button) installer.findViewById(2131427362)).setText(installer.getString(2131034208, context));
                    GameInstaller.access$500(installer, 2131427364, false);
                    if (installer.installMode == 2) {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034222, context));
                    } else {
                        ((TextView) installer.findViewById(2131427357)).setText(installer.getString(2131034221, context));
                    }
                    break;

                // Same setup as case 5, but the status text comes from TextView.setText(int) with
                // the resource id rather than from installer.getString.
                case 27:
                    installer.getButtons().add((Button) installer.findViewById(2131427364));
                    GameInstaller.access$500(installer, 2131427360, false);
                    GameInstaller.access$500(installer, 2131427362, false);
                    ((ProgressBar) installer.findViewById(2131427366)).setMax((int) ((installer.totalSize / 1024L) + 1L));
                    ((TextView) installer.findViewById(2131427357)).setText(2131034211);
                    ((TextView) installer.findViewById(2131427367)).setVisibility(View.INVISIBLE);
                    break;
            }
        } catch (Exception e) {
            // Any failure during setup, such as a missing view or a failed cast, hands 21 to
            // access$000 and returns before the listener loop runs.
            GameInstaller.access$000(installer, 21);
            return;
        }
        try {
            // Kept in its own try so that a failure while wiring is ignored; every button
            // currently in getButtons() receives buttonClickListener.
            for (Button button : installer.getButtons()) {
                button.setOnClickListener(installer.buttonClickListener);
            }
        } catch (Exception e) {
        }
    }
}
