package com.ellevex.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.resume.model.ResumeEvent;
import app.resume.model.ResumeExperience;
import com.ellevex.app.ui.auth.AuthActivity;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.app.ui.profile.ProfileActivity;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.app.ui.settings.SettingsActivity;
import com.ellevex.app.ui.web.WebViewActivity;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.List;

/**
 * Starts the program's screens. Each method takes its Intent from the host Activity's factory, so
 * the screen code (LOGIN_TYPE, ProfileActivity_Type, SETTING_TYPE...) and the extras the fragment
 * reads stay defined in one place. Several names don't tell the screen they open; the comment on
 * each says which one its callers expect.
 */
public class ActivityNavigator {

    /**
     * Contexts that are not an Activity, such as the Application, have no task of their own and
     * need FLAG_ACTIVITY_NEW_TASK. Callers skip a null context (a fragment already detached).
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // main and auth

    public static void startMainActivity(Context context) {
        if (context != null) {
            start(context, new Intent(context, MainActivityV2.class));
        }
    }

    /**
     * Login screen (LoginFragment). Also reached from the Application context when a token can no
     * longer be refreshed.
     */
    public static void launchApp(Context context) {
        if (context != null) {
            start(context, AuthActivity.getPhoneLoginIntent(context));
        }
    }

    /**
     * Register page, from the login screen's register link.
     */
    public static void openPasswordAuth(Activity activity) {
        if (activity != null) {
            start(activity, AuthActivity.getRegisterIntent(activity));
        }
    }

    /**
     * Forgot-password page (VerifyCodeFragment), from the login screen's link shown in password
     * mode.
     */
    public static void openLogin(Activity activity) {
        if (activity != null) {
            start(activity, AuthActivity.getForgotPasswordIntent(activity));
        }
    }

    /**
     * Change password when logged in: the phone-code page (PhoneCodeFragment) for the session phone.
     */
    public static void openRegister(Activity activity) {
        if (activity != null) {
            start(activity, AuthActivity.getBindAccountIntent(activity));
        }
    }

    /**
     * Bind a phone (true) or an e-mail (false) to the account.
     */
    public static void openAuthPhone(Activity activity, boolean isBindPhone) {
        if (activity != null) {
            start(activity, AuthActivity.getSmsLoginIntent(activity, isBindPhone));
        }
    }

    /**
     * New-password page for a verified code; findPswPage is true when reached from the login
     * screen's forgot-password flow.
     */
    public static void openAuthWithCode(Activity activity, String username, String code, boolean findPswPage) {
        if (activity != null) {
            start(activity, AuthActivity.getAuthCodeIntent(activity, username, code, findPswPage));
        }
    }

    /**
     * Result page after the password was reset.
     */
    public static void openAuthFindPassword(Activity activity, boolean findPswPage) {
        if (activity != null) {
            start(activity, AuthActivity.getResetPasswordIntent(activity, findPswPage));
        }
    }

    // résumés

    /**
     * Basic info editor for a new or existing résumé.
     */
    public static void openResumeEditor(Activity activity, UserResume resume) {
        if (activity != null) {
            start(activity, ResumeActivity.newUserResumeIntent(activity, resume));
        }
    }

    /**
     * Search result list; totalNum is the match count, or -1 when unknown.
     */
    public static void openResumeList(Activity activity, ResumeRequest request, int totalNum) {
        if (activity != null) {
            start(activity, ResumeActivity.newResumeListIntent(activity, request, totalNum));
        }
    }

    public static void openResumeById(Context context, String resumeId) {
        if (context != null) {
            start(context, ResumeActivity.newIdIntent(context, resumeId));
        }
    }

    /**
     * A résumé's remarks.
     */
    public static void openResumeItems(Activity activity, List<? extends ResumeEvent> remarks) {
        if (activity != null) {
            start(activity, ResumeActivity.newDataListIntent(activity, remarks));
        }
    }

    /**
     * The list of experiences of the same kind as exp.
     */
    public static void openResumeExtra(Activity activity, ResumeExperience exp) {
        if (activity != null) {
            start(activity, ResumeActivity.newDataIntent(activity, exp));
        }
    }

    /**
     * Add or edit one experience.
     */
    public static void openExperienceItem(Activity activity, ResumeExperience exp) {
        if (activity != null) {
            start(activity, ResumeActivity.newBaseDataIntent(activity, exp));
        }
    }

    /**
     * Job intention editor, from the detail head.
     */
    public static void openResumePreview(Activity activity, UserResume resume) {
        if (activity != null) {
            start(activity, ResumeActivity.newUserResumeDetailIntent(activity, resume));
        }
    }

    /**
     * Swipeable details that go on paging from the caller's list.
     */
    public static void openResumePager(Activity activity, ResumeRequest request, int currentPage,
                                       int position, List<ResumeModel> data) {
        if (activity != null) {
            start(activity, ResumeActivity.newResumePagerIntent(activity, request, currentPage, position, data));
        }
    }

