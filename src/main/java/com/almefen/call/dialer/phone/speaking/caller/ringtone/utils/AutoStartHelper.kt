package com.almefen.call.dialer.phone.speaking.caller.ringtone.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Locale

// Opens the maker's auto-start manager, on the makers that have one.
class AutoStartHelper private constructor() {

    fun getAutoStartPermission(context: Context) {
        val component = AUTO_START[Build.BRAND.lowercase(Locale.ROOT)] ?: return
        try {
            context.startActivity(Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.e("AutoStartHelper", e)
        }
    }

    companion object {
        private val XIAOMI = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        private val AUTO_START = mapOf(
            "xiaomi" to XIAOMI,
            "redmi" to XIAOMI,
            "oppo" to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            "vivo" to ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            "letv" to ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            "honor" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
        )
        private val instance = AutoStartHelper()

        fun getInstance() = instance
    }
}
