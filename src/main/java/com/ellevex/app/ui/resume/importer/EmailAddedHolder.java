/*
 * Header row that shows how many e-mail entries are in the bound list, plus a clear icon. Tapping
 * the icon calls syncAll on the adapter's delegate.
 */
package com.ellevex.app.ui.resume.importer;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class EmailAddedHolder extends MultiTypeAdapter.HeaderViewHolder {

    final EmailImportDelegate.EmailAdapter adapter;

    EmailAddedHolder(EmailImportDelegate.EmailAdapter ad, View itemView) {
        super(itemView);
        this.adapter = ad;
    }

    @Override
    protected void initView() {
        setClickIds(new int[]{R.id.icon_email_clear});
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    protected void bindList(List list) {
        // The count comes from the bound list's size; for example, three entries put 3 into the
        // sentence.
        setTextById(2131231006, "已经添加" + list.size() + "个邮箱");
    }

    @Override
    protected void onItemClicked(Object data, View v) {
        if (v.getId() == R.id.icon_email_clear) {
            // Clicks on any other view go to the base handling.
            adapter.delegate.syncAll();
        } else {
            super.onItemClicked(data, v);
        }
    }
}
