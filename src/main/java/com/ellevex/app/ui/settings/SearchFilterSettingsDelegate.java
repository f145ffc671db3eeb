/*
 * Builds the search/filter settings page with two switches. One sets whether filters expand by
 * default; the other turns auto toggle on or off. Both start from UIPrefDataSource values, and
 * changes go to the SearchFilterActions controller, which is taken from the host before the
 * listeners are attached. The expand switch also recolours the on and off labels to show the
 * current choice.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.delegate.BaseViewDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.utils.UIPrefDataSource;

public class SearchFilterSettingsDelegate
    extends BaseViewDelegate<DelegateHost<SearchFilterSettingsDelegate.SearchFilterActions>> {
  private SearchFilterActions filterActions;
  /**
   * Recoloured only by DefaultExpandSwitchListener, so their colours come from the layout until
   * the switch is first changed.
   */
  private TextView onLabel;
  private TextView offLabel;

  @Override public int getLayoutId() {
    return R.layout.layout_search_filter_settings;
  }

  @Override public void onActivityCreated(Bundle savedState) {
    filterActions = getPresenter().createController();

    SwitchCompat scFilterControl = (SwitchCompat) findView(R.id.smd_switch_filter_mode);
    // Each switch is checked before its listener is set, so opening the page does not save the
    // value again or show a toast.
    scFilterControl.setChecked(UIPrefDataSource.isOpenTagFlag(getPresenter().getContext()));
    scFilterControl.setOnCheckedChangeListener(new DefaultExpandSwitchListener());

    onLabel = (TextView) findView(R.id.on_label);
    offLabel = (TextView) findView(R.id.off_label);

    SwitchCompat scSingleChoiceControl = (SwitchCompat) findView(R.id.smd_switch_single_select_mode);
    scSingleChoiceControl.setChecked(UIPrefDataSource.isNextTagFlag(getPresenter().getContext()));
    scSingleChoiceControl.setOnCheckedChangeListener(new AutoToggleSwitchListener());
  }

  private class DefaultExpandSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Checked highlights the on label in the primary colour and greys the off label; unchecked
      // does the reverse.
      if (isChecked) {
        filterActions.expandByDefault();
        onLabel.setTextColor(getColor2(R.color.colorPrimary));
        offLabel.setTextColor(getColor2(R.color.deepgray));
      } else {
        offLabel.setTextColor(getColor2(R.color.colorPrimary));
        onLabel.setTextColor(getColor2(R.color.deepgray));
        filterActions.collapseByDefault();
      }
    }
  }

  private class AutoToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (isChecked)
        filterActions.enableAutoToggle();
      else
        filterActions.disableAutoToggle();
    }
  }

  public interface SearchFilterActions extends UiMarker {
    void expandByDefault();

    void collapseByDefault();

    void enableAutoToggle();

    void disableAutoToggle();
  }
}
