/*
 * Handles the answer to the save prompt: on true it posts the tags captured when the prompt opened
 * as a ResumeTagEvent, and on either answer it finishes the activity.
 */
package com.ellevex.app.ui.resumetag;

import java.util.List;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;

class SaveTagsOnConfirmCallback implements rx.functions.Action1<Boolean> {
  final TagSavePrompt owner;
  final List tags;

  SaveTagsOnConfirmCallback(TagSavePrompt owner, List tags) {
    this.owner = owner;
    this.tags = tags;
  }

  @Override
  public void call(Boolean sure) {
    if (sure) {
      ApiRepositories.getEventBus().post(ResumeTagEvent.ofTags(tags));
    }
    owner.fragment.getActivity().finish();
  }
}
