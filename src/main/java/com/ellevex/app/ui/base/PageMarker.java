/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.ellevex.app.ui.base;

public interface PageMarker {
}
