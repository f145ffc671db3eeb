/*
 * Callback receiving a selected item's index. SelectedItemNotifier calls it with the wheel's
 * current item.
 */
package com.ellevex.app.wheel;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
