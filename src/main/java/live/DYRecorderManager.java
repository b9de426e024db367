/*
 * Keeps an ordered list of recorded clips, each with an id, a path and a duration, and mirrors it
 * as a JSON string in a cache so a new instance can reload it. add hands out the path for the next
 * clip, and remove or removeAll drop clips from the newest end and delete their files; each of
 * these ends with savePath. mergeVideos reloads the list from the cache and drops entries that
 * fail the MP4 check. It then either copies a lone clip to the target or concatenates several
 * through a MediaMuxer. Merging blocks the caller's thread, while start, completion and error are
 * posted to the main looper through the Callback.
 */
package live;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import logging.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import live.bean.MediaInfo;
import live.utils.ACache;
import live.utils.DYMediaInfoHelper;
import live.utils.DYMediaValidatorChecker;
import live.utils.DiskUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYRecorderManager {
    private static final String TAG = "DYRecorderManager";
    private static final String MEDIA_ROOT_DIR = "video";
    private static final String MEDIA_FILE = "media_file";
    private static final String MEDIA_FILE_SUFFIX = "_video.mp4";

    /**
     * Capacity of the single buffer reused for every sample of every file; readSampleData writes
     * each sample at position 0, so one sample has to fit in 256 KiB.
     */
    private static final int MAX_SAMPLE_SIZE = 256 * 1024;
    /**
     * Bound to the main looper, so the Callback methods run on the main thread whichever thread
     * called mergeVideos.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by mergeVideos; the posted runnables read it when they run, not when they are posted.
     */
    private Callback mCallback;
    /**
     * Holds the JSON form of mPathList under the MEDIA_FILE key; savePath writes it and getPath
     * reads it.
     */
    private ACache mCache;
    private String mRootDir;
    /**
     * Newest clip last; add, remove and removeAll work on that end, and getPath replaces the whole
     * object with a list parsed from the cache.
     */
    private LinkedList<MediaInfo> mPathList = new LinkedList<>();

    //合并
    private MediaMuxer mMuxer;
    /**
     * Set by doConcat right after the muxer starts; mergeVideos calls stop only when it is set,
     * and the finally block resets it.
     */
    private boolean mIsMuxerStart = false;

    /**
     * Events of one mergeVideos call, delivered on the main thread. onStart is posted only once
     * the list is non-empty and the target path is set. onComplete or onError follows, and a
     * failed release can add an onError after onComplete.
     */
    public interface Callback {
        void onStart();

        void onComplete();

        void onError(Exception e);
    }

    /**
     * The cache and the clip directory share the MEDIA_ROOT_DIR name; the clip list stays empty
     * until getPath or add runs.
     */
    public DYRecorderManager(Context context) {
        mCache = ACache.get(context, MEDIA_ROOT_DIR);
        mRootDir = new File(context.getExternalCacheDir(), MEDIA_ROOT_DIR).getAbsolutePath();
    }

    /**
     * Merges the cached clips into toPath, which must be non-empty. No exception reaches the
     * caller; each failure becomes an onError post.
     */
    public void mergeVideos(String toPath, final Callback callback) {
        try {
            // getPath returns the same object it stores in mPathList, so the removals made by
            // doDeleteInvalid also shrink mPathList, though they are not saved.
            List<MediaInfo> fileList = getPath();
            if (fileList != null && fileList.size() != 0) {
                if (TextUtils.isEmpty(toPath)) {
                    throw new IOException("dstPath is null");
                }
                this.mCallback = callback;
                postStart();
                // Counted after filtering: with three clips of which the second fails the MP4
                // check, two remain and the remux branch runs.
                doDeleteInvalid(fileList);
                if (fileList.size() == 0) {
                    throw new IOException("no valid media file in mPathList");
                }
                // A single clip is copied as it is, with no remuxing.
                if (fileList.size() == 1) {
                    MediaInfo mediaInfo = fileList.get(0);
                    if (mediaInfo != null) {
                        // A null entry is skipped here and completion is still posted.
                        DiskUtils.copyFile(mediaInfo.path, toPath);
                    }
                } else {
                    // Kept in the field so the finally block can release it even when doConcat
                    // throws.
                    mMuxer = new MediaMuxer(toPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    doConcat(mMuxer, fileList);
                    // doConcat can return before starting the muxer, for example when its first
                    // entry is null or invalid, and stopping an unstarted MediaMuxer throws.
                    if (mIsMuxerStart) {
                        mMuxer.stop();
                    }
                }
                postComplete();
            } else {
                throw new IOException("mPathList is null or mPathList.size() == 0");
            }
        } catch (Exception e) {
            // Any throw, including one from copyFile, MediaMuxer or an extractor, skips
            // postComplete and posts onError instead.
            postError(e);
        } finally {
            try {
                if (mMuxer != null) {
                    mIsMuxerStart = false;
                    mMuxer.release();
                    mMuxer = null;
                }
            } catch (Exception e) {
                postError(e);
            }
        }
    }

    /**
     * Posts instead of calling directly, so onError reaches the callback on the main thread;
     * postComplete and postStart follow the same pattern.
     */
    private void postError(Exception e) {
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onError(e);
                }
            }
        });
    }

    private void postComplete() {
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onComplete();
                }
            }
        });
    }

    private void postStart() {
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onStart();
                }
            }
        });
    }

    /**
     * Appends the samples of each file, in list order, into one muxer. The first file fixes the
     * output: its first video track and first audio track become the only muxer tracks. Its
     * rotation and frame size become the values every later file must match. On a mismatch the
     * method logs and returns without throwing, so mergeVideos stops the muxer with the samples
     * written so far and posts onComplete.
     */
    private void doConcat(MediaMuxer toMuxer, List<MediaInfo> fileList) throws Exception {
        if (toMuxer == null || fileList == null || fileList.size() == 0) {
            ErrorLogger.log("doConcat params null");
            return;
        }

        // Source track indices chosen in the current file; -1 means none chosen yet, and both are
        // reset for each new file.
        int videoTrackIndex = -1;
        int audioTrackIndex = -1;
        // Muxer track indices, assigned once from the first file and reused for all later files,
        // since a started muxer accepts no new tracks.
        int writeVideoTrackIndex = -1;
        int writeAudioTrackIndex = -1;
        int rotationDegrees = 0;
        int videoWidth = -1;
        int videoHeight = -1;

        int fileIndex = 0;
        MediaInfo mediaInfo = fileList.get(fileIndex);
        // doDeleteInvalid keeps null entries and empty paths, so the first entry is checked again
        // here; returning now leaves the muxer unstarted.
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.path) || !DYMediaValidatorChecker.validatorMp4File(mediaInfo.path)) {
            ErrorLogger.log("doConcat: first file is not valid");
            return;
        }

        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(mediaInfo.path);
        int trackCount = extractor.getTrackCount();
        // Maps a source track index to a muxer track index: a file with audio at 0 and video at 1
        // maps 0 to the audio muxer track and 1 to the video one.
        Map<Integer, Integer> trackerIndexMap = new HashMap<>(trackCount);
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Only the first track of each kind is selected, and readSampleData returns samples
            // from selected tracks only.
            if (mime.startsWith("video/")) {
                if (videoTrackIndex == -1) {
                    videoTrackIndex = i;
                    extractor.selectTrack(videoTrackIndex);
                    int degrees = 0;
                    try {
                        // getInteger throws when the format has no rotation entry, leaving degrees
                        // at 0.
                        degrees = format.getInteger("rotation-degrees");
                    } catch (Exception e) {
                        // no rotation stored: keep 0
                    }
                    rotationDegrees = degrees;
                    videoWidth = format.getInteger("width");
                    videoHeight = format.getInteger("height");
                    writeVideoTrackIndex = toMuxer.addTrack(format);
                    trackerIndexMap.put(i, writeVideoTrackIndex);
                }
            } else if (mime.startsWith("audio/")) {
                if (audioTrackIndex == -1) {
                    audioTrackIndex = i;
                    extractor.selectTrack(audioTrackIndex);
                    writeAudioTrackIndex = toMuxer.addTrack(format);
                    trackerIndexMap.put(i, writeAudioTrackIndex);
                }
            }
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        if (rotationDegrees >= 0) {
            // MediaMuxer accepts the orientation hint only before start.
            toMuxer.setOrientationHint(rotationDegrees);
        }
        toMuxer.start();
        mIsMuxerStart = true;

        // baseAbsoluteTimeUs shifts the current file's timestamps; curAbsoluteTimeUs is the
        // largest output timestamp written so far.
        long baseAbsoluteTimeUs = 0;
        long curAbsoluteTimeUs = 0;

        boolean sawEOS = false;
        int offset = 0;
        int trackIndex = -1;
        try {
            while (!sawEOS) {
                bufferInfo.offset = offset;
                bufferInfo.size = extractor.readSampleData(byteBuffer, offset);
                // A negative size means the current file has no more samples in its selected
                // tracks.
                if (bufferInfo.size < 0) {
                    if (fileIndex < fileList.size() - 1) {
                        fileIndex++;
                        extractor.release();

                        mediaInfo = fileList.get(fileIndex);
                        extractor = new MediaExtractor();
                        // Later files do not get the MP4 check here; an unreadable one makes
                        // setDataSource throw, and the finally below releases whichever extractor
                        // is current.
                        extractor.setDataSource(mediaInfo.path);
                        trackCount = extractor.getTrackCount();
                        // tracks of the next file are selected afresh
                        videoTrackIndex = -1;
                        audioTrackIndex = -1;
                        for (int i = 0; i < trackCount; i++) {
                            MediaFormat format = extractor.getTrackFormat(i);
                            String mime = format.getString(MediaFormat.KEY_MIME);
                            if (mime.startsWith("video/")) {
                                if (videoTrackIndex == -1) {
                                    videoTrackIndex = i;
                                    extractor.selectTrack(videoTrackIndex);
                                    int degrees = 0;
                                    try {
                                        degrees = format.getInteger("rotation-degrees");
                                    } catch (Exception e) {
                                        // no rotation stored: keep 0
                                    }
                                    if (degrees != rotationDegrees) {
                                        ErrorLogger.log("InputError! rotation degrees of fileList is not the same");
                                        // Returning here skips the remaining files; the finally
                                        // still releases the extractor.
                                        return;
                                    }
                                    int width = format.getInteger("width");
                                    int height = format.getInteger("height");
                                    if (width != videoWidth || height != videoHeight) {
                                        ErrorLogger.log("InputError! width or height of fileList is not the same");
                                        return;
                                    }
                                    trackerIndexMap.put(i, writeVideoTrackIndex);
                                }
                            } else if (mime.startsWith("audio/")) {
                                // Audio from later files is taken only when the first file had an
                                // audio track, since no muxer audio track exists otherwise.
                                if (audioTrackIndex == -1 && writeAudioTrackIndex != -1) {
                                    audioTrackIndex = i;
                                    extractor.selectTrack(audioTrackIndex);
                                    trackerIndexMap.put(i, writeAudioTrackIndex);
                                }
                            }
                        }
                        // The next file is shifted to just after the latest timestamp written. If
                        // the latest sample was at 3,000,000 µs, this file's samples at 0 and
                        // 33,333 µs are written at 3,000,001 and 3,033,334.
                        baseAbsoluteTimeUs = curAbsoluteTimeUs + 1;
                    } else {
                        // Last file exhausted: the loop ends and this empty read is not written.
                        bufferInfo.size = 0;
                        sawEOS = true;
                    }
                } else {
                    // Sample times restart near 0 in each file, so the base offset places them
                    // after the previous file.
                    bufferInfo.presentationTimeUs = baseAbsoluteTimeUs + extractor.getSampleTime();
                    // Audio and video samples interleave, so the maximum is kept rather than the
                    // last value, and the next file's base is built from it.
                    curAbsoluteTimeUs = Math.max(curAbsoluteTimeUs, bufferInfo.presentationTimeUs);
                    bufferInfo.flags = extractor.getSampleFlags();
                    trackIndex = extractor.getSampleTrackIndex();
                    // Only selected tracks yield samples, and each selected track was put in the
                    // map.
                    toMuxer.writeSampleData(trackerIndexMap.get(trackIndex), byteBuffer, bufferInfo);
                    extractor.advance();
                }
            }
        } finally {
            extractor.release();
        }
    }

    /**
     * Removes in place every entry whose path fails the MP4 check, while null entries and empty
     * paths stay. Failures are gathered first and removed after the scan, so the index loop never
     * skips an element.
     */
    private void doDeleteInvalid(List<MediaInfo> pathList) throws Exception {
        if (pathList == null || pathList.size() == 0) {
            ErrorLogger.log("doDeleteInvalid list null");
            return;
        }

        List<MediaInfo> invalidFiles = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            MediaInfo mediaInfo = pathList.get(i);
            if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.path)) {
                continue;
            }
            if (!DYMediaValidatorChecker.validatorMp4File(mediaInfo.path)) {
                invalidFiles.add(mediaInfo);
            }
        }
        if (invalidFiles.size() > 0) {
            for (int i = 0; i < invalidFiles.size(); i++) {
                MediaInfo mediaInfo = invalidFiles.get(i);
                if (mediaInfo != null) {
                    pathList.remove(mediaInfo);
                }
            }
        }
    }

    /**
     * Reserves the path for the next clip and persists the list; the file itself is not created
     * here. The id is the current list size: with clips 0 and 1 listed, the next path is
     * mRootDir/2_video.mp4. After remove, the freed id and path are handed out again.
     */
    public String add() {
        String absPath = null;
        if (mPathList != null) {
            int id = mPathList.size();
            absPath = mRootDir + File.separator + id + MEDIA_FILE_SUFFIX;
            mPathList.addLast(new MediaInfo(id, absPath, 0L));
        }
        savePath();
        return absPath;
    }

    /**
     * Drops the newest clip, deletes its file if present and returns its path; on an empty list it
     * returns null and still saves.
     */
    public String remove() {
        String absPath = null;
        if (mPathList != null && mPathList.size() > 0) {
            MediaInfo mediaInfo = mPathList.removeLast();
            absPath = mediaInfo.path;
            File delFile = new File(mediaInfo.path);
            if (delFile.exists()) {
                delFile.delete();
            }
        }
        savePath();
        return absPath;
    }

    /**
     * Deletes every clip file, newest first, then saves; saving the empty list deletes the cache
     * entry.
     */
    public void removeAll() {
        if (mPathList != null && mPathList.size() > 0) {
            int size = mPathList.size();
            for (int i = 0; i < size; i++) {
                MediaInfo mediaInfo = mPathList.removeLast();
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.path)) {
                    File delFile = new File(mediaInfo.path);
                    if (delFile.exists()) {
                        delFile.delete();
                    }
                }
            }
            mPathList.clear();
        }
        savePath();
    }

    /**
     * Returns the live list, not a copy. When the cache holds JSON, it first replaces mPathList
     * with a parsed list, discarding in-memory changes that were not saved.
     */
    public List<MediaInfo> getPath() {
        if (mCache != null) {
            String json = mCache.getAsString(MEDIA_FILE);
            if (!TextUtils.isEmpty(json)) {
                mPathList = Json2List(json);
            }
        }
        return mPathList;
    }

    /**
     * Fills in each duration that is zero or negative by probing the file; a probe that throws
     * leaves the value as it was. Each helper is released, then the whole list is saved.
     */
    public void updateInfo() {
        if (mPathList != null && mPathList.size() > 0) {
            int size = mPathList.size();
            for (int i = 0; i < size; i++) {
                MediaInfo mediaInfo = mPathList.get(i);
                if (mediaInfo.duration <= 0) {
                    DYMediaInfoHelper helper = null;
                    try {
                        helper = new DYMediaInfoHelper();
                        helper.setDataSource(mediaInfo.path);
                        mediaInfo.duration = helper.getDuration();
                    } catch (Exception e) {
                        // duration stays unknown
                    } finally {
                        try {
                            if (helper != null) {
                                helper.release();
                            }
                        } catch (Exception e) {
                            // nothing more to release
                        }
                    }
                }
            }
        }
        savePath();
    }

    /**
     * The id field is written as the list position, so ids come back renumbered 0 to n-1 after a
     * reload. Returns null for a null or empty list, which savePath treats as removal. On a
     * JSONException, the entries built so far are still returned.
     */
    private String List2Json(LinkedList<MediaInfo> list) {
        String ret = null;
        if (list != null && list.size() != 0) {
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < list.size(); i++) {
                    MediaInfo file = list.get(i);
                    JSONObject object = new JSONObject();
                    object.put("id", i);
                    object.put("path", file.path);
                    object.put("duration", file.duration);
                    array.put(object);
                }
            } catch (JSONException e) {
                Log.e("Video_Lib", e.toString() + "");
            }
            ret = array.toString();
        }
        return ret;
    }

    /**
     * If an entry is malformed, the entries before it are kept and the rest are dropped.
     */
    private LinkedList<MediaInfo> Json2List(String versionObj) {
        LinkedList<MediaInfo> list = new LinkedList<>();
        try {
            JSONArray version = new JSONArray(versionObj);
            int length = version.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = version.getJSONObject(i);
                int id = object.getInt("id");
                String path = object.getString("path");
                long duration = object.getLong("duration");
                list.addLast(new MediaInfo(id, path, duration));
            }
        } catch (JSONException e) {
            Log.e("Video_Lib", e.toString() + "");
        }
        return list;
    }

    /**
     * Writes the list's JSON, or removes the key when the list is null or empty, so the cache does
     * not keep an emptied list.
     */
    private void savePath() {
        String json = List2Json(mPathList);
        if (!TextUtils.isEmpty(json)) {
            if (mCache != null) {
                mCache.put(MEDIA_FILE, json);
            }
        } else {
            if (mCache != null) {
                mCache.remove(MEDIA_FILE);
            }
        }
    }

}
