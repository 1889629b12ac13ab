package solrato.view.dialog;

/**
 * 弹窗的类型
 */
public enum DialogType {
	
	/**
	 * 性别弹窗
	 */
	GENDER,
	/**
	 * Used as a value of this enum by name only; nothing shown here gives it a meaning.
	 */
	EXPRESS,
	/**
	 * 年
	 */
	YEAR_DATE,
	/**
	 * 月
	 */
	MONTH_DATE,
	/**
	 * 天
	 */
	DAY_DATE,
	/**
	 * 地址
	 */
	ADDRESS,

	DEVICE_INFO,
	MONTH_COUNT, 
	CALL_PHONE,
	/**
	 * 确认弹窗
	 */
	CONFIM_DIALOG,
	/**
	 * 提示弹窗
	 */
	PROMPT_DIALOG,
	LOOK_REPORT,
	CREATE_REPORT,
	/**
	 * 版本更新
	 */
	VERSION_UPDATE
}
