/*
 * Overrides the single-letter hooks of a BlockCanary base class with fixed values, except c(),
 * which follows FeatureFlags.enabled, and the two-argument a(), which logs each received block
 * info under the tag onBlock.
 */
package com.ellevex.app.bus;

import android.content.Context;

import com.ellevex.app.FeatureFlags;
import com.ellevex.data.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class BlockCanaryConfig extends com.github.moduth.blockcanary.e_2 {
    @Override
    public String k() {
        return "1001-com.ellevex.app1.2.3";
    }

    @Override
    public String l() {
        return "bk201";
    }

    @Override
    public String i() {
        return "unknown";
    }

    @Override
    public int f() {
        return 1000;
    }

    @Override
    public int h() {
        // Returns whatever f() returns, so a change to f() changes both values.
        return f();
    }

    @Override
    public String j() {
        return "/blockcanary/";
    }

    @Override
    public boolean c() {
        return FeatureFlags.enabled;
    }

    @Override
    public List<String> a() {
        return null;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public List<String> m() {
        // Builds a new single-entry list on each call, so callers cannot alter a shared copy.
        LinkedList<String> whiteList = new LinkedList<String>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public void a(Context context, com.github.moduth.blockcanary.a.a_2 blockInfo) {
        Logger.getInstance().log("onBlock", blockInfo.toString());
    }
}
