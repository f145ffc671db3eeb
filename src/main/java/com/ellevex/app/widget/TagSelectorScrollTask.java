/*
 * Runnable for a TagSelectorView that sets its scroll view's minimum width to the normal padding
 * dimension and then scrolls it all the way to the right edge.
 */
package com.ellevex.app.widget;

import android.widget.HorizontalScrollView;

import com.ellevex.app.R;

class TagSelectorScrollTask implements Runnable {

    final TagSelectorView selector;

    TagSelectorScrollTask(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        selector.scrollView.setMinimumWidth((int) selector.getResources().getDimension(R.dimen.padding_normal));
        selector.scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }
}
