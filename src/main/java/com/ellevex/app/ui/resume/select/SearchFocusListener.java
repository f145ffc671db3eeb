/*
 * Focus handler for the job search box that registers a ClearIconWatcher when the box gains focus
 * and removes it when focus is lost, so edits are reported only while the box is focused. It keeps
 * the watcher so that the same instance can be removed later.
 */
package com.ellevex.app.ui.resume.select;

import android.text.TextWatcher;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    TextWatcher watcher;
    final JobSearchDelegate owner;

    SearchFocusListener(JobSearchDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The null check stops a repeated focus gain from adding a second watcher.
        if (hasFocus && this.watcher == null) {
            watcher = new ClearIconWatcher(this);
            owner.searchBox.addTextChangedListener(watcher);
        } else {
            owner.searchBox.removeTextChangedListener(watcher);
            watcher = null;
        }
    }
}
