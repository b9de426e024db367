/*
 * Writes encoded audio and video samples into an MPEG-4 file through MediaMuxer, stamping every
 * sample with a clock-based presentation time in microseconds instead of the encoder's own.
 * Callers add one video and one audio format with addTrack, then call start; until both tracks
 * exist start does nothing, and writeSampleData copies incoming samples into a direct staging
 * buffer with a SampleInfo record each. Once start succeeds, the staged samples are replayed in
 * arrival order and later samples go straight to the muxer. pause and resume shift all later
 * timestamps back by the paused time, and every public method synchronizes on the instance.
 */
package live.utils;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import live.DYLog;
import live.common.media.MediaType;

public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";

    /**
     * Capacity of the staging buffer used before start: 10 MiB of sample bytes in total; putting
     * more than that throws BufferOverflowException, which writeSampleData rethrows wrapped.
     */
    private final static int BUFFER_SIZE = 10 *1024 * 1024;

    private MediaMuxer mMediaMuxer;
    private int mAudioTrackIndex = -1;
    private int mVideoTrackIndex = -1;

    /**
     * Last timestamp written per track, -1 before any write; getVideoPTS and getAudioPTS never
     * return less than these, so each track's timestamps never go backwards.
     */
    private long mPreVideoPTS = -1;
    private long mPreAudioPTS = -1;
    /**
     * Clock reading in microseconds when pause was first called, or -1 while not paused.
     */
    private long mPausePTS = -1;
    /**
     * Total paused time in microseconds, subtracted from the clock for every timestamp.
     */
    private long mPauseIntenval = 0;


    private boolean mIsStarted;
    private ByteBuffer mByteBuffer;
    /**
     * One entry per staged sample, in the same order as their bytes sit in mByteBuffer, so each
     * sample's offset is the sum of the sizes before it.
     */
    private List<SampleInfo> mSampleInfoList = new ArrayList<>();


    /**
     * Takes the monotonic clock in microseconds minus paused time; if that is below the last audio
     * timestamp, the expression reduces to mPreAudioPTS, so the last value is repeated. Example:
     * last 5,000 and clock gives 4,990, result 5,000.
     */
    private long getAudioPTS(){
        long ts = System.nanoTime()/1000 - mPauseIntenval;
        if (ts<mPreAudioPTS){
            ts = mPreAudioPTS - ts + ts;
        }
        return ts;
    }

    /**
     * Same clamping as getAudioPTS, against the last video timestamp.
     */
    private long getVideoPTS(){
        long ts = System.nanoTime()/1000 - mPauseIntenval;
        if (ts<mPreVideoPTS){
            ts = mPreVideoPTS - ts + ts;
        }
        return ts;
    }


    /**
     * Opens the output at path as MPEG-4; an IOException from MediaMuxer is rethrown wrapped in a
     * new IOException.
     */
    public MediaMuxerWrapper(String path) throws IOException {
        try {
            mMediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mVideoTrackIndex = -1;
            mAudioTrackIndex = -1;

            mPausePTS = -1;
            mPreAudioPTS = -1;
            mPreVideoPTS = -1;
            mPauseIntenval = 0;

            mIsStarted = false;
        } catch (IOException e) {
            throw new IOException(e);
        }
    }

    /**
     * Adds only the first format whose MIME starts with video/ and the first starting with audio/;
     * later formats of a kind already added, null formats and formats without a MIME are ignored
     * silently. Must run before start, because MediaMuxer accepts no tracks after starting.
     */
    public synchronized void addTrack(MediaFormat mediaFormat) throws Exception {
        if (mIsStarted) {
            throw new Exception("MediaMuxer already started");
        }

        if (mediaFormat == null) {
            return;
        }

        try {
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (TextUtils.isEmpty(mime)) {
                return;
            }

            if (mVideoTrackIndex < 0 && mime.startsWith("video/")) {
                mVideoTrackIndex = mMediaMuxer.addTrack(mediaFormat);
            }

            if (mAudioTrackIndex < 0 && mime.startsWith("audio/")) {
                mAudioTrackIndex = mMediaMuxer.addTrack(mediaFormat);
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public synchronized boolean isStart(){
        return mIsStarted;
    }

    /**
     * Only the first call of a pause is recorded, so repeated calls keep the earliest time.
     */
    public synchronized void pause(){
        if (mPausePTS == -1) {
            mPausePTS = System.nanoTime() / 1000;
        }
    }

    /**
     * Adds the time since pause to mPauseIntenval. Example: pause at 5,000,000 µs and resume at
     * 7,000,000 µs adds 2,000,000, so a sample at clock 8,000,000 is stamped 6,000,000.
     */
    public synchronized void resume(){
        if (mPausePTS!=-1){
            mPauseIntenval += (System.nanoTime()/1000)-mPausePTS;
            mPausePTS = -1;
        }
    }

    /**
     * Returns false without starting until both a video and an audio track exist, so callers may
     * call it repeatedly; once both exist it starts the muxer, flushes the staged samples and
     * returns true.
     */
    public synchronized boolean start() throws Exception {
        if (mVideoTrackIndex ==-1 || mAudioTrackIndex ==-1){
            return mIsStarted;
        }
        if (mMediaMuxer != null) {
            try {
                mMediaMuxer.start();
                mIsStarted = true;

                // With nothing staged, an empty buffer lets the flip and the replay loop below run
                // over an empty list.
                if (mByteBuffer == null) {
                    mByteBuffer = ByteBuffer.allocate(0);
                }
                ((Buffer) mByteBuffer).flip();
                // After the flip above, the limit marks the end of the staged bytes and reading
                // starts at 0; one BufferInfo is reused for every sample, pointing at that
                // sample's offset and size.
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int offset = 0;
                for (SampleInfo sampleInfo : mSampleInfoList) {
                    sampleInfo.writeToBufferInfo(bufferInfo, offset);
                    if (sampleInfo.mSampleType == MediaType.AUDIO) {
                        // The staged sample's own timestamp is replaced by the current clock, so
                        // flushed samples get stamps taken at start time, kept non-decreasing per
                        // track.
                        bufferInfo.presentationTimeUs = getAudioPTS();
                        mMediaMuxer.writeSampleData(mAudioTrackIndex, mByteBuffer, bufferInfo);
                        mPreAudioPTS = bufferInfo.presentationTimeUs;
                    } else if (sampleInfo.mSampleType == MediaType.VIDEO) {
                        bufferInfo.presentationTimeUs = getVideoPTS();
                        mMediaMuxer.writeSampleData(mVideoTrackIndex, mByteBuffer, bufferInfo);
                        mPreVideoPTS = bufferInfo.presentationTimeUs;
                    }

                    offset += sampleInfo.mSize;
                }

                // Staged data is dropped here; from now on writeSampleData writes directly to the
                // muxer.
                mSampleInfoList.clear();
                mByteBuffer = null;

            } catch (Exception e) {
                throw new Exception(e);
            }
            DYLog.d(TAG, "MediaMuxer start!");
        }

        return mIsStarted;
    }

    /**
     * When started, stops and releases the muxer and resets track indexes and timing; when never
     * started, only releases it and discards the staged samples. The MediaMuxer reference is kept
     * in both cases.
     */
    public synchronized void stop() throws Exception {

        if (mMediaMuxer != null && mIsStarted) {
            try {
                mMediaMuxer.stop();
                mMediaMuxer.release();
                mIsStarted = false;

                mVideoTrackIndex = -1;
                mAudioTrackIndex = -1;

                mPausePTS = -1;
                mPreAudioPTS = -1;
                mPreVideoPTS = -1;
                mPauseIntenval = 0;

                DYLog.d(TAG, "MediaMuxer stop!");

            } catch (Exception e) {
                throw new Exception(e);
            }
        } else if (mMediaMuxer != null) {
            mMediaMuxer.release();
            mByteBuffer = null;
            mSampleInfoList.clear();
        }
    }

    /**
     * After start, overwrites the caller's bufferInfo.presentationTimeUs with the clock-based
     * timestamp and writes to the matching track. Before start, copies bytes offset to offset+size
     * of byteBuf into the staging buffer, moving byteBuf's position and limit, and records type,
     * size, timestamp and flags.
     */
    public synchronized void writeSampleData(MediaType mediaType, ByteBuffer byteBuf,
                                             MediaCodec.BufferInfo bufferInfo) throws Exception {
        try {
            if (mIsStarted) {
                if (mediaType == MediaType.VIDEO) {
                    if (mVideoTrackIndex==-1){
                        return;
                    }
                    bufferInfo.presentationTimeUs = getVideoPTS();
                    mMediaMuxer.writeSampleData(mVideoTrackIndex, byteBuf, bufferInfo);
                    mPreVideoPTS = bufferInfo.presentationTimeUs;
                }

                if (mediaType == MediaType.AUDIO) {
                    if (mAudioTrackIndex==-1){
                        return;
                    }
                    bufferInfo.presentationTimeUs = getAudioPTS();
                    mMediaMuxer.writeSampleData(mAudioTrackIndex, byteBuf, bufferInfo);
                    mPreAudioPTS = bufferInfo.presentationTimeUs;
                }
            } else {
                ((Buffer) byteBuf).limit(bufferInfo.offset + bufferInfo.size);
                ((Buffer) byteBuf).position(bufferInfo.offset);
                if (mByteBuffer == null) {
                    mByteBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE).order(ByteOrder.nativeOrder());
                }

                mByteBuffer.put(byteBuf);
                // The recorded timestamp is later ignored by start, which restamps every sample;
                // the flags are kept.
                mSampleInfoList.add(new SampleInfo(mediaType, bufferInfo.size, bufferInfo));
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Metadata of one staged sample; its bytes live in mByteBuffer, not here.
     */
    public static class SampleInfo {
        private final MediaType mSampleType;
        private final int mSize;
        private final long mPresentationTimeUs;
        private final int mFlags;

        private SampleInfo(MediaType mediaType, int size, MediaCodec.BufferInfo bufferInfo) {
            mSampleType = mediaType;
            mSize = size;
            mPresentationTimeUs = bufferInfo.presentationTimeUs;
            mFlags = bufferInfo.flags;
        }

        /**
         * Fills the reused BufferInfo so it points at this sample inside the staging buffer at the
         * given offset.
         */
        private void writeToBufferInfo(MediaCodec.BufferInfo bufferInfo, int offset){
            bufferInfo.set(offset, mSize, mPresentationTimeUs, mFlags);
        }
    }
}
