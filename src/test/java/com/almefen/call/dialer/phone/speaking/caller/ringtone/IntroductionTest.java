package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {
    @Test
    public void twoPagesWithDotsThenStartOpensPermissions() throws Exception {
        var intro = Robo.start(IntroductionActivity.class, null);
        assertDots(intro, 0);
        intro.ivNext.performClick();
        Robo.idle(1);
        assertEquals(1, intro.vpIntro.getCurrentItem());
        assertDots(intro, 1);
        assertEquals(View.GONE, intro.ivNext.getVisibility());
        assertEquals(View.INVISIBLE, intro.tvSkip.getVisibility());
        intro.findViewById(R.id.tv_start).performClick();
        assertTrue(intro.isFinishing());
        assertFalse(new PrefManager(intro).isFirstTimeLaunch());
        assertTrue(Robo.next() instanceof PermissionActivity);
    }

    @Test
    public void skipOpensPermissionsAndLaterLaunchesSkipTheSlider() throws Exception {
        var intro = Robo.start(IntroductionActivity.class, null);
        intro.tvSkip.performClick();
        assertTrue(intro.isFinishing());
        assertFalse(new PrefManager(intro).isFirstTimeLaunch());
        assertTrue(Robo.next() instanceof PermissionActivity);
        assertTrue(Robo.start(IntroductionActivity.class, null).isFinishing());
        assertTrue(Robo.next() instanceof PermissionActivity);
    }

    private static void assertDots(IntroductionActivity intro, int page) {
        int[] active = intro.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = intro.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(2, intro.mDotslayout.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(i == page ? active[page] : inactive[page],
                    ((TextView) intro.mDotslayout.getChildAt(i)).getCurrentTextColor());
        }
    }
}
