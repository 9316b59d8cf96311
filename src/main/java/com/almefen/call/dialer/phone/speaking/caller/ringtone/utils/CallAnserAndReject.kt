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
        var controllers = manager.getActiveSessions(ComponentName(mContext,NotificationReceiverService::class.java))
        for (controller in controllers) {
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

@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.O)
fun answerCall26AndAbove(mContext:Context) {
    Log.i(TAG, "answerCall26AndAbove")

    // for android 8.0+

    val telecomService: TelecomManager = mContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    telecomService.acceptRingingCall()
}

fun answerCallOther( mContext: Context) {
    Log.i(TAG, "answerCallOther")

    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {// android 5.0 - 7.0

            Log.i(TAG, "answerCallOther: if")

            var manager =
                mContext.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
            var controllers = manager.getActiveSessions(ComponentName(mContext,NotificationReceiverService::class.java))
            for (controller in controllers) {
                if ("com.android.server.telecom" == controller.packageName) {
                    controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
                }
            }
        } else {
            Log.i(TAG, "answerCallOther: else")
            // below android 5.0, and 7.1+
            var localIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            var keyEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            localIntent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)
            mContext.sendOrderedBroadcast(localIntent, "android.permission.CALL_PRIVILEGED")
            var localIntent1 = Intent(Intent.ACTION_HEADSET_PLUG)
            localIntent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            localIntent1.putExtra("state", 0)
            localIntent1.putExtra("name", "Headset")
            mContext.sendOrderedBroadcast(localIntent1, null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e(TAG, e)
    }
}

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
        val c = Class.forName(telephonyManager.javaClass.name)
        val m = c.getDeclaredMethod("getITelephony")
        m.isAccessible = true
        val iTelephony = m.invoke(telephonyManager)
        val telUtils = Class.forName(iTelephony.javaClass.name)
        val m1 = telUtils.getDeclaredMethod("endCall")
        m1.invoke(iTelephony)
    } catch (e: NoSuchMethodException) {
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

const val TAG = "CallAnswerAndReject"
