/*
 * After a successful load of all tags, puts them in the other-tags flow of the pick screen's
 * TagSelectorDelegate, where tags already picked are marked; a failed load changes nothing.
 */
package com.ellevex.app.ui.resumetag;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeTag;

import java.util.List;

class TagListLoadCallback implements NetActions.NetActionHandler<Void, List<ResumeTag>, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>>> {
  final ResumeTagPickFragment fragment;

  TagListLoadCallback(ResumeTagPickFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActionError(Void aVoid, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>> voidNetAction, ApiException error) {
  }

  @Override
  public void onActionSuccess(Void aVoid, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>> voidNetAction, List<ResumeTag> resumeTags) {
    // The host's delegate must be a TagSelectorDelegate, or this cast throws.
    final TagSelectorDelegate delegate = (TagSelectorDelegate) fragment.getDelegate();
    delegate.showOtherTags(resumeTags);
  }
}
