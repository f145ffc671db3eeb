/*
 * Receives the answer from the logout confirmation dialog. Only a true answer logs the user
 * session out, using the fragment's activity.
 */
package com.ellevex.app.ui.profile;

import com.ellevex.app.bus.UserSession;

class LogoutConfirmCallback implements rx.functions.Action1<Boolean> {
	final ProfileActionsImpl owner;

	LogoutConfirmCallback(ProfileActionsImpl owner) {
		this.owner = owner;
	}

	@Override
	public void call(Boolean isLogout) {
		if (isLogout) {
			UserSession.getInstance().logout(owner.fragment.getActivity());
		}
	}
}
