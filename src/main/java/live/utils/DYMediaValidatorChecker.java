/*
 * Checks whether a local file looks like usable audio or video. The file must exist, be non-empty,
 * end with the expected extension and open in MediaExtractor. MP3 files pass when any track has an
 * audio MIME type, and MP4 files pass when they have exactly two tracks. An IOException from the
 * extractor gives false rather than propagating.
 */
package live.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 检测音视频文件是否有效
 */
public class DYMediaValidatorChecker {
    private static boolean validatorFile(String path, String mimePrefix, String extension) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            // The cheap file checks run before setDataSource, so missing or empty files never
            // reach the extractor.
            if (!validatorFile(path)) {
                return false;
            }
            // The suffix match is case-sensitive and needs no dot, so "song.MP3" fails while
            // "xmp3" passes.
            if (!path.endsWith(extension)) {
                return false;
            }
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format == null) {
                    continue;
                }
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (TextUtils.isEmpty(mime)) {
                    continue;
                }
                // The first track whose MIME starts with the prefix, such as "audio/mpeg", accepts
                // the file.
                if (mime.startsWith(mimePrefix)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                extractor.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean validatorMp3File(String filePath) {
        return validatorFile(filePath, "audio/", "mp3");
    }

    public static boolean validatorMp4File(String path) {
        return validatorFile(path, "mp4");
    }

    private static boolean validatorFile(String path, String mimePrefix) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (!validatorFile(path)) {
                return false;
            }
            // Here the second argument is matched as the file-name ending. The file is accepted
            // only with exactly two tracks, whatever their types.
            if (!path.endsWith(mimePrefix)) {
                return false;
            }
            extractor.setDataSource(path);
            if (extractor.getTrackCount() != 2) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                extractor.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean validatorFile(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            File f = new File(path);
            // Missing and zero-length files fail; any exception also yields false.
            if (!f.exists()) {
                return false;
            }
            long len = f.length();
            if (len == 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
