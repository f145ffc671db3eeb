/*
 * A view delegate that inflates the blank page layout. Its onActivityCreated does nothing, and
 * PlaceholderView adds no methods to UiMarker.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.delegate.BaseViewDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;

public class PlaceholderSettingsFragment
    extends BaseViewDelegate<DelegateHost<PlaceholderSettingsFragment.PlaceholderView>>  {
  public interface PlaceholderView extends UiMarker {
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_blank_page;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
  }
}
