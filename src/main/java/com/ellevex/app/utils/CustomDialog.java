/*
 * A Dialog subclass assembled through a fluent Builder, which collects content, theme, size,
 * gravity and cancelability. create() forwards the stored fields through createDialog into
 * buildDialog, which makes the dialog, sets its content and writes the window attributes. Sizes
 * above zero are read as dp and converted to pixels; zero or negative values such as WRAP_CONTENT
 * pass through as they are.
 */
package com.ellevex.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    /**
     * Read only by dismiss; it holds whatever activity buildDialog passed in, possibly null.
     */
    private Activity activity;

    private CustomDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    /**
     * With a null activity the call does nothing, and any exception thrown by the base dismiss is
     * caught and ignored.
     */
    @Override
    public void dismiss() {
        if (activity != null)
            try {
                super.dismiss();
            } catch (Exception e) {

            }
    }

    public static class Builder {
        private int style;
        private int gravity;
        private boolean cancelable;
        private View contentView;
        /**
         * Layout resource id; 0 means unset, and it is used only when no content View is given.
         */
        private int contentViewLayout;
        /**
         * create() hands this to buildDialog; when it is null, the content View is set without
         * layout params.
         */
        private ViewGroup.LayoutParams contentLayoutParams;
        /**
         * Positive values are dp. The WRAP_CONTENT default (-2) is negative and is stored as-is.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private Activity activity;
        /**
         * Pixel offsets, copied into the window attributes only when non-zero.
         */
        private int xOffset;
        private int yOffset;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        public Builder setLayout(int resId) {
            contentViewLayout = resId;
            return this;
        }

        /**
         * Theme resource id passed to the Dialog constructor; 0 selects the context's default
         * dialog theme.
         */
        public Builder setStyle(int resId) {
            this.style = resId;
            return this;
        }

        /**
         * Example: setSize(300, WRAP_CONTENT) gives a width of 300 dp converted to pixels and a
         * wrap-content height.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The default of 0 is replaced by 17 (Gravity.CENTER) in buildDialog.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Governs both back-key cancellation and cancellation on an outside touch; it defaults to
         * false.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog create() {
            return createDialog(activity, contentViewLayout, contentView, contentLayoutParams);
        }

        /**
         * Combines the given content arguments with the builder's stored width, height, cancelable
         * flag and style.
         */
        public Dialog createDialog(Activity activity, int contentViewLayout, View contentView, ViewGroup.LayoutParams layoutParams) {
            return buildDialog(activity, contentViewLayout, contentView, layoutParams, width, height, cancelable, style);
        }

        /**
         * Content priority: a non-null View wins, otherwise a non-zero layout id is used; with
         * neither, no content is set.
         */
        public Dialog buildDialog(Activity activity, int contentViewLayout, View contentView, ViewGroup.LayoutParams layoutParams, int width, int height, boolean cancelable, int style) {
            Dialog dialog = new CustomDialog(activity, style);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            if (contentView != null) {
                if (layoutParams != null) {
                    dialog.setContentView(contentView, layoutParams);
                } else {
                    dialog.setContentView(contentView);
                }
            } else if (contentViewLayout != 0) {
                dialog.setContentView(contentViewLayout);
            }
            // Width example: 300 at density 2.0 gives (int)(600 + 0.5) = 600 px, while -2
            // (WRAP_CONTENT) is stored unchanged.
            WindowManager.LayoutParams gravityLayoutParams = dialog.getWindow().getAttributes();
            if (width > 0) {
                gravityLayoutParams.width = CustomDialog.dpToPx((float) width, activity);
            } else {
                gravityLayoutParams.width = width;
            }
            if (height > 0) {
                gravityLayoutParams.height = CustomDialog.dpToPx((float) height, activity);
            } else {
                gravityLayoutParams.height = height;
            }
            // When an offset is zero, the window's existing x or y is left untouched.
            if (this.xOffset != 0) {
                gravityLayoutParams.x = this.xOffset;
            }
            if (this.yOffset != 0) {
                gravityLayoutParams.y = this.yOffset;
            }
            // The edited attributes must be written back for the size and offsets to take effect.
            dialog.getWindow().setAttributes(gravityLayoutParams);
            int gravity = this.gravity;
            Window window = dialog.getWindow();
            // An unset gravity of 0 becomes 17, which centres the window.
            if (gravity == 0) {
                gravity = 17;
            }
            window.setGravity(gravity);
            return dialog;
        }
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 11 dp at density
     * 1.5 is 16.5 + 0.5 = 17.0, giving 17 rather than 16.
     */
    private static int dpToPx(float dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }
}
