/*
 * Custom view that paints a pill-shaped track, fills it from the left in proportion to a 0–100
 * progress value, and centres one line of text over both. The text comes from the XML text
 * attribute at inflation, from setText, or becomes a percentage while setProgress gets a value
 * strictly between 0 and 100. Every setter invalidates, so onDraw repaints from the current
 * fields.
 */
package solrato.view.progressbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带进度的按钮：按进度从左到右填充，中间显示文字（下载中显示百分比）
 */
public class ProgressButton extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text = "";
    private int progress = 0;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only the standard android:text attribute, so index 0 in the TypedArray is that
        // single entry; recycle must follow the read.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence t = ta.getText(0);
        ta.recycle();
        if (t != null) {
            text = t.toString();
        }
        backgroundPaint.setColor(Color.parseColor("#D9D9D9"));
        progressPaint.setColor(Color.parseColor("#1F8FFF"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    /**
     * @param progress 0-100，之间时文字显示为百分比
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // At exactly 0 or 100 the text keeps its previous value.
        if (this.progress > 0 && this.progress < 100) {
            text = this.progress + "%";
        }
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // Fill width scales with progress: a 200 px wide button at progress 40 fills 0..80 px.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline is shifted so the text sits vertically centred: with height 100, ascent -20
        // and descent 6 it is 50 - (-14)/2 = 57.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
