/*
 * Handles clicks on ExpEditDelegate's rows and stores the clicked position in pickerIndex, so the
 * picker listeners update that row. Rows 0 and 1 open the shared date picker, row 1 with
 * setNeedNow(true). Row 4, when it is not editable, opens the option picker over a fixed list of
 * degree labels.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.data.common.FormField;
import com.ellevex.data.util.DisplayUtils;

class GenderEducationListener implements ItemProxy.OnItemClickListener<FormField> {
    final ExpEditDelegate owner;

    GenderEducationListener(ExpEditDelegate expEditDelegate) {
        this.owner = expEditDelegate;

    }

    @Override
    public void onItemClick(FormField editItemInfo, int posi, View view, ItemProxy.ItemSection type) {

        // pickerIndex is set on every click, including clicks on rows that open nothing, so it
        // always names the row clicked last.
        owner.pickerIndex = posi;
        if (posi == 0) {
            DisplayUtils.hideKeyboard(view);
            owner.datePicker.setNeedNow(false);
            owner.datePicker.show();
            return;
        } else if (posi == 1) {
            DisplayUtils.hideKeyboard(view);
            owner.datePicker.setNeedNow(true);
            owner.datePicker.show();
            return;
        } else if (posi == 4 && !editItemInfo.editable) {
            DisplayUtils.hideKeyboard(view);
            // options is cleared and refilled each time the picker opens, so OptionPickListener's
            // index maps into this seven-entry list.
            owner.options.clear();
            owner.options.add("其他");
            owner.options.add("大专");
            owner.options.add("本科");
            owner.options.add("硕士");
            owner.options.add("博士");
            owner.options.add("博士后");
            owner.options.add("MBA");
            owner.optionPicker.setPicker(owner.options);
            owner.optionPicker.setCyclic(false);
            DisplayUtils.hideKeyboard(view);
            owner.optionPicker.show();
        }
    }
}
