/*
 * Checked-change handler for industry chips that keeps the delegate's selected list in step with
 * each chip and caps the list at three entries. Each chip carries its IndustryType as its tag.
 * After each change, the selected-chip header and the list adapter are redrawn so every chip shows
 * the new selection.
 */
package com.ellevex.app.ui.resume.select;

import android.content.Context;
import android.widget.CompoundButton;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.IndustryType;

class IndustryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final IndustrySelectDelegate delegate;
    final Context context;

    IndustryCheckListener(IndustrySelectDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        IndustryType temp = (IndustryType) buttonView.getTag();
        if (isChecked) {
            if (!delegate.selected.children.contains(temp)) {
                // A fourth pick is refused with a toast and the chip is unchecked again. That
                // re-enters this method with isChecked false and finds nothing to remove.
                if (delegate.selected.children.size() == 3) {
                    DialogUtils.showToast(context, "最多选择3个行业");
                    buttonView.setChecked(false);
                    return;
                }
                delegate.selected.children.add(temp);
            } else {
                delegate.selected.children.remove(temp);
            }
        } else {
            if (delegate.selected.children.contains(temp)) {
                delegate.selected.children.remove(temp);
            }
        }
        // refresh count
        delegate.refreshSelectedViews();
        // Rebinding the list lets chips in every row read their checked state from selected again.
        delegate.getAdapter().notifyDataSetChanged();
    }
}
