/*
 * Watches the code-entry field of a LoginEditButton and drives its status from the text length.
 * When the text reaches codeLength, it stops the countdown, clears the counting and locked flags,
 * enters LOADING and passes the full text to the status listener. Any other length re-enables the
 * button and sets RETRY.
 */
package com.ellevex.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

class LoginEditButtonTextWatcher implements TextWatcher {

  final LoginEditButton button;

  LoginEditButtonTextWatcher(LoginEditButton button) {
    this.button = button;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Full length stops the countdown and enters LOADING once. The LOADING check keeps the
    // listener's onTextChanged from firing twice.
    if (button.editText.getText().length() == button.codeLength) {
      // 达到长度了，开始异步请求，拉去请求数据
      if (button.status != LoginEditButton.LoginStatus.LOADING) {
        // countDownTimer may still be null if no countdown was ever started, so it is checked
        // first.
        if (button.countDownTimer != null) {
          button.countDownTimer.cancel();
        }
        button.counting = false;
        button.locked = false;
        button.updateStatus(LoginEditButton.LoginStatus.LOADING);
        if (button.loginStatusListener != null) {
          button.loginStatusListener.onTextChanged(button.editText.getText().toString());
        }
      }
    } else {
      // This also runs for empty text. With codeLength 6, deleting one digit from "123456" leaves
      // 5 characters, which lands here and sets RETRY.
      button.button.setEnabled(true);
      button.updateStatus(LoginEditButton.LoginStatus.RETRY);
    }
    if (button.editText.getText().length() > button.codeLength) {
      button.editText.setText(button.editText.getText().subSequence(0, button.codeLength - 1));
      button.editText.setSelection(button.editText.getText().toString().length());
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
