/*
 * Upload row that also supplies a sticky header carrying the given title. The header sits at the
 * constructor position and the row itself reports the next one, so a header at 3 puts its row at
 * 4.
 */
package com.ellevex.app.adapter;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.holder.IconTextHolder;

public class TitledViewItem extends UploadItem {
	int position2;
	String title;

	public TitledViewItem(String title, int position) {
		super(position);
		this.title = title;
		this.position2 = position;
	}

	@Override
	public int getPosition() {
		return position2 + 1;
	}

	@Override
	public int getHeadPosition() {
		return position2;
	}

	@Override
	protected int getHeaderLayoutRes() {
		return R.layout.item_stick_header;
	}

	@Override
	protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View v) {
		return new IconTextHolder(v, title, -1);
	}
}
