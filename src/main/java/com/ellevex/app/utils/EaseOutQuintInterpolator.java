/*
 * Eases an animation out, fast at first and slowing to a stop: t = 0.5 maps to 1 - 0.5^5 =
 * 0.96875.
 */
package com.ellevex.app.utils;

import android.view.animation.Interpolator;

/**
 * 缓出插值器：(t - 1)^5 + 1
 */

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
