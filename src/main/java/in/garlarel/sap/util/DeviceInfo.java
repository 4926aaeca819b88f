package in.garlarel.sap.util;

import android.os.Build;

import java.util.UUID;

public class DeviceInfo {

    /** A stable id of this device, derived from its build identity, which needs no Context. */
    public static String getDeviceId() {
        String build = Build.FINGERPRINT + Build.HARDWARE + Build.MODEL;
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }
}
