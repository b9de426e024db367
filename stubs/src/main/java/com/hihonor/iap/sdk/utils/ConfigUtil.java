// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// host service is never found; the SHA-256 fingerprint (hex) of a package's signing certificate.
package com.hihonor.iap.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public final class ConfigUtil {
    private ConfigUtil() {
    }

    /** Null when the package or its certificate cannot be read. */
    @SuppressWarnings("deprecation")
    public static String getCertFingerprint(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
