/*
 * Writes the label the user picked from ExpEditDelegate's options into the row last recorded in
 * pickerIndex; only the first column index is used.
 */
package com.ellevex.app.ui.resume.edit;

class OptionPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final ExpEditDelegate owner;

    OptionPickListener(ExpEditDelegate expEditDelegate) {
        this.owner = expEditDelegate;

    }


    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        owner.updateItem(owner.pickerIndex, owner.options.get(options1));
    }
}
