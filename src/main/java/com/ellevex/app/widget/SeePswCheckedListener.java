/*
 * Toggles whether a SeePswSwitchView's password field shows plain text or masked characters,
 * following the switch's checked state.
 */
package com.ellevex.app.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class SeePswCheckedListener implements CompoundButton.OnCheckedChangeListener {

  final SeePswSwitchView view;

  SeePswCheckedListener(SeePswSwitchView view) {
    this.view = view;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked swaps in the plain-text transformation and unchecked swaps in the masking one. Focus
    // is then moved to the field so the cursor placed next is shown there.
    view.pswEdit.setTransformationMethod(
        isChecked ? HideReturnsTransformationMethod.getInstance()
            : PasswordTransformationMethod.getInstance());
    view.pswEdit.requestFocus();
    // 切换后将EditText光标置于末尾
    view.pswEdit.setSelection(view.pswEdit.getText().toString().length());
  }
}
