/*
 * Fills a FragmentTabHost with one tab per MainTabs constant, in declaration order. Each tab takes
 * its tag, title, icon, text alignment and fragment class from its constant. Every indicator is
 * inflated from tab_indicator_holo and gets the tab's ordinal as its view id, so a tab's position,
 * view id and MainTabs ordinal are the same number. The selected tab is chosen by ordinal after
 * all tabs are added.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.main.MainTabs;

import java.util.ArrayList;
import java.util.List;

public class TabsCreator {

    public void setupView(Context context, FragmentTabHost tabHost, MainTabs id, int containerId, FragmentManager fm, TabHost.OnTabChangeListener tabChangeListener) {
        // FragmentTabHost needs its context, fragment manager and container id before tabs are
        // added; the tab divider is removed.
        tabHost.setup(context, fm, containerId);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(tabChangeListener);

        final List<MainTabs> dummyList = new ArrayList<>();
        for (MainTabs tab : MainTabs.values()) {
            tabHost.addTab(addNewTab(context, tabHost, tab.getTag(), tab.getName(), tab.getIcon(), tab.ordinal(),tab.getTextOri()), tab.getKlazz(), null);
        }
        // Because tabs follow MainTabs.values() order, id.ordinal() selects id's tab; a null id
        // selects the first tab.
        if (id == null) {
            tabHost.setCurrentTab(0);
        } else {
            tabHost.setCurrentTab(id.ordinal());
        }
        // Each entry of dummyList has its indicator found by its position id and given a click
        // listener with an empty body, replacing the tab widget's own click handling for that
        // indicator.
        if (dummyList != null && dummyList.size() > 0) {
            TabWidget tabWidget = (TabWidget) tabHost.findViewById(android.R.id.tabs);
            for (MainTabs dt : dummyList) {
                int position = dt.ordinal();
                int tabId = mapTabPositionToId(position);
                View v = tabWidget.findViewById(tabId);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * Overload that selects the first tab.
     */
    public void setupView(Context context, FragmentTabHost tabHost, int containerId, FragmentManager fm, TabHost.OnTabChangeListener tabChangeListener) {
        setupView(context, tabHost, null, containerId, fm, tabChangeListener);
    }

    /**
     * Identity mapping: position 2 gets view id 2. It is used both when ids are assigned and when
     * indicators are looked up, so the two stay in step.
     */
    private int mapTabPositionToId(int position) {
        return position;
    }

    /**
     * Builds a tab whose indicator comes from the given layout and whose content is the empty view
     * from DummyTabFactory.
     */
    private TabHost.TabSpec addDummyTab(Context context, TabHost tabHost, String tag, int position, int layout) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        View view = (View) LayoutInflater.from(context).inflate(layout, null);
        view.setId(mapTabPositionToId(position));
        tabSpec.setIndicator(view);
        tabSpec.setContent(new DummyTabFactory(context));
        return tabSpec;
    }

    private TabHost.TabSpec addNewTab(Context context, TabHost tabHost, String tag, String title, int icon, int position,int textOri) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        // The indicator is inflated with the tab host's own context rather than the passed one.
        View v = getTabIndicator(tabHost.getContext(), title, icon, textOri);
        v.setId(mapTabPositionToId(position));
        tabSpec.setIndicator(v);
        return tabSpec;
    }

    private View getTabIndicator(Context context, String title, int icon,int textOri) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_indicator_holo, null);
        ImageView iv = (ImageView) view.findViewById(android.R.id.icon);
        // An icon value of -1 leaves the icon unset; otherwise the icon becomes the view's
        // background, not its image.
        if (iv != null && icon != -1) {
            iv.setBackgroundResource(icon);
        }

        TextView tv = (TextView) view.findViewById(android.R.id.title);

        tv.setText(title);
        setViewOri(tv,textOri);
        setViewOri(view.findViewById(R.id.tab_indicator_line),textOri);
        return view;
    }

    private void setViewOri(View tv, int textOri) {
        // Only the gravity on the existing LinearLayout params is changed: textOri 1 aligns left,
        // and any other value aligns right.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv.getLayoutParams();
        if (textOri==1){
            layoutParams.gravity= Gravity.LEFT;
        }else {
            layoutParams.gravity=Gravity.RIGHT;
        }
    }

    /**
     * Supplies tab content as an empty view with zero minimum width and height.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }

    }
}
