package listener3;

/**
 * 推送标签、别名操作的结果回调，交给推送 SDK 保管
 */
public interface PushTagCallback {
}
