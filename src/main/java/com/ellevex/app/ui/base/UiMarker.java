/*
 * Empty public interface; implementing it adds no methods or behaviour.
 */
package com.ellevex.app.ui.base;

public interface UiMarker {
}
