/*
 * Lets the user record a spoken word for one of five saved call-action words, picked by the
 * "position" extra (0–4), and shows a banner and gift-icon interstitial when ads are enabled. The
 * mic button starts the platform speech recognizer, and onActivityResult puts the top result in
 * tvAnswer. The first Next press checks the length and that no other action already uses the word,
 * keeps it in mConfirmPass and switches to a confirm phase. A second matching recording saves the
 * word under that action's SharedPrefs key, then setCount either finishes or shows a smiley rating
 * dialog. The String tag on ivNext ("Next" or "Done") is the phase flag that checkVoiceAvailable
 * and onBackPressed share.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.hsalf.smilerating.BaseRating;
import com.hsalf.smilerating.SmileRating;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.VoiceCommandPickUpApplication;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.custom.NativeAdvanceHelper;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import java.util.ArrayList;
import java.util.Locale;

public class AddVoiceActivity extends AppCompatActivity implements View.OnClickListener {
    public ConstraintLayout ivBack;
    public LottieAnimationView laMic, laWave;
    public TextView tvKey, tvAnswer, tvSetWord;
    public ImageView ivNext, ivMic, ivBlast, ivMoreApps, ivSmall;
    public Activity mActivity;
    /**
     * Request code passed to startActivityForResult in getMicVoice; onActivityResult ignores
     * results carrying any other code.
     */
    public final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Index of the action being set: 0 answer, 1 decline, 2 auto reply (SMS_KEY), 3 speaker, 4
     * silent. With any other value the duplicate check is skipped and nothing is saved, but
     * setCount still runs.
     */
    public int mPosition;
    /**
     * tempKey is the action label from the intent, used for the title and icon. mConfirmPass keeps
     * the first accepted recording so the confirm phase can compare against it.
     */
    public String tempKey, mConfirmPass;
    /**
     * Holds the value just written to ADD_VOICE_RATE, kept between 1 and 3 by setCount.
     */
    public int mClickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_voice);

        // Views must be found before initListener attaches listeners to them, and before
        // initAction fills them from the intent, which sets this call order.
        mActivity = this;
        initViews();
        initListener();
        initAction();
    }

    /*here we find the views by their id*/
    private void initViews() {
        tvKey = findViewById(R.id.tv_key);
        tvAnswer = findViewById(R.id.tv_answer);
        tvSetWord = findViewById(R.id.tv_set_word);

        ivBack = findViewById(R.id.iv_back);
        ivNext = findViewById(R.id.iv_next);
        ivMic = findViewById(R.id.iv_mic);
        ivBlast = findViewById(R.id.iv_blast);
        ivMoreApps = findViewById(R.id.iv_more_apps);

        ivSmall = findViewById(R.id.iv_small);
        laMic = findViewById(R.id.lt_mic);
        laWave = findViewById(R.id.lt_wave);
    }

    /*here we apply click listner or disable, enable the object as per our requirement*/
    private void initListener() {
        // With ads on, the banner loads and the gift icon starts its interstitial cycle. With ads
        // off, only the gift icon is hidden.
        if (Share.isNeedToAdShow(mActivity)) {
            Log.e("isNeed", "initListener: " + "if");
            NativeAdvanceHelper.loadAdBannerSize(mActivity, findViewById(R.id.fl_adplaceholder));
            loadGiftAd();
        } else {
            ivMoreApps.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivMic.setOnClickListener(this);
    }

    /*here we perform the action or set the data as per our requirement*/
    @SuppressLint("SetTextI18n")
    private void initAction() {
        // Show the banner only when ads are enabled
        if (Share.isNeedToAdShow(mActivity)) {
            //This Method is used to Load Banner Add When Activity is opened
            NativeAdvanceHelper.loadAdBannerSize(mActivity, findViewById(R.id.fl_adplaceholder));
        }

        // Apply Full Screen to this Activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = this.getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets the layout draw under the status bar, which
            // changeStatusBarColor then makes transparent.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Change Status Bar Color only
        changeStatusBarColor();

        // A missing extra defaults to 0, so the screen then acts as the answer word.
        mPosition = getIntent().getIntExtra("position", 0);
        Log.e("mPosition", "onCreate: " + mPosition);
        tempKey = getIntent().getStringExtra("key");
        if (tempKey != null) {
            // For example, key "Answer" gives the title "Answer Call".
            tvKey.setText(tempKey + " Call");
        }
        setIcons();

        laMic.playAnimation();
        laWave.playAnimation();
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Picks the small action icon from the label text. A label that matches no case leaves ivSmall
     * as the layout set it.
     */
    private void setIcons() {
        switch (tempKey) {
            case "Answer":
                ivSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_answer_small));
                break;
            case "Decline":
                ivSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_decline_small));
                break;
            case "Auto Reply":
                ivSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_auto_small));
                break;
            case "Speaker":
                ivSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker_small));
                break;
            case "Silent":
                ivSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_silent_small));
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Back goes through onBackPressed so the mic-screen back button follows the same two-phase
        // rule as the system back key.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_next:
                checkVoiceAvailable();
                break;

            case R.id.iv_mic:
                getMicVoice();
                break;
        }
    }

    private void checkVoiceAvailable() {
        // Tag "Next" is the first recording phase. Any other tag is taken as the confirm phase.
        if (ivNext.getTag().equals("Next")) {
            if (!tvAnswer.getText().toString().isEmpty()) {
                mConfirmPass = tvAnswer.getText().toString();
                // Accepts at most 20 characters. For example, "pick up the call now" (20
                // characters) passes, while a 21-character phrase gives the please_add toast and
                // clears the field.
                if (mConfirmPass.length() < 21) {
                    // words already saved for each action
                    String Answer = SharedPrefs.getString(mActivity, SharedPrefs.ANSWER_KEY);
                    String Decline = SharedPrefs.getString(mActivity, SharedPrefs.DECLINE_KEY);
                    String AutoReply = SharedPrefs.getString(mActivity, SharedPrefs.SMS_KEY);
                    String Speaker = SharedPrefs.getString(mActivity, SharedPrefs.SPEAKER_KEY);
                    String Silent = SharedPrefs.getString(mActivity, SharedPrefs.SILENT_KEY);

                    // Each branch checks the other four actions but not its own, so re-recording
                    // an action's current word is allowed. Matching ignores case: a decline word
                    // "Hello" is rejected if the answer word is "hello".
                    if (mPosition == 0) {
                        if (Decline.equalsIgnoreCase(mConfirmPass) || AutoReply.equalsIgnoreCase(mConfirmPass) ||
                                Speaker.equalsIgnoreCase(mConfirmPass) || Silent.equalsIgnoreCase(mConfirmPass)) {
                            // already set
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (mPosition == 1) {
                        if (Answer.equalsIgnoreCase(mConfirmPass) || AutoReply.equalsIgnoreCase(mConfirmPass) ||
                                Speaker.equalsIgnoreCase(mConfirmPass) || Silent.equalsIgnoreCase(mConfirmPass)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (mPosition == 2) {
                        if (Decline.equalsIgnoreCase(mConfirmPass) || Answer.equalsIgnoreCase(mConfirmPass) ||
                                Speaker.equalsIgnoreCase(mConfirmPass) || Silent.equalsIgnoreCase(mConfirmPass)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (mPosition == 3) {
                        if (Decline.equalsIgnoreCase(mConfirmPass) || AutoReply.equalsIgnoreCase(mConfirmPass) ||
                                Answer.equalsIgnoreCase(mConfirmPass) || Silent.equalsIgnoreCase(mConfirmPass)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (mPosition == 4) {
                        if (Decline.equalsIgnoreCase(mConfirmPass) || AutoReply.equalsIgnoreCase(mConfirmPass) ||
                                Speaker.equalsIgnoreCase(mConfirmPass) || Answer.equalsIgnoreCase(mConfirmPass)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Enters the confirm phase. The field is cleared for the second recording, the
                    // prompt and icon change, and the tag becomes "Done", while mConfirmPass keeps
                    // the first word.
                    tvAnswer.setText("");
                    tvSetWord.setText(getResources().getString(R.string.again));
                    ivNext.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
                    ivNext.setTag("Done");
                } else {
                    Toast.makeText(mActivity, getResources().getString(R.string.please_add), Toast.LENGTH_SHORT).show();
                    tvAnswer.setText("");
                    return;
                }
            } else {
                Toast.makeText(mActivity, getResources().getString(R.string.set_word_for_ans), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Confirm phase: the second recording must equal the first, ignoring case, before
            // anything is saved.
            if (!tvAnswer.getText().toString().isEmpty()) {
                if (!tvAnswer.getText().toString().equalsIgnoreCase(mConfirmPass)) {
                    tvAnswer.setText("");
                    // A mismatch puts the please_speak_again text in the field. Pressing Done
                    // again compares that text with mConfirmPass, so the user has to record again.
                    tvAnswer.setText(getResources().getString(R.string.please_speak_again));
                } else {
                    // Stores the confirmed word under the prefs key for the current position,
                    // overwriting any earlier word for that action.
                    if (mPosition == 0) {
                        SharedPrefs.save(mActivity, SharedPrefs.ANSWER_KEY, mConfirmPass);
                    } else if (mPosition == 1) {
                        SharedPrefs.save(mActivity, SharedPrefs.DECLINE_KEY, mConfirmPass);
                    } else if (mPosition == 2) {
                        SharedPrefs.save(mActivity, SharedPrefs.SMS_KEY, mConfirmPass);
                    } else if (mPosition == 3) {
                        SharedPrefs.save(mActivity, SharedPrefs.SPEAKER_KEY, mConfirmPass);
                    } else if (mPosition == 4) {
                        SharedPrefs.save(mActivity, SharedPrefs.SILENT_KEY, mConfirmPass);
                    }
                    // Runs only after a matching confirmation, so the rating counter counts saved
                    // words, not taps.
                    setCount();
                }
            } else {
                Toast.makeText(mActivity, getResources().getString(R.string.set_word_for_ans), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getMicVoice() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model in the device's default locale tag (for example "en-US"), so whole
        // phrases come back rather than single command words.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.say));
        // Checking that a recognizer exists avoids launching an intent nothing can handle. The
        // catch still covers a launch that fails anyway, with the sorry toast.
        if (SpeechRecognizer.isRecognitionAvailable(mActivity)) {
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (Exception e) {
                Toast.makeText(mActivity, R.string.sorry,
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.no_select, Toast.LENGTH_SHORT).show();
            // The no_select message is also placed in tvAnswer so the screen shows why no word was
            // captured.
            tvAnswer.setText(R.string.no_select);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK) {
                // Recognizers return candidates best-first, so index 0 is the most likely
                // transcription.
                ArrayList<String> result = intent.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
                String speech = result.get(0);
                tvAnswer.setText(speech);
                // Makes ivNext visible once a recognition result has arrived.
                ivNext.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In the first phase back leaves the screen. In the confirm phase it only returns to the
        // first phase, so the user can record a different word without leaving.
        if (ivNext.getTag().equals("Next")) {
            finish();
        } else {
            tvAnswer.setText("");
            tvSetWord.setText(getResources().getString(R.string.set_word_for_ans));
            ivNext.setImageDrawable(getResources().getDrawable(R.drawable.ic_next));
            ivNext.setTag("Next");
        }
    }

    private void loadGiftAd() {
        // The gift icon stays hidden until an interstitial is ready; loadInterstialAd makes it
        // visible then.
        ivMoreApps.setVisibility(View.GONE);
        ivMoreApps.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivMoreApps.getBackground();
        animationDrawable.start();
        loadInterstialAd();
//        here we set the click listner on the gift icon
        ivMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A function to show Ad as well as display the animation
                ivMoreApps.setVisibility(View.GONE);
                ivBlast.setVisibility(View.VISIBLE);
                // The cast requires ivBlast's background to be an AnimationDrawable. It plays the
                // burst animation shown in place of the gift.
                AnimationDrawable animationDrawable1 = (AnimationDrawable) ivBlast.getBackground();
                animationDrawable1.start();

                // The listener set here replaces any listener loadInterstialAd attached. Every
                // outcome hides both icons, and only onAdClosed starts a new load so the gift can
                // come back.
                if (VoiceCommandPickUpApplication.getInstance().requestNewInterstitial()) {
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("ad cloced", "ad closed");
                            ivBlast.setVisibility(View.GONE);
                            ivMoreApps.setVisibility(View.GONE);
                            // Rebuilds the interstitial after it has been shown, since a closed ad
                            // is no longer loaded.
                            loadInterstialAd();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("fail", "fail");
                            ivBlast.setVisibility(View.GONE);
                            ivMoreApps.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("loaded", "loaded");
                            ivBlast.setVisibility(View.GONE);
                            ivMoreApps.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("else", "else");
                    ivBlast.setVisibility(View.GONE);
                    ivMoreApps.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadInterstialAd() {
        try {
            // With no interstitial object in the application singleton, nothing happens and the
            // gift stays hidden.
            if (VoiceCommandPickUpApplication.getInstance().mInterstitialAd != null) {
                if (VoiceCommandPickUpApplication.getInstance().mInterstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    //And Enable Gif Button after Ad load
                    ivMoreApps.setVisibility(View.VISIBLE);
                } else {
                    // An interstitial that is not loaded is discarded, along with its request, and
                    // LoadAds is asked to build a new one.
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd.setAdListener(null);
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd = null;
                    VoiceCommandPickUpApplication.getInstance().ins_adRequest = null;
                    VoiceCommandPickUpApplication.getInstance().LoadAds();
                    // This listener needs LoadAds to have created a new mInterstitialAd. Any
                    // exception in this block is caught and only printed.
                    VoiceCommandPickUpApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("fail", "fail");
                            ivMoreApps.setVisibility(View.GONE);
                            // A failed load calls loadInterstialAd again, which discards and
                            // rebuilds the ad each time.
                            loadInterstialAd();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("load", "load");
                            // And Enable Gift Button After Ad load
                            ivMoreApps.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Increments the saved add-voice counter (capped at 3) and shows the rating pop-up once it passes 2
    private void setCount() {
        // Worked values: stored 0 becomes 1 and finishes, 1 becomes 2 and finishes, 2 becomes 3
        // and may rate. At 3 the sum 4 is capped back to 3, so every later save is also
        // rate-eligible.
        mClickCount = SharedPrefs.getInt(mActivity, SharedPrefs.ADD_VOICE_RATE) + 1;
        if (mClickCount > 3) {
            mClickCount = 3;
        }
        SharedPrefs.save(mActivity, SharedPrefs.ADD_VOICE_RATE, mClickCount);

        // Reads the count back from prefs rather than using mClickCount. It is the same value just
        // saved.
        if (SharedPrefs.getInt(mActivity, SharedPrefs.ADD_VOICE_RATE) > 2) {
            // The flag defaults to true when never written, so the dialog can appear until a
            // smiley is picked.
            if (SharedPrefs.getBoolean(mActivity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, true)) {
                show_Rate_Dialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    // A function  to show the Smiley rating Pop_Up
    private void show_Rate_Dialog() {
        // The flag is checked again here. With the flag false, no dialog is shown and the activity
        // is not finished from this method.
        if (SharedPrefs.getBoolean(mActivity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, true)) {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the dismiss button or a smiley choice closes it, and each of
            // those also ends or leaves the screen.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.rating_dialog);

            final SmileRating smileRating = dialog.findViewById(R.id.smile_rating);

            Button mDismiss = dialog.findViewById(R.id.btn_dismiss);
            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        // Dismissing without rating leaves IS_NEED_TO_SHOW_RATE_DIALOG unchanged,
                        // so a later save can show the dialog again.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected) {
                    // TERRIBLE, BAD and OKAY only thank the user and finish. GOOD and GREAT open
                    // the store listing instead, and that branch does not call finish, so this
                    // screen stays open behind the store.
                    switch (smiley) {
                        case SmileRating.TERRIBLE:
                        case SmileRating.BAD:
                        case SmileRating.OKAY:
                            markRateDone();
                            dialog.dismiss();
                            // Writing false here stops setCount from offering the dialog again; it
                            // then just finishes.
                            SharedPrefs.savePref(mActivity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, false);
                            Toast.makeText(mActivity, "Thanks for review", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmileRating.GOOD:
                        case SmileRating.GREAT:
                            markRateDone();
                            SharedPrefs.savePref(mActivity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, false);
                            dialog.dismiss();
                            rate_app(mActivity);
                    }
                }
            });
            dialog.show();
        }
    }

    // Marks the rating as done in shared prefs
    private void markRateDone() {
        // Sets the static Share.isFromRating flag and saves two boolean prefs under the literal
        // keys "BOOLEAN" and "RATE_DONE".
        Share.isFromRating = true;
        SharedPrefs.savePref(mActivity, "BOOLEAN", true);
        SharedPrefs.savePref(mActivity, "RATE_DONE", true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // Opens the app's store page, falling back to the web listing
    private void rate_app(Activity activity) {
        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        }
    }

}
