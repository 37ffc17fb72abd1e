/*
 * Draws a filled wave whose height follows a battery level. onSizeChanged places the starting
 * level below the view and sets per-frame step sizes; setLevel sets a target height and starts the
 * rise or fall. onDraw moves the level one step toward the target, draws a quadratic curve whose
 * control point swings between the widened left and right edges, and schedules itself again in 10
 * ms, so the view redraws continuously.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.asdj.afjiasdf.R;

/**
 * 电量管理环形进度条
 * 使用二阶贝塞尔曲线 (quadTo) 绘制波面
 */
public class BatteryTimeCircleView extends View {

    /**
     * 单位尺度的浮点值
     */
    private static final float UNIT_SCALE = 1f;
    /**
     * 双倍尺度的浮点值
     */
    private static final float DOUBLE_SCALE = 2f;
    private int height;
    private int width;
    private Paint paint;
    private float waveOffset;
    /**
     * 波面来回增减的步长
     */
    private float levelStep;
    /**
     * 波形移动的步长
     */
    private float horizontalSpeed;
    /**
     * 进度条达到的波面高度
     */
    private float waveLevel;
    /**
     * 进度条达到的目标波面高度
     */
    private float targetLevel;
    /**
     * 用来判断进度条是否正在运动
     */
    private boolean animating = false;
    private Path path;
    /**
     * 波面控制点的 Y 坐标
     */
    private float controlY;
    /**
     * 用于判断波面控制点是否正在向右移动
     */
    private boolean rising;
    private Context context;

    public BatteryTimeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();

    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(context.getResources().getColor(R.color.batteryGreen));
        path = new Path();
    }

    /**
     * 设置波面目标高度
     *
     * @param level 电量百分比
     */
    public final void setLevel(int level) {
        // Maps percent to a Y coordinate, where down is larger, offset by a tenth of the height:
        // with height 200, level 50 gives 120 and level 100 gives 20. It uses the current height,
        // so onSizeChanged must already have run.
        targetLevel = height - (level / 100.0f) * height + 0.1f * height;
        animating = true;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 控制 path 的左右边界留出一些缓冲区，以免出现屈头端平的现象
        float left = -width * 1 / 4;
        // Integer division: a width of 300 gives left -75 and right 375.
        float right = width + width * 1 / 4;
        if (animating) {
            // A smaller Y is higher on screen, so reaching a smaller target means subtracting
            // levelStep, clamped so the level never passes the target.
            if (waveLevel > targetLevel) {
                // 波面提升
                waveLevel -= levelStep;
                if (waveLevel <= targetLevel) {
                    waveLevel = targetLevel;
                    animating = false;
                }
                // 控制点跟随
                controlY = waveLevel - height * 0.25f;
            } else if (targetLevel > waveLevel) {
                // 波面下降
                waveLevel += levelStep;
                //如果波面到达目标高度，停止下降
                if (waveLevel >= targetLevel) {
                    waveLevel = targetLevel;
                    animating = false;
                }
                // 控制点跟随
                controlY = waveLevel - height * 0.25f;
            }
        }
        path.moveTo(left, waveLevel);
        path.quadTo(waveOffset, controlY, right, waveLevel);
        path.lineTo(right, height);
        path.lineTo(left, height);
        path.close();
        canvas.drawPath(path, paint);
        // The control point's X bounces between left and right, reversing direction at each edge.
        if (waveOffset >= right) {
            rising = false;
        } else if (waveOffset <= left) {
            rising = true;
        }
        waveOffset = rising ? waveOffset + horizontalSpeed : waveOffset - horizontalSpeed;
        // The path is reset so frames do not pile up, and each frame schedules the next about 10
        // ms later.
        path.reset();
        postInvalidateDelayed(10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        //初始化波面高度，距底部1/6 + height
        waveLevel = height + UNIT_SCALE / 6 * height;
        // With height 200 the wave starts at 233.3, a sixth of the height below the bottom edge,
        // and the control point sits 12.5 above it; the level step is then 2.33 and, for width
        // 300, the horizontal step is 6.
        controlY = waveLevel - (1 / 16f) * height;
        levelStep = waveLevel * UNIT_SCALE * 0.01f;
        horizontalSpeed = width * DOUBLE_SCALE * 0.01f;
    }

}
