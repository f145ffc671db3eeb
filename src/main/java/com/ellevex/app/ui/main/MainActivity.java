/*
 * Main screen activity that inflates its layout, then passes the window's FragmentTabHost to a
 * TabsCreator. The TabsCreator is given the real_content container, the support fragment manager
 * and a listener. The listener compares each new tab id against the MainTabs tags.
 */
package com.ellevex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabHost;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.widget.TabsCreator;

public class MainActivity extends BaseActivity
{
    private TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener()
    {
        @Override
        public void onTabChanged(String tabId)
        {
            // This only matches if the host's tab ids are the strings that MainTabs.getTag
            // returns.
            if (tabId.equals(MainTabs.REMIND.getTag()))
            {

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before setUp runs, because setUp looks up android.R.id.tabhost in
        // the inflated view tree.
        setContentView(R.layout.activity_main);
        setUp();
    }

    private void setUp()
    {
        FragmentTabHost tabhost = ViewHelper.getView(getWindow().getDecorView(), android.R.id.tabhost);

        TabsCreator creator = new TabsCreator();

        creator.setupView(this, tabhost, null, R.id.real_content, getSupportFragmentManager(), mOnTabChangeListener);
    }

    @Override
    protected int getToolbarIdCommon()
    {
        return 0;
    }

    @Override
    protected int getToolbarTitleViewIdCommon()
    {
        return 0;
    }

    @Override
    protected int getCenterSubTitleViewId()
    {
        return 0;
    }
}
