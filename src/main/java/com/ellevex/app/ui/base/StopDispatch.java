/*
 * Forwards a fragment's stop to one listener's onStop.
 */
package com.ellevex.app.ui.base;

class StopDispatch implements Callback2<FragmentCallbacks> {

  StopDispatch(BaseFragment owner) {
    this.owner = owner;
  }
  final BaseFragment owner;
  @Override
  public void accept(FragmentCallbacks o) {
    o.onStop();
  }
}
