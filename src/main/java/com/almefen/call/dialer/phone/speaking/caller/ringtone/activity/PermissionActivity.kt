/*
 * Keeps the user on this screen until a chain of grants is complete, then opens MainMenuActivity.
 * The chain is: runtime permissions through Dexter, then notification access, then a battery
 * optimization check on M and above, then an auto-start step gated by a stored flag. onCreate runs
 * a check that requests nothing and skips the screen if everything is already granted. Otherwise
 * the start button runs checkAndRedirect. Each settings screen that returns a result runs the
 * chain again, and the top-level hasAllPermissions flag records that the chain has finished.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.MyService
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.AutoStartHelper
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.Permission
import kotlinx.android.synthetic.main.activity_permission.*

const val REQ_NOTIFICATION_ACCESS = 101

const val REQ_BATTERY_OPTIMIZATION = 102

val TAG: String = PermissionActivity::class.java.simpleName

/**
 * Top-level mutable state, so it outlives this activity instance for the life of the process. Only
 * checkAndRedirect sets it to true.
 */
var hasAllPermissions = false
const val ARG_AUTOSTART = "open_auto_start"

class PermissionActivity : BaseActivity() {
    /**
     * Fallback list; initData replaces it with a list that depends on the API level.
     */
    var reqPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.SEND_SMS,
        Manifest.permission.MODIFY_AUDIO_SETTINGS
    )

    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Each stage runs only when the one before it returned true. The helpers get true here and
     * false in hasAllPermission, together with request codes whose results come back through
     * onActivityResult. That callback reruns this method, so each return from a settings screen
     * moves on to the next stage.
     */
    private fun checkAndRedirect() {
        Dexter.withActivity(mContext)
            .withPermissions(
                *reqPermissions
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        Log.i(TAG, "hasAllPermission: has Basic")
                        if (Permission.isNotificationServiceRunning(
                                    mContext,
                                    true,
                                    REQ_NOTIFICATION_ACCESS
                                )
                        ) {
                            Log.i(TAG, "hasAllPermission: has NOTIFICATION ACCESS")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (Permission.requestBatteryOptimization(
                                            mContext,
                                            true,
                                            REQ_BATTERY_OPTIMIZATION
                                        )
                                ) {
                                    Log.i(TAG, "hasAllPermission: has BATTERY OPTIMIZATION")
                                    // The auto-start step and the service start run only when the
                                    // stored boolean under this key is false, which is also the
                                    // default when the key is unset.
                                    if (!sp.getBoolean(sp.isPermanentDenied(), false)) {
                                        Log.i(TAG, "hasAllPermission: has AUTO START")
                                        AutoStartHelper.getInstance().getAutoStartPermission(
                                            mContext
                                        )
                                        startService(Intent(mContext, MyService::class.java))
                                        hasAllPermissions = true
                                    }
                                }
                            } else hasAllPermissions = true
                        }
                        // Below M, the chain sets the flag right after notification access. In
                        // that case there is no auto-start step and no service start before
                        // navigating.
                        if (hasAllPermissions) {
                            // Dims the permission rows to show they are done, just before leaving
                            // the screen.
                            cl_access.alpha = 0.2f
                            cl_record.alpha = 0.2f
                            cl_read.alpha = 0.2f
                            cl_contacts.alpha = 0.2f
                            // Stores the service-enabled flag only once the whole chain has
                            // passed.
                            sp.save(sp.isServiceEnable(), true)
                            val intent = Intent(mContext, MainMenuActivity::class.java)
                            intent.putExtra(
                                "ARG_AUTOSTART",
                                true
                            )
                            startActivity(intent)
                        }
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        Permission.showPermissionsAlert(mContext)
                    } else {
                        Toast.makeText(mContext, "Permissions are not granted..", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Skips any custom rationale and lets the system permission dialog show.
                    token.continuePermissionRequest()
                }
            })
            .withErrorListener {

            }.check()
    }

    /**
     * Same first stages as checkAndRedirect, but the helpers get false. It leaves out the
     * auto-start step and the service start, and it does not set hasAllPermissions.
     */
    private fun hasAllPermission(): Boolean {
        if (Permission.hasPermission(mContext, reqPermissions)) {
            Log.i(TAG, "hasAllPermission: has BASIC")
            if (Permission.isNotificationServiceRunning(
                        mContext,
                        false,
                        REQ_NOTIFICATION_ACCESS
                    )
            ) {
                Log.i(TAG, "hasAllPermission: has NOTIFICATION ACCESS")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Permission.requestBatteryOptimization(mContext, false, REQ_BATTERY_OPTIMIZATION)) {
                        Log.i(TAG, "hasAllPermission: has BATTERY OPTIMIZATION")
                        return true
                    }
                } else return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {}
    override fun initUI() {
    }

    override fun initData() {
        // ANSWER_PHONE_CALLS only exists from API 26, so it is added only on O and newer.
        reqPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.SEND_SMS,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            )
        } else {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.SEND_SMS,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            )
        }
    }

    override fun initViews() {
        // Fonts come from resources through ResourcesCompat, so they also load below API 26.
        val regularFont = ResourcesCompat.getFont(mContext, R.font.poppins_regular)
        val lightFont = ResourcesCompat.getFont(mContext, R.font.poppins_light)
        textView4.typeface = lightFont
        textView5.setTypeface(regularFont, Typeface.BOLD)
        textView6.typeface =regularFont
        textView7.typeface =regularFont
        textView8.typeface =regularFont
        textView9.typeface =regularFont

    }

    override fun initActions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Lets the layout extend under the status bar. Together with the transparent color set
            // next, content shows behind it.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        changeStatusBarColor()

        iv_start.setOnClickListener {
            // The flag is process-wide, so a run that finished earlier skips straight ahead.
            // finish() keeps this screen off the back stack.
            if (hasAllPermissions) {
                startActivity(
                    Intent(
                        this@PermissionActivity, MainMenuActivity::class.java
                    )
                )
                finish()
            } else checkAndRedirect()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        Log.i(TAG, "onCreate")
        // Already fully granted, so this screen is never shown.
        if (hasAllPermission()) {
            val intent = Intent(this, MainMenuActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode and resultCode are ignored. Every returning result restarts the full chain
        // from the runtime permissions.
        checkAndRedirect()
    }

    override fun getContext(): Activity = this@PermissionActivity
    override fun initAds() {
    }
}
