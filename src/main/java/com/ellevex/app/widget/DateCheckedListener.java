/*
 * Reminder switch handler for RemarkDialogFragment. Turning it on hides the keyboard and opens the
 * date picker for the years 1985 to 2028. Turning it off clears the remark's type and time, the
 * shown text and selectedTime, so collectInput keeps no time.
 */
package com.ellevex.app.widget;

import android.widget.CompoundButton;

import com.ellevex.data.util.DisplayUtils;

class DateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RemarkDialogFragment fragment;

    DateCheckedListener(RemarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//显示提醒日期控制
            DisplayUtils.hideKeyboard(buttonView);
            fragment.datePicker.setYearRange(1985, 2028);
            fragment.datePicker.show(fragment.getChildFragmentManager(), "选择日期");
        } else {
            //不要提醒了
            fragment.remark.type = 0;
            fragment.remark.time = null;
            fragment.timeView.setText("");
            fragment.selectedTime = "";
        }
    }
}
