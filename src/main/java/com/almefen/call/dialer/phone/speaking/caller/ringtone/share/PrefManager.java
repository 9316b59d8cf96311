package com.almefen.call.dialer.phone.speaking.caller.ringtone.share;

import android.content.Context;

public class PrefManager {

    private static final String IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH";

    private final Context context;

    public PrefManager(Context context) {
        this.context = context;
    }

    public boolean isFirstTimeLaunch() {
        return SharedPrefs.getBoolean(context, IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        SharedPrefs.savePref(context, IS_FIRST_TIME_LAUNCH, isFirstTime);
    }
}
