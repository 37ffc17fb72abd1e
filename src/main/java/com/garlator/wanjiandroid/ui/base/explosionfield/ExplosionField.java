/*
 * explode snapshots the view, samples a GRID by GRID lattice of its cells into particles, each
 * given a random direction and distance, and starts a ValueAnimator. The animator writes progress
 * and invalidates the view. onDraw reads particles and progress to move, fade and shrink each
 * particle. When the animator ends, particles is set to null, so onDraw draws nothing and the
 * field is empty again.
 */
package com.garlator.wanjiandroid.ui.base.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A transparent layer that bursts a view into particles of its own colours. explode takes the
 * picture and position at once, so the caller may remove the view right after.
 */
public class ExplosionField extends View {
    /**
     * Cells per side, so an explosion has GRID * GRID = 100 particles.
     */
    private static final int GRID = 10;
    private static final long DURATION = 800;

    private final Paint paint = new Paint();
    private final Random random = new Random();
    /**
     * Null when no explosion is showing; onDraw then draws nothing.
     */
    private Particle[] particles;
    /**
     * Runs from 0 to 1 over DURATION ms and scales each particle's travel, alpha and radius.
     */
    private float progress;
    private AnimatorListener animatorListener;

    public interface AnimatorListener {
        void onExplosionEnd();
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorListener(AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /**
     * The listener hears onExplosionEnd on the UI thread once the particles have faded.
     */
    public void explode(View view) {
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] fieldLocation = new int[2];
        int[] viewLocation = new int[2];
        getLocationOnScreen(fieldLocation);
        view.getLocationOnScreen(viewLocation);
        float cellWidth = bitmap.getWidth() / (float) GRID;
        float cellHeight = bitmap.getHeight() / (float) GRID;
        // Travel is 0.5 to 1.5 times the longer side, so a 200 x 100 view gives 100 to 300 px.
        float reach = Math.max(bitmap.getWidth(), bitmap.getHeight());
        particles = new Particle[GRID * GRID];
        for (int i = 0; i < GRID * GRID; i++) {
            Particle particle = new Particle();
            // Cell centres: with 10 cells across 100 px, i = 23 is column 3 at x = 3.5 * 10 = 35,
            // and row 2.
            float cellX = (i % GRID + 0.5f) * cellWidth;
            float cellY = (i / GRID + 0.5f) * cellHeight;
            particle.color = bitmap.getPixel((int) cellX, (int) cellY);
            // The screen positions of the view and the field differ by the offset that turns
            // bitmap coordinates into field coordinates.
            particle.x = viewLocation[0] - fieldLocation[0] + cellX;
            particle.y = viewLocation[1] - fieldLocation[1] + cellY;
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = reach * (0.5f + random.nextFloat());
            particle.dx = (float) Math.cos(angle) * distance;
            particle.dy = (float) Math.sin(angle) * distance;
            particle.radius = Math.max(cellWidth, cellHeight) / 2;
            particles[i] = particle;
        }
        // Particles keep only the sampled colour ints, so the bitmap can be freed at once.
        bitmap.recycle();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                particles = null;
                invalidate();
                if (animatorListener != null) {
                    animatorListener.onExplosionEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (particles == null) {
            return;
        }
        for (Particle particle : particles) {
            paint.setColor(particle.color);
            // Alpha falls as progress rises: an opaque colour at progress 0.4 draws at 255 * 0.6 =
            // 153.
            paint.setAlpha((int) (Color.alpha(particle.color) * (1 - progress)));
            canvas.drawCircle(particle.x + particle.dx * progress, particle.y + particle.dy * progress,
                    particle.radius * (1 - progress), paint);
        }
    }

    private static class Particle {
        int color;
        float x;
        float y;
        float dx;
        float dy;
        float radius;
    }
}
