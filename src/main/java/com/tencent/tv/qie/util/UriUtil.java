/*
 * Resolves a content Uri to a file path through its _data column, and rebuilds a URL with its
 * query values percent-encoded.
 */
package com.tencent.tv.qie.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URLEncoder;
import java.util.Iterator;

public class UriUtil {
    private UriUtil() {
    }

    public static String uriToPath(final Context context, final Uri uri) {
        final Cursor cursor = context
                .getApplicationContext()
                .getContentResolver()
                .query(uri, new String[]{"_data"}, null, null, null);

        // A null cursor from the resolver gives a null path; otherwise the cursor is closed in the
        // finally block.
        if (cursor == null) return null;

        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("_data"));
        } finally {
            cursor.close();
        }
    }

    public static String urlEncode(final String url) {
        final Uri uri = Uri.parse(url);
        StringBuilder builder = new StringBuilder();
        // The scheme is always written as http, whatever the input used, and a '?' is always
        // appended even when there are no parameters.
        builder.append("http://");
        builder.append(uri.getHost());
        if (uri.getPath() == null || !uri.getPath().startsWith("/")) {
            builder.append("/");
        }
        builder.append(uri.getPath());
        builder.append("?");

        // Only the first value of each parameter name is kept; for example a=x%20y&b=1 becomes
        // a=x+y&b=1.
        Iterator<String> iterator = uri.getQueryParameterNames().iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            String value = uri.getQueryParameter(s);
            builder.append(s);
            builder.append("=");
            builder.append(URLEncoder.encode(value));
            if (iterator.hasNext()) {
                builder.append("&");
            }
        }
        return builder.toString();
    }
}
