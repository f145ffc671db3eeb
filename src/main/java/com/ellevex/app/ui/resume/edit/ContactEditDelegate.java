/*
 * Reuses the job-intention form and its click handling to show a two-row contact form of phone and
 * email, both editable.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.data.common.FormField;
import com.ellevex.domain.model.UserResume;

public class ContactEditDelegate extends JobIntensionDelegate {


    @Override
    public void bindResume(UserResume jobIntension) {
        items.clear();
        items.add(new FormField("电话", jobIntension.mobile, true, "请输入", false));
        items.add(new FormField("邮箱", jobIntension.privateemail, true, "请填写邮箱", false));
        itemAdapter.setData(items);
        getAdapter().notifyDataSetChanged();
    }
}
