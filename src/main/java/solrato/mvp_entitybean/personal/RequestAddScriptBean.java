/*
 * Carries two strings for a submission, a category code and a content name; the setters store them
 * unchanged, and both read null until set.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 添加语音图片提交的Bean
 */

public class RequestAddScriptBean implements Serializable {

    private String categoryCode;
    private String contentName;

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getContentName() {
        return contentName;
    }
}
