/*
 * Handles a pick from the delegate's shared options picker, using the delegate's pickerType to
 * tell which form row opened it. Row 0 gets the chosen job-search status label from the delegate's
 * options list. Any other row is treated as the province/city picker: the choice is stored on the
 * resume as the expected area and shown in the row as province plus city text.
 */
package com.ellevex.app.ui.resume.edit;

import android.text.TextUtils;

import com.ellevex.app.bus.UserSession;
import com.ellevex.data.entity.AreaData;
import com.ellevex.domain.model.AreaModel;

import java.util.ArrayList;

class AreaPickListener2 implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final JobIntensionDelegate owner;

    AreaPickListener2(JobIntensionDelegate jobIntensionDelegate) {
        owner = jobIntensionDelegate;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        if (owner.pickerType == 0) {
            owner.updateItem(owner.pickerType, owner.options.get(options1));
        } else {
            // The city list is kept per province: getCityList().get(options1) holds the chosen
            // province's cities, and option2 indexes into that inner list.
            AreaData area1 = (AreaData) UserSession.getInstance().getProvinceList().get(options1);
            AreaData area2 = (AreaData) ((ArrayList) UserSession.getInstance().getCityList().get(options1)).get(option2);
            // A city entry with an empty name falls back to the province, so the province's name
            // and id are stored instead.
            if (TextUtils.isEmpty(area2.getName())) {
                owner.resume.setExceptArea(new AreaModel(area1.getName(), area1.getId()));
            } else
                owner.resume.setExceptArea(new AreaModel(area2.getName(), area2.getId()));
            // The row text is the province name followed by the city name; with a blank city name,
            // e.g. province A, the text is just A.
            owner.updateItem(owner.pickerType, ((AreaData) UserSession.getInstance().getProvinceList().get(options1)).getName() + area2.getName());
        }
    }
}
