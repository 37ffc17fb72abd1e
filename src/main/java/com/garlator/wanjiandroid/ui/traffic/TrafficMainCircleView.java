/*
 * Draws a ring showing how much traffic is left: a translucent full circle as the track and a
 * white arc from 12 o'clock. setProgress only stores a target sweep angle. Each onDraw then moves
 * the current angle 4 degrees toward the target and requests another draw until it arrives, which
 * animates the arc. Size-dependent geometry is computed in onSizeChanged before the first draw.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TrafficMainCircleView extends View {
    private float height, width;
    private static final String colorHex = "#4DFFFFFF";

    /**
     * -90 degrees points to the top of the circle.
     */
    private static final float startAngle = -90;//初始角度
    /**
     * Negative sweeps run counter-clockwise; -360 is a full ring.
     */
    private float targetAngle;
    /**
     * Degrees moved per frame while animating.
     */
    private static final int angleStep = 4;

    private static final int strokeWidthDp = 7;
    private static final int paddingDp = 6;
    private RectF bounds;
    private float centerY, centerX, radius;
    private Paint trackPaint, progressPaint;

    /*This method converts dp unit to equivalent pixels, depending on devices density.*/
    private static float dpToPx(double dp) {
        return (float) (dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    public TrafficMainCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor(colorHex));
        trackPaint.setStrokeWidth(dpToPx(strokeWidthDp));
        trackPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.WHITE);

        // Current and target start equal at -360, so a full ring is drawn with no animation until
        // setProgress is called.
        currentAngle = -360;
        targetAngle = -360;

    }

    private void initBounds() {
        bounds = new RectF();
        float padding = dpToPx(paddingDp);
        bounds.left = padding;
        bounds.top = padding;
        bounds.bottom = height - padding;
        bounds.right = width - padding;

        centerY = (height / 2);
        centerX = (width / 2);
        radius = (width - 2 * padding) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        bounds = new RectF();
        bounds.left = dpToPx(paddingDp);
        bounds.top = dpToPx(paddingDp);
        bounds.bottom = height - dpToPx(paddingDp);
        bounds.right = width - dpToPx(paddingDp);

        centerY = (height / 2);
        centerX = (width / 2);
        radius = (width - 2 * dpToPx(paddingDp)) / 2;
    }

    private float currentAngle;

    /**
     * E.g. rest 300 of total 1000 gives percent 0.3 and target -108 degrees. A negative rest is
     * clamped to 0, giving an empty arc, and a share of 1 or more gives a full ring.
     * postInvalidate lets callers use this from any thread.
     */
    public final void setProgress(double rest, double total) {
        if (rest < 0) {
            rest = 0;
        }

        double percent = rest / total;

        if (percent < 1) {
            targetAngle = (float) (-percent * 360);
        } else {
            targetAngle = -360;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
//      画灰色的圆环
        canvas.drawCircle(centerX, centerY, radius, trackPaint);
//        画进度。 右往左弧度为负度
        canvas.drawArc(bounds, startAngle, currentAngle, false, progressPaint);

        // E.g. going from -360 to -108 takes 63 steps of 4 and lands exactly on the target; the
        // clamps stop overshoot when the gap is not a multiple of 4.
        if (currentAngle < targetAngle) {
            currentAngle += angleStep;
            if (currentAngle >= targetAngle) {
                currentAngle = targetAngle;
            }
            postInvalidate();
        } else if(currentAngle > targetAngle) {
            currentAngle -= angleStep;
            if (currentAngle <= targetAngle) {
                currentAngle = targetAngle;
            }
            postInvalidate();
        }
    }

}
