package com.ellevex.app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that forwards only flings to the wheel, passing the vertical velocity to
 * startFling and ignoring the horizontal one. Other gestures keep SimpleOnGestureListener's
 * defaults.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomWheelView wheel;

    WheelGestureListener(CustomWheelView wheel) {
        this.wheel = wheel;
    }

    @Override public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        wheel.startFling(velocityY);
        // Returning true marks the fling as consumed.
        return true;
    }

}
