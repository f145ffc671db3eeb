/*
 * Timer task that drives a fling on CustomWheelView. Each run shifts the wheel's totalScrollY by
 * the current velocity, decays the velocity by 20, and posts message 1000 for a redraw. Once the
 * velocity is 20 or less, it cancels the wheel's scheduled task and posts 2000, which the handler
 * turns into a FLING smooth scroll. In non-loop mode it pins the offset at either end and sets the
 * velocity to ±40, which decays to ±20 and stops the fling on the next run.
 */
package com.ellevex.app.wheel;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    final CustomWheelView wheel;
    final float initialVelocity;
    float velocity;

    FlingTask(CustomWheelView wheel, float initialVelocity) {
        this.wheel = wheel;
        this.initialVelocity = initialVelocity;
        // MAX_VALUE means "not started". The first run replaces it with the clamped initial
        // velocity.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // first run: clamp the starting velocity to +/-2000
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        // abs is never negative, so this only tests whether |velocity| ≤ 20.
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheel.cancelFuture();
            this.wheel.handler.sendEmptyMessage(2000);
            return;
        }
        // The offset per run is velocity × 10 / 1000, truncated: 1500 gives 15 px and 150 gives 1
        // px.
        int i = (int) (this.velocity * 10.0F / 1000.0F);
        CustomWheelView wheel = this.wheel;
        wheel.totalScrollY -= i;
        if (!wheel.isLoop) {
            float itemHeight = wheel.itemHeight;
            float top = -wheel.initPosition * itemHeight;
            float bottom = (wheel.getItemsCount() - 1 - wheel.initPosition) * itemHeight;
            // Within 0.3 of an item height of an end, the limit is moved to the offset before this
            // step, so a step toward that end is undone by the check below.
            if (wheel.totalScrollY - itemHeight * 0.3 < top) {
                top = wheel.totalScrollY + i;
            } else if (wheel.totalScrollY + itemHeight * 0.3 > bottom) {
                bottom = wheel.totalScrollY + i;
            }
            // bounce back when hitting either end
            if (wheel.totalScrollY <= top) {
                // Setting 40 here and -40 at the bottom, then decaying to ±20 below, makes the
                // next run end the fling.
                this.velocity = 40.0F;
                wheel.totalScrollY = (int) top;
            } else if (wheel.totalScrollY >= bottom) {
                wheel.totalScrollY = (int) bottom;
                this.velocity = -40.0F;
            }
        }
        // Decay moves toward zero: 100 becomes 80, then 60, 40, 20, and the next run stops.
        if (this.velocity < 0.0F) {
            this.velocity = this.velocity + 20.0F;
        } else {
            this.velocity = this.velocity - 20.0F;
        }
        this.wheel.handler.sendEmptyMessage(1000);
    }
}
