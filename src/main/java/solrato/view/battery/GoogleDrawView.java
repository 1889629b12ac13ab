/*
 * Draws, on each onDraw, a pie of three equal coloured wedges filling the largest centred circle
 * the view can hold, then a white disc and a smaller blue disc on top.
 */
package solrato.view.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画一个三色圆环加中心圆点的图标（测试页用）
 */
public class GoogleDrawView extends View {
    private static final int[] COLORS = {Color.parseColor("#EA4335"), Color.parseColor("#FBBC05"), Color.parseColor("#34A853")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public GoogleDrawView(Context context) {
        super(context);
    }

    public GoogleDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the shorter side so the circle stays inside a non-square view; a
        // 200x100 view gives radius 50 centred at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            // Wedges start at -90 degrees (twelve o'clock) and each sweeps 120, so the three
            // together close the circle clockwise; useCenter true makes them pie slices rather
            // than arcs.
            canvas.drawArc(oval, -90 + i * 120, 120, true, paint);
        }
        paint.setColor(Color.WHITE);
        // The white disc at half the radius, covered by a blue disc at 0.4 of it, leaves a thin
        // white ring between the wedges and the centre dot.
        canvas.drawCircle(cx, cy, radius / 2, paint);
        paint.setColor(Color.parseColor("#4285F4"));
        canvas.drawCircle(cx, cy, radius * 0.4f, paint);
    }
}
