/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package com.ellevex.app.ui.base;

public interface ViewDelegateCallback {

}
