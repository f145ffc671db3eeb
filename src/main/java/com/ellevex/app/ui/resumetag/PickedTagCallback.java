/*
 * Mirrors changes in the picked-tags flow onto the other-tags flow, so that an unchecked or newly
 * added tag updates the same tag there.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.app.utils.FlowTextViewContainer;
import com.ellevex.domain.model.ResumeTag;

class PickedTagCallback implements FlowTextViewContainer.FlowTagListener {
  final TagSelectorDelegate fragment;

  PickedTagCallback(TagSelectorDelegate fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTagCheckedChanged(ResumeTag tag, boolean value) {
    // A check in the picked flow is not mirrored; only an uncheck is.
    if (value)
      return;
    fragment.otherTagsView.setTagChecked(tag, value);
  }

  @Override
  public void onTagAdded(ResumeTag tag) {
    fragment.otherTagsView.setTagChecked(tag, true);
  }
}
