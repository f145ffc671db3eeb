package com.ellevex.app.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Offers a back press to the visible fragments that implement BackPressHandler2, the most
 * recently added first.
 */
public final class BackPressHandler {

  private BackPressHandler() {
  }

  public static boolean handleBackPress(FragmentActivity activity) {
    return handleBackPress(activity.getSupportFragmentManager());
  }

  /**
   * Nested fragments get their chance through their parent's child manager.
   */
  public static boolean handleBackPress(Fragment fragment) {
    return fragment.isAdded() && handleBackPress(fragment.getChildFragmentManager());
  }

  private static boolean handleBackPress(FragmentManager manager) {
    List<Fragment> fragments = manager.getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment child = fragments.get(i);
      if (child instanceof BackPressHandler2 && child.isVisible()
          && ((BackPressHandler2) child).handleBackPressed()) {
        return true;
      }
    }
    return false;
  }
}
