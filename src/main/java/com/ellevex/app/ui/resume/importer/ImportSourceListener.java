/*
 * Handles the import screen's choices. It can open the resume main screen, show the options
 * through ImportOptions.onShowOptions, or open a web view with a title. The two web views show a
 * bundled asset image, one for importing from a job site and one for importing from a computer.
 */
package com.ellevex.app.ui.resume.importer;

import com.ellevex.app.ui.ActivityNavigator;

public final class ImportSourceListener implements ImportContract.ImportView {
    final ImportResumeFragment fragment;


    ImportSourceListener(ImportResumeFragment resumeFragment) {
        fragment = resumeFragment;
    }


    @Override
    public void onOpenMain() {
        ActivityNavigator.openResumeMain(fragment.getActivity());
    }


    @Override
    public void onShowOptions() {
        ImportContract.ImportView.ImportOptions.onShowOptions(this);
    }


    @Override
    public void onImportFromWebsite() {
        // Both web import choices show a static image from the app's assets rather than a live
        // page.
        ActivityNavigator.openWebView(fragment.getActivity(), "file:///android_asset/from_web.png", "从招聘网站导入自有简历");
    }


    @Override
    public void onImportFromComputer() {
        ActivityNavigator.openWebView(fragment.getActivity(), "file:///android_asset/from_computer.png", "从电脑导入本地简历");
    }
}
