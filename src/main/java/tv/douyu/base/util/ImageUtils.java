/*
 * Saves images to the device's shared image collection. save wraps the work in an RxJava Single:
 * it splits the input at commas, Base64-decodes the second piece, turns that into a Bitmap and
 * passes it to saveImg. saveImg names the file from the current time and inserts a MediaStore row
 * with that path and metadata. It then writes JPEG bytes through the row's Uri, recycles the
 * bitmap and updates the row's size.
 */
package tv.douyu.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import io.reactivex.Single;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.misc.util.FileUtil;

public class ImageUtils {

    /**
     * 保存Base64编码的图片
     *
     * @param filePath Base64编码的图片数据
     * @return 是否成功
     */
    public static Single<Boolean> save(Context context, String filePath) {
        // Errors from splitting, decoding or writing the image reach onError.
        return Single.create(emitter -> {
            saveBase64Image(context, filePath);
            emitter.onSuccess(true);
        });

    }

    private static void saveBase64Image(Context context, String filePath) throws Exception {
        // 解析出逗号后真正的Base64编码
        String[] result = filePath.split(",");
        // For "data:image/png;base64,<payload>" the second piece is the payload; text after any
        // later comma is dropped.
        byte[] decode = Base64.decode(result[1], Base64.DEFAULT);
        // decodeByteArray returns null for non-image bytes, which then fails at getWidth in
        // saveImg and so ends in onError.
        Bitmap decodeImg = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        saveImg(context, decodeImg);
    }

    public static void saveImg(Context context, Bitmap mBitmap) throws Exception {
            String mImgUrl = "截图";
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日hh时mm分ss秒");
            Date date = new Date();
            String date2 = format.format(date);
            // The name is the fixed prefix, the time formatted with hh (12-hour, so 3 PM shows as
            // 03) and ".jpg". Saves made within the same second share a name.
            String name = mImgUrl + date2 + ".jpg";
            String dir = FileUtil.createDir() + File.separator + "示例应用截图";
            File file = new File(FileUtil.createDir(dir), name);


            //保存图片
            long dateTaken = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            ContentResolver resolver = context.getContentResolver();
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.TITLE, name);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            // These two columns take seconds, so 5,250 ms becomes 5.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken / 1000);
            values.put("mime_type", "image/jpeg");

            values.put(MediaStore.Images.ImageColumns.WIDTH, mBitmap.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, mBitmap.getHeight());

            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            OutputStream outStream = resolver.openOutputStream(uri);
            try {
                // Quality 90 on the 0 to 100 scale; the finally closes the stream even if compress
                // or flush throws.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }

            // The bitmap is recycled here, so callers must not use it after saveImg returns.
            mBitmap.recycle();
            values.clear();
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            resolver.update(uri, values, null, null);
    }

}
