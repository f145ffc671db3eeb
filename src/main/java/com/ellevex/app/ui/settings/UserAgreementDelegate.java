/*
 * A web view delegate whose only change is supplying the smd_webview_page layout through
 * getLayoutId2.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.WebViewDelegate;

public class UserAgreementDelegate extends WebViewDelegate {
  @Override protected int getLayoutId2() {
    return R.layout.smd_webview_page;
  }
}
