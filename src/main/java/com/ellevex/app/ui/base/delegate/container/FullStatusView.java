/*
 * Adds nothing to ErrorStatusView; it only gives the full status and error contract a single name.
 */
package com.ellevex.app.ui.base.delegate.container;

public interface FullStatusView extends ErrorStatusView {}
