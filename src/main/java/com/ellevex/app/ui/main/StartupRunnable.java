/*
 * Runs after the splash delay and routes by session: logged-in users go to the main screen, others
 * to the launch flow. The splash is finished afterwards so it leaves the back stack.
 */
package com.ellevex.app.ui.main;

import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.ActivityNavigator;

class StartupRunnable implements Runnable {
    final SplashActivity activity;

    StartupRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserSession.getInstance().isLoggedIn(activity)) {
            ActivityNavigator.startMainActivity(activity);
        } else {
            ActivityNavigator.launchApp(activity);
        }
        activity.finish();
    }
}
