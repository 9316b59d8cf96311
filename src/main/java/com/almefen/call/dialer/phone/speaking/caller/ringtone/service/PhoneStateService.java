package com.almefen.call.dialer.phone.speaking.caller.ringtone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.telephony.SmsManager;
import android.util.Log;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.utils.CallAnserAndRejectKt;

import java.util.ArrayList;

public class PhoneStateService extends Service implements RecognitionListener {

    private static final String TAG = "PhoneStateService";
    public SpeechRecognizer speech;

    @Override
    public void onCreate() {
        super.onCreate();
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        startListening();
    }

    private void startListening() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        speech.startListening(intent);
    }

    // the saved word for this key, when it is set and is what was heard
    private boolean isWord(String heard, String key) {
        String word = SharedPrefs.getString(this, key).trim();
        return !word.isEmpty() && word.equalsIgnoreCase(heard);
    }

    private boolean doAction(String heard) {
        if (isWord(heard, SharedPrefs.ANSWER_KEY)) {
            CallAnserAndRejectKt.answerCall(this);
        } else if (isWord(heard, SharedPrefs.DECLINE_KEY)) {
            CallAnserAndRejectKt.endCall(this);
        } else if (isWord(heard, SharedPrefs.SMS_KEY)) {
            CallAnserAndRejectKt.endCall(this);
            SmsManager.getDefault().sendTextMessage(SharedPrefs.getString(this, SharedPrefs.INCOMING_NUMBER), null,
                    SharedPrefs.getString(this, SharedPrefs.AUTO_ANSWER_MSG, getString(R.string.i_will)), null, null);
        } else if (isWord(heard, SharedPrefs.SPEAKER_KEY)) {
            SharedPrefs.save(this, SharedPrefs.VOICE_NAME, SharedPrefs.getString(this, SharedPrefs.SPEAKER_KEY));
            CallAnserAndRejectKt.answerCall(this);
        } else if (isWord(heard, SharedPrefs.SILENT_KEY)) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches != null) {
            for (String heard : matches) {
                if (doAction(heard.trim())) {
                    Log.e(TAG, "onResults: " + heard);
                    return;
                }
            }
        }
        startListening();
    }

    @Override
    public void onError(int error) {
        Log.e(TAG, "onError: " + error);
        startListening();
    }

    @Override
    public void onReadyForSpeech(Bundle params) { }

    @Override
    public void onBeginningOfSpeech() { }

    @Override
    public void onRmsChanged(float rmsdB) { }

    @Override
    public void onBufferReceived(byte[] buffer) { }

    @Override
    public void onEndOfSpeech() { }

    @Override
    public void onPartialResults(Bundle partialResults) { }

    @Override
    public void onEvent(int eventType, Bundle params) { }

    @Override
    public void onDestroy() {
        speech.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
