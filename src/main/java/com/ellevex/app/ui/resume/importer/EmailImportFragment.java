/*
 * Hosts the email import screen. It creates the email list loader with EmailListLoadCallback as
 * its handler and registers the loader as an executor. It reloads the list every time the fragment
 * becomes visible, and it hands the delegate an EmailNavigator as the controller for opening
 * resumes.
 */
package com.ellevex.app.ui.resume.importer;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.proxy.BaseNetCallback;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.EmailModel;

import java.util.List;

public class EmailImportFragment extends DelegateFragment<EmailImportDelegate, EmailImportDelegate.EmailListView> {
    private RequestCallback.VoidLoadCallback<List<EmailModel>> loader;


    @Override
    protected void initExecutors() {
        super.initExecutors();
        loader = AuthUseCaseFactory.provideEmailListUseCase();
        loader.setCallBack(new EmailListLoadCallback(this));
        addExecutors(new BaseNetCallback[]{loader});
    }


    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("从邮箱导入简历附件");
        // initExecutors must run before this call, because it creates the loader that is refreshed
        // here.
        loader.refresh();
    }

    
    @Override
    public EmailImportDelegate.EmailListView createController() {
        return new EmailNavigator(this);
    }


    @Override
    protected Class<? extends EmailImportDelegate> getDelegateClass() {
        return EmailImportDelegate.class;
    }
}
