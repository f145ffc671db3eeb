/*
 * Turns the result of the update-info request into a status message on the About screen.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;

class AppUpdateCallback extends NetActions.SimpleNetCallback<AppRequest, UpdateInfo> {
  final AboutFragment host;

  AppUpdateCallback(AboutFragment host) {
    this.host = host;
  }

  @Override
  public void onActionSuccess(AppRequest dataId, NetActions.NetActionBase<AppRequest, UpdateInfo, ? extends NetActions.NetCallbackListener<AppRequest, UpdateInfo>> act, UpdateInfo updateInfo) {
    super.onActionSuccess(dataId, act, updateInfo);
    // A newer version is reported only when the server's versionCode is strictly greater than the
    // installed one. For example, 12 against 11 shows the new-version text; 11 against 11, or a
    // null UpdateInfo, shows the up-to-date text.
    if (updateInfo != null && updateInfo.versionCode > DisplayUtils.getVersionCode(host.getActivity())) {
      ((AboutDelegate) host.getDelegate()).showUpdateStatus("有新版本可以更新");
    } else {
      ((AboutDelegate) host.getDelegate()).showUpdateStatus("当前已是最新版本");
    }
  }
}
