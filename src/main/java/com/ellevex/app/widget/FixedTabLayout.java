/*
 * Tab layout that chooses scrollable or fixed mode during each measure, depending on whether the
 * tabs' natural widths fit the offered width. At inflation it reads TabLayout's private requested
 * max tab width by reflection and keeps it. Each measure then measures every tab unconstrained,
 * sums their widths and compares the total with the spec size. If the tabs do not fit, it restores
 * the saved max width and goes scrollable; otherwise it writes 0 as the max width and goes fixed,
 * then defers to the superclass measure. The reflected Field is cached and shared between the
 * getter and the setter.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class FixedTabLayout extends TabLayout {
    public FixedTabLayout(Context context) {
        super(context);
    }

    public FixedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Max tab width read from TabLayout at inflation; it is null if the reflective read failed.
     */
    private Integer requestedMaxWidth;
    private Field maxWidthField;
    private Field minWidthField;
    /**
     * When false, onMeasure defers entirely to TabLayout; nothing here sets it to false.
     */
    private boolean enabled = true;
    private String tag = "FixedTabLayout";

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Captured once here because later measure passes write 0 into this same field, which
        // would lose the configured value.
        requestedMaxWidth = getRequestedTabMaxWidth();
        setTabMode(MODE_SCROLLABLE);
        Log.d(tag, "onFinishInflate mRequestedTabMaxWidth " + requestedMaxWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!enabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        } else {
            int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);

            int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
            int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            Log.d(tag, "==================");
            switch (specWidthMode) {
                case MeasureSpec.AT_MOST: {
                    Log.d(tag, "specWidthMode  AT_MOST " + specWidthSize + " " + specHeightSize);
                }
                break;
                case MeasureSpec.UNSPECIFIED: {
                    Log.d(tag, "specWidthMode  UNSPECIFIED " + specWidthSize + " " + specHeightSize);
                }
                break;
                case MeasureSpec.EXACTLY: {
                    Log.d(tag, "specWidthMode  EXACTLY " + specWidthSize + " " + specHeightSize);
                }
                break;
            }

            // The first child is taken as the tab strip and is measured with the incoming width
            // spec and a height spec built from padding and its own layout height.
            ViewGroup mTabStrip = (ViewGroup) getChildAt(0);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), mTabStrip.getLayoutParams().height);
            int childWidthMeasureSpec = widthMeasureSpec;
            mTabStrip.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            getMeasuredWidth();
            int screenWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Example: three tabs measuring 120, 150 and 130 unconstrained sum to 400, so a spec
            // width of 360 gives scrollable mode and 480 gives fixed mode.
            int desiredWidth = getTotalChildWidth(widthMeasureSpec, heightMeasureSpec);

            boolean largerThanParent = false;
            Log.d(tag, "child total Width: " + desiredWidth + " child: " + mTabStrip.getMeasuredWidth() + " our: " + getMeasuredWidth() + " largerThanParent " + largerThanParent);

            if (desiredWidth > screenWidth) {
                // Skipped when requestedMaxWidth is null, because it is unboxed to int.
                if (requestedMaxWidth != null) setDefaultRequestedTabMaxWidth(requestedMaxWidth);
                setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                // At this point the total is at most the spec width, and with largerThanParent
                // left false as set above, both equal and smaller totals end in fixed mode with
                // max width 0.
                if (desiredWidth >= screenWidth) {
                    if (largerThanParent) {
                        setDefaultRequestedTabMaxWidth(requestedMaxWidth);
                        setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        setDefaultRequestedTabMaxWidth(0);
                        setTabMode(TabLayout.MODE_FIXED);
                    }
                } else {
                    setDefaultRequestedTabMaxWidth(0);
                    setTabMode(TabLayout.MODE_FIXED);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }


    /**
     * Measures each tab with an UNSPECIFIED width so that each reports its natural width, then
     * sums those widths. Padding and the strip's own width are not added, and a strip with no tabs
     * gives 0.
     */
    private int getTotalChildWidth(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup mTabStrip = (ViewGroup) getChildAt(0);
        int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), mTabStrip.getLayoutParams().height);
        int tabCount = mTabStrip.getChildCount();
        int totalWidth = 0;
        int wm = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  //不给它一个规格

        for (int i = 0; i < tabCount; i++) {
            View child = mTabStrip.getChildAt(i);
            child.measure(wm, childHeightMeasureSpec);
            totalWidth += child.getMeasuredWidth();
        }
        return totalWidth;
    }

    /**
     * Writes TabLayout's private minimum tab width by reflection and caches the Field; reflection
     * errors are printed and the write is skipped.
     */
    private void setDefaultRequestedTabMinWidth(int value) {
        try {
            if (minWidthField == null) {
                minWidthField = TabLayout.class.getDeclaredField("mRequestedTabMinWidth");
                minWidthField.setAccessible(true);
            }

            minWidthField.set(this, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the max width the same way, sharing maxWidthField with getRequestedTabMaxWidth so
     * whichever runs first resolves the Field; if the field is missing, the stack trace is printed
     * and nothing is written.
     */
    private void setDefaultRequestedTabMaxWidth(int value) {
        try {
            if (maxWidthField == null) {
                maxWidthField = TabLayout.class.getDeclaredField("mRequestedTabMaxWidth");
                maxWidthField.setAccessible(true);
            }

            maxWidthField.set(this, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the field cannot be found or read, which the null check in onMeasure
     * relies on.
     */
    private Integer getRequestedTabMaxWidth() {
        Integer defVal = null;
        try {
            if (maxWidthField == null) {
                maxWidthField = TabLayout.class.getDeclaredField("mRequestedTabMaxWidth");
                maxWidthField.setAccessible(true);
            }
            defVal = (Integer) maxWidthField.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return defVal;
    }


}
