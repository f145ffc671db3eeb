/*
 * Groups three nested callback contracts for fragment navigation: a fragment that handles the back
 * press itself, a host told which such fragment is selected and when a fragment finishes, and a
 * listener for switches between two fragments.
 */
package com.ellevex.app.ui.base;

import android.support.v4.app.Fragment;

public class NavigatorInterface {
    public interface BackHandledFragment {
        boolean onBackPressed();
    }

    public interface BackHandlerInterface {
        void handleFragmentFinished(Fragment fragment);

        void setSelectedFragment(BackHandledFragment selectedFragment);
    }

    public interface FragmentSwipInterface {
        void onFragmentSwitch(Fragment currentFragment, Fragment newFragment);
    }
}
