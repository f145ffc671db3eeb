/*
 * Web-view delegate for the help center that supplies its own layout through getLayoutId2.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.WebViewDelegate;

public class HelpCenterDelegate extends WebViewDelegate {
    @Override
    protected int getLayoutId2() {
        return R.layout.settings_help_center_fragment;
    }
}
