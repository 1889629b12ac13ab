/*
 * Models a response with an int code, a msg string and a data payload that groups images. data
 * holds a list of groups, each with a time string and its own list of images. Each image carries
 * erecordId, imgUrl and uploadTime strings. Every class in the tree implements Serializable, so a
 * whole response can go through Java serialization, and each list is null until it is set.
 */
package solrato.realm.bean;

import java.io.Serializable;
import java.util.List;

public class ElectronicPhotosBean implements Serializable{

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload wrapper whose only content is the erecordImgs list. A null list and an empty list
     * are separate states, and callers see whichever was set.
     */
    public static class DataBean implements Serializable{
        private List<ErecordImgsBean> erecordImgs;

        public List<ErecordImgsBean> getErecordImgs() {
            return erecordImgs;
        }

        public void setErecordImgs(List<ErecordImgsBean> erecordImgs) {
            this.erecordImgs = erecordImgs;
        }

        public static class ErecordImgsBean implements Serializable{

            private List<ImagesBean> images;
            private String time;

            public List<ImagesBean> getImages() {
                return images;
            }

            public String getTime() {
                return time;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * One image entry. All three fields are strings, so uploadTime is not parsed or
             * checked here.
             */
            public static class ImagesBean implements Serializable{

                private String erecordId;
                private String imgUrl;
                private String uploadTime;

                public String getErecordId() {
                    return erecordId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getUploadTime() {
                    return uploadTime;
                }

                public void setErecordId(String erecordId) {
                    this.erecordId = erecordId;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setUploadTime(String uploadTime) {
                    this.uploadTime = uploadTime;
                }
            }
        }
    }
}
