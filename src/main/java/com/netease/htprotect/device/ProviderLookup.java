/*
 * Returns a reflective string lookup only if a certain content provider authority resolves on the
 * device, and null otherwise.
 */
package com.netease.htprotect.device;

import android.content.Context;

public final class ProviderLookup {
    public static String queryProvider(Context ctx) {
        if (!PackageUtils.hasContentProvider(ctx, decodeChars(new char[]{}, "")))
            return null;

        // An absent or failed lookup yields the default "", not null, so callers see an empty
        // string.
        return PackageUtils.callStringMethod(decodeChars(new char[]{}, ""), "");
    }

    // Decodes an obfuscated string literal with the given key.
    private static String decodeChars(char[] chars, String key) {
        // The key must be non-empty when chars is, because indexes are taken modulo its length.
        int i = key.length();
        for (int j = 0; j < chars.length; j++) {
            char c = chars[j];
            if (c > 'ÿ')
                chars[j] = (char) ((key.charAt(j % i) & 0xFF ^ c) & 0xFFFF);
            else {
                int mixed = ((((c << 7 | c >> 1) & 0xFF) + j & 0xFF ^ j) & 0xFF) + 246 & 0xFF;
                int rotated = ((mixed << 7 & 0xFF ^ mixed >> 1 & 0xFF) & 0xFF) - 10 & 0xFF;
                chars[j] = (char) (((rotated << 5 & 0xFF | rotated >> 3 & 0xFF) & 0xFF ^ key.charAt(j % i)) & 0xFF);
            }
        }
        return new String(chars);
    }
}
