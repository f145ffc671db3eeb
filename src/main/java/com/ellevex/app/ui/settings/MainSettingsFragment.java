package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.fragment.DelegateFragment;

/**
 * Main settings page, shown by SettingsActivity's default case. Row clicks go to
 * MainSettingsNavigator.
 */
public class MainSettingsFragment
    extends DelegateFragment<MainSettingsDelegate, MainSettingsDelegate.MainSettingsView> {

  @Override protected void onBecomeVisible() {
    super.onBecomeVisible();
    setTitle("设置");
  }

  @Override public MainSettingsDelegate.MainSettingsView createController() {
    return new MainSettingsNavigator(this);
  }

  @Override protected Class<? extends MainSettingsDelegate> getDelegateClass() {
    return MainSettingsDelegate.class;
  }
}
