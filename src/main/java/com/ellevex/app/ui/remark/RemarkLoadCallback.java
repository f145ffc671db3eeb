/*
 * Receives each page from the remark loader. An error shows a toast, and an empty result clears
 * the list and restores the activity's tabs. A non-empty result passes its size to the activity's
 * showCollapsed, puts the items in the list and hands them to LocalNotificationScheduler. On a
 * first app load, if the list already has data and the result matches the built-in prompt list, it
 * returns before setting the items.
 */
package com.ellevex.app.ui.remark;

import android.content.Context;

import com.ellevex.app.bus.LocalNotificationScheduler;
import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions.NetActionHandler;
import com.ellevex.data.proxy.NetActions.NetCallbackListener;
import com.ellevex.data.proxy.NetActions.PagedNetAction;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.requester.RemarkRequest;
import app.resume.error.ApiException;
import app.resume.model.ResumeEvent;
import app.resume.text.ResumeTextUtils;

import java.util.List;

class RemarkLoadCallback
        implements NetActionHandler<RemarkRequest, List<Remark>, PagedNetAction<RemarkRequest, List<Remark>, ? extends NetCallbackListener<RemarkRequest, List<Remark>>>> {
    final RemarkFragment remarkFragment;

    RemarkLoadCallback(RemarkFragment remarkFragment) {
        this.remarkFragment = remarkFragment;
    }

    @Override
    public void onActionError(RemarkRequest request,
            PagedNetAction<RemarkRequest, List<Remark>, ? extends NetCallbackListener<RemarkRequest, List<Remark>>> action
            , ApiException exception) {
        DialogUtils.showToast((Context) remarkFragment.getActivity(), exception.getErrorMessage());
    }

    @Override
    public void onActionSuccess(RemarkRequest request,
            PagedNetAction<RemarkRequest, List<Remark>, ? extends NetCallbackListener<RemarkRequest, List<Remark>>> action
            , List<Remark> data) {
        remarkFragment.getDelegate().showLoading();
        if (data == null || data.isEmpty()) {
            remarkFragment.getDelegate().showLoading();
            remarkFragment.getDelegate().clearData();
            remarkFragment.restoreActivityTabs();
        } else {//非空
            // The prompt set is recognised when the result's size equals the length of
            // ResumeEvent.promptTexts and its first description equals the highlighted first
            // prompt text. For example, with three prompt texts, a three-item result whose first
            // description matches is not put into the list.
            if (request.firstLoad && !remarkFragment.getDelegate().isEmpty2()
                    && !data.isEmpty() && data.size() == ResumeEvent.promptTexts.length) {
                if (data.get(0).description.equals(ResumeTextUtils.highlight(ResumeEvent.promptTexts[0],
                        "hiring-app.example", "4C7FD7"))) {
                    remarkFragment.getDelegate().showEmpty();
                    return;
                }
            }
            // The cast throws ClassCastException if the host is not a ScrollActivity.
            ScrollActivity scrollActivity = (ScrollActivity) remarkFragment.getActivity();
            scrollActivity.showCollapsed(data.size());
            remarkFragment.getDelegate().setItems(data);
            // Every successful non-empty load hands its list to the scheduler, so the scheduler
            // receives the current remarks on each refresh.
            LocalNotificationScheduler.getInstance().scheduleRemarks(remarkFragment.getActivity(), data);
            remarkFragment.getDelegate().showEmpty();
        }
    }
}
