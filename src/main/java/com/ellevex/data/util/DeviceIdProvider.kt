/*
 * Returns a device identifier from the telephony IMEI, falling back to the "IMEI" entry in
 * SettingsStore, which also acts as a cache.
 */
package com.ellevex.data.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.util.UUID

object DeviceIdProvider {

    // Falls back to the stored value when the IMEI cannot be read, and to a random UUID when none is known.
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getDeviceId(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var deviceId: String
        try {
            // API 26 and later read imei, while older releases use the deprecated deviceId.
            deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei
            else {
                @Suppress("DEPRECATION")
                tm.deviceId
            }
        } catch (err: Exception) {
            deviceId = SettingsStore.getStringPref(context, "IMEI", "")
        }
        // An empty read also falls back to the stored value, not only a thrown exception.
        if (deviceId.isEmpty()) {
            deviceId = SettingsStore.getStringPref(context, "IMEI", "")
        }
        // Both branches store the result, so a readable IMEI overwrites any earlier stored UUID.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            SettingsStore.putStringPref(context, "IMEI", deviceId)
        } else {
            SettingsStore.putStringPref(context, "IMEI", deviceId)
        }
        return deviceId
    }
}
