/*
 * Shows the remark list on a scroll screen. One page of up to 100 remarks comes from a paged
 * loader, and per-item changes go through a separate action. initExecutors wires both:
 * remarkLoader reports to RemarkLoadCallback and remarkItemAction reports to RemarkItemCallback.
 * RemarkItemListener, created as the controller, starts refreshes with the shared remarkRequest
 * and starts item actions. Each time the page becomes visible it adjusts the activity's tabs and
 * asks the controller to refresh.
 */
package com.ellevex.app.ui.remark;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.ui.base.ScrollFragment;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.usecase.UseCaseProvider;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.util.SettingsStore;
import app.resume.model.ResumeEvent;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.requester.RemarkRequest;

import java.util.List;

public class RemarkFragment extends ScrollFragment<RemarkListDelegate, RemarkListDelegate.RemarkActionListener> {

    PagedLoader.PagedLoaderImpl<RemarkRequest, List<Remark>> remarkLoader;
    RequestCallback.VoidFactorLoadCallback<ResumeEvent> remarkItemAction;
    /**
     * Built once and reused for every refresh. Its time is set when initExecutors runs, so later
     * refreshes send that same timestamp.
     */
    RemarkRequest remarkRequest = new RemarkRequest();

    @Override
    protected void initExecutors() {
        super.initExecutors();
        remarkItemAction = ResumeInteractors.modifyRemark();
        addExecutors(remarkItemAction);
        remarkRequest.type = 1;
        // Captured once here. RemarkLoadCallback checks it to recognise the first-launch prompt
        // list.
        remarkRequest.firstLoad = SettingsStore.isAppFirstLoad(getActivity());
        remarkRequest.time = DateUtil.format(DateFormats.DATE_FORMAT_YYYYMMDD_HHMMSS, DateUtil.now());
        remarkLoader = UseCaseProvider.remarkListUseCase();
        // Only this first page of 100 is ever requested, because the listener's onLoadMore does
        // nothing.
        remarkLoader.setPageSize(100);
        remarkLoader.setCallBack(new RemarkLoadCallback(this));
        remarkItemAction.setCallBack(new RemarkItemCallback(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setTabHeight(int tabHeight) {
        // Applied only while this page is visible to the user, so a hidden page does not change
        // the activity's tab height.
        if (isUserVisible()) {
            super.setTabHeight(tabHeight);
        }
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // With no data the activity's tabs are restored. Otherwise the tab height is reapplied
        // only when the activity reports item 1 at the top.
        if (getDelegate().isEmpty2()) {
            restoreActivityTabs();
        } else if (((ScrollActivity) getActivity()).isItemAtTop(1)) {
            applyTabHeight();
        }
        getController().onRefresh();
    }

    @Override
    public RemarkListDelegate.RemarkActionListener createController() {
        return new RemarkItemListener(this);
    }

    @Override
    protected Class<? extends RemarkListDelegate> getDelegateClass() {
        return RemarkListDelegate.class;
    }
}
