package com.ellevex.domain.model;

import static org.junit.Assert.assertEquals;

import com.ellevex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenderTest {

    @Test
    public void mapsCodeOrLabelAndFallsBackToUnknown() {
        assertEquals(Gender.MALE, Gender.transFer("1"));
        assertEquals(Gender.FEAMLE, Gender.transFer("女"));
        assertEquals(Gender.UNKNOW, Gender.transFer("x"));
        // the app's own resources come from the aapt package Robolectric loads
        assertEquals("简历宝", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
