package dialog.callback;

/**
 * 模糊搜索搜索item回调
 */
public interface DepartmentCallback {
    /**
     * 模糊搜索item回调
     *
     * @param content 搜索关键词
     * @param flag    0:表示首次创建会话 1：表示转诊
     * @param id      原生科室id(治疗组)
     */
    void onDepartmentSelected(String content, String flag, int id);
}
