/*
 * Handles taps on the feedback photo grid. The add tile (status "-1") opens the camera and gallery
 * popup. A photo tile's edit button removes that photo, restores the add tile when needed and
 * refreshes the list. Taps outside the body section are ignored.
 */
package com.ellevex.app.ui.settings;

import android.view.Gravity;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.data.entity.UploadResult;

class FeedbackPhotoCallback implements ItemProxy.OnItemClickListener<UploadResult> {

    final FeedbackDelegate owner;

    FeedbackPhotoCallback(FeedbackDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(UploadResult uploadResult, int posi, View view, ItemProxy.ItemSection type) {
        if (type == ItemProxy.ItemSection.BODY) {

            if (uploadResult.getUpLoadSuccess().equals("-1")) {
                // The popup is anchored to the delegate's root view at the bottom centre.
                owner.photoPicker.showAtLocation(owner.getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {

                ItemProxy proxyByPosition = owner.getAdapter().getProxyByPosition(posi);
                int itemAdapterFirstPosition = owner.getAdapter().getFirstPosition(proxyByPosition);

                int photoPosi;

                if (proxyByPosition.getHeadPosition() != -1) {
                    photoPosi = posi - itemAdapterFirstPosition - 1;
                } else {
                    photoPosi = posi - itemAdapterFirstPosition;
                }

                // Only the edit button on a tile deletes a photo; other taps on an uploaded or
                // pending photo change nothing.
                if (view.getId() == R.id.resume_edit_btn) {
                    owner.photoAdapter.removeItem(uploadResult);
                    // Runs after the removal so the placeholder returns once the list drops below
                    // four items. Full refresh because the placeholder may have come back in the
                    // removed row's place.
                    owner.checkLoadMore();
                    owner.getAdapter().notifyDataSetChanged();
                }

            }
        }
    }
}
