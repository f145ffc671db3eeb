/*
 * Routes clicks in the e-mail list. A body row opens the resume for that e-mail through the
 * delegate's view, and the bottom section opens a new resume. Clicks in any other section are
 * ignored.
 */
package com.ellevex.app.ui.resume.importer;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.domain.model.EmailModel;

class EmailItemClickListener implements ItemProxy.OnItemClickListener<EmailModel> {

    final EmailImportDelegate delegate;

    EmailItemClickListener(EmailImportDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(EmailModel item, int pos, View v, ItemProxy.ItemSection section) {
        if (section == ItemProxy.ItemSection.BODY) {
            delegate.view.openEmailResume(item);
        } else if (section == ItemProxy.ItemSection.BOTTOM) {
            delegate.view.openNewResume();
        }
    }
}