    /**
     * Contact info editor, from the detail's second head.
     */
    public static void openResumeDetail(Activity activity, UserResume resume) {
        if (activity != null) {
            start(activity, ResumeActivity.newUserResumeSummaryIntent(activity, resume));
        }
    }

    /**
     * Job function picker of the job intention editor.
     */
    public static void openResumeNew(Activity activity) {
        if (activity != null) {
            start(activity, ResumeActivity.newDefaultProfileIntent(activity));
        }
    }

    /**
     * Industry picker of the job intention editor.
     */
    public static void openResumeDraft(Activity activity) {
        if (activity != null) {
            start(activity, ResumeActivity.newEmptyIntent(activity));
        }
    }

    /**
     * Import menu.
     */
    public static void openResumeHome(Activity activity) {
        if (activity != null) {
            start(activity, ResumeActivity.newMiscIntent(activity));
        }
    }

    /**
     * Synced mailboxes.
     */
    public static void openResumeMain(Activity activity) {
        if (activity != null) {
            start(activity, ResumeActivity.newPlainIntent(activity));
        }
    }

    /**
     * Mailbox form; a null model adds a new mailbox.
     */
    public static void openEmailResume(Activity activity, EmailModel model) {
        if (activity != null) {
            start(activity, ResumeActivity.newEmailIntent(activity, model));
        }
    }

    public static void openResumeTags(Activity activity, List<ResumeTag> tags, UserResume resume) {
        if (activity != null) {
            start(activity, ResumeActivity.newResumeTagsIntent(activity, tags, resume));
        }
    }

    // profile

    /**
     * The profile page, from the home avatar.
     */
    public static void openProfileEditor(Activity activity) {
        if (activity != null) {
            start(activity, ProfileActivity.newProfileIntent(activity));
        }
    }

    /**
     * Starred résumés.
     */
    public static void openProfile(Activity activity) {
        if (activity != null) {
            start(activity, ProfileActivity.newResumeIntent(activity));
        }
    }

    /**
     * Résumés with remarks.
     */
    public static void openProfileInfo(Activity activity) {
        if (activity != null) {
            start(activity, ProfileActivity.newResumeDetailIntent(activity));
        }
    }

    /**
     * The user's tags, from the profile's tag row and the home filter icon.
     */
    public static void openSettingsMain(Activity activity) {
        if (activity != null) {
            start(activity, ProfileActivity.newExtraIntent(activity));
        }
    }

    // settings

    /**
     * Main settings page: SettingsActivity without a type opens it.
     */
    public static void openProfileSettings(Activity activity) {
        if (activity != null) {
            start(activity, new Intent(activity, SettingsActivity.class));
        }
    }

    /**
     * Résumé upload page.
     */
    public static void openSettingsAlt(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildResumeUploadIntent(activity));
        }
    }

    /**
     * Search and filter defaults.
     */
    public static void openSettingsDefault(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildSearchFilterIntent(activity));
        }
    }

    public static void openSettingsNotify(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildSecondaryPageIntent(activity));
        }
    }

    public static void openSettingsCache(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildLegacyPageIntent(activity));
        }
    }

    /**
     * Check-for-updates page.
     */
    public static void openSettings(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildMainListIntent(activity));
        }
    }

    /**
     * System messages.
     */
    public static void openSettingsLogout(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildSystemMessageIntent(activity));
        }
    }

    /**
     * About page, from the profile's about entry and a main settings row.
     */
    public static void openSettingsHelp(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildAboutIntent(activity));
        }
    }

    /**
     * Help center page.
     */
    public static void openSettingsAbout(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildDetailPageIntent(activity));
        }
    }

    public static void openSettingsFeedback(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildNotesPageIntent(activity));
        }
    }

    /**
     * User agreement.
     */
    public static void openSettingsPrivacy(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildUserAgreementIntent(activity));
        }
    }

    public static void openSettingsAccount(Activity activity) {
        if (activity != null) {
            start(activity, SettingsActivity.buildAccountPageIntent(activity));
        }
    }

    // web

    public static void openWebView(Activity activity, String url, String title) {
        if (activity != null) {
            start(activity, WebViewActivity.jumpToWeb(activity, title, url));
        }
    }

    /**
     * Web page with a share button; the share board hands shareUrl, shareTitle and shareText to the
     * chosen platform.
     */
    public static void openWebViewWithShare(Activity activity, String url, String title, String shareUrl,
                                            String shareTitle, String shareText) {
        if (activity != null) {
            start(activity, WebViewActivity.jumpToShareWeb(activity, title, url, shareUrl, shareTitle, shareText));
        }
    }
}
