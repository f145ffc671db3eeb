/*
 * Presents one page of tags backed by UserTagDelegate. A caller fills a Bundle through
 * setDataIntent and wraps it with getDialogFrag. onGetParameters reads the list back under the
 * same key, and onViewCreated hands that same list to the delegate and subscribes to resume
 * events. When a tag is checked or unchecked anywhere, onReceiveEvent sets isChecked on the equal
 * tag in this list. It redraws at once only while the page is visible, and otherwise onRealResume
 * redraws later.
 */
package com.ellevex.app.ui.tag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.data.event.EventBus;
import com.ellevex.app.data.event.EventHolder;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.ui.main.MainActivityV2;

import java.io.Serializable;
import java.util.List;

public class UserTagFragment extends BaseFragmentPresenter<UserTagDelegate, UserTagDelegate.UserTagDelegateCallBack> {

    private static final String PAGER_TYPE = "UserTagFragment_DATA";
    protected List<ResumeTag> userTagList;

    /**
     * The list object itself is cast to Serializable, so it must be a serializable List at runtime
     * or this throws ClassCastException.
     */
    public static void setDataIntent(Bundle bundle, List<ResumeTag> userTagList) {
        bundle.putSerializable(PAGER_TYPE, (Serializable) userTagList);
    }

    public static UserTagFragment getDialogFrag(Bundle bundle) {
        UserTagFragment userTagFragment = new UserTagFragment();
        userTagFragment.setArguments(bundle);
        return userTagFragment;
    }


    @Override
    protected void onGetParameters(Bundle bundle) {
        super.onGetParameters(bundle);
        // Unchecked cast of the stored list. The result is null if the key is absent, and the
        // delegate's item count treats null as empty.
        userTagList = (List<ResumeTag>) bundle.getSerializable(PAGER_TYPE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shares the list reference with the delegate, so edits made in onReceiveEvent are what
        // the grid draws.
        getViewDelegate().setInitialData(userTagList);
        // Registered only after the delegate has its data, so notifyDataList in the handler has an
        // adapter to refresh.
        registerEventListener(EventHolder.ResumeEvent.class);

    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Catches up on changes made by events that arrived while the page was not user-visible,
        // since the handler skips the redraw then.
        getViewDelegate().notifyDataList();
    }

    @Override
    protected void onReceiveEvent(EventBus.BusEvent event) {
        if (event instanceof EventHolder.ResumeEvent) {
            try {
                // Locks on the event object, so threads handling the same event instance, here or
                // in any other block that locks on it, take turns.
                synchronized (event) {
                    EventHolder.ResumeEvent resumeEvent = (EventHolder.ResumeEvent) event;
                    switch (resumeEvent.action) {
                        // Clears isChecked on the first tag equal to the event's tag, then stops.
                        // A null or empty list does nothing, not even a redraw.
                        case REMOVE:
                            if (userTagList != null && !userTagList.isEmpty()) {
                                for (ResumeTag resumeTag : userTagList) {
                                    if (resumeTag.equals(((EventHolder.ResumeEvent) event).tag)) {
                                        resumeTag.isChecked = false;
                                        break;
                                    }
                                }
                                if (getUserVisibleHint()) {
                                    getViewDelegate().notifyDataList();
                                }
                            }
                            break;
                        case ADD:
                            // Marks the first equal tag checked and copies the event tag's data
                            // into it through transFer.
                            if (userTagList != null && !userTagList.isEmpty()) {

                                for (ResumeTag resumeTag : userTagList) {
                                    if (resumeTag.equals(((EventHolder.ResumeEvent) event).tag)) {
                                        resumeTag.isChecked = true;
                                        //将采样的数据同步到用户自己选择的数据
                                        ((EventHolder.ResumeEvent) event).tag.transFer(resumeTag);
                                        break;
                                    }
                                }
                                // Only while visible, this casts the host to MainActivityV2 and
                                // calls requestNum. Any host of another type throws here, and the
                                // catch below absorbs it, skipping the redraw.
                                if (getUserVisibleHint()) {
                                    ((MainActivityV2) getActivity()).requestNum();
                                    getViewDelegate().notifyDataList();
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // Any failure while applying the event is printed and dropped, leaving the list as
                // far as it got.
                e.printStackTrace();
            }
        }

    }

    @Override
    public UserTagDelegate.UserTagDelegateCallBack createViewCallback() {
        return new UserTagDelegate.UserTagDelegateCallBack() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRetry() {

            }

        };
    }

    @Override
    protected Class<? extends UserTagDelegate> getViewDelegateClass() {
        // Tells the base presenter which delegate class to build for this fragment.
        return UserTagDelegate.class;
    }
}
