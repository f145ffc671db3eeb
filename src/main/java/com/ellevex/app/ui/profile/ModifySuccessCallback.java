/*
 * Handles the result of the name-change and avatar-change requests. ProfileFragment attaches one
 * shared instance of this callback to both sources. Either outcome first dismisses the loading
 * dialog that was shown before the request was sent. Success then shows a toast and redraws the
 * header. Failure shows the error message carried by the ApiException.
 */
package com.ellevex.app.ui.profile;

import android.content.Context;

import app.resume.error.ApiException;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;

class ModifySuccessCallback implements NetActions.NetActionHandler<Object, Void,
		NetActions.LoadNetAction<Object, Void, NetActions.NetCallback<Object, Void>>> {
	final ProfileFragment fragment;

	ModifySuccessCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActionSuccess(Object it,
	                            NetActions.LoadNetAction<Object, Void,
			                            NetActions.NetCallback<Object, Void>> loadNetAction,
	                            Void aVoid) {
		DialogUtils.dismissLoading((Context) fragment.getActivity());
		// The success payload is typed Void and carries nothing, so the header is redrawn from the
		// user info that UserSession holds.
		DialogUtils.showToast((Context) fragment.getActivity(), "修改成功");
		((ProfileDelegate) fragment.getDelegate())
				.showUserInfo(UserSession.getInstance().getUserInfo(fragment.getActivity()));
	}

	@Override
	public void onActionError(Object it,
	                         NetActions.LoadNetAction<Object, Void,
			                         NetActions.NetCallback<Object, Void>> loadNetAction,
	                         ApiException ex) {
		DialogUtils.dismissLoading((Context) fragment.getActivity());
		DialogUtils.showToast((Context) fragment.getActivity(), ex.getErrorMessage());
	}
}
