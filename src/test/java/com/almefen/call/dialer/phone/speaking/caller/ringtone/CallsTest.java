package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static android.media.AudioManager.STREAM_RING;
import static android.telephony.TelephonyManager.*;
import static com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallsTest.Telecom.class)
public class CallsTest {
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        static int accepted, ended;

        @Implementation
        protected void acceptRingingCall() { accepted++; }

        @Implementation
        public boolean endCall() { ended++; return true; }
    }

    private final Application app = Robo.app();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final SPHelper sp = new SPHelper(app);
    private ServiceController<PhoneStateService> ps;

    @Before
    public void reset() {
        Telecom.accepted = Telecom.ended = 0;
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // start() without a data source reports an error, as on a device
        ShadowMediaPlayer.setCreateListener((p, s) -> s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        Robo.idle(0);
    }

    private void phone(String state) {
        send(new Intent("android.intent.action.PHONE_STATE").putExtra(EXTRA_STATE, state));
    }

    private String started() {
        Intent i = shadowOf(app).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    // rings, builds the PhoneStateService the receiver started and returns its recogniser
    private ShadowSpeechRecognizer ring() {
        phone(EXTRA_STATE_RINGING);
        ps = Robolectric.buildService(PhoneStateService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(app).clearStartedServices();
        Robo.idle(0);
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private static Bundle heard(String... words) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        return b;
    }

    @Test
    public void ringingStartsListenersAndHangUpStopsThem() {
        ServiceController<MyService> my = Robolectric.buildService(MyService.class).create();
        audio.setStreamVolume(STREAM_RING, 5, 0);
        phone(EXTRA_STATE_RINGING);
        assertEquals(5, getInt(app, LAST_VOLUME));
        assertEquals(PhoneStateService.class.getName(), started());
        assertEquals(RingingListenerService.class.getName(), started());
        for (String state : new String[]{EXTRA_STATE_OFFHOOK, EXTRA_STATE_IDLE}) {
            phone(state);
            assertEquals(PhoneStateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertEquals(RingingListenerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
        assertFalse(audio.isSpeakerphoneOn());
        my.destroy();
        phone(EXTRA_STATE_RINGING);
        assertNull(started());
    }

    @Test
    public void eachWordHeardCarriesOutItsAction() {
        Robolectric.buildService(MyService.class).create();
        String[] keys = {ANSWER_KEY, DECLINE_KEY, SMS_KEY, SPEAKER_KEY, SILENT_KEY};
        String[] words = {"Pick up", "Reject", "Busy", "Loud", "Quiet"};
        for (int i = 0; i < 5; i++) save(app, keys[i], words[i]);
        audio.setStreamVolume(STREAM_RING, 5, 0);
        ring().triggerOnResults(heard("hello", "PICK UP"));
        assertEquals(1, Telecom.accepted);
        ring().triggerOnResults(heard("reject"));
        assertEquals(1, Telecom.ended);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(CALL_STATE_RINGING, "5551234");
        ShadowSpeechRecognizer r = ring();
        r.triggerOnResults(heard("busy"));
        assertEquals(2, Telecom.ended);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals("5551234", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(app.getString(R.string.i_will), sms.getLastSentTextMessageParams().getText());
        save(app, AUTO_ANSWER_MSG, "Later");
        r.triggerOnResults(heard("busy"));
        assertEquals("Later", sms.getLastSentTextMessageParams().getText());
        ring().triggerOnResults(heard("loud"));
        assertEquals(2, Telecom.accepted);
        phone(EXTRA_STATE_OFFHOOK);
        assertTrue(audio.isSpeakerphoneOn());
        ring().triggerOnResults(heard("quiet"));
        assertEquals(0, audio.getStreamVolume(STREAM_RING));
        phone(EXTRA_STATE_IDLE);
        assertEquals(5, audio.getStreamVolume(STREAM_RING));
    }

    @Test
    public void noMatchOrErrorListensAgainAndDestroyReleasesRecogniser() {
        Robolectric.buildService(MyService.class).create();
        save(app, ANSWER_KEY, "Pick up");
        audio.setStreamVolume(STREAM_RING, 5, 0);
        ShadowSpeechRecognizer r = ring();
        Intent last = r.getLastRecognizerIntent();
        assertNotNull(last);
        r.triggerOnResults(heard("", "hello"));
        assertNotSame(last, last = r.getLastRecognizerIntent());
        r.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertNotSame(last, r.getLastRecognizerIntent());
        assertEquals(0, Telecom.accepted + Telecom.ended);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals(5, audio.getStreamVolume(STREAM_RING));
        ps.destroy();
        assertTrue(r.isDestroyed());
    }

    @Test
    public void earPickupAnswersNearReadingWhenActive() throws InterruptedException {
        phone(EXTRA_STATE_RINGING);
        assertNull(started());
        sp.save(sp.isServiceEnable(), true);
        phone(EXTRA_STATE_RINGING);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(RingingListenerService.class.getName(), intent.getComponent().getClassName());
        Sensor s = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(s).setMaximumRange(5);
        ShadowSensorManager sm = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sm.addSensor(s);
        Robolectric.buildService(RingingListenerService.class, intent).create().startCommand(0, 1);
        SensorEvent near = SensorEventBuilder.newBuilder(s, new float[]{0}).build();
        sp.save(sp.isActive(), true);
        sm.sendSensorEventToListeners(near);
        assertEquals(0, Telecom.accepted);
        Thread.sleep(600);
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[]{5}).build());
        sp.save(sp.isActive(), false);
        sm.sendSensorEventToListeners(near);
        assertEquals(0, Telecom.accepted);
        sp.save(sp.isActive(), true);
        sm.sendSensorEventToListeners(near);
        assertEquals(1, Telecom.accepted);
        // restarted by the system after a kill: no intent
        assertEquals(Service.START_STICKY, Robolectric.buildService(RingingListenerService.class).create().get().onStartCommand(null, 0, 2));
    }

    @Test
    public void bootStartsMyServiceOnlyWhenEnabled() {
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(started());
        sp.save(sp.isServiceEnable(), true);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MyService.class.getName(), started());
    }
}
