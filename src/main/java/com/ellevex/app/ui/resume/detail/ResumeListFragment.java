/*
 * Shows a paged list of resumes chosen by a ResumeRequest taken from the fragment arguments, and
 * handles the card actions sent by ResumeListDelegate. restoreArguments reads the request, title
 * and total count. Pages come from the repository made in createPagedProxy, and the same request
 * refreshes that repository on a RefreshEvent or after a successful star request. Starring goes
 * through the collectResume loader, whose results reach ResumeLoadCallback. A tap on a card opens
 * either a pager over the loaded ids or a single resume.
 */
package com.ellevex.app.ui.resume.detail;

import android.content.Intent;
import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.fragment.ListFragment;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.RefreshEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.ArrayList;
import java.util.List;

public class ResumeListFragment extends ListFragment<
        ResumeListDelegate,
        ResumeListDelegate.ResumeActionListener,
        ResumeRequest,
        ResumeModel,
        List<ResumeModel>,
        List<ResumeModel>
        > {

    private RequestCallback.LoadCallback<ResumeModel, ResumeModel> resumeLoader;

    /**
     * Read with getInt, so fragments built by createRefreshRequest or createRemarkFragment, which
     * never set it, get 0. Only an explicit -1 changes what onItemClick does.
     */
    int totalNum;
    String listTitle;

    ResumeRequest request;

    PagedLoader.PagedLoaderImpl<ResumeRequest, List<ResumeModel>> resumeRepository;

    /**
     * The default title is the keywords and labels joined with no separator. restoreArguments
     * replaces it when the request's needStore is true.
     */
    public static Intent putRequestExtras(Intent intent, ResumeRequest request, int resumeCount) {
        intent.putExtra("REQUESTKEY", request);
        intent.putExtra("RESUMELISTTOTALNUM", resumeCount);
        intent.putExtra("REQUESTTITLE", request.getKeywords() + request.getLabels());
        return intent;
    }

    public static ResumeListFragment mergeSavedState(Bundle data) {
        ResumeListFragment listFragment = new ResumeListFragment();
        listFragment.setArguments(data);
        return listFragment;
    }

    /**
     * The two factories differ only in where the 1 sits in the ResumeRequest constructor and in
     * the title; neither sets a total count.
     */
    public static ResumeListFragment createRefreshRequest() {
        ResumeListFragment listFragment = new ResumeListFragment();
        Bundle data = new Bundle();
        data.putSerializable("REQUESTKEY", new ResumeRequest(null, 1, false));
        data.putSerializable("REQUESTTITLE", "我的收藏");
        listFragment.setArguments(data);
        return listFragment;
    }

    public static ResumeListFragment createRemarkFragment() {
        ResumeListFragment listFragment = new ResumeListFragment();
        Bundle data = new Bundle();
        data.putSerializable("REQUESTKEY", new ResumeRequest(1, null, false));
        data.putSerializable("REQUESTTITLE", "我的备注");
        listFragment.setArguments(data);
        return listFragment;
    }

    protected void loadResumes(ResumeRequest body, List<ResumeModel> data) {
        setTitle(listTitle);
    }

    /**
     * When needStore is set, the title becomes the tag names joined by commas, or a fixed text
     * when there are no tags. For tags A and B the loop builds ",A,B", and substring(1) drops the
     * leading comma to give "A,B".
     */
    @Override
    protected void restoreArguments(Bundle data) {
        super.restoreArguments(data);
        request = (ResumeRequest) data.getSerializable("REQUESTKEY");
        listTitle = data.getString("REQUESTTITLE");
        totalNum = data.getInt("RESUMELISTTOTALNUM");
        if (request.needStore) {
            if (request.resumeTags == null || request.resumeTags.isEmpty()) {
                listTitle = "简历列表";
            } else {
                listTitle = "";
                for (ResumeTag tag : request.resumeTags) {
                    listTitle = listTitle + "," + tag.name;
                }
                listTitle = listTitle.substring(1, listTitle.length());
            }
        }
    }

    /**
     * The tag background applies only in the case that produced the tag title: needStore set and a
     * non-empty tag list.
     */
    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        if (request.resumeTags != null && !request.resumeTags.isEmpty() && request.needStore){
            setViewBackground(R.id.root_element, R.drawable.bg_tag_hint);
        }
        setTitle(listTitle);
    }

    /**
     * The repository is kept in a field because onEvent, onItemClick and ResumeLoadCallback use it
     * after it is created.
     */
    @Override
    protected PagedLoader.PagedLoaderImpl<ResumeRequest, List<ResumeModel>> createPagedProxy() {
        resumeRepository = ResumeInteractors.getResumeList();
        return resumeRepository;
    }

    @Override
    protected Class<? extends ResumeListDelegate> getDelegateClass() {
        return ResumeListDelegate.class;
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        resumeLoader = ResumeInteractors.collectResume();
        resumeLoader.setCallBack(new ResumeLoadCallback(this));
        addExecutors(resumeLoader);
        registerEventListener(RefreshEvent.class);
    }

    /**
     * Each RefreshEvent, registered for in initExecutors, reloads the repository with the
     * fragment's original request.
     */
    @Override
    protected void onEvent(EventBus.Event event) {
        super.onEvent(event);
        if (event instanceof RefreshEvent) {
            resumeRepository.refresh(request);
        }
    }

    @Override
    protected boolean isPaged() {
        return true;
    }

    @Override
    protected RequestCallback<ResumeRequest, NetActions.LoadNetAction<ResumeRequest, List<ResumeModel>, NetActions.NetCallback<ResumeRequest, List<ResumeModel>>>, List<ResumeModel>> createDefaultProxy() {
        return super.createDefaultProxy();
    }

    /**
     * Appends a new page to the items already loaded, in place, so initialData must be a mutable
     * list.
     */
    protected List<ResumeModel> mergeData(List<ResumeModel> initialData, List<ResumeModel> data) {
        initialData.addAll(data);
        return initialData;
    }

    /**
     * A null or empty page counts as the end of the list.
     */
    protected boolean checkNoMoreData(List<ResumeModel> data) {
        return data == null || data.isEmpty();
    }

    @Override
    protected ResumeRequest getDataId() {
        return request;
    }

    /**
     * With a total count other than -1, the pager gets the request, the repository's current page,
     * the tapped position and a copy of the loaded list in which each model holds only its
     * resumeId. With -1, only the tapped resume opens, by id.
     */
    @Override
    protected void onItemClick(int position, ResumeModel model) {
        super.onItemClick(position, model);
        if (totalNum != -1) {
            List<ResumeModel> data = ((ResumeListDelegate) getDelegate()).getItems();
            List<ResumeModel> result = new ArrayList<>();
            for (ResumeModel simpleResume : data) {
                ResumeModel e = new ResumeModel();
                e.resumeId = simpleResume.resumeId;
                result.add(e);
            }
            ActivityNavigator.openResumePager(getActivity(), request, resumeRepository.getPage(), position, result);
        } else {
            ActivityNavigator.openResumeById(getActivity(), model.resumeId);
        }
    }

    @Override
    public ResumeListDelegate.ResumeActionListener createController() {
        return new ResumeActionHandler();
    }

    /**
     * Handles the star and reminder actions on top of the inherited refresh listener.
     */
    class ResumeActionHandler extends ListRefreshListener implements ResumeListDelegate.ResumeActionListener {
        @Override
        public void onStarResume(ResumeModel star) {
            star.uid = SettingsStore.getCurrentUser(getActivity());
            resumeLoader.request(star);
        }

        @Override
        public void onRemindResume(String resumeId) {
            // Nothing opens when checkLogin(true) returns true.
            if (checkLogin(true)) {
                return;
            }
            RemarkDialogFragment addRemindDialog = new RemarkDialogFragment();
            addRemindDialog.initRemark(resumeId);
            addRemindDialog.show(getChildFragmentManager(), null);
        }
    }
}
