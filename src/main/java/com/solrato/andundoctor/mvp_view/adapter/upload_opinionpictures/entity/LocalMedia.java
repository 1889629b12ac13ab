/*
 * Holds the file path of one picked local image as a serializable bean with plain get and set
 * accessors.
 */
package com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.entity;

import java.io.Serializable;

/**
 * 已选的一张本地图片
 */
public class LocalMedia implements Serializable {
    private String path; // 图片文件路径

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
