/*
 * Restarts MyService after the device finishes booting, but only when the stored service-enable
 * flag read through SPHelper is true; any other broadcast is only logged.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.MyService
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.Log

private val TAG: String = BootCompleteReceiver::class.java.simpleName

class BootCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive")
        val sp = SPHelper(context)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && sp.getBoolean(sp.isServiceEnable())) {
            Log.i(TAG, "startService")
            // ContextCompat calls startForegroundService on Android 8.0 and later, where the
            // started service must then call startForeground promptly, and plain startService on
            // older versions.
            ContextCompat.startForegroundService(context, Intent(context, MyService::class.java))
        }
    }
}
