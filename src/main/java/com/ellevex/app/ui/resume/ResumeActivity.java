/*
 * One host activity shows a single resume screen, chosen by an int code in the
 * "ProfileActivity_Type" extra. Each static factory writes its code and lets the target fragment's
 * helper put that fragment's data into the same intent. onCreate reads the code and, only on a
 * fresh start, showFragment adds the matching fragment, built from the whole extras bundle and
 * tagged with its class name. A missing or unknown code, read as 0, adds no fragment and leaves
 * the container empty.
 */
package com.ellevex.app.ui.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.resume.model.ResumeEvent;
import app.resume.model.ResumeExperience;
import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.base.swip.SwipeBackActivity;
import com.ellevex.app.ui.resume.detail.ExpListFragment;
import com.ellevex.app.ui.resume.detail.RemarkListFragment;
import com.ellevex.app.ui.resume.edit.ContactFragment;
import com.ellevex.app.ui.resume.edit.ExpEditFragment;
import com.ellevex.app.ui.resume.edit.JobIntensionFragment;
import com.ellevex.app.ui.resume.edit.ResumeEditFragment;
import com.ellevex.app.ui.resume.importer.EmailImportFragment;
import com.ellevex.app.ui.resume.importer.ImportEmailFragment;
import com.ellevex.app.ui.resume.importer.ImportResumeFragment;
import com.ellevex.app.ui.resume.select.IndustryFragment;
import com.ellevex.app.ui.resume.select.JobSelectFragment;
import com.ellevex.app.ui.resumetag.ResumeTagPickFragment;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.List;

public class ResumeActivity extends SwipeBackActivity {
    /**
     * Screen code taken from the intent; it is 0 when the extra is absent, and 0 matches no case
     * in showFragment.
     */
    private int profileType;

    /**
     * Code 100001 opens ResumeEditFragment on the given resume.
     */
    public static Intent newUserResumeIntent(Context context, UserResume resume) {
        Intent intent = new Intent(context, ResumeActivity.class);
        ResumeEditFragment.putResumeExtra(intent, resume);
        intent.putExtra("ProfileActivity_Type", 100001);
        return intent;
    }

