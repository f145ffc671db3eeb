/*
 * Holds the Activity a fragment was attached to, and on accept forwards it to one listener's
 * onAttach.
 */
package com.ellevex.app.ui.base;

import android.app.Activity;

class AttachDispatch implements Callback2<FragmentCallbacks> {

  AttachDispatch(BaseFragment owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }
  final BaseFragment owner;
  final Activity activity;
  @Override
  public void accept(FragmentCallbacks o) {
    o.onAttach(activity);
  }
}
