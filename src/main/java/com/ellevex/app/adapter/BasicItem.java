/*
 * Item proxy for a list row inflated from the basic item layout and bound through a ButtonHolder.
 * It has no sticky header: it reports -1 as its header layout and returns no header holder.
 */
package com.ellevex.app.adapter;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.holder.ButtonHolder;

public class BasicItem extends ItemProxy<ButtonHolder, Object> {
	public BasicItem(int position) {
		super(position);
	}

	@Override
	protected int getItemLayoutRes() {
		return R.layout.item_basic;
	}

	@Override
	protected ButtonHolder createHolder(View v) {
		return new ButtonHolder(v);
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
