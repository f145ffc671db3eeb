/*
 * Holds the created view and its saved-state Bundle, which may be null, and forwards both to one
 * listener's onViewCreated for every listener the fragment dispatches to.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;
import android.view.View;

class ViewCreatedDispatch implements Callback2<FragmentCallbacks> {

  ViewCreatedDispatch(BaseFragment owner, View view, Bundle savedState) {
    this.owner = owner;
    this.view = view;
    this.savedState = savedState;
  }
  final BaseFragment owner;
  final View view;
  final Bundle savedState;
  @Override
  public void accept(FragmentCallbacks o) {
    o.onViewCreated(view, savedState);
  }
}
