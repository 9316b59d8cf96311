package com.almefen.call.dialer.phone.speaking.caller.ringtone.utils

object Log {
    fun i(tag: String, msg: String) {
        android.util.Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        android.util.Log.e(tag, msg)
    }

    fun e(tag: String, t: Throwable) {
        android.util.Log.e(tag, t.toString(), t)
    }
}
