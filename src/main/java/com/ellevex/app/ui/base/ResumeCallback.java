package com.ellevex.app.ui.base;

class ResumeCallback implements Callback2<FragmentCallbacks> {
    final BaseFragment fragment;

    ResumeCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Triggers onDestroyView on each FragmentCallbacks observer, not onResume.
     */
    @Override
    public void accept(FragmentCallbacks input) {
        input.onDestroyView();
    }
}
