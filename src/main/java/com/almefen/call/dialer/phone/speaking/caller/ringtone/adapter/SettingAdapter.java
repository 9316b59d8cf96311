/*
 * Shows a list of expandable key rows, each with a name, an answer text and an image taken from a
 * CustomModel. Tapping the top part of a row opens or closes its bottom part and swaps the arrow
 * icons. The open state is kept as a string tag on the top layout. Tapping the add-voice icon
 * passes the row position and that row's answer TextView to the listener given at construction, so
 * the caller can write the new answer straight into the visible row.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.CustomModel;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    public Context mContext;
    public ArrayList<CustomModel> mVoiceList;
    public Animation animSlideDown, animSlideUp;

    /**
     * Callback for the add-voice tap. The TextView argument is the tapped row's answer field,
     * which the receiver may update in place.
     */
    public interface getClickPosition {
        public void onClickPosition(int position, TextView answer);
    }

    public getClickPosition mListener;

    public SettingAdapter(Context mContext, ArrayList<CustomModel> mVoiceList, getClickPosition mListener) {
        this.mContext = mContext;
        this.mVoiceList = mVoiceList;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mVoiceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both animations are loaded again on every bind into fields shared by all rows, so these
        // fields hold the instances from the row bound most recently.
        animSlideDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);

        CustomModel model = mVoiceList.get(position);
        holder.tvKeyname.setText(model.getKey_name());
        holder.tvAnswer.setText(model.getAns_name());
        Glide.with(mContext).load(model.getKey_image()).into(holder.ivKeyimage);

        holder.mTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tag "notvisible" counts as collapsed. Any other tag value runs the
                // collapse branch, which sets the tag back to "notvisible" for the next tap.
                if (holder.mTop.getTag().equals("notvisible")) {
                    holder.mBottom.setVisibility(View.VISIBLE);
                    holder.ivDownArrow.setVisibility(View.GONE);
                    holder.ivUpArrow.setVisibility(View.VISIBLE);
                    holder.mTop.setTag("visible");
                } else {
                    holder.mBottom.setVisibility(View.GONE);
                    holder.ivDownArrow.setVisibility(View.VISIBLE);
                    holder.ivUpArrow.setVisibility(View.GONE);
                    holder.mTop.setTag("notvisible");
                }

            }
        });

        // Position 4 is treated as the last row, so its divider line is hidden. Every other
        // position shows its divider.
        holder.ivLine.setVisibility(position == 4 ? View.GONE : View.VISIBLE);

        holder.ivAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and TextView are captured when the row is bound, so the listener
                // always gets the values of the row this holder showed at that bind.
                mListener.onClickPosition(position, holder.tvAnswer);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false, because RecyclerView adds the item view
        // to its parent itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.custom_voice_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvKeyname, tvAnswer;
        public ImageView ivKeyimage;
        public ConstraintLayout mBottom, mTop;
        public ImageView ivAddVoice, ivLine, ivUpArrow, ivDownArrow;

        /**
         * The row views are looked up once per holder, and every later bind reuses them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKeyname = itemView.findViewById(R.id.tv_key_name);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            mBottom = itemView.findViewById(R.id.cl_bottom);
            ivAddVoice = itemView.findViewById(R.id.iv_add_voice);
            mTop = itemView.findViewById(R.id.cl_top_layout);
            ivLine = itemView.findViewById(R.id.iv_line);
            ivKeyimage = itemView.findViewById(R.id.iv_key_image);
            ivUpArrow = itemView.findViewById(R.id.iv_up);
            ivDownArrow = itemView.findViewById(R.id.iv_down);
        }
    }
}
