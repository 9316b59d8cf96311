package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.SetVoiceAdapter;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Application app = Robo.app();

    @Test
    public void rowsShowSavedWordsAndOpenTheirScreens() {
        String[] keys = {ANSWER_KEY, DECLINE_KEY, SMS_KEY, SPEAKER_KEY};
        for (int i = 0; i < 4; i++) save(app, keys[i], "word" + i);
        var menu = Robo.start(MainMenuActivity.class, null);
        RecyclerView rv = menu.findViewById(R.id.rv_data);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1000, 5000);
        assertEquals(6, rv.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(menu.getString(R.string.for_word), text(rv, i, R.id.tv_set_voice));
            assertEquals("word" + i, text(rv, i, R.id.tv_answer));
        }
        assertEquals(menu.getString(R.string.set_word), text(rv, 4, R.id.tv_set_voice));
        rv.getChildAt(4).findViewById(R.id.cl_main).performClick();
        var add = shadowOf(app).peekNextStartedActivity();
        assertEquals(AddVoiceActivity.class.getName(), started());
        assertEquals("Silent", add.getStringExtra("key"));
        assertEquals(4, add.getIntExtra("position", -1));
        rv.getChildAt(5).findViewById(R.id.cl_main).performClick();
        assertEquals(AutoEarPickUpActivity.class.getName(), started());
        menu.findViewById(R.id.cl_setting).performClick();
        assertEquals(SecondSettingActivity.class.getName(), started());
        // recycled rows keep no word or margin of the row they showed before
        var adapter = (SetVoiceAdapter) rv.getAdapter();
        var first = (SetVoiceAdapter.ViewHolder) rv.getChildViewHolder(rv.getChildAt(0));
        var fifth = (SetVoiceAdapter.ViewHolder) rv.getChildViewHolder(rv.getChildAt(4));
        adapter.bindViewHolder(first, 4);
        adapter.bindViewHolder(fifth, 0);
        assertEquals("", first.tvAnswer.getText().toString());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) fifth.tvSetVoice.getLayoutParams()).topMargin);
    }

    @Test
    public void removeAdsConfirmsAndHidesOnlyOncePurchased() {
        var menu = Robo.start(MainMenuActivity.class, null);
        menu.ivRemoveAds.performClick();
        var confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.remove_ad_msg), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle(1);
        assertEquals(View.VISIBLE, menu.ivRemoveAds.getVisibility());
        assertTrue(Share.isNeedToAdShow(app));
        menu.onProductPurchased(menu.ProductKey, null);
        assertEquals(View.GONE, menu.ivRemoveAds.getVisibility());
        assertFalse(Share.isNeedToAdShow(app));
        assertEquals(menu.getString(R.string.remove_ads_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backRatesAfterFiveOpensThenAsksToExit() {
        save(app, COUNT_EVENT_FOR_APP_OPEN, 5);
        savePref(app, IS_NEED_TO_SHOW_RATE_DIALOG, true);
        var menu = Robo.start(MainMenuActivity.class, null);
        assertNotNull(back(menu).findViewById(R.id.smile_rating));
        var exit = exit(menu);
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Robo.idle(0);
        assertFalse(exit.isShowing() || menu.isFinishing());
        exit(menu).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle(0);
        assertTrue(menu.isFinishing());

        save(app, COUNT_EVENT_FOR_APP_OPEN, 4);
        exit(Robo.start(MainMenuActivity.class, null));
        save(app, COUNT_EVENT_FOR_APP_OPEN, 5);
        savePref(app, IS_NEED_TO_SHOW_RATE_DIALOG, false);
        exit(Robo.start(MainMenuActivity.class, null));
    }

    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static Dialog back(MainMenuActivity menu) {
        var before = ShadowDialog.getLatestDialog();
        menu.onBackPressed();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    private static AlertDialog exit(MainMenuActivity menu) {
        return (AlertDialog) back(menu);
    }
}
