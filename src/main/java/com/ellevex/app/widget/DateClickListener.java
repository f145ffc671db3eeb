/*
 * Tapping the reminder date text reopens the fragment's date picker for the years 2017 to 2028.
 * The range is set again on each tap because the reminder switch sets a different one.
 */
package com.ellevex.app.widget;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    final RemarkDialogFragment fragment;

    DateClickListener(RemarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.datePicker.setYearRange(2017, 2028);
        fragment.datePicker.show(fragment.getChildFragmentManager(), "选择日期");
    }
}
