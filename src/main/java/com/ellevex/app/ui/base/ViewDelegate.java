/*
 * Contract for an object that owns a screen's view hierarchy apart from its presenter. It creates
 * the views, binds and unbinds a presenter of type P, presents and destroys them, saves and
 * restores their state, and exposes the root view.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.ui.base.presenter.ViewPresenter;

public interface ViewDelegate<P extends ViewPresenter> {
    void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void bindView(P viewPresenter);

    void unbindView();

    void presentView(Bundle savedInstanceState);

    void destroyView(Bundle savedInstanceState);


    void saveInstanceState(Bundle outState);

    void restoreInstanceState(Bundle savedInstanceState);
    View getRootView();
}
