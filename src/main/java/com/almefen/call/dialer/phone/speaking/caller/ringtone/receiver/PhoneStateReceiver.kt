/*
 * Starts RingingListenerService when the phone begins ringing and stops it once the call is picked
 * up or ends, driven by call-state broadcasts. Nothing happens unless the stored service-enable
 * flag is true.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.RingingListenerService
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.Log

private val TAG: String = PhoneStateReceiver::class.java.simpleName

class PhoneStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive")
        val sp = SPHelper(context)
        Log.i(TAG,"Alex ${sp.getBoolean(sp.isServiceEnable())}")
        // The flag is checked before the action, so with the flag off even idle or off-hook
        // broadcasts leave an already running service alone.
        if (sp.getBoolean(sp.isServiceEnable())) {
            if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                val serviceIntent = Intent(context, RingingListenerService::class.java)
                // EXTRA_STATE is read as a string; a missing extra yields null, which matches none
                // of the three branches, so the broadcast is ignored.
                if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_RINGING) {
                    Log.i(TAG, "startService")
                    context.startService(serviceIntent)
                } else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                    Log.i(TAG, "stopService")
                    // Off-hook means the call was picked up, so gesture handling ends here;
                    // stopService on a service that is not running has no effect.
                    context.stopService(serviceIntent)
                } else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_IDLE) {
                    Log.i(TAG, "stopService")
                    // Idle follows a hangup or a missed call, so the listener and its sensor
                    // registrations are released here as well.
                    context.stopService(serviceIntent)
                }
            }
        }
    }
}
