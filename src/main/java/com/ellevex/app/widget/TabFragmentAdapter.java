package com.ellevex.app.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager adapter for many fragment pages: pages far from the current one are destroyed and only
 * their saved state is kept.
 */
public abstract class TabFragmentAdapter extends FragmentStatePagerAdapter {

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
