/*
 * Overwrites a StringBuffer's whole content in place; replacing "abc" with "xy" leaves "xy".
 */
package com.ellevex.app.utils;

import android.support.annotation.NonNull;

public final class StringBufferUtils {
    public static void replaceContent(@NonNull StringBuffer stringBuffer, String content) {
        stringBuffer.replace(0, stringBuffer.length(), content);
    }
}
