/*
 * Contract for a view layer driven by its host: creation, view building and activity-created
 * calls, state save and restore, attaching a presenter of type P, exposing the built view, and
 * detach.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.ui.base.fragment.DelegateHost;

public interface ViewContract<P extends DelegateHost> {

  void onCreate(Bundle savedInstanceState);

  void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  void attachPresenter(P presenter);

  View getView();

  void onActivityCreated(Bundle savedInstanceState);

  void onSaveState(Bundle outState);

  void onRestoreState(Bundle savedInstanceState);

  void detach();
}
