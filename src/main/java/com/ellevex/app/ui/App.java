package com.ellevex.app.ui;

import android.app.Application;
import android.graphics.Typeface;

import com.ellevex.app.bus.ApiRepositories;

/**
 * The application: hands its context to the repositories, which build the network and database
 * layers from it, and keeps the icon font that ViewUtils.setTextWithFont applies.
 */
public class App extends Application {
    /**
     * Icon font in assets; its glyphs (\ue607 etc.) are written into the texts of icon views.
     */
    private static final String ICON_FONT = "iconfont.ttf";
    private static App instance;
    private static Typeface iconTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiRepositories.setAppContext(this);
    }

    /**
     * Loaded once, on first use. Without the font asset (or before onCreate) the default typeface
     * is used.
     */
    public static synchronized Typeface getIconTypeface() {
        if (iconTypeface == null && instance != null) {
            try {
                iconTypeface = Typeface.createFromAsset(instance.getAssets(), ICON_FONT);
            } catch (RuntimeException e) {
                // the asset is missing or not a font
                iconTypeface = Typeface.DEFAULT;
            }
        }
        return iconTypeface != null ? iconTypeface : Typeface.DEFAULT;
    }
}
