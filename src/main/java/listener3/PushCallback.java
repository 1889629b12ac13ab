package listener3;

/**
 * 推送注册等操作的结果回调，交给推送 SDK 保管
 */
public interface PushCallback {
}
