/*
 * Contract for screen controllers, which expose a Context and build the callback the view uses to
 * report events.
 */
package com.ellevex.app.ui.base.presenter;

import android.content.Context;

import com.ellevex.app.ui.base.ViewDelegateCallback;

/**
 * 界面控制器接口
 * @param <T>
 */
public interface ViewPresenter<T extends ViewDelegateCallback> {
    Context getContext();

    /**
     * 创建一个实现了指定方法的回调接口的实体，用以更新界面或者修改数据
     * @return 回调实体
     */
    T createViewCallback();

}
