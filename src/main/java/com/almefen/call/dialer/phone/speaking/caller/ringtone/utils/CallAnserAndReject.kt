/*
 * Answers and ends phone calls with a different mechanism for each Android API level. On newer
 * levels it uses TelecomManager. On older levels it sends a headset-hook key event, either to the
 * telecom server's media session or as ordered broadcasts. Ending a call on levels below 28 calls
 * the hidden ITelephony endCall method through reflection. Failures are logged, and for endCall
 * they are shown to the user as a short toast.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaSessionManager
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.KeyEvent

import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.NotificationReceiverService

import java.lang.reflect.InvocationTargetException

/**
 * Picks the answering path by API level: 26 and up calls TelecomManager directly, exactly 21 goes
 * to answerCall21, and every other level below 26 (below 21, or 22 to 25) goes to answerCallOther.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun answerCall( mContext: Context) {
    Log.i(TAG, "answerCall")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        answerCall26AndAbove(mContext)
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
        answerCall21(mContext)
    } else {
        answerCallOther(mContext)
    }
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun answerCall21( mContext: Context) {
    Log.i(TAG, "answerCall21")

    // for android 5.0+
    val manager =
        mContext.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
    try {
        // getActiveSessions throws SecurityException unless this component is an enabled
        // notification listener; that case is only logged, so nothing is answered and the caller
        // is not told.
        val controllers = manager.getActiveSessions(ComponentName(mContext,NotificationReceiverService::class.java))
        for (controller in controllers) {
            // The loop stops after the first telecom session, so the hook event reaches at most
            // one controller.
            if ("com.android.server.telecom" == controller.packageName) {
                controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
                Log.i(TAG, "answerCall: HEADSETHOOK sent to telecom server")
                break
            }
        }
    } catch (e: SecurityException) {
        Log.e(TAG, e)
    }
}

/**
 * acceptRingingCall throws SecurityException if the app lacks ANSWER_PHONE_CALLS; the permission
 * lint is suppressed, so callers must hold it.
 */
@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.O)
fun answerCall26AndAbove(mContext:Context) {
    Log.i(TAG, "answerCall26AndAbove")

    // for android 8.0+

    val telecomService: TelecomManager = mContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    telecomService.acceptRingingCall()
}

/**
 * From answerCall this receives levels below 21 and 22 through 25; any exception in either branch
 * is caught and logged here, never rethrown.
 */
fun answerCallOther( mContext: Context) {
    Log.i(TAG, "answerCallOther")

    try {
        // N_MR1 is 25, so this branch covers 21 to 24; unlike answerCall21 it does not break, so
        // every telecom controller gets the hook event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {// android 5.0 - 7.0

            Log.i(TAG, "answerCallOther: if")

            val manager =
                mContext.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
            val controllers = manager.getActiveSessions(ComponentName(mContext,NotificationReceiverService::class.java))
            for (controller in controllers) {
                if ("com.android.server.telecom" == controller.packageName) {
                    controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
                }
            }
        } else {
            Log.i(TAG, "answerCallOther: else")
            // below android 5.0, and 7.1+
            val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            val keyEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)
            // Only receivers holding CALL_PRIVILEGED get this broadcast.
            mContext.sendOrderedBroadcast(mediaButtonIntent, "android.permission.CALL_PRIVILEGED")
            val headsetPlugIntent = Intent(Intent.ACTION_HEADSET_PLUG)
            headsetPlugIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            // State 0 in a headset plug broadcast means unplugged; this broadcast has no receiver
            // permission.
            headsetPlugIntent.putExtra("state", 0)
            headsetPlugIntent.putExtra("name", "Headset")
            mContext.sendOrderedBroadcast(headsetPlugIntent, null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e(TAG, e)
    }
}

/**
 * API 28 and up uses TelecomManager.endCall, lower levels use reflection; any exception from
 * either is logged and shown as a short toast, so nothing propagates to the caller.
 */
fun endCall( mContext: Context) {
    Log.i(TAG, "endCall")
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // ANDROID 9.0+
            endCall28AndAbove(mContext)
        } else {
            endCallOther(mContext)
        }
    } catch (e: Exception) {
        Log.e(TAG, e)
        Toast.showShort( mContext, "Sorry, End call not supported")
        e.printStackTrace()
    }
}

/**
 * Rethrows after logging so endCall can show its toast; TelecomManager.endCall needs
 * ANSWER_PHONE_CALLS and the lint check for it is suppressed.
 */
@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.P)
fun endCall28AndAbove(mContext: Context) {
    Log.i(TAG, "endCall28AndAbove")
    try {
        val telecomService: TelecomManager =
            mContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        telecomService.endCall()
    } catch (e: Exception) {
        Log.e(TAG, e)
        throw e
    }
}

fun endCallOther( mContext: Context) {
    // ends the call through the hidden ITelephony interface via reflection
    try {
        val telephonyManager : TelephonyManager = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // getDeclaredMethod only finds methods declared on this exact runtime class, not inherited
        // ones.
        val telephonyClass = Class.forName(telephonyManager.javaClass.name)
        val getITelephony = telephonyClass.getDeclaredMethod("getITelephony")
        // Lets the method be invoked even though it is not public.
        getITelephony.isAccessible = true
        val iTelephony = getITelephony.invoke(telephonyManager)
        val iTelephonyClass = Class.forName(iTelephony.javaClass.name)
        val endCallMethod = iTelephonyClass.getDeclaredMethod("endCall")
        endCallMethod.invoke(iTelephony)
    } catch (e: NoSuchMethodException) {
        // The four reflection failures are printed and rethrown; other exceptions, such as a
        // failed cast, are not caught here and still reach endCall's handler.
        e.printStackTrace()
        throw e
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        throw e
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
        throw e
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        throw e
    }
}

/**
 * Log tag shared by every log call in this file.
 */
const val TAG = "CallAnswerAndReject"
