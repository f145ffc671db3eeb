/*
 * Checks that Gender.transFer maps a numeric code or a label to its constant, and any other text
 * to UNKNOW.
 */
package com.ellevex.domain.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenderTest {

    @Test
    public void mapsCodeOrLabelAndFallsBackToUnknown() {
        assertEquals(Gender.MALE, Gender.transFer("1"));
        assertEquals(Gender.FEAMLE, Gender.transFer("女"));
        assertEquals(Gender.UNKNOW, Gender.transFer("x"));
    }
}
