/*
 * Lays out a horizontal row that shows a number as one animated RollerNumView per decimal digit,
 * framed by white front and back labels. setRange splits the maximum into digits and derives
 * matching start digits from the start value. setNum does the same for a single value, with every
 * roller starting at 0, and both clear the row and call buildViews. buildViews adds the front
 * label, the rollers from the most significant digit down, and the back label. createRoller
 * configures each roller from the current colour, size, typeface and interpolator fields.
 * setTextColors and setTextSize also update rollers already built, but frontText and backText only
 * take effect at the next rebuild.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RollerNumLayout extends LinearLayout {

    private Context context;

    /**
     * Target digit of each position, least significant first: 405 is stored as 5, 0, 4.
     */
    private List<Integer> digits = new ArrayList<>();
    /**
     * Start digit of each position, in the same order as digits. It is empty after setNum, so
     * every roller then starts at 0.
     */
    private List<Integer> startDigits = new ArrayList<>();

    /**
     * Rollers in display order, most significant first, which is the reverse of digits.
     */
    private List<RollerNumView> rollers = new ArrayList<>();

    /**
     * 左边显示的字符
     */
    private String frontText;

    /**
     * 动画渐变方式
     */
    private Interpolator interpolator = new DecelerateInterpolator();

    private int rollerSpacing = 66;

    private int rollerDigitSize = 10;

    private boolean animationEnabled = true;

    /**
     * 文字颜色集合，按位循环使用
     */
    private int[] textColors;

    /**
     * 文字大小
     */
    private int textSize;

    private Typeface typeface;

    /**
     * 右边显示的字符
     */
    private String backText;

    /**
     * 当前显示的数值
     */
    private int currentNum;

    public RollerNumLayout(Context context) {
        this(context, null);
    }

    public RollerNumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollerNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RollerNumLayout);
        int startNum = typedArray.getInteger(R.styleable.RollerNumLayout_startNum, 0);
        int maxNumber = typedArray.getInteger(R.styleable.RollerNumLayout_maxNum, 0);
        // Attribute defaults are start 0, max 0, text size 130 and colour colorPrimaryDark.
        int textSize = typedArray.getInteger(R.styleable.RollerNumLayout_textSize, 13 * 10);
        @ColorRes int textColor = typedArray.getResourceId(R.styleable.RollerNumLayout_textColor, R.color.colorPrimaryDark);


        // Colours and size are set before setRange because setRange builds the rollers, and
        // createRoller reads textColors and textSize.
        setTextColors(new int[]{textColor});

        setTextSize(textSize);
        setRange(startNum, maxNumber);
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }


    /**
     * Removes every child, including the front and back labels; buildViews recreates them.
     */
    private void clearViews(){
        rollers.clear();
        digits.clear();
        startDigits.clear();
        removeAllViews();
    }

    public RollerNumLayout setRange(@IntRange(from = 0) int startNum, @IntRange(from = 0) int maxNum) {
        // Equal start and max values are accepted.
        if (maxNum < startNum) {
            throw new UnsupportedOperationException("'targetNumbers' value must > 'startNum' value");
        }

        clearViews();
        int tempNum = maxNum;
        int digitsCount = 0;
        // Zero gets one digit, so a single roller is still shown.
        if (tempNum == 0) {
            digits.add(0);
            digitsCount++;
        } else {
            while (tempNum > 0) {
                int end = tempNum % 10;
                Logger.getInstance().log("end:" + end);
                digits.add(end);
                tempNum /= 10;
                digitsCount++;
            }
        }

        tempNum = startNum;
        while (digitsCount > 0) {
            int start = tempNum % 10;
            // A start digit that is not below the target digit at the same position is replaced by
            // 0. Example: start 58 and max 73 give position 0 (8 >= 3) a start of 0 and position 1
            // (5 < 7) a start of 5, so the start digits are 0, 5.
            if (start >= digits.get(digits.size() - digitsCount)) {
                start = 0;
            }
            Logger.getInstance().log("pierce_start_end", "start:" + start);
            startDigits.add(start);
            tempNum /= 10;
            digitsCount--;
        }
        // currentNum is not changed here; only setNum sets it.
        buildViews();
        return this;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    /**
     * These rollers are not added to rollers, so later setTextColors and setTextSize calls do not
     * reach them. No front or back labels are added.
     */
    public void setRollerCount(int nums) {
        clearViews();
        for (int i = 0; i < nums; i++) {
            int index = i % textColors.length;
            int color = textColors[index];
            RollerNumView numView = createRoller(color);
            numView.roll(0, -13, i * 10);
            addView(numView);
        }
    }

    public RollerNumLayout setNum(int num) {
        clearViews();
        // num is consumed by the loop below, so its value is saved first.
        currentNum = num;
        if (num == 0) {
            digits.add(0);
        } else {
            while (num > 0) {
                int end = num % 10;
                digits.add(end);
                num /= 10;
            }
        }
        buildViews();
        return this;
    }


    private void buildViews() {
        //left
        TextView frontTextView = new TextView(getContext());
        frontTextView.setText(frontText);
        frontTextView.setTextColor(Color.WHITE);
        frontTextView.setPadding(0, 0, DisplayUtils.dp2px(getContext(), 5), DisplayUtils.dp2px(getContext(), 18));
        addView(frontTextView);

        // Walking from the highest position down adds the most significant digit first. Colours
        // are picked by position counted from the least significant digit: with colours A and B, a
        // three-digit number shows A, B, A.
        for (int i = digits.size() - 1; i >= 0; i--) {
            int index = i % textColors.length;
            int color = textColors[index];
            RollerNumView numView = createRoller(color);
            // Positions beyond startDigits, as after setNum, start from 0.
            numView.roll(i < startDigits.size() ? startDigits.get(i) : 0, digits.get(i), i * 10);
            rollers.add(numView);
            addView(numView);
        }

        //right
        TextView backTextView = new TextView(getContext());
        backTextView.setText(backText);
        backTextView.setTextColor(Color.WHITE);
        backTextView.setPadding(DisplayUtils.dp2px(getContext(), 5), 0, 0, DisplayUtils.dp2px(getContext(), 18));
        addView(backTextView);
    }

    private RollerNumView createRoller(int textColor) {
        Logger.getInstance().log("pierce_text", "getRollerNumView:" + textSize);
        RollerNumView.Builder builder = new RollerNumView.Builder();
        builder.setInterpolator(interpolator);
        builder.setDigitSize(rollerDigitSize);
        builder.setTextSize(textSize);
        builder.setContext(context);
        builder.setAnimationEnabled(animationEnabled);
        builder.setTypeface(typeface);
        builder.setSpacing(rollerSpacing);
        // textColor is a colour resource id, resolved here through the stored context.
        builder.setTextColor(ContextCompat.getColor(context, textColor));
        return builder.build();
    }

    /**
     * 设置颜色数组，可根据滚动数字长度循环使用
     */
    public RollerNumLayout setTextColors(@ColorRes int[] textColors) {
        // The array must be non-empty because positions are taken modulo its length.
        if (textColors == null || textColors.length == 0)
            throw new IllegalArgumentException("color array couldn't be empty!");
        this.textColors = textColors;
        for (int i = rollers.size() - 1; i >= 0; i--) {
            RollerNumView numView = rollers.get(i);
            // Index j in rollers holds digit position size-1-j, so this picks the same colour
            // buildViews would. With 3 rollers and colours A and B, rollers 0, 1 and 2 get A, B,
            // A.
            numView.setTextColor(ContextCompat.getColor(context, textColors[(rollers.size() - 1 - i) % textColors.length]));
        }
        return this;
    }

    /**
     * 设置字体大小
     *
     * @param textSize 字体大小
     */
    public RollerNumLayout setTextSize(@IntRange(from = 1) int textSize) {
        this.textSize = textSize;
        Logger.getInstance().log("pierce_text", "RollerNumLayout...setTextSize:" + this.textSize);
        for (RollerNumView numView : rollers) {
            numView.setTextSize(textSize);
        }
        return this;
    }

    /**
     * Read only in buildViews, so it must be set before setRange or setNum to appear.
     */
    public void setFrontText(String frontText) {
        this.frontText = frontText;
    }

    public void setBackText(String backText) {
        this.backText = backText;
    }
}
