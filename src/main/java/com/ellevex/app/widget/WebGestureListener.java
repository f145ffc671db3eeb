/*
 * Forwards each GestureDetector callback unchanged to FixedWebView's gestureListener and returns
 * its result, so that listener decides which gestures are consumed. Only onSingleTapUp adds
 * anything: it first logs the event under the tag "FixedWebView". Forwarding needs
 * webView.gestureListener to be non-null whenever the detector calls in.
 */
package com.ellevex.app.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class WebGestureListener implements GestureDetector.OnGestureListener {
    final FixedWebView webView;

    WebGestureListener(FixedWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return webView.gestureListener.onDown(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        webView.gestureListener.onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d("FixedWebView", "onSingleTapUp " + e);
        return webView.gestureListener.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return webView.gestureListener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        webView.gestureListener.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return webView.gestureListener.onFling(e1, e2, velocityX, velocityY);
    }
}
