package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.IntroductionActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesToIntroductionAfterSplashDelay() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Robo.app().getPackageName());
        String name = Robo.app().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Robo.start(Class.forName(name).asSubclass(Activity.class), launch.setClassName(Robo.app(), name));
        InterstitialAd ad = VoiceCommandPickUpApplication.getInstance().mInterstitialAd;
        Robo.idle(4);
        assertNull(shadowOf(Robo.app()).peekNextStartedActivity());
        Robo.idle(2);
        assertEquals(IntroductionActivity.class.getName(),
                shadowOf(Robo.app()).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(ad, VoiceCommandPickUpApplication.getInstance().mInterstitialAd); // shown, closed, reloaded
    }
}
