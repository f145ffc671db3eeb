/*
 * Click handler that closes the activity hosting the given IndustryFragment, which installs it on
 * its toolbar's left container.
 */
package com.ellevex.app.ui.resume.select;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final IndustryFragment owner;

    BackClickListener(IndustryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
