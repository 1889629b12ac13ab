/*
 * Holds a photo's path, name and time, with equality decided by path alone.
 */
package app.gallery;

/**
 * Description: 照片的bean
 */
public class PhotoInfo {
  public String name;
  public String path;
  public long time;

  public PhotoInfo(String path, String name, long time) {
    this.path = path;
    this.name = name;
    this.time = time;
  }

  @Override
  public boolean equals(Object o) {
    // Paths compare ignoring case, so two photos with different times but the same path are equal;
    // a failed cast falls back to identity.
    try {
      PhotoInfo other = (PhotoInfo) o;
      return this.path.equalsIgnoreCase((other).path);
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
    return super.equals(o);
  }

  @Override
  public String toString() {
    return "PhotoInfo{" +
        "name='" + name + '\'' +
        ", path='" + path + '\'' +
        ", time=" + time +
        '}';
  }
}
