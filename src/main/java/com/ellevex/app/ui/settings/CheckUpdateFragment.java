package com.ellevex.app.ui.settings;

import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.settings.CheckUpdateDelegate.CheckUpdateCallback;
import com.ellevex.app.utils.ToastUtils;

public class CheckUpdateFragment extends DelegateFragment<CheckUpdateDelegate, CheckUpdateDelegate.CheckUpdateCallback> {
    CheckUpdateFragment.CheckUpdateAction callback;

    public CheckUpdateFragment() {
    }

    @Override
    public CheckUpdateCallback createController() {
        // Built once and reused, so every createController call returns the same action.
        if(this.callback == null) {
            this.callback = new CheckUpdateFragment.CheckUpdateAction();
        }

        return callback;
    }

    protected void onBecomeVisible() {
        super.onBecomeVisible();
        this.setTitle("检查更新");
    }

    protected Class<? extends CheckUpdateDelegate> getDelegateClass() {
        return CheckUpdateDelegate.class;
    }

    /**
     * Inner class so the toast and the check can use the fragment's context.
     */
    private class CheckUpdateAction implements CheckUpdateCallback {
        private CheckUpdateAction() {
        }

        public void onCheckUpdate() {
            ToastUtils.showLong(getContext(), "检查更新");
            // Same check as the About page: a newer version opens the update dialog and the
            // downloaded APK goes to the installer.
            UserSession.getInstance().checkUpdate(getActivity(), new ApkInstallCallback(CheckUpdateFragment.this));
        }
    }
}
