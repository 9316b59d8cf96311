/*
 * Screen for switching a background pickup feature on and off. BaseActivity's setContentView runs
 * the hooks in order: views, UI, ads, data, actions. initData sets the switch image and its
 * "on"/"off" tag from the saved isActive flag. Later taps on the switch flip the tag, save both
 * flags through sp and, when allowed, start MyService. When ads are enabled, the screen also shows
 * a banner and an animated gift icon, which appears once the application-wide interstitial has
 * loaded and opens it with a burst animation.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.ads.AdListener
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R
import com.almefen.call.dialer.phone.speaking.caller.ringtone.VoiceCommandPickUpApplication
import com.almefen.call.dialer.phone.speaking.caller.ringtone.custom.NativeAdvanceHelper
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.MyService
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.AutoStartHelper
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.Log

import kotlinx.android.synthetic.main.activity_auto_ear_pickup.*

class AutoEarPickUpActivity : BaseActivity() {

    // Returned before setContentView runs, so BaseActivity can store it as mContext and build sp
    // from it.
    override fun getContext(): Activity {
        return this@AutoEarPickUpActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, because the hooks this triggers use mContext and sp.
        setContentView(R.layout.activity_auto_ear_pickup)

    }

    override fun initActions() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
        iv_onoff.setOnClickListener {
            adjustOnOff()
        }


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // lay the content out behind the status bar
            val decorView = window.decorView
            // LAYOUT_STABLE keeps the inset values fixed while bars show or hide;
            // LAYOUT_FULLSCREEN extends the layout under the status bar.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }

        changeStatusBarColor()


        // The image folder is set before the animation file is loaded; the animation loops until
        // stopped.
        animation_view.setImageAssetsFolder("images/")
        animation_view.setAnimation("auto_ear.json")
        animation_view.loop(true)
        animation_view.playAnimation()


    }

    // Branches on the view tag that initData set. Any tag other than "off", including null, takes
    // the switch-off path.
    private fun adjustOnOff() {

        if (iv_onoff.tag == "off") {


            iv_onoff.setImageDrawable(resources.getDrawable(R.drawable.ic_switch_on))
            iv_onoff.tag = "on"



            // Both flags are saved as true. initData reads the isActive one to restore the switch
            // on the next visit.
            sp.save(sp.isServiceEnable(), true)
            sp.save(sp.isActive(), true)
            Log.e("Morgan", "Value " + sp.getBoolean(sp.isPermanentDenied(), false))

            // The auto-start request and the service start run only while the isPermanentDenied
            // flag is false, which is its default when nothing is stored.
            if (!sp.getBoolean(sp.isPermanentDenied(), false)) {
                AutoStartHelper.getInstance().getAutoStartPermission(mContext)
                startService(Intent(mContext, MyService::class.java))
            }
        } else {
            // Switching off only clears the two saved flags and resets the image and tag.
            sp.save(sp.isServiceEnable(), false)
            sp.save(sp.isActive(), false)

            iv_onoff.setImageDrawable(resources.getDrawable(R.drawable.ic_switch_off))
            iv_onoff.tag = "off"
        }
    }

    override fun initAds() {
        if (Share.isNeedToAdShow(mContext)) {
            NativeAdvanceHelper.loadAdBannerSize(mContext, fl_adplaceholder)
        }

    }

    // Runs after initAds and before initActions, so the tag is set before the click listener can
    // read it.
    override fun initData() {

        if (sp.getBoolean(sp.isActive(), false)) {
            iv_onoff.setImageDrawable(resources.getDrawable(R.drawable.ic_switch_on))
            iv_onoff.tag = "on"


        } else {
            iv_onoff.setImageDrawable(resources.getDrawable(R.drawable.ic_switch_off))
            iv_onoff.tag = "off"


        }

    }

    private fun changeStatusBarColor()
    {
        // Drawing the system bar backgrounds is required for the transparent status bar colour to
        // take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
        }
    }

    override fun initUI() {
        if(Share.isNeedToAdShow(mContext)) {
            loadGiftAd()
        }
        else
        {
            // With ads disabled, the gift icon stays hidden and no interstitial is requested.
            iv_more_app.visibility = View.GONE
        }
    }

    // The icon starts hidden with its filling animation already running; loadInterstialAd makes it
    // visible once an ad is ready.
    private fun loadGiftAd() {
        iv_more_app.visibility = View.GONE
        iv_more_app.setBackgroundResource(R.drawable.animation_list_filling)
        // This cast, and the one on iv_blast, assume animation-list drawables; any other drawable
        // throws ClassCastException.
        var animationDrawable = iv_more_app.background as AnimationDrawable

        animationDrawable.start()
        loadInterstialAd()
        iv_more_app.setOnClickListener {
            iv_more_app.visibility = View.GONE
            iv_blast.visibility = View.VISIBLE
            (iv_blast.background as AnimationDrawable).start()

            // When this returns false, both views hide at once and no listener is attached.
            if (VoiceCommandPickUpApplication.getInstance().requestNewInterstitial()) {
                // Replaces the listener that loadInterstialAd attached. Every outcome hides both
                // views, and only closing starts a fresh load.
                VoiceCommandPickUpApplication.getInstance().mInterstitialAd.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        android.util.Log.e("loaded", "loaded")
                        iv_blast.visibility = View.GONE
                        iv_more_app.visibility = View.GONE
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        android.util.Log.e("ad cloced", "ad closed")
                        iv_blast.visibility = View.GONE
                        iv_more_app.visibility = View.GONE
                        loadInterstialAd()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        android.util.Log.e("fail", "fail")
                        iv_blast.visibility = View.GONE
                        iv_more_app.visibility = View.GONE
                    }
                }
            } else {
                android.util.Log.e("else", "else")
                iv_blast.visibility = View.GONE
                iv_more_app.visibility = View.GONE
            }
        }
    }

    // If the shared ad exists and is loaded, the icon is shown at once. Otherwise the ad, its
    // listener and the request are cleared on the application, LoadAds is called, and a listener
    // is attached to the new ad. If the ad is null on entry, nothing happens. Any exception is
    // caught and only its stack trace is printed.
    private fun loadInterstialAd() {
        try {
            if (VoiceCommandPickUpApplication.getInstance().mInterstitialAd != null) {
                if (VoiceCommandPickUpApplication.getInstance().mInterstitialAd.isLoaded) {
                    android.util.Log.e("if", "if")
                    iv_more_app.visibility = View.VISIBLE
                } else {
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd.adListener=null
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd=null
                    VoiceCommandPickUpApplication.getInstance().ins_adRequest=null
                    VoiceCommandPickUpApplication.getInstance().LoadAds()
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            android.util.Log.e("load", "load")
                            iv_more_app.visibility = View.VISIBLE
                        }

                        // Each failure hides the icon and calls loadInterstialAd again, which
                        // clears the ad and starts another load.
                        override fun onAdFailedToLoad(errorCode: Int) {

                            super.onAdFailedToLoad(errorCode)
                            android.util.Log.e("fail", "fail")
                            iv_more_app.visibility = View.GONE
                            loadInterstialAd()

                        }

                    }
                }
            }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    override fun initViews() {

        // Medium goes on three text views and light on one.
        val medium  = ResourcesCompat.getFont(mContext,R.font.poppins_medium)
        val light  = ResourcesCompat.getFont(mContext,R.font.poppins_light)

        textView3.setTypeface(medium)
        textView2.typeface = medium
        textView4.setTypeface(light)
        textView9.setTypeface(medium)
    }

    override fun onClick(v: View?) {
        TODO("not implemented")
    }


}
