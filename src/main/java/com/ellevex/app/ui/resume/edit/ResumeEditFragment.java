/*
 * Hosts resume editing. The resume arrives as a serializable extra, and its hash is kept as a
 * baseline. When the hash differs and isHistory is true, leaving through home or back first asks
 * whether to save. initExecutors connects the tag loader to TagLoadCallback and the saver to
 * ResumeSaveCallback2; both read and change this fragment's resume and delegate. Tag choices that
 * arrive as a TagSelectEvent are written into resume.tags as a comma list, and then the delegate
 * reloads.
 */
package com.ellevex.app.ui.resume.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagSelectEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;

import java.util.List;

public class ResumeEditFragment extends DelegateFragment<ResumeEditDelegate, ResumeEditDelegate.ResumeEditView> {

    /**
     * Loads the tag catalog and reports to TagLoadCallback. It is null after releaseResources.
     */
    protected RequestCallback.VoidLoadCallback<List<ResumeTag>> tagLoader;
    /**
     * Sends the resume and reports to ResumeSaveCallback2.
     */
    RequestCallback.LoadCallback<UserResume, Object> resumeSaver;
    /**
     * The controller, the callbacks and the tag listener read and change this object directly. It
     * is never null after restoreArguments.
     */
    UserResume resume;
    /**
     * Hash of the resume as received. A different current hash counts as an unsaved edit.
     */
    int originalHash;

    @Override
    protected boolean needsViewWrapper() {
        return true;
    }

    /**
     * The key must match the one restoreArguments reads.
     */
    public static void putResumeExtra(Intent intent, UserResume resume) {
        intent.putExtra("ResumeEditData", resume);
    }

    public static ResumeEditFragment mergeSavedState(Bundle args) {
        ResumeEditFragment fragment = new ResumeEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void restoreArguments(Bundle bundle) {
        super.restoreArguments(bundle);
        // A missing extra gives null, which is replaced by an empty resume so that later code can
        // dereference it.
        resume = (UserResume) bundle.getSerializable("ResumeEditData");
        if (resume == null) {
            resume = new UserResume();
        }
        // Taken after the fallback, so a newly created blank resume also has a baseline.
        originalHash = resume.hashCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isHistory is true the title is fixed; otherwise it is the resume's chinesename.
        if (resume.isHistory()) {
            setTitle("新增人才");
        } else {
            setTitle(resume.chinesename.toString());
        }
        // This runs on every resume, so the delegate is bound again to the current resume object
        // each time the fragment returns to the foreground.
        getDelegate().bindResume(resume);
        getDelegate().finishRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes any entries that super added, so this screen shows no menu items.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is intercepted, and only when the hash changed and isHistory is
        // true. Any other item gets the default handling.
        if (item.getItemId() == android.R.id.home && originalHash != resume.hashCode() && resume.isHistory()) {
            // SaveExitCallback receives the dialog's answer and finishes the activity whichever
            // answer it gets.
            DialogUtils.showMessageDialog(getActivity(), "温馨提示", "是否保存记录?", "取消", "保存").subscribe(
                    new SaveExitCallback(this)
            );
            // Returning true consumes the click, so the default up navigation does not also run.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Same test as for the home button. True keeps the back press here while the dialog
        // decides; false lets the back press go on as usual.
        if (originalHash != resume.hashCode() && resume.isHistory()) {
            DialogUtils.showMessageDialog(getActivity(), "温馨提示", "是否保存记录?", "取消", "保存").subscribe(new SaveExitOnBackCallback(this));
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribed only once the view exists, so tag selections arrive only after that point.
        registerEventListener(TagSelectEvent.class);
    }

    @Override
    protected void onEvent(EventBus.Event event) {
        super.onEvent(event);
        if (event instanceof TagSelectEvent) {
            // Raw cast: the event's tags are treated as ResumeTag items.
            List<ResumeTag> tags = (List) ((TagSelectEvent) event).tags;
            // Builds keys with a trailing comma; for example keys a and b give "a,b,".
            String tagstr = "";
            for (ResumeTag tag : tags) {
                tagstr += (tag.getKey() + ",");
            }
            // An empty selection stays "" so that substring is never called with -1.
            if (tagstr.length() > 0) {
                tagstr = tagstr.substring(0, tagstr.length() - 1);
            }
            // Changes the existing StringBuffer in place, so every holder of this buffer sees the
            // new value.
            this.resume.tags.replace(0, this.resume.tags.length(), tagstr);
            resume.tagList = tags;

            getDelegate().loadData();
            getDelegate().scrollToBottom();
        }
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        tagLoader = ResumeInteractors.getResumeTags();
        resumeSaver = ResumeInteractors.saveResume();
        // Each callback holds this fragment and changes its resume and delegate.
        tagLoader.setCallBack(new TagLoadCallback(this));
        resumeSaver.setCallBack(new ResumeSaveCallback2(this));
    }

    // Marks the resume's tags as checked and adds the ones missing from the loaded list
    void appendMissingTags(StringBuffer tags, List<ResumeTag> tagList) {
        // Empty tags means there is nothing to mark or add.
        if (tags.toString().length() == 0) {
            return;
        }
        // Example: tags "a,c" against a loaded list [a,b] checks a and appends a new tag c. A
        // token that appears twice is added once, because the second pass finds the tag appended
        // by the first.
        String[] tagStrs = tags.toString().split(",");
        for (String t : tagStrs) {
            boolean found = false;
            for (ResumeTag tag : tagList) {
                if (t.equals(tag.getKey())) {
                    tag.isChecked = true;
                    found = true;
                }
            }
            if (found == false) {
                tagList.add(new ResumeTag(t));
            }
        }
    }


    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Both executors are cancelled before they are dropped. After this, the controller's
        // onTagsChanged and saveResume have no executor to use.
        resumeSaver.cancel(true);
        tagLoader.cancel(true);
        resumeSaver = null;
        tagLoader = null;
    }

    @Override
    public ResumeEditDelegate.ResumeEditView createController() {
        // Each call returns a new controller bound to this fragment.
        return new ResumeEditController(this);
    }

    @Override
    protected Class<? extends ResumeEditDelegate> getDelegateClass() {
        return ResumeEditDelegate.class;
    }
}
