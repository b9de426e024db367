/*
 * Copies files over channels, reads free space on external storage and keeps a write budget
 * against it. diskNotEnough(int) reads free space once, then counts each approved write in shared
 * static state until reset clears both values.
 */
package live.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import live.DYLog;

public class DiskUtils {

    private static final String TAG = "DiskUtils";

    /**
     * Holds the free space cached by the first diskNotEnough(int) call; the field below holds the
     * running total of writes it has approved.
     */
    private static long mAvailableDiskSize;
    private static long mWriteDiskSize;

    public static void copyFile(String src, String dst) {
        FileChannel outputChannel = null;
        FileInputStream fis = null;
        FileChannel inputChannel = null;
        FileOutputStream fos = null;
        try {
            File srcFile = new File(src);
            File dstFile = new File(dst);
            fis = new FileInputStream(srcFile);
            // FileOutputStream creates or truncates the destination, and an IOException is only
            // logged, which can leave a partial copy.
            fos = new FileOutputStream(dstFile);
            inputChannel = fis.getChannel();
            outputChannel = fos.getChannel();
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            srcFile.length();
            // flip exposes the bytes just read for writing, and clear readies the whole 4096-byte
            // buffer for the next read.
            while (inputChannel.read(buffer) != -1) {
                ((Buffer) buffer).flip();
                outputChannel.write(buffer);
                ((Buffer) buffer).clear();
            }
        } catch (IOException e) {
            DYLog.e(TAG, "copyFile failure!");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e("Video_Lib", "" + e.toString());
            }
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
            } catch (IOException e) {
                Log.e("Video_Lib", "" + e.toString());
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("Video_Lib", "" + e.toString());
            }
            try {
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                Log.e("Video_Lib", "" + e.toString());
            }
        }
    }

    public static boolean diskNotEnough(int writeSize) {
        if (mAvailableDiskSize == 0) {
            // A -1 result (storage not mounted) is cached too, so later calls keep returning true
            // until reset.
            mAvailableDiskSize = getAvailableDiskSize();
        }

        // 200 * 1024 * 1024 = 209715200 bytes must remain after earlier approved writes. For
        // example, 250 MiB free with a 60 MiB write returns false; the next call sees 190 MiB and
        // returns true. A refused size is not added.
        if (mAvailableDiskSize - mWriteDiskSize < 200 * 1024 * 1024) {
            return true;
        } else {
            mWriteDiskSize += writeSize;
            return false;
        }
    }

    public static long getAvailableDiskSize() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Both values are widened to long before multiplying, so large volumes do not overflow
            // int.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return -1L;
        }
    }

    public static void reset() {
        mAvailableDiskSize = 0;
        mWriteDiskSize = 0;
    }

    public static boolean diskNotEnough() {
        // Returns true when at least 209715200 bytes are free, and false when storage is not
        // mounted.
        return getAvailableDiskSize() >= 200 * 1024 * 1024;
    }
}
