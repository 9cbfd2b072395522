package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;

/**
 * Game keeps engine-facing state in static fields, which the tests read directly.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineDialogTest {

    private Game game;

    @Before
    public void startGame() {
        game = Robolectric.setupActivity(Game.class);
    }

    /**
     * Button handlers post their work to the main looper. Idling after the click lets the engine
     * call and the dismissal land before the assertions.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The static dialog calls may post to the UI thread, so the looper is drained before the
     * latest dialog is taken.
     */
    private static AlertDialog shownDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void okAnswersTheEngineAndClosesTheDialog() throws Exception {
        Game.ShowDialog("Network", "No connection", "OK", "");
        AlertDialog dialog = shownDialog();
        assertTrue(Game.networkErrorShown);

        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertFalse(Game.networkErrorShown);
        assertFalse(dialog.isShowing());
        // Each engine log line ends in a newline, so endsWith checks that the answer was the last
        // engine call. The positive button answers 0.
        assertTrue(Host.engineLog().endsWith("engine: Game.nativeOnResponseDialog(0)\n"));
    }

    @Test
    public void storageErrorExitsTheGame() {
        // This title selects the storage error path, where OK finishes the activity.
        Game.ShowDialog("ERROR_-_SPACE_-_IN_-_STORAGE", "Not enough space", "OK", "");
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);

        assertTrue(game.isFinishing());
    }

    @Test
    public void redeemCodeIsHandedToTheEngine() throws Exception {
        Game.ShowRedeemCodeDialog("Redeem", "Enter your code", "OK", "Cancel");
        AlertDialog dialog = shownDialog();
        ((EditText) shadowOf(dialog).getView()).setText("ABC123");
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals("ABC123", Game.lastMessage);
        assertTrue(Host.engineLog().endsWith("engine: Game.nativeRedeemCode(ABC123)\n"));
    }

    @Test
    public void messageShowsItsTextAndButton() {
        Game.ShowMessage("Saved", "Close");
        AlertDialog dialog = shownDialog();

        assertEquals("Saved", shadowOf(dialog).getMessage().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
