/*
 * Compound view that holds one inflated CheckBox and links it to an EditText located elsewhere in
 * the layout. The constructor inflates the checkbox and reads the target view id from a styleable
 * attribute. On attach, the view searches for that EditText starting at its parent and climbing
 * through ancestors, then installs a SeePswCheckedListener bound to this view. A click anywhere on
 * the view flips the checkbox.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ellevex.app.R;

public class SeePswSwitchView extends RelativeLayout {

    private CheckBox switchBox;
    EditText pswEdit;
    private int pswViewId;

    public SeePswSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeePswSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Inflating with attachToRoot false returns the CheckBox itself rather than this layout,
        // which is why it is cast and added by hand.
        switchBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.d_switcher_layout, this, false);
        addView(switchBox);//添加到viewGroup
        //读取自定义属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeePswSwitchView);
            if (typedArray != null) {
                // This is index 0 of the SeePswSwitchView styleable. If the attribute is missing,
                // the id is -1 (View.NO_ID), findViewById finds nothing for it, and pswEdit ends
                // up null.
                pswViewId = typedArray.getResourceId(0, -1);//未获取到时为-1
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The lookup waits until attach time because the parent only exists once the view is in a
        // hierarchy. The listener is created after pswEdit has been assigned.
        pswEdit = findPswView((ViewGroup) getParent());
        switchBox.setOnCheckedChangeListener(new SeePswCheckedListener(this));
    }

    /**
     * 递归寻找密码控件
     */
    private EditText findPswView(ViewGroup container) {
        EditText pswV = null;
        if (container != null) {
            View entryWidget = container.findViewById(pswViewId);
            pswV = (EditText) entryWidget;
            // On a miss, the search repeats from the container's parent. Each step climbs one
            // level, so the EditText can sit under any ancestor. The search returns null once a
            // container is null.
            if (null == pswV) {
                ViewParent parent = container.getParent();
                pswV = findPswView((ViewGroup) parent);
            }
        }
        return pswV;
    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        //此方法可以对添加子View过程进行修改
        super.attachViewToParent(child, index, params);
    }

    @Override
    public boolean performClick() {
        // Flipping the box here routes clicks on the whole layout to the checkbox, which fires its
        // checked-change listener before the normal click handling runs.
        switchBox.setChecked(!switchBox.isChecked());
        return super.performClick();
    }

    public boolean isChecked() {
        return switchBox.isChecked();
    }


}
