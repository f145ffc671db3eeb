/*
 * Footer row of the e-mail form with three buttons. Next reveals the extra server fields once;
 * help goes to the form's listener. Import passes the listener a model built from the current
 * field values.
 */
package com.ellevex.app.ui.resume.importer;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class ButtonItemHolder extends MultiTypeAdapter.FooterViewHolder {

    final EmailFieldItem item;


    ButtonItemHolder(EmailFieldItem field, View itemView) {
        super(itemView);
        item = field;
    }

    @Override
    protected void initView() {
        // Registers the three button ids so that their clicks reach onItemClicked.
        setClickIds(new int[]{R.id.btn_email_next, R.id.btn_email_help, R.id.btn_email_import});
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    protected void bindList(List list) {

    }

    @Override
    protected void onItemClicked(Object data, View v) {
        if (v.getId() == R.id.btn_email_next) {
            // Prevents the four server fields from being appended twice. bindData already sets
            // withAccount for an existing model, so in that case next adds nothing.
            if (!item.fragment.withAccount) {
                item.fragment.withAccount = true;
                item.fragment.addFormFields();
            }
            // After the first tap the next button is hidden.
            setVisibleById(R.id.btn_email_next, false);
        } else if (v.getId() == R.id.btn_email_help) {
            item.fragment.listener.onShowHelp();
        } else if (v.getId() == R.id.btn_email_import) {
            item.fragment.listener.onSaveEmail(item.fragment.buildEmailModel());
        } else {
            // Clicks on any other view go to the base handling.
            super.onItemClicked(data, v);
        }
    }
}
