package dialog.callback;

/**
 * A false flag means an option other than the first was chosen. things is untyped.
 */
public interface OptionListener {
    /**
     * 选择项
     * @param flag true 表示第一项
     */
    void onOptionSelected(boolean flag,Object things);
}
