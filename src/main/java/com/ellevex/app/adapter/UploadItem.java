/*
 * Abstract item proxy for upload rows: it inflates the upload layout and binds UploadResult data
 * through an UploadingHolder, leaving the header layout and header holder to subclasses.
 */
package com.ellevex.app.adapter;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.holder.UploadingHolder;
import com.ellevex.data.entity.UploadResult;

public abstract class UploadItem extends ItemProxy<UploadingHolder, UploadResult> {
	public UploadItem(int position) {
		super(position);
	}

	@Override
	protected int getItemLayoutRes() {
		return R.layout.item_upload;
	}

	@Override
	protected UploadingHolder createHolder(View v) {
		return new UploadingHolder(v);
	}
}
