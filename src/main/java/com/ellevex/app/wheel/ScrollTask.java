/*
 * Timer task that eases the wheel by a fixed pixel offset. Each run moves a tenth of what remains,
 * at least one pixel, and posts 1000 for a redraw. It stops with 3000 once one pixel or less
 * remains. In non-loop mode, a step that reaches or passes either end is undone and the task stops
 * early.
 */
package com.ellevex.app.wheel;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    final CustomWheelView wheel;
    int initialOffset = 0;
    /**
     * MAX_VALUE means "not started", and the first run loads initialOffset.
     */
    int remaining = Integer.MAX_VALUE;
    int step = 0;

    ScrollTask(CustomWheelView wheel, int offset) {
        this.wheel = wheel;
        this.initialOffset = offset;
    }

    @Override
    public final void run() {
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.initialOffset;
        }
        int remaining = this.remaining;
        // move a tenth of the remaining offset, at least one pixel
        this.step = (int) (remaining * 0.1F);
        if (this.step == 0) {
            if (remaining < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        // The test uses the remaining offset before this run's step, so the last pixel is never
        // applied, and an offset of ±1 moves nothing.
        if (Math.abs(this.remaining) <= 1) {
            this.wheel.cancelFuture();
            this.wheel.handler.sendEmptyMessage(3000);
        } else {
            CustomWheelView wheel = this.wheel;
            wheel.totalScrollY += this.step;
            if (!wheel.isLoop) {
                float itemHeight = wheel.itemHeight;
                float top = -wheel.initPosition * itemHeight;
                float bottom = (wheel.getItemsCount() - 1 - wheel.initPosition) * itemHeight;
                // Hitting an end discards the rest of the offset and ends the scroll.
                if (wheel.totalScrollY <= top || wheel.totalScrollY >= bottom) {
                    wheel.totalScrollY -= this.step;
                    wheel.cancelFuture();
                    this.wheel.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheel.handler.sendEmptyMessage(1000);
            this.remaining -= this.step;
        }
    }
}
