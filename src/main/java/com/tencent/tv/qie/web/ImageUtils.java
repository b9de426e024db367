/*
 * Saves images into the device's shared image collection through MediaStore. save wraps a base64
 * data-URL string in an RxJava Single that decodes it to a Bitmap and writes it, emitting true on
 * success. saveImg writes an existing Bitmap directly. Both routes end in writeImg, which inserts
 * a media row, streams the JPEG into it and then records the size.
 */
package com.tencent.tv.qie.web;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import com.tencent.tv.qie.base.SoraApplication;

import io.reactivex.Single;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.misc.util.FileUtil;

public class ImageUtils {

    /**
     * Nothing runs until the Single is subscribed. An exception thrown inside the lambda,
     * including the RuntimeException from saveBase64Img, reaches the subscriber through onError
     * instead of onSuccess.
     */
    public static Single<Boolean> save(final Context context,final String imgUrl) {
        return Single.create(emitter -> {
        saveBase64Img(context,imgUrl);
        emitter.onSuccess(true);

    });
    }
    private static void saveBase64Img(final Context context, final String picStr){
        // Expects a data URL, whose payload is the part after the first comma, so
        // "data:image/png;base64,AAAA" yields "AAAA". Input with no comma throws
        // ArrayIndexOutOfBoundsException.
        String base64Pic = picStr.split(",")[1];
        byte[] decode = Base64.decode(base64Pic, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode,0,decode.length);
        try {
            writeImg(context, bitmap);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Exceptions from writeImg are caught here and not rethrown, unlike the base64 path.
     */
    public static void saveImg(final Context context, final Bitmap capture) {
        try {
            writeImg(context, capture);
        } catch (Exception e) {
        }
    }

    private static void writeImg(final Context context, final Bitmap capture) throws Exception {
            String fileName = "截图"
                    + new SimpleDateFormat("yyyy年MM月dd日hh时mm分ss秒").format(new Date())
                    + ".jpg";
            File sdcardDir = new File(
                    FileUtil.createDir(SoraApplication.getInstance(),"示例应用截图")
            );
            File file = new File(sdcardDir, fileName);
            // One timestamp feeds every date column. DATE_TAKEN takes milliseconds, while
            // DATE_ADDED and DATE_MODIFIED take seconds, so 12,345 ms is stored as 12.
            long currentTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();

            ContentResolver resolver = context.getContentResolver();
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, currentTime);
            }
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTime / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTime / 1000);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.WIDTH, capture.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, capture.getHeight());
            Uri insertUrl = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream stream =  resolver.openOutputStream(insertUrl);
            try {
                // JPEG at quality 90. The stream is closed in finally even if compression throws.
                capture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            // Recycling frees the pixels, so the caller's Bitmap is unusable after this call. Its
            // width and height were read before this point.
            capture.recycle();
            values.clear();
            // After the bytes are written, the same Uri is updated with only the size, read from
            // the path stored in DATA.
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            resolver.update(insertUrl, values, null, null);
    }
}
