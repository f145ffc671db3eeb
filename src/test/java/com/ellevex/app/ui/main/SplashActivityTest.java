/*
 * Builds SplashActivity with no intent and reads the next started activity. It expects
 * AuthActivity with LOGIN_TYPE 100000 when signed out and MainActivityV2 after signIn(). The
 * helper prints the chosen screen's short class name so a run shows where the start routed.
 */
package com.ellevex.app.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.ui.auth.AuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (also README's start command): the launcher routes by login state after its delay.
 */
public class SplashActivityTest extends AppTestCase {

    private Intent start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        System.out.println("[start] SplashActivity routed to " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void signedOutGoesToLogin() {
        Intent next = start();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100000, next.getIntExtra("LOGIN_TYPE", 0));
    }

    @Test
    public void signedInGoesToHome() throws Exception {
        signIn();
        assertEquals(MainActivityV2.class.getName(), start().getComponent().getClassName());
    }
}
