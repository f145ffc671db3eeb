/*
 * On a finger lift, it finds the panel holding the first choice button and dismisses the popup
 * when the touch lies above that panel's top. Other events, or a missing panel, return false so
 * the view handles them.
 */
package com.ellevex.app.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the picker popup when the dimmed area above its button panel is touched.
 */
class DismissTouchListener implements View.OnTouchListener {
    final SelectPopupWindow popup;

    DismissTouchListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View choice = popup.contentView.findViewById(com.ellevex.app.R.id.selector_pictures_first_choice);
        View panel = choice == null ? null : (View) choice.getParent();
        if (event.getAction() == MotionEvent.ACTION_UP && panel != null && event.getY() < panel.getTop()) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
