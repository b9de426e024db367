/*
 * Returns a string column from the first row of a content provider query, but only when a static
 * string lookup through PackageUtils returns one expected decoded value. Failed gating, a null
 * cursor, no rows, an empty value or any exception all give null, and the cursor is closed after a
 * row is read or when none is found.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class ProviderIdReader {

    public static String getIdFromProvider(Context context) {
        String description = PackageUtils.callStringMethod(decodeString(new char[]{}, ""), decodeString(new char[]{}, ""));
        // Comparing from the decoded side keeps a null description from throwing; a mismatch skips
        // the query entirely.
        if (!decodeString(new char[]{}, "").equals(description)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(decodeString(new char[]{}, ""));
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                // getColumnIndexOrThrow raises IllegalArgumentException for an absent column,
                // which the catch below turns into null.
                String value = c.getString(c.getColumnIndexOrThrow(decodeString(new char[]{}, "")));
                PackageUtils.closeQuietly(c);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } else {
                PackageUtils.closeQuietly(c);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    // Decodes an obfuscated string in place, using the key as XOR mask.
    private static String decodeString(char[] buf, String key) {
        int keyLen = key.length();
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] > 255) {
                buf[i] = (char) ((buf[i] ^ (255 & key.charAt(i % keyLen))) & 65535);
            } else {
                buf[i] = (char) (((((((buf[i] << 7) | (buf[i] >> 1)) & 255) + i & 255) ^ i & 255) + 26 & 255));
                buf[i] = (char) (((((((buf[i] << 7) & 255) ^ ((buf[i] >> 1) & 255)) & 255) - 230) & 255));
                buf[i] = (char) (((((((buf[i] << 5) & 255) | ((buf[i] >> 3) & 255))) & 255) ^ key.charAt(i % keyLen)) & 255);
            }
        }
        return new String(buf);
    }
}
