/*
 * Closes the owning SideSlipLayout, either animating its content view to the closed offset or
 * laying it out there at once, then marks it as settling and not open.
 */
package com.ellevex.app.widget;

class SlideRunnable implements Runnable {
    final SideSlipLayout owner;
    final boolean animate;

    SlideRunnable(SideSlipLayout slideablePanel, boolean closeAnim) {
        owner = slideablePanel;
        animate = closeAnim;
    }

    @Override
    public void run() {
        // The closed x is -slideRange + rightMargin, negated when orientation is not 1.
        int end = -owner.slideRange + owner.rightMargin;

        if (animate) {
            if (owner.dragHelper.smoothSlideViewTo(
                    owner.contentView, owner.orientation == 1 ? end : -end, owner.topMargin)) {
                owner.invalidate();
            }
        } else {
            owner.layoutPanels(true);
        }
        owner.settling = true;
        owner.isOpen = false;
    }
}
