/*
 * Fills one cell of a picture grid with a rescue record image. The image is loaded with Glide from
 * the bean's storage path and file name, and cropped to a circle.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrato.andundoctor.R;

import java.util.List;

import solrato.log.TraceLog;
import solrato.realm.bean.RescueRecordPictureBean;
import solrato.view.gridview.GenericGridAdapter;
import solrato.view.gridview.GridViewHolder;
import solrato.view.roundavatar.CircleTransformation;

public class RescuePictureAdapter extends GenericGridAdapter<RescueRecordPictureBean> {
    /**
     * Reassigned on every convert call, so it only ever refers to the most recently bound cell.
     */
    private ImageView pictureImage;

    public RescuePictureAdapter(Context mContext, List<RescueRecordPictureBean> mDatas, int layout) {
        super(mContext, mDatas, layout);
    }

    @Override
    public void convert(GridViewHolder viewHolder, RescueRecordPictureBean pictureBean) {
        pictureImage = (ImageView) viewHolder.findView(R.id.rescurecord_picture);

        // A null or empty image name skips loading entirely, and the cell's image view is left
        // untouched.
        if (!TextUtils.isEmpty(pictureBean.getImageUrl())) {
            // Circle cropping is applied as a bitmap transformation to the loaded image.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
            TraceLog.debug("图片路径：" + pictureBean.getFdsPath() + pictureBean.getImageUrl());
            // The address is getFdsPath followed directly by getImageUrl; no separator is inserted
            // between them. The same concatenation is logged on the line above.
            Glide.with(context).load(pictureBean.getFdsPath() + pictureBean.getImageUrl()).apply(options).into(pictureImage);
        }
    }
}
