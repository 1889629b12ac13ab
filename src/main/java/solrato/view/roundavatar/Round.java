/*
 * ImageView that clips its drawing to the largest circle centred in the view, rebuilding the clip
 * path on every draw so size changes are followed.
 */
package solrato.view.roundavatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像：按内切圆裁剪后绘制
 */
public class Round extends AppCompatImageView {
    private final Path clipPath = new Path();

    public Round(Context context) {
        super(context);
    }

    public Round(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Radius comes from the shorter side: a 120x80 view gives a circle of radius 40 centred at
        // (60, 40).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
