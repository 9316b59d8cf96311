/*
 * Lets the user view and edit five stored voice phrases (answer, decline, SMS, speaker and silent)
 * and an auto-reply message, each kept in SharedPrefs. onCreate must call initViews before
 * initListener, because initListener attaches listeners to the views that initViews looks up and
 * fills them with text. Most clicks go through the single onClick switch. Header rows show or hide
 * a collapsible panel with slide animations. Add-voice icons open a shared edit dialog keyed by a
 * position from 0 to 4, which refuses a phrase already used by another action. The auto-reply text
 * is edited in a separate dialog, and onResume shows or hides the more-apps icon.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.SettingAdapter;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.custom.NetworkManager;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.CustomModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.GlobalData;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import java.util.ArrayList;

public class SecondSettingActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Labels and icons are paired by index, so the label and the icon at the same index describe
     * the same action.
     */
    public final String[] mKeyname = {"Accept", "Decline", "Speaker", "Auto Reply", "Silent"};
    public final int[] mKeyimage = {
            R.drawable.ic_custom_accept,
            R.drawable.ic_custom_decline,
            R.drawable.ic_custom_speker,
            R.drawable.ic_custom_auto,
            R.drawable.ic_custom_silent
    };
    public ImageView ivMoreApp;
    public RecyclerView rvKeyData;
    public SettingAdapter adSetting;
    public TextView tvAutoAnswer;
    public ImageView ivDialogClose, ivAutoEdit, ivAddvoice, ivAddvoice1, ivAddvoice2, ivAddvoice3, ivAddvoice4;
    /**
     * Each clTop row is the tappable header for the clBottom panel with the same suffix.
     * clDialogOk is rebound every time either dialog opens.
     */
    public ConstraintLayout clTop, clTop1, clTop2, clTop3, clTop4, clBottom, clBottom1, clBottom2, clBottom3, clBottom4, clDialogOk, ivBack;
    /**
     * Each panel gets its own slide-down and slide-up Animation object, so toggling one panel does
     * not restart another panel's animation.
     */
    public Animation animSlideDown, animSlideDown1, animSlideDown2, animSlideDown3, animSlideDown4, animSlideUp, animSlideUp1, animSlideUp2, animSlideUp3, animSlideUp4;
    /**
     * mDialog serves all five phrase edits and mAutoDialog serves the auto-reply message. Both are
     * created once in initListener and refilled with setContentView each time they open.
     */
    public Dialog mDialog, mAutoDialog;
    /**
     * These values are read once in initListener to fill the rows on first display.
     */
    public String mAnswer, mDecline, mSms, mSpeaker, mSilent;
    /**
     * These are re-read from prefs each time openDialog runs, and they are what the
     * duplicate-phrase check compares against.
     */
    public String sAnswer, sDecline, sSms, sSpeaker, sSilent;
    public TextView tvAnswer, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
    public Activity mActivity;
    public EditText etDialogText;


    public ArrayList<CustomModel> mVoiceList = new ArrayList<>();

    /**
     * Logs the sizes of the two GlobalData lists, then opens HomePageActivity.
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
     * stacking a second one.
     */
    private void OpenMoreApps() {
        Log.e("DevTag", "OpenMoreApps: " + GlobalData.al_app_center_data.size() + "==" + GlobalData.al_app_center_home_data.size());
        Intent mIntent = new Intent(mActivity, HomePageActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById searches the content view.
        setContentView(R.layout.activity_setting_second);
        mActivity = this;
        initViews();
        initListener();
    }

    /**
     * Decides the direction from isShown, which is also false when an ancestor is hidden. A hidden
     * panel is made visible at once while animIn plays. A shown panel plays animOut and is set to
     * GONE only after 400 ms, so the exit animation can be seen before the view leaves the layout.
     */
    private void changeAnimation(View animView, Animation animIn, Animation animOut) {
        if (!animView.isShown()) {
            animView.startAnimation(animIn);
            animView.setVisibility(View.VISIBLE);
        } else {
            animView.startAnimation(animOut);

            // A Handler built without a Looper binds to the calling thread's looper, which here is
            // the main thread, so the delayed visibility change runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animView.setVisibility(View.GONE);
                }
            }, 400);

        }
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Requires initViews to have run. Creates both dialogs, wires the click listeners, lets the
     * layout extend under a transparent status bar, and fills the rows from stored values.
     */
    private void initListener()
    {
        mDialog = new Dialog(mActivity);
        mAutoDialog = new Dialog(mActivity);

        ivMoreApp.setOnClickListener(this);
        clTop.setOnClickListener(this);
        clTop1.setOnClickListener(this);
        clTop2.setOnClickListener(this);
        clTop3.setOnClickListener(this);
        clTop4.setOnClickListener(this);

        ivAddvoice.setOnClickListener(this);
        ivAddvoice1.setOnClickListener(this);
        ivAddvoice2.setOnClickListener(this);
        ivAddvoice3.setOnClickListener(this);
        ivAddvoice4.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE draws content behind the status bar,
            // which changeStatusBarColor then makes transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        changeStatusBarColor();

        mAnswer = SharedPrefs.getString(mActivity, SharedPrefs.ANSWER_KEY);
        mDecline = SharedPrefs.getString(mActivity, SharedPrefs.DECLINE_KEY);
        mSms = SharedPrefs.getString(mActivity, SharedPrefs.SMS_KEY);
        mSpeaker = SharedPrefs.getString(mActivity, SharedPrefs.SPEAKER_KEY);
        mSilent = SharedPrefs.getString(mActivity, SharedPrefs.SILENT_KEY);

        tvAnswer.setText(mAnswer);
        tvAnswer1.setText(mDecline);
        tvAnswer2.setText(mSms);
        tvAnswer3.setText(mSpeaker);
        tvAnswer4.setText(mSilent);

        // Falls back to the R.string.i_will text when no auto-reply message has been saved yet.
        tvAutoAnswer.setText(SharedPrefs.getString(mActivity, SharedPrefs.AUTO_ANSWER_MSG, getResources().getString(R.string.i_will)));
        ivAutoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAutoDialog();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Keeps the default back behaviour; the ivBack header button routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only looks up views and loads animations. The numeric suffix ties each header, panel,
     * add-voice icon and text row to the same action position.
     */
    private void initViews()
    {
        ivMoreApp = findViewById(R.id.iv_app_center);

        clTop = findViewById(R.id.cl_top);
        clTop1 = findViewById(R.id.cl_top1);
        clTop2 = findViewById(R.id.cl_top2);
        clTop3 = findViewById(R.id.cl_top3);
        clTop4 = findViewById(R.id.cl_top4);
        clBottom = findViewById(R.id.cl_bottom);
        clBottom1 = findViewById(R.id.cl_bottom1);
        clBottom2 = findViewById(R.id.cl_bottom2);
        clBottom3 = findViewById(R.id.cl_bottom3);
        clBottom4 = findViewById(R.id.cl_bottom4);
        ivAddvoice = findViewById(R.id.iv_add_voice);
        ivAddvoice1 = findViewById(R.id.iv_add_voice1);
        ivAddvoice2 = findViewById(R.id.iv_add_voice2);
        ivAddvoice3 = findViewById(R.id.iv_add_voice3);
        ivAddvoice4 = findViewById(R.id.iv_add_voice4);
        tvAnswer = findViewById(R.id.tv_answer);
        tvAnswer1 = findViewById(R.id.tv_answer1);
        tvAnswer2 = findViewById(R.id.tv_answer2);
        tvAnswer3 = findViewById(R.id.tv_answer3);
        tvAnswer4 = findViewById(R.id.tv_answer4);

        animSlideDown = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);
        animSlideDown1 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);
        animSlideDown2 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);
        animSlideDown3 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);
        animSlideDown4 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up);
        animSlideUp1 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up);
        animSlideUp2 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up);
        animSlideUp3 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up);
        animSlideUp4 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up);
        ivBack = findViewById(R.id.iv_header_back);
        rvKeyData = findViewById(R.id.rv_custom_data);
        tvAutoAnswer = findViewById(R.id.tv_auto_answer);
        ivAutoEdit = findViewById(R.id.iv_auto_edit);

    }

    /**
     * Rebuilds the dialog content on every open and prefills the stored message, or
     * R.string.i_will, with the cursor at the end. OK saves the trimmed text and updates
     * tvAutoAnswer. Blank input shows a toast and leaves the dialog open.
     */
    private void openAutoDialog() {
        mAutoDialog.setContentView(R.layout.custom_auto_dialog);
        mAutoDialog.setCanceledOnTouchOutside(false);
        ivDialogClose = mAutoDialog.findViewById(R.id.iv_close);
        clDialogOk = mAutoDialog.findViewById(R.id.cl_ok);
        etDialogText = mAutoDialog.findViewById(R.id.et_text);
        etDialogText.setText(SharedPrefs.getString(mActivity, SharedPrefs.AUTO_ANSWER_MSG, getResources().getString(R.string.i_will)));
        etDialogText.setSelection(etDialogText.getText().length());
        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoDialog.dismiss();
            }
        });
        clDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  mText = etDialogText.getText().toString().trim();
                if (!mText.equals("")) {
                    SharedPrefs.save(mActivity, SharedPrefs.AUTO_ANSWER_MSG, mText);
                    tvAutoAnswer.setText(mText);
                    mAutoDialog.dismiss();
                } else {
                    Toast.makeText(mActivity, getResources().getString(R.string.please_set_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mAutoDialog.show();
        // The window background is replaced with a transparent drawable after show, so only the
        // layout's own shape is visible.
        mAutoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * position selects the action (0 answer, 1 decline, 2 SMS, 3 speaker, 4 silent), and tvText is
     * the row to update on save. The stored phrases are re-read here so the duplicate check uses
     * the latest saved values.
     */
    private void openDialog(final int position, final TextView tvText) {
        mDialog.setContentView(R.layout.custom_voice_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        ivDialogClose = mDialog.findViewById(R.id.iv_close);
        clDialogOk = mDialog.findViewById(R.id.cl_ok);
        etDialogText = mDialog.findViewById(R.id.et_text);
        sAnswer = SharedPrefs.getString(mActivity, SharedPrefs.ANSWER_KEY);
        sDecline = SharedPrefs.getString(mActivity, SharedPrefs.DECLINE_KEY);
        sSms = SharedPrefs.getString(mActivity, SharedPrefs.SMS_KEY);
        sSpeaker = SharedPrefs.getString(mActivity, SharedPrefs.SPEAKER_KEY);
        sSilent = SharedPrefs.getString(mActivity, SharedPrefs.SILENT_KEY);

        Log.e("Position", "openDialog:=> " + position);
        Log.e("Position", "openDialog:=> " + sAnswer + "/" + sDecline + "/" + sSms + "/" + sSpeaker + "/" + sSilent);
        // A position outside 0 to 4 leaves the field as the freshly inflated layout has it.
        if (position == 0) {
            etDialogText.setText(sAnswer);
        } else if (position == 1) {
            etDialogText.setText(sDecline);
        } else if (position == 2) {
            etDialogText.setText(sSms);
        } else if (position == 3) {
            etDialogText.setText(sSpeaker);
        } else if (position == 4) {
            etDialogText.setText(sSilent);
        }
        etDialogText.setSelection(etDialogText.getText().length());

        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        clDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mText = etDialogText.getText().toString().trim();
                // The trimmed text is compared case-insensitively with the other four phrases
                // only. For example, editing position 1 to "accept" while the answer phrase is
                // "Accept" shows already_set and returns without saving, and the dialog stays
                // open. Re-entering the action's own current phrase passes, because its own key is
                // not checked.
                if (!mText.equals("")) {
                    if (position == 0) {
                        if (sDecline.equalsIgnoreCase(mText) ||
                                sSms.equalsIgnoreCase(mText) ||
                                sSpeaker.equalsIgnoreCase(mText) ||
                                sSilent.equalsIgnoreCase(mText)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (position == 1) {
                        if (sAnswer.equalsIgnoreCase(mText) ||
                                sSms.equalsIgnoreCase(mText) ||
                                sSpeaker.equalsIgnoreCase(mText) ||
                                sSilent.equalsIgnoreCase(mText)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (position == 2) {
                        if (sDecline.equalsIgnoreCase(mText) ||
                                sAnswer.equalsIgnoreCase(mText) ||
                                sSpeaker.equalsIgnoreCase(mText) ||
                                sSilent.equalsIgnoreCase(mText)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (position == 3) {
                        if (sDecline.equalsIgnoreCase(mText) ||
                                sSms.equalsIgnoreCase(mText) ||
                                sAnswer.equalsIgnoreCase(mText) ||
                                sSilent.equalsIgnoreCase(mText)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (position == 4) {
                        if (sDecline.equalsIgnoreCase(mText) ||
                                sSms.equalsIgnoreCase(mText) ||
                                sSpeaker.equalsIgnoreCase(mText) ||
                                sAnswer.equalsIgnoreCase(mText)) {
                            Toast.makeText(mActivity, getResources().getString(R.string.already_set), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Reached only after the duplicate check passes. Updates the row, saves under
                    // the pref key that matches the position, then closes the dialog.
                    tvText.setText(mText);
                    if (position == 0) SharedPrefs.save(mActivity, SharedPrefs.ANSWER_KEY, mText);
                    else if (position == 1) SharedPrefs.save(mActivity, SharedPrefs.DECLINE_KEY, mText);
                    else if (position == 2) SharedPrefs.save(mActivity, SharedPrefs.SMS_KEY, mText);
                    else if (position == 3) SharedPrefs.save(mActivity, SharedPrefs.SPEAKER_KEY, mText);
                    else if (position == 4) SharedPrefs.save(mActivity, SharedPrefs.SILENT_KEY, mText);
                    mDialog.dismiss();
                } else {
                    // Empty or whitespace-only input is rejected and the dialog stays open.
                    Toast.makeText(mActivity, getResources().getString(R.string.please_set_voice), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mDialog.show();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Dispatches the clicks registered in initListener. Header rows toggle their panel, and
     * add-voice icons call openDialog with the matching position and text row. ivAutoEdit and
     * ivBack have their own listeners and never reach this switch.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.iv_app_center:
                // Without a connection the tap does nothing and gives no feedback.
                if (NetworkManager.hasInternetConnected(mActivity)) {
                    OpenMoreApps();
                }
                break;
            case R.id.cl_top:
                changeAnimation(clBottom, animSlideDown, animSlideUp);
                break;

            case R.id.cl_top1:
                changeAnimation(clBottom1, animSlideDown1, animSlideUp1);
                break;

            case R.id.cl_top2:
                changeAnimation(clBottom2, animSlideDown2, animSlideUp2);
                break;

            case R.id.cl_top3:
                changeAnimation(clBottom3, animSlideDown3, animSlideUp3);
                break;

            case R.id.cl_top4:
                changeAnimation(clBottom4, animSlideDown4, animSlideUp4);
                break;

            case R.id.iv_add_voice:
                openDialog(0, tvAnswer);
                break;

            case R.id.iv_add_voice1:
                openDialog(1, tvAnswer1);
                break;

            case R.id.iv_add_voice2:
                openDialog(2, tvAnswer2);
                break;

            case R.id.iv_add_voice3:
                openDialog(3, tvAnswer3);
                break;

            case R.id.iv_add_voice4:
                openDialog(4, tvAnswer4);
                break;
        }
    }

    /**
     * The more-apps icon's visibility is checked again on every resume, so a change in
     * Share.isNeedToAdShow made while away shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Share.isNeedToAdShow(mActivity)) {
            ivMoreApp.setVisibility(View.VISIBLE);
        } else {
            ivMoreApp.setVisibility(View.GONE);
        }
    }
}
