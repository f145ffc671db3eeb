/*
 * View helpers: typed findViewById, setting text in the icon typeface, debouncing repeated clicks,
 * measuring a view's unconstrained size, and converting sp to pixels. isRepeatedClick keeps a
 * static map of last click times per tag. It is synchronized so that callers share that map
 * consistently.
 */
package com.ellevex.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.ui.App;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ViewUtils {

    /**
     * Maps a tag to its last click time in ms. Each isRepeatedClick call prunes entries older than
     * 500 ms.
     */
    private static Map<Integer, Long> lastClickTimes = new HashMap<>();

    public static <T extends View> T findView(View parentView, int id) {
        // Unchecked cast: the caller's target type decides the returned view type.
        T view = (T) parentView.findViewById(id);
        return view;
    }

    /**
     * 设置控件字体
     */
    public static void setTextWithFont(TextView textView, CharSequence charSequence) {
        // The typeface is always applied, but the text is replaced only when non-empty, so null or
        // "" keeps the existing text.
        textView.setTypeface(App.getIconTypeface());
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
        }
    }

    /**
     * Returns true when the same tag was clicked within the previous 500 ms. Every call records
     * the current time, so steady rapid clicks keep counting as repeats. Clicks at 0, 400 and 800
     * ms give false, true, true, and a next click at 1400 ms gives false.
     */
    public static synchronized boolean isRepeatedClick(Integer tag) {

        long currentTime = System.currentTimeMillis();
        Long lastClickTime = lastClickTimes.get(tag);
        boolean isRepeat;

        if (lastClickTime == null) {
            isRepeat = false;
        } else if (currentTime - lastClickTime > 500) {
            isRepeat = false;
        } else {
            isRepeat = true;
        }

        // 这里清空500毫秒之前的时间，以清理爆炸增长的Map数量
        Set<Map.Entry<Integer, Long>> entries = lastClickTimes.entrySet();
        Iterator<Map.Entry<Integer, Long>> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Long> e = it.next();
            if (e.getValue() != null) {
                // Entries older than 500 ms could no longer cause a repeat, so removing them
                // changes no answer. The current tag is re-added just below.
                if (currentTime - e.getValue() > 500) {
                    it.remove();
                }
            }
        }
        lastClickTimes.put(tag, currentTime);
        return isRepeat;
    }

    public static void measureView(View mCeremonyGiftContent) {
        // UNSPECIFIED with size 0 lets the view report its desired size, which getMeasuredWidth
        // and getMeasuredHeight return afterwards.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mCeremonyGiftContent.measure(w, h);
    }

    public static float sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale: 14 sp at 3.0 gives 42 px, with no
        // rounding.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }
}
