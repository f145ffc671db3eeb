/*
 * Binds one form field to a reused row that shows either a checkbox or a text input. Checkbox
 * fields show their multiline flag as the checked state and write changes back through
 * CheckedListener. Other fields pick the horizontal or vertical edit view, then set its drawable,
 * gravity, input type, focusability, length limit, text, hint and tag, and last install a
 * FocusListener that attaches a text watcher while the view has focus. Because rows are reused,
 * most steps set a property in both branches so an earlier item's values do not carry over.
 */
package com.ellevex.app.holder;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.common.FormField;
import com.ellevex.data.util.DisplayUtils;

public class EditItemHolder extends MultiTypeAdapter.ItemViewHolder<FormField> {


    public EditItemHolder(View itemView) {
        super(itemView);
    }

    TextView titleView;

    /**
     * Points to whichever of the two edit views the current field uses; each non-checkbox bind
     * reassigns it, so later steps and the focus listener act on the visible one.
     */
    EditText contentEdit;

    TextView errorView;

    CheckBox checkBox;

    @Override
    protected void initView() {
        titleView = (TextView) ViewUtils.findView(itemView, R.id.item_edit_item_title);
        contentEdit = (EditText) ViewUtils.findView(itemView, R.id.item_edit_item_content);
        errorView = (TextView) ViewUtils.findView(itemView, R.id.item_edit_item_error);
        checkBox = (CheckBox) ViewUtils.findView(itemView, R.id.item_edit_item_checkbox);
        // Clears the error text once, when the views are looked up; bindData never touches it, so
        // it stays empty.
        ViewUtils.setTextWithFont(errorView, null);
    }

    @Override
    protected void bindData(FormField data) {
        FormField editItemInfo = data;
        titleView.setText(editItemInfo.name);
        // Checkbox fields keep their state in multiline rather than in getValue, and both edit
        // views are hidden.
        if (editItemInfo.checkBox) {
            setVisibleById(R.id.item_edit_item_content_vertical, false);
            setVisibleById(R.id.item_edit_item_content, false);
            checkBox.setVisibility(View.VISIBLE);
            // checkBoxBackground is used as a drawable resource id for the box image.
            checkBox.setButtonDrawable(itemView.getResources().getDrawable(editItemInfo.checkBoxBackground));
            // The new listener replaces the previous item's listener before setChecked runs, so
            // setting this item's state cannot write into the previous field.
            checkBox.setOnCheckedChangeListener(new CheckedListener(this, editItemInfo));
            checkBox.setChecked(editItemInfo.multiline);
        } else {
            checkBox.setVisibility(View.GONE);
            if (editItemInfo.verticalEdit) {
                contentEdit = (EditText) ViewUtils.findView(itemView, R.id.item_edit_item_content_vertical);
                setVisibleById(R.id.item_edit_item_content, false);
                setVisibleById(R.id.item_edit_item_content_vertical, true);
            } else {
                setVisibleById(R.id.item_edit_item_content, true);
                setVisibleById(R.id.item_edit_item_content_vertical, false);
                contentEdit = (EditText) ViewUtils.findView(itemView, R.id.item_edit_item_content);
            }

            // For a read-only field with an empty value, lines of -1 clears the right drawable.
            // Lines of 0 leaves whatever the reused view had, and any other value is set as the
            // drawable. Otherwise a drawable id sets it and 0 or -1 clears it.
            if (!editItemInfo.editable && TextUtils.isEmpty(editItemInfo.getValue())) {
                if (editItemInfo.lines == -1) {
                    contentEdit.setCompoundDrawables(null, null, null, null);
                } else if (editItemInfo.lines != 0) {
                    DisplayUtils.setCompoundDrawable(contentEdit, editItemInfo.lines, DisplayUtils.DrawablePosition.RIGHT);
                }
            } else {
                // -1, the default, means no drawable here as well.
                if (editItemInfo.lines > 0) {
                    DisplayUtils.setCompoundDrawable(contentEdit, editItemInfo.lines, DisplayUtils.DrawablePosition.RIGHT);
                } else {
                    contentEdit.setCompoundDrawables(null, null, null, null);
                }
            }

            // The first side names the title gravity and the second the content gravity;
            // LEFT_RIGHT, for example, puts the title on the left and the text on the right.
            switch (editItemInfo.alignment) {
                case LEFT_LEFT:
                    titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    contentEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    break;
                case LEFT_RIGHT:
                    titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    contentEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    break;
                case RIGHT_RIGHT:
                    titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    contentEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    break;
                case RIGHT_LEFT:
                    titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    contentEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    break;
            }
            // The watcher that the previous item's focus added goes before the text changes, so that
            // it does not write this item's text into that item.
            if (contentEdit.getOnFocusChangeListener() instanceof FocusListener) {
                contentEdit.removeTextChangedListener(((FocusListener) contentEdit.getOnFocusChangeListener()).watcher);
            }
            // Only the exact text-plus-password-variation type is masked; any other type, a
            // numeric password included, gets HideReturnsTransformationMethod and shows its
            // characters.
            contentEdit.setInputType(editItemInfo.inputType);
            if (editItemInfo.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                contentEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                contentEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Read-only fields cannot take focus, so their focus listener never fires and no
            // watcher is added; they still get the click listener set below.
            contentEdit.setFocusable(editItemInfo.editable);
            contentEdit.setFocusableInTouchMode(editItemInfo.editable);
            if (editItemInfo.editable) {
                contentEdit.setCursorVisible(true);
                // Fields flagged hidden get a Done key, all others a Next key.
                contentEdit.setImeOptions(editItemInfo.hidden ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
            } else {
                contentEdit.setCursorVisible(false);
            }
            int length = editItemInfo.valueSize;
            // A valueSize of 0 or less means no limit. The Integer.MAX_VALUE filter also replaces
            // a limit left over from a previous bind, before the text is set.
            if (length > 0) {
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            } else {
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
            }
            // With showDivider the field shows no text whatever its value, and scrolls
            // horizontally; the posted invalidations redraw both the row and the field.
            if (editItemInfo.showDivider) {
                contentEdit.setText("");
                contentEdit.setHorizontallyScrolling(true);
                itemView.postInvalidate();
                contentEdit.postInvalidate();
            } else {
                // A null or empty value gives an empty text, so the previous item's text does not
                // remain.
                if (!TextUtils.isEmpty(editItemInfo.getValue())) {
                    contentEdit.setText(editItemInfo.getValue());
                } else {
                    contentEdit.setText("");
                }
                contentEdit.setHorizontallyScrolling(false);
            }
            contentEdit.setHint(editItemInfo.hint);
            // The tag links the reused view to the current field and is reset on every bind.
            contentEdit.setTag(editItemInfo);
            contentEdit.setOnClickListener(this);
            // Places the cursor at the end of the text actually shown.
            contentEdit.setSelection(contentEdit.getText().length());
            // Installed after the text is set, so the watcher it may add does not see this bind's
            // setText.
            setFocusListener(contentEdit, editItemInfo);
            // A field that keeps its focus watches for the new item at once.
            if (contentEdit.hasFocus()) {
                contentEdit.getOnFocusChangeListener().onFocusChange(contentEdit, true);
            }
        }
    }

    /**
     * A new listener per bind, tied to this field and edit view; it replaces the previous one,
     * whose watcher was removed earlier in bindData.
     */
    private void setFocusListener(EditText editText, FormField editTextInfo) {
        editText.setOnFocusChangeListener(new FocusListener(this, editTextInfo, editText));
    }
}
