/*
 * Handles clicks on ResumeEditDelegate's info rows. For a picker-backed row it records the row in
 * editType, configures the delegate's date or option picker, hides the keyboard and shows the
 * picker; that picker's listener later writes the result back using editType. Positions line up
 * with setItemValue's offset of 5, so 5 is gender, 6 birthday, 7 work-start year, 8 area, 9
 * education and 12 the tags row.
 */
package com.ellevex.app.ui.resume.edit;

import android.text.TextUtils;
import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.common.FormField;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.EducationDregreeModel;

import java.util.Calendar;

class EditItemClickListener implements ItemProxy.OnItemClickListener<FormField> {
    final ResumeEditDelegate owner;

    EditItemClickListener(ResumeEditDelegate resumeEditDelegate) {
        this.owner = resumeEditDelegate;

    }

    @Override
    public void onItemClick(FormField editItemInfo, int posi, View view, ItemProxy.ItemSection type) {
        // Only the picker-driven fields react to clicks
        if (posi != 7 && posi != 5 && posi != 9 && posi != 8 && posi != 6 && posi != 12) {
            return;
        }

        // The option picker's title is set even when a date picker is the one shown next.
        owner.optionPicker.setTitle(editItemInfo.hint);

        // editType has to be set before any picker opens, because the shared select listeners read
        // it to decide which row to fill.
        owner.editType = posi;

        switch (posi) {
            // Work-start year: a year-only picker reaching back 47 years from the current year,
            // with the current year as the upper bound.
            case 7:
                owner.datePicker.setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR);
                owner.datePicker.setTitle(editItemInfo.hint);
                owner.datePicker.setRange((Calendar.getInstance().get(Calendar.YEAR) - 47), Calendar.getInstance().get(Calendar.YEAR));
                owner.datePicker.setNeedNow(false);
                DisplayUtils.hideKeyboard(view);
                owner.datePicker.show();
                break;

            case 5:
                // pickerOptions is shared by rows 5 and 9 and rebuilt each time a picker opens.
                // Because of this, the index AreaPickListener reads always refers to the list that
                // was last shown.
                owner.pickerOptions.clear();
                owner.pickerOptions.add("男");
                owner.pickerOptions.add("女");
                owner.optionPicker.setPicker(owner.pickerOptions);
                owner.optionPicker.setCyclic(false);
                DisplayUtils.hideKeyboard(view);
                owner.optionPicker.show();
                break;
            case 9:
                owner.pickerOptions.clear();
                // Only degrees with a non-empty key become options, so an option's index need not
                // match the enum's ordinal.
                for (EducationDregreeModel inst : EducationDregreeModel.values()) {
                    if (!TextUtils.isEmpty(inst.getKey())) {
                        owner.pickerOptions.add(inst.getKey());
                    }
                }
                owner.optionPicker.setPicker(owner.pickerOptions);
                owner.optionPicker.setCyclic(false);
                DisplayUtils.hideKeyboard(view);
                owner.optionPicker.show();
                break;
            case 8:
                DisplayUtils.hideKeyboard(view);
                // Without area data in the session, a toast is shown instead of the picker, and
                // editType remains 8.
                if (!UserSession.getInstance().hasAreaData()) {
                    DialogUtils.showToast(owner.getPresenter().getContext(), "初始化中...");
                    return;
                }
                // The province list and the per-province city lists feed the two columns that
                // AreaPickListener later reads through options1 and option2.
                owner.optionPicker.setPicker(UserSession.getInstance().getProvinceList(),UserSession.getInstance().getCityList(), true);
                owner.optionPicker.setCyclic(false);
                owner.optionPicker.show();
                break;
            case 6:
                DisplayUtils.hideKeyboard(view);
                // Birthday: a year-and-month picker reaching back 67 years, with a fixed
                // upper bound of 2017.
                owner.datePicker.setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH);
                owner.datePicker.setTitle(editItemInfo.hint);
                owner.datePicker.setRange((Calendar.getInstance().get(Calendar.YEAR) - 67), 2017);
                owner.datePicker.setNeedNow(false);
                owner.datePicker.show();
                break;
            case 12:
                // The tags row opens no picker; it hands control to the view's onTagsChanged.
                owner.view.onTagsChanged();
                break;
            default:
        }
    }

}
