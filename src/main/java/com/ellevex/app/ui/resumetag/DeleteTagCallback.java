/*
 * Handles the answer to the delete confirmation dialog: a true answer sends a DELETE request for
 * the tag through the fragment's shared tagRequester, and a false one does nothing.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeTagRequest;

class DeleteTagCallback implements rx.functions.Action1<Boolean> {
  final ResumeTagFragment.TagLabelActions owner;
  final ResumeTag tag;

  DeleteTagCallback(ResumeTagFragment.TagLabelActions owner, ResumeTag tag) {
    this.owner = owner;
    this.tag = tag;
  }

  @Override
  public void call(Boolean isOk) {
    if (isOk) {
      owner.fragment.tagRequester.request(new ResumeTagRequest(tag, ResumeTagRequest.Action.DELETE));
    }
  }
}
