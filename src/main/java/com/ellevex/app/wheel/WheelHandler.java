package com.ellevex.app.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that lets the wheel's timer tasks hand work to the handler's thread by message code.
 * 1000 redraws, 2000 starts a FLING smooth scroll after a fling ends, and 3000 calls onScrollEnd.
 * Any other code is ignored.
 */
final class WheelHandler extends Handler {
    final CustomWheelView wheel;

    WheelHandler(CustomWheelView wheel) {
        this.wheel = wheel;
    }

    @Override public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1000:
                this.wheel.invalidate();
                return;
            case 2000:
                this.wheel.smoothScroll(CustomWheelView.ScrollMode.FLING);
                return;
            case 3000:
                this.wheel.onScrollEnd();
                return;
        }
    }
}
