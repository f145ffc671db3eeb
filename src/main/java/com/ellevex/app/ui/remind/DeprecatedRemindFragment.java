/*
 * Stands in for a reminder list without loading real data. Paging and data-proxy binding are
 * switched off, and each paged-loading hook returns null or false. A refresh hands the delegate a
 * fresh Object and shows its data view. setup() triggers that refresh once, and each real resume
 * shows the data view again. DeprecatedRemindFragmentDelegate builds its own list from that dummy
 * data.
 */
package com.ellevex.app.ui.remind;

import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;

@Deprecated
public class DeprecatedRemindFragment extends CommonListWrapperFragmentPresenter<DeprecatedRemindFragmentDelegate, DeprecatedRemindFragmentDelegate.RemindFragmentDelegateCallBack, Object, Object, Object, Object> {
    @Override
    protected boolean isSaveDelegate() {
        return true;
    }

    @Override
    protected void setup() {
        // Fires the callback's refresh so the first data arrives without any user action.
        getViewCallBack().onRefresh();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        getViewDelegate().showDataView();
    }

    @Override
    protected boolean bindDataProxyEnable() {
        return false;
    }

    @Override
    protected boolean enablePaged() {
        return false;
    }

    @Override
    protected Object onCreateInitialRequestId() {
        return null;
    }

    @Override
    protected PageDataProxy.BasicPageDataProxy<Object, Object> onCreatePageListDataProxy() {
        return null;
    }

    @Override
    protected Object addMoreData(Object o, Object o2) {
        return null;
    }

    @Override
    protected boolean checkIfGotAllData(Object o) {
        return false;
    }

    @Override
    public DeprecatedRemindFragmentDelegate.RemindFragmentDelegateCallBack createViewCallback() {
        return new DeprecatedRemindFragmentDelegate.RemindFragmentDelegateCallBack() {
            @Override
            public void onListItemClick(int position, Object o) {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                // The delegate's extractInitialDataList never reads this object; it builds its own
                // 100 items instead.
                getViewDelegate().setInitialData(new Object());
                getViewDelegate().showDataView();
            }

            @Override
            public void onRetry() {

            }
        };
    }

    @Override
    protected Class<? extends DeprecatedRemindFragmentDelegate> getViewDelegateClass() {
        return DeprecatedRemindFragmentDelegate.class;
    }
}
