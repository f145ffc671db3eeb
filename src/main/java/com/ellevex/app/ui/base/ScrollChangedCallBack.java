package com.ellevex.app.ui.base;

import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * Told by a page which of its scrollables moved and to what offset, so a host can follow only the
 * visible page. The observablescrollview library has no such callback, hence this one.
 */
public interface ScrollChangedCallBack {

  void onScrollChanged(int scrollY, Scrollable scrollable);
}
