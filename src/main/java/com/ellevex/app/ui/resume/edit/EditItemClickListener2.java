/*
 * Routes taps on job-intention form rows by position. Row 0 opens the shared options picker with
 * the job-search status labels, and row 3 opens it as a province/city picker. Rows 4 and 5 hand
 * off to the controller's location and industry callbacks. Before a picker opens, the row is
 * recorded in the delegate's pickerType, which AreaPickListener2 reads back when the user picks.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.common.FormField;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.JobSearchStatus;

class EditItemClickListener2 implements ItemProxy.OnItemClickListener<FormField> {

    final JobIntensionDelegate owner;

    EditItemClickListener2(JobIntensionDelegate jobIntensionDelegate) {
        owner = jobIntensionDelegate;
    }

    @Override
    public void onItemClick(FormField editItemInfo, int posi, View view, ItemProxy.ItemSection itemType) {
        // Rows 1 and 2 take no action here.
        switch (posi) {
            case 1:

                break;
            case 2:

                break;
            case 3:
            case 0:
                // ContactEditDelegate reuses this listener and puts its phone row at position 0,
                // so that row never opens the status picker.
                if (editItemInfo.name.equals("电话")) return;
                // pickerType is set before the area-data check, so it is already 3 even when no
                // picker is shown.
                owner.pickerType = posi;
                if (posi == 0) {
                    // The options list is rebuilt from every JobSearchStatus key on each tap, so
                    // AreaPickListener2 can index it with the picked position.
                    owner.options.clear();
                    for (JobSearchStatus status : JobSearchStatus.values()) {
                        owner.options.add(status.getKey());
                    }
                    owner.optionPicker.setPicker(owner.options);
                    owner.optionPicker.setCyclic(false);
                    // The keyboard is hidden so it does not cover the picker.
                    DisplayUtils.hideKeyboard(view);
                    owner.optionPicker.show();
                } else {
                    DisplayUtils.hideKeyboard(view);
                    // Area lists come from UserSession; until they are loaded, a toast reports
                    // initialising and no picker opens.
                    if (!UserSession.getInstance().hasAreaData()) {
                        DialogUtils.showToast(owner.getPresenter().getContext(), "初始化中...");
                    } else {
                        owner.optionPicker.setPicker(UserSession.getInstance().getProvinceList()
                                , UserSession.getInstance().getCityList(), true);
                        owner.optionPicker.setCyclic(false);
                        owner.optionPicker.show();
                    }

                }
                break;
            case 4:
                owner.view.onSelectLocation();
                break;
            case 5:
                owner.view.onSelectIndustry();
                break;
        }
    }
}
