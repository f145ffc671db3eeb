/*
 * Presenter for the search and filter settings screen. It turns the delegate's switch callbacks
 * into writes of two boolean preferences through SpUtils, showing a short toast after each write.
 * canSwip is overridden to return true.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.utils.ToastUtil;

public class SearchAndFilterFragment extends BaseFragmentPresenter<SearchAndFilterViewDelegate, SearchAndFilterViewDelegate.ViewCallback> {

    private ViewCallbackImp mViewCallbackImp;

    @Override
    public SearchAndFilterViewDelegate.ViewCallback createViewCallback() {
        if (mViewCallbackImp == null){
            mViewCallbackImp = new ViewCallbackImp();
        }
        return mViewCallbackImp;
    }

    @Override
    protected boolean canSwip() {
        return true;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        setCenterTitle("搜索/筛选器设置");
    }

    @Override
    protected Class<? extends SearchAndFilterViewDelegate> getViewDelegateClass() {
        return SearchAndFilterViewDelegate.class;
    }

    /**
     * Each method stores its flag before showing its toast; the delegate reads the same two flags
     * to set its switches' starting positions.
     */
    private class ViewCallbackImp implements SearchAndFilterViewDelegate.ViewCallback {

        @Override
        public void onOpenFilter() {
            // The open-tag flag holds the filter switch state; true goes with the "默认展开" toast.
            SpUtils.setOpenTagFlag(getActivity(),true);
            ToastUtil.showShortToast(getContext(),"默认展开");
        }

        @Override
        public void onCloseFilter() {
            SpUtils.setOpenTagFlag(getActivity(),false);
            ToastUtil.showShortToast(getContext(),"默认收起");
        }

        @Override
        public void onOpenSingleChoice() {
            // The next-tag flag holds the single-choice switch state; true goes with the
            // "开启自动切换选项" toast.
            SpUtils.setNextTagFlag(getActivity(),true);
            ToastUtil.showShortToast(getContext(),"开启自动切换选项");
        }

        @Override
        public void onCloseSingleChoice() {
            SpUtils.setNextTagFlag(getActivity(),false);
            ToastUtil.showShortToast(getContext(),"关闭自动切换选项");

        }
    }
}
