/*
 * Closes the activity holding the given profile fragment when the attached view is clicked.
 */
package com.ellevex.app.ui.profile;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	BackClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
