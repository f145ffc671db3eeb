/*
 * Hosts ProfileDelegate and owns the network sources behind it: name change, avatar change,
 * profile counts, and an auth refresh that returns the user info. onCreate builds the refresh
 * request from the session's user id. initExecutors creates the sources and attaches their
 * callbacks. Each time the fragment becomes visible it posts a RefreshEvent, refreshes the counts
 * and sends the auth request. ProfileActionsImpl and NameInputCallback send the name and avatar
 * requests.
 */
package com.ellevex.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.utils.PhotoPicker;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.event.RefreshEvent;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.usecase.UseCaseProvider;
import com.ellevex.domain.model.ProfileCountModel;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;
import com.ellevex.domain.requester.ModifyAvatarRequester;

public class ProfileFragment extends DelegateFragment<ProfileDelegate, ProfileDelegate.ProfileActions> {

	@Override
	protected boolean needsViewWrapper() {
		return true;
	}

	/**
	 * Package-private so that ProfileActionsImpl and NameInputCallback can send requests through
	 * these two sources.
	 */
	RequestCallback.VoidFactorLoadCallback<UserInfo> userInfoSource;
	RequestCallback.VoidFactorLoadCallback<ModifyAvatarRequester> avatarSource;
	private RequestCallback.VoidLoadCallback<ProfileCountModel> countSource;

	private AuthRequest authRequest;
	private RequestCallback.LoadCallback<AuthRequest,Object> authSource;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built once per fragment instance, so the user id is the one in the session when the
		// fragment is created.
		authRequest = new AuthRequest();
		authRequest.authType = AuthRequest.AuthType.REFRESH;
		authRequest.userId = UserSession.getInstance().getUserInfo(getActivity()).id;
	}

	@Override
	protected void initExecutors() {
		super.initExecutors();
		userInfoSource = AuthUseCaseFactory.provideModifyUserNameUseCase();
		avatarSource = AuthUseCaseFactory.provideModifyAvatarUseCase();
		countSource = UseCaseProvider.profileCountUseCase();
		authSource = AuthUseCaseFactory.provideAuthUseCase();
		// Both change sources share one callback, so name and avatar changes end with the same
		// toast and header redraw.
		avatarSource.setCallBack(modifySuccessCallback);
		userInfoSource.setCallBack(modifySuccessCallback);
		addExecutors(avatarSource, userInfoSource, countSource);
		countSource.setCallBack(new ProfileCountCallback(this));
		authSource.setCallBack(new UserInfoCallback(this));
	}

	/**
	 * Initialized together with the instance, so it is already set when initExecutors attaches it.
	 */
	NetActions.NetActionHandler modifySuccessCallback = new ModifySuccessCallback(this);


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.ic_back);
		imageView.setOnClickListener(new BackClickListener(this));
		setNavigationView(imageView);
	}

	@Override
	protected void onBecomeVisible() {
		super.onBecomeVisible();
		// Runs on every visibility change, so the counts and user info reload each time the screen
		// is shown.
		postEvent(new RefreshEvent());
		countSource.refresh();
		authSource.request(authRequest);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that arrives while no delegate exists is not forwarded to PhotoPicker.
		if (getDelegate() == null) {
			return;
		}
		PhotoPicker.getInstance().handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public ProfileDelegate.ProfileActions createController() {
		return new ProfileActionsImpl(this);
	}


	@Override
	protected Class<? extends ProfileDelegate> getDelegateClass() {
		return ProfileDelegate.class;
	}

}
