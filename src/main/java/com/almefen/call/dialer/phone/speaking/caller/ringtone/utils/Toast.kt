/*
 * Shows Android toast messages in short or long duration. The resource ID and Boolean overloads
 * turn their argument into text, through getString or as "true"/"false", and pass it to the String
 * versions. The String versions build the toast with makeText and show it at once.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.utils

import android.content.Context

object Toast {
    fun showLong(mContext: Context, msg: String) {
        android.widget.Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_LONG).show()
    }

    fun showShort(mContext: Context, msg: String) {
        android.widget.Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_SHORT).show()
    }

    fun showLong(mContext: Context, resID: Int) {
        showLong(mContext, mContext.getString(resID))
    }

    fun showShort(mContext: Context, resID: Int) {
        showShort(mContext, mContext.getString(resID))
    }

    fun showLong(mContext: Context, isTrue: Boolean) {
        showLong(mContext, isTrue.toString())
    }

    fun showShort(mContext: Context, isTrue: Boolean) {
        showShort(mContext, isTrue.toString())
    }
}
