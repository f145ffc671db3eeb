/*
 * Singleton helper that joins strings with a separator through Kotlin's joinToString, with no
 * prefix, postfix or limit.
 */
package com.ellevex.app.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListJoiner {
    public static final ListJoiner INSTANCE = new ListJoiner();

    private ListJoiner() {

    }

    public final String join(List<String> data, String spriter) {
        // A limit of -1 means no truncation, so "..." never appears. An empty list gives "".
        return data.isEmpty() ? "" : CollectionsKt.joinToString(data, spriter, "", "", -1, "...", null);
    }
}
