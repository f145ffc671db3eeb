/*
 * Backs the search/filter settings page. Its action handler saves each switch change to
 * UIPrefDataSource and confirms it with a long toast. Because SearchFilterSettingsDelegate reads
 * the same open and next flags at start, the switches show the last saved values when the page is
 * reopened.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.utils.ToastUtils;
import com.ellevex.data.utils.UIPrefDataSource;

public class SearchFilterSettingsFragment
    extends DelegateFragment<SearchFilterSettingsDelegate, SearchFilterSettingsDelegate.SearchFilterActions> {
  private SearchFilterActionHandler actions;

  private class SearchFilterActionHandler implements SearchFilterSettingsDelegate.SearchFilterActions {

    @Override public void expandByDefault() {
      // setOpenTagFlag stores what the delegate later reads through isOpenTagFlag, and
      // setNextTagFlag below matches isNextTagFlag.
      UIPrefDataSource.setOpenTagFlag(getActivity(), true);
      ToastUtils.showLong(getContext(), "默认展开");
    }

    @Override public void collapseByDefault() {
      UIPrefDataSource.setOpenTagFlag(getActivity(), false);
      ToastUtils.showLong(getContext(), "默认收起");
    }

    @Override public void enableAutoToggle() {
      UIPrefDataSource.setNextTagFlag(getActivity(), true);
      ToastUtils.showLong(getContext(), "开启自动切换选项");
    }

    @Override public void disableAutoToggle() {
      UIPrefDataSource.setNextTagFlag(getActivity(), false);
      ToastUtils.showLong(getContext(), "关闭自动切换选项");
    }
  }

  /**
   * Created lazily and kept, so the delegate and any later caller share one handler.
   */
  @Override public SearchFilterSettingsDelegate.SearchFilterActions createController() {
    if (actions == null) {
      actions = new SearchFilterActionHandler();
    }
    return actions;
  }

  @Override protected boolean needsViewWrapper() {
    return true;
  }

  /**
   * The title is set again each time the fragment becomes visible.
   */
  @Override protected void onBecomeVisible() {
    super.onBecomeVisible();
    setTitle("搜索/筛选器设置");
  }

  @Override protected Class<? extends SearchFilterSettingsDelegate> getDelegateClass() {
    return SearchFilterSettingsDelegate.class;
  }
}
