/*
 * Covers two ways a session ends: confirming logout from ProfileActivity, and the app's handling
 * of a rejected access token. The second test stores an expired access token and checks that the
 * app refreshes it without leaving the page. It then runs 50 rounds of six concurrent getUserInfo
 * calls on the expired token, requiring every call to succeed and a working token to stay stored.
 * Finally it renews the session through the backend so both tokens the app holds fail, and expects
 * AuthActivity with LOGIN_TYPE 100000.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.resume.repository.UserRepository;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.profile.ProfileActivity;
import com.ellevex.app.ui.settings.SettingsActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.core.token.TokenManager;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: log out from the profile (settings: SettingsActivityTest), and the relaunch to login on an auth error.
 */
public class LogoutTest extends AppTestCase {

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the logout dialog; the login screen opens and every other screen closes. */
    private void confirmLogout(Activity... open) {
        // Takes the most recent dialog, so the logout click must have opened one just before this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        Intent next = nextStarted();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100000, next.getIntExtra("LOGIN_TYPE", 0));
        assertNull(CacheManager.getInstance(app).getTokenStore().find(null));
        // Every activity passed in, including those started before the profile, must be finishing.
        for (Activity a : open) {
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void logsOutFromProfile() throws Exception {
        signIn();
        Activity other = start(SettingsActivity.class, SettingsActivity.buildAccountPageIntent(app));
        Activity profile = start(ProfileActivity.class, ProfileActivity.newProfileIntent(app));
        profile.findViewById(R.id.access_logout).performClick();
        confirmLogout(other, profile);
    }

    private void storeToken(String refresh, String access) {
        // Deletes first, so the store holds only the new pair.
        CacheManager.getInstance(app).getTokenStore().delete(null);
        CacheManager.getInstance(app).getTokenStore().insert(new Token2(refresh, access));
    }

    /** An expired access token is refreshed and the request goes on; a failed refresh leads to login. */
    private static java.util.concurrent.ThreadPoolExecutor networkPool() throws Exception {
        // Reads NetworkClient's private executor by name; the cast to ThreadPoolExecutor lets the
        // test read its active and queued counts.
        java.lang.reflect.Field executor = com.ellevex.app.utils.NetworkClient.class.getDeclaredField("executor");
        executor.setAccessible(true);
        return (java.util.concurrent.ThreadPoolExecutor) executor.get(com.ellevex.app.bus.ApiRepositories.getNetworkClient());
    }

    @Test
    public void authErrorRefreshesOrRelaunchesLogin() throws Exception {
        signIn();
        Token2 token = CacheManager.getInstance(app).getTokenStore().find(null);
        // Keeps the valid refresh token but stores an access token the backend rejects, so the
        // next request has to refresh.
        storeToken(token.refreshToken, "expired-access");
        start(ProfileActivity.class, ProfileActivity.newProfileIntent(app));
        waitFor(() -> {
            Token2 t = CacheManager.getInstance(app).getTokenStore().find(null);
            return t != null && !"expired-access".equals(t.accessToken);
        });
        // A successful refresh must not start the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The page's other request may still be refreshing; the tokens are settled once none runs.
        java.util.concurrent.ThreadPoolExecutor pool = networkPool();
        // Both counts at zero means no request is running or waiting on the pool.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());

        // Each round, several requests meet the expired token together, as after a restart (the
        // token is read anew from the store): each goes on, and one good token stays stored.
        UserRepository users = (UserRepository) ApiRepositories.getRepository(ApiRepositories.ApiType.AUTH);
        String id = SettingsStore.getCurrentUser(app);
        // Cleared by name each round, so renaming this field in TokenManager breaks the test.
        java.lang.reflect.Field current = TokenManager.class.getDeclaredField("currentToken");
        current.setAccessible(true);
        ExecutorService callers = Executors.newFixedThreadPool(6);
        try {
            for (int round = 0; round < 50; round++) {
                // Takes the refresh token left stored by the previous round, so each round starts
                // from the last round's refresh result.
                storeToken(CacheManager.getInstance(app).getTokenStore().find(null).refreshToken, "expired-access");
                current.set(null, null);
                // Each task blocks on the barrier until all six have arrived, so the calls start
                // together; the pool has exactly six threads, so no task waits for a free thread.
                CyclicBarrier together = new CyclicBarrier(6);
                List<Future<UserInfo>> calls = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    calls.add(callers.submit(() -> {
                        together.await();
                        return users.getUserInfo(id).toBlocking().first();
                    }));
                }
                for (Future<UserInfo> c : calls) {
                    // Each call must return the signed-in user within 20 s; a timeout or an
                    // exception from the call fails the test.
                    assertEquals(id, c.get(20, TimeUnit.SECONDS).id);
                }
                // The stored token must still work when used directly against the backend; these
                // tests treat code 0 as success.
                assertEquals(0, call("GET", "/uc/api/v1/user/" + id + "/", null).get("code").getAsInt());
            }
        } finally {
            // shutdownNow also interrupts any task still blocked on the barrier after a failed
            // round.
            callers.shutdownNow();
        }

        // The session is renewed elsewhere, so both tokens the app holds are dead.
        call("POST", "/api/v1/user/refresh", "token=" + CacheManager.getInstance(app).getTokenStore().find(null).refreshToken);
        start(ProfileActivity.class, ProfileActivity.newProfileIntent(app));
        // Nothing is clicked here: the failed refresh alone must start the login page.
        Intent next = nextStarted();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100000, next.getIntExtra("LOGIN_TYPE", 0));
    }
}
