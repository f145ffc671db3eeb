/*
 * Bottom-aligned dialog that shows resume tags as checkable chips in a flow layout and lets the
 * user add new tags by typing. setDataSource fills dataSource and stores the resume ID, and
 * onResume turns dataSource into chips through addChildeView. Toggling a chip sends an add or
 * remove request through the modify proxy when a resume ID is set. selectedNum keeps the count
 * shown in the title in step with those changes. Callers read the result with getSelectedTags and
 * are told about closing through DismissListener.
 */
package com.ellevex.app.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.ellevex.app.R;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.requester.ResumeTagRequest;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:标签选择
 */

public class TagSelectorDialog extends DialogFragment implements View.OnClickListener {
    private TextView title;
    private TextView edit;
    private TextView cancle;
    private EditText hitText;
    /**
     * Tags to render as chips; setDataSource puts an extra ResumeTag(true) in front of the
     * caller's list, and onResume rebuilds the chips from it.
     */
    List<ResumeTag> dataSource = new ArrayList<>();

    private CommonExecutor.DefaultNoDataExecutor<ResumeTagRequest> modifyResumeTagProxy;
    private FlowLayout content;
    /**
     * Chips created by addChildeView, in creation order; onResume removes exactly these from
     * content, leaving any other children of the layout, and getSelectedTags reads their checked
     * state.
     */
    List<CheckBox> childs = new ArrayList<>();
    private ScrollView scrollView;
    /**
     * Count shown in the title as 标签(n): reset from dataSource in onResume, then moved by one on
     * each toggle or typed tag.
     */
    private int selectedNum = 0;
    protected boolean editMode;

    /**
     * One request object is reused for every add and remove call; setResumeRequest overwrites its
     * tag and action each time.
     */
    private ResumeTagRequest resumeRequest = new ResumeTagRequest();

    DismissListener dismissListener;

    /**
     * Clears before adding, so a second call does not duplicate tags; for input [A, B], dataSource
     * becomes [ResumeTag(true), A, B].
     */
    public void setDataSource(List<ResumeTag> dataSource, String resumeId) {
        this.dataSource.clear();
        ResumeTag rtag = new ResumeTag(true);
        this.dataSource.add(rtag);
        this.dataSource.addAll(dataSource);
        this.resumeRequest.resumeId = resumeId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tag_selector, container, false);
        title = (TextView) v.findViewById(R.id.dialog_tag_title);
        edit = (TextView) v.findViewById(R.id.dialog_tag_edit);
        cancle = (TextView) v.findViewById(R.id.dialog_tag_cancle);
        hitText = (EditText) v.findViewById(R.id.layout_tag_list_title);
        content = (FlowLayout) v.findViewById(R.id.flowlayout);
        scrollView = (ScrollView) v.findViewById(R.id.dialog_tag_scroll);

        edit.setText("完成");

        cancle.setOnClickListener(this);
        edit.setOnClickListener(this);

