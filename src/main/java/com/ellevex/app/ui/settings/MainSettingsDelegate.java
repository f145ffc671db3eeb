/*
 * Builds the main settings list. Every row's tap is routed to one MainSettingsView method, and the
 * auto-update switch is bound to its stored preference. The controller comes from the host in
 * onActivityCreated, before any listener is attached. The switch's later changes are saved by
 * SwitchSettingListener, while row taps go through onViewClicked's switch on the view id.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.delegate.BaseViewDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.utils.UIPrefDataSource;

public class MainSettingsDelegate
    extends BaseViewDelegate<DelegateHost<MainSettingsDelegate.MainSettingsView>> {
  /**
   * Set in onActivityCreated; onViewClicked dereferences it without a null check, so it must be
   * set before any registered row can be tapped.
   */
  private MainSettingsView settingsView;

  @Override public int getLayoutId() {
    return R.layout.layout_main_settings;
  }

  @Override public void onActivityCreated(Bundle savedState) {
    settingsView = getPresenter().createController();

    /**
     * 所有设置项点击事件
     */
    setOnClickListenersById(new int[] {
        R.id.smd_label_personal_profile, R.id.smd_label_language_switcher,
        R.id.smd_label_cache_cleanup, R.id.smd_label_message_settings, R.id.smd_label_privacy,
        R.id.smd_label_account_security, R.id.smd_label_blacklist,
        R.id.smd_label_customer_service, R.id.smd_label_help_center, R.id.ms_logout,
        R.id.smd_label_feedback
    });

    SwitchCompat switchCompat = (SwitchCompat) findView(R.id.smd_switch_check_update);
    // The stored value is applied before the listener is attached, so this initial setChecked does
    // not write the preference back.
    switchCompat.setChecked(UIPrefDataSource.isAutoUpdate(switchCompat.getContext()));
    switchCompat.setOnCheckedChangeListener(new SwitchSettingListener(this));
  }

  @Override protected void onViewClicked(View view) {
    // Ids without a case, including the switch itself, fall through and do nothing.
    switch (view.getId()) {
      case R.id.smd_label_personal_profile:
        settingsView.openProfile();
        break;
      case R.id.smd_label_feedback:
        settingsView.openFeedback();
        break;
      case R.id.smd_label_help_center:
        settingsView.openHelpCenter();
        break;
      case R.id.smd_label_customer_service:
        settingsView.openCustomerService();
        break;
      case R.id.smd_label_language_switcher:
        settingsView.openLanguage();
        break;
      case R.id.smd_label_message_settings:
        settingsView.openMessageSettings();
        break;
      case R.id.smd_label_cache_cleanup:
        settingsView.openCache();
        break;
      case R.id.smd_label_privacy:
        settingsView.openPrivacy();
        break;
      case R.id.smd_label_blacklist:
        settingsView.openBlacklist();
        break;
      case R.id.smd_label_account_security:
        settingsView.openAccountSecurity();
        break;
      case R.id.ms_logout:
        settingsView.confirmLogout();
        break;
    }
  }

  interface MainSettingsView extends UiMarker {
    void openProfile();

    void openLanguage();

    void openCache();

    void openMessageSettings();

    void openPrivacy();

    void openAccountSecurity();

    void openBlacklist();

    void openCustomerService();

    void openHelpCenter();

    void confirmLogout();

    void openFeedback();
  }
}
