/*
 * Decodes the first audio track of a media file with MediaExtractor and MediaCodec and plays it as
 * 16-bit PCM through a streaming AudioTrack, all on a dedicated HandlerThread. The public control
 * methods only post messages, and handleMessage runs them in order on that thread. Playback is a
 * message loop: each MSG_START runs one pumpCodec step and posts itself again, and stop, pause,
 * reset and release end the loop by removing the pending MSG_START. The caller must call
 * setDataSource, then prepare, then start. release blocks the caller until the handler thread has
 * freed everything. In voip mode, zeros are written in place of the decoded PCM.
 */
package live.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import live.DYLog;

/** @noinspection unused */
public class DYAudioPlayer implements Handler.Callback {

    private static final String TAG = "DYPlayer";

    /**
     * Called on the handler thread, after the decoder and the AudioTrack have both been created.
     */
    public interface OnPrepareListener {
        void onPrepare(DYAudioPlayer player);
    }

    public interface OnErrorListener {
        void onError(Exception e);
    }

    /**
     * Fired from handleStart2 each time the decoder output reaches end of stream, before the
     * rewind, so it fires on every pass when looping.
     */
    public interface OnCompletionListenerr {
        void onCompletion();
    }

    /**
     * Receives the decoded PCM chunk, its length in bytes, and the track's sample rate and channel
     * count. The array is the player's reused outputBuffer, so its contents are overwritten by the
     * next chunk of the same size. It is not called in voip mode.
     */
    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(byte[] byteArray, int size, int sampleRate, int channelCount);
    }

    /**
     * Filled by selectAudioTrack from the chosen track's MediaFormat. index is the extractor track
     * index, and durationUs is in microseconds.
     */
    public class TrackInfo {
        public String mime;
        public int sampleRate;
        public int channelCount;
        public long durationUs;
        public MediaFormat format;
        public int index;

        private TrackInfo() {
        }
    }

    /**
     * isPlaying reads only PLAYING. The other values are set but never branched on.
     */
    public enum PlayState {
        STOP, PREPARE, PLAYING, PAUSE
    }

    /**
     * Each pumpCodec call can wait this long twice, once for an input buffer and once for an
     * output buffer.
     */
    private static final int TIMEOUT_US = 10000; // 10ms

    private MediaExtractor extractor = null;
    private MediaCodec codec = null;
    private AudioTrack audioTrack = null;
    private TrackInfo trackInfo = null;
    private MediaCodec.BufferInfo bufferInfo = null;

    /**
     * Written under this object's monitor by handleRelease and by release, and polled by release
     * while it waits.
     */
    private boolean released = false;
    /**
     * Set when the extractor has no more samples and the end-of-stream buffer has been queued.
     * Cleared by rewindStreams and resetState.
     */
    private boolean inputEos = false;
    /**
     * Set when the decoder emits a buffer carrying the end-of-stream flag, which ends the
     * MSG_START loop.
     */
    private boolean outputEos = false;

    private PlayState state = PlayState.STOP;
    private boolean looping = false;
    /**
     * Milliseconds, taken from the presentation time of the last output buffer written to the
     * AudioTrack.
     */
    private long positionMs = 0L;
    private float volume = 1.0F;

    /**
     * Dispatched in handleMessage. MSG_SEEK carries its target in arg1.
     */
    private static final int MSG_PREPARE = 0;
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_SEEK = 3;
    private static final int MSG_PAUSE = 4;
    private static final int MSG_RELEASE = 5;
    private static final int MSG_RESET = 6;

    private OnPrepareListener prepareListener;
    private OnCompletionListenerr completionListener;
    private OnErrorListener errorListener;
    private OnBufferingUpdateListener bufferingListener;

    private String dataSourcePath;
    /**
     * Holds the last decoded chunk and is reallocated only when the chunk size changes.
     */
    public byte[] outputBuffer = null;
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * 在语音上麦模式下是否静音播放
     */
    private boolean voipMode = false;
    private byte[] silenceBuffer;

    /**
     * Takes effect at the next decoded buffer. Decoding and position tracking go on, but silence
     * is written and no buffering update is sent.
     */
    public void enterVoipMode() {
        this.voipMode = true;
    }

    public void leaveVoipMode() {
        this.voipMode = false;
    }

    /**
     * Moves only the extractor, to the sync sample at or before position. The decoder, the
     * AudioTrack and the end-of-stream flags are left as they are.
     */
    private void seekExtractor(int position) {
        if (extractor != null) {
            extractor.seekTo(position, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    // 回到开头并重新开始播放
    private void handleReset() {
        // The running loop always has one MSG_START queued. Removing it before posting a new one
        // keeps a single pump loop, rather than two that would each step the decoder.
        handler.removeMessages(MSG_START);
        rewindStreams();
        handler.sendEmptyMessage(MSG_START);
    }

    /**
     * If no audio track was found, the error is reported. If the decoder or AudioTrack could not
     * be built (each reports its own error), trackInfo is cleared so a later MSG_START reports an
     * error instead of pumping a missing codec.
     */
    private void handlePrepare2() {
        selectAudioTrack();
        if (trackInfo == null) {
            if (errorListener != null) {
                errorListener.onError(new NullPointerException("function handlePrepare() --> Audio mediainfo is null."));
            }
            return;
        }
        createDecoder();
        createAudioTrack();
        if (codec == null || audioTrack == null) {
            trackInfo = null;
            return;
        }
        state = PlayState.PREPARE;
        if (prepareListener != null) {
            prepareListener.onPrepare(this);
        }
    }

    /**
     * Runs one decode step per message and posts itself until the output hits end of stream. Then
     * it notifies completion, rewinds, and either keeps looping or drops to STOP.
     */
    private void handleStart2() {
        if (trackInfo == null) {
            if (errorListener != null) {
                errorListener.onError(new NullPointerException("function handleStart() --> Audio mediainfo is null."));
            }
            return;
        }
        state = PlayState.PLAYING;
        pumpCodec(codec);
        if (!outputEos) {
            handler.sendEmptyMessage(MSG_START);
        } else {
            if (completionListener != null) {
                completionListener.onCompletion();
            }
            rewindStreams();
            if (looping) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                state = PlayState.STOP;
            }
        }
    }

    /**
     * Does not rewind, so a later start continues from where decoding stopped.
     */
    private void handleStop() {
        handler.removeMessages(MSG_START);
        state = PlayState.STOP;
    }

    private void handlePause() {
        handler.removeMessages(MSG_START);
        state = PlayState.PAUSE;
    }

    /**
     * Frees the extractor, decoder and track on the handler thread. It then sets released under
     * the monitor and calls notifyAll to wake release(), which is waiting in wait() on the same
     * object.
     */
    private void handleRelease() {
        handler.removeMessages(MSG_START);
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        releaseDecoder();
        releaseAudioTrack();
        // resetState clears released, so released must be set after this call.
        resetState();
        synchronized (this) {
            released = true;
            this.notifyAll();
        }
    }

    /**
     * If setDataSource was never called the extractor is null, trackInfo stays null, and
     * handlePrepare2 reports an error.
     */
    private void selectAudioTrack() {
        if (extractor == null) {
            return;
        }
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString("mime");
            // The track is picked by mime prefix. Only the first matching track is used and
            // selected.
            if (mime.startsWith("audio")) {
                if (trackInfo == null) {
                    trackInfo = new TrackInfo();
                }
                trackInfo.index = i;
                trackInfo.format = format;
                trackInfo.mime = format.getString("mime");
                trackInfo.sampleRate = format.getInteger("sample-rate");
                trackInfo.channelCount = format.getInteger("channel-count");
                trackInfo.durationUs = format.getLong("durationUs");
                extractor.selectTrack(i);
                break;
            }
        }
    }

    private void createAudioTrack() {
        if (trackInfo == null) {
            return;
        }
        try {
            int sampleRate = trackInfo.sampleRate;
            int channelConfig;
            // Only mono and stereo are handled. Any other channel count is reported through
            // onError and returns without creating an AudioTrack.
            switch (trackInfo.channelCount) {
                case 1:
                    channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                    break;
                case 2:
                    channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                    break;
                default:
                    if (errorListener != null) {
                        errorListener.onError(new IllegalArgumentException("Unsupported channel count: " + trackInfo.channelCount));
                    }
                    return;
            }
            // The minimum buffer for 16-bit PCM at this rate and layout is used as the streaming
            // buffer size.
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
            // Started before any data is written, so in MODE_STREAM each write plays as soon as it
            // lands.
            audioTrack.play();
            // Applies a volume that setVolume only stored while no AudioTrack existed.
            setVolume(volume);
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    private void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Only IOException from createDecoderByType is caught here. configure is given no surface and
     * no crypto, and flag 0 selects decoding.
     */
    private void createDecoder() {
        if (trackInfo != null) {
            try {
                codec = MediaCodec.createDecoderByType(trackInfo.mime);
                codec.configure(trackInfo.format, null, null, 0);
                codec.start();
            } catch (IOException e) {
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        }
    }

    private void releaseDecoder() {
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * Resets only flags and track info. The extractor, codec and AudioTrack are handled by their
     * own release methods. Called from prepare on the caller thread and from handleRelease.
     */
    private void resetState() {
        trackInfo = null;
        bufferInfo = null;
        inputEos = false;
        outputEos = false;
        state = PlayState.STOP;
        released = false;
    }

    /**
     * 清除
     */
    private void rewindStreams() {
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        inputEos = false;
        if (codec != null) {
            codec.flush();
        }
        if (audioTrack != null) {
            audioTrack.flush();
        }
        outputEos = false;
    }

    /**
     * Not changed by a seek until the next decoded buffer is written.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    /**
     * Microseconds, unlike getCurrentPosition, which is in milliseconds.
     */
    public long getDuration() {
        return trackInfo == null ? 0 : trackInfo.durationUs;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * MSG_RESET breaks out and returns false, so the Handler also calls its own handleMessage. On
     * a plain Handler that method does nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PREPARE:
                handlePrepare2();
                return true;
            case MSG_START:
                handleStart2();
                return true;
            case MSG_STOP:
                handleStop();
                return true;
            case MSG_SEEK:
                seekExtractor(msg.arg1);
                return true;
            case MSG_PAUSE:
                handlePause();
                return true;
            case MSG_RELEASE:
                handleRelease();
                return true;
            case MSG_RESET:
                handleReset();
                break;
        }
        return false;
    }

    public boolean isPlaying() {
        return state == PlayState.PLAYING;
    }

    public void pause() {
        if (handler != null) {
            Message.obtain(handler, MSG_PAUSE).sendToTarget();
        }
    }

    /**
     * Creates a new HandlerThread on each call. setDataSource must come first, because MSG_PREPARE
     * reads the extractor.
     */
    public void prepare() {
        resetState();
        handlerThread = new HandlerThread("DYAudioPlayer:Handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        Message.obtain(handler, MSG_PREPARE).sendToTarget();
    }

    /**
     * synchronized, so wait() gives up the monitor that handleRelease's synchronized block needs.
     * If prepare never ran, only the extractor is freed. An interrupt during the wait is
     * remembered and restored once released is seen.
     */
    public synchronized void release() {
        if (released) {
            return;
        }
        if (handler == null) {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            released = true;
            return;
        }
        if (handler != null) {
            Message.obtain(handler, MSG_RELEASE).sendToTarget();
        }
        boolean interrupted = false;
        // Loops, because wait can return before handleRelease has set the flag.
        while (!released) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        // Drops any messages posted after MSG_RELEASE, then ends the looper. released stays true,
        // so later calls return at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handlerThread.quit();
    }

    public void resetPlay() {
        if (handler != null) {
            Message.obtain(handler, MSG_RESET).sendToTarget();
        }
    }

    /**
     * 显示设定seek位置
     */
    public void seekTo(int position) {
        // position goes through arg1 to MediaExtractor.seekTo, which takes microseconds.
        if (handler != null) {
            Message.obtain(handler, MSG_SEEK, position, 0).sendToTarget();
        }
    }

    /**
     * One extractor is reused across calls. A failure to open the path goes to the error listener.
     */
    public void setDataSource(String path) {
        dataSourcePath = path;
        if (extractor == null) {
            extractor = new MediaExtractor();
        }
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnBufferListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListenerr listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        this.prepareListener = listener;
    }

    /**
     * The applied level is the smallest of volume, AudioTrack.getMaxVolume() and 1. For example,
     * 1.5 with a max of 1.0 becomes 1.0, and 0.3 stays 0.3. API 21 and above use setVolume, and
     * older versions set both stereo channels. Exceptions are only logged.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        try {
            if (audioTrack != null) {
                float maxVolume = Math.min(volume, Math.min(AudioTrack.getMaxVolume(), 1.0F));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    audioTrack.setVolume(maxVolume);
                } else {
                    audioTrack.setStereoVolume(maxVolume, maxVolume);
                }
            }
        } catch (Exception e) {
            DYLog.e(TAG, "setVolume failure : " + e.toString());
        }
    }

    public void start() {
        if (handler != null) {
            Message.obtain(handler, MSG_START).sendToTarget();
        }
    }

    public void stop() {
        if (handler != null) {
            Message.obtain(handler, MSG_STOP).sendToTarget();
        }
    }

    /**
     * Makes at most one input attempt and one output attempt per call. The blocking
     * AudioTrack.write paces the loop to the playback rate.
     */
    private void pumpCodec(MediaCodec codec) {
        if (bufferInfo == null) {
            bufferInfo = new MediaCodec.BufferInfo();
        }
        if (!inputEos) {
            // feed input buffer
            long presentationTimeUs = extractor.getSampleTime();
            int inputBufferIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = codec.getInputBuffers()[inputBufferIndex];
                int sampleSize = extractor.readSampleData(inputBuffer, 0);
                // A negative size means the extractor is drained. An empty buffer flagged
                // end-of-stream is queued so the decoder can flush its last output.
                if (sampleSize < 0) {
                    inputEos = true;
                    sampleSize = 0;
                }
                codec.queueInputBuffer(inputBufferIndex, 0, sampleSize, presentationTimeUs, inputEos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                if (!inputEos) {
                    extractor.advance();
                }
            }
        }
        if (!outputEos) {
            // handle output buffer
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (outputBufferIndex >= 0) {
                // Empty buffers, such as the final end-of-stream marker, are handed back without
                // writing audio.
                if (bufferInfo.size <= 0) {
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEos = true;
                    }
                    return;
                }
                /**
                 * 解码后的数据类型为线性PCM数据
                 */
                ByteBuffer outputBuffer = codec.getOutputBuffers()[outputBufferIndex];
                // Reallocates only when the size changes. A run of 4096-byte chunks keeps one
                // array, and a 2048-byte chunk replaces it.
                if (this.outputBuffer == null ||
                        (this.outputBuffer != null && this.outputBuffer.length != bufferInfo.size)) {
                    this.outputBuffer = new byte[bufferInfo.size];
                }
                /**
                 * 播放器输出模式
                 */
                byte[] chunk;
                if (!voipMode) {
                    outputBuffer.get(this.outputBuffer, 0, bufferInfo.size);
                    // Resets the codec buffer's position and limit after the copy.
                    outputBuffer.clear();
                    audioTrack.write(this.outputBuffer, 0, this.outputBuffer.length);
                    chunk = this.outputBuffer;
                } else {
                    if (silenceBuffer == null || (silenceBuffer != null && silenceBuffer.length != bufferInfo.size)) {
                        silenceBuffer = new byte[bufferInfo.size];
                        Arrays.fill(silenceBuffer, (byte) 0);
                    }
                    audioTrack.write(silenceBuffer, 0, silenceBuffer.length);
                    chunk = silenceBuffer;
                }
                // Microseconds to milliseconds. A presentation time of 1234567 becomes 1234.
                positionMs = bufferInfo.presentationTimeUs / 1000;
                if (bufferingListener != null && !voipMode) {
                    bufferingListener.onBufferingUpdate(chunk, chunk.length, trackInfo.sampleRate, trackInfo.channelCount);
                }
                // Returned only after the PCM has been copied out or silence written, because the
                // ByteBuffer belongs to the codec.
                codec.releaseOutputBuffer(outputBufferIndex, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputEos = true;
                }
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Log.e("DYPlayer", "output buffers have changed.");
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outputFormat = codec.getOutputFormat();
                Log.e("DYPlayer", "output format has changed to " + outputFormat);
            }
        }
    }
}
