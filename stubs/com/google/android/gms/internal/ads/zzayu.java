// Stand-in for the Google Mobile Ads internal logger (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzayu {
    private zzayu() {
    }

    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
