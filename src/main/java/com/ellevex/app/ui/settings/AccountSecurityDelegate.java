/*
 * Shows the account security page: the bound phone number and email, or a hint for each when none
 * is set. It forwards taps on the bind-phone, bind-email and change-password rows to an
 * AccountSecurityView. The controller and both text views are captured in attachPresenter, and
 * onDataReceived relies on them being set by then.
 */
package com.ellevex.app.ui.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.domain.model.UserInfo;

public class AccountSecurityDelegate extends BaseLoadingDelegate<DelegateHost<AccountSecurityDelegate.AccountSecurityView>, UserInfo> {
  private AccountSecurityView securityView;
  private TextView phoneText;
  private TextView emailText;

  @Override public boolean shouldLoadOnStart() {
    // Returns false where the base class default is overridden; the rows stay empty until
    // onDataReceived is called with a UserInfo.
    return false;
  }

  @Override public void attachPresenter(DelegateHost<AccountSecurityView> presenter) {
    super.attachPresenter(presenter);
    securityView = presenter.createController();
    setOnClickListenersById(new int[]{R.id.as_label_bind_phone, R.id.as_label_bind_email, R.id.as_label_change_password});
    // The views are looked up here because onDataReceived writes into them; if data arrived before
    // attach, these fields would still be null.
    phoneText = (TextView) findView(R.id.as_phone);
    emailText = (TextView) findView(R.id.as_email);
  }

  @Override public void onDataReceived(UserInfo userInfo) {
    // A null userInfo throws here, because its fields are read directly.
    setTextOrHint(phoneText, userInfo.phone, "暂未绑定手机号");
    setTextOrHint(emailText, userInfo.email, "暂未绑定邮箱");
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so a missing phone number and an empty one both
   * show the hint; "138" would show as is.
   */
  private void setTextOrHint(TextView textView, String text, String hint) {
    if (TextUtils.isEmpty(text)) {
      textView.setText(hint);
    } else {
      textView.setText(text);
    }
  }

  @Override protected void onViewClicked(View view) {
    super.onViewClicked(view);
    int viewId = view.getId();
    if (securityView != null) {
      if (viewId == R.id.as_label_change_password) {
        securityView.openPasswordChange();
      } else if (viewId == R.id.as_label_bind_email) {
        securityView.openEmailBinding();
      } else if (viewId == R.id.as_label_bind_phone) {
        securityView.openPhoneBinding();
      }
    }
  }

  @Override public int getLayoutId() {
    return R.layout.layout_account_security;
  }

  @Override public int getDataViewId() {
    return R.id.as_wrapper;
  }

  public interface AccountSecurityView extends BaseLoadingDelegate.LoadingListener {
    void openEmailBinding();
    void openPasswordChange();
    void openPhoneBinding();
  }
}
