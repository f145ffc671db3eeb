/*
 * Applies the text entered in the rename dialog: the old name is saved on the fragment, the tag is
 * renamed in place, and then a MODIFY request is sent.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeTagRequest;

class RenameTagCallback implements rx.functions.Action1<String> {
  final ResumeTagFragment.TagLabelActions owner;
  final ResumeTag tag;

  RenameTagCallback(ResumeTagFragment.TagLabelActions owner, ResumeTag tag) {
    this.owner = owner;
    this.tag = tag;
  }

  @Override
  public void call(String inputContent) {
    owner.fragment.nameBeforeRename = tag.name;
    tag.name = inputContent;
    owner.fragment.tagRequester.request(new ResumeTagRequest(tag, ResumeTagRequest.Action.MODIFY));
  }
}