    public static Intent newResumeListIntent(Context context, ResumeRequest request, int page) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100002);
        // Code 100002 builds the result list (detail.ResumeListFragment), which reads back the
        // extras that putRequestExtras writes here.
        com.ellevex.app.ui.resume.detail.ResumeListFragment.putRequestExtras(intent, request, page);
        return intent;
    }

    /**
     * Code 100003 opens ResumeDetailFragment for this id. For example, newIdIntent(ctx, "42")
     * stores 100003 and the id; showFragment then takes case 100003 and builds the fragment from
     * those same extras.
     */
    public static Intent newIdIntent(Context context, String id) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100003);
        ResumeDetailFragment.putResumeId(intent, id);
        return intent;
    }

    /**
     * Code 100004 opens RemarkListFragment; the raw List cast lets a list of any ResumeEvent
     * subtype reach putRemarks.
     */
    public static Intent newDataListIntent(Context context, List<? extends ResumeEvent> data) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100004);
        RemarkListFragment.putRemarks(intent, (List) data);
        return intent;
    }

    /**
     * Code 100005 opens ExpListFragment, which showFragment builds with newInstance rather than
     * mergeSavedState.
     */
    public static Intent newDataIntent(Context context, ResumeExperience data) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100005);
        ExpListFragment.putExp(intent, data);
        return intent;
    }

    /**
     * Code 100006 opens ExpEditFragment on the same kind of experience data.
     */
    public static Intent newBaseDataIntent(Context context, ResumeExperience data) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100006);
        ExpEditFragment.putExpExtra(intent, data);
        return intent;
    }

    /**
     * Code 100007 opens JobIntensionFragment with the resume stored by that fragment's own helper.
     */
    public static Intent newUserResumeDetailIntent(Context context, UserResume userResume) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100007);
        JobIntensionFragment.putResumeExtra(intent, userResume);
        return intent;
    }

    /**
     * Stores the resume with JobIntensionFragment's helper. Case 100009 passes these same extras
     * to ContactFragment, a JobIntensionFragment.
     */
    public static Intent newUserResumeSummaryIntent(Context context, UserResume userResume) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100009);
        JobIntensionFragment.putResumeExtra(intent, userResume);
        return intent;
    }

    /**
     * Code 100015 opens ResumeTagPickFragment; createIntent writes the tags and the profile into
     * this intent.
     */
    public static Intent newResumeTagsIntent(Context context, List<ResumeTag> tags, UserResume profile) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("ProfileActivity_Type", 100015);
        ResumeTagPickFragment.createIntent(intent, tags, profile);
        return intent;
    }

    /**
     * Code 100008 opens this package's ResumeListFragment, a pager that is not the
     * detail.ResumeListFragment used by code 100002. The intent carries the request, page,
     * position and already loaded list, so paging continues from where the caller left off.
     */
    public static Intent newResumePagerIntent(Context context, ResumeRequest request, int currentPage,
                                      int currentPosi, List<ResumeModel> data) {
        Intent intent = BaseActivity.createIntent(context, ResumeActivity.class,
                "ProfileActivity_Type", 100008);
        ResumeListFragment.putArguments(intent, request, currentPage, currentPosi, data);
        return intent;
    }

    /**
     * Code 100010 opens JobSelectFragment. This factory and the next three carry nothing but the
     * code, and their fragments are created with no arguments.
     */
    public static Intent newDefaultProfileIntent(Context context) {
        Intent intent = BaseActivity.createIntent(context, ResumeActivity.class,
                "ProfileActivity_Type", 100010);
        return intent;
    }

    /**
     * Code 100011 opens IndustryFragment.
     */
    public static Intent newEmptyIntent(Context context) {
        Intent intent = BaseActivity.createIntent(context, ResumeActivity.class,
                "ProfileActivity_Type", 100011);
        return intent;
    }

    /**
     * Code 100012 opens ImportResumeFragment.
     */
    public static Intent newMiscIntent(Context context) {
        return BaseActivity.createIntent(context, ResumeActivity.class,
                "ProfileActivity_Type", 100012);
    }

    /**
     * Code 100013 opens EmailImportFragment.
     */
    public static Intent newPlainIntent(Context context) {
        return BaseActivity.createIntent(context, ResumeActivity.class,
                "ProfileActivity_Type", 100013);
    }

    public static Intent newEmailIntent(Context context, EmailModel model) {
        Intent intent = BaseActivity.createIntent(context, ResumeActivity.class,
                "ProfileActivity_Type", 100014);
        // Code 100014 hands the email model to ImportEmailFragment through the extras.
        ImportEmailFragment.putEmailExtra(intent, model);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before any fragment is added, so that fragment_container exists by
        // then.
        this.setContentView(R.layout.activity_profile);
        // Must run before showFragment, because its switch reads profileType.
        readProfileType();
        // A restored activity already holds its fragment.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    /**
     * Every case passes the full extras bundle, so each fragment sees all the keys its factory
     * wrote. Tagging with the class name lets the instance be found later by that name.
     */
    private void showFragment() {
        switch (profileType) {
            case 100001:
                addFragmentWithTag(R.id.fragment_container, ResumeEditFragment.mergeSavedState(getIntent().getExtras()),
                         ResumeEditFragment.class.getName());
                break;
            case 100002:
                addFragmentWithTag(R.id.fragment_container, com.ellevex.app.ui.resume.detail.ResumeListFragment.mergeSavedState(getIntent().getExtras()),
                        com.ellevex.app.ui.resume.detail.ResumeListFragment.class.getName());
                break;
            case 100003:
                addFragmentWithTag(R.id.fragment_container, ResumeDetailFragment.mergeSavedState(getIntent().getExtras()),
                        ResumeDetailFragment.class.getName());
                break;
            case 100004:
                addFragmentWithTag(R.id.fragment_container, RemarkListFragment.mergeSavedState(getIntent().getExtras()),
                        RemarkListFragment.class.getName());
                break;
            case 100005:
                addFragmentWithTag(R.id.fragment_container, ExpListFragment.newInstance(getIntent().getExtras()),
                        ExpListFragment.class.getName());
                break;
            case 100006:
                addFragmentWithTag(R.id.fragment_container, ExpEditFragment.mergeSavedState(getIntent().getExtras()),
                        ExpEditFragment.class.getName());
                break;
            case 100007:
                addFragmentWithTag(R.id.fragment_container, JobIntensionFragment.mergeSavedState(getIntent().getExtras()),
                        JobIntensionFragment.class.getName());
                break;
            case 100008:
                // mergeSavedState creates the fragment and sets the extras bundle as its
                // arguments, which restoreArguments reads later.
                addFragmentWithTag(R.id.fragment_container, ResumeListFragment.mergeSavedState(getIntent().getExtras()),
                        ResumeListFragment.class.getName());
                break;
            case 100009:
                addFragmentWithTag(R.id.fragment_container, ContactFragment.mergeSavedState(getIntent().getExtras()),
                        ContactFragment.class.getName());
                break;
            case 100010:
                addFragmentWithTag(R.id.fragment_container, new JobSelectFragment(),
                        JobSelectFragment.class.getName());
                break;
            case 100011:
                addFragmentWithTag(R.id.fragment_container, new IndustryFragment(),
                        IndustryFragment.class.getName());
                break;
            case 100012:
                addFragmentWithTag(R.id.fragment_container, new ImportResumeFragment(),
                        ImportResumeFragment.class.getName());
                break;
            case 100013:
                addFragmentWithTag(R.id.fragment_container, new EmailImportFragment(),
                        EmailImportFragment.class.getName());
                break;
            case 100014:
                addFragmentWithTag(R.id.fragment_container, ImportEmailFragment.mergeSavedState(getIntent().getExtras()),
                        ImportEmailFragment.class.getName());
                break;
            case 100015:
                addFragmentWithTag(R.id.fragment_container, ResumeTagPickFragment.mergeSavedState(getIntent().getExtras()),
                        ResumeTagPickFragment.class.getName());
                break;
            default:
                break;
        }
    }

    private void readProfileType() {
        int type = getIntent().getIntExtra("ProfileActivity_Type", 0);
        this.profileType = type;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    protected int getTitleResId() {
        return 2131231311;
    }
}
