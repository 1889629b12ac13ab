package photo;

/**
 * 图片操作回调（意见反馈页面实现；无方法）
 */
public interface PhotoActionCallback {
}
