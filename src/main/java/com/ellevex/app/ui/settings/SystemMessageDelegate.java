/*
 * Shows system messages as a divided list of items that display content and time. It plugs into
 * CommonListWrapperDelegate through three hooks: the loaded List is used directly as the item
 * collection, each row gets a SystemMessageItemHolder, and a divider decoration is added to the
 * RecyclerView. The callback is captured when the presenter is bound.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.domain.model.SystemMessageModel;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.widget.CommonItemDivider;

import java.util.Collection;
import java.util.List;

public class SystemMessageDelegate extends CommonListWrapperDelegate<ViewPresenter<SystemMessageDelegate.ViewCallback>, SystemMessageModel, List<SystemMessageModel>> {
    private ViewCallback mViewCallback;

    @Override
    protected Collection<SystemMessageModel> extractInitialDataList(List<SystemMessageModel> systemMessageModels)
    {
        // The same list object is returned, not a copy, so changes the caller later makes to it
        // are visible through this collection.
        return systemMessageModels;
    }


    @Override
    public void bindView(ViewPresenter<ViewCallback> presenter)
    {
        // The superclass binding runs first, and only then is the callback requested from the
        // presenter.
        super.bindView(presenter);
        mViewCallback = presenter.createViewCallback();
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        // Called after super.presentView; each call adds one more CommonItemDivider, so calling
        // presentView twice doubles the dividers.
        recyclerView.addItemDecoration(new CommonItemDivider(getViewPresenter().getContext(), R.dimen.recycleView_item_divider_horizontal_padding));
    }

    @Override
    protected AbsItemViewHolder<SystemMessageModel> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<SystemMessageModel> l) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new SystemMessageItemHolder(parent, l);
    }

    private class SystemMessageItemHolder extends AbsItemViewHolder<SystemMessageModel> {
        public SystemMessageItemHolder(ViewGroup parent, RecyclerViewArrayAdapter.OnItemEventListener l) {
            super(parent, R.layout.item_system_message, null, l);
        }

        @Override
        protected void onBindView(SystemMessageModel item) {
            TextView tvContent = getView(R.id.tv_content);
            // Both texts come from public fields of the model on each bind, so a recycled holder
            // always shows the item it is currently bound to.
            tvContent.setText(item.content);

            TextView tvTime = getView(R.id.tv_time);
            tvTime.setText(item.time);
        }

    }

    /**
     * Adds nothing to the common list callback; it only fixes the item type to SystemMessageModel.
     */
    public interface ViewCallback extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<SystemMessageModel> {

    }
}
