/*
 * Handles the auth refresh that ProfileFragment sends each time it becomes visible. On success the
 * response, typed Object, is cast to UserInfo and shown in the header through
 * ProfileDelegate.showUserInfo. A response of any other type would throw ClassCastException at
 * that cast. Errors are ignored, so the header keeps what it last showed.
 */
package com.ellevex.app.ui.profile;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;

class UserInfoCallback implements NetActions.NetActionHandler<AuthRequest, Object,
		NetActions.LoadNetAction<AuthRequest, Object, NetActions.NetCallback<AuthRequest, Object>>> {
	final ProfileFragment fragment;

	UserInfoCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActionSuccess(AuthRequest request,
	                            NetActions.LoadNetAction<AuthRequest, Object,
			                            NetActions.NetCallback<AuthRequest, Object>> loadNetAction,
	                            Object data) {
		((ProfileDelegate) fragment.getDelegate()).showUserInfo((UserInfo) data);
	}

	@Override
	public void onActionError(AuthRequest request,
	                         NetActions.LoadNetAction<AuthRequest, Object,
			                         NetActions.NetCallback<AuthRequest, Object>> loadNetAction,
	                         ApiException ex) {

	}
}
