/*
 * Saves every checked-state change of the switch it is attached to as the auto-update preference,
 * using the button's own context.
 */
package com.ellevex.app.ui.settings;

import android.widget.CompoundButton;

import com.ellevex.data.utils.UIPrefDataSource;

class SwitchSettingListener implements CompoundButton.OnCheckedChangeListener {
  final MainSettingsDelegate host;

  SwitchSettingListener(MainSettingsDelegate host) {
    this.host = host;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    UIPrefDataSource.setAutoUpdate(buttonView.getContext(), isChecked);
  }
}
