/*
 * Main screen: a header filter, two scrolling pages and a live count of resumes that match the
 * current filter. Tag events from the bus edit the shared ResumeRequest. Each tag change, resume
 * or filter click re-runs the count through the requester, and its callback stores resultCount for
 * the search button. onStart must run before any count, since it creates the request and fetches
 * the requester. On the first start it also loads the promotional activity that AdLoadCallback
 * displays.
 */
package com.ellevex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.ui.base.ScrollFragment;
import com.ellevex.app.ui.remark.RemarkFragment;
import com.ellevex.app.ui.resume2.ResumeListFragment;
import com.ellevex.app.ui.resumetag.ResumeFilterFragment;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.data.event.TagEvent;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.usecase.UseCaseProvider;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.List;

public class MainActivityV2 extends ScrollActivity {
    /**
     * Current filter. It is created once in onStart and replaced wholesale by onHeaderClick, while
     * the tag listener edits its tag list in place.
     */
    ResumeRequest request;
    RequestCallback.LoadCallback<ResumeRequest, Integer> requester;
    /**
     * Last count written by ResumeSearchCallback. onSearchClick reads it to decide whether the
     * result list can open.
     */
    int resultCount;
    /**
     * Starts at 0, so the first back press always shows the exit prompt.
     */
    private long lastBackPressTime;

    /**
     * Limits the promotional load to the first onStart of this instance, not every return to the
     * screen.
     */
    private boolean firstLoad = true;

    EventBus.EventListener tagListener = new ResumeTagEventListener(this);

    @Override
    public void onStart() {
        super.onStart();
        if (request == null) {
            request = new ResumeRequest();
        }
        requester = UseCaseProvider.queryResumeNumUseCase();
        if (firstLoad) {
            firstLoad = false;
            UseCaseProvider.appActivityUseCase().loadWith(NetActions.newAction(NetActions.ActionType.REFRESH, new AdLoadCallback(this)));
        }
    }

    @Override
    public Fragment createHeaderFragment() {
        return new ResumeFilterFragment();
    }

    @Override
    protected int getPageCount() {
        // Must match the cases in createFragment and getTitleAt, which return null for any other
        // position.
        return 2;
    }

    @Override
    protected ScrollFragment createFragment(int posi) {
        switch (posi) {
            case 0:
                return new RemarkFragment();
            case 1:
                return new ResumeListFragment();
            default:
                return null;
        }
    }

    @Override
    protected String getTitleAt(int posi) {
        switch (posi) {
            case 0:
                return "提醒";
            case 1:
                return "足迹";
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed only in onDestroy, so tag events reach this screen for its
        // whole lifetime, including while stopped.
        ApiRepositories.getEventBus().register(TagEvent.class, tagListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiRepositories.getEventBus().unregister(tagListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count each time the screen comes back into view.
        currentFragment();
    }

    @Override
    protected void onHeaderClick() {
        // Keeps the old list before swapping in a fresh request. The loop reads that list, and
        // clearing waits until afterwards because removing inside the for-each would throw
        // ConcurrentModificationException. Each old tag is posted on the bus with a false flag.
        List<ResumeTag> resumeTags = request.resumeTags;
        request = new ResumeRequest();
        for (ResumeTag resumeTag : resumeTags) {
            ApiRepositories.getEventBus().post(ResumeTagEvent.create(resumeTag, false));
        }
        resumeTags.clear();
    }

    public void currentFragment() {
        // Shows the searching state with empty text and zero until the callback reports.
        showSearching("", "", 0);
        // Only the newest request may answer, so the count always matches the tags shown.
        requester.cancelAll();
        requester.requestWith(request, NetActions.newAction(NetActions.ActionType.REFRESH, new ResumeSearchCallback(this)));
    }

    @Override
    public void onSearchClick() {
        // A count of zero or less leaves the button without effect.
        if (resultCount > 0) {
            ActivityNavigator.openResumeList(this, request, resultCount);
        }
    }

    @Override
    protected void onNoResult() {
        EventTracker.trackEvent(this, EventType.MAIN_ADD_RESUME);
        ActivityNavigator.openResumeHome(this);
    }

    @Override
    protected void onAvatarClick() {
        // Guests are logged out instead of opening the profile editor.
        if (UserSession.getInstance().isGuest(this)) {
            UserSession.getInstance().logout(this);
        } else {
            ActivityNavigator.openProfileEditor(this);
        }
    }

    @Override
    protected void onHeaderHidden() {
        if (UserSession.getInstance().isGuest(this)) {
            DialogUtils.showToast(this, "游客模式不支持该操作");
        } else {
            EventTracker.trackEvent(this, EventType.MAIN_ADD_EMAIL);
            ActivityNavigator.openResumeEditor(this, UserSession.getInstance().getResume(this));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curTime = System.currentTimeMillis();
            // Two presses within 1000 ms exit. A press at 5000 ms shows the prompt and records
            // 5000. A press at 5800 ms gives 800, so it passes to the default handling. A press at
            // 6200 ms would prompt again and restart the window.
            if (curTime - lastBackPressTime <= 1000) {
                return super.onKeyUp(keyCode, event);
            } else {
                DialogUtils.showToast(this, "再按一次返回键退出");
                lastBackPressTime = curTime;
                return true;
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override protected void onFilterClick() {
        super.onFilterClick();
        // The filter change only shows once the count is re-run with the current request.
        currentFragment();
    }
}
