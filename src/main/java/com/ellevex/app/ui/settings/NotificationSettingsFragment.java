/*
 * Notification settings page that uses PlaceholderSettingsFragment as its delegate. Its controller
 * adds nothing to PlaceholderView. It asks the base class for a view wrapper and sets its title
 * whenever it becomes visible.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;

public class NotificationSettingsFragment extends DelegateFragment<PlaceholderSettingsFragment,
        PlaceholderSettingsFragment.PlaceholderView> {

    private NotificationCallback callback;

    @Override
    protected boolean needsViewWrapper() {
        return true;
    }

    @Override
    public PlaceholderSettingsFragment.PlaceholderView createController() {
        if (callback == null) {
            callback = new NotificationCallback();
        }
        return callback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("提醒/通知设置");
    }

    @Override
    protected Class<? extends PlaceholderSettingsFragment> getDelegateClass() {
        return PlaceholderSettingsFragment.class;
    }

    private class NotificationCallback implements PlaceholderSettingsFragment.PlaceholderView {

    }
}
