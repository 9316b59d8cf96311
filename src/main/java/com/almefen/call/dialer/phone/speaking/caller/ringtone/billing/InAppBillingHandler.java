package com.almefen.call.dialer.phone.speaking.caller.ringtone.billing;

import android.content.Intent;

public class InAppBillingHandler {

    // The intent that binds Google Play's in-app billing service.
    public static Intent getBindServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}
