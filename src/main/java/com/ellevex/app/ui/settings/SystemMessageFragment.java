/*
 * A paged list of system messages. onCreate creates the SystemMessageRequest that getDataId hands
 * to the paging use case from AuthUseCaseFactory, and mergeData appends each new page to the list
 * already held. Rows are drawn by SystemMessageListDelegate, which receives this fragment's
 * callbacks through createController. Tapping a row calls the base item-click handling and then
 * shows a toast.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;

import com.ellevex.app.ui.base.fragment.ListFragment;
import com.ellevex.app.utils.ToastUtils;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.proxy.PagedLoader.PagedLoaderImpl;
import com.ellevex.domain.model.SystemMessageModel;
import com.ellevex.domain.requester.SystemMessageRequest;

import java.util.List;

/**
 * 系统消息列表页。
 */
public class SystemMessageFragment extends ListFragment {
  private SystemMessageRequest request;
  private SystemMessageListCallbacks callbacks;

  protected void onMessageItemClicked(int posi, SystemMessageModel item) {
    super.onItemClick(posi, item);
    ToastUtils.showLong(getContext(), "那里不会点哪里~~~呢？");
  }

  @Override protected void onItemClick(int posi, Object item) {
    // Every item is cast to SystemMessageModel, so an item of another type throws
    // ClassCastException.
    onMessageItemClicked(posi, (SystemMessageModel) item);
  }

  @Override protected Object mergeData(Object list1, Object list2) {
    // Merges in place: page one of 20 messages plus page two of 10 gives the same prev list
    // object, now holding 30, in arrival order. A null delta makes addAll throw.
    List<SystemMessageModel> prev = (List<SystemMessageModel>) list1;
    List<SystemMessageModel> delta = (List<SystemMessageModel>) list2;
    appendMessages(prev, delta);
    return prev;
  }

  protected List<SystemMessageModel> appendMessages(List<SystemMessageModel> prev,
      List<SystemMessageModel> delta) {
    prev.addAll(delta);
    return prev;
  }

  @Override protected PagedLoaderImpl<SystemMessageRequest, List<SystemMessageModel>> createPagedProxy() {
    return AuthUseCaseFactory.provideSystemMessageUseCase();
  }

  @Override protected SystemMessageRequest getDataId() {
    // Null until onCreate has run, so the request must not be read earlier.
    return request;
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.request = new SystemMessageRequest();
  }

  @Override protected Class<? extends SystemMessageListDelegate> getDelegateClass() {
    return SystemMessageListDelegate.class;
  }

  @Override public void onResume() {
    super.onResume();
    setTitle("系统消息");
  }

  @Override protected boolean checkNoMoreData(Object list) {
    return hasMoreMessages((List<SystemMessageModel>) list);
  }

  protected boolean hasMoreMessages(List<SystemMessageModel> models) {
    return false;
  }

  private class SystemMessageListCallbacks implements SystemMessageListDelegate.SystemMessageListView {
    @Override public void onRetry() {
    }

    @Override public void onItemAction(int position, SystemMessageModel data) {
    }

    @Override public void onLoadMore() {
    }

    @Override public void onRefresh() {
    }
  }

  /**
   * Created lazily and kept, so every call returns the same callbacks object.
   */
  @Override public SystemMessageListDelegate.SystemMessageListView createController() {
    if (callbacks == null) {
      callbacks = new SystemMessageListCallbacks();
    }
    return callbacks;
  }
}
