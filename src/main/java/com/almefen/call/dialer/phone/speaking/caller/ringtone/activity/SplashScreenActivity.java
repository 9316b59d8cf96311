/*
 * Shows a full-screen splash animation, counts app opens, and decides whether the ad-removal
 * purchase is owned before moving on. It binds to the billing service. On connect, checkLoadAds
 * reads the stored "is_ads_removed" flag and, if it is not set, asks the service for purchases,
 * falling back to BillingProcessor's owned products. The outcome is saved and nextScreen is
 * scheduled after 1 second (ads removed) or 5 seconds (otherwise). Pausing or stopping cancels
 * that timer and sets is_pause, so the next onResume moves on at once.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.VoiceCommandPickUpApplication;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.billing.InAppBillingHandler;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.GlobalData;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IBillingHandler so it can pass itself to BillingProcessor; all four callbacks are
 * empty, so the purchase decision comes only from checkInAppPurchases.
 */
public class SplashScreenActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    public Activity activity;
    public LottieAnimationView ltSplash;

    /**
     * Created and initialized in onCreate; checkInAppPurchases consults it only when the service
     * returns an empty purchase list.
     */
    public BillingProcessor billingProcessor;

    /**
     * Set on connect and cleared on disconnect; a call through it while null throws, which the
     * catch in checkInAppPurchases turns into the 5-second ad delay.
     */
    public IInAppBillingService mService;
    public String logTag = "TAG";
    /**
     * Built while the activity is constructed on the main thread, so delayed runnables post to and
     * run on that thread.
     */
    public Handler timeoutHandler = new Handler();
    /**
     * Holds whichever delay was scheduled last; the lifecycle callbacks remove only this runnable.
     */
    public Runnable delayRunnable;
    /**
     * Set by onPause, onStop and onDestroy; since they also cancel the timer, onResume uses this
     * flag to call nextScreen itself.
     */
    public boolean is_pause = false;

    /**
     * Both are filled from string resources in onCreate before the BillingProcessor is built from
     * licenseKey.
     */
    public String adProductKey = "", licenseKey = "";

    /**
     * Either callback ends by scheduling navigation: a disconnect goes straight to the 5-second
     * delay, while a connection runs the purchase check first.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            mService = null;
            setAdDelay();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds();
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void InitView() {
        ltSplash = findViewById(R.id.lt_splash);
        ltSplash.playAnimation();
    }

    /**
     * Exceptions from binding are printed and swallowed, so onCreate still finishes.
     */
    private void bindServices() {
        try {
            bindService(InAppBillingHandler.getBindServiceIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the stored flag is already true, the service is not queried and the 1-second delay is
     * used.
     */
    private void checkLoadAds() {
        boolean is_ads_removed = false;
        Log.e("checkLoadAds: ", "in-app purchase");
        // the result of this lookup is not used; the stored flag is always read
        SharedPrefs.contain(getApplicationContext(), "is_ads_removed");
        is_ads_removed = SharedPrefs.getBoolean(getApplicationContext(), "is_ads_removed");
        if (!is_ads_removed) {
            checkInAppPurchases(is_ads_removed);
        } else {
            setPurchasedSplashDelay();
        }
    }

    /**
     * Asks for "inapp" purchases with billing API version 3. A RESPONSE_CODE other than 0, or any
     * exception, schedules the 5-second delay without writing the flag. The success paths always
     * save the flag before scheduling.
     */
    private void checkInAppPurchases(boolean is_ads_removed) {
        try {
            Bundle buff = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = buff.getInt("RESPONSE_CODE");
            Log.e("checkLoadAds:", "response --> " + response);
            if (response == 0) {
                ArrayList<String> skuList = buff.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = buff.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = buff.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = buff.getString("INAPP_CONTINUATION_TOKEN");
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseData);
                }
                // The three lists are parallel: index i in skuList, purchaseDataList and
                // signatureList describes the same purchase.
                if (purchaseDataList.size() > 0) {
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    // Stops at the first SKU equal to the ads product key. For example, owned SKUs
                    // [a, key] set the flag on the second pass, while [a] leaves it false.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchase = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = skuList.get(i);
                        if (sku.equals(getString(R.string.ads_product_key))) {
                            is_ads_removed = true;
                            break;
                        }
                        Log.e("checkLoadAds: ", "sku --> " + sku);
                        is_ads_removed = false;
                    }

                    if (is_ads_removed) {
                        SharedPrefs.savePref(SplashScreenActivity.this, "is_ads_removed", true);
                        setPurchasedSplashDelay();
                    } else {
                        SharedPrefs.savePref(SplashScreenActivity.this, "is_ads_removed", false);
                        setAdDelay();
                    }
                } else {
                    // With no purchase data from the service, BillingProcessor's own record of
                    // owned products decides instead.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor != null) {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(adProductKey));
                        // These two listings only log owned products and subscriptions; the
                        // decision is made by the isPurchased check below.
                        List<String> list = new ArrayList<String>();
                        list.addAll(billingProcessor.listOwnedProducts());
                        Log.e("checkLoadAds: ", "listOwnedProducts list size --> " + list.size());
                        for (int i = 0; i < list.size(); ++i) {
                            Log.e("checkLoadAds: ", "listOwnedProducts list --> " + list.get(i));
                        }
                        list.clear();
                        list.addAll(billingProcessor.listOwnedSubscriptions());
                        Log.e("checkLoadAds: ", "listOwnedSubscriptions list size --> " + list.size());
                        for (int i = 0; i < list.size(); ++i) {
                            Log.e("checkLoadAds: ", "listOwnedSubscriptions list --> " + list.get(i));
                        }

                        // The ads product key comes from the same string resource compared against
                        // SKUs above.
                        if (billingProcessor.isPurchased(adProductKey)) {
                            SharedPrefs.savePref(SplashScreenActivity.this, "is_ads_removed", true);
                            setPurchasedSplashDelay();
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            SharedPrefs.savePref(SplashScreenActivity.this, "is_ads_removed", false);
                            setAdDelay();
                        }
                    } else {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        SharedPrefs.savePref(SplashScreenActivity.this, "is_ads_removed", false);
                        setAdDelay();
                    }
                }
            } else {
                setAdDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }

    /**
     * Requires API 23. The title and fullscreen settings come before setContentView, because
     * requestWindowFeature must run before content is added.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash_screen);

        // The rate-dialog flag is seeded as true only when it is absent, so a later stored value
        // is kept.
        if (!SharedPrefs.contain(activity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG)) {
            SharedPrefs.savePref(activity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, true);
        }

        // Counts app opens: the first launch stores 1, and later launches store the read value
        // plus one, so 4 becomes 5.
        if (!SharedPrefs.contain(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN)) {
            SharedPrefs.save(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN, 1);
        } else {
            int countEventForRate = SharedPrefs.getInt(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN);
            Log.e("Count", "onCreate: " + countEventForRate);
            SharedPrefs.save(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN, ++countEventForRate);
        }
        InitView();
        adProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);

        // Created before bindServices, so the field is set by the time onServiceConnected runs
        // checkLoadAds.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();

        bindServices();
        getDisplaySize();
        Log.e(logTag, "onCreate:====> " + timeConvert(8030));
    }

    /**
     * Records the default display size in pixels in GlobalData's static fields for use by other
     * screens.
     */
    private void getDisplaySize() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point pt = new Point();
        display.getSize(pt);
        GlobalData.screenWidth = pt.x;
        GlobalData.screenHeight = pt.y;

        Log.e("tag", "onCreate: " + GlobalData.screenHeight + " : " + GlobalData.screenWidth);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending delay stops nextScreen from starting an activity after destruction.
        is_pause = true;
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(delayRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(delayRunnable);
        is_pause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume where ads are needed and none is loaded, a load is started so an
        // interstitial may be ready when nextScreen runs.
        if (Share.isNeedToAdShow(activity)) {
            if (!VoiceCommandPickUpApplication.getInstance().isLoaded()) {
                VoiceCommandPickUpApplication.getInstance().LoadAds();
            }
        }

        // Any resume that follows a pause skips the rest of the delay and navigates at once.
        if (is_pause) {
            is_pause = false;
            nextScreen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        is_pause = true;
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(delayRunnable);
    }

    /**
     * If Share.isNeedToAdShow is true, the next screen is IntroductionActivity, otherwise
     * MainMenuActivity.
     */
    private void nextScreen() {
        if (Share.isNeedToAdShow(getApplicationContext())) {
            // When requestNewInterstitial returns false, navigation happens immediately; otherwise
            // it waits for the ad to close.
            if (!VoiceCommandPickUpApplication.getInstance().requestNewInterstitial()) {
                startActivity(new Intent(activity, IntroductionActivity.class));
                finish();
            } else {
                VoiceCommandPickUpApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Drops the listener and the used ad and request, then starts a fresh load
                        // so a new interstitial can be ready later.
                        VoiceCommandPickUpApplication.getInstance().mInterstitialAd.setAdListener(null);
                        VoiceCommandPickUpApplication.getInstance().mInterstitialAd = null;
                        VoiceCommandPickUpApplication.getInstance().ins_adRequest = null;
                        VoiceCommandPickUpApplication.getInstance().LoadAds();
                        startActivity(new Intent(SplashScreenActivity.this, IntroductionActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e(logTag, "onAdFailedToLoad: ");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(logTag, "onAdLoaded: ");
                    }
                });
            }
        } else {
            startActivity(new Intent(activity, MainMenuActivity.class));
            finish();
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * The 5000 ms delay for the path where ads may be shown; it replaces delayRunnable, so only
     * the newest timer can be cancelled.
     */
    private void setAdDelay() {
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed(delayRunnable, 5000);
    }

    /**
     * The 1000 ms delay for the ad-removed path, replacing delayRunnable in the same way.
     */
    private void setPurchasedSplashDelay() {
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed(delayRunnable, 1000);
    }

    /**
     * Splits a minute count into days:hours:minutes using integer division. For example, 8030
     * gives 8030/1440 = 5 days, (8030/60)%24 = 13 hours and 8030%60 = 50 minutes, so "5:13:50".
     */
    public String timeConvert(int minutes) {
        return minutes / 24 / 60 + ":" + (minutes / 60) % 24 + ":" + minutes % 60;
    }
}
