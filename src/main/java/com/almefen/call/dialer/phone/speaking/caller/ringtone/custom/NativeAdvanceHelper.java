package com.almefen.call.dialer.phone.speaking.caller.ringtone.custom;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NativeAdvanceHelper {

    // Loads a banner ad and shows it in the holder; hides the holder when none loads.
    public static void loadAdBannerSize(Activity activity, final FrameLayout holder) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                holder.removeAllViews();
                holder.addView(adView);
                holder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                holder.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
