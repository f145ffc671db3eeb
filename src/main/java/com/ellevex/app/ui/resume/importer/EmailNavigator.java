/*
 * Controller for the email import list; its only work is opening the email resume screen.
 * openNewResume opens it blank by passing a null email, and openEmailResume opens it for a chosen
 * email. Refresh, load more and retry do nothing.
 */
package com.ellevex.app.ui.resume.importer;

import android.app.Activity;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.domain.model.EmailModel;

class EmailNavigator implements EmailImportDelegate.EmailListView {
    final EmailImportFragment fragment;


    EmailNavigator(EmailImportFragment importFragment) {
        fragment = importFragment;
    }


    @Override
    public void onRefresh() {

    }

    
    @Override
    public void onLoadMore() {

    }

    
    @Override
    public void onRetry() {

    }


    @Override
    public void openNewResume() {
        ActivityNavigator.openEmailResume((Activity) fragment.getActivity(), (EmailModel) null);
    }


    @Override
    public void openEmailResume(EmailModel emailItem) {
        ActivityNavigator.openEmailResume(fragment.getActivity(), emailItem);
    }
}
