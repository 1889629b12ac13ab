/*
 * Image item handed to the preview library, carrying the image url, an optional title, a label and
 * the on-screen Rect the image occupies. Because it is Parcelable, instances can travel in Intents
 * or Bundles.
 */
package solrato.view.zoom;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 自定义的用户图片实体类，必须继承IThumbViewInfo，并且实现Parcelable接口
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;//这个图片的所在的位置坐标
    /**
     * Stays a fixed placeholder until setLabel replaces it.
     */
    private String label = "用户字段";
    private String title;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public UserViewInfo(String title, String url) {
        this.url = url;
        this.title = title;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    /**
     * The video url slot returns the title field. An item built with the two-argument constructor
     * reports its title here; with the one-argument constructor it returns null.
     */
    @Nullable
    @Override
    public String getVideoUrl() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //以下是Parcelable 基本格式
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        // A Rect is rebuilt through its class loader, and a null bounds reads back as null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
        label = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order url, bounds, label, title must match the Parcel constructor exactly;
        // reordering either side corrupts every field read after it.
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
        dest.writeString(label);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };


}
