// Stand-in for Umeng share's SHARE_MEDIA: the share platforms, each with the package of its app.
package com.umeng.socialize.bean;

/**
 * The real enum lists many more platforms than these four.
 */
public enum SHARE_MEDIA {
    SINA("com.sina.weibo", "新浪微博"),
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "微信朋友圈"),
    QQ("com.tencent.mobileqq", "QQ");

    private final String packageName;
    private final String label;

    SHARE_MEDIA(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }
}
