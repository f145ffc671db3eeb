/*
 * Layout that holds a text input and a horizontal row of checkable tag chips. Its child views are
 * found in onMeasure by resource ids read from XML attributes. tagCheckBoxes maps each ResumeTag
 * to its chip in insertion order. addTagView inflates a chip, widens the row to fit all chips and
 * resets the input, and getSelectedTags reads back the checked chips. The TagEvent subscription
 * lasts only while the view is attached to a window.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagEvent;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.ResumeFilter;
import com.ellevex.domain.model.ResumeTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class TagSelectorView extends RelativeLayout {
    /**
     * Insertion-ordered, so getSelectedTags returns tags in the order they were added. Putting a
     * tag equal to a stored key replaces that key's chip in the map, while the earlier chip stays
     * in the container.
     */
    Map<ResumeTag, CheckBox> tagCheckBoxes = new LinkedHashMap<>();
    EventBus.EventListener eventListener = new TagEventHandler(this);
    View.OnClickListener checkClickListener = new TagCheckBoxClickListener(this);
    private final TagTextWatcher2 textWatcher = new TagTextWatcher2(this);
    private int inputResId;
    private int containerResId;
    private int scrollResId;
    /**
     * filters keeps the list passed to setFilters, and filterList holds its own copy of the
     * elements.
     */
    List<ResumeFilter> filters;
    private int actionResId;
    EditText tagInput;
    LinearLayout tagContainer;
    HorizontalScrollView scrollView;
    View actionButton;
    List<ResumeFilter> filterList = new ArrayList<>();
    private int tagsWidth;

    public TagSelectorView(Context context) {
        super(context);
        readAttributes(context, null);

    }

    public TagSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public TagSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, all four ids stay 0. With attributes, indices 0 to 3 give the
        // action, input, scroll and container ids, each -1 when unset.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TagSelectorView);
            inputResId = a.getResourceId(1, -1);
            containerResId = a.getResourceId(3, -1);
            scrollResId = a.getResourceId(2, -1);
            actionResId = a.getResourceId(0, -1);
            a.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ApiRepositories.getEventBus().unregister(eventListener);
    }

    /**
     * Runs each time the view is attached to a window, so the view subscribes again after every
     * reattach. This pairs with the unsubscribe on detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ApiRepositories.getEventBus().register(TagEvent.class, eventListener);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Child views are looked up on every measure pass, so they must be in the layout by the
        // first measure. A missing input or container throws, and the scroll view and action
        // button are used without a check.
        actionButton = findViewById(actionResId);
        tagInput = (EditText) findViewById(inputResId);
        tagContainer = (LinearLayout) findViewById(containerResId);
        scrollView = (HorizontalScrollView) findViewById(scrollResId);

        if (tagInput == null || tagContainer == null) {
            throw new IllegalArgumentException("can't find child view");
        }

        scrollView.setFillViewport(true);
        tagInput.setOnEditorActionListener(new TagEditorActionListener2(this));
        // Removing before adding stops repeated measure passes from attaching the same watcher
        // more than once.
        tagInput.removeTextChangedListener(textWatcher);
        tagInput.addTextChangedListener(textWatcher);

        // The key, editor action and click listeners are replaced with new instances on each pass;
        // each setter keeps only one listener.
        tagInput.setOnKeyListener(new TagBackspaceListener(this));

        actionButton.setOnClickListener(new ClearTagsClickListener(this));
    }

    /**
     * 创建tag
     *
     * @param tagText tagText
     * @return tag
     */
    ResumeTag createTag(String tagText) {
        // Wraps the text as given, with no trimming or empty check.
        return new ResumeTag(tagText);
    }

    /**
     * 添加tag对应的checkbox
     */
    void addTagView(CharSequence tagText, ResumeTag resumeTag) {

        // Inflated with no parent, so layout params are set explicitly below. Each chip starts
        // checked.
        CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.item_select_filter, null);
        checkBox.setText(tagText);
        checkBox.setChecked(true);
        checkBox.setOnClickListener(checkClickListener);
        ViewUtils.setTextWithFont(checkBox, "");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 3 dp on each side, which tagsWidth counts below.
        layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 3), 0, DisplayUtils.dp2px(getContext(), 3), 0);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setTag(resumeTag);
        tagContainer.addView(checkBox);
        // The chip is measured now so its width can be counted in the total before any
        // layout happens.
        ViewUtils.measureView(checkBox);
        // Recomputed from scratch over the container's children, so a GONE chip adds no width.
        tagsWidth = 0;
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            View child = tagContainer.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            tagsWidth += child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
        }
        tagCheckBoxes.put(resumeTag, checkBox);

        // The container is sized to the sum of chip widths plus their margins so the scroll view
        // can scroll across all of them. For example, chips of 120 and 90 px without margins give 210 px.
        tagContainer.getLayoutParams().width = tagsWidth;
        // After a chip is added, the input is emptied and its hint reset, and the scroll view and
        // action button are shown. The scroll task is posted, so it runs on a later message of the
        // UI thread.
        tagInput.setText("");
        tagInput.setHint("添加关键字");
        scrollView.setVisibility(View.VISIBLE);
        scrollView.post(new TagSelectorScrollTask(this));
        scrollView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * 获取所有被选中的tag
     *
     * @return 所有被选中的tag
     */
    public List<ResumeTag> getSelectedTags() {
        // Only checked chips count. Each tag comes from the chip's view tag, which addTagView sets
        // to the same ResumeTag.
        List<ResumeTag> data = new ArrayList<>();

        Iterator<Entry<ResumeTag, CheckBox>> entryIterator = tagCheckBoxes.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Entry<ResumeTag, CheckBox> tagCheckBoxEntry = entryIterator.next();
            CheckBox checkBox = tagCheckBoxEntry.getValue();
            if (checkBox.isChecked()) {
                data.add((ResumeTag) checkBox.getTag());
            }
        }

        return data;
    }

    /**
     * 初始化filter
     *
     * @param resumeFilterList filters
     */
    public void setFilters(List<ResumeFilter> resumeFilterList) {
        // A null list throws at addAll, after filters has already been set.
        filters = resumeFilterList;
        filterList.clear();
        filterList.addAll(resumeFilterList);
    }
}
