/*
 * Item proxy for a row inflated from the empty item layout and bound through an EmptyHolder. It
 * reports -1 as its header layout and returns no header holder.
 */
package com.ellevex.app.adapter;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.holder.EmptyHolder;

public class SimpleItem extends ItemProxy<EmptyHolder, Object> {
	public SimpleItem(int position) {
		super(position);
	}

	@Override
	protected int getItemLayoutRes() {
		return R.layout.item_empty;
	}

	@Override
	protected EmptyHolder createHolder(View v) {
		return new EmptyHolder(v);
	}

	@Override
	protected int getHeaderLayoutRes() {
		return -1;
	}

	@Override
	protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View v) {
		return null;
	}
}
