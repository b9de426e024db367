/*
 * Decodes a Base64 string into a Bitmap through one shared instance, and returns null when
 * decoding fails.
 */
package com.torvevia.leguess.lgutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Base64Util {

    @Nullable
    public final Bitmap base64ToBitmap(@NotNull String base64Data) {
        Bitmap bitmap = null;
        try {
            // Flag 0 is Base64.DEFAULT. An exception from either step is printed and leaves the
            // result null, and BitmapFactory also returns null for bytes that aren't an image.
            byte[] decode = Base64.decode(base64Data, 0);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Base64Util() {
    }

    @NotNull
    public static final Base64Util INSTANCE = new Base64Util();
}
