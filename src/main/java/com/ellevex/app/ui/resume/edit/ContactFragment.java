/*
 * Checks the contact e-mail held in the resume and builds instances of this screen from an
 * argument bundle. On becoming visible it sets the screen title and has the controller end the
 * refresh. The edit view comes from ContactEditDelegate.
 */
package com.ellevex.app.ui.resume.edit;

import android.os.Bundle;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.auth.AuthValidator;

public class ContactFragment extends JobIntensionFragment {

    // Validates the entered e-mail address before the contact data is accepted
    @Override
    protected boolean createEventListener() {
        // A new validator is made on each call. A non-null result means the address failed, so a
        // toast is shown and false is returned.
        AuthValidator authChecker = new AuthValidator();
        AuthValidator.ValidationResult emailError = authChecker.validateEmail(getActivity(), resume.privateemail.toString());
        if (emailError != null) {
            DialogUtils.showToast(getActivity(), "邮箱不合法");
            return false;
        }
        return true;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("编辑联系方式");
        getController().onRefresh();
    }

    public static ContactFragment mergeSavedState(Bundle bundle) {
        ContactFragment fragment=new ContactFragment();
        // The bundle is stored only as the fragment's arguments and is not read here.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<? extends JobIntensionDelegate> getDelegateClass() {
        return ContactEditDelegate.class;
    }
}
