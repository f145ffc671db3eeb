/*
 * Lists remarks in rows that can be swiped sideways, each showing a title, a time and an icon
 * chosen by type. Each row has a delete button. Its click goes through the holder's onClick to the
 * presenter's callback. bindView obtains that callback from the presenter. The loading state shows
 * an image and text instead of a progress indicator.
 */
package com.ellevex.app.ui.resume.list;

import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.widget.SideSlipLayout;

import java.util.Collection;
import java.util.List;

public class RemarkListDelegate extends CommonListWrapperDelegate<ViewPresenter<RemarkListDelegate.RemarkListDelegateCallBack>, RemarkItem, List<RemarkItem>> {


    /**
     * Set in bindView; row delete clicks read it and do nothing while it is still null.
     */
    private RemarkListDelegateCallBack remarkListDelegateCallBack;

    @Override
    protected Collection<RemarkItem> extractInitialDataList(List<RemarkItem> remarkItems) {
        return remarkItems;
    }

    @Override
    public void bindView(ViewPresenter<RemarkListDelegateCallBack> presenter) {
        super.bindView(presenter);
        remarkListDelegateCallBack=presenter.createViewCallback();
    }

    @Override
    protected AbsItemViewHolder<RemarkItem> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<RemarkItem> l) {
        return new RemarkItemViewHolder(parent,l);
    }

    /**
     * Loading state uses an image and the resume_detail_loading_text string, with no progress
     * indicator.
     */
    @Override
    protected boolean showLoadingProcess() {
        return false;
    }
    @Override
    protected boolean showLoadingImag() {
        return true;
    }
    @Override
    protected boolean showLoaingText() {
        return true;
    }

    @Override
    protected int getLoadingText() {
        return R.string.resume_detail_loading_text;
    }

    class RemarkItemViewHolder extends AbsItemViewHolder<RemarkItem> {

        /**
         * Fetched again on every bind, so a recycled holder always refers to its current root
         * view.
         */
        private SideSlipLayout sideSlipLayout;

        public RemarkItemViewHolder(ViewGroup itemView, RecyclerViewArrayAdapter.OnItemEventListener l) {
            super(itemView, R.layout.item_remind, null, l);
        }

        @Override
        protected void onBindView(RemarkItem item) {
            sideSlipLayout= (SideSlipLayout) getView(R.id.item_remind_root);
            // Swiping is enabled on each bind rather than once, since the holder may be reused for
            // any row.
            sideSlipLayout.setAllowSwip(true);
            setText(R.id.item_remind_title,item.getTitle());
            setText(R.id.item_remind_content,item.getShowTime());
            // Type 0 shows flag_new; every other value, e.g. 1 or -1, shows bell.
            if (item.getType()==0){
                setImageDrawable(R.id.item_remind_icon,itemView.getResources().getDrawable(R.drawable.flag_new));
            }else {
                setImageDrawable(R.id.item_remind_icon,itemView.getResources().getDrawable(R.drawable.bell));
            }
            // The tag carries the bound item so onClick can tell which remark to delete; rebinding
            // a recycled holder overwrites it.
            getView(R.id.item_remind_delete).setTag(item);
            bindEventId(R.id.item_remind_delete);
        }



        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The null check covers clicks that arrive before bindView has set the callback.
            if(v.getId()==R.id.item_remind_delete && remarkListDelegateCallBack!=null){
                remarkListDelegateCallBack.ondelete((RemarkItem) v.getTag());
            }
        }
    }

    public interface RemarkListDelegateCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<RemarkItem> {
        void ondelete(RemarkItem remarkItem);
    }
}
