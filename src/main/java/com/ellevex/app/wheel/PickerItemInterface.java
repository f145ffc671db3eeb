/*
 * Lets any item supply the text a picker shows for it.
 */
package com.ellevex.app.wheel;

public interface PickerItemInterface {
    String getPickerDisplayName();
}
