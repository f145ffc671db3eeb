/*
 * Forwards a fragment's pause to one listener's onPause.
 */
package com.ellevex.app.ui.base;

class PauseDispatch implements Callback2<FragmentCallbacks> {

  PauseDispatch(BaseFragment owner) {
    this.owner = owner;
  }

  final BaseFragment owner;

  @Override
  public void accept(FragmentCallbacks o) {
    o.onPause();
  }
}
