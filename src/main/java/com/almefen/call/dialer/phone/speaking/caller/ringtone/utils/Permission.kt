package com.almefen.call.dialer.phone.speaking.caller.ringtone.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object Permission {
    fun hasPermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun isNotificationServiceRunning(activity: Activity, request: Boolean, requestCode: Int): Boolean =
        checkOrRequest(
            activity,
            NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.packageName),
            request, requestCode,
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        )

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestBatteryOptimization(activity: Activity, request: Boolean, requestCode: Int): Boolean {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return checkOrRequest(
            activity,
            powerManager.isIgnoringBatteryOptimizations(activity.packageName),
            request, requestCode,
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
        )
    }

    // Returns granted; when it is not and request is set, opens the settings screen for a result.
    private fun checkOrRequest(activity: Activity, granted: Boolean, request: Boolean, requestCode: Int, settings: Intent): Boolean {
        if (!granted && request) activity.startActivityForResult(settings, requestCode)
        return granted
    }

    fun showPermissionsAlert(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Permissions required")
            .setMessage("Some permissions were permanently denied. Allow them in the app's settings to use voice commands.")
            .setPositiveButton("Go to settings") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
