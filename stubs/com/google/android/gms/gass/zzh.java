// Stand-in for the Gass event sender (play-services-ads, not served here): logs the event instead of sending it.
package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.ads.zzddn;

public final class zzh {
    private final zzddn event;

    public zzh(Context context, Looper looper, zzddn event) {
        this.event = event;
    }

    public void a() {
        Log.i("Gass", event.toString());
    }
}
