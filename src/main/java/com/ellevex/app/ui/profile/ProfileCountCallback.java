/*
 * Receives the result of the profile count request, which ProfileFragment starts each time it
 * becomes visible. A successful model goes to ProfileDelegate.showCounts, which writes the label
 * and starred counts into their views. Errors are ignored, so the views keep whatever they last
 * showed.
 */
package com.ellevex.app.ui.profile;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ProfileCountModel;

class ProfileCountCallback implements NetActions.NetActionHandler<Void, ProfileCountModel,
		NetActions.LoadNetAction<Void, ProfileCountModel, NetActions.NetCallback<Void, ProfileCountModel>>> {
	final ProfileFragment fragment;

	ProfileCountCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActionSuccess(Void it,
	                          NetActions.LoadNetAction<Void, ProfileCountModel,
			                          NetActions.NetCallback<Void, ProfileCountModel>> loadNetAction,
	                          ProfileCountModel model) {
		((ProfileDelegate) fragment.getDelegate()).showCounts(model);
	}

	@Override
	public void onActionError(Void it,
	                          NetActions.LoadNetAction<Void, ProfileCountModel,
			                          NetActions.NetCallback<Void, ProfileCountModel>> loadNetAction,
	                          ApiException ex) {

	}
}
