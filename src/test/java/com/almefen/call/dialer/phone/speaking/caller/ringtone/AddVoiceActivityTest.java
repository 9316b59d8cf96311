package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static com.almefen.call.dialer.phone.speaking.caller.ringtone.Robo.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.*;
import android.view.*;
import android.widget.TextView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.AddVoiceActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AddVoiceActivityTest {

    private static AddVoiceActivity open(int position) {
        return Robo.start(AddVoiceActivity.class, new Intent(app(), AddVoiceActivity.class)
                .putExtra("key", "Answer").putExtra("position", position));
    }

    // With a recogniser installed: mic, its answer, then Next/Done.
    private static IntentForResult next(AddVoiceActivity a, String word, int toast) {
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), new ResolveInfo());
        a.findViewById(R.id.iv_mic).performClick();
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(asked.intent, -1,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(word))));
        assertEquals(word, text(a, R.id.tv_answer));
        a.findViewById(R.id.iv_next).performClick();
        if (toast != 0) assertEquals(app().getString(toast), ShadowToast.getTextOfLatestToast());
        return asked;
    }

    private static String text(AddVoiceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AddVoiceActivity saved(int position, String word) {
        AddVoiceActivity a = open(position);
        next(a, word, 0);
        next(a, word, 0);
        return a;
    }

    @Test
    public void wordSpokenTwiceIsSavedForItsAction() {
        AddVoiceActivity a = open(1);
        IntentForResult asked = next(a, "Hello", 0);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(100, asked.requestCode);
        assertEquals("Done", a.findViewById(R.id.iv_next).getTag());
        assertEquals(app().getString(R.string.again), text(a, R.id.tv_set_word));
        next(a, "hello", 0);
        assertEquals("Hello", SharedPrefs.getString(app(), SharedPrefs.DECLINE_KEY));
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextAndDoneRefuseBadWords() {
        AddVoiceActivity a = open(0);
        a.findViewById(R.id.iv_mic).performClick();
        assertEquals(app().getString(R.string.no_select), ShadowToast.getTextOfLatestToast());
        assertEquals(app().getString(R.string.no_select), text(a, R.id.tv_answer));
        next(a, "", R.string.set_word_for_ans);
        next(a, "abcdefghijklmnopqrstu", R.string.please_add);
        SharedPrefs.save(app(), SharedPrefs.SILENT_KEY, "quiet");
        next(a, "Quiet", R.string.already_set);
        assertEquals("Next", a.findViewById(R.id.iv_next).getTag());
        next(a, "abcdefghijklmnopqrst", 0);
        next(a, "other", 0);
        assertEquals(app().getString(R.string.please_speak_again), text(a, R.id.tv_answer));
        assertEquals("", SharedPrefs.getString(app(), SharedPrefs.ANSWER_KEY));
        assertFalse(a.isFinishing());
    }

    // Width 500: five smileys of 100.
    private static Dialog touch(float x) {
        Dialog d = ShadowDialog.getLatestDialog();
        View smile = d.findViewById(R.id.smile_rating);
        smile.layout(0, 0, 500, 50);
        shadowOf(app()).clearNextStartedActivities();
        smile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void thirdSavedWordAsksForRating() {
        SharedPrefs.save(app(), SharedPrefs.ADD_VOICE_RATE, 1);
        assertTrue(saved(2, "reply").isFinishing());
        AddVoiceActivity a = saved(3, "loud");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && !a.isFinishing());
        d.findViewById(R.id.btn_dismiss).performClick();
        assertTrue(!d.isShowing() && a.isFinishing());

        a = saved(4, "hush");
        d = touch(60);
        assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        a = saved(1, "no");
        assertSame(d, ShadowDialog.getLatestDialog());
        assertTrue(a.isFinishing());

        SharedPrefs.savePref(app(), SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, true);
        saved(0, "yes");
        touch(480);
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
