package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void startsWithItsGlViewAndTakesTheContextBackOnResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class);
        ActivityController<Game> controller = Robolectric.buildActivity(Game.class, intent).setup();
        Game game = controller.get();

        // setup runs create through resume. By then Game has published itself and its GL view in
        // statics.
        assertSame(game, Game.instance);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof GameGLSurfaceView);
        assertSame(Game.glView, content.getChildAt(0));
        assertSame(game, SUtils.getContext());

        // Another activity takes over the SUtils context. Pausing and resuming the game must hand
        // the context back to it.
        SUtils.setContext(Robolectric.setupActivity(Activity.class));
        controller.pause().resume();
        assertSame(game, SUtils.getContext());
    }
}
