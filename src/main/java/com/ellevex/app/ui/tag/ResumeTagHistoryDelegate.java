/*
 * Shows a non-paged list of resume tag history entries, one text row per entry. The delegate gives
 * the base list wrapper its layout, list view id, and empty-state icon and text. The loaded list
 * is used directly as the row collection. A row with tags shows their keys joined by commas,
 * left-aligned at natural width; a row without a tag list is stretched and centred. The callback
 * is taken from the presenter when the view is bound.
 */
package com.ellevex.app.ui.tag;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.ResumeTagHistory;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewHelper;

import java.util.Collection;
import java.util.List;

public class ResumeTagHistoryDelegate extends
        CommonListWrapperDelegate<ViewPresenter<ResumeTagHistoryDelegate.ResumeTagHistoryDelegateCallBack>, ResumeTagHistory, List<ResumeTagHistory>> {


    /**
     * Assigned in bindView from the presenter's createViewCallback, after the base binding has
     * run.
     */
    private ResumeTagHistoryDelegateCallBack resumeTagHistoryDelegateCallBack;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_resume_tag_history;
    }

    @Override
    public int getDataViewId() {
        return R.id.list_view;
    }

    @Override
    public int getSwipLayoutId() {
        // Returns -1 instead of a layout id, so this screen supplies no swipe layout.
        return -1;
    }

    @Override
    protected Collection<ResumeTagHistory> extractInitialDataList(List<ResumeTagHistory> resumeTagHistories) {
        // The loaded list already holds the rows, so it is returned as is.
        return resumeTagHistories;
    }

    @Override
    public void bindView(ViewPresenter<ResumeTagHistoryDelegateCallBack> presenter) {
        super.bindView(presenter);
        // The base binding runs first, and only then is the callback fetched from the presenter.
        resumeTagHistoryDelegateCallBack = presenter.createViewCallback();
    }

    @Override
    protected AbsItemViewHolder<ResumeTagHistory> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<ResumeTagHistory> l) {
        // The adapter's listener is handed to the holder so row events reach the base list.
        return new ReusmeTagViewHolder(parent, l);
    }


    @Override
    protected int getEmptyIcon() {
        return R.drawable.no_resumes;
    }


    @Override
    protected int getEmptyText() {
        return R.string.no_history;
    }

    class ReusmeTagViewHolder extends AbsItemViewHolder<ResumeTagHistory> {

        public ReusmeTagViewHolder(ViewGroup parent, RecyclerViewArrayAdapter.OnItemEventListener<ResumeTagHistory> responsor) {
            // Uses the same row layout as the tag list screen.
            super(parent, R.layout.item_resume_tag, null, responsor);
        }


        @Override
        protected void onBindView(ResumeTagHistory item) {
            TextView tv_content = ViewHelper.getView(itemView, R.id.item_resume_tag_content);
            // Both branches below change this same LayoutParams object. Width and gravity are set
            // on every bind because a reused holder may still carry the other branch's settings.
            ViewGroup.LayoutParams layoutParams = tv_content.getLayoutParams();

            if (item.resumeTagList != null) {
                // Example: keys "A" and "B" build "A,B,", and the trim below cuts it to "A,B".
                String data = "";
                for (ResumeTag resumeTag : item.resumeTagList) {
                    data += resumeTag.getKey() + ",";
                }
                // An empty tag list leaves data empty, so the trim is skipped and the row shows
                // empty text.
                if (data.length() > 0) {
                    data = data.substring(0, data.length() - 1);
                }

                setText(R.id.item_resume_tag_content, data);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_content.setGravity(Gravity.LEFT);
            } else {
                // an entry without tags acts as the clear-history button
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tv_content.setGravity(Gravity.CENTER);
                // This branch sets its label through ViewHelper.setTypeface with the clear_history
                // string rather than through setText.
                ViewHelper.setTypeface(tv_content, itemView.getResources().getString(R.string.clear_history));
            }


        }
    }

    /**
     * Adds no methods. The fragment implements onRefresh, onListItemClick, onRetry and onLoadMore.
     */
    public interface ResumeTagHistoryDelegateCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<ResumeTagHistory> {
    }
}
