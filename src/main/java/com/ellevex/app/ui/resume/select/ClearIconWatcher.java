/*
 * Text watcher that shows a clear icon at the right end of the job search box only while the box
 * holds text, and passes each new text to the delegate's search callback. It reaches the box and
 * the callback through the focus listener that created it, so it runs only while that listener
 * keeps it registered.
 */
package com.ellevex.app.ui.resume.select;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.ellevex.app.R;

class ClearIconWatcher implements TextWatcher {
    final SearchFocusListener owner;

    ClearIconWatcher(SearchFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Compound drawables are ordered left, top, right, bottom, so index 0 is the left icon and
        // index 2 is the right one.
        Drawable left = owner.owner.searchBox.getCompoundDrawables()[0];
        Drawable right = owner.owner.searchBox.getCompoundDrawables()[2];
        if (!(owner.owner.searchBox.getText().length() > 0)) {
            // 没有输入的时候隐藏
            right = null;
        } else if (right == null) {
            // The icon is loaded only when there is text and no right icon is shown yet, so later
            // characters reuse the drawable already in place.
            right = owner.owner.getView().getContext().getResources().getDrawable(R.drawable.search_cancel);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            if (right != null)
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            owner.owner.searchBox.setCompoundDrawables(left, null, right, null);
        }
        owner.owner.searchBox.setCompoundDrawables(left, null, right, null);
        // With no callback set, a text change only updates the icon.
        if (owner.owner.callback != null)
            owner.owner.callback.onSearchChanged(owner.owner.searchBox.getText().toString());
    }
}
