/*
 * Hosts the experience edit form. It receives one ResumeExperience through its arguments and keeps
 * that item's hash as the unedited baseline. Create, update and delete network actions all report
 * to one ExpSaveCallback. When the screen is shown, it is titled after the entry type and the
 * controller binds the item into the delegate. The save menu item checks the dates, then creates
 * or updates depending on whether the item has an id; cancel and delete go through confirmation
 * dialogs in helper listener classes.
 */
package com.ellevex.app.ui.resume.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.resume.model.ResumeExperience;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;
import com.ellevex.app.R;
import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.resume.edit.ExpEditDelegate.ExpEditListener;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.NetActions.NetActionHandler;
import com.ellevex.data.proxy.RequestCallback.VoidFactorLoadCallback;
import com.ellevex.domain.model.ProjExp;
import com.ellevex.domain.model.WorkExp;

import java.util.Date;

public class ExpEditFragment extends DelegateFragment<ExpEditDelegate, ExpEditListener> {

    /**
     * Package-visible so DeleteConfirmCallback can request it; the create and update actions stay
     * private to the save menu.
     */
    com.ellevex.data.proxy.RequestCallback.VoidFactorLoadCallback<ResumeExperience> deleteAction;
    NetActionHandler actionCallback;
    private VoidFactorLoadCallback<ResumeExperience> updateAction;
    private VoidFactorLoadCallback<ResumeExperience> createAction;
    /**
     * Hash of the item as it arrived, compared with its current hash to tell whether anything was
     * edited.
     */
    int originalHash;
    String expTypeName;
    ResumeExperience expItem;

    public ExpEditFragment() {
        // The handler is built in the constructor so it exists before initExecutors attaches it to
        // the three actions.
        this.actionCallback = new ExpSaveCallback(this);
    }

    @Override
    protected boolean needsViewWrapper() {
        return true;
    }

    public static void putExpExtra(Intent resumeIntent, ResumeExperience expItemList) {
        // The key must match the one read in restoreArguments.
        resumeIntent.putExtra("ExpEditData", expItemList);
    }

    public static ExpEditFragment mergeSavedState(Bundle bundle) {
        ExpEditFragment fragment = new ExpEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void restoreArguments(Bundle bundle) {
        super.restoreArguments(bundle);
        this.expItem = (ResumeExperience) this.getArguments().getSerializable("ExpEditData");
        // The hash is taken right after the item is read, before any edits, so it serves as the
        // unedited baseline.
        this.originalHash = this.expItem.hashCode();
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        updateAction = ResumeInteractors.modifyExp();
        createAction = ResumeInteractors.addExp();
        deleteAction = ResumeInteractors.deleteExp();
        updateAction.setCallBack(this.actionCallback);
        createAction.setCallBack(this.actionCallback);
        deleteAction.setCallBack(this.actionCallback);
        addExecutors(createAction, updateAction, deleteAction);
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // Entries that are neither ProjExp nor WorkExp are labelled as education experience.
        if (expItem instanceof ProjExp) {
            this.expTypeName = "项目经历";
        } else if (expItem instanceof WorkExp) {
            this.expTypeName = "工作经历";
        } else this.expTypeName = "教育经历";
        this.setTitle(expTypeName);
        // onRefresh binds expItem into the delegate, so the form is refilled each time the screen
        // becomes visible.
        this.getController().onRefresh();
        this.getDelegate().showMessage("删除" + expTypeName);
        this.setLeftText("取消");
        this.setRightVisible(false);
        // The back handler compares hashes before leaving, so unsaved edits prompt a confirmation.
        this.setRightClickListener(2131231313, new BackClickListener(this));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first, so only the save item from save_menu remains.
        menu.clear();

        inflater.inflate(R.menu.save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        switch (i) {
            case R.id.action_save:
                // An unchanged hash means nothing was edited, so no request is sent.
                if (originalHash == expItem.hashCode()) {
                    DialogUtils.showToast((Context) getActivity(), "您还未添加任何信息");
                    break;
                }
                Date startYear = DateUtil.parse(DateFormats.DATE_FORMAT_YYMM2, this.expItem.getStartYear().toString());
                Date endYear;
                // An end date of 至今 means the current time, so any past start date passes the
                // order check.
                if (this.expItem.getEndYear().toString().equals("至今"))
                    endYear = DateUtil.now();
                else
                    endYear = DateUtil.parse(DateFormats.DATE_FORMAT_YYMM2, this.expItem.getEndYear().toString());
                // Unparseable dates fall back to now; e.g. an unparseable start with a past end
                // makes start later than end and shows the ordering toast.
                if (endYear == null) endYear = DateUtil.now();
                if (startYear == null) startYear = DateUtil.now();
                // Equal dates pass; only a start strictly later than the end is rejected.
                if (startYear.getTime() > endYear.getTime()) {
                    DialogUtils.showToast((Context) getActivity(), "开始时间必须小于结束时间");
                } else if (TextUtils.isEmpty(this.expItem.getExpId())) {
                    // Only new work entries require the position value; when it is missing, this
                    // returns true at once and skips the base menu handling.
                    if (this.expItem.getExpType().equals("workexp") && TextUtils.isEmpty(expItem.getExpValueValue().toString())) {
                        DialogUtils.showToast((Context) getActivity(), "职位必填");
                        return true;
                    }
                    this.createAction.request(this.expItem);
                } else {
                    this.updateAction.request(this.expItem);

                }
                break;
        }
        // Other menu items, and the save item after a toast or request, still reach the base
        // handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ExpEditListener createController() {
        return new ExpEditListenerImpl(this);
    }

    @Override
    protected Class<? extends ExpEditDelegate> getDelegateClass() {
        return ExpEditDelegate.class;
    }
}
