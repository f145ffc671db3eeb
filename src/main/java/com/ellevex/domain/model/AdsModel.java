/*
 * Wraps a list of AppActivity entries under the field name ads.
 */
package com.ellevex.domain.model;

import java.util.List;

public class AdsModel {
    public List<AppActivity> ads;
}
