/*
 * Static helpers that show Android toasts, progress dialogs and a set of choice dialogs, and open
 * the phone dialer. Progress dialogs are kept in a shared map keyed by Context, so showProgress
 * and hideProgress calls with the same Context reach the same dialog, and dismissal or window
 * detachment clears the entry. The choice dialogs are built when the method is called, but their
 * buttons are wired and the dialog is shown only when the returned RxJava Observable is
 * subscribed. A chosen button emits its value where it has one and ends the subscription, and
 * every unsubscribe dismisses a dialog that is still showing.
 */
package com.ellevex.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevex.app.R;
import com.ellevex.app.data.core.AreaData;
import com.ellevex.app.data.utils.LogHelper;
import com.ellevex.app.widget.addressSelector.AddressProvider;
import com.ellevex.app.widget.addressSelector.AddressSelector;
import com.ellevex.app.widget.addressSelector.OnAddressSelectedListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class StyleHelper {

    /**
     * Time in milliseconds of the most recent showToastWithoutRepeat call, shared by every caller
     * whatever the Context; starting at 0 means the first call passes the interval check.
     */
    private static long sLastTime = 0;
    /**
     * Holds at most one progress dialog per Context, shared by both showProgress variants. An
     * entry stays until its dialog is dismissed or its window is removed with its Activity.
     */
    private static Map<Context, Dialog> sDialogMap = new HashMap<>();

    /**
     * Adds a listener to the dialog's decor view so that when its window is detached, for instance
     * when the owning Activity's windows are removed without dismiss being called, the map entry
     * for context is dropped and the map stops holding that Context. Both showProgress variants
     * call it before show, so the listener covers the whole life of the window.
     */
    private static void removeOnDetach(final Context context, Dialog dialog) {
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing a key that is already gone does nothing, so this may safely run after
                // the dismiss listener has removed the entry.
                sDialogMap.remove(context);
            }
        });
    }

    /**
     * Plain short toast; showToastWithoutRepeat routes through it.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg only if more than second seconds have passed since the previous call. Every call,
     * shown or not, refreshes sLastTime, so with second = 2 and calls at 0 s, 1.5 s and 3 s (the
     * one before long ago) only the first toast appears, because each gap of 1.5 s is measured
     * from the suppressed call just before it.
     */
    public static void showToastWithoutRepeat(Context context, String msg, int second) {
        // The product second * 1000 is computed in int, so values of second above 2147483 overflow
        // before being compared with the long difference.
        if (System.currentTimeMillis() - sLastTime > second * 1000) {
            showToast(context, msg);
        }
        sLastTime = System.currentTimeMillis();
    }

    /**
     * Shows or updates a determinate progress dialog for context, with current and total shown as
     * sizes with an M suffix. The first call builds the dialog; later calls while it is showing
     * only update its three views, posting each change to the view's own queue. process is the
     * truncated whole percentage: current 3.5 of total 10 gives 0.35 * 100 = 35.
     */
    public static void showProgress(final Activity context, float total, float current) {
        // Two fixed decimals and at least one integer digit, so 3.5 formats as 3.50 and 0.125 as
        // 0.12 under DecimalFormat's default half-even rounding.
        final DecimalFormat df = new DecimalFormat("######0.00");
        Dialog mProgressDialog = sDialogMap.get(context);

        // With total 0 the float division gives Infinity, or NaN when current is also 0, and the
        // int cast turns these into Integer.MAX_VALUE and 0; current above total gives a value
        // over 100.
        final int process = (int) ((current / total) * 100);
        // A dialog that is still showing is updated in place; otherwise a new one is built and its
        // entry replaces any other for context.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            final ProgressBar progressBar = (ProgressBar) mProgressDialog.findViewById(R.id.progress);
            final TextView textView = (TextView) mProgressDialog.findViewById(R.id.tv_percentage);
            final TextView textrang = (TextView) mProgressDialog.findViewById(R.id.tv_totalrange);
            // values are stored as tags and applied on the views' own threads
            textrang.setTag(df.format(current) + "M/" + df.format(total) + "M");
            progressBar.setTag(process);
            textView.setTag(process);
            // Each Runnable reads the tag when it runs, so if several updates are posted before
            // the queue drains, every run applies the latest tagged value rather than the one
            // current when it was posted.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setText(textView.getTag() + "%");
                    textView.postInvalidate();
                }
            });
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress((int) progressBar.getTag());
                    progressBar.postInvalidate();
                }
            });
            textrang.post(new Runnable() {
                @Override
                public void run() {
                    textrang.setText((String) textrang.getTag());
                    textrang.postInvalidate();
                }
            });
        } else {
            // Width is three quarters of the screen width: for 1080 the shift gives 270, times 3
            // is 810, which then goes through ViewUtils.px2dp before reaching the builder.
            mProgressDialog =
                    new DialogHelper.Builder(context).setContentView(R.layout.dialog_horizontal_progress_layout)
                                                     .setCancelable(true)
                                                     .setStyle(R.style.Common_Widget_Dialog)
                                                     .setSize(ViewUtils.px2dp(context,
                                                                              (ViewUtils.getScreenWidth(context)
                                                                                      >>> 2) * 3),
                                                              ViewGroup.LayoutParams.WRAP_CONTENT)
                                                     .setGravity(Gravity.CENTER)
                                                     .createDialog();

            final ProgressBar progressBar = (ProgressBar) mProgressDialog.findViewById(R.id.progress);
            final TextView textView = (TextView) mProgressDialog.findViewById(R.id.tv_percentage);
            final TextView textrang = (TextView) mProgressDialog.findViewById(R.id.tv_totalrange);
            // This first display joins the raw floats, so 3.5 of 10 reads 3.5M/10.0M here and
            // 3.50M/10.00M after the first update.
            textrang.setText(current + "M/" + total + "M");
            progressBar.setProgress(process);
            textView.setText(process + "%");

            // These calls come after the builder's setCancelable(true), so the dialog ends up
            // closable neither by back nor by an outside touch and goes away only through dismiss,
            // as in hideProgress.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sDialogMap.remove(context);
                }
            });
            // Both cleanup listeners are attached before show, so any later dismissal or window
            // detachment clears the entry stored just below.
            removeOnDetach(context, mProgressDialog);
            mProgressDialog.show();
            sDialogMap.put(context, mProgressDialog);
        }
    }

    /**
     * Loading dialog that back can cancel.
     */
    public static void showProgress(final Context context) {
        showProgress(context, true);
    }

    /**
     * Shows the loading dialog for context unless one is already showing for it, in which case
     * only an error is logged and no second dialog is made. A null context returns at once. The
     * dialog is stored in the shared map so that hideProgress with the same Context finds it.
     */
    public static void showProgress(final Context context, boolean cancelable) {
        if (context == null) {
            return;
        }
        Dialog dialog = sDialogMap.get(context);

        if (dialog != null && dialog.isShowing()) {
            LogHelper.getSystem()
                     .e(String.format("Show dialog error: dialog is showing for %s",
                                      context.getClass().getCanonicalName()));
        } else {
            // Built directly with the loading_dialog style rather than through DialogHelper, then
            // its window is set to full width and wrapped height.
            Dialog mProgressDialog = new Dialog(context, R.style.loading_dialog);
            mProgressDialog.setContentView(R.layout.loading_progress);
            WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mProgressDialog.getWindow().setAttributes(params);

            mProgressDialog.setCanceledOnTouchOutside(false);
            // cancelable decides whether back closes it, while outside touches never do; a cancel
            // dismisses, which fires the listener below.
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sDialogMap.remove(context);
                }
            });
            removeOnDetach(context, mProgressDialog);
            mProgressDialog.show();
            sDialogMap.put(context, mProgressDialog);
        }
    }

    /**
     * Dismisses the progress dialog stored for context by either showProgress variant. A null
     * context is ignored; a missing or hidden dialog is only logged.
     */
    public static void hideProgress(Context context) {
        if (context == null) {
            return;
        }
        Dialog dialog = sDialogMap.get(context);

        if (dialog != null && dialog.isShowing()) {
            // The dismiss listener also removes the entry; removing it here as well takes effect
            // at once within this call.
            dialog.dismiss();
            sDialogMap.remove(context);
        } else {
            LogHelper.getSystem()
                     .e(String.format("hide dialog error: dialog is null or not shown for %s",
                                      context.getClass().getCanonicalName()));
        }
    }

    /**
     * Shows a bottom dialog holding an AddressSelector and emits the chosen address once as one
     * joined name, then completes. The dialog is built at call time, but the selector is created
     * and added and the dialog shown only on subscribe. If addressProvider is null, no provider is
     * set on the selector.
     */
    @SuppressLint("InflateParams")
    public static Observable<String> showAddressSelectorDialog(@NonNull final Activity       context,
                                                               final AddressProvider<AreaData,
                                                                       AreaData,
                                                                       AreaData,
                                                                       AreaData> addressProvider) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_address, null);
        // Height is half of what ViewUtils.px2dp returns for the full screen height; the halving
        // comes after the conversion.
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(true)
                                                               .setGravity(Gravity.BOTTOM)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewUtils.px2dp(context,
                                                                                        ViewUtils.getScreenHeight(
                                                                                                context)) / 2)
                                                               .createDialog();

        // Listeners are set inside subscribe so they capture this subscriber; each subscription
        // rewires the buttons to the newer subscriber.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber<? super String> subscriber) {

                // Cancel only dismisses, so the subscriber gets neither a value nor completion
                // from this button.
                contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                FrameLayout flContent = (FrameLayout) contentView.findViewById(R.id.flContent);
                AddressSelector<AreaData, AreaData, AreaData, AreaData> addressSelector =
                        new AddressSelector<>(context);
                addressSelector.setOnAddressSelectedListener(
                        new OnAddressSelectedListener<AreaData, AreaData, AreaData, AreaData>() {
                            @Override
                            public void onAddressSelected(AreaData province,
                                                          AreaData city,
                                                          AreaData county,
                                                          AreaData street) {
                                // province is read with no null check while the lower levels are
                                // optional, and the names are joined with no separator: province
                                // A, city B, no county and street D give ABD.
                                String s = province.getName();
                                if (city != null) s += city.getName();
                                if (county != null) s += county.getName();
                                if (street != null) s += street.getName();
                                // onNext, then onCompleted, then unsubscribe; the unsubscribe runs
                                // the doOnUnsubscribe action below, which is what closes the
                                // dialog on this path.
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                                subscriber.unsubscribe();
                            }
                        });
                flContent.addView(addressSelector.getView());
                if (addressProvider != null) {
                    addressSelector.setAddressProvider(addressProvider);
                }
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // Runs on every unsubscribe, whether after a selection or from the caller
                // cancelling its subscription; the isShowing check makes it do nothing once the
                // dialog is already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a centred confirmation dialog and emits true for confirm or false for cancel, each
     * followed by completion. Title and content replace the layout's own text only when they are
     * non-empty. Closing the dialog any other way emits nothing.
     */
    public static Observable<Boolean> show5RrdiusDialog(final Activity context,
                                                        String title,
                                                        String content) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wapnet_notification, null);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.dialog_update_cancel);
        final TextView tvSure = (TextView) contentView.findViewById(R.id.dialog_update_confirm);
        TextView titleTv = (TextView) contentView.findViewById(R.id.dialog_wapnet_title);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        TextView message = (TextView) contentView.findViewById(R.id.dialog_update_message);
        if (!TextUtils.isEmpty(content)) {
            message.setText(content);
        }
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(true)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewUtils.px2dp(context,
                                                                                        (ViewUtils.getScreenWidth(
                                                                                                context) >>> 2) * 3),
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.CENTER)
                                                               .createDialog();


        // Buttons are wired per subscription so that each click reaches the subscriber that is
        // currently listening.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                // Each handler emits first, dismisses, then completes and unsubscribes; dismissing
                // before completion means the dialog is already closing when downstream sees
                // onCompleted, and the later unsubscribe finds it no longer showing.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(false);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(true);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the update prompt with msg and emits true on confirm or false on cancel, then
     * completes. With forceUpdate the cancel button is hidden and the builder gets
     * setCancelable(false), so confirm is the only way the user closes it.
     */
    public static Observable<Boolean> showUpdateDialog(final Activity context,
                                                       String msg,
                                                       boolean forceUpdate) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.dialog_update_cancel);
        // GONE also takes the button out of the layout, so although its listener is still set
        // below, it cannot be clicked.
        if (forceUpdate) {
            tvCancel.setVisibility(View.GONE);
        }
        final TextView tvSure = (TextView) contentView.findViewById(R.id.dialog_update_confirm);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.dialog_update_message);
        tvMessage.setText(msg);
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(!forceUpdate)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewUtils.px2dp(context,
                                                                                        (ViewUtils.getScreenWidth(
                                                                                                context) >>> 2) * 3),
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.CENTER)
                                                               .createDialog();


        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(false);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(true);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Bottom, full-width two-button dialog with caller-supplied title and button labels; emits
     * true for the confirm button and false for the cancel button, then completes.
     */
    public static Observable<Boolean> showDeleteDialog(final Activity context,
                                                       String title,
                                                       String cancelText,
                                                       String sureText) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.alert_delete, null);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.alter_delete_cancel);
        tvCancel.setText(cancelText);
        final TextView tvSure = (TextView) contentView.findViewById(R.id.alter_delete_button1);
        tvSure.setText(sureText);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.alter_delete_title);
        tvTitle.setText(title);
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(true)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.BOTTOM)
                                                               .createDialog();


        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(false);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(true);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL, so the user still places the
     * call; toPhoneNum is appended to tel: unchanged.
     */
    public static void callPhone(String toPhoneNum, Activity context) {
        Uri uri = Uri.parse("tel:" + toPhoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }


    /**
     * Reuses the delete layout as a three-choice bottom dialog with fixed labels and title. The
     * first confirm button emits true, the second emits false, and cancel completes with no value,
     * so a completion without a value means the user cancelled.
     */
    public static Observable<Boolean> showShareDetail(final Activity context) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.alert_delete, null);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.alter_delete_cancel);
        tvCancel.setText("取消");
        final TextView tvSure = (TextView) contentView.findViewById(R.id.alter_delete_button1);
        tvSure.setText("显示联系方式");
        final TextView tvSure2 = (TextView) contentView.findViewById(R.id.alter_delete_button2);
        tvSure2.setVisibility(View.VISIBLE);
        tvSure2.setText("隐藏联系方式");
        TextView tvTitle = (TextView) contentView.findViewById(R.id.alter_delete_title);
        tvTitle.setText("请选择分享的简历是否隐藏人才的联系方式");
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(true)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.BOTTOM)
                                                               .createDialog();


        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(true);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                // The extra button made visible above emits false, the opposite of tvSure.
                tvSure2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(false);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Centred warning dialog with caller-set title, message and button labels; emits true on
     * confirm and false on cancel, then completes.
     */
    public static Observable<Boolean> showActionWaring(final Activity context,
                                                       String title,
                                                       String msg,
                                                       String cancelText,
                                                       String sureText) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_warning, null);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);
        final TextView tvSure = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvSure.setText(sureText);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
        tvMessage.setText(msg);


        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(true)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewUtils.px2dp(context,
                                                                                        (ViewUtils.getScreenWidth(
                                                                                                context) >>> 2) * 3),
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.CENTER)
                                                               .createDialog();


        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(false);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(true);
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Bottom confirmation for clearing a cache, where isFilterCache also picks which target string
     * is shown. Confirm emits isFilterCache and ends the subscription without onCompleted; cancel,
     * back or any other dismissal ends it with no value at all.
     */
    public static Observable<Boolean> showClearCacheDialog(@NonNull final Activity context,
                                                           final boolean isFilterCache) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_cache, null);
        TextView tvClearTarget = new ViewHolder(contentView).getView(R.id.tv_clearTarget);
        tvClearTarget.setText(isFilterCache ? context.getResources().getString(R.string.clear_target_filter)
                                            : context.getResources().getString(R.string.clear_target_other));
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setCancelable(true)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.BOTTOM)
                                                               .createDialog();

        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Unsubscribing triggers the doOnUnsubscribe action, which is what dismisses the
                // dialog here; neither handler calls dismiss directly.
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(isFilterCache);
                        subscriber.unsubscribe();
                    }
                });
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.unsubscribe();
                    }
                });
                // Ties every other way of closing the dialog to the subscription; when the
                // dismissal came from the unsubscribe action itself, isUnsubscribed is already
                // true and nothing is repeated.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.unsubscribe();
                        }
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Centred dialog with an editable field prefilled with content; confirm emits the edited text
     * and completes, cancel completes with no value. content must not be null, since its length is
     * read to put the cursor at the end.
     */
    public static Observable<String> showUpdateNicknameDialog(final Activity context,
                                                              String title,
                                                              String content) {

        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_nickname, null);

        TextView titleTv = (TextView) contentView.findViewById(R.id.dialog_update_nickname_title);
        final EditText newNameTv = (EditText) contentView.findViewById(R.id.dialog_update_nickname_newname);
        titleTv.setText(title);
        newNameTv.setText(content);
        newNameTv.setSelection(content.length());

        // Width is two thirds of the screen with the integer division first: 1080 / 3 = 360, times
        // 2 gives 720, then passed through ViewUtils.px2dp.
        final Dialog dialog = new DialogHelper.Builder(context).setContentView(contentView)
                                                               .setStyle(R.style.Common_Widget_Dialog)
                                                               .setSize(ViewUtils.px2dp(context,
                                                                                        ViewUtils.getScreenWidth(
                                                                                                context) / 3 * 2),
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                                               .setGravity(Gravity.CENTER)
                                                               .setCancelable(true)
                                                               .createDialog();

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                View confirmBtn = contentView.findViewById(R.id.dialog_update_nickname_confirm);
                View cancelBtn = contentView.findViewById(R.id.dialog_update_nickname_cancel);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is emitted as typed, including an empty or unchanged string.
                        subscriber.onNext(newNameTv.getText().toString());
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                });
                dialog.show();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
