/*
 * RecyclerView adapter for a picture grid backed by a list of LocalMedia. While the list holds
 * fewer than selectMax items, an extra add cell follows the last picture; the add cell calls
 * PictureActionListener, a picture tap reports its position to OnItemClickListener, and the delete
 * button removes the item from the list before reporting. The list from setList is held by
 * reference, so the adapter and the caller edit the same list.
 */
package com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片九宫格：已选图片（可删除、可点击预览），未达到上限时最后一格为添加按钮
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private PictureActionListener actionListener;
    private int type;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; after setSelectMax the caller must notify the adapter for the cell count to
     * change.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    /**
     * 点击添加图片
     */
    public interface PictureActionListener {
        void onAddPicClick(View view);
    }

    /**
     * 点击图片（isAdd 为 false），或删除一张图片后（isAdd 为 true，还可以继续添加）
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v, boolean isAdd);
    }

    public PictureAdapter(Context context, PictureActionListener actionListener, int type) {
        this.context = context;
        this.actionListener = actionListener;
        this.type = type;
    }

    /**
     * The caller's list is kept as is, and no change is notified here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 cells (3 plus add); 9 pictures give 9 cells
        // and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at the position just past the last picture; with a full list that
        // position is never reached because the count stops at list.size().
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one item layout; onBindViewHolder tells them apart.
        return new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PictureViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.pictureImage.setImageResource(R.mipmap.gallery_pick_photo);
            // The delete button is hidden here and shown again for pictures, because holders are
            // recycled between the two types.
            holder.deleteText.setVisibility(View.GONE);
            holder.pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onAddPicClick(v);
                }
            });
            return;
        }
        Glide.with(context).load(list.get(position).getPath()).centerCrop().into(holder.pictureImage);
        holder.deleteText.setVisibility(View.VISIBLE);
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the bind-time position can be stale
                // after earlier removals; the bounds check skips holders no longer in the list.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh updates positions and the add cell, e.g. removing one of 9
                    // pictures brings the add cell back.
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        // Reports the removed index after the list has already shrunk, with isAdd
                        // true.
                        itemClickListener.onItemClick(index, v, true);
                    }
                }
            }
        });
        holder.pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Can pass NO_POSITION (-1) if the holder was removed before the click ran;
                    // isAdd is false for a picture tap.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v, false);
                }
            }
        });
    }

    /**
     * Holds the image and delete views of one grid cell.
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImage;
        TextView deleteText;

        PictureViewHolder(View itemView) {
            super(itemView);
            pictureImage = itemView.findViewById(R.id.iv_upload_picture);
            deleteText = itemView.findViewById(R.id.tv_upload_picture_delete);
        }
    }
}
