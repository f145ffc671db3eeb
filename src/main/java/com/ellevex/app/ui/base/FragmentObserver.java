package com.ellevex.app.ui.base;

/**
 * Fragment lifecycle observer that is also told when the fragment really becomes visible to the
 * user or stops being so (user-visible hint and resume state together). No-op by default.
 */
public abstract class FragmentObserver extends FragmentCallbacks {

    public void onRealResume() {

    }

    public void onRealPause() {

    }
}
