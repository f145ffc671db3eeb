/*
 * Lists the user's resume tags and lets each one be opened, renamed or deleted. Rows come from the
 * resume-tags loader, unpaged. Tapping a row opens the resume list for that tag, while rename and
 * delete go through a dialog and then the shared tagRequester, whose results reach
 * TagRequestCallback. A rename changes the tag in place before the request is sent and keeps the
 * old name in nameBeforeRename, so that a failure can restore it.
 */
package com.ellevex.app.ui.resumetag;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.fragment.ListFragment;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeRequest;
import com.ellevex.domain.requester.ResumeTagRequest;

import java.util.List;

public class ResumeTagFragment extends ListFragment<TagListWrapperDelegate, TagListWrapperDelegate.TagActionListener, Void, ResumeTag, List<ResumeTag>, List<ResumeTag>> {
  /**
   * Shared by the rename and delete dialog callbacks. It is created and given its result callback
   * in initExecutors, so it is null before that runs.
   */
  RequestCallback.VoidFactorLoadCallback<ResumeTagRequest> tagRequester;
  /**
   * The name a tag had before the rename in flight, put back if the rename fails.
   */
  String nameBeforeRename;

  @Override
  protected boolean isPaged() {
    return false;
  }

  @Override
  protected PagedLoader.PagedLoaderImpl<Void, List<ResumeTag>> createPagedProxy() {
    return null;
  }

  @Override
  protected RequestCallback<Void, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>>, List<ResumeTag>> createDefaultProxy() {
    return ResumeInteractors.getResumeTags();
  }

  @Override
  protected void onBecomeVisible() {
    super.onBecomeVisible();
    setTitle("我的标签");
  }

  @Override
  protected List<ResumeTag> mergeData(List<ResumeTag> data, List<ResumeTag> updateResult) {
    return null;
  }


  @Override
  protected boolean checkNoMoreData(List<ResumeTag> data) {
    return false;
  }

  @Override
  protected Void getDataId() {
    return null;
  }

  @Override
  protected void onItemClick(int posi, ResumeTag item) {
    super.onItemClick(posi, item);
    // The tag is marked with type "labels" before being wrapped in the request that opens the
    // resume list.
    item.setType("labels");
    ActivityNavigator.openResumeList(getActivity(), new ResumeRequest(item,false), -1);
  }

  @Override
  protected void initExecutors() {
    super.initExecutors();
    tagRequester = ResumeInteractors.modifyResumeTag();
    addExecutors(tagRequester);

    tagRequester.setCallBack(new TagRequestCallback(this));
  }

  class TagLabelActions extends ListRefreshListener implements TagListWrapperDelegate.TagActionListener {
    // Outer fragment, reached by the dialog callbacks.
    final ResumeTagFragment fragment = ResumeTagFragment.this;

    @Override
    public void onRename(final ResumeTag item) {
      // The edit dialog starts with the tag's current key, and the entered text goes to
      // RenameTagCallback.
      DialogUtils.showEditDialog(getActivity(), "重命名标签", item.getKey())
          .subscribe(new RenameTagCallback(this, item));
    }

    @Override
    public void onDelete(final ResumeTag tag) {
      // Only a confirmed answer sends the delete request, as handled in DeleteTagCallback.
      DialogUtils.showTitleContentDialog(getActivity(), "确定删除吗？", "删除标签后，不会删除含有该标签的简历，继续吗？")
          .subscribe(new DeleteTagCallback(this, tag));
    }
  }

  @Override
  public TagListWrapperDelegate.TagActionListener createController() {
    return new TagLabelActions();
  }

  @Override
  protected Class<? extends TagListWrapperDelegate> getDelegateClass() {
    return TagListWrapperDelegate.class;
  }
}
