/*
 * Fragment tab host that records each added tab's tag and keeps the fragment manager passed to
 * setup. On attach it uses both to log, per tab, whether its fragment exists and its detached,
 * in-layout and visible state. Tab changes and the superclass attach step run inside try/catch, so
 * their exceptions are logged and do not propagate. One of the setup overloads must run before
 * attach for the fragment report to appear, since the report is skipped while the manager is null.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.View;

import com.ellevex.data.util.Logger;

import java.util.ArrayList;

/**
 * 该类修复了原类的一些问题
 */
public class ExtFragmentTabHost extends FragmentTabHost {

    private FragmentManager mFragmentManager;
    /**
     * Tab tags in the order addTab was called, duplicates included; only onAttachedToWindow's
     * logging reads them.
     */
    private final ArrayList<String> mTabs = new ArrayList<String>();
    /**
     * Gates the per-fragment logging in onAttachedToWindow; it starts true and nothing here sets
     * it to false.
     */
    private boolean debugEnabled = true;

    public ExtFragmentTabHost(Context context) {
        super(context);
    }

    public ExtFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setup(Context context, FragmentManager fragmentManager) {
        super.setup(context, fragmentManager);
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public void setup(Context context, FragmentManager fragmentManager, int containerId) {
        super.setup(context, fragmentManager, containerId);
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public void addTab(TabSpec tabSpec) {
        super.addTab(tabSpec);
        mTabs.add(tabSpec.getTag());
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        mTabs.add(tabSpec.getTag());
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Any exception from the superclass tab switch is caught and logged at info level, and the
        // host stays in whatever state the failure left.
        try {
            super.onTabChanged(tabId);
        } catch (Exception e) {
            Logger.getInstance().info("onTabChanged " + e.getLocalizedMessage());
        }

    }

    @Override
    protected void onAttachedToWindow() {
        if (debugEnabled) {
            if (mFragmentManager != null) {
                mFragmentManager.findFragmentByTag(getCurrentTabTag());

                for (int i = 0; i < mTabs.size(); i++) {
                    String tag = mTabs.get(i);
                    Fragment f = mFragmentManager.findFragmentByTag(tag);
                    if (f != null) {
                        if (debugEnabled) {
                            Logger.getInstance().info(
                                    "onAttachedToWindow1.5 " + tag + " fragment isDetached " + f.isDetached() + " " + f.isInLayout() + " "
                                            + f.isVisible());
                        }
                    } else {
                        if (debugEnabled) {
                            Logger.getInstance().info("onAttachedToWindow1.5 " + tag + " fragment is null");
                        }
                    }
                }
            }

        }

        // The superclass attach is guarded the same way, and the current tab index and tag are
        // logged afterwards whether or not it threw.
        try {
            super.onAttachedToWindow();

        } catch (Exception e) {
            Logger.getInstance().error("onAttachedToWindow error:" + e.getLocalizedMessage());
        }
        Logger.getInstance().info("onAttachedToWindow2 current tab" + getCurrentTab() + " " + getCurrentTabTag());

    }
}
