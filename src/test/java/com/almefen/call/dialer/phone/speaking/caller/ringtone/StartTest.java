/*
 * Starts the app from its launcher entry and checks the splash timing: nothing else starts within
 * 4 seconds, IntroductionActivity has started by 6, and by then the interstitial has been shown,
 * closed and replaced with a new one.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.IntroductionActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesToIntroductionAfterSplashDelay() throws Exception {
        // Picks whatever activity the manifest lists as MAIN/LAUNCHER, as the launcher would.
        Robo.launch();
        InterstitialAd ad = VoiceCommandPickUpApplication.getInstance().mInterstitialAd;
        Robo.idle(4);
        assertNull(shadowOf(Robo.app()).peekNextStartedActivity());
        Robo.idle(2);
        assertEquals(IntroductionActivity.class.getName(),
                shadowOf(Robo.app()).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(ad, VoiceCommandPickUpApplication.getInstance().mInterstitialAd); // shown, closed, reloaded
    }
}
