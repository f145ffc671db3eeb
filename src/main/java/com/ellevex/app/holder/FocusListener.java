/*
 * Attaches a text watcher to an edit view while it has focus and detaches it when focus goes, and
 * reapplies the field's input type and password masking on each change. The watcher is kept in a
 * field so EditItemHolder can remove it before reusing the view for another item. Non-vertical
 * fields are single-line while focused and set back to multi-line when focus is lost.
 */
package com.ellevex.app.holder;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.ellevex.data.common.FormField;

class FocusListener implements View.OnFocusChangeListener {
    final EditItemHolder owner;
    final FormField info;
    final EditText editText;

    FocusListener(EditItemHolder owner, FormField info, EditText editText) {
        this.owner = owner;
        this.info = info;
        this.editText = editText;
    }

    /**
     * Null until the first focus gain; each later gain replaces it with a new watcher.
     */
    TextWatcher watcher;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            watcher = new EditTextWatcher(this);
            editText.addTextChangedListener(watcher);
            if (!info.verticalEdit){
                editText.setSingleLine(true);
            }
            // setSingleLine replaces the transformation method, so the input type and masking are
            // applied again after it.
            editText.setInputType(info.inputType);
            if (info.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            editText.setSelection(editText.getText().length());
            editText.setCursorVisible(true);
        } else {
            if (!info.verticalEdit) {
                editText.setSingleLine(false);
            }
            editText.setInputType(info.inputType);
            if (info.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            editText.removeTextChangedListener(watcher);
        }
    }
}
