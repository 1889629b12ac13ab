/*
 * Groups a titled list of child entries with a storage index, a count, a status code and an
 * enabled flag. Every field is set and read through plain accessors, with no checks or derived
 * values.
 */
package solrato.mvp_entitybean.attention;

import java.util.List;

/**
 * 布局实体，持有一组子条目
 */

public class CustomChildListHolder {

    private List<UserFragmentCustomChildEntity> entries; // 子条目数据
    private String title; //标题
    private int status;
    private int index;//存放位置
    /**
     * amount is kept apart from entries, so setting the list does not update it. A caller that
     * changes one must set the other itself. amount starts at 0 while entries starts null.
     */
    private int amount;//子条目数
    private boolean enabled;

    public List<UserFragmentCustomChildEntity> getEntries() {
        return entries;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }


    public int getAmount() {
        return amount;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEntries(List<UserFragmentCustomChildEntity> entries) {
        this.entries = entries;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
