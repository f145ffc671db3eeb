/*
 * Builds and shows the app's dialogs, toasts and dial intents. Loading and progress dialogs are
 * tracked per Context in the static dialogs map: a first call creates and registers the dialog, a
 * later call for the same Context updates it or is refused, and dismissLoading closes it. Entries
 * leave the map in dismissLoading or when the dialog's window detaches. The other dialogs are
 * returned inside an RxJava Observable: the dialog and its views are built when the method runs,
 * the OnSubscribe helper receives the dialog and its buttons, and unsubscribing runs an action
 * that receives the same dialog.
 */
package com.ellevex.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevex.app.R;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.Logger;

import rx.Observable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class DialogUtils {
    private static long lastClickTime = 0;
    /**
     * A dialog whose window goes with its Activity is never dismissed, so its entry is removed
     * when the window is.
     */
    private static void removeOnDetach(final Context context, final Dialog dialog) {
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The identity check keeps a newer dialog registered for the same Context from
                // being dropped when an older one's window detaches.
                if (dialogs.get(context) == dialog) {
                    dialogs.remove(context);
                }
            }
        });
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog per Context key, shared by showProgress, showLoading and dismissLoading, so a
     * progress dialog and a loading dialog for the same Activity occupy the same slot. A later put
     * replaces the earlier entry, and the map holds each Context until its entry is removed.
     */
    static Map<Context, Dialog> dialogs = new HashMap<>();

    /**
     * Creates the progress dialog on the first call for an Activity and updates that same dialog
     * on later calls while it is showing. The percent is current over total times 100, truncated:
     * 3.5 of 10 gives 35. With a total of zero the float division gives infinity or NaN, which the
     * int cast turns into Integer.MAX_VALUE or 0.
     */
    public static void showProgress(Activity context, float total, float current) {
        // Two decimal places with at least one integer digit, used only in the update branch: 3.5
        // becomes 3.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        Dialog mProgressDialog = dialogs.get(context);
        int process = (int)(current / total * 100);
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setLayout(R.layout.popup_progress_dialog);
            builder.setCancelable(true);
            builder.setStyle(R.style.CustomDialog);
            // Width is three quarters of the screen width value before dp2px: a value of 1080
            // gives 1080 >>> 2 = 270, times 3 = 810. The other centered dialogs below use the same
            // formula.
            builder.setSize(DisplayUtils.dp2px(context, (float) ((DisplayUtils.getScreenWidth(context) >>> 2) * 3)), WindowManager.LayoutParams.WRAP_CONTENT);
            builder.setGravity(Gravity.CENTER);
            mProgressDialog = builder.create();
            ProgressBar progressBar = (ProgressBar)mProgressDialog.findViewById(R.id.progressBar);
            TextView progress = (TextView)mProgressDialog.findViewById(R.id.tv_progress);
            TextView progressrang = (TextView)mProgressDialog.findViewById(R.id.tv_progressrang);
            // The first display concatenates the raw floats, so 3.5 of 10 reads 3.5M/10.0M, while
            // later updates read 3.50M/10.00M.
            progressrang.setText(current + "M/" + total + "M");
            progressBar.setProgress(process);
            progress.setText(process + "%");
            // These run on the created dialog after create(), so whatever the builder set is
            // replaced: back and outside touches don't close the progress dialog.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setOnDismissListener(new ActivityDismissListener(context));
            removeOnDetach(context, mProgressDialog);
            mProgressDialog.show();
            // Registered after show(), so the next call for this Activity finds it showing and
            // takes the update branch instead of stacking a second dialog.
            dialogs.put(context, mProgressDialog);
        } else {
            ProgressBar progressBar = (ProgressBar)mProgressDialog.findViewById(R.id.progressBar);
            TextView progress = (TextView)mProgressDialog.findViewById(R.id.tv_progress);
            TextView progressrang = (TextView)mProgressDialog.findViewById(R.id.tv_progressrang);
            // The new values go into each view's tag, and an updater is posted to each view's
            // queue, so the change is applied on that view's thread after this call returns.
            progressrang.setTag(df.format(current) + "M/" + df.format(total) + "M");
            progressBar.setTag(process);
            progress.setTag(process);
            progress.post(new ProgressTextUpdater(progress));
            progressBar.post(new ProgressBarUpdater(progressBar));
            progressrang.post(new TextViewUpdater(progressrang));
        }
    }

    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    /**
     * A null context returns with nothing shown. If any tracked dialog for this Context is
     * showing, including a progress dialog, only an error is logged and no second dialog appears.
     */
    public static void showLoading(Context context, boolean isCancelable) {
        if (context == null) return;
        Dialog mProgressDialog = dialogs.get(context);
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(context, R.style.dialog_loding);
            mProgressDialog.setContentView(R.layout.view_loading);
            // Full width with wrapped height; the attributes are written back to the window so the
            // new size takes effect.
            WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mProgressDialog.getWindow().setAttributes(params);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Back press closes the dialog only when isCancelable is true; outside touches never
            // do.
            mProgressDialog.setCancelable(isCancelable);
            mProgressDialog.setOnDismissListener(new ContextDismissListener(context));
            removeOnDetach(context, mProgressDialog);
            mProgressDialog.show();
            dialogs.put(context, mProgressDialog);
        } else {
            Logger.getInstance().error(String.format("Show dialog error: dialog is showing for %s", context.getClass().getCanonicalName()));
        }

    }

    /**
     * Dismisses whichever tracked dialog this Context holds, loading or progress. A missing or
     * hidden entry is only logged, and a hidden one stays in the map.
     */
    public static void dismissLoading(Context context) {
        if (context == null) return;
        Dialog mProgressDialog = dialogs.get(context);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            dialogs.remove(context);
        } else {
            Logger.getInstance().error(String.format("hide dialog error: dialog is null or not shown for %s", context.getClass().getCanonicalName()));
        }
    }

    /**
     * Loads the cover into the image view, then builds the dialog at call time; each subscription
     * to the returned Observable gets that one dialog and image, and unsubscribing hands the
     * dialog to HideDialogAction.
     */
    public static Observable<Boolean> showImageDialog(Activity context, String cover) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View continueReading = layoutInflater.inflate(R.layout.popup_draft_cover, null);
        ImageView bigImg = continueReading.findViewById(R.id.iv_cover);
        ImageLoader.load(bigImg, cover);
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(continueReading);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(DisplayUtils.dp2px(context, (float) ((DisplayUtils.getScreenWidth(context) >>> 2) * 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.CENTER);
        Dialog dialog = builder.create();
        return Observable.create(new DialogCancelOnSubscribe(dialog, bigImg)).doOnUnsubscribe(new HideDialogAction(dialog));
    }

    /**
     * A null or empty title or hint keeps the text from the layout.
     */
    public static Observable<Boolean> showConfirmDialog(Activity context, String title, String hint, boolean isShowCancel) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View continueReading = layoutInflater.inflate(R.layout.popup_confirm, null);
        TextView continueCancel = continueReading.findViewById(R.id.continue_readcancel);
        TextView continueSure = continueReading.findViewById(R.id.continue_readsure);
        TextView tvTitle = continueReading.findViewById(R.id.continue_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        TextView tvReadable = continueReading.findViewById(R.id.continue_readebalbe);
        if (!TextUtils.isEmpty(hint)) {
            tvReadable.setText(hint);
        }

        // Without a cancel button the confirm button's background is cleared as well, so the
        // remaining button sits alone.
        if (!isShowCancel) {
            continueCancel.setVisibility(View.GONE);
            continueSure.setBackground(null);
        }

        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(continueReading);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(DisplayUtils.dp2px(context, (float) ((DisplayUtils.getScreenWidth(context) >>> 2) * 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.CENTER);
        Dialog dialog = builder.create();
        return Observable.create(new ConfirmDialogSubscribe(continueCancel, dialog, continueSure))
                .doOnUnsubscribe(new DialogDismissAction(dialog));
    }

    /**
     * Same layout and text handling as showConfirmDialog, except the cancel button is always kept.
     */
    public static Observable<Boolean> showTitleContentDialog(Activity context, String title, String hint) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View continueReading = layoutInflater.inflate(R.layout.popup_confirm, null);
        TextView buttonCancel = continueReading.findViewById(R.id.continue_readcancel);
        TextView buttonConfirm = continueReading.findViewById(R.id.continue_readsure);
        TextView tvTitle = continueReading.findViewById(R.id.continue_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        TextView tvReadable = continueReading.findViewById(R.id.continue_readebalbe);

        if (!TextUtils.isEmpty(hint)) {
            tvReadable.setText(hint);
        }


        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(continueReading);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(DisplayUtils.dp2px(context, (float) ((DisplayUtils.getScreenWidth(context) >>> 2) * 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.CENTER);
        Dialog dialog = builder.create();
        return Observable.create(new OkDialogOnSubscribe(buttonCancel, dialog, buttonConfirm))
                .doOnUnsubscribe(new DismissDialogAction2(dialog));
    }

    public static Observable<Boolean> showUpdateDialog(Activity context, String message, boolean forceUpdate) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View continueReading = layoutInflater.inflate(R.layout.popup_update, null);
        TextView continueCancel = continueReading.findViewById(R.id.continue_readcancel);
        // A forced update hides cancel and, below, makes the dialog not cancelable, leaving the
        // confirm button as the one visible choice.
        if (forceUpdate) {
            continueCancel.setVisibility(View.GONE);
        }
        TextView continueSure = continueReading.findViewById(R.id.continue_readsure);
        TextView tvMessage = continueReading.findViewById(R.id.continue_readebalbe);
        tvMessage.setText(message);

        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(continueReading);
        builder.setCancelable(!forceUpdate);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(DisplayUtils.dp2px(context, (float) ((DisplayUtils.getScreenWidth(context) >>> 2) * 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.CENTER);
        Dialog dialog = builder.create();
        return Observable.create(new CancelableDialogOnSubscribe(continueCancel, dialog, continueSure))
                .doOnUnsubscribe(new DismissDialogAction(dialog));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public static void callPhone(String phoneNum, Activity context){
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL,uri);
        context.startActivity(intent);
    }

    /**
     * Full-width dialog pinned to the bottom; the three strings fill the title, the cancel button
     * and the confirm button.
     */
    public static Observable<Boolean> showBottomDialog(Activity context, String tilte, String cancle, String maybe) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View cancelWarning = layoutInflater.inflate(R.layout.popup_cancel_warning, null);
        TextView buttonCancel = cancelWarning.findViewById(R.id.warning_cancel);
        buttonCancel.setText(cancle);
        TextView buttonOk = cancelWarning.findViewById(R.id.warning_sure);
        buttonOk.setText(maybe);
        TextView title = cancelWarning.findViewById(R.id.warning_title);
        title.setText(tilte);

        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(cancelWarning);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.BOTTOM);
        Dialog dialog = builder.create();
        return Observable.create(new ChoiceDialogOnSubscribe(buttonCancel, dialog, buttonOk))
                .doOnUnsubscribe(new CloseDialogAction(dialog));
    }

    /**
     * Same bottom layout as showBottomDialog with fixed texts, plus a third button made visible
     * here; all three buttons go to ChoiceDialogOnSubscribe2.
     */
    public static Observable<Boolean> showContactDialog(Activity context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View cancelWarning = layoutInflater.inflate(R.layout.popup_cancel_warning, null);
        TextView buttonCancel = cancelWarning.findViewById(R.id.warning_cancel);
        buttonCancel.setText("取消");
        TextView buttonOk = cancelWarning.findViewById(R.id.warning_sure);
        buttonOk.setText("显示联系方式");
        TextView buttonHide = cancelWarning.findViewById(R.id.warning_sure1);
        buttonHide.setVisibility(View.VISIBLE);
        buttonHide.setText("隐藏联系方式");
        TextView title = cancelWarning.findViewById(R.id.warning_title);
        title.setText("请选择分享的简历是否隐藏人才的联系方式");

        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(cancelWarning);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.BOTTOM);
        Dialog dialog = builder.create();
        return Observable.create(new ChoiceDialogOnSubscribe2(buttonCancel, dialog, buttonOk, buttonHide))
                .doOnUnsubscribe(new HideDialogAction(dialog));
    }


    /**
     * 显示对话框
     *
     * @param title 题目
     * @param msg 内容
     * @param cancle 左
     * @param maybe 右
     * @return 根据返回的布尔值处理逻辑
     */
    public static Observable<Boolean> showMessageDialog(Activity context, String title, String msg, String cancle, String maybe) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View cancelWarning = layoutInflater.inflate(R.layout.popup_message_warning, null);
        TextView buttonCancel = cancelWarning.findViewById(R.id.cancel);
        buttonCancel.setText(cancle);
        TextView buttonOk = cancelWarning.findViewById(R.id.ok);
        buttonOk.setText(maybe);
        TextView tvTitle = cancelWarning.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvMsg = cancelWarning.findViewById(R.id.message);
        tvMsg.setText(msg);


        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(cancelWarning);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(DisplayUtils.dp2px(context, (float) ((DisplayUtils.getScreenWidth(context) >>> 2) * 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.CENTER);
        Dialog dialog = builder.create();
        return
                Observable
                        .create(new ConfirmDialogOnSubscribe(buttonCancel, dialog, buttonOk))
                        .doOnUnsubscribe(new DismissDialogAction2(dialog));
    }

    /**
     * 清除缓存
     *
     * @param isFilterCache 区分清除什么
     */
    public static Observable<Boolean> showClearCacheDialog(@NonNull Activity context, boolean isFilterCache) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View cancelWarning = layoutInflater.inflate(R.layout.popup_custom_drawer_dialog, null);
        TextView clearTarget = new ViewHolder(cancelWarning).getView(R.id.clearTarget);
        // The flag chooses which string resource names the clear target, and the same flag is
        // handed to ViewDialogOnSubscribe.
        clearTarget.setText(isFilterCache ? context.getResources().getString(R.string.rc_filters) : context.getResources().getString(R.string.rc_alldraft));
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(cancelWarning);
        builder.setCancelable(true);
        builder.setStyle(R.style.CustomDialog);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.BOTTOM);
        Dialog dialog = builder.create();
        return Observable.create(new ViewDialogOnSubscribe(cancelWarning, isFilterCache, dialog)).doOnUnsubscribe(new DismissDialogActionTwo(dialog));
    }

    /**
     * Emits a String rather than a Boolean, so the subscriber can receive text from the edit
     * field.
     */
    public static Observable<String> showEditDialog(Activity context, String title, String content) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View editView= layoutInflater.inflate(R.layout.rename_time_popup, null);
        TextView titleTv = editView.findViewById(R.id.input_name);
        EditText newNameTv = editView.findViewById(R.id.tv_name);
        titleTv.setText(title);
        newNameTv.setText(content);
        // content must not be null, since its length puts the cursor after the existing text.
        newNameTv.setSelection(content.length());

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(editView);
        builder.setStyle(R.style.CustomDialog);
        // Width is two thirds of the screen width value, dividing first: 1080 / 3 = 360, times 2 =
        // 720, before dp2px.
        builder.setSize(DisplayUtils.dp2px(context, (float) (DisplayUtils.getScreenWidth(context) / 3 * 2)), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        return Observable.create(new TextInputDialogOnSubscribe(editView, newNameTv, dialog))
                .doOnUnsubscribe(new DismissDialogActionThree(dialog));
    }
}
