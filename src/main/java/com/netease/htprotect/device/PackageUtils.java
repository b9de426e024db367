/*
 * Small package and reflection helpers for the lookups. They check whether a package, content
 * provider or file exists, call a static String method by reflection, and turn a package's first
 * signing certificate into a lowercase hex digest. Every helper catches its exceptions and answers
 * false, null or the given default instead.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class PackageUtils {
    /**
     * Decoded once at class load and used as the MessageDigest algorithm name.
     */
    private static final String digestAlgorithm = decodeChars(new char[]{}, "");

    public static String callStringMethod(String key, String defVal) {
        try {
            Class<?> helperClass = Class.forName(decodeChars(new char[]{}, ""));
            Method helperMethod = helperClass.getMethod(decodeChars(new char[]{}, ""),
                    new Class[]{String.class, String.class});
            // Any reflection or invocation failure returns defVal, but a null returned by the
            // method itself comes back as null.
            return (String) helperMethod.invoke(helperClass, new Object[]{key, defVal});
        } catch (Exception ignore) {
        }
        return defVal;
    }

    private static String signatureDigest(Signature sig) {
        byte[] hexBytes = sig.toByteArray();
        try {
            MessageDigest algorithm = MessageDigest.getInstance(digestAlgorithm);
            byte[] digest = algorithm.digest(hexBytes);
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking makes the byte unsigned, and single digits get a leading zero, so 0x0A
                // becomes "0a" and -1 becomes "ff", keeping two characters per byte.
                String hex = Integer.toHexString(0xFF & aDigest);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ignore) {
        }
        return null;
    }

    // Decodes an obfuscated string literal with the given key.
    private static String decodeChars(char[] chars, String key) {
        // Rewrites chars in place: values above 0xFF are XORed with the key char's low byte, and
        // the rest are mixed bytewise with their index into 0 to 255.
        int i = key.length();
        for (int j = 0; j < chars.length; j++) {
            char c = chars[j];
            if (c > 'ÿ')
                chars[j] = (char) ((key.charAt(j % i) & 0xFF ^ c) & 0xFFFF);
            else {
                int mixed = ((((c << 7 | c >> 1) & 0xFF) + j & 0xFF ^ j) & 0xFF) + 160 & 0xFF;
                int rotated = ((mixed << 7 & 0xFF ^ mixed >> 1 & 0xFF) & 0xFF) - 96 & 0xFF;
                chars[j] = (char) (((rotated << 5 & 0xFF | rotated >> 3 & 0xFF) & 0xFF ^ key.charAt(j % i)) & 0xFF);
            }
        }
        return new String(chars);
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null)
            try {
                stream.close();
            } catch (Throwable ignore) {
            }
    }

    public static boolean hasPackage(Context ctx, String name) {
        try {
            // A missing package makes getPackageInfo throw, which lands in the catch and gives
            // false.
            PackageInfo info = ctx.getPackageManager().getPackageInfo(name, 0);
            if (info != null)
                return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean fileExists(String file) {
        try {
            File f = new File(file);
            if (f.exists())
                return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean hasContentProvider(Context ctx, String auth) {
        try {
            // resolveContentProvider returns null when no provider holds the authority.
            ProviderInfo info = ctx.getPackageManager().resolveContentProvider(auth, 0);
            if (info != null)
                return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    private static Signature[] getSignatures(Context ctx, String pkgName) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Flag 64 is GET_SIGNATURES; a missing package or null info ends in null.
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 64);
            return pkgInfo.signatures;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getSignatureDigest(Context ctx, String pkgName) {
        Signature[] sigs = getSignatures(ctx, pkgName);
        // Only the first signature is hashed, and a null or empty array gives null.
        if (sigs != null && sigs.length > 0) {
            return signatureDigest(sigs[0]);
        }
        return null;
    }
}
