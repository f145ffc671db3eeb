/*
 * Hosts UserAgreementDelegate in a titled fragment. createTitle returns a fixed web address
 * string, while getPageTitle returns the user agreement title text.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.fragment.TitledFragment;

/**
 * 用户协议页面
 */
public class UserAgreementFragment extends TitledFragment<UserAgreementDelegate> {
  @Override protected Class<UserAgreementDelegate> getWebViewDelegateClass() {
    return UserAgreementDelegate.class;
  }

  @Override protected String createTitle() {
    return "https://www.baidu.com/";
  }

  @Override protected String getPageTitle() {
    return "用户协议";
  }
}
