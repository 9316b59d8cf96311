/*
 * Robolectric test of SensorcheckActivity: without a proximity sensor it shows a notice; with one,
 * each reading is shown as Near or Away, and its listener is removed when the activity is
 * destroyed.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.SensorcheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SensorcheckActivityTest {

    @Test
    public void showsMissingSensorOrNearAndAway() {
        TextView none = Robo.start(SensorcheckActivity.class, null).findViewById(R.id.proximitySensor);
        assertEquals("No Proximity Sensor!", none.getText().toString());
        // Built without setup so that the sensor is added before the activity's creation looks for
        // it.
        var c = Robolectric.buildActivity(SensorcheckActivity.class);
        SensorManager manager = c.get().getSystemService(SensorManager.class);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(manager).addSensor(sensor);
        TextView data = c.setup().get().findViewById(R.id.data);
        // A reading of 0 shows Near and 5 shows Away.
        for (int value : new int[]{0, 5}) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
            assertEquals(value == 0 ? "Near" : "Away", data.getText().toString());
        }
        c.destroy();
        // Destroying the activity removes its proximityListener from the manager.
        assertFalse(shadowOf(manager).hasListener(c.get().proximityListener));
    }
}
