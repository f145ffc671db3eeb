/*
 * Takes the name entered in the edit dialog and writes it into the session's user info object. It
 * then sends that object as a name-change request and shows a loading dialog, which
 * ModifySuccessCallback dismisses.
 */
package com.ellevex.app.ui.profile;

import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.UserInfo;

class NameInputCallback implements rx.functions.Action1<String> {
	final ProfileActionsImpl owner;

	NameInputCallback(ProfileActionsImpl owner) {
		this.owner = owner;
	}

	@Override
	public void call(String name) {
		UserInfo userInfo = UserSession.getInstance().getUserInfo(owner.fragment.getActivity());
		userInfo.name = name;
		DialogUtils.showLoading(owner.fragment.getActivity());
		owner.fragment.userInfoSource.request(userInfo);
	}
}
