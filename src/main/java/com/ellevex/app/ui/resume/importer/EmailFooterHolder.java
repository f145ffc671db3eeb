/*
 * Footer row for the email list adapter. It keeps a reference to the adapter that created it, and
 * both its setup and its list binding do nothing, so the footer shows only its inflated layout.
 */
package com.ellevex.app.ui.resume.importer;

import android.view.View;

import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class EmailFooterHolder extends MultiTypeAdapter.FooterViewHolder {

    final EmailImportDelegate.EmailAdapter outer;


    EmailFooterHolder(EmailImportDelegate.EmailAdapter outerClass, View itemView) {
        super(itemView);
        outer = outerClass;
    }


    @Override
    protected void initView() {

    }


    @Override
    protected void bindList(List list) {

    }
}
