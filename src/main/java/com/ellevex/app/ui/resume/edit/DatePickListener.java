/*
 * Formats the date chosen in ResumeEditDelegate's time picker and stores it in the row named by
 * editType.
 */
package com.ellevex.app.ui.resume.edit;

import java.text.SimpleDateFormat;
import java.util.Date;

class DatePickListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
    final ResumeEditDelegate owner;

    DatePickListener(ResumeEditDelegate resumeEditDelegate) {
        this.owner = resumeEditDelegate;

    }


    @Override
    public void onTimeSelect(Date date) {
        // 6 is the birthday row, stored as year and month, such as 1990-05. The only other row
        // that opens this picker, the work-start row 7, stores just the year, such as 2010.
        if (owner.editType == 6) {
            owner.setItemValue(owner.editType, (new SimpleDateFormat("yyyy-MM")).format(date));
        } else {
            owner.setItemValue(owner.editType, (new SimpleDateFormat("yyyy")).format(date));
        }
    }
}
