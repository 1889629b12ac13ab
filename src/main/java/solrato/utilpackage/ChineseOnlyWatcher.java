/*
 * After each edit, strips every character that matches a removal regex from an EditText and trims
 * the rest. By default the regex matches every character outside U+4E00 to U+9FA5.
 */
package solrato.utilpackage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 *仅允许输入中文的检测
 * 限制输入所有汉字
 */
public class ChineseOnlyWatcher implements TextWatcher {
    private String defaultPattern = "[^\u4e00-\u9fa5]";
    private String pattern;
    private EditText editText;
    public ChineseOnlyWatcher(EditText et){
        editText=et;
        this.pattern = "[^\u4e00-\u9fa5]";
    }
    /**
     * Here pattern describes what to remove, not what to keep.
     */
    public ChineseOnlyWatcher(EditText et, String pattern){
        editText=et;
        this.pattern=pattern;
    }
    private String removeMatches(String pattern,String str){
        return str.replaceAll(pattern,"");
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String value=s.toString();
        value = removeMatches(pattern,value);
        // The listener is detached around replace so the rewrite does not run afterTextChanged
        // again.
        editText.removeTextChangedListener(this);
        s.replace(0,s.length(),value.trim());
        editText.addTextChangedListener(this);
    }

}
