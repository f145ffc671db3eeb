package com.ellevex.app.ui.settings;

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
     * Inner class so the toast can use the fragment's getContext().
     */
    private class CheckUpdateAction implements CheckUpdateCallback {
        private CheckUpdateAction() {
        }

        public void onCheckUpdate() {
            ToastUtils.showLong(getContext(), "检查更新");
        }
    }
}
