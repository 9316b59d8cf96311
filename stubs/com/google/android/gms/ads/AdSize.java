// Stand-in for Google Mobile Ads (play-services-ads, not served here): no network, a blank ad.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
