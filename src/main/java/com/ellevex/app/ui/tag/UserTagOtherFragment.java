/*
 * Presents a page of grouped tags backed by UserTagOtherDelegate. The list arrives through
 * setDataIntent and getDialogFrag, is read back in onGetParameters, and is shared by reference
 * with the delegate in onViewCreated. Each group's opts hold the checkable options. onReceiveEvent
 * searches every group's opts for the event's tag and sets isChecked there. It redraws at once
 * only while the page is visible, and otherwise onRealResume redraws later.
 */
package com.ellevex.app.ui.tag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.data.event.EventBus;
import com.ellevex.app.data.event.EventHolder;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

import java.io.Serializable;
import java.util.List;

public class UserTagOtherFragment extends BaseFragmentPresenter<UserTagOtherDelegate, UserTagOtherDelegate.UserTagOtherDelegateCallBack> {

    /**
     * A key separate from UserTagFragment's, used only within this class's own bundle.
     */
    private static final String PAGER_TYPE = "UserTagOtherFragment_DATA";
    protected List<ResumeTag> userTagList;


    public static void setDataIntent(Bundle bundle, List<ResumeTag> userTagList) {
        bundle.putSerializable(PAGER_TYPE, (Serializable) userTagList);
    }

    public static UserTagOtherFragment getDialogFrag(Bundle bundle) {
        UserTagOtherFragment userTagFragment = new UserTagOtherFragment();
        userTagFragment.setArguments(bundle);
        return userTagFragment;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Picks up checked-state changes made by events while the page was not visible.
        getViewDelegate().notifyDataList();
    }

    @Override
    protected void onGetParameters(Bundle bundle) {
        super.onGetParameters(bundle);
        // Unchecked cast back to the list stored by setDataIntent; the result is null if the key
        // is absent.
        userTagList = (List<ResumeTag>) bundle.getSerializable(PAGER_TYPE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate keeps this same list, so setCheckBox's edits show on the next
        // notifyDataList.
        getViewDelegate().setInitialData(userTagList);
        registerEventListener(EventHolder.ResumeEvent.class);
    }

    @Override
    public UserTagOtherDelegate.UserTagOtherDelegateCallBack createViewCallback() {
        return new UserTagOtherDelegate.UserTagOtherDelegateCallBack() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRetry() {

            }
        };
    }

    @Override
    protected Class<? extends UserTagOtherDelegate> getViewDelegateClass() {
        return UserTagOtherDelegate.class;
    }

    @Override
    protected void onReceiveEvent(EventBus.BusEvent event) {
        if (event instanceof EventHolder.ResumeEvent) {
            try {
                synchronized (event) {
                    EventHolder.ResumeEvent resumeEvent = (EventHolder.ResumeEvent) event;
                    switch (resumeEvent.action) {
                        // Clears the matching option in each group. A null or empty list skips
                        // both the scan and the redraw.
                        case REMOVE:
                            if (userTagList != null && !userTagList.isEmpty()) {
                                for (ResumeTag resumeTag : userTagList) {
                                    setCheckBox(((EventHolder.ResumeEvent) event).tag, resumeTag.opts, false);
                                }
                                if (getUserVisibleHint()) {
                                    getViewDelegate().notifyDataList();
                                }
                            }
                            break;
                        case ADD:
                            // Sets the matching option checked in each group. Unlike
                            // UserTagFragment, this copies no data into the option and makes no
                            // call to the activity.
                            for (ResumeTag resumeTag : userTagList) {
                                setCheckBox(((EventHolder.ResumeEvent) event).tag, resumeTag.opts, true);
                            }
                            if (getUserVisibleHint()) {
                                getViewDelegate().notifyDataList();
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and dropped, so groups already handled keep their new
                // state.
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets isChecked to flag on the first option equal to target and ignores later duplicates. A
     * null or empty list does nothing. It is called once per group, so equal options in different
     * groups are each updated.
     */
    private void setCheckBox(ResumeTag target, List<ResumeTag> dataList, boolean flag) {
        if (dataList != null && !dataList.isEmpty()) {
            for (ResumeTag resumeTag : dataList) {
                if (resumeTag.equals(target)) {
                    resumeTag.isChecked = flag;
                    break;
                }
            }
        }
    }
}
