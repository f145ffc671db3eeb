/*
 * Handles the tag catalog load that the controller started. Both paths close the loading dialog.
 * On success the resume's current tags are merged into the loaded list and a tag dialog is set up
 * with a TagSelectionListener. The tag screen is then opened through ActivityNavigator. Choices
 * come back either through that listener or as a TagSelectEvent handled by ResumeEditFragment.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.widget.ResumeTagDialog;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeTag;

import java.util.List;

class TagLoadCallback implements NetActions.NetActionHandler<Void, List<ResumeTag>, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>>> {

    final ResumeEditFragment fragment;

    TagLoadCallback(ResumeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(Void aVoid, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>> voidListLoadNetAction, app.resume.error.ApiException e) {
        // A failed load closes the loading dialog and tells the user what went wrong.
        DialogUtils.dismissLoading(fragment.getActivity());
        // Only the toast is guarded against a detached fragment.
        if (fragment.getActivity() != null) {
            DialogUtils.showToast(fragment.getActivity(), e.getErrorMessage());
        }
    }

    @Override
    public void onActionSuccess(Void aVoid, NetActions.LoadNetAction<Void, List<ResumeTag>, NetActions.NetCallback<Void, List<ResumeTag>>> voidListLoadNetAction, List<ResumeTag> resumeTags) {
        DialogUtils.dismissLoading(fragment.getActivity());
        // Changes resumeTags in place: keys already on the resume are checked, and unknown keys
        // are appended.
        fragment.appendMissingTags(fragment.resume.tags, resumeTags);
        ResumeTagDialog dialog = new ResumeTagDialog();
        // The listener is given the dialog itself so that it can read the checked tags when the
        // dialog closes.
        dialog.setDismissListener(new TagSelectionListener(this, dialog));
        dialog.setTags(resumeTags, fragment.resume.id);

        // Passes resume.tagList, not the merged resumeTags list.
        ActivityNavigator.openResumeTags(fragment.getActivity(), fragment.resume.tagList, fragment.resume);
    }

}
