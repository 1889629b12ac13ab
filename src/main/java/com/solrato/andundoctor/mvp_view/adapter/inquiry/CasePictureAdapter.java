/*
 * Shows a list of case image URLs as rounded image rows in a RecyclerView and reports taps back by
 * row position. Each bind tags the image view with its position and makes this adapter its click
 * listener, so onClick reads the position back from the tag and passes it to the ViewClickListener
 * given to the constructor. Non-empty URLs load through GlideApp as bitmaps.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.ViewClickListener;
import solrato.glide.GlideApp;
import solrato.view.roundcorner.RoundCornerImageView;

/**
 * Description:病历图片显示Adapter类
 */

public class CasePictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used both to inflate rows and to scope the Glide loads.
     */
    private Context context;
    private List<String> urls = new ArrayList<>();

    private ViewClickListener listener;

    public CasePictureAdapter(Context context, List<String> urls, ViewClickListener listener) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so later changes to it show up only
        // after the caller notifies the adapter.
        this.urls = urls;

        this.listener = listener;
    }

    // 创建Item的ViewHolder的
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inquiry_case_picture, viewGroup, false);
        CasePictureViewHolder viewHolder = new CasePictureViewHolder(view);
        return viewHolder;
    }

    // 设置View中的值
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        String url = urls.get(position);
        CasePictureViewHolder pictureViewHolder = (CasePictureViewHolder) viewHolder;


        //设置点击事件
        pictureViewHolder.pictureView.setTag(R.id.inquiry_detail_case_picture, position);
        pictureViewHolder.pictureView.setOnClickListener(this);

        // For an empty URL no load is started; any pending load is cleared and the image removed.
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context).asBitmap().load(url).into(pictureViewHolder.pictureView);
        } else {
            GlideApp.with(context).clear(pictureViewHolder.pictureView);
            pictureViewHolder.pictureView.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // Gives the same value as urls.size(); urls must be non-null because size() is called on
        // it directly.
        return urls.size() > 0 ? urls.size() : 0;
    }

    public class CasePictureViewHolder extends RecyclerView.ViewHolder {

        private RoundCornerImageView pictureView;

        public CasePictureViewHolder(View view) {
            super(view);
            pictureView = (RoundCornerImageView) view.findViewById(R.id.inquirydteail_case_picture);
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.inquirydteail_case_picture:
                // Unboxes the Integer stored during binding, so this relies on onBindViewHolder
                // having tagged this view.
                int position = (int) view.getTag(R.id.inquiry_detail_case_picture);
                listener.onItemClick(view, position);
                break;
        }

    }
}
