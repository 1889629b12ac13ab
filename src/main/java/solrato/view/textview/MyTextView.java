/*
 * Plain AppCompatTextView subclass: both constructors pass straight to the superclass and no
 * behaviour is added.
 */
package solrato.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 弹窗里显示提示内容的 TextView
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
