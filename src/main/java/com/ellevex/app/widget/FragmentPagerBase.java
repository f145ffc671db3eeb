package com.ellevex.app.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager adapter whose pages are all rebuilt on notifyDataSetChanged, for page sets that are
 * replaced as a whole (e.g. when new filters arrive).
 */
public abstract class FragmentPagerBase extends FragmentStatePagerAdapter {

    public FragmentPagerBase(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
