/*
 * Static helpers that move the user between screens. Most obtain their Intent from a static
 * factory on the target screen class (AuthActivity, SettingsActivity, ResumeActivity,
 * ProfileActivity or WebViewActivity), start it from the caller, then apply the shared
 * h_fragment_enter and h_fragment_exit animations. jumpToAuth and the String-id jumpToResumeDetail
 * also accept an Application context, and in that case launch through a PendingIntent carrying
 * FLAG_ACTIVITY_NEW_TASK. No state is kept between calls: each helper works only from its
 * arguments and, for jumpToMain, from BaseActivity's activity lookup.
 */
package com.ellevex.app.ui;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ellevex.app.R;
import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.ui.auth.AuthActivity;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.app.ui.profile.ProfileActivity;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.app.ui.settings.SettingsActivity;
import com.ellevex.app.ui.web.WebViewActivity;

import java.util.List;

public class Navigator {
    /**
     * Asks BaseActivity for a live MainActivityV2. When one is found nothing is started, so a
     * second main screen is never stacked, and the caller is not brought back to the existing one
     * either.
     */
    public static void jumpToMain(Context context) {
        Activity mainActivity = BaseActivity.findActivityByClass(MainActivityV2.class);
        if (mainActivity == null) {
            Intent it = new Intent(context, MainActivityV2.class);
            context.startActivity(it);
        }
    }

    public static void jumpToWeb(Context context, String title, String webUrl) {
        // A null context is ignored. WebViewActivity builds the intent from the title and URL; no
        // transition override follows, because a plain Context lacks overridePendingTransition.
        if (context != null) {
            Intent intent = WebViewActivity.jumpToWeb(context, title, webUrl);
            context.startActivity(intent);
        }
    }

