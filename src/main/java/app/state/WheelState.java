/*
 * A mutable record for one wheel, holding its selected index, cyclic flag and visibility; the
 * constructor sets all three, and each can be replaced through its own setter.
 */
package app.state;

/**
 * 滚轮状态类
 *
 */
public class WheelState {

    /**
     * 当前选中项
     */
    private int selectedIndex;

    /**
     * 是否循环
     */
    private boolean cyclic;

    /**
     * 是否显示
     */
    private boolean visible;

    /**
     * 构造器
     *
     * @param visible   是否显示
     * @param isCyclic  滚轮是否循环
     * @param selectInx 预选中项
     */
    public WheelState(boolean visible, boolean isCyclic, int selectInx) {
        this.visible = visible;
        cyclic = isCyclic;
        selectedIndex = selectInx;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Any int is accepted, including negative or past-the-end indices; nothing here ties it to
        // a wheel's item count.
        this.selectedIndex = selectedIndex;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
