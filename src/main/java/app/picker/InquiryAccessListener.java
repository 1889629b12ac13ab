package app.picker;

/**
 * 时间选择器配置（TimePickerConfig）里的字段类型；选择器本身不读这个字段
 */
public interface InquiryAccessListener {
}
