/*
 * Fills the shared edit list with two rows, built from the resume's mobile number and private
 * email, each with a placeholder hint, then redraws the list.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.data.modle.EditItemInfo;
import com.ellevex.app.domain.model.UserResume;

public class PhoneEditDelegate extends JobIntensionDelegate {
    @Override
    public void initData(UserResume jobIntension) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        editItemInfoList.clear();
        editItemInfoList.add(new EditItemInfo("电话", jobIntension.mobile, true, "请输入"));
        editItemInfoList.add(new EditItemInfo("邮箱", jobIntension.privateemail, true, "请填写邮箱"));
        profileEditAdapter.refreshListData(editItemInfoList);
        getAdapter().notifyDataSetChanged();
    }
}
