/*
 * Lists the user's mailboxes for importing resume attachments and keeps each row's sync status
 * current by polling. EmailAdapter is an item proxy with a header and a footer; attachPresenter
 * creates it, onActivityCreated adds it to the base adapter, and showEmails replaces its data.
 * Marking a row for sync, through its control or through syncAll, sets it to SYNCING with
 * needSync. Binding such a row starts a ten-second RxJava interval in its EmailViewHolder, which
 * requests the status for that email's id. EmailSyncCallback writes each result back and stops the
 * poll on a finished or failed status. Detaching the row unsubscribes the poll, and reattaching
 * restarts it if a sync is still needed.
 */
package com.ellevex.app.ui.resume.importer;

import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.EmailStatus;

import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmailImportDelegate extends ListDelegate<DelegateHost<EmailImportDelegate.EmailListView>> {

    public interface EmailListView extends ListDelegate.ListCallback {
        void openEmailResume(EmailModel emailItem);

        void openNewResume();
    }

    /**
     * Item proxy for the email rows. The constructor passes its two section ids straight to
     * ItemProxy and switches the footer on.
     */
    class EmailAdapter extends ItemProxy<EmailViewHolder, EmailModel> {
        // The header's sync control reaches the delegate through this.
        final EmailImportDelegate delegate = EmailImportDelegate.this;

        public EmailAdapter(int sectionId, int headSectionId) {
            super(sectionId, headSectionId);
            setHasFooter(true);
        }


        @Override
        protected int getItemLayoutRes() {
            return R.layout.list_item_email_import;
        }

        
        @Override
        protected EmailViewHolder createHolder(View itemView) {
            return new EmailViewHolder(itemView);
        }

        
        @Override
        protected int getHeaderLayoutRes() {
            return R.layout.list_item_import_email_header;
        }

        
        @Override
        protected int getFooterLayoutRes() {
            return R.layout.list_item_notice_footer;
        }

        
        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View headerView) {
            return new EmailAddedHolder(this, headerView);
        }

        
        @Override
        protected MultiTypeAdapter.FooterViewHolder createFooterHolder(View inflate) {
            return new EmailFooterHolder(this, inflate);
        }

    }

    class EmailViewHolder extends MultiTypeAdapter.ItemViewHolder<EmailModel> {
        /**
         * The email bound last. The attach listener and SyncPollAction both read it.
         */
        EmailModel currentEmail;
        /**
         * The running poll; null or unsubscribed when none runs (a detached row's poll is
         * unsubscribed). startPolling relies on this to avoid starting a second poll.
         */
        rx.Subscription syncSubscription;
        /**
         * A status query owned by this holder, created in the constructor with EmailSyncCallback
         * as its handler, so each holder's results come back to that same holder.
         */
        final RequestCallback.LoadCallback<String, EmailModel> emailCache;


        public EmailViewHolder(View itemView) {
            super(itemView);
            emailCache = AuthUseCaseFactory.provideQueryEmailStatusUseCase();
            emailCache.setCallBack(new EmailSyncCallback(this, EmailImportDelegate.this));
            // Attach and detach tie the poll to visibility. Detaching stops the interval, and
            // reattaching restarts it only when the bound email still needs sync or is syncing.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (currentEmail != null && (currentEmail.isNeedSync() || currentEmail.getEmailStatus() == EmailStatus.SYNCING)) {
                        startPolling();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (syncSubscription != null) {
                        syncSubscription.unsubscribe();
                    }
                }
            });
        }


        @Override
        protected void initView() {
            setClickIds(new int[]{R.id.view_ctrl});
        }


        @Override
        protected void onItemClicked(EmailModel item, View view) {
            // Clicks outside the sync control go to the normal item click. The control marks the
            // row for sync unless it is already syncing.
            if (view.getId() != R.id.view_ctrl) {
                super.onItemClicked(item, view);
            } else if (currentEmail.getEmailStatus() != EmailStatus.SYNCING) {
                // The data index is the layout position offset by one for the header row. For
                // example, layout position 3 maps to item 2.
                EmailModel emailModel = emailAdapter.getItem(getLayoutPosition() - 1);
                emailModel.setEmailStatus(EmailStatus.SYNCING);
                emailModel.setNeedSync(true);
                // Only this row is redrawn. Its rebind sees SYNCING and starts polling.
                EmailImportDelegate.this.getAdapter().notifyItemChanged(getLayoutPosition());
            }
        }


        /**
         * Starts the poll at most once per holder, and only while the row is on screen.
         * SyncPollAction then queries this row's email status on each tick.
         */
        public void startPolling() {
            // Both guards are needed. A live subscription means a poll is already running, and a
            // null window token means the row is not attached, so no poll starts while the row is
            // off screen.
            if ((syncSubscription == null || syncSubscription.isUnsubscribed()) && itemView.getWindowToken() != null) {
                // Ticks every 10 seconds on the io scheduler, with the first tick after 10
                // seconds. Each tick runs SyncPollAction.
                syncSubscription = Observable.interval(10L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io()).subscribe(new SyncPollAction(this));
            }
        }


        @Override
        protected void bindData(EmailModel emailItem) {
            currentEmail = emailItem;
            setTextById(R.id.tv_email_address, emailItem.getEmail());
            setTextById(R.id.tv_email_time, "上次同步时间:" + emailItem.getUpdateTime());
            setTextById(R.id.view_ctrl, emailItem.getEmailStatus().getKey());
            // A finished row's control text is replaced 800 ms later by SyncLabelTask, so the
            // finished label shows only briefly.
            if (emailItem.getEmailStatus() == EmailStatus.SYNFINISHED) {
                itemView.postDelayed(new SyncLabelTask(this), 800L);
            }
            // The control is disabled while a sync is running, so a second sync cannot be
            // requested for the row.
            setEnabledById(R.id.view_ctrl, emailItem.getEmailStatus() != EmailStatus.SYNCING);
            // Rebinding is what starts polling for rows marked by the sync control or by syncAll.
            if (emailItem.isNeedSync() || emailItem.getEmailStatus() == EmailStatus.SYNCING) {
                startPolling();
            }
        }
    }

    /**
     * Controller taken from the host. onViewClicked uses it to open a new resume.
     */
    EmailListView view;
    EmailAdapter emailAdapter;


    
    @Override
    public int getLayoutId() {
        return R.layout.delegate_fresh_list;
    }


    @Override
    public int getDataViewId() {
        return R.id.list_view;
    }

    
    @Override
    public void attachPresenter(DelegateHost<EmailListView> presenter) {
        super.attachPresenter(presenter);
        view = presenter.createController();
        // Created here, before onActivityCreated adds it to the base adapter. The arguments 2 and
        // 1 are the item and header section ids.
        emailAdapter = new EmailAdapter(2, 1);
        emailAdapter.setOnItemClickListener(new EmailItemClickListener(this));
        setOnClickListenersById(new int[]{R.id.fab_action});
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // attachPresenter must have run first, because emailAdapter is created there.
        getAdapter().addProxies(new ItemProxy[]{emailAdapter});
    }

    /**
     * Replaces the rows, redraws the whole list and then lets checkEmpty update the empty state.
     */
    public void showEmails(List<EmailModel> emails) {
        emailAdapter.setData(emails);
        getAdapter().notifyDataSetChanged();
        checkEmpty();
    }


    @Override
    protected int getEmptyImageId() {
        return R.drawable.bg_empty_show;
    }


    @Override
    protected int getEmptyDescId() {
        return 2131624090;
    }


    @Override
    protected int getEmptyTitleId() {
        return 2131624089;
    }

    
    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.fab_action) {
            this.view.openNewResume();
        }
    }


    // Marks every email that is not already syncing for a new sync.
    final void syncAll() {
        List<EmailModel> listData = emailAdapter.getItems();
        for (EmailModel emailModel : listData) {
            if (emailModel.getEmailStatus() != EmailStatus.SYNCING) {
                emailModel.setNeedSync(true);
                emailModel.setEmailStatus(EmailStatus.SYNCING);
            }
        }
        // One full redraw rebinds every row, and the rebind of each marked row starts its poll.
        getAdapter().notifyDataSetChanged();
    }
}
