/*
 * Shows one uploaded file entry as an image with optional text, an edit button and a progress
 * overlay, and starts its upload. Status "-1" marks the placeholder for adding a file. Status "0"
 * means not yet uploaded, so the first bind starts the upload and a later click retries it while
 * no upload runs. Other values show the file without the overlay. The started set, held weakly, is
 * shared by all rows, so reused holders do not start an entry twice.
 */
package com.ellevex.app.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevex.app.R;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.entity.UploadResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class UploadingHolder extends UploadHolderBase {

    /**
     * Entries whose upload has started, so that binding the row again does not start another.
     */
    private static final Set<UploadResult> started = Collections.newSetFromMap(new WeakHashMap<UploadResult, Boolean>());

    public UploadingHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void showFailure() {
        // Failure shows the uploading label in place of the percentage, inside the overlay.
        progressContainer.setVisibility(View.VISIBLE);
        uploadingText.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.GONE);
    }

    @Override
    protected void hideIndicator() {
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    protected void showProgress(int per) {
        // Progress swaps the label for the percentage text, for example 0 shown as "0%".
        uploadingText.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(per + "%");
    }

    ImageView imageView;
    TextView infoText;
    TextView editButton;
    TextView progressText;
    TextView uploadingText;
    View progressContainer;

    @Override
    protected void initView() {
        imageView = (ImageView) ViewUtils.findView(itemView, R.id.resume_add_image);
        infoText = (TextView) ViewUtils.findView(itemView, R.id.resume_add_text);
        editButton = (TextView) ViewUtils.findView(itemView, R.id.resume_edit_btn);
        progressText = (TextView) ViewUtils.findView(itemView, R.id.progress_text);
        uploadingText = (TextView) ViewUtils.findView(itemView, R.id.uploading_text);
        progressContainer = ViewUtils.findView(itemView, R.id.progress_container);
    }

    @Override
    public void bindData(UploadResult uploadResult) {
        // The placeholder hides every entry view and shows the add image.
        if (uploadResult.getUpLoadSuccess().equals("-1")) {
            infoText.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(R.drawable.resume_add_bg).into(imageView);
        } else {
            // Shown first so a reused row shows the overlay until the status check below hides it.
            progressContainer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(uploadResult.otherInfo)) {
                infoText.setText(uploadResult.otherInfo);
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
            }

            editButton.setOnClickListener(this);
            // The tag carries the entry to whoever handles the edit button click.
            editButton.setTag(uploadResult);
            if (uploadResult.isEditMode) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
            }
            Glide.with(itemView.getContext())
                    .load(uploadResult.filePath).into(imageView);
            // A status of "0" starts the upload when the row first binds. Any other status hides
            // the progress overlay.
            if ("0".equals(uploadResult.getUpLoadSuccess())) {
                // add returns false for an entry already in the set, so each entry starts at most
                // once through binding; entries are matched by equals and hashCode.
                if (started.add(uploadResult)) {
                    startUpload(uploadResult);
                }
            } else {
                progressContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onItemClicked(UploadResult data, View v) {
        // A click retries only an entry still at "0" while no upload runs in any row; otherwise
        // the base click handling runs.
        if ("0".equals(data.getUpLoadSuccess()) && !uploading) {
            startUpload(data);
        } else {
            super.onItemClicked(data, v);
        }
    }
}
