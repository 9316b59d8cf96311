/*
 * Reports whether the device has a default proximity sensor and shows Near or Away as its readings
 * change. The listener is registered in onCreate only when the sensor exists and is unregistered
 * in onDestroy. The label therefore keeps updating for the activity's whole lifetime, not just
 * while it is in the foreground.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;

public class SensorcheckActivity extends AppCompatActivity {

    public TextView proximitySensorText, proximityStateText;
    //Sensor related variables
    public SensorManager sensorManager;
    public Sensor proximitySensor;

    public SensorEventListener proximityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only a reading of exactly 0 counts as Near. Any other value counts as Away, whatever
            // range the sensor reports.
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Near
                if (event.values[0] == 0) {
                    proximityStateText.setText("Near");
                }
                //Far
                else {
                    proximityStateText.setText("Away");
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sensorcheck);

        proximitySensorText = findViewById(R.id.proximitySensor);
        proximityStateText = findViewById(R.id.data);

        //initializing SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        //getting the default proximity sensor
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        /*if proximity sensor does not exists*/
        if (proximitySensor == null) {
            proximitySensorText.setText("No Proximity Sensor!");
        }
        /*If exists adding a listener to it*/
        else {
            // SENSOR_DELAY_NORMAL is the slowest of the standard rates, which is enough to refresh
            // a text label.
            sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the listener registered in onCreate, so the sensor stops delivering events to
        // this activity once it is destroyed.
        sensorManager.unregisterListener(proximityListener);
    }
}
