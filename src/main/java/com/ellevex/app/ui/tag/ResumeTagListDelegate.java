/*
 * Shows the user's resume tags as rows, each with a container, a delete control and an edit
 * control. Each bind stores the row's ResumeTag as the tag of all three views, so a click can
 * recover the item from the view. Container clicks go to the delegate's onItemClick with the row
 * position. Delete and edit clicks go to the callback's onDelete and onEdit. The callback is
 * fetched from the presenter in bindView, and clicks are dropped while it is still null.
 */
package com.ellevex.app.ui.tag;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewHelper;

import java.util.Collection;
import java.util.List;

public class ResumeTagListDelegate extends
        CommonListWrapperDelegate<ViewPresenter<ResumeTagListDelegate.ResumeTagListDelegaetCallBack>, ResumeTag, List<ResumeTag>> {


    /**
     * Null until bindView runs; onClick checks it before routing any click.
     */
    private ResumeTagListDelegaetCallBack resumeTagListDelegaetCallBack;

    @Override
    protected Collection<ResumeTag> extractInitialDataList(List<ResumeTag> resumeTags) {
        return resumeTags;
    }


    @Override
    public void bindView(ViewPresenter<ResumeTagListDelegaetCallBack> presenter) {
        super.bindView(presenter);
        // Fetched only after the base binding, so the presenter is attached by then.
        resumeTagListDelegaetCallBack = presenter.createViewCallback();
    }

    @Override
    protected AbsItemViewHolder<ResumeTag> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<ResumeTag> l) {
        return new ReusmeTagViewHolder(parent, l);
    }

    /**
     * Adds delete and edit actions to the base list callback. Each receives the ResumeTag stored
     * on the clicked view.
     */
    public interface ResumeTagListDelegaetCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<ResumeTag> {
        void onDelete(ResumeTag resumeTag);

        void onEdit(ResumeTag resumeTag);
    }


    class ReusmeTagViewHolder extends AbsItemViewHolder<ResumeTag> {


        public ReusmeTagViewHolder(ViewGroup parent, RecyclerViewArrayAdapter.OnItemEventListener<ResumeTag> responsor) {
            super(parent, R.layout.item_resume_tag, null, responsor);

            // Registers all three views for clicks, which are handled in onClick below.
            bindEventId(R.id.item_resume_tag_container, R.id.item_resume_tag_delete, R.id.item_resume_tag_edit);

        }


        @Override
        protected void onBindView(ResumeTag item) {
            // The key is preceded by a grey glyph and four &nbsp;. Plain spaces would collapse
            // into one when the HTML is parsed.
            ViewHelper.setTypeface((TextView) getView(R.id.item_resume_tag_content),
                    Html.fromHtml("<font color=#999999>\ue6ca</font>&nbsp;&nbsp;&nbsp;&nbsp;" + item.getKey()));

            // The tags are reset on every bind because holders are reused. Without this, a click
            // could act on an earlier item.
            ViewHelper.getView(itemView, R.id.item_resume_tag_container).setTag(item);
            ViewHelper.getView(itemView, R.id.item_resume_tag_delete).setTag(item);
            ViewHelper.getView(itemView, R.id.item_resume_tag_edit).setTag(item);
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            // Before bindView has set the callback, every click is ignored, including container
            // clicks.
            if (resumeTagListDelegaetCallBack != null) {
                if (id == R.id.item_resume_tag_container) {
                    // getLayoutPosition gives the row's position in the current layout, passed
                    // together with the tagged item.
                    ResumeTagListDelegate.this.onItemClick(getLayoutPosition(), (ResumeTag) v.getTag());
                } else if (id == R.id.item_resume_tag_delete) {
                    resumeTagListDelegaetCallBack.onDelete((ResumeTag) v.getTag());
                } else if (id == R.id.item_resume_tag_edit) {
                    resumeTagListDelegaetCallBack.onEdit((ResumeTag) v.getTag());
                }
            }
        }
    }
}
