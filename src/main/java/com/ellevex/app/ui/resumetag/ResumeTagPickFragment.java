/*
 * Screen for picking resume tags. The arguments carry the resume and the tags already picked. The
 * picked tags are shown in the TagSelectorDelegate once the view exists. The full tag list is
 * fetched each time the screen becomes visible, and a resume tag save action is set up with its
 * callback. Pressing back opens a dialog asking whether to save, and the answer goes to
 * FinishOnConfirmCallback.
 */
package com.ellevex.app.ui.resumetag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.ResumeTagRequest;

import java.io.Serializable;
import java.util.List;

public class ResumeTagPickFragment extends DelegateFragment<TagSelectorDelegate, TagSelectorDelegate.TagSelectorContract> {
    protected RequestCallback.VoidLoadCallback<List<ResumeTag>> tagLoader;
    private RequestCallback.VoidFactorLoadCallback<ResumeTagRequest> tagSaveAction;

    private List<ResumeTag> selectedTags;
    private UserResume resume;


    /**
     * Keys must match those read in onCreate. The list is cast to Serializable, so a List
     * implementation that is not Serializable throws ClassCastException here.
     */
    public static Intent createIntent(Intent intent, List<ResumeTag> dataSource, UserResume resume) {
        intent.putExtra("TAGPICKDATA", (Serializable) dataSource);
        intent.putExtra("RESUMEID", resume);
        return intent;
    }

    /**
     * The bundle must hold the keys that onCreate reads; it becomes the fragment's arguments.
     */
    public static ResumeTagPickFragment mergeSavedState(Bundle bundle){
        ResumeTagPickFragment resumeTagFragment = new ResumeTagPickFragment();
        resumeTagFragment.setArguments(bundle);
        return resumeTagFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, as set by mergeSavedState; without them the bundle is null and the
        // next line throws.
        Bundle bundle = getArguments();
        resume = (UserResume) bundle.getSerializable("RESUMEID");
        // A missing resume is replaced by an empty UserResume, so later code never sees null.
        if (resume == null) {
            resume = new UserResume();
        }
        // Null when the key is absent; the value is passed to showPickedTags unchecked.
        selectedTags = (List<ResumeTag>) bundle.getSerializable("TAGPICKDATA");
    }


    @Override
    protected void initExecutors() {
        super.initExecutors();
        tagLoader = ResumeInteractors.getResumeTags();
        tagSaveAction = ResumeInteractors.modifyResumeTag();
        // Both callbacks are attached here, before onBecomeVisible first calls refresh.
        tagSaveAction.setCallBack(new NoopTagRequestCallback(this));
        tagLoader.setCallBack(new TagListLoadCallback(this));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picked tags go to the delegate only after the view exists, since the delegate draws
        // them.
        getDelegate().showPickedTags(selectedTags);
    }


    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("设置标签");
        // Fetches the full tag list again on every visibility change; TagListLoadCallback receives
        // the result.
        tagLoader.refresh();
    }

    @Override public boolean onBackPressed() {
        // The dialog has a cancel button and a save button, and the user's choice is delivered to
        // FinishOnConfirmCallback.
        DialogUtils.showMessageDialog(getActivity(), "温馨提示", "是否保存记录?", "取消", "保存")
                .subscribe(new FinishOnConfirmCallback(this));
        // Returning true consumes the back press, so the screen stays open until the dialog
        // callback acts.
        return true;
    }

    @Override public TagSelectorDelegate.TagSelectorContract createController() {
        // The delegate receives this controller through its host.
        return new TagSavePrompt(this);
    }

    @Override protected Class<? extends TagSelectorDelegate> getDelegateClass() {
        return TagSelectorDelegate.class;
    }
}
