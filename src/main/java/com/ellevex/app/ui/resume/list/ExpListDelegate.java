/*
 * Shows a resume's experience entries as a list, with an empty state whose button asks for a new
 * entry. The base class calls presentView and bindView and supplies the data list. Each row is
 * filled by ExpListViewHolder. Taps on the empty-state button go through onViewClick to the
 * presenter's callback, which bindView obtains.
 */
package com.ellevex.app.ui.resume.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;

import java.util.Collection;
import java.util.List;

public class ExpListDelegate extends CommonListWrapperDelegate<ViewPresenter<ExpListDelegate.ExpListDelegateCallBack>, ExpItem, List<ExpItem>> {

    /**
     * Callback obtained from the presenter in bindView; onViewClick relies on it, so bindView has
     * to run before the empty-state button can be clicked.
     */
    private ExpListDelegateCallBack expListDelegateCallBack;
    @Override
    protected Collection<ExpItem> extractInitialDataList(List<ExpItem> expItems) {
        return expItems;
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);
        // Registers the empty-state button so its clicks reach onViewClick below.
        bindClickEvent(R.id.common_list_empty_button);
    }

    @Override
    public void bindView(ViewPresenter<ExpListDelegateCallBack> presenter) {
        super.bindView(presenter);
        // super.bindView runs first so the base delegate is wired before this delegate asks the
        // same presenter for its callback.
        expListDelegateCallBack=presenter.createViewCallback();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Only the empty-state button is handled here; other clicks are left to the base
        // implementation called above.
        if(v.getId() == R.id.common_list_empty_button){
            expListDelegateCallBack.onAddExp();
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Besides the base empty view, the data view is hidden so the empty message is not drawn
        // over a stale list.
        getView(getDataViewId()).setVisibility(View.GONE);
    }

    @Override
    protected AbsItemViewHolder<ExpItem> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<ExpItem> l) {
        return new ExpListViewHolder(parent,l);
    }
    @Override
    protected int getEmptyIcon() {
        return R.drawable.blank_folded_page;
    }

    @Override
    protected int getEmptySubTitle() {
        return R.string.resume_exp_empty;
    }

    @Override
    protected int getEmptyText() {
        return 0;
    }

    @Override
    protected int getEmptyButtonBg() {
        return R.drawable.bg_logout_button_selector;
    }

    @Override
    protected int getEmptyButtonText() {
        return R.string.resume_exp_add;
    }

    /**
     * Row holder inflating item_list_exp; the null third argument and the listener are passed
     * straight to AbsItemViewHolder.
     */
    class ExpListViewHolder extends AbsItemViewHolder<ExpItem>{

        public ExpListViewHolder(ViewGroup itemView, RecyclerViewArrayAdapter.OnItemEventListener l) {
            super(itemView, R.layout.item_list_exp,null, l);
        }

        @Override
        protected void onBindView(ExpItem item) {
            setText(R.id.item_list_exp_time,item.getYear());
            setText(R.id.item_list_exp_titile,item.getTitle());
            // Falls back to the subtitle when content is null or "", so a row with content "" and
            // subtitle "X" shows "X".
            setText(R.id.item_list_exp_content, TextUtils.isEmpty(item.getContent())?item.getSubTitle():item.getContent());
        }


    }

    /**
     * Adds onAddExp to the common list callback; ExpListFragment implements it.
     */
    public interface ExpListDelegateCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<ExpItem>{
        void onAddExp();
    }

}
