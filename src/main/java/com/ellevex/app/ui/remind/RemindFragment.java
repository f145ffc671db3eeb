/*
 * Loads the reminder list for the main screen and handles item clicks and deletions. bindDataProxy
 * creates two proxies: a paged list proxy that is always requested with remarkRequest, and a
 * modify proxy whose success asks the delegate to refresh. Each real resume adjusts the tab
 * translation, depending on whether this list or the host's other data is empty, and then reloads.
 * An empty result clears the view. Otherwise the host's reminder count, the list and the
 * notification manager are updated, except for a first-load response that matches the guide
 * content.
 */
package com.ellevex.app.ui.remind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ellevex.app.core.NotifyCationManager;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.main.MainDataHelper;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.requester.RemarkRequest;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;
import com.ellevex.app.domain.utils.StringHelper;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.ScrollAbleBaseFragment;
import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.app.utils.StyleHelper;

import java.util.List;

public class RemindFragment extends ScrollAbleBaseFragment<RemindFragmentDelegate, RemindFragmentDelegate.RemindFragmentDelegateCallBack> {
    private PageDataProxy.BasicPageDataProxy<RemarkRequest, List<Remark>> remindListProxy;
    private CommonExecutor.DefaultNoDataExecutor<RemarkItem> modifyRemarkProxy;
    /**
     * One request object is reused for every refresh of the list proxy.
     */
    private RemarkRequest remarkRequest = new RemarkRequest();

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();

        modifyRemarkProxy = ResumeDataHelper.createModifyRemarkProxy();
        bindProxies(modifyRemarkProxy);

        remarkRequest.type = 1;
        remarkRequest.firstLoad = SpUtils.getFirstLoad(getActivity());
        // The fields are filled only once, here, so the time cut-off stays at yesterday as
        // computed when the proxies were bound.
        remarkRequest.time = DateHelper.formatDate(DateType.DATE_FORMAT_YYYYMMDD_HHMMSS, DateHelper.yesterDay());

        remindListProxy = MainDataHelper.createRemindListProxy();
        // onLoadMore is empty, so this fragment never asks for anything beyond this 100-item page
        // size.
        remindListProxy.setPageSize(100);
        remindListProxy.bind(new Action.ActionCallBack<RemarkRequest, List<Remark>, Action.LoadPageActionParameter<RemarkRequest, List<Remark>, ? extends Action.NetCallBackInterface<RemarkRequest, List<Remark>>>>() {
            @Override
            public void onFailed(RemarkRequest request, Action.LoadPageActionParameter<RemarkRequest, List<Remark>, ? extends Action.NetCallBackInterface<RemarkRequest, List<Remark>>> parameter, ApiException e) {
                StyleHelper.showToast(getActivity(), e.getDisplayMessage());
            }

            @Override
            public void onSuccess(RemarkRequest remarkRequest, Action.LoadPageActionParameter<RemarkRequest, List<Remark>, ? extends Action.NetCallBackInterface<RemarkRequest, List<Remark>>> parameter, List<Remark> items) {
                getViewDelegate().showEmptyView();
                if (items == null || items.isEmpty()) {//无数据
                    getViewDelegate().showEmptyView();
                    // An empty result clears the rows and sets the tab translation to 0, the same
                    // as onRealResume does for an empty delegate.
                    getViewDelegate().clearData();
                    setTranslateTabTo0();
                } else {
                    // The guide branch needs every condition at once: the first-load flag is set,
                    // the delegate already holds rows, the response has exactly as many items as
                    // Remark.GUIDE_CONTENTS, and the first description equals the decoded first
                    // guide entry. In that case the rows already shown are kept. Here
                    // remarkRequest is the callback parameter, not the field.
                    if (remarkRequest.firstLoad && !getViewDelegate().isEmpty() && !items.isEmpty() && items.size() == Remark.GUIDE_CONTENTS.length && items.get(0).description.equals(StringHelper.decodeColorString(Remark.GUIDE_CONTENTS[0], "1brc.cn", "4C7FD7"))) {
                        //第一次
                        getViewDelegate().showDataView();
                    } else {
                        // The host must be a ScrollActivity or this cast throws; it receives the
                        // number of remarks returned.
                        ScrollActivity mainActivityV2 = (ScrollActivity) getActivity();
                        mainActivityV2.setRmindNum(items.size());
                        getViewDelegate().refreshList(items);
                        NotifyCationManager.getInstance().addNotifyCationList(getActivity(), items);
                        getViewDelegate().showDataView();
                    }
                }
            }
        });

        modifyRemarkProxy.bind(new Action.ActionCallBack<RemarkItem, Void, Action.LoadActionParmeter<RemarkItem, Void, Action.DefaultNetActionCallBack<RemarkItem, Void>>>() {
            @Override
            public void onFailed(RemarkItem s, Action.LoadActionParmeter<RemarkItem, Void, Action.DefaultNetActionCallBack<RemarkItem, Void>> remarkPreviewActionParmeter, ApiException e) {
                StyleHelper.showToast(getActivity(), e.getDisplayMessage());
            }

            @Override
            public void onSuccess(RemarkItem s, Action.LoadActionParmeter<RemarkItem, Void, Action.DefaultNetActionCallBack<RemarkItem, Void>> remarkPreviewActionParmeter, Void aVoid) {
                // A successful modify asks the delegate to refresh. A failed one only shows a
                // toast and leaves the rows as they were.
                getViewDelegate().onRefresh();
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setTabHeight(int tabHeight) {
        // Tab height changes apply only while the fragment is really resumed; calls made at other
        // times are dropped.
        if (isOnRealResume()) {
            super.setTabHeight(tabHeight);
        }
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // An empty list puts the tab translation at 0. Otherwise the tab goes back to its original
        // offset only when the host reports its other data, queried with 1, as empty. The refresh
        // below runs in both cases.
        if (getViewDelegate().isEmpty()) {
            setTranslateTabTo0();
        } else {
            if (((ScrollActivity) getActivity()).isOtherDataEmpty(1)) {
                setTranslastTabToOrg();
            }
        }
        getViewCallBack().onRefresh();
    }

    @Override
    public RemindFragmentDelegate.RemindFragmentDelegateCallBack createViewCallback() {
        return new RemindFragmentDelegate.RemindFragmentDelegateCallBack() {

            @Override
            public void onListItemClick(Remark remindItem, View view, int posi) {
                // Position 0 opens the resume list, so the host must be a MainActivityV2 for this
                // cast. Other positions open the remark's resume detail only when resumeId is
                // non-empty.
                if (posi == 0) {
                    MainActivityV2 mainActivityV2 = (MainActivityV2) getActivity();
                    mainActivityV2.jumpToResumeList();
                } else {
                    if (!TextUtils.isEmpty(remindItem.resumeId)) {
                        Navigator.jumpToResumeDetail(getActivity(), remindItem.resumeId);
                    }
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onRefresh() {
                remindListProxy.reFresh(remarkRequest);
            }

            @Override
            public void onitemDelete(Remark item) {
                // Any type other than 2 is sent to the modify proxy, and its success leads to a
                // refresh. Type 2 is removed from the delegate locally, with no request.
                if (item.getType() != 2) {//人才提醒
                    modifyRemarkProxy.request(item);
                } else {
                    getViewDelegate().deleteItem(item);
                }
            }
        };
    }

    @Override
    protected Class<? extends RemindFragmentDelegate> getViewDelegateClass() {
        return RemindFragmentDelegate.class;
    }
}
