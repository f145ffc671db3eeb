/*
 * Carries the fragment's outState Bundle to one listener's onSaveInstanceState, so the listener
 * can write into it before the framework saves it.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;

class SaveStateDispatch implements Callback2<FragmentCallbacks> {

  SaveStateDispatch(BaseFragment owner, Bundle outState) {
    this.owner = owner;
    this.outState = outState;
  }
  final BaseFragment owner;
  final Bundle outState;
  @Override
  public void accept(FragmentCallbacks o) {
    o.onSaveInstanceState(outState);
  }
}
