/*
 * Checks that AuthActivity adds no view to its container when the LOGIN_TYPE extra is missing or
 * set to 100007.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 8 of the issue: LOGIN_TYPE codes outside 100000-100006 (or none) leave the page empty.
 */
public class AuthActivityTest extends AppTestCase {

    @Test
    public void unknownCodeShowsNoPage() {
        for (Intent intent : new Intent[]{new Intent(app, AuthActivity.class),
                new Intent(app, AuthActivity.class).putExtra("LOGIN_TYPE", 100007)}) {
            // setup runs the activity through create, start and resume, so the assertion sees the
            // container after the activity's own startup.
            AuthActivity a = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
            assertEquals(0, ((ViewGroup) a.findViewById(R.id.container)).getChildCount());
        }
    }
}
