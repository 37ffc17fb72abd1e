/*
 * Draws a translucent filled shape whose top edge is a quadratic curve, redrawing every 20 ms.
 * onSizeChanged sets the starting level below the view and the per-frame step sizes.
 * setTargetPercent sets a new level, and each onDraw moves the level one step toward it while the
 * curve's control point sweeps left and right.
 */
package com.garlator.wanjiandroid.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MainAccelerateWaveView extends View {

	private static final float FACTOR_A = 3F;
	private static final float FACTOR_B = 2.0F;
	private Paint paint;
	private Path path;
	private int width;
	private int height;
	private float controlX;
	private float controlY;
	private float waveY;
	private float stepX;
	private float stepY;
	private float targetY;
	private boolean animating = false;
	private boolean movingRight;

	public MainAccelerateWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaintAndPath();
	}
	
	private void initPaintAndPath () {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setColor(Color.parseColor("#26FFFFFF"));
		path = new Path();
	}

	/**
	 * Starts moving the wave level towards the given fill percentage.
	 */
	private void setTargetPercent (int percent) {
		// The level sits 1/12 of the height below the plain percentage line; with height 120 and
		// 50 percent, 120 - 60 + 10 = 70, and 0 percent gives 130, below the bottom edge.
		targetY = height - (percent / 100.0F) * height + (1/12.0F) * height;
		animating = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// integer division, as in the original layout math
		float x1 = -width * 1 / 4;
		// The curve extends a quarter width past each edge; width 400 gives x1 -100 and x2 500.
		float x2 = width + width * 1 / 4;
		if (animating) {
			// Once the level passes the target it snaps to it and stops; the control point is
			// lifted a quarter height above the level to form the crest.
			if (waveY > targetY) {
				waveY -= stepY;
				if (waveY <= targetY) {
					waveY = targetY;
					animating = false;
				}
				controlY = waveY - height * 0.25F;
			} else if (targetY > waveY) {
				waveY += stepY;
				if (waveY >= targetY) {
					waveY = targetY;
					animating = false;
				}
				controlY = waveY - height * 0.25F;
			}
		}
		path.moveTo(x1, waveY);
		path.quadTo(controlX, controlY, x2, waveY);
		path.lineTo(x2, height);
		path.lineTo(x1, height);
		path.close();
		canvas.drawPath(path, paint);
		// The control point reverses at either end and moves 2% of the width per frame; width 400
		// gives 8 px per frame across a 600 px sweep.
		if (controlX >= x2) {
			movingRight = false;
		} else if (controlX <= x1) {
			movingRight = true;
		}
		controlX = movingRight ? controlX + stepX : controlX - stepX;
		// Path calls append, so the path is cleared before the next frame rebuilds it.
		path.reset();
		// Redrawing continues even after the level stops, keeping the crest moving.
		postInvalidateDelayed(20);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		// Height 120 starts the level at 140, below the view, with stepY 4.2.
		waveY = height + (height * (1 / 6.0f));
		controlY = waveY - height * 0.0625F;
		stepY = (waveY * FACTOR_A) * 0.01F;
		stepX = (width * FACTOR_B) * 0.01F;
	}

}
