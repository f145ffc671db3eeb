/*
 * Screen for editing a resume's contact details that reuses the job-intension fragment flow,
 * swapping in the phone and email delegate and adding an email validity check.
 */
package com.ellevex.app.ui.resume.edit;

import android.os.Bundle;

import com.ellevex.app.data.auth.AuthChecker;
import com.ellevex.app.utils.StyleHelper;

public class PhoneEditFragment extends JobIntensionFragment {
    public static PhoneEditFragment getInstance(Bundle b) {
        PhoneEditFragment jobIntensionFragment = new PhoneEditFragment();
        jobIntensionFragment.setArguments(b);
        return jobIntensionFragment;
    }
    @Override
    protected void onRealResume() {
        super.onRealResume();
        setCenterTitle("编辑联系方式");
        // Runs a refresh on every real resume, after the title is set.
        getViewCallBack().onRefresh();
    }

    @Override
    protected Class<? extends JobIntensionDelegate> getViewDelegateClass() {
        return PhoneEditDelegate.class;
    }

    @Override
    protected boolean checkOther() {
        AuthChecker authChecker = new AuthChecker();
        // resume.privateemail must be non-null here, because toString is called on it directly.
        AuthChecker.ValidationMessage emailMessage = authChecker.checkLoginFormEmail(getActivity(), resume.privateemail.toString());
        // A non-null message means the email failed validation, so a toast is shown and false is
        // returned.
        if (!(emailMessage == null)) {
            StyleHelper.showToast(getActivity(), "邮箱不合法");
            return false;
        }
        return true;
    }
}
