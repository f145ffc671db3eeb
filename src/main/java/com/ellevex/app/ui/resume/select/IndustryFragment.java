/*
 * Screen for picking up to three industries for a resume. It registers the industry query as an
 * executor, IndustryRefreshListener reruns it, and IndustryLoadCallback hands the result to
 * IndustrySelectDelegate. Choosing the select menu item posts the delegate's selection as a
 * ResumeTagEvent and closes the activity.
 */
package com.ellevex.app.ui.resume.select;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.domain.model.IndustryType;

import java.util.List;

public class IndustryFragment extends DelegateFragment<IndustrySelectDelegate, IndustrySelectDelegate.IndustryViewCallback> {

    /**
     * Set in initExecutors; IndustryRefreshListener calls refresh on it, so initExecutors must run
     * before any refresh.
     */
    RequestCallback.VoidLoadCallback<List<IndustryType>> loader;

    @Override
    protected void initExecutors() {
        super.initExecutors();
        loader = ResumeInteractors.queryIndustry();
        addExecutors(loader);
        loader.setCallBack(new IndustryLoadCallback(this));
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("选择行业");
        setRightText("取消");
        setRightVisible(false);
        setClickListener(R.id.tb_left_container, new BackClickListener(this));
        // The industry list is requested again each time the fragment becomes visible.
        getDelegate().onRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only the items from the select menu resource, dropping any items
        // the superclass added.
        menu.clear();
        inflater.inflate(R.menu.menu_resume_select, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_resume_select) {
            IndustryType postData = getDelegate().getSelected();
            // An empty selection posts no event, but the activity is still finished.
            if (!postData.children.isEmpty()) {
                postEvent(ResumeTagEvent.create(postData));
            }
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public IndustrySelectDelegate.IndustryViewCallback createController() {
        return new IndustryRefreshListener(this);
    }

    @Override
    protected Class<? extends IndustrySelectDelegate> getDelegateClass() {
        return IndustrySelectDelegate.class;
    }
}
