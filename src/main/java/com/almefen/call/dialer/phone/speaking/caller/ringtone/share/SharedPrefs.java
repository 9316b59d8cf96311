package com.almefen.call.dialer.phone.speaking.caller.ringtone.share;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    public static final String ANSWER_KEY = "ANSWER_KEY";
    public static final String DECLINE_KEY = "DECLINE_KEY";
    public static final String SMS_KEY = "SMS_KEY";
    public static final String SPEAKER_KEY = "SPEAKER_KEY";
    public static final String SILENT_KEY = "SILENT_KEY";
    public static final String ADD_VOICE_RATE = "ADD_VOICE_RATE";
    public static final String IS_NEED_TO_SHOW_RATE_DIALOG = "IS_NEED_TO_SHOW_RATE_DIALOG";
    public static final String IS_PERMISSION_GRANTED = "IS_PERMISSION_GRANTED";
    public static final String COUNT_EVENT_FOR_APP_OPEN = "COUNT_EVENT_FOR_APP_OPEN";
    public static final String AUTO_ANSWER_MSG = "AUTO_ANSWER_MSG";
    public static final String INCOMING_NUMBER = "INCOMING_NUMBER";
    public static final String LAST_VOLUME = "LAST_VOLUME";
    public static final String VOICE_NAME = "VOICE_NAME";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("VoiceCommandPickUp", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean contain(Context context, String key) {
        return prefs(context).contains(key);
    }
}
