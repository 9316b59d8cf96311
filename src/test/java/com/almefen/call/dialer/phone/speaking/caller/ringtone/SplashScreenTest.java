/*
 * Robolectric tests for SplashScreenActivity: the open counter, the rate-dialog flag, when the
 * interstitial is shown, and which screen comes next. billing puts a fake Play billing service
 * behind the app's bind intent, owning one product, so a test can decide whether ads were bought.
 * Opens by other products lead to IntroductionActivity; the ads product records is_ads_removed and
 * leads to MainMenuActivity.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.*;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.billing.InAppBillingHandler;
import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final VoiceCommandPickUpApplication app = (VoiceCommandPickUpApplication) Robo.app();

    @Test
    public void countsOpensThenInterstitialThenIntroduction() throws Exception {
        var splash = Robo.start(SplashScreenActivity.class, null);
        // The first open counts 1 and sets the rate-dialog flag.
        assertEquals(1, getInt(app, COUNT_EVENT_FOR_APP_OPEN));
        assertTrue(getBoolean(app, IS_NEED_TO_SHOW_RATE_DIALOG));
        // Kept so the test can later check that a new ad object replaced it.
        var ad = app.mInterstitialAd;
        // After 4 seconds nothing has started yet; the next second moves things on.
        Robo.idle(4);
        assertNull(shadowOf(app).peekNextStartedActivity());
        Robo.idle(1);
        assertNotSame(ad, app.mInterstitialAd); // shown, closed, a new one loading
        assertTrue(splash.isFinishing());
        assertTrue(Robo.next() instanceof IntroductionActivity);
        savePref(app, IS_NEED_TO_SHOW_RATE_DIALOG, false);
        Robo.start(SplashScreenActivity.class, null);
        // A second open counts 2 and leaves the flag false, as it was saved.
        assertEquals(2, getInt(app, COUNT_EVENT_FOR_APP_OPEN));
        assertFalse(getBoolean(app, IS_NEED_TO_SHOW_RATE_DIALOG));
    }

    @Test
    public void onlyTheRemoveAdsPurchaseOpensMainMenu() throws Exception {
        // A purchase of some other product does not remove ads.
        billing("other");
        var splash = Robo.start(SplashScreenActivity.class, null);
        // With no ad to show, the splash moves on when its delay runs out.
        app.mInterstitialAd = null; // no ad to show
        Robo.idle(5);
        assertTrue(splash.isFinishing());
        assertTrue(Robo.next() instanceof IntroductionActivity);

        // Owning the ads product records is_ads_removed and opens the main menu within a second.
        billing(app.getString(R.string.ads_product_key));
        splash = Robo.start(SplashScreenActivity.class, null);
        Robo.idle(1);
        assertTrue(getBoolean(app, "is_ads_removed"));
        assertTrue(splash.isFinishing());
        assertTrue(Robo.next() instanceof MainMenuActivity);

        billing("other"); // already recorded: stays so
        Robo.start(SplashScreenActivity.class, null);
        Robo.idle(1);
        assertTrue(Robo.next() instanceof MainMenuActivity);
    }

    // Play's billing service, owning one product.
    private void billing(String sku) {
        var owned = new Bundle();
        // These three parallel lists are the keys of the getPurchases result; one entry each means
        // one owned item.
        owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(asList(sku)));
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(asList("{}")));
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(asList("")));
        var binder = new Binder();
        // The proxy answers getPurchases with the bundle, methods that return int with 0 (the
        // billing OK code), and every other method with null.
        binder.attachInterface((IInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInAppBillingService.class}, (p, m, a) -> m.getName().equals("getPurchases") ? owned
                        : m.getReturnType() == int.class ? 0 : null), IInAppBillingService.class.getName());
        // Any bindService with the app's billing intent now connects to this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(InAppBillingHandler.getBindServiceIntent(),
                new ComponentName("com.android.vending", "Billing"), binder);
    }
}
