package com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.CategoryModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.SubCatModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.GlobalData;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    public Context mContext;
    public ArrayList<SubCatModel> mAppList = new ArrayList<>();

    public MyAdapter(Context mContext, String id) {
        this.mContext = mContext;
        if ("Home".equals(id)) {
            mAppList = GlobalData.al_app_center_home_data;
        } else {
            for (CategoryModel model : GlobalData.al_app_center_data) {
                if (model.getId().equals(id)) {
                    mAppList = model.getSub_category();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mAppList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SubCatModel model = mAppList.get(position);
        holder.tvAppName.setText(model.getName());
        Glide.with(mContext).load(model.getIcon()).into(holder.ivAppIcon);

        holder.llApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share.openStorePage(mContext, model.getApp_link());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.app_center_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llApp;
        public ImageView ivAppIcon;
        public TextView tvAppName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llApp = itemView.findViewById(R.id.ll_app);
            ivAppIcon = itemView.findViewById(R.id.iv_app_icon);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
