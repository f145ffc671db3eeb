/*
 * Shows resume tags as checkable boxes in a flow layout inside a bottom-aligned dialog and reports
 * each toggle to a backend requester. setTags fills resumeTags before showing, putting an extra
 * ResumeTag built with true ahead of the supplied list, and stores the resume id in one reusable
 * request. onCreateView binds the views and creates the requester. onResume rebuilds one CheckBox
 * per tag through addTagView and resets checkedCount. onClick sends ADD or REMOVE for a toggled
 * box and updates the count label, while onStart sizes the window to full width and 40% of screen
 * height. getCheckedTags reads the check state back from the boxes.
 */
package com.ellevex.app.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeTagRequest;

import java.util.ArrayList;
import java.util.List;

public class ResumeTagDialog extends DialogFragment implements View.OnClickListener {
    TextView tagCountView;
    private TextView doneView;
    private TextView cancelView;
    EditText keywordInput;
    private FlowLayout tagFlow;
    ScrollView scrollView;
    private RequestCallback.VoidFactorLoadCallback<ResumeTagRequest> tagRequester;
    OnDismissCallback dismissListener;
    /**
     * Source list for the boxes rebuilt in onResume; its first element is the one inserted by
     * setTags.
     */
    List<ResumeTag> resumeTags = new ArrayList<>();
    /**
     * Holds every box added by addTagView, so onResume can remove exactly these views and
     * getCheckedTags can read them.
     */
    List<CheckBox> tagBoxes = new ArrayList<>();
    int checkedCount = 0;
    /**
     * One request object is reused for every toggle; applyAction overwrites its tag and action in
     * place.
     */
    private ResumeTagRequest request = new ResumeTagRequest();

    public void setTags(List<ResumeTag> dataSource, String resumeId) {
        this.resumeTags.clear();
        // Inserted first, so it becomes the first box built in onResume.
        this.resumeTags.add(new ResumeTag(true));
        this.resumeTags.addAll(dataSource);
        // With an empty or null id, onClick skips server requests and only updates the count
        // locally.
        request.resumeId = resumeId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MySearchDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_resume_tag, container, false);
        tagCountView = (TextView) v.findViewById(R.id.tag_selector2);
        doneView = (TextView) v.findViewById(R.id.btn_done2);
        cancelView = (TextView) v.findViewById(R.id.btn_cancel2);
        this.keywordInput = (EditText) v.findViewById(R.id.keyword_input);
        tagFlow = (FlowLayout) v.findViewById(R.id.tag_flow_layout);
        scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
        doneView.setText("完成");
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        keywordInput.setOnEditorActionListener(new TagEditorActionListener(this));
        keywordInput.addTextChangedListener(new TagTextWatcher(this));
        tagRequester = ResumeInteractors.modifyResumeTag();
        return v;
    }

    @Override
    public void onClick(View v) {
        // Done and cancel both only dismiss; handling of the selection is left to the dismiss
        // listener.
        if (v == cancelView) {
            dismiss();
        } else if (v == doneView) {
            dismiss();
        } else if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox) v;
            // Each box carries its ResumeTag as the view tag, set in addTagView.
            ResumeTag tag = (ResumeTag) cb.getTag();
            // isChecked already reflects the new state after the click, so a checked box means the
            // user has just added the tag.
            if (cb.isChecked()) {
                if (!TextUtils.isEmpty(request.resumeId)) {
                    tagRequester.request(applyAction(request, ResumeTagRequest.Action.ADD, tag));
                }
                // The count changes even when no request is sent, keeping the label in step with
                // the boxes.
                checkedCount = checkedCount + 1;
            } else {
                if (!TextUtils.isEmpty(request.resumeId)) {
                    tagRequester.request(applyAction(request, ResumeTagRequest.Action.REMOVE, tag));
                }
                checkedCount = checkedCount - 1;
            }
            tagCountView.setText("标签(" + checkedCount + ")");
        }
    }

    /**
     * Mutates and returns the object passed in, so every request sent is the same instance.
     */
    private ResumeTagRequest applyAction(ResumeTagRequest resumeRequest, ResumeTagRequest.Action action, ResumeTag resumeTag) {
        resumeRequest.resumeTag = resumeTag;
        resumeRequest.setAction(action);
        return resumeRequest;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a screen 2000 px tall gives an 800 px dialog.
            params.height = (int) ((double) DisplayUtils.getScreenHeight(getActivity()) * 0.4);
            dialog.getWindow().setAttributes(params);
            // Replaces the dialog's dismiss listener with the TagDismissListener created when the
            // fragment was built.
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    DialogInterface.OnDismissListener onDismissListener = new TagDismissListener(this);

    /**
     * Inflates one CheckBox for a tag and checks it when the tag is marked checked or customer.
     */
    void addTagView(ResumeTag resumeTag) {
        CheckBox inflate = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.tag_layout, null);
        inflate.setText(resumeTag.getKey());
        if (resumeTag.isChecked) {
            inflate.setChecked(true);
        } else {
            inflate.setChecked(resumeTag.isCustomer);
        }

        // Sample tags get a clear icon and their own click handler instead of the toggle logic in
        // onClick.
        if (resumeTag.isSample) {
            ViewUtils.setTextWithFont(inflate, getContext().getResources().getString(R.string.ic_clear));
            inflate.setOnClickListener(new ClearTagClickListener(this));
        } else {
            inflate.setOnClickListener(this);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a 3 sp left margin and a 5 sp right margin, converted to pixels.
        params.setMargins((int) ViewUtils.sp2px(getContext(), 3.0F), 0, (int) ViewUtils.sp2px(getContext(), 5.0F), 0);
        inflate.setLayoutParams(params);
        inflate.setTag(resumeTag);
        // The sample box goes first; every other box is inserted at index 1, so later tags appear
        // before earlier ones. Example: sample S, then tags A and B, gives S, A and then S, B, A.
        if (resumeTag.isSample) {
            tagFlow.addView(inflate, 0);
        } else {
            tagFlow.addView(inflate, 1);
        }
        tagBoxes.add(inflate);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before content is set, which is why it happens
        // right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * checkedCount is reset from the boxes shown checked here, and later toggles adjust it from this
     * base.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Removing the earlier boxes first stops a repeated resume from showing duplicates.
        for (CheckBox box : tagBoxes) {
            tagFlow.removeView(box);
        }
        tagBoxes.clear();
        // Boxes are rebuilt only when the fragment's user-visible hint is set. Otherwise the flow
        // stays empty and checkedCount is left unchanged.
        if (getUserVisibleHint()) {
            int num = 0;
            for (ResumeTag resumeTag : resumeTags) {
                addTagView(resumeTag);
                // Uses the same condition addTagView uses to check a box, so the count matches
                // what is shown.
                if (resumeTag.isChecked || resumeTag.isCustomer) {
                    num = num + 1;
                }
            }
            checkedCount = num;
            tagCountView.setText("标签(" + num + ")");
        }
    }

    public interface OnDismissCallback {
        void onDismiss();
    }

    public void setDismissListener(OnDismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Follows tagBoxes order, which is the order the boxes were added, not their order on screen.
     * It includes every checked box regardless of tag kind.
     */
    public List<ResumeTag> getCheckedTags() {
        List<ResumeTag> tags = new ArrayList<>();
        for (CheckBox checkBox : tagBoxes) {
            if (checkBox.isChecked()) {
                tags.add((ResumeTag) checkBox.getTag());
            }
        }
        return tags;
    }

}
