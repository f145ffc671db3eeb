/*
 * A ViewGroup that shows key/value tags as checkbox chips, placed left to right and wrapped onto
 * new lines, optionally followed by a text field for new tags. addTag, addTags and resetTags each
 * create chips through addTagView, which records the pair in tags and the box in tagCheckBoxes.
 * Each then moves the input field to the end with refreshInputView. onMeasure and onLayout use the
 * same wrapping rule, but onLayout always places the input field last. When tags are removable,
 * clicking a chip can delete it, and flowTagListener hears about every chip click.
 */
package com.ellevex.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ellevex.app.R;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.KeyValuePair;
import com.ellevex.domain.model.ResumeTag;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FlowTextViewContainer extends ViewGroup implements View.OnClickListener
{

    /**
     * Background drawable for each chip; -1 means addTagView leaves the CheckBox's own background.
     */
    @DrawableRes
    private int tagBackgroundRes;

    /**
     * Color state list resource for chip text; -1 keeps the CheckBox's default text color.
     */
    private int tagTextColorRes = -1;

    /**
     * Padding in pixels on all four sides inside each chip; defaults to 10dp when attributes are
     * read.
     */
    private int tagPadding;

    /**
     * Margin in pixels on every side of each chip and of the input field.
     */
    private int tagMargin;

    /**
     * Height used only for the input field's layout params; chips stay WRAP_CONTENT. It defaults
     * to MATCH_PARENT when attributes are given.
     */
    private int tagHeight;

    /**
     * Editable mode: the input field is kept as the last child, new chips start checked, focus
     * moves to the input on each added child, and clicks can remove chips.
     */
    private boolean tagRemovable;

    private String inputHint;

    private int inputMinWidth;

    /**
     * Created once per instance and reused; it is a child only while tagRemovable is true.
     */
    EditText inputField;

    /**
     * Pairs shown as chips, in insertion order. Equal pairs are rejected by addTagView. getTags
     * returns this same list.
     */
    List<KeyValuePair> tags = new ArrayList<KeyValuePair>();
    FlowTagListener flowTagListener;

    /**
     * Chips kept in step with tags, each holding its pair as the view tag; used to find chips by
     * pair and to collect picked tags.
     */
    List<CheckBox> tagCheckBoxes = new ArrayList<>();

    /**
     * Kept so that onDetachedFromWindow can remove the same watcher instance.
     */
    private TagTextWatcher tagTextWatcher;

    public FlowTextViewContainer(Context context)
    {
        super(context);
        initAttributes(context, null);
    }

    public FlowTextViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlowTextViewContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Creates the input field and reads styled attributes, then applies hint, minimum width and
     * layout params to the field.
     */
    private void initAttributes(Context context, AttributeSet attrs)
    {
        inputField = new EditText(context);
        // Without attrs the fields keep their defaults: sizes 0, null hint, not removable,
        // background resource 0 and text color resource -1.
        if (attrs != null) {
            //TypedArray 记着在使用完之后要调用 recycle() 回收
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowTextViewContainer);
            // The -1 fallback is the "not set" value checked in addTagView before applying a
            // background.
            tagBackgroundRes = a.getResourceId(4, -1);
            tagPadding = a.getDimensionPixelSize(7, DisplayUtils.dp2px(context, 10));
            tagMargin = a.getDimensionPixelSize(6, DisplayUtils.dp2px(context, 10));
            tagHeight = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.MATCH_PARENT);
            inputMinWidth = a.getDimensionPixelSize(2, ViewGroup.LayoutParams.WRAP_CONTENT);
            inputHint = a.getString(1);
            tagTextColorRes = a.getResourceId(5, -1);
            tagRemovable = a.getBoolean(3, false);

            a.recycle();
        }
        // LinearLayout.LayoutParams extends MarginLayoutParams, so onMeasure and layoutChild count
        // tagMargin for the input field as they do for chips.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Height comes from tagHeight, which is 0 when no attributes were given.
        layout.height = tagHeight;
        layout.setMargins(tagMargin, tagMargin, tagMargin, tagMargin);
        // A null background removes the EditText's default underline drawable.
        inputField.setBackground(null);
        inputField.setHint(inputHint);
        inputField.setMinimumWidth(inputMinWidth);
        inputField.setLayoutParams(layout);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // setOnEditorActionListener replaces any earlier listener, and the text watcher added here
        // is removed again on detach.
        inputField.setOnEditorActionListener(new TagEditorActionListener(this));
        tagTextWatcher = new TagTextWatcher(this);
        inputField.addTextChangedListener(tagTextWatcher);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        inputField.removeTextChangedListener(tagTextWatcher);
    }

    /**
     * Cursor shared across the layoutChild calls of one onLayout pass. cursorX and cursorY mark
     * where the next child's margin box starts. usedWidth holds both paddings plus the margin
     * boxes already on the current line. lineHeight is the tallest margin box on that line.
     */
    class FlowLayoutState
    {
        public int cursorX;
        public int cursorY;
        public int availableWidth;
        public int usedWidth;
        public int lineHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        //初始化
        FlowLayoutState layoutState = new FlowLayoutState();
        layoutState.cursorX = paddingLeft;
        layoutState.cursorY = paddingTop;
        // availableWidth is the full width, padding included, which matches usedWidth starting at
        // both paddings.
        layoutState.availableWidth = r - l;
        layoutState.usedWidth = paddingLeft + paddingRight;
        layoutState.lineHeight = 0;//一行中子视图的最大高度

        //暂时将输入框以下布局排除
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // EditText children are skipped here; only inputField is placed afterwards.
            if (child.getVisibility() == View.GONE || child instanceof EditText)
                continue;
            layoutChild(child, layoutState, paddingLeft, paddingRight);
        }

        // Runs whenever the container has any child, so inputField goes after the last chip, on a
        // new line if it does not fit.
        if (getChildCount() > 0) {   //布局输入框
            View child = inputField;
            layoutChild(child, layoutState, paddingLeft, paddingRight);
        }
    }

    /**
     * Places one child at the cursor, wrapping first if its margin box would overflow, then
     * advances the cursor. Example: width 300, paddings 10 and 10, a line already using 250, and a
     * 60px chip with 10px side margins. Since 250 + 80 > 300, cursorY drops by lineHeight, cursorX
     * returns to 10, and the chip gets left 20. usedWidth then becomes 100.
     */
    private void layoutChild(View child, FlowLayoutState layoutState, int paddingLeft, int paddingRight)
    {
        int childLeft;
        int childTop;
        int childRight;
        int childBottom;
        int childWidthSpace = 0;
        int childHeightSpace = 0;
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        ViewGroup.LayoutParams layout = child.getLayoutParams();
        // Margins count toward the space a child takes; views without MarginLayoutParams take only
        // their measured size.
        if (layout instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) layout;
            childWidthSpace = params1.leftMargin + params1.rightMargin;
            childHeightSpace = params1.topMargin + params1.bottomMargin;
            childLeft = layoutState.cursorX + params1.leftMargin;
            childTop = layoutState.cursorY + params1.topMargin;
            childRight = layoutState.cursorX + params1.leftMargin + childWidth;
            childBottom = layoutState.cursorY + params1.topMargin + childHeight;
        } else {
            childLeft = layoutState.cursorX;
            childTop = layoutState.cursorY;
            childRight = layoutState.cursorX + childWidth;
            childBottom = layoutState.cursorY + childHeight;
        }
        childWidthSpace += childWidth;
        childHeightSpace += childHeight;
        // A child too wide even for an empty line still lands at a line start and overflows the
        // right edge. On the very first line the wrap moves nothing, because lineHeight is 0.
        if (layoutState.usedWidth + childWidthSpace > layoutState.availableWidth) {
            layoutState.cursorY += layoutState.lineHeight;
            layoutState.usedWidth = paddingLeft + paddingRight;
            layoutState.cursorX = paddingLeft;
            layoutState.lineHeight = 0;
            if (layout instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout;
                childLeft = layoutState.cursorX + params.leftMargin;
                childTop = layoutState.cursorY + params.topMargin;
                childRight = layoutState.cursorX + params.leftMargin + childWidth;
                childBottom = layoutState.cursorY + params.topMargin + childHeight;
            } else {
                childLeft = layoutState.cursorX;
                childTop = layoutState.cursorY;
                childRight = layoutState.cursorX + childWidth;
                childBottom = layoutState.cursorY + childHeight;
            }
        }
        child.layout(childLeft, childTop, childRight, childBottom);
        // lineHeight is the distance the next wrap moves down.
        if (childHeightSpace > layoutState.lineHeight) {
            layoutState.lineHeight = childHeightSpace;
        }
        layoutState.usedWidth += childWidthSpace;
        layoutState.cursorX += childWidthSpace;
    }

    /**
     * Measures by the same wrapping rule as layoutChild, in plain child order. The measured width
     * is always the spec size, whatever the mode. The height is top padding, plus every finished
     * line, plus the last line, plus bottom padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int usedWidth = paddingLeft + paddingRight;
        int usedHeight = paddingTop;
        int lineHeight = 0;

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            int childWidthSpace = 0;
            int childHeightSpace = 0;
            ViewGroup.LayoutParams layout = child.getLayoutParams();
            if (layout instanceof MarginLayoutParams) {
                // Passing usedHeight shrinks each child's available height as lines pile up. Width
                // used is 0 because wrapping handles horizontal space.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, usedHeight);
                ViewGroup.MarginLayoutParams params = (MarginLayoutParams) layout;
                childWidthSpace = params.leftMargin + params.rightMargin;
                childHeightSpace = params.topMargin + params.bottomMargin;
            } else
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            childWidthSpace += childWidth;
            childHeightSpace += childHeight;
            // Example: spec width 300, paddings 10 and 10, three 100px children with no margins.
            // usedWidth goes 20, 120, 220. The third child needs 320 > 300, so it wraps, and
            // usedHeight gains the first line's height.
            if (usedWidth + childWidthSpace > widthSpecSize) {
                usedHeight += lineHeight;
                usedWidth = paddingLeft + paddingRight;
                lineHeight = 0;
            }
            if (childHeightSpace > lineHeight) {
                lineHeight = childHeightSpace;
            }
            usedWidth += childWidthSpace;
        }

        setMeasuredDimension(widthSpecSize, usedHeight + lineHeight + paddingBottom);
    }

    /**
     * removeAllViews also detaches inputField; addTags ends with refreshInputView, which re-adds
     * it in editable mode.
     */
    public void resetTags(List<? extends KeyValuePair> keyValuePairs)
    {
        removeAllViews();
        tags.clear();
        tagCheckBoxes.clear();
        addTags(keyValuePairs);
    }

    /**
     * A null or empty list still moves the input field to its place.
     */
    public void addTags(List<? extends KeyValuePair> keyValuePairs)
    {
        if (keyValuePairs != null && !keyValuePairs.isEmpty()) {
            for (KeyValuePair keyValuePair : keyValuePairs) {
                addTagView(keyValuePair);
            }
        }
        refreshInputView();
    }

    public void addTag(KeyValuePair keyValuePair)
    {
        addTagView(keyValuePair);
        refreshInputView();
    }

    /**
     * Runs for every child added, chips and input field alike.
     */
    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded(child);
        if (tagRemovable) {
            inputField.setFocusable(true);
            inputField.setFocusableInTouchMode(true);
            inputField.requestFocus();
        }
    }

    /**
     * Keeps the input field as the last child in editable mode and out of the children otherwise.
     * When the field is not a child, removeView leaves the children unchanged.
     */
    protected void refreshInputView()
    {
        //可编辑时保证输入框位于最后
        if (indexOfChild(inputField) == -1 && tagRemovable)
            addView(inputField);
        else {  //直接移出添加在最后
            removeView(inputField);
            if (tagRemovable)
                addView(inputField);
        }
    }

    protected void addTagView(KeyValuePair keyValuePair)
    {
        // Duplicates are found by KeyValuePair.equals; a duplicate only shows the toast and
        // changes nothing.
        if (tags.contains(keyValuePair)) {
            DialogUtils.showToast(getContext(), "已经添加过啦~");
            return;
        }
        CheckBox checkBox = new CheckBox(getContext());
        tags.add(keyValuePair);
        checkBox.setTag(keyValuePair);
        checkBox.setText(keyValuePair.getKey());
        // A null button drawable hides the check mark so the chip shows only text and background.
        // On API 19 and below, CompoundButton's private mButtonDrawable is also cleared by
        // reflection, and any failure is only printed.
        checkBox.setButtonDrawable(null);
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                Field field = checkBox.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                field.setAccessible(true);
                field.set(checkBox, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Chips start checked in editable mode and unchecked otherwise.
        checkBox.setChecked(tagRemovable);
        if (tagBackgroundRes != -1)
            checkBox.setBackgroundResource(tagBackgroundRes);
        checkBox.setPadding(tagPadding, tagPadding, tagPadding, tagPadding);
        if (tagTextColorRes != -1) {
            checkBox.setTextColor(getResources().getColorStateList(tagTextColorRes));
        }
        // Every chip reports clicks to this container's onClick.
        checkBox.setOnClickListener(this);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setMargins(tagMargin, tagMargin, tagMargin, tagMargin);
        checkBox.setLayoutParams(layout);
        addView(checkBox);
        tagCheckBoxes.add(checkBox);
    }

    @Override
    public void onClick(View v)
    {
        if (v instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) v;
            // Chips must carry ResumeTag pairs, since the tag is cast here. CompoundButton toggles
            // before calling the click listener, so isChecked is the state after this click.
            ResumeTag resumeTag = (ResumeTag) checkBox.getTag();

            // Removal happens when this click has just checked the chip. A chip added checked in
            // editable mode is unchecked by its first click and removed by its second.
            if (checkBox.isChecked() && tagRemovable) {
                removeView(v);
                tagCheckBoxes.remove(checkBox);
                // Removal from tags uses equals, the same test that detected duplicates.
                tags.remove(resumeTag);
            }
            // The listener hears every chip click, removals included, with the post-click checked
            // state.
            if (flowTagListener != null)
                flowTagListener.onTagCheckedChanged(resumeTag, checkBox.isChecked());
        }
    }

    public void setFlowTextCallBack(FlowTagListener flowTextCallBack)
    {
        this.flowTagListener = flowTextCallBack;
    }

    public interface FlowTagListener
    {
        void onTagCheckedChanged(ResumeTag resumeTag, boolean isChecked);
        void onTagAdded(ResumeTag resumeTag);
    }

    /**
     * Changes only the first chip whose pair equals resumeTag. Calling setChecked does not run
     * onClick, so nothing is removed and the listener is not told.
     */
    public void setTagChecked(ResumeTag resumeTag, boolean checked)
    {
        for (CheckBox checkBox : tagCheckBoxes) {
            if (checkBox.getTag().equals(resumeTag)) {
                checkBox.setChecked(checked);
                break;
            }
        }
    }

    /**
     * An unknown tag is added only when checked is true. The new chip's state then follows
     * tagRemovable rather than checked, so in read-only mode it starts unchecked.
     */
    public void updateTagChecked(ResumeTag resumeTag, boolean checked)
    {
        if (tags.contains(resumeTag))
            setTagChecked(resumeTag, checked);
        else if (checked)
            addTag(resumeTag);
    }

    /**
     * Only checks matching chips; chips not in the list keep their state. A null list throws
     * NullPointerException in the loop.
     */
    public void setTagSelect(List<? extends KeyValuePair> tags)
    {
        for (CheckBox checkBox : tagCheckBoxes) {
            for (KeyValuePair keyValuePair : tags) {
                if (checkBox.getTag().equals(keyValuePair))
                    checkBox.setChecked(true);
            }
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<KeyValuePair> getTags()
    {
        return tags;
    }

    /**
     * Collects the pairs of checked chips in chip order, then appends the trimmed input text as a
     * new ResumeTag unless an equal pair was already picked. Example: chip A checked, chip B
     * unchecked and input " C " give [A, C].
     */
    public List<KeyValuePair> getPickedTags()
    {
        List<KeyValuePair> pickedTags = new ArrayList<KeyValuePair>();
        for (CheckBox checkBox : tagCheckBoxes) {
            if (checkBox.isChecked())
                pickedTags.add((KeyValuePair) checkBox.getTag());
        }
        String tagText = inputField.getText().toString().trim();
        if (!TextUtils.isEmpty(tagText)) {
            ResumeTag lastTag = new ResumeTag(tagText);
            if (!pickedTags.contains(lastTag))
                pickedTags.add(lastTag);
        }
        return pickedTags;
    }
}
