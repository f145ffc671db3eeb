/*
 * Maps the picker popup's two choices to the PhotoPicker singleton: the first opens the camera,
 * the second the gallery. Both cast the presenter's context to Activity. The results return
 * through FeedbackFragment.onActivityResult.
 */
package com.ellevex.app.ui.settings;

import android.app.Activity;

import com.ellevex.app.utils.PhotoPicker;
import com.ellevex.app.widget.SelectPopupWindow;

class PhotoPickerCallback implements SelectPopupWindow.OnPickListener {

    final FeedbackDelegate owner;

    PhotoPickerCallback(FeedbackDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstChoice() {
        PhotoPicker.getInstance().openCamera(
                (Activity) owner.getPresenter().getContext());
    }

    @Override
    public void onSecondChoice() {
        // 选择图片
        PhotoPicker.getInstance().openGallery(
                (Activity) owner.getPresenter().getContext());
    }
}
