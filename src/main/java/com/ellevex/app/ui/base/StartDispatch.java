/*
 * Forwards a fragment's start to one listener's onStart.
 */
package com.ellevex.app.ui.base;

class StartDispatch implements Callback2<FragmentCallbacks> {

  StartDispatch(BaseFragment owner) {
    this.owner = owner;
  }
  final BaseFragment owner;
  @Override
  public void accept(FragmentCallbacks o) {
    o.onStart();
  }
}
