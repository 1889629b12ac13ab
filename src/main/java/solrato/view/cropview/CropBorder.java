/*
 * The four constants each hold one mutable coordinate of a crop rectangle. Enum constants are
 * singletons, so every user reads and writes the same four edges, and width and height are derived
 * from them on each call.
 */
package solrato.view.cropview;

/**
 * 裁剪框的四条边，各记一个坐标（左右为 x，上下为 y）；所有裁剪框共用这一组值
 */
public enum CropBorder {
    LEFT, TOP, RIGHT, BOTTOM;

    private float position;

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    /**
     * 把这条边移动 offset
     */
    public void setOffsetValue(float offset) {
        position += offset;
    }

    public static float getWidth() {
        return RIGHT.getPosition() - LEFT.getPosition();
    }

    public static float getHeight() {
        return BOTTOM.getPosition() - TOP.getPosition();
    }
}
