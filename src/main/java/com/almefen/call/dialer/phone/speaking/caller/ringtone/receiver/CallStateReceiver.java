/*
 * Reacts to phone-state broadcasts that carry TelephonyManager.EXTRA_STATE. Every broadcast reads
 * the ring stream's volume and replaces the MediaPlayer field. While phoneStateListener is still
 * null it registers a listener that stores each reported incoming number in SharedPrefs. On
 * RINGING it saves the volume as LAST_VOLUME and starts PhoneStateService and
 * RingingListenerService. On OFFHOOK it stops both services and may turn on the speakerphone, and
 * on IDLE it stops them and may restore the saved ring volume.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.PhoneStateService;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.RingingListenerService;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CallStateReceiver extends BroadcastReceiver {

    public String voice = "hello";
    public AudioManager mAudioManager;
    public int maxVolume;
    public Cursor cursor;
    public Uri defaultRingtoneUri;
    public MediaPlayer    mBGPlayer;
    public SpeechRecognizer speech;
    public PhoneStateListener phoneStateListener;



    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mAudioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Despite the name this is the ring stream's current volume, which the RINGING branch
        // saves for the IDLE branch to restore.
        maxVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        RingtoneManager.getRingtone(context,defaultRingtoneUri);
        // A player left on this instance is released before a new one replaces it.
        if (mBGPlayer != null) mBGPlayer.release();
        mBGPlayer = new MediaPlayer();
        // The assignment inside the call makes this registration happen only once per receiver
        // instance. On every call-state change the listener overwrites INCOMING_NUMBER with the
        // latest reported number.
        if (phoneStateListener == null) telephony.listen(phoneStateListener = new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                SharedPrefs.save(context, SharedPrefs.INCOMING_NUMBER ,incomingNumber);
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);

        // Only RINGING, OFFHOOK and IDLE are handled; any other state does nothing beyond the
        // setup above.
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            // For example, a ring volume of 5 saved here is set back to 5 at IDLE if the stream is
            // at 0 then.
            SharedPrefs.save(context, SharedPrefs.LAST_VOLUME, maxVolume);
            context.startService(new Intent(context, PhoneStateService.class));
            context.startService(new Intent(context, RingingListenerService.class));
            mBGPlayer.start();

        }                                      //state call start

        else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){

            // Answering stops both services that the RINGING branch started.
            context.stopService(new Intent(context, PhoneStateService.class));
            context.stopService(new Intent(context, RingingListenerService.class));
            // The player is stopped and released only while it is playing; otherwise it is left as
            // it is.
            if(mBGPlayer.isPlaying()){
                mBGPlayer.stop();
                mBGPlayer.release();
                mBGPlayer = null;
            }
            String voiceName= SharedPrefs.getString(context,SharedPrefs.VOICE_NAME);

            String speakerKey = SharedPrefs.getString(context,SharedPrefs.SPEAKER_KEY);
            // The speaker is forced on only when VOICE_NAME is non-empty and equals SPEAKER_KEY
            // ignoring case, e.g. "speaker" matches "Speaker".
            if(voiceName!=null && !voiceName.isEmpty() && voiceName.equalsIgnoreCase(speakerKey)){
                try {
                    // Blocks onReceive, which runs on the main thread, for 500 ms before the audio
                    // mode is changed.
                    Thread.sleep(500);                              //state call pickup
                    mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                    if(mAudioManager!=null && !mAudioManager.isSpeakerphoneOn()){
                        Log.e("Speaker","run:0 "+mAudioManager.isSpeakerphoneOn());
                        mAudioManager.setSpeakerphoneOn(true);
                        Log.e("Speaker","run:1 "+mAudioManager.isSpeakerphoneOn());
                        // Clearing VOICE_NAME stops the next answered call from enabling the
                        // speaker unless it is set again. It is not cleared when the speaker was
                        // already on.
                        SharedPrefs.save(context, SharedPrefs.VOICE_NAME,"");
                    }
                } catch (InterruptedException e) {
                    Log.e("Speaker", "onReceive: " + e.getMessage());
                }
            }

        }
        else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

            context.stopService(new Intent(context, PhoneStateService.class));
            context.stopService(new Intent(context, RingingListenerService.class));
            // Compares the ring volume at call end with the value saved when the call started
            // ringing.
            int mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            int last_vol = SharedPrefs.getInt(context, SharedPrefs.LAST_VOLUME);
            if (mVolume==0) {
                // Only a volume of exactly 0 triggers the restore, and a nonzero volume is left
                // alone. FLAG_ALLOW_RINGER_MODES lets the change affect ringer mode, and
                // FLAG_PLAY_SOUND plays the volume-change sound.
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, last_vol, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
            }
            if(mBGPlayer.isPlaying()){
                mBGPlayer.stop();
                mBGPlayer.release();
                mBGPlayer = null;
           }



        }//stop ringtone after call end

    }
    /**
     * Ends the current call through reflection. It gets the hidden getITelephony method from the
     * TelephonyManager's runtime class and invokes it to obtain the internal telephony object,
     * then finds and invokes that object's endCall. Each checked exception is printed and
     * execution moves on to the next step.
     */
    private void checkBlock(Context cxt) {
        TelephonyManager manager=(TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        Class c = null;
        try {
            c = Class.forName(manager.getClass().getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Method m = null;
        try {
            m = c.getDeclaredMethod("getITelephony");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // getITelephony is not public, so access checks must be turned off before invoking it.
        m.setAccessible(true);
        Object telephony = null;
        try {
            telephony = m.invoke(manager);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Get the class & method required
        try {
            c = Class.forName(telephony.getClass().getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            m = c.getDeclaredMethod("endCall");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // End the call
        m.setAccessible(true);
        try {
            m.invoke(telephony);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


}
