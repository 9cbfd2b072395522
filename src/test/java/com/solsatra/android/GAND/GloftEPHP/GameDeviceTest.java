package com.solsatra.android.GAND.GloftEPHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.solsatra.glot.PortingJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GameDeviceTest {

    @Test
    public void callStateReachesTheGame() {
        Game game = Robolectric.setupActivity(Game.class);
        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);

        // Setting the shadow call state notifies the registered phone state listener straight
        // away. Ringing shows up as resumeState 1.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);

        assertEquals(1, Game.resumeState);
    }

    @Test
    public void orientationEventClearsFirstResume() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor must exist before the activity starts, so that the game can register a
        // listener for it.
        shadowSensors.addSensor(accelerometer);
        // This static flag survives between tests, so it is set explicitly. Only the sensor event
        // is then expected to clear it.
        Game.firstResume = true;
        Robolectric.setupActivity(Game.class);

        // The reading puts gravity along the y axis.
        shadowSensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 9.8f, 0f}).build());

        assertFalse(Game.firstResume);
    }

    @Test
    public void engineDeviceDataFollowsTheNetwork() {
        Game game = Robolectric.setupActivity(Game.class);
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Robolectric reports an active network by default.
        assertTrue(PortingJNI.hasConnectivity());
        assertNotNull(PortingJNI.getIdentifier());

        // With no active network the answer must flip, so connectivity is read on each call and
        // not kept from start-up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(PortingJNI.hasConnectivity());
    }
}
