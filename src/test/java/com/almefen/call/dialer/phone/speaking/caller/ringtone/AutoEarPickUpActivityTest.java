package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static com.almefen.call.dialer.phone.speaking.caller.ringtone.Robo.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.AutoEarPickUpActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.MyService;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AutoEarPickUpActivityTest {

    // Taps the switch; returns its tag once the screen is opened again.
    private static Object flip(ActivityController<AutoEarPickUpActivity> c) {
        c.get().findViewById(R.id.iv_onoff).performClick();
        return c.recreate().get().findViewById(R.id.iv_onoff).getTag();
    }

    @Test
    public void switchIsSavedStartsServiceAndIsShownOnReturn() {
        ActivityController<AutoEarPickUpActivity> c = Robolectric.buildActivity(AutoEarPickUpActivity.class).setup();
        SPHelper sp = new SPHelper(app());
        assertEquals("off", c.get().findViewById(R.id.iv_onoff).getTag());
        assertEquals("on", flip(c));
        assertTrue(sp.getBoolean("isServiceEnable") && sp.getBoolean("isActive"));
        assertEquals(MyService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());

        assertEquals("off", flip(c));
        assertFalse(sp.getBoolean("isServiceEnable", true) || sp.getBoolean("isActive", true));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void animationLoadsFromAssets() throws InterruptedException {
        LottieAnimationView view = Robo.start(AutoEarPickUpActivity.class, null).findViewById(R.id.animation_view);
        for (int i = 0; i < 200 && view.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(30f, view.getComposition().getFrameRate(), 0);
    }
}
