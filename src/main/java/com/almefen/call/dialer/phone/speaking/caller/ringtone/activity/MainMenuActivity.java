/*
 * Main screen that lists six call features in a single column and offers a settings entry and a
 * remove-ads purchase. onCreate binds views, then initListener starts NotificationReceiverService,
 * sets up BillingProcessor with this activity as its handler, wires the clicks and builds the
 * list. onResume rebuilds the adapter, refreshes the remove-ads icon and re-enables the settings
 * entry. A successful purchase saves is_ads_removed and re-runs removeAds. Back press picks a rate
 * dialog or an exit dialog from saved preference values.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.SetVoiceAdapter;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.VoiceModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.NotificationReceiverService;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import java.util.ArrayList;

public class MainMenuActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    public ConstraintLayout clSetting;
    public ImageView ivRemoveAds;
    public RecyclerView rvAllModuels;
    public Activity mActivity;

    /**
     * Parallel to mBigImages, mSmallImages and mBackGrounds. addData loops over this array's
     * length and reads the others at the same index, so a shorter image array would throw.
     */
    public final String[] mKeyname = {"Answer", "Decline", "Auto Reply", "Speaker", "Silent", "Auto Ear Pickup"};
    public final int[] mBigImages = {
            R.drawable.ic_answer, R.drawable.ic_decline, R.drawable.ic_auto_reply,
            R.drawable.ic_speaker, R.drawable.ic_silent, R.drawable.ic_ear,};

    public final int[] mSmallImages = {R.drawable.ic_small_answer, R.drawable.ic_small_decline,
            R.drawable.ic_small_auto, R.drawable.ic_small_speaker,
            R.drawable.ic_small_silent, R.drawable.ic_small_ear};

    public final int[] mBackGrounds = {R.drawable.ic_back_answer, R.drawable.ic_back_decline, R.drawable.ic_back_auto,
            R.drawable.ic_back_speaker, R.drawable.ic_back_silent, R.drawable.ic_back_ear};

    public ArrayList<VoiceModel> mVoiceList = new ArrayList<>();
    public SetVoiceAdapter svAdapter;

    /**
     * Created in initListener with LicenseKey; its callbacks arrive in the IBillingHandler methods
     * of this activity.
     */
    public BillingProcessor mBillingProcessor;
    public ProgressDialog mUpgradeDialog;
    /**
     * Set from the ARG_AUTOSTART intent extra and defaults to false when the extra is absent.
     */
    public boolean isOpenAutoStart = false;
    /**
     * Stays true until the rate dialog has been shown once by onBackPressed, then later back
     * presses open the exit dialog. It resets only when a new instance is created.
     */
    public boolean flagForOpenTurnByTurn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        mActivity = this;
        Log.e("onCreate", "onCreate: onCreate");
        initViews();
        initListener();
    }

    private void initListener() {
        startService(new Intent(mActivity, NotificationReceiverService.class));
        // Both keys are read before the processor is built, since its constructor takes LicenseKey
        // and purchaseItem later uses ProductKey.
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        mBillingProcessor = new BillingProcessor(mActivity, LicenseKey, this);
        mBillingProcessor.initialize();

        isOpenAutoStart = getIntent().getBooleanExtra("ARG_AUTOSTART", false);
        Log.e("Dev", "initListener:==>" + isOpenAutoStart);

        clSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SecondSettingActivity.class));
                // Disabled right after launching settings so a second tap cannot open it twice;
                // onResume turns it back on.
                clSetting.setEnabled(false);
            }
        });

        ivRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseItem();
            }
        });

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        changeStatusBarColor();

        addData();
        setAdapter();
    }

    private void initViews() {
        rvAllModuels = findViewById(R.id.rv_data);
        clSetting = findViewById(R.id.cl_setting);
        ivRemoveAds = findViewById(R.id.iv_remove_ads);
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Replaces mVoiceList with a fresh list, one model per index. For example, index 2 gives "Auto
     * Reply" with ic_auto_reply, ic_small_auto and ic_back_auto.
     */
    private ArrayList<VoiceModel> addData() {
        mVoiceList = new ArrayList<>();
        for (int i = 0; i < mKeyname.length; i++) {
            VoiceModel voiceModel = new VoiceModel();
            voiceModel.setKey_name(mKeyname[i]);
            voiceModel.setVoice_big_image(mBigImages[i]);
            voiceModel.setVoice_small_image(mSmallImages[i]);
            voiceModel.setVoice_background_image(mBackGrounds[i]);
            mVoiceList.add(voiceModel);
        }
        return mVoiceList;
    }

    private void setAdapter() {
        // A span count of 1 makes the grid a single column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // Each call creates a new adapter over the same mVoiceList, so every row is bound again.
        svAdapter = new SetVoiceAdapter(mActivity, mVoiceList);
        rvAllModuels.setLayoutManager(layoutManager);
        rvAllModuels.setAdapter(svAdapter);
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Closes the progress dialog if it is still up before the confirmation alert appears.
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing())
            mUpgradeDialog.dismiss();

        Log.e("onProductPurchased", "Purchased");
        SharedPrefs.savePref(MainMenuActivity.this, "is_ads_removed", true);
        // Re-evaluates the remove-ads icon through Share.isNeedToAdShow after the flag is saved.
        removeAds();
        Share.showAlert(mActivity, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    private void purchaseItem() {
        if (mBillingProcessor != null) {
            // Asks for confirmation first. setCancelable(false) forces the user to tap yes or no.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name)
                .setMessage(getString(R.string.remove_ad_msg))
                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Shows a progress dialog, starts the billing purchase flow for
                                // ProductKey, then dismisses the progress dialog straight after
                                // the call returns.
                                mUpgradeDialog = ProgressDialog.show(mActivity, "Please wait", "", true);
                                mBillingProcessor.purchase(mActivity, ProductKey, "");
                                mUpgradeDialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                if (mUpgradeDialog != null && mUpgradeDialog.isShowing())
                                    mUpgradeDialog.dismiss();

                            }
                        }).setCancelable(false);
            builder.create().show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (mUpgradeDialog != null && mUpgradeDialog.isShowing())
                mUpgradeDialog.dismiss();

            Share.showAlert(mActivity, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gives BillingProcessor the first chance to consume the result of its purchase flow.
        // Default handling runs only when it declines or the processor is null.
        if (mBillingProcessor == null || !mBillingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty until initListener fills them from string resources.
     */
    public String ProductKey = "";
    public String LicenseKey = "";

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so on first start the adapter is built twice.
        setAdapter();
        removeAds();

        clSetting.setEnabled(true);

    }

    private void removeAds() {
        // Shows the remove-ads icon while Share.isNeedToAdShow is true, and sets it GONE
        // otherwise.
        if (Share.isNeedToAdShow(mActivity)) {
            ivRemoveAds.setVisibility(View.VISIBLE);
        } else {
            ivRemoveAds.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The rate dialog appears only when the open counter exists, the rate flag is true, the
        // count is at least 5, and this instance has not shown it yet. Every other path opens the
        // exit dialog. For example, with a count of 7 the first back press shows the rate dialog
        // and the second opens the exit dialog. super.onBackPressed is never called, so leaving
        // depends on those dialogs.
        if(SharedPrefs.contain(mActivity, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN)) {
            if (SharedPrefs.getBoolean(mActivity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG)) {
                if (SharedPrefs.getInt(mActivity, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN) >= 5) {
                    if (flagForOpenTurnByTurn) {
                        Share.show_Rate_Dialog(mActivity);
                        flagForOpenTurnByTurn = false;
                    } else {
                        Share.openExitDialogWithNativeAd(mActivity, "");
                    }
                } else {
                    Share.openExitDialogWithNativeAd(mActivity, "");
                }

            } else {
                Share.openExitDialogWithNativeAd(mActivity, "");
            }
        } else {
            Share.openExitDialogWithNativeAd(mActivity, "");
        }
    }
}
