/*
 * A RelativeLayout button with three display states, each with its own label: NORMAL enables it
 * and hides the progress view, LOADING disables it and spins the progress view, and DISABLED
 * disables it with the progress view hidden. The constructor reads the three labels from styled
 * attributes and inflates the text and progress children into itself. Only then does it call
 * setState(NORMAL), which needs those children to exist. setState(state, text) replaces that
 * state's label only when text is non-null, so later calls without text reuse the stored label.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevex.app.R;

/**
 * 通用Button 带进度条
 */

public class AuthButton extends RelativeLayout {

    // 按钮默认，禁用，加载状态显示的名称
    private CharSequence normalText;
    private CharSequence disabledText;
    private CharSequence loadingText;

    // 旋转动画
    private Animation loadingAnimation;

    private final View progressView;
    private final TextView textView;

    public AuthButton(Context context) {
        this(context, null);
    }

    public AuthButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.bg_auth_btn);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_auth_btn_loading);

        TypedArray ta;
        // Attributes are read by index 0, 1 and 2 of the AuthButton styleable. A missing disabled
        // or loading label falls back to the normal label, and with no attrs all three labels stay
        // null.
        if (attrs != null && (ta = context.obtainStyledAttributes(attrs, R.styleable.AuthButton)) != null) {
            normalText = ta.getString(0);

            disabledText = ta.getString(1);
            if (disabledText == null) {
                disabledText = normalText;
            }

            loadingText = ta.getString(2);
            if (loadingText == null) {
                loadingText = normalText;
            }
            ta.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.widget_auth_btn_loading, this);

        progressView = findViewById(R.id.progress_bar);
        textView = (TextView) findViewById(R.id.btn_text);

        setState(NORMAL);
    }


    /**
     * Replaces only the normal label and shows it at once, even while the button is loading or
     * disabled; the next setState(NORMAL) keeps it.
     */
    public void setText(CharSequence text) {
        normalText = text;
        textView.setText(normalText);
    }

    public void setState(int state) {
        setState(state, null);
    }

    public void setState(int state, @Nullable CharSequence text) {
        // Values other than the three constants match no case and leave the view unchanged.
        switch (state) {
            case NORMAL:

                if (text != null) {
                    normalText = text;
                }

                setEnabled(true);
                progressView.setVisibility(View.GONE);
                progressView.clearAnimation();
                textView.setText(normalText);
                break;
            case LOADING:
                if (text != null) {
                    loadingText = text;
                }

                setEnabled(false);
                progressView.setVisibility(View.VISIBLE);
                progressView.startAnimation(loadingAnimation);
                textView.setText(loadingText);
                break;
            case DISABLED:
                if (text != null) {
                    disabledText = text;
                }

                setEnabled(false);
                progressView.setVisibility(View.GONE);
                progressView.clearAnimation();
                textView.setText(disabledText);
                break;
        }
    }


    public static final int DISABLED = 3;
    public static final int LOADING = 2;
    public static final int NORMAL = 1;
}
