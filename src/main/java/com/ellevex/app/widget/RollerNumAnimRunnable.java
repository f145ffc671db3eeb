/*
 * Runs one animation frame of a RollerNumView. It works out an easing factor from how far curNum
 * still is from targetNum, then moves offsetFactor forward or backward by a step scaled by speed.
 * When the offset passes ±1, it resets the offset and advances curNum by one.
 */
package com.ellevex.app.widget;

import com.ellevex.data.util.Logger;

class RollerNumAnimRunnable implements Runnable {

  final RollerNumView view;

  RollerNumAnimRunnable(RollerNumView view) {
    this.view = view;
  }

  @Override public void run() {
    float factor;
    //deltaNum means the distance between two numbers
    if (view.interpolator == null) {
      // With no interpolator, the step is speed × 0.01 × (1 − 0.2 + 0.1), which is speed × 0.009
      // per frame.
      factor = 0.2f;
    } else {
      // This is the fraction of the span already covered. With targetNum 5, curNum 3 and deltaNum
      // 4, x = 1 − 2/4 = 0.5. If deltaNum is 0, the float division produces infinity or NaN rather
      // than throwing.
      float x = (float) (1f - (1.0 * (view.targetNum - view.curNum) / view.deltaNum));
      Logger.getInstance()
          .log("pierce_inter", "x:" + x + "...mTargetNum:" + view.targetNum + "...mCurNum" + view.curNum
              + "...mDeltaNum" + view.deltaNum);
      factor = x;
      if (Math.abs(factor) > 1) {
        factor = 1.2f;
      }
      factor = view.interpolator.getInterpolation(factor);
    }

    Logger.getInstance().log("pierce_inter", "factor:" + factor);
    // The extra 0.1 keeps the step from reaching zero when the eased factor is 1: the step becomes
    // speed × 0.01 × 0.1.
    view.offsetFactor +=
        (view.speed * (view.forward ? 1 : -1) * 0.01f * (1.0f - factor + 0.1));
    view.invalidate();
    // Each full ±1 of offset equals one digit rolled. The view always increments curNum by one,
    // whether forward is true or false.
    if (view.offsetFactor >= 1.0f || view.offsetFactor <= -1.0f) {
      Logger.getInstance().log("pierce_RollerNumView", "mOffsetFactor...reset" + view.offsetFactor);
      view.offsetFactor = 0.0f;
      view.setCurrentNum(view.curNum + 1);
    }
    Logger.getInstance().log("pierce_RollerNumView", "================");
  }
}
