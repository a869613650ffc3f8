// Stand-in for com.budiyev.android:circular-progress-bar (CircularProgressBar), which is not on
// Maven Central. Members written from the callers: maximum, progress, indeterminate. Draws a
// background ring and a foreground arc of progress/maximum; indeterminate spins a quarter arc.
package com.budiyev.android.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    private float maximum = 100f;
    private float progress = 0f;
    private boolean indeterminate = false;
    private float indeterminateAngle = 0f;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only goes to View; unlike the library, which reads maximum, progress,
     * stroke widths and colours from layout attributes, this stub fixes them in code.
     */
    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3f * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.argb(60, 0, 0, 0));
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(stroke);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(Color.WHITE);
    }

    public float getMaximum() {
        return maximum;
    }

    public void setMaximum(float maximum) {
        this.maximum = maximum;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public void setForegroundStrokeColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundStrokeColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = foregroundPaint.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, backgroundPaint);
        if (indeterminate) {
            canvas.drawArc(bounds, indeterminateAngle - 90f, 90f, false, foregroundPaint);
            indeterminateAngle = (indeterminateAngle + 6f) % 360f;
            postInvalidateOnAnimation();
        } else {
            float ratio = maximum <= 0f ? 0f : Math.max(0f, Math.min(1f, progress / maximum));
            canvas.drawArc(bounds, -90f, 360f * ratio, false, foregroundPaint);
        }
    }
}
