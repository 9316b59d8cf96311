package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.gass.zzf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GassTest {
    @Test
    public void blockedEventCarriesPackageAndReason() {
        new zzf(Robo.app(), Looper.getMainLooper()).zzgq("in background");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Gass").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("zzddn{packageName=" + Robo.app().getPackageName() + ", type=BLOCKED_IMPRESSION, reason=zzddh"
                + "{reasonText=in background, reason=BLOCKED_REASON_BACKGROUND}}", item.msg);
    }
}
