/*
 * Fills a list of voice-setting rows. Each row shows a VoiceModel's name and three images, plus a
 * status label built from names saved in SharedPrefs. The adapter index decides which saved name a
 * row reads: indexes 0 to 4 use the answer, decline, SMS, speaker and silent keys, and index 5 is
 * a fixed "enable" row. The preferences are read again on every bind, so rebinding a row shows the
 * current saved value. Tapping a row at index 5 opens AutoEarPickUpActivity, and tapping any other
 * row opens AddVoiceActivity with that row's key name and index.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.AddVoiceActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.AutoEarPickUpActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.VoiceModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

import java.util.ArrayList;

public class SetVoiceAdapter extends RecyclerView.Adapter<SetVoiceAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Indexes into this list carry meaning, because onBindViewHolder matches positions 0 to 5 to
     * fixed settings, so the list order has to follow that mapping.
     */
    public ArrayList<VoiceModel> mVoiceList;

    public SetVoiceAdapter(Context mContext, ArrayList<VoiceModel> mVoiceList) {
        this.mContext = mContext;
        this.mVoiceList = mVoiceList;
    }

    @Override
    public int getItemCount() {
        return mVoiceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Glide loads all three images from the model asynchronously, and each load replaces
        // whatever image a recycled holder still showed.
        VoiceModel model = mVoiceList.get(position);
        holder.tvVoice.setText(model.getKey_name());
        Glide.with(mContext).load(model.getVoice_big_image()).into(holder.ivVoiceBig);
        Glide.with(mContext).load(model.getVoice_small_image()).into(holder.ivVoiceSmall);
        Glide.with(mContext).load(model.getVoice_background_image()).into(holder.ivBackground);

        // All five saved names are read on each bind, although the switch below uses at most one
        // of them for a given position.
        String answerName = SharedPrefs.getString(mContext, SharedPrefs.ANSWER_KEY);
        String declineName = SharedPrefs.getString(mContext, SharedPrefs.DECLINE_KEY);
        String smsName = SharedPrefs.getString(mContext, SharedPrefs.SMS_KEY);
        String speakerName = SharedPrefs.getString(mContext, SharedPrefs.SPEAKER_KEY);
        String silentName = SharedPrefs.getString(mContext, SharedPrefs.SILENT_KEY);
        // The cast requires the parent of tvSetVoice to supply margin layout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tvSetVoice.getLayoutParams();
        // Holders are recycled, so the answer text and the margin are cleared first, and a row
        // that finds no saved name does not keep another row's values.
        holder.tvAnswer.setText("");
        layoutParams.setMargins(0, 0, 0, 0);

        // Example: at position 2 with the saved SMS name "Hello", the label shows the for_word
        // string, the answer shows "Hello" and the margin stays 0. If the saved name is empty, the
        // label shows set_word and its top margin becomes 70 pixels. Positions above 5 match no
        // case, so only the reset above applies to them.
        switch (position) {
            case 0:
                if (!answerName.equals("")) {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.for_word));
                    holder.tvAnswer.setText(answerName);
                } else {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.set_word));
                    // The top margin is given in pixels, because setMargins takes raw pixels
                    // rather than dp.
                    layoutParams.setMargins(0, 70, 0, 0);
                }
                break;

            case 1:
                if (!declineName.equals("")) {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.for_word));
                    holder.tvAnswer.setText(declineName);
                } else {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.set_word));
                    layoutParams.setMargins(0, 70, 0, 0);
                }
                break;

            case 2:
                if (!smsName.equals("")) {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.for_word));
                    holder.tvAnswer.setText(smsName);
                } else {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.set_word));
                    layoutParams.setMargins(0, 70, 0, 0);
                }
                break;

            case 3:
                if (!speakerName.equals("")) {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.for_word));
                    holder.tvAnswer.setText(speakerName);
                } else {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.set_word));
                    layoutParams.setMargins(0, 70, 0, 0);
                }
                break;

            case 4:
                if (!silentName.equals("")) {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.for_word));
                    holder.tvAnswer.setText(silentName);
                } else {
                    holder.tvSetVoice.setText(mContext.getResources().getString(R.string.set_word));
                    layoutParams.setMargins(0, 70, 0, 0);
                }
                break;

            // The last row has no saved name to show, so it always displays the enable text with
            // the 70 pixel top margin.
            case 5:
                holder.tvSetVoice.setText(mContext.getResources().getString(R.string.enable));
                layoutParams.setMargins(0, 70, 0, 0);
                break;
        }

        holder.clLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time chooses the target screen, so the click
                // routing follows the same index mapping as the labels above.
                if (position != 5) {

                    Intent intent = new Intent(mContext, AddVoiceActivity.class);
                    Log.e("Alex", "Key: " + model.getKey_name());
                    // AddVoiceActivity receives the key name and the index, so it can tell which
                    // of the five settings the user is editing.
                    intent.putExtra("key", model.getKey_name());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AutoEarPickUpActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.set_voice_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvVoice, tvSetVoice, tvAnswer;
        public ImageView ivVoiceBig, ivVoiceSmall, ivBackground;
        public ConstraintLayout clLayout;

        /**
         * Each view is looked up once when the holder is created, and later binds reuse these
         * references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVoiceBig = itemView.findViewById(R.id.iv_voice_big);
            ivVoiceSmall = itemView.findViewById(R.id.iv_voice_small);
            ivBackground = itemView.findViewById(R.id.iv_background);
            tvVoice = itemView.findViewById(R.id.tv_voice);
            tvSetVoice = itemView.findViewById(R.id.tv_set_voice);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            clLayout = itemView.findViewById(R.id.cl_main);
        }
    }
}
