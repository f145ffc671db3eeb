/*
 * Controller for the tag selector. Saving asks for confirmation in a two-button message dialog,
 * whose answer goes to SaveTagsOnConfirmCallback along with the tags; retry and refresh do
 * nothing.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.KeyValuePair;

import java.util.List;

class TagSavePrompt implements TagSelectorDelegate.TagSelectorContract {
  final ResumeTagPickFragment fragment;

  TagSavePrompt(ResumeTagPickFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSave(final List<KeyValuePair> data) {
    DialogUtils.showMessageDialog(fragment.getActivity(), "温馨提示", "是否保存记录?",
        "取消", "保存").subscribe(new SaveTagsOnConfirmCallback(this, data));
  }

  @Override
  public void onRetry() {
    // NoOp
  }

  @Override public void onRefresh() {
  }
}
