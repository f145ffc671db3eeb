/*
 * Gives a delegate its host's Context and a way to create its controller.
 */
package com.ellevex.app.ui.base.fragment;

import android.content.Context;

import com.ellevex.app.ui.base.UiMarker;

public interface DelegateHost<T extends UiMarker> {
    Context getContext();

    T createController();
}
