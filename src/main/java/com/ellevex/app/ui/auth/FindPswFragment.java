/*
 * Collects a new password for the find-password flow and sends it as a FIND_PSW request.
 * putFindPswExtras writes the username, verification code and flag into an intent. onCreate copies
 * them from the arguments into the shared AuthRequest, so the submit step already has them.
 * onSubmit validates the password, changes the button state and sends the request. createCallback
 * routes the result to ResetPswCallback.
 */
package com.ellevex.app.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellevex.app.R;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.domain.requester.AuthRequest;

public class FindPswFragment extends AuthBaseFragment {

    /**
     * Package-private so that ResetPswCallback can pass it on when it opens the next find-password
     * screen.
     */
    boolean findPswPage;

    public static void putFindPswExtras(Intent intent, String username, String authCode,
            boolean findPswPage) {
        intent.putExtra("key_username", username);
        intent.putExtra("key_auth_code", authCode);
        intent.putExtra("key_is_find_psw_page", findPswPage);
    }

    public static FindPswFragment newInstance(Bundle arg) {
        FindPswFragment fra = new FindPswFragment();
        fra.setArguments(arg);
        return fra;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_find_psw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // The base class returns the same request object later in onSubmit, so the values
            // copied here are the ones that get submitted.
            final AuthRequest r = getAuthRequest();
            r.username = arg.getString("key_username");
            r.code = arg.getString("key_auth_code");
            findPswPage = arg.getBoolean("key_is_find_psw_page");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.title_auth_find_password_page));
    }

    @Override
    protected void onSubmit(AuthButton view) {
        AuthRequest r = getAuthRequest();
        // The code is saved before validatePsw runs and written back afterwards. The submitted
        // request therefore carries the value from before validation, whatever validatePsw does to
        // the field.
        String code = r.code;
        if (validatePsw()) {
            r.authType = AuthRequest.AuthType.FIND_PSW;
            r.code = code;
            // The button state changes and the request is sent only when validation passes.
            // Otherwise nothing happens.
            view.setState(2);
            submitRequest();
        }
    }

    @Override protected AuthCallback createCallback() {
        return new ResetPswCallback(this);
    }
}
