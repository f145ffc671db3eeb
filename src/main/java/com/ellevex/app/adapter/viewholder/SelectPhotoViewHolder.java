/*
 * Photo tile showing an image with an optional caption, a delete control and an upload overlay,
 * driven by the UploadResult status string. Status "-1" shows a default image with no controls;
 * "0" starts an upload through the base class; other values show the photo as done. The base
 * class's handler then calls uploading, uploadSuccess and uploadFailed here to switch the overlay
 * between progress text and failure text.
 */
package com.ellevex.app.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevex.app.R;
import com.ellevex.app.data.entity.UploadResult;
import com.ellevex.app.utils.ViewHelper;

public class SelectPhotoViewHolder extends UploadPhotoViewHolder {
    ImageView imageView;
    TextView oterhInfo;
    TextView delete;
    TextView progressText;
    TextView failedText;
    View failedView;

    public SelectPhotoViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The overlay stays up and the failure text replaces the progress text.
     */
    @Override
    protected void uploadFailed( ) {
        failedView.setVisibility(View.VISIBLE);
        failedText.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.GONE);
    }

    @Override
    protected void uploadSuccess() {
        failedView.setVisibility(View.GONE);
    }

    /**
     * per is a percentage; the base class sends 0 first, then values from the request body's
     * progress callback.
     */
    @Override
    protected void uploading(int per) {
        failedText.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(per + "%");
    }

    @Override
    protected void initView() {
         imageView = ViewHelper.getView(itemView, R.id.item_selected_photo);
         oterhInfo = ViewHelper.getView(itemView, R.id.item_photo_other_info);
         delete = ViewHelper.getView(itemView, R.id.item_photo_delete);
        progressText = ViewHelper.getView(itemView,R.id.item_progress_text);
      failedText=ViewHelper.getView(itemView,R.id.item_failed_text);
        failedView=ViewHelper.getView(itemView,R.id.item_selected_failed);
    }

    @Override
    public void bindData(UploadResult uploadResult) {
        // Status "-1" is a placeholder tile: default image, no caption, delete control or overlay.
        if(uploadResult.getUpLoadSuccess().equals("-1")){
            oterhInfo.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            failedView.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(R.drawable.default_head).into(imageView);
        }else {
            failedView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(uploadResult.otherInfo)) {
                oterhInfo.setText(uploadResult.otherInfo);
                oterhInfo.setVisibility(View.VISIBLE);
            } else {
                oterhInfo.setVisibility(View.GONE);
            }
            // The delete view carries its UploadResult as tag, which onClick reads back.
            delete.setOnClickListener(this);
            delete.setTag(uploadResult);
            if (uploadResult.isEditMode) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            Glide.with(itemView.getContext()).load(uploadResult.filePath).into(imageView);
            // Only status "0" starts an upload; any other status hides the overlay.
            if("0".equals(uploadResult.getUpLoadSuccess())){
                upLoadPhoto(uploadResult);
            }else {
                failedView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        UploadResult uploadResult = (UploadResult) v.getTag();
        // The shared isLoading flag blocks a retry while any upload runs; the tap re-uploads only
        // items still at status "0".
        if ("0".equals(uploadResult.getUpLoadSuccess()) && !isLoading) {
            upLoadPhoto(uploadResult);
        }
    }

}
