package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.almefen.call.dialer.phone.speaking.caller.ringtone.Robo.app;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftAdTest {

    // Gift, blast and banner holder of AddVoice (0) or AutoEarPickUp (1), after the looper ran.
    private static View[] views(int i) {
        Activity a = i == 0 ? Robo.start(AddVoiceActivity.class, new Intent(app(), AddVoiceActivity.class).putExtra("key", "Answer"))
                : Robo.start(AutoEarPickUpActivity.class, null);
        Robo.idle(1);
        return new View[]{a.findViewById(i == 0 ? R.id.iv_more_apps : R.id.iv_more_app), a.findViewById(R.id.iv_blast),
                a.findViewById(R.id.fl_adplaceholder)};
    }

    @Test
    public void bannerAndGiftShowTheAd() {
        for (int i = 0; i < 2; i++) {
            View[] v = views(i);
            assertTrue(((ViewGroup) v[2]).getChildAt(0) instanceof AdView);
            assertEquals(VISIBLE, v[0].getVisibility());
            v[0].performClick();
            assertEquals(GONE, v[0].getVisibility());
            assertEquals(VISIBLE, v[1].getVisibility());
            Robo.idle(1);
            assertEquals(GONE, v[1].getVisibility());
            assertEquals(VISIBLE, v[0].getVisibility());
        }
    }

    @Test
    public void noGiftOrBannerWithAdsRemoved() {
        SharedPrefs.savePref(app(), "is_ads_removed", true);
        for (int i = 0; i < 2; i++) {
            View[] v = views(i);
            assertEquals(GONE, v[0].getVisibility());
            assertEquals(0, ((ViewGroup) v[2]).getChildCount());
        }
    }
}