    public static void jumpToProfile(Activity activity) {
        if (activity != null) {
            Intent intent = ProfileActivity.jumpToProfile(activity);
            activity.startActivity(intent);
            // overridePendingTransition must come right after startActivity to affect this
            // transition; every Activity-based jump in this class uses this same enter and exit
            // pair.
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToAuth(Context context) {
        // An Application has no task of its own, so this branch addresses the target by an action
        // string, adds FLAG_ACTIVITY_NEW_TASK and fires it through a PendingIntent; the system
        // resolves the action against declared intent filters.
        if (context instanceof Application) {
            Intent intent = new Intent("com.ellevex.app.authorize");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pi = PendingIntent.getActivity(context, 0,
                    intent, 0);
            try {
                // A cancelled PendingIntent only prints the stack trace; no screen opens and the
                // caller is not told.
                pi.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            // Any other context starts AuthActivity by class, without the new-task flag or a
            // transition override.
            Intent it = new Intent(context, AuthActivity.class);
            context.startActivity(it);
        }
    }

    public static void jumpToFindPwd(Activity activity) {
        // There is no null check here or in the jumps through jumpToAddResume, so a null activity
        // ends in a NullPointerException at activity.startActivity at the latest. The five auth
        // jumps differ only in which AuthActivity factory builds the intent.
        Intent intent = AuthActivity.toFindPwd(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToRegist(Activity activity) {
        Intent intent = AuthActivity.toRegist(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToFastLogin(Activity activity) {
        Intent intent = AuthActivity.toFastLogin(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToBindAcoount(Activity activity, boolean fastLogin) {
        // fastLogin is passed to AuthActivity.toBindAccount unchanged, and what it alters is
        // decided by that factory.
        Intent intent = AuthActivity.toBindAccount(activity, fastLogin);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToModifyPwd(Activity activity) {
        Intent intent = AuthActivity.toModifyPwd(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToUserAccountSeruricy(Activity activity) {
        // Account security and resume upload come from SettingsActivity factories rather than from
        // AuthActivity.
        Intent intent = SettingsActivity.jumpToUserAccountSecurity(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToUploadResume(Activity activity) {
        Intent intent = SettingsActivity.jumpToUploadResume(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToAddResume(Activity activity, UserResume userResume) {
        // userResume goes to ResumeActivity.setAddResume as given, with no check here.
        Intent intent = ResumeActivity.setAddResume(activity, userResume);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
    }

    public static void jumpToSetting(Activity activity) {
        if (activity != null) {
            // This is the only settings jump that builds its Intent by class instead of through a
            // SettingsActivity factory, so nothing beyond the target class is set here.
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToSearch(Activity activity) {
        if (activity != null) {
            // From here through jumpToAboutUs each jump follows one shape: skip on null, take the
            // intent from a SettingsActivity factory, start it, then apply the shared animation.
            Intent intent = SettingsActivity.jumpToSearch(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToRemind(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToRemind(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToClearCache(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToClearCache(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToCheckUpdate(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToCheckUpdate(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToSystemMessage(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToSystemMessage(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToHelpCenter(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToHelpCenter(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToFeedback(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToHFeedback(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToUserAgreement(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToUserAgreement(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToAboutUs(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivity.jumpToAboutUs(activity);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToResueList(Activity activity, ResumeRequest request, int totalNum) {
        if (activity != null) {
            // totalNum travels beside the request because ResumeRequest has no field for a total;
            // both reach ResumeActivity.setListResume as passed.
            Intent intent = ResumeActivity.setListResume(activity, request, totalNum);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    //简历详情id
    public static void jumpToResumeDetail(Context context, String id) {
        // Opens a resume by String id from any Context. Both branches below share the intent from
        // setDetailResume, so its target and extras are the same either way.
        if (context != null) {
            Intent intent = ResumeActivity.setDetailResume(context, id);
            if (context instanceof Application) {
                // For an Application context an action is set and FLAG_ACTIVITY_NEW_TASK is added,
                // since there is no task to join, and the intent is fired through a PendingIntent
                // as in jumpToAuth; whatever target setDetailResume set stays in place.
                intent.setAction("com.ellevex.app.resume");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pi = PendingIntent.getActivity(context, 0,
                        intent, 0);
                try {
                    // Cancellation is only logged, and the resume does not open.
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            } else {
                // Other contexts start directly. Only an Activity can override the transition, so
                // any non-Activity context keeps the default animation.
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
                }
            }

        }
    }

    public static void jumpToRemarkList(Activity activity, List<? extends RemarkItem> data) {
        if (activity != null) {
            // Any list of RemarkItem or a subtype is accepted and handed to
            // ResumeActivity.setRemark as given.
            activity.startActivity(ResumeActivity.setRemark(activity, data));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToExpList(Activity activity, ExpItem item) {
        if (activity != null) {
            // The same ExpItem type that LogicRepo uses for querying and editing experience goes
            // to the list screen here and to the edit screen in jumpToExpEdit.
            activity.startActivity(ResumeActivity.setExpList(activity, item));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToExpEdit(Activity activity, ExpItem expItem) {
        if (activity != null) {
            activity.startActivity(ResumeActivity.setExpEdit(activity, expItem));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToJobIntensionEdit(Activity activity, UserResume item) {
        if (activity != null) {
            // A UserResume, the type LogicRepo.saveOrModifyResume takes, goes to
            // setJobIntensionEdit here and to setPhoneEdit in jumpPhoneEdit.
            activity.startActivity(ResumeActivity.setJobIntensionEdit(activity, item));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpPhoneEdit(Activity activity, UserResume item) {
        if (activity != null) {
            activity.startActivity(ResumeActivity.setPhoneEdit(activity, item));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToCollection(Activity activity) {
        if (activity != null) {
            // Like jumpToProfile, the collection, remark and resume-tag screens get their intents
            // from ProfileActivity factories that take only the activity.
            activity.startActivity(ProfileActivity.jumpToCollection(activity));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToReamrk(Activity activity) {
        if (activity != null) {
            activity.startActivity(ProfileActivity.jumpToRemark(activity));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToResumeTagList(Activity activity) {
        if (activity != null) {
            activity.startActivity(ProfileActivity.jumpToResumeTag(activity));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToResumeDetail(Activity activity, ResumeRequest resumeRequest,
                                          int currentResume, int resumeId,
                                          List<ResumeModel> list) {
        // Overload for paging through resumes: the request, currentResume, an int resumeId and the
        // loaded list go together to setResumeDetailScroll. Unlike the String-id overload, it
        // needs an Activity and has no PendingIntent path.
        if (activity != null) {
            activity.startActivity(ResumeActivity.setResumeDetailScroll(activity, resumeRequest,
                    currentResume, resumeId, list));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToSeachJobType(Activity activity) {
        if (activity != null) {
            // Job-type search and industry selection pass no data; their ResumeActivity factories
            // take only the activity.
            activity.startActivity(ResumeActivity.setJobTypeSearch(activity));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }

    public static void jumpToIndustrySelector(Activity activity) {
        if (activity != null) {
            activity.startActivity(ResumeActivity.setIndustrySelector(activity));
            activity.overridePendingTransition(R.anim.h_fragment_enter, R.anim.h_fragment_exit);
        }
    }
}
