/*
 * Hosts a paged resume list on the generic list presenter, using ResumeListDelegate for the rows.
 * Its arguments carry a serialized ResumeRequest, a title and a total count. onGetParameters reads
 * them, onCreateInitialRequestId passes the request to the paging proxy, and onRealResume shows
 * the title. A star toggled on a row goes through collectResumeProxy, whose success reloads the
 * list with the same request and whose failure triggers a refresh. A RemindEvent also reloads the
 * list, and the static factories build the arguments for the favourites and remarks lists.
 */
package com.ellevex.app.ui.resume.list;

import android.content.Intent;
import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.event.EventBus;
import com.ellevex.app.data.event.EventHolder;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;
import com.ellevex.app.widget.AddRemindDialog;

import java.util.List;

public class ResumeListFragment extends CommonListWrapperFragmentPresenter<ResumeListDelegate, ResumeListDelegate.ResumeListDelegateCallBack, ResumeRequest, ResumeModel, List<ResumeModel>, List<ResumeModel>> {


    ResumeRequest resumeRequest;

    String title;

    int totalNum;

    private static final String REQUESTKEY = "REQUESTKEY";
    private static final String REQUESTTITLE = "REQUESTTITLE";
    private static final String RESUMELISTTOTALNUM = "RESUMELISTTOTALNUM";

    /**
     * The title extra joins keywords and labels with no separator between them.
     */
    public static Intent setRequestkey(Intent intent, ResumeRequest resumeRequest, int total) {
        intent.putExtra(REQUESTKEY, resumeRequest);
        intent.putExtra(RESUMELISTTOTALNUM, total);
        intent.putExtra(REQUESTTITLE, resumeRequest.getKeywords() + resumeRequest.getLabels());
        return intent;
    }


    public static ResumeListFragment getInstance(Bundle bd) {
        ResumeListFragment fragment = new ResumeListFragment();
        fragment.setArguments(bd);
        return fragment;
    }

    /**
     * No total is stored, so getInt later returns 0. Because 0 is not -1, item clicks take the
     * paged detail jump.
     */
    public static ResumeListFragment getCollection() {
        ResumeListFragment fragment = new ResumeListFragment();
        Bundle bd = new Bundle();
        bd.putSerializable(REQUESTKEY, new ResumeRequest(null, 1, false));
        bd.putSerializable(REQUESTTITLE, "我的收藏");
        fragment.setArguments(bd);
        return fragment;
    }

    /**
     * Same form as the favourites list, but with 1 in the first constructor position instead of
     * the second.
     */
    public static ResumeListFragment getRemark() {
        ResumeListFragment fragment = new ResumeListFragment();
        Bundle bd = new Bundle();
        bd.putSerializable(REQUESTKEY, new ResumeRequest(1, null, false));
        bd.putSerializable(REQUESTTITLE, "我的备注");
        fragment.setArguments(bd);
        return fragment;
    }


    @Override
    protected void onRefreshSuccessed(ResumeRequest requestId, List<ResumeModel> result) {

        // A stared request with rows shows a count taken from this result, so 20 rows gives the
        // title ending in "(20)". An empty result falls back to the plain title.
        if (requestId.stared == 1 && result.size() > 0) {
            setCenterTitle("我的收藏(" + result.size() + ")");
        } else {
            setCenterTitle(title);
        }
    }

    @Override
    protected void onGetParameters(Bundle paramBundle) {
        super.onGetParameters(paramBundle);

        // The request must be present, because its needStore field is read below without a null
        // check.
        resumeRequest = (ResumeRequest) paramBundle.getSerializable(REQUESTKEY);

        title = paramBundle.getString(REQUESTTITLE);

        totalNum = paramBundle.getInt(RESUMELISTTOTALNUM);

        // A needStore request replaces the passed title with its tag names. For tags A and B the
        // loop builds ",A,B", and substring(1) leaves "A,B".
        if (resumeRequest.needStore) {

            List<ResumeTag> list = resumeRequest.resumeTags;
            if (list == null || list.isEmpty()) {
                title = "简历列表";
            } else {
                title = "";
                for (ResumeTag t : resumeRequest.resumeTags) {
                    title += ("," + t.name);
                }
                title = title.substring(1, title.length());
            }
        }
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();

        // Only a stored request that has tags gets the rounded background behind the centre title.
        if (resumeRequest.resumeTags != null && !resumeRequest.resumeTags.isEmpty()) {
            if (resumeRequest.needStore) {
                setToolBarViewBg(R.id.toolbar_center_title, R.drawable.bg_title_transplate_5radius);
            }
        }

        setCenterTitle(title);
    }

    @Override
    protected boolean enablePaged() {
        return true;
    }

    @Override
    protected ResumeRequest onCreateInitialRequestId() {
        return resumeRequest;
    }

