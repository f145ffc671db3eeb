/*
 * Form row with a label and an input field, set up per item from an EditItemInfo: editable or
 * read-only with an arrow, numeric or multi-line text, plain or label-styled. bindData configures
 * the field and then bindTextWatcher installs a focus listener. A TextWatcher exists only while
 * the field has focus; it mirrors every edit back into the item's value and trims input beyond the
 * item's length limit. Because holders are reused, each bind must detach the old watcher before
 * the field gets new text.
 */
package com.ellevex.app.adapter.viewholder;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.data.modle.EditItemInfo;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;

/**
 * 表单输入项
 */
public class EditViewHolder extends MultiItemAdapter.MultiItemViewHolder<EditItemInfo> {
    TextView name;
    EditText value;
    TextView arrow;
    /**
     * Watcher for the bound item, or null while the field is unfocused or just rebound.
     */
    TextWatcher listener;   //监听器

    public EditViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected boolean haveItemClickBg() {
        return false;
    }

    @Override
    protected void initView() {
        name = ViewHelper.getView(itemView, R.id.item_edit_text_name);
        value = ViewHelper.getView(itemView, R.id.item_edit_text_edt);
        arrow = ViewHelper.getView(itemView, R.id.item_edit_text_arrow);
        ViewHelper.setTypeface(arrow, null);
    }

    @Override
    protected void bindData(EditItemInfo editItemInfo) {
        // Detach the previous item's watcher before setText below, otherwise the new text would be
        // written into the old item's value.
        if (listener != null) {
            value.removeTextChangedListener(listener);
            listener = null;
        }
        if (editItemInfo.editAble) {
            arrow.setVisibility(View.GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }

        if (editItemInfo.isNumbe) {
            value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        // A read-only field can't take focus, so its focus listener never adds a watcher.
        value.setFocusable(editItemInfo.editAble);
        value.setFocusableInTouchMode(editItemInfo.editAble);

        if(editItemInfo.editAble){
            value.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }else {
            value.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }

        name.setText(editItemInfo.name);
        // Label mode clears the field and lets ViewUtils.getLabelStyleText put the value back with
        // the tag background; plain mode sets the text and moves the cursor to its end.
        if (editItemInfo.useSpan) {
            value.setText("");
            ViewUtils.getLabelStyleText(itemView.getContext(), editItemInfo.value.toString(), value, R.drawable.bg_item_tag_checked);
            value.setHorizontallyScrolling(true);
            itemView.postInvalidate();
            value.postInvalidate();
        } else {
            value.setText(editItemInfo.value.toString());
            value.setSelection(value.getText().toString().length());
            value.setHorizontallyScrolling(false);
        }
        value.setSingleLine(false);

        value.setHint(editItemInfo.hint);
        // The item is kept as the field's tag, and clicks on the field go to the holder.
        value.setTag(editItemInfo);
        value.setOnClickListener(this);
        bindTextWatcher(value, editItemInfo);
    }

    /**
     * 绑定输入监听
     * 主要是限长 只能对可编辑的监听
     */
    private void bindTextWatcher(EditText editText, EditItemInfo editTextInfo) {
        // Setting the focus listener on every bind replaces the one made for the previous item.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A watcher is made on gaining focus only if none is attached, so repeated focus
                // events never stack watchers.
                if (hasFocus && listener == null) {
                    listener = new TextWatcher() {
                        int before_length;
                        int cursor;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            before_length = s.length();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            cursor = start;
                            // Copies the whole current text into the item on every change.
                            editTextInfo.value.replace(0, editTextInfo.value.length(), editText.getText().toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            int after_length = s.length();
                            // A valueSize of 0 or less means no limit. Example: limit 5, 4 chars,
                            // 3 typed at cursor 4 gives after_length 7, d_value 2, d_num 3, st 5,
                            // en 7, so the last 2 typed chars are cut and 5 remain.
                            if (editTextInfo.valueSize > 0 &&
                                    after_length > editTextInfo.valueSize) {
                                int d_value = after_length - editTextInfo.valueSize;    // 多出来的实际长度
                                int d_num = after_length - before_length;               // 本次输入长度
                                int st = cursor + (d_num - d_value);
                                int en = cursor + d_num;
                                Editable s_new = s.delete(st, en);
                                // setText re-enters this watcher, but the length then equals the
                                // limit, so this branch is skipped.
                                editText.setText(s_new.toString());
                                editText.setSelection(st);
                            }
                        }
                    };
                    editText.addTextChangedListener(listener);
                } else if (!hasFocus && listener != null) {
                    editText.removeTextChangedListener(listener);
                    listener=null;
                }
            }
        });
        // If the field already has focus no focus change will fire, so the listener is called
        // directly to attach the watcher now.
        if (editText.hasFocus()) {
            editText.getOnFocusChangeListener().onFocusChange(editText, true);
        }

    }
}
