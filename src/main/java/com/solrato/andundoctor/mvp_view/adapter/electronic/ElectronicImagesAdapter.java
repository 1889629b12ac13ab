/*
 * Fills a grid with one group's photos and loads each image URL through Glide into a recycled
 * cell. When selection mode is on, each cell shows a selected or unselected icon, depending on
 * whether the photo's erecord id is in the select list. When it is off, the icon is hidden.
 * setSelection only stores the mode and the list, so the grid shows the new state only after it is
 * redrawn.
 */
package com.solrato.andundoctor.mvp_view.adapter.electronic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.realm.bean.ElectronicPhotosBean;

public class ElectronicImagesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ElectronicPhotosBean.DataBean.ErecordImgsBean.ImagesBean> images;
    /**
     * The index of the group this grid belongs to, passed in by the creator. Inside this adapter
     * it is only put on the parent's tag.
     */
    private int position;
    private boolean selection = false;
    private List<String> selectList = new ArrayList<>();

    public ElectronicImagesAdapter(Context context, List<ElectronicPhotosBean.DataBean.ErecordImgsBean.ImagesBean> images, int position) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.position = position;
    }

    /**
     * Stores the flag and the list reference without calling notifyDataSetChanged, so the caller
     * must refresh the grid for the change to show.
     */
    public void setSelection(boolean selection, List<String> selectList) {
        this.selection = selection;
        this.selectList = selectList;
        TraceLog.d("图片选中的个数：" + this.selectList.size());
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the index, so it follows the position rather than the photo.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageViewHolder holder;
        // A holder is created only when a new cell view is inflated. After that it rides in the
        // view's tag, so findViewById runs once per cell rather than on every call.
        if (view == null) {
            holder = new ImageViewHolder();
            view = inflater.inflate(R.layout.item_electronicphoto_img, viewGroup, false);
            holder.photoView = view.findViewById(R.id.img_electronic_photo);
            holder.selectIcon = view.findViewById(R.id.img_Photo_selectStatus);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        viewGroup.setTag(position);

        Glide.with(context).asBitmap().load(images.get(i).getImgUrl()).into(holder.photoView);
        if (selection) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Selection is matched by erecord id, so photos that share an id always show the same
            // icon state.
            if (selectList.contains(images.get(i).getErecordId())) {
                holder.selectIcon.setImageResource(R.mipmap.edit_select);
            } else {
                holder.selectIcon.setImageResource(R.mipmap.edit_unselect);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        return view;
    }

    class ImageViewHolder {
        private ImageView photoView;
        private ImageView selectIcon;
    }
}
