/*
 * Static helpers that hash a string to hex MD5, URL-decode a string as UTF-8 and look up a MIME
 * type from a URL's file extension.
 */
package com.kc.ads;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import log.Logger;

/**
 * Misc web utilities
 */
@Keep
public final class WebUtils {
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so that
            // encoding decides the hash of non-ASCII input.
            byte[] digest = md.digest(string.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (byte aDigest : digest) {
                // %02x writes each byte as two lowercase hex digits, so -1 becomes "ff" and the
                // result is always 32 characters long.
                hexString.append(String.format("%02x", aDigest));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decodeUrl(String url) {
        try {
            // A "+" decodes to a space, and malformed % escapes throw IllegalArgumentException,
            // which this method does not catch.
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error("Error decoding url", e);
            return null;
        }
    }

    public static String getMimeType(String url) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = null;

        // Returns null when the URL has no extension or MimeTypeMap doesn't know it; for example,
        // "a/b.png" gives "png" and then "image/png".
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            mimeType = mime.getMimeTypeFromExtension(extension);
        }

        return mimeType;
    }
}
