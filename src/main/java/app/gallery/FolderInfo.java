/*
 * Holds one folder's name, path, a single PhotoInfo and its photo list, and counts two folders as
 * equal when their paths match ignoring case.
 */
package app.gallery;

import java.util.List;

/**
 * Description: 文件夹bean
 */
public class FolderInfo {

    public String              name;
    public String              path;
    public PhotoInfo           photoInfo;
    public List<PhotoInfo> photoInfoList;

    @Override
    public boolean equals(Object o) {
        // A non-FolderInfo argument fails the cast, is printed and falls back to identity; "/DCIM"
        // and "/dcim" are equal.
        try {
            FolderInfo other = (FolderInfo) o;
            return this.path.equalsIgnoreCase((other).path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "FolderInfo{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", photoInfo=" + photoInfo +
                ", photoInfoList=" + photoInfoList +
                '}';
    }
}
