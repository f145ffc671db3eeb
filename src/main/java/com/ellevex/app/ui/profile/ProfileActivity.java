/*
 * Hosts one of four fragments in frame_container, chosen by an int extra that the static intent
 * factories set. onCreate reads the extra before anything else. On a fresh start it adds the
 * matching fragment. On a restore it only disables the home-up button again for the profile type,
 * because the fragment already exists.
 */
package com.ellevex.app.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.base.swip.SwipeBackActivity;
import com.ellevex.app.ui.resume.detail.ResumeListFragment;
import com.ellevex.app.ui.resumetag.ResumeTagFragment;

public class ProfileActivity extends SwipeBackActivity {
	/**
	 * Copied from the intent in each onCreate, before showProfileFragment reads it.
	 */
	private int profileType;

	@Override
	protected int getToolbarResId() {
		return 2131231162;
	}

	@Override
	protected int getTitleResId() {
		return 2131231311;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		readProfileType();
		// A restored activity already holds its fragment; only the profile's setting is made
		// again.
		if (savedInstanceState == null) {
			showProfileFragment();
		} else if (profileType == TYPE_PROFILE) {
			setHomeUpEnabled(false);
		}
	}

	private void readProfileType() {
		// Falls back to 0 when the extra is missing, and 0 matches no TYPE constant, so no
		// fragment is added.
		int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
		profileType = type;
	}

	/**
	 * Values of the EXTRA_TYPE extra. Each factory below sets exactly one of them, and
	 * showProfileFragment switches on them.
	 */
	public static final int TYPE_PROFILE = 100020;
	public static final int TYPE_RESUME = 100021;
	public static final int TYPE_RESUME_DETAIL = 100022;
	public static final int TYPE_RESUME_TAG = 100023;
	private final static String EXTRA_TYPE = "ProfileActivity_TYPE";

	public static Intent newProfileIntent(Context context) {
		return BaseActivity.createIntent(context, ProfileActivity.class,
				EXTRA_TYPE, TYPE_PROFILE);
	}

	public static Intent newResumeIntent(Context context) {
		return BaseActivity.createIntent(context, ProfileActivity.class,
				EXTRA_TYPE, TYPE_RESUME);
	}
	public static Intent newResumeDetailIntent(Context context) {
		return BaseActivity.createIntent(context, ProfileActivity.class,
				EXTRA_TYPE, TYPE_RESUME_DETAIL);
	}
	/**
	 * Requests TYPE_RESUME_TAG, which shows ResumeTagFragment.
	 */
	public static Intent newExtraIntent(Context context) {
		return BaseActivity.createIntent(context, ProfileActivity.class,
				EXTRA_TYPE, TYPE_RESUME_TAG);
	}

	private void showProfileFragment() {
		switch (profileType) {
			case TYPE_PROFILE:
				// Only the profile type hides the home-up button, which matches the restore branch
				// in onCreate.
				setHomeUpEnabled(false);
				addFragment(R.id.frame_container, new ProfileFragment());
				break;
			case TYPE_RESUME:
				// Both resume types use ResumeListFragment, built by two different factory
				// methods.
				addFragment(R.id.frame_container, ResumeListFragment.createRefreshRequest());
				break;
			case TYPE_RESUME_DETAIL:
				addFragment(R.id.frame_container, ResumeListFragment.createRemarkFragment());
				break;
			case TYPE_RESUME_TAG:
				addFragment(R.id.frame_container,new ResumeTagFragment());
				break;
		}
	}
}
