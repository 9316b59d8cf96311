/*
 * Turns a hand moving close to the proximity sensor during a ringing call into answering or ending
 * that call, depending on a stored user choice. onStartCommand must run first, because it fills
 * the context, preferences, audio manager and sensor fields that onSensorChanged and onDestroy
 * dereference with !!. The ringer mode saved at start is restored in onDestroy, which also removes
 * the sensor listener.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.IBinder
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.Log
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.answerCall
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.endCall

/**
 * Values stored under the userSelection preference; any other stored value makes a near reading do
 * nothing.
 */
const val ANSWER_CALL: Int = 0
const val END_CALL: Int = 1

private val TAG: String = RingingListenerService::class.java.simpleName

class RingingListenerService : Service(), SensorEventListener {

    private var mContext: Context? = null
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var accelerometer: Sensor? = null

    private var firstWave: Int = System.currentTimeMillis().toInt()
    private var secondWave: Int = 0
    /**
     * Holds 12 until onStartCommand multiplies it by 100, which gives a 1200 ms gap between near
     * readings on the first start.
     */
    private var consecutiveWaveThreshold: Int = 12

    private var pocketThreshold: Int = 0
    private var currRingerMode: Int = 0

    private var audioManager: AudioManager? = null
    var sp: SPHelper? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        Log.i(TAG, "onAccuracyChanged")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // Puts back the ringer mode captured in onStartCommand; these !! calls throw if the
        // service is destroyed before onStartCommand ran.
        audioManager!!.ringerMode = currRingerMode
        sensorManager!!.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        Log.i(TAG, "onSensorChanged")
        val mySensor = event.sensor
        // Both preferences are reread on every event. userSelection defaults to ANSWER_CALL and
        // isActive to false, so with nothing stored a near reading answers nothing.
        val userSelection = sp!!.getInt(sp!!.userSelection, 0)
        val isActive = sp!!.getBoolean(sp!!.isActive, false)
        if (mySensor.type == Sensor.TYPE_PROXIMITY) {
            //ignore proximity events during the first 1/2 second after the service started
            val currTime = System.currentTimeMillis().toInt()
            // Example: if the service started at 10,000 ms, a reading at 10,300 gives 300 and is
            // dropped, while one at 10,600 gives 600 and is handled.
            val isOutOfPocket = currTime - pocketThreshold >= 500
            // A reading from 0 up to but excluding maximumRange counts as near; a value equal to
            // maximumRange falls to the else branch and is only logged.
            if (event.values[0] >= 0 && event.values[0] < proximitySensor!!.maximumRange && isOutOfPocket) {
                Log.i("Sensor", "Near")
                secondWave = System.currentTimeMillis().toInt()
                if (secondWave - firstWave >= consecutiveWaveThreshold) {
                    Log.i(TAG, "onSensorChanged: ABC")
                    if (userSelection == ANSWER_CALL) {
                        Log.i(TAG, "userSelection: ANSWER_CALL")
                        if (isActive) {
                            // Answering also requires the isActive flag, while ending a call below
                            // does not.
                            answerCall(mContext!!)
                        }
                    } else if (userSelection == END_CALL) {
                        Log.i(TAG, "userSelection: END_CALL")
                        endCall(mContext!!)
                    }
                }
                if (secondWave - firstWave < consecutiveWaveThreshold) {
                    Log.i(TAG, "onSensorChanged: XYZ")
                    if (userSelection == ANSWER_CALL) {
                        Log.i(TAG, "userSelection: ANSWER_CALL")
                        if (isActive) {
                            answerCall(mContext!!)
                        }
                    } else if (userSelection == END_CALL) {
                        Log.i(TAG, "userSelection: END_CALL")
                        endCall(mContext!!)
                    }
                }
                // The current near reading becomes the reference for the gap measured at the next
                // near reading.
                firstWave = secondWave
            } else {
                Log.i("Sensor", "Away")
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mContext = applicationContext
        sp = SPHelper(mContext!!)

        Log.i(TAG, "onStartCommand")

        //get the audio manager
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        currRingerMode = audioManager!!.ringerMode
        //wave threshold in milliseconds
        consecutiveWaveThreshold *= 100
        //start time for the 1/2 second proximity threshold
        pocketThreshold = System.currentTimeMillis().toInt()
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null on devices without that sensor, and registering a null
        // sensor returns false, so no events of that type arrive.
        proximitySensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager!!.registerListener(
            this,
            proximitySensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        // Accelerometer events also reach onSensorChanged, which ignores every sensor type other
        // than proximity.
        sensorManager!!.registerListener(
            this,
            accelerometer,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        return super.onStartCommand(intent, Service.START_STICKY, startId)
    }
}
