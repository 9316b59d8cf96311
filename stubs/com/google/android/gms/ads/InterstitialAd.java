// Stand-in for Google Mobile Ads (play-services-ads, not served here): no network, a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // The listener is read when the posted callback runs, so one set right after loadAd/show() still hears it.
    public void loadAd(AdRequest request) {
        loaded = true;
        mainHandler.post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Posts only onAdClosed; the real ad first opens a full-screen activity.
        mainHandler.post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
