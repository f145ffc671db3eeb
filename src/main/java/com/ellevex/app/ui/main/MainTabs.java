/*
 * Lists the main screen's tabs, and each pairs a display name and a fragment class with two
 * integers. getTag returns the constant's toString, which is its declared name (REMIND or
 * FOOTPRINT) since the enum does not override it. MainActivity compares tab ids against that tag.
 */
package com.ellevex.app.ui.main;

import com.ellevex.app.ui.footprint.DeprecatedFootPrintFragment;
import com.ellevex.app.ui.remind.DeprecatedRemindFragment;

public enum MainTabs
{
    REMIND("提醒", DeprecatedRemindFragment.class, -1, 0),
    FOOTPRINT("足迹", DeprecatedFootPrintFragment.class, -1, 1);

    private String name;
    private Class klazz;
    private int icon;
    private int textOri;

    MainTabs(String name, Class klazz, int icon, int textOri)
    {
        this.name = name;
        this.klazz = klazz;
        this.icon = icon;
        this.textOri = textOri;
    }

    public String getName()
    {
        return name;
    }

    public String getTag()
    {
        return this.toString();
    }

    public Class getKlazz()
    {
        return klazz;
    }

    public int getIcon()
    {
        return icon;
    }

    public int getTextOri()
    {
        return textOri;
    }
}
