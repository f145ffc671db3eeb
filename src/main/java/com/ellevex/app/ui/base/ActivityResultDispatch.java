/*
 * Holds one activity result (request code, result code and returned Intent) so that BaseFragment
 * can replay it on each registered FragmentCallbacks listener, one accept call per listener.
 */
package com.ellevex.app.ui.base;

import android.content.Intent;

class ActivityResultDispatch implements Callback2<FragmentCallbacks> {

  ActivityResultDispatch(BaseFragment owner, int requestCode, int resultCode, Intent data) {
    this.owner = owner;
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }
  final BaseFragment owner;
  final int requestCode;
  final int resultCode;
  final Intent data;
  @Override
  public void accept(FragmentCallbacks o) {
    o.onActivityResult(requestCode, resultCode, data);
  }
}
