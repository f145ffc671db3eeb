/*
 * Posted to set a RollerNumView's start and end numbers and to store how many digit steps lie
 * between them in deltaNum. RollerNumAnimRunnable divides by deltaNum to find its easing position.
 */
package com.ellevex.app.widget;

class RollerNumUpdateRunnable implements Runnable {

  final RollerNumView view;

  final int startNumber;
  final int endNumber;

  RollerNumUpdateRunnable(RollerNumView view, int startNumber, int endNumber) {
    this.view = view;
    this.startNumber = startNumber;
    this.endNumber = endNumber;
  }

  @Override public void run() {
    this.view.setStartNumber(startNumber);
    this.view.setEndNumber(endNumber);
    // With wrapAround, start 8 and end 2 give 2 + 10 − 8 = 4 steps (8→9→0→1→2). Without it, the
    // result is the plain difference and can be negative.
    if (this.view.wrapAround) {
      // count through the wrap from 9 back to 0
      this.view.deltaNum = endNumber + 10 - startNumber;
    } else {
      this.view.deltaNum = endNumber - startNumber;
    }
  }
}
