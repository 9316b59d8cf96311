/*
 * Robolectric tests for SecondSettingActivity: its five collapsible sections, the five
 * voice-command words, the auto-reply message and the app-centre button. View ids are looked up by
 * name, so one loop can cover each numbered copy of a control. edit drives one edit dialog to the
 * end and checks whether the input was rejected, which is shown by a toast with the dialog left
 * open.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static com.almefen.call.dialer.phone.speaking.caller.ringtone.Robo.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.*;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SecondSettingActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a newly started activity.
     */
    private final SecondSettingActivity a = Robo.start(SecondSettingActivity.class, null);

    /**
     * Builds the id from its name, for example "cl_bottom" + "2" gives cl_bottom2.
     */
    private View view(String name) {
        return a.findViewById(app().getResources().getIdentifier(name, "id", app().getPackageName()));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /**
     * A nonzero toast id means the input must be rejected: that toast is shown and the dialog
     * stays open. Zero means it must be accepted and the dialog closes.
     */
    private void edit(String button, String text, int toast) {
        view(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_text)).setText(text);
        d.findViewById(R.id.cl_ok).performClick();
        if (toast != 0) assertEquals(app().getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(toast != 0, d.isShowing());
    }

    @Test
    public void sectionsExpandAndCollapse() {
        // The empty suffix is the first section; the others are numbered 1 to 4.
        for (String i : new String[]{"", "1", "2", "3", "4"}) {
            View bottom = view("cl_bottom" + i);
            view("cl_top" + i).performClick();
            assertEquals(View.VISIBLE, bottom.getVisibility());
            view("cl_top" + i).performClick();
            // The second click does not hide the section at once; it is gone only after a second
            // of looper time.
            assertEquals(View.VISIBLE, bottom.getVisibility());
            Robo.idle(1);
            assertEquals(View.GONE, bottom.getVisibility());
        }
    }

    @Test
    public void editedWordsAreCheckedSavedAndShown() {
        // Key order matches the button suffixes, so i picks the preference that button writes.
        String[] keys = {"ANSWER", "DECLINE", "SMS", "SPEAKER", "SILENT"};
        // Seeds the last word so that the first button also has a word to clash with.
        SharedPrefs.save(app(), SharedPrefs.SILENT_KEY, "word4");
        for (int i = 0; i < 5; i++) {
            String n = i == 0 ? "" : "" + i;
            edit("iv_add_voice" + n, " ", R.string.please_set_voice);
            // Each new word equals, ignoring case, the word saved one step earlier: i=0 tries
            // "Word4" against the seeded "word4", and i=1 tries "Word0" against the word saved at
            // i=0.
            edit("iv_add_voice" + n, "Word" + (i + 4) % 5, R.string.already_set);
            // The trailing space is trimmed, so "word0 " is saved as "word0" under ANSWER_KEY.
            edit("iv_add_voice" + n, "word" + i + " ", 0);
            assertEquals("word" + i, SharedPrefs.getString(app(), keys[i] + "_KEY"));
            assertEquals("word" + i, text("tv_answer" + n));
        }
    }

    @Test
    public void autoReplyMessageIsCheckedAndSaved() {
        // The message starts as the i_will string.
        assertEquals(app().getString(R.string.i_will), text("tv_auto_answer"));
        edit("iv_auto_edit", "", R.string.please_set_message);
        edit("iv_auto_edit", "Busy", 0);
        assertEquals("Busy", SharedPrefs.getString(app(), SharedPrefs.AUTO_ANSWER_MSG));
        assertEquals("Busy", text("tv_auto_answer"));
    }

    @Test
    public void appCenterButtonOpensHomePageWhenOnlineWithAds() {
        view("iv_app_center").performClick();
        assertEquals(HomePageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Removing the active network makes the device offline, so the next click opens nothing.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        view("iv_app_center").performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(View.VISIBLE, view("iv_app_center").getVisibility());
        SharedPrefs.savePref(app(), "is_ads_removed", true);
        // The flag is read when the activity starts, so a new one hides the button.
        assertEquals(View.GONE, Robo.start(SecondSettingActivity.class, null).findViewById(R.id.iv_app_center).getVisibility());
    }
}
