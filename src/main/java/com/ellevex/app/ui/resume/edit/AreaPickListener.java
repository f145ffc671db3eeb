/*
 * Receives option-picker selections for ResumeEditDelegate and writes the chosen text into the
 * info row named by the delegate's editType, which EditItemClickListener sets before it opens the
 * picker. For the area row it also stores an AreaModel on the resume, built from the province and
 * city lists held by UserSession.
 */
package com.ellevex.app.ui.resume.edit;

import android.text.TextUtils;

import com.ellevex.app.bus.UserSession;
import com.ellevex.data.entity.AreaData;
import com.ellevex.domain.model.AreaModel;

import java.util.ArrayList;

class AreaPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final ResumeEditDelegate owner;

    AreaPickListener(ResumeEditDelegate resumeEditDelegate) {
        this.owner = resumeEditDelegate;

    }


    @Override
    public void onOptionsSelect(int options1, int option2, final int options3) {
        // 8 is the area row: options1 indexes the province list and option2 indexes the city list
        // nested under that province. Other rows use only options1, as an index into
        // pickerOptions.
        if (owner.editType == 8) {
            AreaData p = (AreaData) UserSession.getInstance().getProvinceList().get(options1);
            AreaData city = (AreaData) ((ArrayList) UserSession.getInstance().getCityList().get(options1)).get(option2);

            // A city with an empty name makes the stored area fall back to the province's name and
            // id. The displayed text is still province name plus city name, so in that case it
            // shows only the province.
            if (TextUtils.isEmpty(city.getName())) {
                owner.resume.setAreaModel(new AreaModel(p.getName(), p.getId()));
            } else {
                owner.resume.setAreaModel(new AreaModel(city.getName(), city.getId()));
            }

            owner.setItemValue(owner.editType, ((AreaData) UserSession.getInstance().getProvinceList().get(options1)).getName() + city.getName());
        } else {
            // Gender and education rows take the label from pickerOptions, which the click
            // listener refilled for this row just before showing the picker.
            owner.setItemValue(owner.editType, owner.pickerOptions.get(options1));
        }
    }
}
