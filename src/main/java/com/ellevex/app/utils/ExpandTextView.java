package com.ellevex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for long, collapsible content. Its text layout exists only once it is attached, so a
 * listener set here is told then and can check whether the text was cut.
 */
public class ExpandTextView extends TextView {
    private OnAttachListener onAttachListener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAttachListener(OnAttachListener onAttachListener) {
        this.onAttachListener = onAttachListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onAttachListener != null) {
            onAttachListener.onAttach();
        }
    }

    public interface OnAttachListener {
        void onAttach();
    }
}
