/*
 * An item's display text, returned by getLabel.
 */
package com.ellevex.app.wheel;

public interface ItemLabelProvider {
    String getLabel();
}
