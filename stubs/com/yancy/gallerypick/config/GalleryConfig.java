// Stand-in for GalleryPick's GalleryConfig (com.yancy.gallerypick.config): the picker's settings,
// made with GalleryConfig.Builder.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {
    ImageLoader imageLoader;
    IHandlerCallBack iHandlerCallBack;
    String provider;
    List<String> pathList = new ArrayList<>();
    boolean multiSelect;
    int maxSize = 9;
    boolean showCamera;
    String filePath = "/Gallery/Pictures";
    boolean openCamera;

    private GalleryConfig() {
    }

    /** getBuilder(): a builder that changes this config. */
    public Builder getBuilder() {
        return new Builder(this);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public String getProvider() {
        return provider;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private final GalleryConfig config;

        public Builder() {
            this(new GalleryConfig());
        }

        private Builder(GalleryConfig config) {
            this.config = config;
        }

        /** imageLoader(loader): shows the pictures. */
        public Builder imageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        /** iHandlerCallBack(callback): told what was picked. */
        public Builder iHandlerCallBack(IHandlerCallBack callback) {
            config.iHandlerCallBack = callback;
            return this;
        }

        /** provider(authority): the FileProvider the camera's photo file is shared through. */
        public Builder provider(String authority) {
            config.provider = authority;
            return this;
        }

        /** pathList(paths): the pictures already picked, shown as selected. */
        public Builder pathList(List<String> paths) {
            config.pathList = paths != null ? paths : new ArrayList<String>();
            return this;
        }

        /** multiSelect(multi): several pictures, or one. */
        public Builder multiSelect(boolean multi) {
            config.multiSelect = multi;
            return this;
        }

        /** multiSelect(multi, maxSize): several pictures, at most maxSize. */
        public Builder multiSelect(boolean multi, int maxSize) {
            config.multiSelect = multi;
            config.maxSize = maxSize;
            return this;
        }

        /** maxSize(n): at most n pictures. */
        public Builder maxSize(int n) {
            config.maxSize = n;
            return this;
        }

        /** crop(crop): whether to crop the picture; the app asks for none, and this stand-in crops nothing. */
        public Builder crop(boolean crop) {
            return this;
        }

        /** crop(crop, aspectX, aspectY, outputX, outputY): the crop's settings (as above). */
        public Builder crop(boolean crop, float aspectX, float aspectY, int outputX, int outputY) {
            return this;
        }

        /** isShowCamera(show): a camera cell first in the grid. */
        public Builder isShowCamera(boolean show) {
            config.showCamera = show;
            return this;
        }

        /** isShowSend(show): the send button; the picker's done button shows either way. */
        public Builder isShowSend(boolean show) {
            return this;
        }

        /** isOpenCamera(open): open() goes straight to the camera. */
        public Builder isOpenCamera(boolean open) {
            config.openCamera = open;
            return this;
        }

        /** filePath(dir): where the camera's photos go, under the app's external files folder. */
        public Builder filePath(String dir) {
            config.filePath = dir;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
