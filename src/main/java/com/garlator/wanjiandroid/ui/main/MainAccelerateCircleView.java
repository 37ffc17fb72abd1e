/*
 * Draws a circular gauge: a translucent full-length track arc, a white progress arc proportional
 * to a 0–100 percent, and the number centred with a smaller percent sign to its right.
 * onSizeChanged builds the geometry and text sizes through initLayout, so it must run before the
 * first onDraw, which reads arcBounds and center. setPercent stores the value and schedules a
 * redraw; lastPercent is only stored for callers to read back.
 */
package com.garlator.wanjiandroid.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.asdj.afjiasdf.R;

public class MainAccelerateCircleView extends View {

    private static final String TRACK_COLOR = "#33FFFFFF";
    /**
     * Degrees run clockwise from 3 o'clock, as drawArc measures them; starting at -235 and
     * sweeping 290 ends at 55, leaving a 70-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = -235f;
    private static final float BASE_ANGLE = 35f;
    private static final float SWEEP_ANGLE = 290f;
    private static final int STROKE_DP = 7;
    private static final int MARGIN_DP = 6;

    private float sweepAngle = 0;
   
    // 0~100%
    private int percent = 0;
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint progressPaint;
    private Paint blurPaint;
    private Paint numberPaint;
    private Paint percentPaint;
    private PointF anchorPoint;
    private PointF center;
    private RectF arcBounds;
    private PointF tipPoint;
    private int viewHeight;
    
    private float left;
    private float top;
    private float bottom;
    private float right;
    private float textYOffset;
    private int diameter;
    private float margin;
    private float scratchValue;
    private int size;
    private DrawFilter drawFilter;
    private int lastPercent;

    public MainAccelerateCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The track stroke has round caps and a dp-based width; the progress paint copies it in
        // white, and the percent-sign paint copies the number paint but aligns left.
        trackPaint.setStyle(Paint.Style.STROKE);
        float widthAtDp = dpToPx(STROKE_DP);
        trackPaint.setStrokeWidth(widthAtDp);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor(TRACK_COLOR));

        progressPaint = new Paint();
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.WHITE);

        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setColor(Color.WHITE);
        blurPaint.setMaskFilter(new BlurMaskFilter(dpToPx(2), BlurMaskFilter.Blur.NORMAL));

        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);

        percentPaint = new Paint(numberPaint);
        percentPaint.setTextAlign(Paint.Align.LEFT);
    }
    
    /**
     * Scales by system density dpi/160; e.g. 7 dp at 480 dpi is 21 px.
     */
    private static float dpToPx(double value) {
        return (float) (value * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }
    
    /**
     * Rotates anchorPoint about center by value degrees into tipPoint, so all three points must
     * already exist. On screen, where y grows downward, positive values turn clockwise; e.g. an
     * anchor r px right of centre turned by 90 lands r px below it.
     */
    private void rotateTip(float value) {
        Float angle = new Float(Math.toRadians(-value));

        float tipX = new Float((anchorPoint.x - center.x) * Math.cos(angle) +
                (anchorPoint.y - center.y) * Math.sin(angle) + center.x);
        float tipY = new Float((-(anchorPoint.x - center.x) * Math.sin(angle) +
                (anchorPoint.y - center.y) * Math.cos(angle) + center.y));
        tipPoint.set(tipX, tipY);
    }

    /**
     * Rebuilds the paints as the constructor does; text sizes set by initLayout are lost if this
     * runs afterwards.
     */
    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        float widthAtDp = dpToPx(STROKE_DP);
        trackPaint.setStrokeWidth(widthAtDp);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor(TRACK_COLOR));

        progressPaint = new Paint();
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.WHITE);

        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setColor(Color.WHITE);
        blurPaint.setMaskFilter(new BlurMaskFilter(dpToPx(2), BlurMaskFilter.Blur.NORMAL));

        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);

        percentPaint = new Paint(numberPaint);
        percentPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void initLayout() {
        margin = dpToPx(MARGIN_DP);
        // The arc sits in a square of the view's width, inset by margin on every side, which
        // leaves room for half the stroke; e.g. width 300 px with an 18 px margin gives diameter
        // 264 and centre (150, 150).
        diameter = (int) (size - 2 * margin);
        left = margin;
        top = margin;
        right = diameter + margin;
        bottom = diameter + margin;

        arcBounds = new RectF(left, top, right, bottom);

        center = new PointF(margin + (diameter / 2), margin + (diameter / 2));

        // Text scales with height, not width, and the percent sign is 40% of the number size.
        float textSize = viewHeight *0.22f;
        numberPaint.setTextSize(textSize);
        textYOffset = getResources().getDimension(R.dimen.main_accelerate_big_num_y_offset);
        percentPaint.setTextSize(textSize * 0.4f);
    }

    public final int getPercent() {
        return percent;
    }

    /**
     * 0~100百分比
     */
    public final void setPercent(int percent) {
        // The value is not clamped here; postInvalidate may be called from any thread, and onDraw
        // recomputes the arc.
        this.percent = percent;
        postInvalidate();
    }

    public final int getLastPercent() {
        return lastPercent;
    }

    /**
     * 0~100
     */
    public final void setLastPercent(int percent) {
        lastPercent = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // E.g. 50 percent sweeps 145 of the 290 degrees.
        this.sweepAngle = percent / 100f * SWEEP_ANGLE;
        canvas.drawColor(Color.TRANSPARENT);
        // The track is drawn first so the progress arc, with the same start and bounds, paints
        // over it.
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, false, progressPaint);

        String str = String.valueOf(percent);
        float y = center.y + textYOffset;
        canvas.drawText(str, center.x, y, numberPaint);
        // The number is centred on center.x, so half its width to the right is its edge, where the
        // left-aligned percent sign starts.
        float measureText = numberPaint.measureText(str);
        canvas.drawText("%", center.x + measureText / 2, y, percentPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width sets the gauge square; the height only sizes the text.
        this.size = w;
        this.viewHeight = h;
        initLayout();
    }
}
