/*
 * Copies a checkbox's checked state into the form field's multiline flag, which EditItemHolder
 * reads back as the checked state when it binds the field again.
 */
package com.ellevex.app.holder;

import android.widget.CompoundButton;

import com.ellevex.data.common.FormField;

class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EditItemHolder owner;
    final FormField info;

    CheckedListener(EditItemHolder owner, FormField info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        info.multiline = isChecked;
    }
}
