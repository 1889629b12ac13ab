/*
 * A TextView whose drawing is rotated by a fixed number of degrees and whose measured height is
 * forced to equal its width. The angle comes from the "degree" XML attribute or from setDegrees,
 * and it defaults to 0. onDraw shifts the canvas by the compound paddings before rotating. It then
 * lets TextView draw and restores the canvas, so the rotation doesn't affect anything else drawn
 * later.
 */
package com.wildma.solmevan.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import solmevan.R;

public class RotateTextView extends TextView {

    private static final int DEFAULT_DEGREES = 0;

    private int degrees = DEFAULT_DEGREES;

    public RotateTextView(Context context) {
        // Passes null attributes, so this path neither centers the text nor reads a degree; the
        // angle stays 0.
        super(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        // The text is centered before the attributes are read, so a gravity set in XML is
        // overridden by this call.
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        degrees = a.getInteger(R.styleable.RotateTextView_degree, DEFAULT_DEGREES);
        a.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Rotates about the horizontal middle and a fixed y of 100 pixels, not the view's vertical
        // center. For example, a 300-pixel-wide view turns about the point (150, 100).
        canvas.rotate(degrees, getWidth() / 2F, 100);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured width for both sides, so the view is always square. For example, a
        // width of 240 gives a 240×240 view whatever height the text needs.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }
    /**
     * The stored angle is applied on the next onDraw pass.
     */
    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }
}
