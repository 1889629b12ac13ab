/*
 * Caps the GB2312-encoded byte length of an EditText's text as the user types. onTextChanged
 * measures the whole text, and when it exceeds maxBytes it trims only the newly entered run. It
 * keeps the text after that run, writes the result back and puts the caret after the kept input.
 * The before and after callbacks do nothing.
 */
package solrato.utilpackage;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import solrato.log.TraceLog;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ByteLimitTextWatcher implements TextWatcher{
    /**
     * Limit in GB2312 bytes, where an ASCII character takes one byte and a CJK character two.
     */
    private int maxBytes;
    private EditText editText;
    private  String unusedText;

    public ByteLimitTextWatcher(int maxBytes,EditText editText){
        this.maxBytes=maxBytes;
        this.editText=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private byte[] subBytes(byte[] bytes,int start,int length){
        byte[] newBytes=new byte[length];
        System.arraycopy(bytes,start,newBytes,0,length);
        return newBytes;
    }
    private String bytesToGb2312String(byte[] data){
        String newValue=null;
        try{
            newValue=new String(data,"gb2312");
        }catch (UnsupportedEncodingException ex){
        }
        return newValue;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            Editable editable=editText.getText();

            if(editText.getText().toString().getBytes("gb2312").length>maxBytes){
                TraceLog.debug("输入字符数超过限制");
                int selectIndex=Selection.getSelectionEnd(editable);
                // start + count is the end of the inserted run, so tail is everything after it and
                // is kept whole.
                String tail=editable.toString().substring(start+count);
                // Head bytes plus tail bytes exceed maxBytes, so maxBytes minus tail bytes stays
                // below data.length and subBytes stays in range. Example: maxBytes 7, with "你好"
                // typed after "abcd" (start 4, count 2), gives 8 bytes and an empty tail, so 7
                // bytes are kept: "abcd你" plus a broken half.
                byte[] data=editable.toString().substring(0,start+count).getBytes("gb2312");
                // Cutting the new input to fit may split a 2-byte character. The fragment then decodes as a
                // replacement char, which the check below drops.
                String subStr=bytesToGb2312String(subBytes(data,0,Math.max(0,maxBytes-tail.getBytes("gb2312").length)));

                //判断截取后的最后一个字符是否是汉字、英文或者数字
                String lastChar=subStr.isEmpty()?"":String.valueOf(subStr.charAt(subStr.length()-1));
                Pattern pattern=Pattern.compile("[\\u4e00-\\u9fa5]");
                Matcher matcher=pattern.matcher(lastChar);
                boolean isCHinese=matcher.matches();

                Pattern pattern1=Pattern.compile("[a-zA-Z]");
                Matcher matcher1=pattern1.matcher(lastChar);
                boolean isLetter=matcher1.matches();

                // "[0-9]*" also matches an empty string, so an empty lastChar keeps subStr as is.
                Pattern pattern2=Pattern.compile("[0-9]*");
                Matcher matcher2=pattern2.matcher(lastChar);
                boolean isDigit=matcher2.matches();

                // Any last character outside CJK ideographs, ASCII letters and digits is dropped,
                // which covers the broken half and also whole punctuation or spaces; the example
                // ends as "abcd你" with the caret at 5.
                if(isCHinese||isLetter||isDigit){
                    // setText fires this watcher again, and its byte check passes when the
                    // rewritten text fits.
                    editText.setText(subStr+tail);
                }else{
                    subStr=subStr.substring(0,subStr.length()-1);
                    editText.setText(subStr+tail);
                }
                editable=editText.getText();
                int length=editable.length();
                // The caret is placed at the end of the kept input, because the old selection can lie
                // past the truncated part.
                selectIndex=Math.min(subStr.length(),length);
                Selection.setSelection(editable,selectIndex);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
