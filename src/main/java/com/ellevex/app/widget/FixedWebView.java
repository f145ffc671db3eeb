package com.ellevex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that also reports its touch gestures to a listener, without taking them from the page.
 */
public class FixedWebView extends WebView {

    GestureDetector.OnGestureListener gestureListener;
    private final GestureDetector gestureDetector;

    public FixedWebView(Context context) {
        this(context, null);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WebGestureListener(this));
    }

    public void setGestureListener(GestureDetector.OnGestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
