/*
 * Binds the profile screen's views and routes their clicks to the ProfileActions controller
 * supplied by its host. attachPresenter must run before any display or click method, because it
 * creates the controller, finds the views, registers the click ids and builds the avatar popup.
 * Data comes back in through showUserInfo and showCounts. A photo chosen from the popup returns
 * through onPhotoSelected and goes on to actions.updateAvatar.
 */
package com.ellevex.app.ui.profile;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ImageLoader;
import com.ellevex.app.utils.PhotoPicker;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.SelectPopupWindow;
import com.ellevex.data.util.Logger;
import com.ellevex.domain.model.ProfileCountModel;
import com.ellevex.domain.model.UserInfo;

public class ProfileDelegate
		extends BaseLoadingDelegate<DelegateHost<ProfileDelegate.ProfileActions>, UserInfo>
		implements PhotoPicker.PhotoListener {
	private TextView nameView;
	private TextView phoneView;
	private ImageView avatarView;

	private TextView levelView;
	private TextView accountView;

	private TextView staredCountView;
	private TextView labelCountView;

	private ProfileActions actions;
	/**
	 * Bottom popup offering camera or gallery. It is built once in attachPresenter, with a
	 * PhotoPickListener that points back to this delegate.
	 */
	private SelectPopupWindow avatarPicker;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_profile;
	}

	@Override
	public int getDataViewId() {
		return R.id.content_root;
	}

	/**
	 * ProfileFragment starts its requests itself, in onBecomeVisible.
	 */
	@Override
	public boolean shouldLoadOnStart() {
		return false;
	}

	@Override
	public void attachPresenter(DelegateHost<ProfileActions> presenter) {
		super.attachPresenter(presenter);
		// The controller comes from the host; for ProfileFragment it is a new ProfileActionsImpl.
		this.actions = presenter.createController();
		avatarView = findView(R.id.header_photo);
		nameView = findView(R.id.user_name);
		phoneView = findView(R.id.user_phone);

		levelView = findView(R.id.old_days);
		accountView = findView(R.id.account_info);
		staredCountView = findView(R.id.stared_count);
		labelCountView = findView(R.id.label_count);
		// Every id listed here has a branch in onViewClicked, so an added id needs a branch there
		// too.
		final int[] ids = {R.id.action_tablets, R.id.setting_edit_help, R.id.setting_settings,
				R.id.setting_about, R.id.layout_stared, R.id.layout_address, R.id.user_name,
				R.id.access_logout, R.id.layout_label,
				R.id.header_about, R.id.header_help, R.id.header_photo};
		setOnClickListenersById(ids);
		avatarPicker = new SelectPopupWindow(getPresenter().getContext());
		avatarPicker.setOnPickListener(new PhotoPickListener(this));
	}

	public void showUserInfo(UserInfo userInfo) {
		// The name is followed by two spaces and the label_modify string; for example, a name
		// "Ann" becomes "Ann" plus two spaces plus that label.
		String string = userInfo.getName() + "  " +
				getPresenter().getContext().getResources().getString(R.string.label_modify);
		ViewUtils.setTextWithFont(nameView, string);
		// Loads the small image URL, with ic_avatar as the placeholder.
		ImageLoader.loadWithPlaceholder(avatarView, userInfo.getSmallUrl(), R.drawable.ic_avatar);
	}

	@Override
	protected void onViewClicked(View view) {
		super.onViewClicked(view);
		int viewId = view.getId();
		// Clicks that arrive before attachPresenter has set the controller are dropped after the
		// base handling.
		if (actions == null) {
			return;
		}
		if (viewId == R.id.action_tablets) {
			actions.openMyOrders();
		} else if (viewId == R.id.setting_edit_help) {
			actions.openEditProfile();
		} else if (viewId == R.id.setting_settings) {
			actions.openAccountSettings();
		} else if (viewId == R.id.setting_about) {
			actions.onAvatarClick();
		} else if (viewId == R.id.layout_stared) {
			actions.onNameClick();
		} else if (viewId == R.id.layout_address) {
			actions.openAddress();
		} else if (viewId == R.id.access_logout) {
			actions.confirmLogout();
		} else if (viewId == R.id.layout_label) {
			actions.openCertification();
		} else if (viewId == R.id.user_name) {
			actions.editName();
		} else if (viewId == R.id.header_photo) {
			// The shared PhotoPicker's listener is set each time the popup opens, so the picked
			// path comes back to onPhotoSelected on this delegate.
			avatarPicker.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			PhotoPicker.getInstance().setPhotoListener(this);
		} else if (viewId == R.id.header_about) {
			actions.openAbout();
		} else if (viewId == R.id.header_help) {
			actions.openHelpCenter();
		}
	}

	public interface ProfileActions extends BaseLoadingDelegate.LoadingListener {
		void onAvatarClick();

		void openMyOrders();

		void openEditProfile();

		void openAccountSettings();

		void openAddress();

		void openCertification();

		void confirmLogout();

		void editName();

		void updateAvatar(String path);

		void openAbout();

		void openHelpCenter();

		void onNameClick();
	}

	/**
	 * Called by ProfileCountCallback on success. The count views must already be bound by
	 * attachPresenter.
	 */
	public void showCounts(ProfileCountModel model) {
		labelCountView.setText(model.labelCount);
		staredCountView.setText(model.staredCount);
	}

	@Override
	public void onPhotoSelected(String path) {
		if (actions != null) {
			actions.updateAvatar(path);
		}
	}

	@Override
	public void onErrorMessage(String error) {
		// Picker errors are only logged, not shown to the user.
		Logger.getInstance().log(error);
	}
}
