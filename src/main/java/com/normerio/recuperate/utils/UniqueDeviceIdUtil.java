/*
 * Derives a device id by hashing the concatenated Build fields into a name-based UUID, so the same
 * build always yields the same string.
 */
package com.normerio.recuperate.utils;

import android.os.Build;

import java.util.UUID;

public class UniqueDeviceIdUtil {

    //由设备的Build信息生成,每次相同
    public static String UniqueDeviceId() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }
}
