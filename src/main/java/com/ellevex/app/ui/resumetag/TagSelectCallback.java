/*
 * Mirrors every check change in the other-tags flow onto the picked-tags flow through
 * updateTagChecked, and ignores tags added to the other flow.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.app.utils.FlowTextViewContainer;
import com.ellevex.domain.model.ResumeTag;

class TagSelectCallback implements FlowTextViewContainer.FlowTagListener {
  final TagSelectorDelegate fragment;

  TagSelectCallback(TagSelectorDelegate fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTagCheckedChanged(ResumeTag tag, boolean value) {
    fragment.pickedTagsView.updateTagChecked(tag, value);
  }

  @Override
  public void onTagAdded(ResumeTag tag) {
    // NoOp
  }
}
