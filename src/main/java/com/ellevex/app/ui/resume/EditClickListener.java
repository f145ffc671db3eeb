/*
 * Opens the resume editor from the detail popup. If resumeModel is still null, it only shows a
 * toast; otherwise it logs RESUME_EDIT, converts the model with ModelMapper.toUserResume, opens
 * the editor with the result and dismisses the popup.
 */
package com.ellevex.app.ui.resume;

import android.view.View;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.ToastUtils;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.util.ModelMapper;

class EditClickListener implements View.OnClickListener {

    final ResumeDetailFragment owner;

    EditClickListener(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.resumeModel == null) {
            ToastUtils.showShort(owner.requireActivity(), "还未初始化");
            return;
        }
        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_EDIT);
        ActivityNavigator.openResumeEditor(owner.getActivity(), ModelMapper.toUserResume(owner.resumeModel));
        owner.popupWindow.dismiss();
    }
}
