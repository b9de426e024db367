/*
 * Stand-in for Luban (top.zibin.luban): compresses an image off the main thread into a JPEG in the
 * target directory, scaled down by a power of two toward about 1280 px on its short side.
 * Images the filter rejects, or not bigger than ignoreBy KB, are passed on unchanged. The listener
 * is called on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private File mFile;
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(File file) {
            mFile = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (mListener != null) main.post(mListener::onStart);
            // Each launch starts its own thread, whereas Luban itself runs compressions one after
            // another on a serial executor.
            new Thread(() -> {
                try {
                    final File result = compress();
                    if (mListener != null) main.post(() -> mListener.onSuccess(result));
                } catch (final IOException | RuntimeException e) {
                    if (mListener != null) main.post(() -> mListener.onError(e));
                }
            }, "Luban").start();
        }

        private File compress() throws IOException {
            if (mFile == null) throw new IOException("no image given");
            String path = mFile.getAbsolutePath();
            if ((mPredicate != null && !mPredicate.apply(path)) || mFile.length() <= mIgnoreKb * 1024L) {
                return mFile;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int shortSide = Math.min(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // The sample size becomes the largest power of two that still leaves the short side at
            // 1280 px or more (3000 px gives 2, as 3000/4 is 750), whereas Luban's own engine
            // picks it from the ratio of the sides and the long side.
            while (shortSide / (options.inSampleSize * 2) >= 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
