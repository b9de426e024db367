/*
 * Decodes a bitmap from the app's assets under the tvk_filterres/ folder. The AssetManager is
 * cached in a static field and taken from the application context on first use.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {
    private static AssetManager assetManager;

    public AssetBitmapLoader() {
    }

    public static Bitmap loadBitmap(String bitmapPath) {
        try {
            Bitmap bitmap = null;

            try {
                // If getting the manager throws, the cache stays null, the failure is logged and
                // null is returned.
                if (assetManager == null) {
                    assetManager = TVKCommParams.getApplicationContext().getAssets();
                }
            } catch (Exception e) {
                e.printStackTrace();
                assetManager = null;
                Logger2.e("MediaPlayerMgr", "create assetsManager failed");
                return null;
            }

            InputStream inputStream = null;

            try {
                // For example, "a.png" opens tvk_filterres/a.png. BitmapFactory returns null for
                // data it cannot decode.
                inputStream = assetManager.open("tvk_filterres/" + bitmapPath);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                // A failed open clears the cached manager so the next call fetches it again, and
                // bitmap stays null.
                assetManager = null;
                e.printStackTrace();
                Logger2.e("MediaPlayerMgr", "load filter assets error");
            }

            // Closing happens outside the inner try, so a failure here reaches the outer catch,
            // which returns null even if decoding succeeded.
            if (inputStream != null) {
                inputStream.close();
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
