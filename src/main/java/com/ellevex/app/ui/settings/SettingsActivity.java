/*
 * A single activity that shows one settings screen per launch, chosen by an integer extra. Each
 * static builder wraps BaseActivity.createIntent with the SETTING_TYPE key and one type constant.
 * onCreate reads that extra back, and showSettingsFragment maps it to a fragment placed in
 * frag_container. Builder names do not always match the screen they open; for example,
 * buildMainListIntent carries SETTING_TYPE_CHECK_UPDATE and so opens CheckUpdateFragment. Follow
 * the constant when tracing a screen.
 */
package com.ellevex.app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.base.swip.SwipeBackActivity;

public class SettingsActivity extends SwipeBackActivity {
  /**
   * The extra key shared by every builder and by readSettingType. Both sides must use the same
   * key, or every launch falls back to the main settings screen.
   */
  private static final String SETTING_TYPE = "SETTING_TYPE";
  /**
   * Used when the extra is absent; it and any value not matched by a case select
   * MainSettingsFragment.
   */
  private static final int SETTING_TYPE_DEFAULT = 0;
  /**
   * The type values must stay distinct, because showSettingsFragment switches on them to pick
   * exactly one fragment.
   */
  private static final int SETTING_TYPE_SEARCH_FILTER = 100010;

  private static final int SETTING_TYPE_NOTIFY_SETTINGS = 100011;
  private static final int SETTING_TYPE_CACHE_SETTINGS = 100012;
  private static final int SETTING_TYPE_CHECK_UPDATE = 100014;
  private static final int SETTING_TYPE_SYSTEM_MESSAGE = 100015;
  private static final int SETTING_TYPE_ABOUT = 100016;
  private static final int SETTING_TYPE_HELP_CENTER = 100017;
  private static final int SETTING_TYPE_FEEDBACK = 100018;
  private static final int SETTING_TYPE_USER_AGREEMENT = 100019;
  private static final int SETTING_TYPE_ACCOUNT_SECURITY = 100020;
  private static final int SETTING_TYPE_RESUME_UPLOAD = 100021;
  /**
   * Read from the launching intent in onCreate before showSettingsFragment uses it.
   */
  private int settingType;

  public static Intent buildSearchFilterIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_SEARCH_FILTER);
  }

  public static Intent buildSecondaryPageIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_NOTIFY_SETTINGS);
  }

  public static Intent buildLegacyPageIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_CACHE_SETTINGS);
  }

  public static Intent buildMainListIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_CHECK_UPDATE);
  }

  public static Intent buildSystemMessageIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_SYSTEM_MESSAGE);
  }

  public static Intent buildAboutIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_ABOUT);
  }

  public static Intent buildDetailPageIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_HELP_CENTER);
  }

  public static Intent buildNotesPageIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_FEEDBACK);
  }

  public static Intent buildUserAgreementIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_USER_AGREEMENT);
  }

  public static Intent buildAccountPageIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_ACCOUNT_SECURITY);
  }

  public static Intent buildResumeUploadIntent(Context context) {
    return BaseActivity.createIntent(context, SettingsActivity.class, SETTING_TYPE,
        SETTING_TYPE_RESUME_UPLOAD);
  }

  /**
   * Adds exactly one fragment for the current type. For example, buildAboutIntent stores 100016,
   * readSettingType reads 100016, and the SETTING_TYPE_ABOUT case adds AboutFragment.
   */
  private void showSettingsFragment() {
    switch (settingType) {
      case SETTING_TYPE_SEARCH_FILTER:
        addFragment(R.id.frag_container, new SearchFilterSettingsFragment());
        break;
      case SETTING_TYPE_NOTIFY_SETTINGS:
        addFragment(R.id.frag_container, new NotificationSettingsFragment());
        break;
      case SETTING_TYPE_CACHE_SETTINGS:
        addFragment(R.id.frag_container, new CacheSettingsFragment());
        break;
      case SETTING_TYPE_CHECK_UPDATE:
        addFragment(R.id.frag_container, new CheckUpdateFragment());
        break;
      case SETTING_TYPE_SYSTEM_MESSAGE:
        addFragment(R.id.frag_container, new SystemMessageFragment());
        break;
      case SETTING_TYPE_ABOUT:
        addFragment(R.id.frag_container, new AboutFragment());
        break;
      case SETTING_TYPE_HELP_CENTER:
        addFragment(R.id.frag_container, new HelpCenterFragment());
        break;
      case SETTING_TYPE_FEEDBACK:
        addFragment(R.id.frag_container, new FeedbackFragment());
        break;
      case SETTING_TYPE_USER_AGREEMENT:
        addFragment(R.id.frag_container, new UserAgreementFragment());
        break;
      case SETTING_TYPE_ACCOUNT_SECURITY:
        addFragment(R.id.frag_container, new AccountSecurityFragment());
        break;
      case SETTING_TYPE_RESUME_UPLOAD:
        addFragment(R.id.frag_container, new ResumeUploadFragment());
        break;
      // A missing extra, 0, or an unknown value such as 5 all land here.
      case SETTING_TYPE_DEFAULT:
      default:
        addFragment(R.id.frag_container, new MainSettingsFragment());
        break;
    }
  }

  @Override protected int getToolbarResId() {
    return R.id.toolbar;
  }

  @Override protected int getTitleResId() {
    return R.id.activity_toolbar_title;
  }

  private void readSettingType() {
    // getIntExtra returns SETTING_TYPE_DEFAULT when the intent has no such extra, so a plain
    // launch opens the main settings list.
    settingType = getIntent().getIntExtra(SETTING_TYPE, SETTING_TYPE_DEFAULT);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set before showSettingsFragment so that frag_container exists when a fragment
    // is added.
    setContentView(R.layout.activity_settings);
    readSettingType();
    // This happens only on first creation. After recreation, the fragment manager restores the
    // fragment added earlier, and adding again would put a second copy in the container.
    if (savedInstanceState == null) {
      showSettingsFragment();
    }
  }
}