    /**
     * Assigned in onCreatePageListDataProxy, and reFresh and getCurrentPage rely on it having been
     * created before they are called.
     */
    private PageDataProxy.BasicPageDataProxy<ResumeRequest, List<ResumeModel>> resumeListProxy;

    @Override
    protected PageDataProxy.BasicPageDataProxy<ResumeRequest, List<ResumeModel>> onCreatePageListDataProxy() {

        resumeListProxy = ResumeDataHelper.createResumeListProxy();

        return resumeListProxy;
    }

    private CommonExecutor.DefaultExecutor<ResumeModel, ResumeModel> collectResumeProxy;

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();

        collectResumeProxy = ResumeDataHelper.createCollectResumeProxy();

        collectResumeProxy.bind(new Action.ActionCallBack<ResumeModel, ResumeModel, Action.LoadActionParmeter<ResumeModel, ResumeModel, Action.DefaultNetActionCallBack<ResumeModel, ResumeModel>>>() {
            @Override
            public void onFailed(ResumeModel data, Action.LoadActionParmeter<ResumeModel, ResumeModel, Action.DefaultNetActionCallBack<ResumeModel, ResumeModel>> paramActionCallBack, ApiException error) {
                // On failure the list is refreshed, so the rows are reloaded instead of keeping
                // the star that was flipped locally.
                getViewCallBack().onRefresh();
            }

            @Override
            public void onSuccess(ResumeModel paramData, Action.LoadActionParmeter<ResumeModel, ResumeModel, Action.DefaultNetActionCallBack<ResumeModel, ResumeModel>> paramActionCallBack, ResumeModel paramT) {
                // On success the adapter is notified first, and the list is then reloaded with the
                // original request.
                getViewDelegate().notifyListData();
                resumeListProxy.reFresh(resumeRequest);
            }
        });


        bindProxies(collectResumeProxy);


        // Subscribes to RemindEvent so that onReceiveEvent reloads the list whenever one is
        // posted.
        registerEventListener(EventHolder.RemindEvent.class);

    }

    @Override
    protected void onReceiveEvent(EventBus.BusEvent paramBusEvent) {
        super.onReceiveEvent(paramBusEvent);
        if (paramBusEvent instanceof EventHolder.RemindEvent) {
            resumeListProxy.reFresh(resumeRequest);
        }

    }

    @Override
    protected CommonExecutor<ResumeRequest, Action.LoadActionParmeter<ResumeRequest, List<ResumeModel>, Action.DefaultNetActionCallBack<ResumeRequest, List<ResumeModel>>>, List<ResumeModel>> onCreateListDataProxy() {
        return super.onCreateListDataProxy();
    }

    @Override
    protected List<ResumeModel> addMoreData(List<ResumeModel> initialData, List<ResumeModel> more) {
        // Appends the next page to the initial list in place and returns that same list.
        initialData.addAll(more);
        return initialData;
    }

    @Override
    protected boolean checkIfGotAllData(List<ResumeModel> list) {
        // Paging stops once a page comes back null or empty, so the end is detected one request
        // after the last full page.
        return list == null || list.isEmpty();
    }

    @Override
    protected void onListItemClick(int pois, ResumeModel resumeModel) {
        super.onListItemClick(pois, resumeModel);
        // A total of -1 opens the detail by id only. Any other value passes the request, the
        // current page, the position and the loaded rows, so the detail screen can page through
        // them.
        if (totalNum != -1) {
            Navigator.jumpToResumeDetail(getActivity(), resumeRequest, resumeListProxy.getCurrentPage(), pois, getViewDelegate().getDataList());
        } else {
            Navigator.jumpToResumeDetail(getActivity(), resumeModel.resumeId);
        }
    }

    @Override
    public ResumeListDelegate.ResumeListDelegateCallBack createViewCallback() {
        return new ReusmeListFragmengCallBack();
    }

    @Override
    protected Class<? extends ResumeListDelegate> getViewDelegateClass() {
        return ResumeListDelegate.class;
    }


    class ReusmeListFragmengCallBack extends CommonListDelegateCallbackImpl implements ResumeListDelegate.ResumeListDelegateCallBack {


        @Override
        public void collectResume(ResumeModel resumeModel) {
            // Stamps the stored current user onto the model before sending the collect request.
            resumeModel.uid = SpUtils.getCurrentUser(getActivity());
            collectResumeProxy.request(resumeModel);
        }

        @Override
        public void addRemark(String resumeId) {
            // The remark dialog is shown only outside guest mode.
            if (!isGuestMode(true)) {
                AddRemindDialog dialog = new AddRemindDialog();
                dialog.setResumeId(resumeId);
                dialog.show(getChildFragmentManager(), null);
            }
        }
    }

}
