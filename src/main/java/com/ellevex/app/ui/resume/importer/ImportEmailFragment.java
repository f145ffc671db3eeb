/*
 * Hosts the e-mail form. An EmailModel may arrive as an extra under importDataKey.
 * restoreArguments reads it and creates the validator, and initExecutors builds the add-email use
 * case with EmailSaveCallback. onViewCreated then passes the model, or null, to the form's
 * bindData. The controller from createController validates the input and calls emailSaver.
 */
package com.ellevex.app.ui.resume.importer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.auth.AuthValidator;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.EmailModel;

public class ImportEmailFragment extends DelegateFragment<EmailFormFragment, EmailFormFragment.EmailFormView> {

    /**
     * The same key is used by putEmailExtra and restoreArguments.
     */
    private static String importDataKey = "IMPORTEMAILDATA";
    /**
     * Created in restoreArguments and used by EmailFormListener before each request.
     */
    AuthValidator authValidator;
    /**
     * Reports its result to EmailSaveCallback.
     */
    RequestCallback.LoadCallback<EmailModel, Boolean> emailSaver;
    /**
     * Null when the screen opens without the extra; the form then starts empty.
     */
    EmailModel email;

    public static Intent putEmailExtra(Intent intent, EmailModel emailModel) {
        intent.putExtra(importDataKey, emailModel);
        // Returns the same intent so that calls can be chained.
        return intent;
    }

    public static ImportEmailFragment mergeSavedState(Bundle args) {
        ImportEmailFragment fragment = new ImportEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void restoreArguments(Bundle bundle) {
        super.restoreArguments(bundle);
        // getSerializable gives null when the key is absent.
        email = (EmailModel) bundle.getSerializable(importDataKey);
        // Created here, so it exists before the form can trigger a save.
        authValidator = new AuthValidator();
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();

        emailSaver = AuthUseCaseFactory.provideAddEmailUseCase();
        // The callback holds this fragment to reach its activity and delegate.
        emailSaver.setCallBack(new EmailSaveCallback(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after restoreArguments, so email already holds the passed model or null.
        getDelegate().bindData(email);
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("添加同步邮箱");
    }

    @Override
    public EmailFormFragment.EmailFormView createController() {
        // Each call returns a new listener bound to this fragment.
        return new EmailFormListener(this);
    }

    @Override
    protected Class<? extends EmailFormFragment> getDelegateClass() {
        return EmailFormFragment.class;
    }

}
