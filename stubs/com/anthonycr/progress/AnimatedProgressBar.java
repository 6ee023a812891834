// Stand-in for the progress library's AnimatedProgressBar (not served by any registry): a plain
// horizontal bar, filled from the left to the given percent in one solid colour.
package com.anthonycr.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedProgressBar extends View {

    private static final int BAR_COLOR = Color.rgb(0x21, 0x96, 0xF3);

    private final Paint mPaint = new Paint();
    private int mProgress;

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(BAR_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills the bar to {@code progress} percent, kept within 0..100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
