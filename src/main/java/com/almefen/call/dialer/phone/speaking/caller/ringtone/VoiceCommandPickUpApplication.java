/*
 * Application subclass that installs multidex, starts the ad SDKs and keeps one shared
 * interstitial ad that other code reaches through the static singleton. In onCreate the instance
 * is stored, Mobile Ads is initialized with the app id from resources, and LoadAds starts loading
 * the interstitial. Callers then use isLoaded to check readiness and requestNewInterstitial to
 * show the ad. Both of those check Share.isNeedToAdShow first. Because singleton is set only in
 * onCreate, getInstance returns null before then.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;

public class VoiceCommandPickUpApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it stays null until the application object is created.
     */
    public static VoiceCommandPickUpApplication singleton;
    public AdRequest ins_adRequest;
    /**
     * Each LoadAds call replaces this with a new ad object. isLoaded and requestNewInterstitial
     * both read it.
     */
    public InterstitialAd mInterstitialAd;

    public static VoiceCommandPickUpApplication getInstance() {
        return VoiceCommandPickUpApplication.singleton;
    }

    public void LoadAds() {
        try {
            // If building or loading throws, the exception is printed and swallowed, and the
            // fields keep whatever was assigned before the failure.
            this.mInterstitialAd = new InterstitialAd(this);
            this.mInterstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            // The request lists fixed test device identifiers before build. The same request
            // object is kept in ins_adRequest.
            this.ins_adRequest = new AdRequest.Builder().addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382").addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16").addTestDevice("646FBA6DCE0A2D59552E7E72610DE593").addTestDevice("51DA1E0EF04EE367C6F04190042028AC").addTestDevice("F9701196F3115D65D5AFA961BDCE26EE").addTestDevice("FB18274CE95D76AD79CBA10F7B5EB865").addTestDevice("DA56B91EA3FE633E629FC72947269D6C").addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA").addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA").addTestDevice("2933DBE94C1A1995A585E3CFD633477E").addTestDevice("56A97CB92682EF8B74475A240BF15B5D").addTestDevice("BE141496BC4055E2E7FB626069B35953").addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("BBC106D11EEBE0A936D497469F085C62").addTestDevice("E5C66857DC9A61C466D570475B2E8A23").addTestDevice("399E196F9A4DF7D3C04C6B894470453E").addTestDevice("AC17DF86093EDE2F327F3061ED385AEF").addTestDevice("8681FBA75C1D70011FED35F833588AAA").addTestDevice("CF1C7A56F28447E37333F91589A9E56A").addTestDevice("517048997101BE4535828AC2360582C2").addTestDevice("8B3A16A31B8D393817AD36D20B3EE170").addTestDevice("BFBCE6D6AFA583640EC661D6EEC95E11").addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4").addTestDevice("CE4BF08FF7DD10A9C36F2F98AC55C13F").addTestDevice("BBC106D11EEBE0A936D497469F085C62").addTestDevice("DDC422D88ACF61BD81E9295F24402181").addTestDevice("B06AFB9BDE24C387721D9143CC3ECEF3").addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382").addTestDevice("193CC0D6677ADA1AC83B2C7B04768599").addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4").addTestDevice("6194338DC25D7EC86FFE83D5F7AB6755").addTestDevice("7F71B1FD0F4E62205C456A052746EC5B").addTestDevice("BE141496BC4055E2E7FB626069B35953").addTestDevice("23B8C05CD1586D43D76CC880DAE04D7E").addTestDevice("D2249071FE687A6DF7718E61BD865C7A").addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA").addTestDevice("584EE24D43A15DA2855A51812C5DCC28").addTestDevice("B19D6B5CF5D1AE2873CA3646BF8039EF").addTestDevice("56E9600691C8329186B0B0D05343E7E2").addTestDevice("DE7561671B34005F30CACF1FDD7FCA95").build();
            this.mInterstitialAd.loadAd(this.ins_adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This has to run in attachBaseContext, before onCreate, so classes in secondary dex files
        // can be loaded from then on.
        MultiDex.install(this);
    }

    // Reports ready when ads are switched off, so callers can go on.
    public boolean isLoaded() {
        boolean flag = true;
        // When ads are enabled, the result becomes false unless the interstitial reports that it
        // has loaded.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            try {
                if (!(this.mInterstitialAd.isLoaded() && this.mInterstitialAd != null)) {
                    flag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the VM policy to a freshly built one that has no detections enabled, replacing any
        // earlier VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Set before any ad setup, so getInstance works for code that runs during the rest of
        // startup.
        singleton = this;
        // The SDK is initialized before LoadAds creates and requests the first interstitial.
        MobileAds.initialize(this, getApplicationContext().getResources().getString(R.string.app_id));
        LoadAds();
        AudienceNetworkAds.isInAdsProcess(this);
    }

    /**
     * Returns true only when ads are enabled and an already loaded interstitial was shown. It
     * returns false when ads are off, the ad is not loaded yet, or showing throws. No new ad is
     * requested here.
     */
    public boolean requestNewInterstitial() {
        if (!Share.isNeedToAdShow(getApplicationContext())) {
            return false;
        }
        boolean flag = false;
        try {
            if (this.mInterstitialAd.isLoaded()) {
                this.mInterstitialAd.show();
                flag = true;
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
