/*
 * Handles the answer to a yes/no dialog on the pick screen: on true it posts the currently picked
 * tags as a ResumeTagEvent, and on either answer it finishes the activity.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;

class FinishOnConfirmCallback implements rx.functions.Action1<Boolean> {
  final ResumeTagPickFragment fragment;

  FinishOnConfirmCallback(ResumeTagPickFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Boolean sure) {
    if (sure) {
      ApiRepositories.getEventBus().post(ResumeTagEvent.ofTags(((TagSelectorDelegate) fragment.getDelegate()).getPickedTags()));
    }
    fragment.getActivity().finish();
  }
}
