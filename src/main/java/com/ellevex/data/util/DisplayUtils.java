/*
 * Static helpers with no state of their own. They read the display metrics for screen sizes and
 * unit conversion; show, hide and detect the soft keyboard; style text spans and compound
 * drawables; and reach the clipboard, mail apps and the app's package info. getDeviceInfo combines
 * the version helpers with build and display values into one line.
 */
package com.ellevex.data.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen sizes and unit conversions, the soft keyboard, text styling and a few app and device
 * facts.
 */
public class DisplayUtils {

    /**
     * Picks which of the four compound-drawable slots setCompoundDrawable fills.
     */
    public enum DrawablePosition {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5. For negatives the cast truncates toward zero:
        // -3dp gives -4.5 + 0.5, so -4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the result follows the font-size
        // setting and is not rounded: 42px at scaledDensity 3.0 gives 14.0.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name and returns 0 when the resource does not exist.
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 0 when the device shows no navigation bar.
     */
    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such bool; that case and a false value
        // both report no navigation bar.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id == 0 || !context.getResources().getBoolean(id)) return 0;
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // A resource id of 0 means the name was not found, so the method returns 0 instead of
        // looking up the size.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showKeyboard(View view) {
        // The view takes focus first because the input method attaches to the focused view, and
        // showSoftInput may do nothing for an unfocused one.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        // A null view does nothing. The view only provides the window token, so any view in the
        // window will do.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Taken as visible when the window's visible frame leaves more than a quarter of the screen
     * below it.
     */
    public static boolean isKeyboardVisible(Window window) {
        View root = window.getDecorView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // The height of the root view below the visible frame. With a 2000px root and frame.bottom
        // at 1200, hidden is 800, which is more than 500, so the keyboard counts as visible; a
        // 130px navigation bar alone gives 130 and counts as hidden.
        int hidden = root.getRootView().getHeight() - frame.bottom;
        return hidden > root.getRootView().getHeight() / 4;
    }

    /**
     * Sets a drawable on one side of the view and clears the others.
     */
    public static void setCompoundDrawable(TextView view, int drawableRes, DrawablePosition position) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // If the resource did not resolve, drawable is null and all four sides are cleared.
        view.setCompoundDrawables(position == DrawablePosition.LEFT ? drawable : null,
                position == DrawablePosition.TOP ? drawable : null,
                position == DrawablePosition.RIGHT ? drawable : null,
                position == DrawablePosition.BOTTOM ? drawable : null);
    }

    public static SpannableString highlightText(String text, String keyword, String color, float size) {
        // Wraps the single keyword, colour and size in one-element arrays.
        return styleKeywords(text, new String[]{keyword}, new String[]{color}, new float[]{size});
    }

    /**
     * Colours and scales every occurrence of each keyword; keyword i takes colour i and relative
     * size i.
     */
    public static SpannableString styleKeywords(String text, String[] keywords, String[] colors, float[] sizes) {
        // A null text becomes empty, so no keyword is found and no span is set.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        String source = spannable.toString();
        // colors and sizes need at least keywords.length entries, and Color.parseColor throws
        // IllegalArgumentException for a colour it cannot parse.
        for (int i = 0; i < keywords.length; i++) {
            // Skipping empty keywords matters: indexOf("", end) returns end itself, so the while
            // loop below would never end.
            if (TextUtils.isEmpty(keywords[i])) continue;
            int start = source.indexOf(keywords[i]);
            while (start >= 0) {
                int end = start + keywords[i].length();
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(sizes[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search restarts at the end of the last match, so matches never overlap:
                // keyword "aa" in "aaa" styles only characters 0–2.
                start = source.indexOf(keywords[i], end);
            }
        }
        return spannable;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the text is not copied, and no error is reported.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Opens the user's mail app on a new message to the address.
     */
    public static void sendEmail(Activity activity, String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // resolveActivity returns null when no installed app handles mailto; in that case a short
        // toast is shown instead of starting an activity that would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "发送邮件"));
        } else {
            Toast.makeText(activity, "没有可用的邮件应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask only for the basic package fields, which include the version code and
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * App version, device model and Android release, sent with feedback.
     */
    public static String getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // With version name 2.1 and code 21 on Android 9 at 1080x2340 pixels, this gives "v2.1
        // (21); M X; Android 9; 1080x2340", where M and X are the device manufacturer and model.
        return "v" + getAppVersionName(context) + " (" + getVersionCode(context) + "); "
                + Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE
                + "; " + metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
