/*
 * Wraps one MediaMetadataRetriever for a single local media source at a time. setDataSource clears
 * the cached values and sets the init flag. Until it has succeeded, the metadata getters return 0
 * or null. After that they parse the retriever's string values on first use and cache any positive
 * result, so a true 0, such as rotation 0, is re-read on every call. Frame, thumbnail and
 * orientation helpers build on those getters, and release frees the retriever.
 */
package live.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DYMediaInfoHelper {

    private boolean mIsInit = false;
    private String mSourcePath;
    private long mDuration;
    private int mRotation;
    private int mWidth;
    private int mHeight;

    private MediaMetadataRetriever mRetriever;

    public DYMediaInfoHelper() {
        mRetriever = new MediaMetadataRetriever();
    }

    /**
     * Returns true when every character is a digit or a space, so signs, decimals and letters are
     * rejected before parsing. Callers rule out empty strings first.
     */
    private boolean isNumericSpace(CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int n = 0, length = s.length(); n < length; n++) {
            if (!Character.isDigit(s.charAt(n)) && s.charAt(n) != ' ') {
                return false;
            }
        }
        return true;
    }

    public long getDuration() {
        if (!mIsInit || mRetriever == null) {
            return 0;
        }
        if (mDuration > 0) {
            return mDuration;
        }
        // Duration metadata is in milliseconds; getVideoFrame multiplies it by 1000 for the
        // microsecond frame calls.
        String result = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (!TextUtils.isEmpty(result) && isNumericSpace(result)) {
            mDuration = Long.valueOf(result);
            return mDuration;
        }
        return 0;
    }

    /**
     * Unlike the metadata getters, these do not check the init flag and pass straight to the
     * retriever.
     */
    public Bitmap getFrameAtTime() {
        if (mRetriever != null) {
            return mRetriever.getFrameAtTime();
        }
        return null;
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        if (mRetriever != null) {
            return mRetriever.getFrameAtTime(timeUs, option);
        }
        return null;
    }

    public Bitmap getFrameAtTime(long timeUs) {
        if (mRetriever != null) {
            return mRetriever.getFrameAtTime(timeUs);
        }
        return null;
    }

    public int getHeight() {
        if (!mIsInit || mRetriever == null) {
            return 0;
        }
        if (mHeight > 0) {
            return mHeight;
        }
        String result = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (!TextUtils.isEmpty(result) && isNumericSpace(result)) {
            mHeight = Integer.valueOf(result);
            return mHeight;
        }
        return 0;
    }

    public int getRotation() {
        if (!mIsInit || mRetriever == null) {
            return 0;
        }
        // Rotation 0 is never cached, so unrotated videos query the retriever on every call.
        if (mRotation > 0) {
            return mRotation;
        }
        String rotation = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (!TextUtils.isEmpty(rotation) && isNumericSpace(rotation)) {
            mRotation = Integer.valueOf(rotation);
            return mRotation;
        }
        return 0;
    }

    public long getSize() {
        if (TextUtils.isEmpty(mSourcePath)) {
            return 0;
        }
        long size = 0L;
        File file = new File(mSourcePath);
        // The size comes from available() on a freshly opened stream. Open or read failures are
        // swallowed and leave 0, as do a missing path or a directory.
        if (file.isFile() && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e("Video_Lib", "" + e.toString());
                    }
                }
            }

        }
        return size;
    }

    public String getSourcePath() {
        return mSourcePath;
    }

    public String getSuffix() {
        if (TextUtils.isEmpty(mSourcePath)) {
            return null;
        }
        File file = new File(mSourcePath);
        if (file.exists()) {
            String fileName = file.getName();
            // Returns the text after the last dot, so "clip.mp4" gives "mp4". With no dot,
            // lastIndexOf is -1, so the whole name "clip" comes back.
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return null;
    }

    public Bitmap getThumbnail() {
        if (!mIsInit || mRetriever == null) {
            return null;
        }
        if (getDuration() <= 0){
            return null;
        }
        // The duration in ms times 380 is passed as microseconds: a 10000 ms clip gives 3800000
        // µs, a frame 3.8 s in.
        long Start = 380 * getDuration();
        return mRetriever.getFrameAtTime(Start);
    }

    public String getTitle() {
        if (TextUtils.isEmpty(mSourcePath)) {
            return null;
        }
        File file = new File(mSourcePath);
        if (file.exists()) {
            return file.getName();
        }
        return null;
    }

    public List<Bitmap> getVideoFrame(int num) {
        if (!mIsInit || mRetriever == null) {
            return null;
        }
        // Frames are evenly spaced starting at 0: 10000 ms with num 4 gives steps of 2500 ms
        // (2500000 µs), so frames at 0, 2.5, 5 and 7.5 s. Frames the retriever returns as null are
        // dropped, so the list can be shorter than num. A num of 0 throws ArithmeticException.
        long disTime = getDuration() / num;
        long intmill = disTime * 1000;
        List<Bitmap> bitmeps = new ArrayList<Bitmap>();
        for (int i = 0; i < num; i++) {
            Bitmap bitmep = getFrameAtTime(i * intmill);
            if (bitmep != null){
                bitmeps.add(bitmep);
            }
        }
        return bitmeps;
    }

    public int getWidth() {
        if (!mIsInit || mRetriever == null) {
            return 0;
        }
        if (mWidth > 0) {
            return mWidth;
        }
        String result = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (!TextUtils.isEmpty(result) && isNumericSpace(result)) {
            mWidth = Integer.valueOf(result);
            return mWidth;
        }
        return 0;
    }

    public boolean isInit() {
        return mIsInit;
    }

    //判断横竖屏
    public boolean isLandscape() {
        // Landscape means wider-or-square with rotation 0 or 180, or taller with rotation 90 or
        // 270. Any other rotation value gives false. Before a source is set, all getters return 0,
        // so this returns true.
        if (getWidth() >= getHeight()) {
            if (getRotation() == 0 || getRotation() == 180) {
                return true;
            } else if (getRotation() == 90) {
                return false;
            } else if (getRotation() == 270) {
                return false;
            }
            return false;
        } else {
            if (getRotation() == 0 || getRotation() == 180) {
                return false;
            } else if (getRotation() == 90) {
                return true;
            } else if (getRotation() == 270) {
                return true;
            }
            return false;
        }
    }

    public void release() throws IOException {
        if (mRetriever != null) {
            mRetriever.release();
        }
    }

    public void setDataSource(String sourcePath) {
        // Caches are cleared before loading so no value from the previous source survives.
        // mSourcePath changes only on success, so after a failure getSourcePath, getSize,
        // getSuffix and getTitle still use the old path.
        mDuration = 0;
        mRotation = 0;
        mWidth = 0;
        mHeight = 0;
        try {
            if (!TextUtils.isEmpty(sourcePath) && mRetriever != null) {
                mRetriever.setDataSource(sourcePath);
                mSourcePath = sourcePath;
                mIsInit = true;

            } else {
                mIsInit = false;
            }
        } catch (Exception e) {
            mIsInit = false;
        }
    }
}
