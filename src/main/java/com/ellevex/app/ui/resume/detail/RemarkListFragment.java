/*
 * Shows a resume's remarks from a list passed in the launch arguments, not fetched, so the
 * inherited paging hooks return fixed values and refresh and load-more are off. The remarks list
 * is the shared state: RemarkAddCallback appends to it, and RemarkActionCallback's onRefresh
 * redraws the delegate from it. Deletion goes through the removeRemark loader built in
 * initExecutors, whose results go to RemarkDeleteCallback.
 */
package com.ellevex.app.ui.resume.detail;

import android.content.Intent;
import android.os.Bundle;

import app.resume.model.ResumeEvent;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.RefreshEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.proxy.PagedLoader;

import java.io.Serializable;
import java.util.List;

public class RemarkListFragment extends com.ellevex.app.ui.base.fragment.ListFragment<
        RemarkListDelegate,
        RemarkListDelegate.RemarkListView,
        Object,
        ResumeEvent,
        List<ResumeEvent>,
        List<ResumeEvent>
        > {

    RequestCallback.LoadCallback<ResumeEvent, Object> remarkLoader;

    List<ResumeEvent> remarks;
    String resumeId;

    @Override
    protected boolean isLocalData() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    /**
     * Stores the list under the key that restoreArguments reads. Because of the cast, the list
     * passed in must be a Serializable implementation.
     */
    public static void putRemarks(Intent intent, List<? extends ResumeEvent> data) {
        intent.putExtra("RemarkListDATAVALUE", (Serializable) data);
    }

    public static RemarkListFragment mergeSavedState(Bundle data) {
        RemarkListFragment listFragment = new RemarkListFragment();
        listFragment.setArguments(data);
        return listFragment;
    }

    /**
     * The arguments must hold a non-null, non-empty remark list, because resumeId is taken from
     * its first entry; an empty list throws IndexOutOfBoundsException.
     */
    @Override
    protected void restoreArguments(Bundle data) {
        super.restoreArguments(data);
        remarks = (List<ResumeEvent>) data.getSerializable("RemarkListDATAVALUE");
        resumeId = remarks.get(0).getResumeId();
        registerEventListener(RefreshEvent.class);
    }

    /**
     * Any delivered event redraws the remarks, but only while the fragment is visible to the user.
     */
    @Override
    protected void onEvent(EventBus.Event event) {
        super.onEvent(event);
        if (getUserVisibleHint()) {
            ((RemarkListDelegate) getDelegate()).showRemarks(remarks);
        }
    }

    /**
     * Calling the controller's onRefresh here refills the list each time the page becomes visible.
     */
    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("备注列表");
        getController().onRefresh();
    }


    @Override
    protected void initExecutors() {
        super.initExecutors();
        remarkLoader = ResumeInteractors.removeRemark();
        addExecutors(remarkLoader);
        remarkLoader.setCallBack(new RemarkDeleteCallback(this));
    }


    @Override
    protected PagedLoader.PagedLoaderImpl<Object, List<ResumeEvent>> createPagedProxy() {
        return null;
    }

    @Override
    protected List<ResumeEvent> mergeData(List<ResumeEvent> initialData, List<ResumeEvent> data) {
        return null;
    }

    @Override
    protected boolean checkNoMoreData(List<ResumeEvent> data) {
        return true;
    }

    @Override
    protected Object getDataId() {
        return null;
    }

    @Override
    protected Class<? extends RemarkListDelegate> getDelegateClass() {
        return RemarkListDelegate.class;
    }

    @Override
    public RemarkListDelegate.RemarkListView createController() {
        return new RemarkActionCallback(this);
    }
}
