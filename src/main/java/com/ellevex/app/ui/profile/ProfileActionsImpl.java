/*
 * Implements the profile screen's actions for ProfileDelegate, and several of them just start
 * another screen through ActivityNavigator. The logout and name flows show a dialog and subscribe
 * a callback to its result. Name and avatar changes go out through the fragment's userInfoSource
 * and avatarSource. Both sources report to the shared ModifySuccessCallback, which dismisses the
 * loading dialog shown here.
 */
package com.ellevex.app.ui.profile;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.requester.ModifyAvatarRequester;

class ProfileActionsImpl implements ProfileDelegate.ProfileActions {
	final ProfileFragment fragment;

	ProfileActionsImpl(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAvatarClick() {

	}

	@Override
	public void openMyOrders() {
		ActivityNavigator.openProfile(fragment.getActivity());
	}

	@Override
	public void openEditProfile() {
		ActivityNavigator.openProfileSettings(fragment.getActivity());
	}

	@Override
	public void openAccountSettings() {
		ActivityNavigator.openProfileInfo(fragment.getActivity());
	}

	@Override
	public void openAddress() {
		ActivityNavigator.openSettingsAlt(fragment.getActivity());
	}

	@Override
	public void openCertification() {
		ActivityNavigator.openSettingsMain(fragment.getActivity());
	}

	@Override
	public void confirmLogout() {
		DialogUtils.showMessageDialog(fragment.getActivity(),
				"温馨提示","确定要退出吗?","取消","确定").subscribe(new LogoutConfirmCallback(this));
	}

	@Override
	public void editName() {
		// The dialog is prefilled with the session's current name, and NameInputCallback receives
		// the text the user confirms.
		DialogUtils.showEditDialog(fragment.getActivity(), "用户名",
				UserSession.getInstance()
						.getUserInfo(fragment.getActivity()).getName()).subscribe(new NameInputCallback(this));
	}

	@Override
	public void updateAvatar(String path) {
		DialogUtils.showLoading(fragment.getActivity());
		// Pairs the picked file path with the current user from SettingsStore. The loading dialog
		// stays up until ModifySuccessCallback handles the result.
		fragment.avatarSource.request(
				new ModifyAvatarRequester(path, SettingsStore
						.getCurrentUser(fragment.getActivity())));
	}

	@Override
	public void openAbout() {
		ActivityNavigator.openSettingsHelp(fragment.getActivity());
	}

	@Override
	public void openHelpCenter() {
		ActivityNavigator.openWebView(fragment.getActivity(),
				"http://m.help-portal.example/help","帮助中心");
	}

	@Override
	public void onRetry() {

	}

	@Override public void onRefresh() {
	}

	@Override
	public void onNameClick() {

	}
}
