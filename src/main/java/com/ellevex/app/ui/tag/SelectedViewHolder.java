/*
 * Binds a SelectItem to a checkbox row in a multi-item adapter and keeps the item's selected flag
 * matched to the checkbox on click. If the item cannot be selected, the checkbox is forced back to
 * unchecked. Observers are notified after each allowed click.
 */
package com.ellevex.app.ui.tag;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.domain.model.SelectItem;
import com.ellevex.app.utils.ViewHelper;

public class SelectedViewHolder extends MultiItemAdapter.MultiItemViewHolder<SelectItem> {

    CheckBox checkBox;

    public SelectedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        checkBox = ViewHelper.getView(itemView, R.id.item_checkbox_checkbox);
    }

    @Override
    public void bindData(SelectItem selectItem) {


        Log.e("binddata", "SelectedViewHolder");
        checkBox.setOnClickListener(this);
        checkBox.setText(selectItem.getKey());
        checkBox.setChecked(selectItem.isSelected());
        // The item is stored on the checkbox so onClick can read it back from the clicked view.
        checkBox.setTag(selectItem);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A click on the checkbox toggles it by itself, so only clicks on other views flip it
        // here.
        if (v != checkBox) {
            checkBox.setChecked(!checkBox.isChecked());
        }

        SelectItem selectItem = (SelectItem) v.getTag();

        // Example: an item that cannot be selected, just checked by a click, is reset to unchecked
        // and its flag is left unchanged.
        if (selectItem.canSelect()) {
            if (checkBox.isChecked() && !selectItem.isSelected()) {
                selectItem.setIsSelected(true);
            } else if (!checkBox.isChecked() && selectItem.isSelected()) {
                selectItem.setIsSelected(false);
            }
            // Notifies observers on every allowed click, even when the flag did not change.
            selectItem.notifyObservers();
        } else {
            checkBox.setChecked(false);
        }
    }
}
