/*
 * Renders a resume's experience entries as a list. ExpItemHolder binds each ResumeExperience to a
 * row, and the floating action button forwards to the controller's onAddExp. The empty, error and
 * retry states come from the overridden getters. The controller is taken from the host in
 * attachPresenter, so add clicks are routed only after that call has run.
 */
package com.ellevex.app.ui.resume.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.SimpleListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;

import app.resume.model.ResumeExperience;

import java.util.Collection;
import java.util.List;

public class ExpListDelegate extends SimpleListDelegate {


    /**
     * Returns the list itself as the collection. toDataCollection casts the untyped page data to a
     * List and passes it here.
     */
    protected Collection<ResumeExperience> asCollection(List<ResumeExperience> list) {
        return list;
    }


    @Override
    protected Collection toDataCollection(Object obj) {
        return asCollection((List) obj);
    }

    private ExpListView expListView;

    class ExpItemHolder extends ClickableViewHolder<ResumeExperience> {
        public ExpItemHolder(ViewGroup itemView, SimpleRecyclerAdapter.OnItemEventListener listener) {
            super(itemView, R.layout.list_item_resume_experience, null, listener);
        }

        @Override
        protected void bindItem(ResumeExperience exp) {
            setText(R.id.tv_year, exp.getYear());
            setText(R.id.tv_title, exp.getTitle());
            // The content line falls back to the subtitle when the content is null or empty, since
            // TextUtils.isEmpty treats both the same way. For example, content "" with subtitle
            // "Engineer" shows "Engineer".
            setText(R.id.tv_content, TextUtils.isEmpty(exp.getContent()) ? exp.getSubTitle() : exp.getContent());
        }
    }

    public interface ExpListView extends AbsCommonListWrapperDelegate.ListEventListener<ResumeExperience> {
        void onAddExp();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the floating action button so that its clicks reach onViewClicked.
        setOnClickListenersById(new int[]{R.id.fab_action});
    }


    @Override
    public void attachPresenter(DelegateHost presenter) {
        super.attachPresenter(presenter);
        // The host's createController result is cast to ExpListView. A host whose controller does
        // not implement that interface fails here with a ClassCastException.
        expListView = (ExpListView) presenter.createController();
    }


    @Override
    protected void onViewClicked(View view) {
        // The base click handling runs first, and only then is the add button checked.
        super.onViewClicked(view);
        if (view.getId() == R.id.fab_action) {
            expListView.onAddExp();
        }
    }


    @Override
    public void showEmpty() {
        super.showEmpty();
        // In the empty state the list view itself is hidden as well.
        findView(getDataViewId()).setVisibility(View.GONE);
    }


    @Override
    protected int getRetryTitleId() {
        return 0;
    }


    @Override
    protected ClickableViewHolder createViewHolder(ViewGroup parent, int viewType, SimpleRecyclerAdapter.OnItemEventListener listener) {
        return new ExpItemHolder(parent, listener);
    }


    @Override
    protected int getEmptyImageId() {
        return 2131165346;
    }


    @Override
    protected int getEmptyDescId() {
        return 2131624139;
    }


    @Override
    protected int getErrorImageId() {
        return 2131165324;
    }


    @Override
    protected int getEmptyTitleId() {
        return R.string.empty_work;
    }
}
