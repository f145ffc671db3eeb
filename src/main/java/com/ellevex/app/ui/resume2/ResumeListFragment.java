/*
 * Hosts the resume list. initExecutors creates a collect action and a list-load action, attaches
 * ResumeRefreshCallback and ResumeLoadCallback to them, and registers both. Each time the fragment
 * becomes visible it adjusts the floating tabs and asks its controller to refresh, which reloads
 * the list through resumeRepository.
 */
package com.ellevex.app.ui.resume2;

import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.ui.base.ScrollFragment;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.ResumeModel;

import java.util.List;

public class ResumeListFragment extends ScrollFragment<ResumeListAdapter, ResumeListAdapter.ResumeActionListener> {

    /**
     * Package-private so that ResumeActionHandler can issue requests on both actions directly.
     */
    RequestCallback.LoadCallback<ResumeModel, ResumeModel> collectRepository;
    RequestCallback.LoadCallback<String, List<ResumeModel>> resumeRepository;

    @Override
    protected void initExecutors() {
        super.initExecutors();
        collectRepository = ResumeInteractors.collectResume();
        resumeRepository = ResumeInteractors.getFootPrintList();
        resumeRepository.setCallBack(new ResumeLoadCallback(this));
        collectRepository.setCallBack(new ResumeRefreshCallback(this));
        addExecutors(resumeRepository, collectRepository);
    }

    @Override
    public void setTabHeight(int tabHeight) {
        // Tab height is applied only while this fragment is visible to the user.
        if (isUserVisible()) {
            super.setTabHeight(tabHeight);
        }
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        //当空数据时,判断悬停的tab是否出现，出现则隐藏掉
        if (getDelegate().isEmpty2()) {
            restoreActivityTabs();
        } else {
            // 非空数据分以下两种情况
            // 1.已经滚动到置顶，则tab悬浮，进行高度计算
            // 2.未滑动到置顶,则不进行高度计算
            if (((ScrollActivity) getActivity()).isItemAtTop(0)) {
                applyTabHeight();
            }
        }
        // Reloads the list each time the fragment becomes visible.
        getController().onRefresh();
    }

    @Override
    public ResumeListAdapter.ResumeActionListener createController() {
        return new ResumeActionHandler(this);
    }

    @Override
    protected Class<? extends ResumeListAdapter> getDelegateClass() {
        return ResumeListAdapter.class;
    }
}
