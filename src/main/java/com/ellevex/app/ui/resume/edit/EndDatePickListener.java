/*
 * Writes the date chosen in ExpEditDelegate's time picker into the row last recorded in
 * pickerIndex.
 */
package com.ellevex.app.ui.resume.edit;

import java.text.SimpleDateFormat;
import java.util.Date;

class EndDatePickListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {

    final ExpEditDelegate owner;

    EndDatePickListener(ExpEditDelegate expEditDelegate) {
        this.owner = expEditDelegate;

    }

    @Override
    public void onTimeSelect(Date date) {
        // A null date means an open end and is shown as the fixed text 至今. Any other date is shown
        // as year and month, such as 2015-03.
        String dateStr = "至今";
        if (date != null) {
            dateStr = (new SimpleDateFormat("yyyy-MM")).format(date);
        }

        owner.updateItem(owner.pickerIndex, dateStr);
    }
}
