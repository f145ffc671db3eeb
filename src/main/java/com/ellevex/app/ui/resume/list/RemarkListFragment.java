/*
 * Shows a fixed list of remarks passed in through the arguments bundle, with no paging and no
 * list-loading proxy. Refreshing copies the in-memory data field into the delegate and shows the
 * data view. Deleting a row sends the item to a remove proxy. On success the item is dropped from
 * the field and the list refreshed. On failure a toast shows the error message. Tapping a row
 * opens AddRemindDialog for that remark.
 */
package com.ellevex.app.ui.resume.list;

import android.content.Intent;
import android.os.Bundle;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.widget.AddRemindDialog;

import java.io.Serializable;
import java.util.List;

public class RemarkListFragment extends CommonListWrapperFragmentPresenter<RemarkListDelegate,RemarkListDelegate.RemarkListDelegateCallBack,Object,RemarkItem,List<RemarkItem>,List<RemarkItem>>{
    /**
     * In-memory list read from the parameters; refresh shows it and delete removes from it, so it
     * is the only copy of the screen's data.
     */
    List<RemarkItem> data;
    @Override
    protected boolean enablePaged() {
        return false;
    }

    @Override
    protected boolean canSwip() {
        return true;
    }

    @Override
    protected boolean bindDataProxyEnable() {
        return false;
    }

    @Override
    protected boolean setupEnable() {
        return false;
    }

    /**
     * Extra key shared by setRemarkData and onGetParameters.
     */
    private static final String DATAVALUE = "RemarkListDATAVALUE";
    private CommonExecutor.DefaultExecutor<RemarkItem, Object> removeRemarkProxy;

    public static void setRemarkData(Intent intent, List<? extends RemarkItem> createEntity) {
        // The cast succeeds only if the runtime list class is Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra(DATAVALUE, (Serializable) createEntity);
    }



    public static RemarkListFragment getInstance(Bundle bundle) {
        RemarkListFragment expListFragment=new RemarkListFragment();
        expListFragment.setArguments(bundle);
        return expListFragment;
    }

    @Override
    protected void onGetParameters(Bundle savedInstanceState) {
        super.onGetParameters(savedInstanceState);
        // Unchecked cast; the value is the list stored by setRemarkData under the same key.
        this.data=(List<RemarkItem>)savedInstanceState.getSerializable(DATAVALUE);
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Also reshows the current data field on every onRealResume call.
        setCenterTitle("备注列表");
        getViewCallBack().onRefresh();
    }

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();
        // The remove proxy is created here and registered with bindProxies, then bound to a
        // callback that updates the screen.
        removeRemarkProxy= ResumeDataHelper.createRemoveRemarkProxy();
        bindProxies(removeRemarkProxy);
        removeRemarkProxy.bind(new Action.ActionCallBack<RemarkItem, Object, Action.LoadActionParmeter<RemarkItem, Object, Action.DefaultNetActionCallBack<RemarkItem, Object>>>(){
            @Override
            public void onFailed(RemarkItem remarkItem, Action.LoadActionParmeter<RemarkItem, Object, Action.DefaultNetActionCallBack<RemarkItem, Object>> loadActionParmeter, ApiException exception) {
                // Failure leaves the data field unchanged, so the row stays visible.
                StyleHelper.showToast(getActivity(), exception.getDisplayMessage());
            }

            @Override
            public void onSuccess(RemarkItem remarkItem, Action.LoadActionParmeter<RemarkItem, Object, Action.DefaultNetActionCallBack<RemarkItem, Object>> loadActionParmeter, Object entity) {
                // List.remove uses RemarkItem.equals, so the instance passed to request must equal
                // the one in the list; only the first match is removed.
                data.remove(remarkItem);
                getViewCallBack().onRefresh();
            }
        });
    }

    @Override
    protected PageDataProxy.BasicPageDataProxy<Object, List<RemarkItem>> onCreatePageListDataProxy() {
        return null;
    }

    @Override
    protected List<RemarkItem> addMoreData(List<RemarkItem> initialData, List<RemarkItem> data) {
        return null;
    }

    @Override
    protected boolean checkIfGotAllData(List<RemarkItem> data) {
        return false;
    }

    @Override
    protected Object onCreateInitialRequestId() {
        return null;
    }

    @Override
    public RemarkListDelegate.RemarkListDelegateCallBack createViewCallback() {
        return new RemarkListDelegate.RemarkListDelegateCallBack() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                // The whole field is set again as initial data, which is how a removal becomes
                // visible.
                getViewDelegate().setInitialData(data);
                getViewDelegate().showDataView();
            }

            @Override
            public void ondelete(RemarkItem tag) {
                // The remark from the row's tag becomes the request parameter, and the same item
                // comes back in onSuccess or onFailed.
                removeRemarkProxy.request(tag);
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onListItemClick(int position, RemarkItem data) {
                // A new dialog is built per click and preloaded with the tapped remark; it is
                // shown with a null tag in the child fragment manager.
                AddRemindDialog dialog=new AddRemindDialog();
                dialog.setRemark(data);

                dialog.show(getChildFragmentManager(),null);
            }
        };
    }

    @Override
    protected Class<? extends RemarkListDelegate> getViewDelegateClass() {
        return RemarkListDelegate.class;
    }
}
