/*
 * Helpers shared by the auth screen tests; each works by view id on an activity that has already
 * been built.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;

import org.robolectric.shadows.ShadowToast;

/** What the sign-in pages' tests do alike: typing, tapping an enabled view, asking for a code. */
abstract class AuthTestCase extends AppTestCase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Fails right at the click if the view is disabled, instead of later in a wait.
        assertTrue(a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
    }

    static void sendCode(Activity a, String account) {
        type(a, R.id.account_input, account);
        click(a, R.id.send_auth_code_button);
        // Compares the latest toast exactly, so any other toast, such as a validation error, makes
        // waitFor fail after 20 s.
        waitFor(() -> "验证码已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }
}
