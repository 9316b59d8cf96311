package com.almefen.call.dialer.phone.speaking.caller.ringtone.share;

import android.content.Context;

// Key names and typed access over SharedPrefs (Java, so Kotlin may call isActive() or isActive).
public class SPHelper {

    private final Context context;

    public SPHelper(Context context) {
        this.context = context;
    }

    public String isServiceEnable() {
        return "isServiceEnable";
    }

    public String isActive() {
        return "isActive";
    }

    public String isPermanentDenied() {
        return "isPermanentDenied";
    }

    public String getUserSelection() {
        return "userSelection";
    }

    public void save(String key, boolean value) {
        SharedPrefs.savePref(context, key, value);
    }

    public boolean getBoolean(String key) {
        return SharedPrefs.getBoolean(context, key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SharedPrefs.getBoolean(context, key, defValue);
    }

    public int getInt(String key, int defValue) {
        return SharedPrefs.getInt(context, key, defValue);
    }
}
