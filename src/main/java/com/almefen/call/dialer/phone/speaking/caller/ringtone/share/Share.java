package com.almefen.call.dialer.phone.speaking.caller.ringtone.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.hsalf.smilerating.SmileRating;

public class Share {

    public static boolean isFromRating;
    public static int position;

    public static boolean isNeedToAdShow(Context context) {
        return !SharedPrefs.getBoolean(context, "is_ads_removed");
    }

    public static void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // The smiley rating dialog: a low rating thanks, a high one opens the store page.
    public static void show_Rate_Dialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rating_dialog);

        Button mDismiss = dialog.findViewById(R.id.btn_dismiss);
        mDismiss.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });

        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
            isFromRating = true;
            SharedPrefs.savePref(activity, SharedPrefs.IS_NEED_TO_SHOW_RATE_DIALOG, false);
            dialog.dismiss();
            if (smiley == SmileRating.GOOD || smiley == SmileRating.GREAT) {
                openStorePage(activity, activity.getPackageName());
            } else {
                Toast.makeText(activity, "Thanks for review", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    // The app's store page (market://, else the web page), in a task of its own.
    public static void openStorePage(Context context, String appId) {
        try {
            openLink(context, "market://details?id=" + appId);
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + appId);
        }
    }

    private static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openExitDialogWithNativeAd(final Activity activity, String unused) {
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.app_name)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
