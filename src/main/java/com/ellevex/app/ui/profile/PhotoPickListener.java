/*
 * Maps the two choices of the avatar popup to the shared PhotoPicker: the first opens the camera
 * and the second opens the gallery. Both use the delegate's presenter context cast to an Activity,
 * so that context must be an Activity. The result comes back through
 * ProfileFragment.onActivityResult.
 */
package com.ellevex.app.ui.profile;

import android.app.Activity;

import com.ellevex.app.utils.PhotoPicker;
import com.ellevex.app.widget.SelectPopupWindow;

class PhotoPickListener implements SelectPopupWindow.OnPickListener {
	final ProfileDelegate delegate;

	PhotoPickListener(ProfileDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onFirstChoice() {
		PhotoPicker.getInstance().openCamera((Activity) delegate.getPresenter().getContext());
	}

	@Override
	public void onSecondChoice() {
		PhotoPicker.getInstance().openGallery((Activity) delegate.getPresenter().getContext());
	}
}
