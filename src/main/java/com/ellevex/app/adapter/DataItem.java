/*
 * Item proxy for an editable form row that carries FormField data, inflated from the data item
 * layout and bound through an EditItemHolder. It reports -1 as its header layout and returns no
 * header holder.
 */
package com.ellevex.app.adapter;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.holder.EditItemHolder;
import com.ellevex.data.common.FormField;

public class DataItem extends ItemProxy<EditItemHolder, FormField> {
	public DataItem(int position) {
		super(position);
	}

	@Override
	protected int getItemLayoutRes() {
		return R.layout.item_data;
	}

	@Override
	protected EditItemHolder createHolder(View v) {
		return new EditItemHolder(v);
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
