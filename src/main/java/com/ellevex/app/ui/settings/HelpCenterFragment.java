/*
 * Help-center page: a TitledFragment that pairs HelpCenterDelegate with the two strings the base
 * class asks for through createTitle and getPageTitle.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.fragment.TitledFragment;

/**
 * 帮助中心
 */
public class HelpCenterFragment extends TitledFragment<HelpCenterDelegate> {

    @Override
    protected Class<HelpCenterDelegate> getWebViewDelegateClass() {
        return HelpCenterDelegate.class;
    }

    @Override
    protected String createTitle() {
        return "http://www.wufazhuce.com/";
    }

    @Override
    protected String getPageTitle() {
        return "帮助中心";
    }
}
