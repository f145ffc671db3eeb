package com.ellevex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * One digit that rolls upward from a start number to an end number, one number per step, slowing
 * down near the end. A negative end number keeps it rolling until it is rolled again.
 */
public class RollerNumView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RollerNumAnimRunnable animRunnable = new RollerNumAnimRunnable(this);
    Interpolator interpolator;
    int curNum;
    int targetNum;
    int deltaNum;
    /**
     * Percent of a row the roll advances per frame at full pace.
     */
    int speed = 30;
    boolean forward = true;
    /**
     * How far the current number has moved out, as a fraction of a row.
     */
    float offsetFactor;
    boolean wrapAround;
    private int digitSize = 10;
    private int spacing;
    private boolean animationEnabled = true;

    public RollerNumView(Context context) {
        super(context);
    }

    /**
     * Rolls after delayMillis from start to end.
     */
    public void roll(int start, int end, int delayMillis) {
        removeCallbacks(animRunnable);
        postDelayed(new RollerNumUpdateRunnable(this, start, end), delayMillis);
    }

    void setStartNumber(int start) {
        curNum = start;
        offsetFactor = 0f;
    }

    void setEndNumber(int end) {
        targetNum = end < 0 ? Integer.MAX_VALUE : end;
        if (!animationEnabled || targetNum < curNum) {
            curNum = targetNum == Integer.MAX_VALUE ? curNum : targetNum;
        }
        invalidate();
    }

    void setCurrentNum(int num) {
        curNum = num;
        if (curNum >= targetNum) {
            curNum = targetNum;
            offsetFactor = 0f;
        }
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * In tenths of an sp, so 130 is 13sp.
     */
    public void setTextSize(int textSize) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize / 10f,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * (100 + spacing) / 100f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText("0")) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent;
        float shift = Math.abs(offsetFactor) * row;
        float x = getPaddingLeft();
        canvas.drawText(String.valueOf(digit(curNum)), x, baseline - shift, paint);
        canvas.drawText(String.valueOf(digit(curNum + 1)), x, baseline + row - shift, paint);
        // The next frame is asked for until the target is reached.
        if (curNum < targetNum) {
            postDelayed(animRunnable, 16);
        }
    }

    private int digit(int num) {
        return ((num % digitSize) + digitSize) % digitSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(animRunnable);
        super.onDetachedFromWindow();
    }

    public static class Builder {
        private Context context;
        private Interpolator interpolator;
        private int digitSize = 10;
        private int textSize;
        private boolean animationEnabled = true;
        private Typeface typeface;
        private int spacing;
        private int textColor;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /**
         * How many numbers one roll shows before it repeats, 10 for 0-9.
         */
        public Builder setDigitSize(int digitSize) {
            this.digitSize = digitSize;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setAnimationEnabled(boolean animationEnabled) {
            this.animationEnabled = animationEnabled;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * Gap between two numbers of the roll, in percent of the text height.
         */
        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public RollerNumView build() {
            RollerNumView view = new RollerNumView(context);
            view.interpolator = interpolator;
            view.digitSize = digitSize > 0 ? digitSize : 10;
            view.animationEnabled = animationEnabled;
            view.spacing = spacing;
            if (typeface != null) {
                view.paint.setTypeface(typeface);
            }
            view.setTextColor(textColor);
            view.setTextSize(textSize);
            return view;
        }
    }
}
