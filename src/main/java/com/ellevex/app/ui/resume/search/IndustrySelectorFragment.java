/*
 * Hosts the industry picker and loads its data. bindDataProxy creates the industry list proxy and
 * binds its callbacks. The view callback's onRefresh issues the request, and a successful result
 * goes to the delegate's initData. The toolbar's left button closes the screen without posting.
 * The save item posts the picks as an event when there are any, and closes the screen in both
 * cases.
 */
package com.ellevex.app.ui.resume.search;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.IndustryType;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.utils.StyleHelper;

import java.util.List;

public class IndustrySelectorFragment extends
        BaseFragmentPresenter<IndustrySelectorDelegate, IndustrySelectorDelegate.IndustrySelectorDelegateCallBack> {

    /**
     * Created in bindDataProxy. It must exist before onRefresh calls request on it.
     */
    private CommonExecutor.SingleExecutor<List<IndustryType>> industryListProxy;

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();
        industryListProxy = ResumeDataHelper
                .createIndustryListProxy();
        bindProxies(industryListProxy);
        industryListProxy
                .bind(new Action.ActionCallBack<Void, List<IndustryType>, Action.LoadActionParmeter<Void, List<IndustryType>, Action.DefaultNetActionCallBack<Void, List<IndustryType>>>>() {
                    @Override
                    public void onSuccess(Void requestId,
                                          Action.LoadActionParmeter<Void, List<IndustryType>, Action.DefaultNetActionCallBack<Void, List<IndustryType>>> parmeter,
                                          List<IndustryType> result) {
                        // The first element is removed from the result list in place before
                        // display, so the delegate receives one entry fewer than the response
                        // holds.
                        result.remove(0);
                        getViewDelegate().initData(
                                result);
                    }

                    @Override
                    public void onFailed(
                            Void requestId,
                            Action.LoadActionParmeter<Void, List<IndustryType>, Action.DefaultNetActionCallBack<Void, List<IndustryType>>> parmeter,
                            ApiException apiException) {
                        // Failure only shows a toast. initData is not called, so the delegate is
                        // not switched to its data view here.
                        StyleHelper.showToast(getActivity(),
                                apiException.getDisplayMessage());
                    }
                });

    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Sets the toolbar on every real resume, with a left button that finishes the activity
        // without posting anything.
        setCenterTitle("选择职位");
        setLeftTitle("取消");
        showHomeAsUp(false);
        addToolBarListener(R.id.toolbar_title_left_but, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A refresh is asked for on each real resume. In this class, the view callback's onRefresh
        // is what calls industryListProxy.request().
        getViewDelegate().onRefresh();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu before inflating, so only the save item from menu_save is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            IndustryType industry = getViewDelegate().getPostData();
            // The event carries the delegate's live targetType. An empty selection posts nothing
            // but still closes, just as cancel does.
            if (!industry.children.isEmpty()) {
                postEvent(EventHelper.createIndustryEvent(industry));
            }
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public IndustrySelectorDelegate.IndustrySelectorDelegateCallBack createViewCallback() {
        return new IndustrySelectorDelegate.IndustrySelectorDelegateCallBack() {
            @Override
            public void onRefresh() {
                industryListProxy.request();
            }

            // This list is neither paged nor retried, so both callbacks do nothing.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRetry() {

            }
        };
    }

    @Override
    protected Class<? extends IndustrySelectorDelegate> getViewDelegateClass() {
        return IndustrySelectorDelegate.class;
    }
}