        // IME Done with non-blank text adds that text as a chip and returns true to consume the
        // action; blank input returns false and leaves the keyboard's default handling.
        hitText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String value = hitText.getText().toString().trim();
                    if (!TextUtils.isEmpty(value)) {
                        ResumeTag resumeTag = new ResumeTag(value);
                        addChildeView(resumeTag);
                        selectedNum++;
                        // Scrolling is posted so it runs after the new chip is laid out; run at
                        // once, fullScroll would use the old content height.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                title.setText("标签(" + selectedNum + ")");
                            }
                        });
                        // Typed tags go only into the chip views and childs, not dataSource, so
                        // the next onResume rebuild drops them; no modify request is sent for
                        // them.
                        hitText.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        hitText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A space ends a tag: typing "java " adds the chip "java" and clears the field.
                // The setText("") below fires this callback again with empty text, which has no
                // space, so it does not loop. A lone space trims to empty and stays in the field.
                if (s.toString().contains(" ") && hitText.getText().toString().contains(" ")) {
                    if (!s.toString().trim().isEmpty()) {
                        ResumeTag resumeTag = new ResumeTag(s.toString().trim());
                        addChildeView(resumeTag);
                        selectedNum++;
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                title.setText("标签(" + selectedNum + ")");
                            }
                        });
                        hitText.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created here, before onResume builds the chips whose clicks use it.
        modifyResumeTagProxy = ResumeDataHelper.createModifyResumeTagProxy();

        return v;
    }

    @Override
    public void onClick(View v) {
        // The CheckBox has already toggled when onClick runs, so isChecked is the new state:
        // checking sends ADD and unchecking sends REMOVE. Without a resume ID no request is sent,
        // but the count still changes.
        if (v == cancle) {
            dismiss();
        } else if (v == edit) {
            dismiss();
        } else if (v instanceof CheckBox) {
            CheckBox box = (CheckBox) v;
            ResumeTag tag = (ResumeTag) box.getTag();
            if (box.isChecked()) {
                if(!TextUtils.isEmpty(resumeRequest.resumeId)) {
                    modifyResumeTagProxy.request(setResumeRequest(resumeRequest, ResumeTagRequest.Action.ADD, tag));
                }
                selectedNum++;
            } else {
                if(!TextUtils.isEmpty(resumeRequest.resumeId)) {
                    modifyResumeTagProxy.request(setResumeRequest(resumeRequest, ResumeTagRequest.Action.REMOVE, tag));
                }
                selectedNum--;
            }
            title.setText("标签(" + selectedNum + ")");
        }
    }

    private ResumeTagRequest setResumeRequest(ResumeTagRequest resumeRequest, ResumeTagRequest.Action action, ResumeTag resumeTag) {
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
            // Forty percent of the screen height; for example, 1920 px gives 768 px.
            params.height = (int) (ViewUtils.getScreenHeight(getActivity()) * 0.4);
            dialog.getWindow().setAttributes(params);
            // Set on each start so that closing by any route reaches dialogDissmissListener.
            dialog.setOnDismissListener(dialogDissmissListener);
        }
    }

    DialogInterface.OnDismissListener dialogDissmissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // setOnDismissListener replaces the listener DialogFragment puts on its dialog, so the
            // fragment's own onDismiss is forwarded here before the external callback.
            TagSelectorDialog.this.onDismiss(dialog);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    private void addChildeView(ResumeTag resumeTag) {
        CheckBox inflate = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.item_tag, null);
        inflate.setText(resumeTag.getKey());
        // isChecked wins; otherwise isCustomer alone decides the initial checked state.
        if (resumeTag.isChecked) {
            inflate.setChecked(true);
        } else {
            inflate.setChecked(resumeTag.isCustomer);
        }
        if (resumeTag.isSample) {
            String add = getContext().getResources().getString(R.string.item_tag_add);
            ViewHelper.setTypeface(inflate, add);
            // The click has already toggled the box, so it is reset to unchecked; this chip never
            // stays selected and only enables the input field and opens the keyboard.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckBox) v).setChecked(false);
                    hitText.setEnabled(true);
                    hitText.setFocusable(true);
                    hitText.setFocusableInTouchMode(true);
                    hitText.setHint("输入标签");
                    hitText.requestFocus();
                    ViewUtils.showSoftKeyboard(hitText);
                }
            });
        } else {
            inflate.setOnClickListener(this);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (ViewHelper.spToPixels(getContext(), 3)), 0,
                (int) ViewHelper.spToPixels(getContext(), 5), 0);
        inflate.setLayoutParams(params);
        inflate.setTag(resumeTag);
        // Chips from isSample tags go to index 0 and all others to index 1, so later non-sample
        // chips land before earlier ones: adding S, A, B shows S, B, A.
        if (resumeTag.isSample) {
            content.addView(inflate, 0);
        } else {
            content.addView(inflate, 1);
        }
        childs.add(inflate);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to come before super.onCreateDialog, which reads the theme when building
        // the dialog; requestFeature has to come before any content is set.
        setStyle(STYLE_NORMAL, R.style.Common_Widget_Dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chip list is rebuilt on every resume. The count follows the chips' checked state, so three
        // tags with two checked show "标签(2)".
        for (CheckBox child : childs) {
            content.removeView(child);
        }
        childs.clear();
        // Chips are rebuilt only while the user-visible hint is true; otherwise the old chips are
        // already removed, none are added, and the title keeps its previous text.
        if (getUserVisibleHint()) {
            int num = 0;
            for (ResumeTag resumeTag : dataSource) {
                addChildeView(resumeTag);
                if (resumeTag.isChecked || resumeTag.isCustomer) {
                    num++;
                }
            }
            selectedNum = num;
            title.setText("标签(" + num + ")");
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface DismissListener {
        void onDismiss();
    }


    /**
     * Returns the tags of checked chips in childs order, which is creation order rather than
     * on-screen order.
     */
    public List<ResumeTag> getSelectedTags() {
        List<ResumeTag> list = new ArrayList<>();
        for (CheckBox child : childs) {
            if (child.isChecked()) {
                list.add((ResumeTag) child.getTag());
            }
        }
        return list;
    }
}
