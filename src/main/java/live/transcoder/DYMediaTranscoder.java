/*
 * Converts an input video into an output file on one background worker thread, and reports start,
 * progress, completion, cancel and failure to a listener on the main thread. Callers set options
 * first through the setters (mp3 background track, volumes, filter, segment range, per-segment
 * filter stack, time scale, watermark), then call transcodeVideo. If no mp3, filter, segment
 * stack, segment range or time scale is set, the input is copied byte for byte instead of
 * transcoded. A given mp3 is decoded ahead of time into a shared PCM buffer, which the engine's
 * audio callback drains and mixes into the source audio.
 */
package live.transcoder;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import live.DYLog;
import live.bean.SegmentBean;
import live.bean.WatermarkBean;
import live.common.media.MediaType;
import live.transcoder.audio.AudioBuffer;
import live.transcoder.audio.PcmConverter;
import live.transcoder.audio.PcmMixer;
import live.transcoder.engine.DefaultTranscodeEngine;
import live.transcoder.engine.Mp3DecoderEngine;
import live.transcoder.engine.ProgressCallback;
import live.transcoder.engine.TranscodeEngine;
import live.transcoder.exception.CancelException;
import live.transcoder.exception.DecoderException;
import live.transcoder.exception.EncoderException;
import live.transcoder.exception.FileNotExistException;
import live.transcoder.exception.FormatException;
import live.transcoder.exception.SdCardException;
import live.transcoder.exception.TranscodeException;
import live.transcoder.listener.SampleListener;

public class DYMediaTranscoder {
    /**
     * Error codes handed to onTranscodeFailed. The copy path and the transcode path each map their
     * exceptions onto these values.
     */
    public static final int WHAT_MEDIA_FORMAT_ERROR = -1;
    public static final int WHAT_MEDIA_ENCODER_ERROR = -2;
    public static final int WHAT_MEDIA_DECODER_ERROR = -3;
    public static final int WHAT_MEDIA_UNKONWN_ERROR = -4;
    public static final int WHAT_SDCARD_ERROR = -5;
    public static final int WHAT_FILE_NO_EXIST_ERROR = -6;

    private static final String tag = "DYMediaTranscoder";

    private float leftVolume = 1;// 原始音量 ，最大为1
    private float rightVolume = 1;// mp3音量 ,最大为1

    /**
     * Holds decoded mp3 PCM. The decoder listener writes into it, and mixAudio reads it during
     * transcoding. runTranscode sets it to null when it finishes, so an mp3 must be set again
     * before the next transcode.
     */
    private AudioBuffer audioBuffer;

    private Mp3DecoderEngine decoder;

    /**  滤镜*/
    private String filterName;

    /**
     * 段视频
     * */
    private Stack<SegmentBean> segments;


    /**
     * Volatile because cancel() runs on the caller's thread while the copy loop reads the flag on
     * the worker thread.
     */
    private volatile boolean cancelled = false;
    private volatile boolean transcoding = false;


    /**
     * Bound to the main looper in the constructor, so every listener callback runs on the main
     * thread.
     */
    private Handler handler = null;
    private boolean segmentEnabled = false;
    private boolean timeScaleSet = false;

    private TranscodeEngine transcodeEngine = new DefaultTranscodeEngine();

    /**
     * The pool has no core threads and at most one thread, with an unbounded queue. Jobs therefore
     * run one at a time in the order they were submitted, and the idle worker exits after 60
     * seconds.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, // Core pool size
            1, // Max pool size
            60, // Keep alive time
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "MediaTranscoder-Worker");
                }
            });

    public DYMediaTranscoder() {
        handler = new Handler(Looper.getMainLooper());
        segmentEnabled = false;
        transcoding = false;
    }

    /**
     * 取消转码
     */
    public void cancel() {
        // Sets the flag for the copy loop, tells the engine to cancel, and stops the mp3 decoder
        // so it produces no more PCM.
        cancelled = true;
        if (transcodeEngine != null)
            transcodeEngine.setCancelled(true);
        if (decoder != null)
            decoder.stop();
    }
    /**
     * 是否开始转码
     */
    public boolean isStartTranscode(){
        return transcoding;
    }

    /**
     * Inputs are percentages. For example, 50 becomes 0.5, and 150 is capped at 1.0. The left
     * value scales the source audio and the right value scales the mp3.
     */
    public void setAudioVolume(int left, int right) {
        this.leftVolume = Math.min(left / 100.0f, 1.0f);
        this.rightVolume = Math.min(right / 100.0f, 1.0f);
    }

    public void setFilter(String filter) {
        filterName = filter;
    }

    /**
     * Returns silently if the path is empty or the file is missing, so the earlier decoder and
     * buffer stay in place. Otherwise any running decoder is stopped and replaced. Decoding starts
     * at once, so PCM begins filling the buffer before transcodeVideo is called.
     */
    public void setMp3Path(String mp3Path) {
        if (TextUtils.isEmpty(mp3Path))
            return;
        File mp3File = new File(mp3Path);
        if (!mp3File.exists())
            return;

        if (decoder != null) {
            decoder.stop();
        }
        // The buffer is sized at 3 * 1024 * 1024 = 3,145,728.
        audioBuffer = new AudioBuffer(3 * 1024 * 1024);
        audioBuffer.reset();
        decoder = new Mp3DecoderEngine(mp3Path, -1, -1, new Mp3DecoderEngine.Mp3DecoderListener() {
            @Override
            public void onDecoded(byte[] data, int start, int end) {
                if (audioBuffer != null)
                    audioBuffer.write(data, end - start);
            }

            @Override
            public void onFormatChanged(MediaFormat audioOutputFormat) {
            }

            @Override
            public void onEndOfStream() {
                // Restarting at end of stream loops the mp3, so the background track repeats for
                // as long as the video needs audio.
                decoder.start();
            }

            @Override
            public void onError(Exception e) {
                if (decoder != null) {
                    decoder.stop();
                }
                DYLog.e(tag, "MP3DecoderEngine onError : " + e.toString());
            }
        });
        decoder.prepare();
        decoder.start();
    }


    /**
     * A reversed range such as (5000, 2000) turns segment mode off, and so does (-1, -1). A range
     * such as (2000, 5000) is passed to the engine and turns it on, which also sends the job down
     * the transcode path.
     */
    public void setSegment(long startTimeInMs, long endTimeInMs) {
        if (endTimeInMs < startTimeInMs) {
            segmentEnabled = false;
            return;
        }
        if (startTimeInMs == -1 && endTimeInMs == -1) {
            segmentEnabled = false;
            return;
        }
        if (transcodeEngine != null) {
            transcodeEngine.setSegment(startTimeInMs, endTimeInMs);
            segmentEnabled = true;
        }
    }

    public void setSegmentFilterStack(Stack<SegmentBean> segmentStack) {
        if (segmentStack == null) return;
        segments = segmentStack;
    }


    /**
     * Non-positive scales are ignored. Once a valid scale is set, the flag stays true for the life
     * of this object.
     */
    public void setTimeScale(float timeScale) {
        if (timeScale <= 0)
            return;
        if (transcodeEngine != null) {
            transcodeEngine.setTimeScale(timeScale);
            timeScaleSet = true;
        }
    }

    public void setWatermark(WatermarkBean watermarkBean) {
        if (transcodeEngine != null) {
            transcodeEngine.setWatermark(watermarkBean);
        }
    }

    /**
     * Clears leftover PCM right away on the caller's thread. The copy-or-transcode decision
     * happens later on the worker, so it uses whatever the options are when the job runs.
     */
    public void transcodeVideo(final String inputFile, final String outputFile, final DYTranscoderListener callback) {

        if (audioBuffer != null) {
            audioBuffer.reset();
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (decoder == null && TextUtils.isEmpty(filterName) && segments == null && !segmentEnabled && !timeScaleSet) {
                    copyFile(inputFile, outputFile, callback);
                } else {
                    runTranscode(inputFile, outputFile, callback);
                }
            }
        });
    }

    private void copyFile(String inputFile, String outputFile, final DYTranscoderListener callback) {
        // 拷贝文件
        FileChannel in = null;
        FileChannel out = null;
        FileInputStream  fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        Exception exception = null;
        // Clearing the flag here means a cancel() issued before the copy starts is discarded. Only
        // a cancel that arrives during the loop stops the copy.
        cancelled = false;

        try {
            validatePaths(inputFile, outputFile);

            // The transcoding flag turns true here on the worker thread, before the start is
            // posted, and only when a callback exists.
            if (callback != null) transcoding = true;
            postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTranscodeStart(System.currentTimeMillis());
                    }
                }
            });
            // 拷贝文件
            File fileInput = new File(inputFile);
            File fileOutput = new File(outputFile);
            fileInputStream = new FileInputStream(fileInput);
            fileOutputStream = new FileOutputStream(fileOutput);
            in = fileInputStream.getChannel();
            out = fileOutputStream.getChannel();
            long length = fileInput.length();
            long readLen = 0;
            int len;
            // The file is copied in 4096-byte chunks. After each chunk is written, a progress
            // value goes to the main thread.
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            while ((len = in.read(buffer)) != -1) {
                // A cancel stops the loop before the chunk just read is written. The partial
                // output is kept, and onTranscodeCanceled is reported instead of completion.
                if(cancelled){
                    break;
                }
                buffer.flip();
                out.write(buffer);

                // 进度按本次写入之前已拷贝的长度计算
                final double progress = (double) readLen / length;
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onTranscodeProgress(progress);
                        }
                    }
                });
                buffer.clear();
                readLen += len;
            }

        } catch (TranscodeException e) {
            exception = e;
        } catch (FileNotFoundException e) {
            exception = e;
        } catch (IOException e) {
            exception = e;
        } finally {
            // Cleared before the streams close, so isStartTranscode() returns false even while the
            // result callback is still queued.
            transcoding = false;
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (in != null) {
                    in.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException i) {
                Log.e("Video_Lib", "" + i.toString());
            }
        }
        // The start time here uses currentTimeMillis, while the transcode path reports
        // uptimeMillis. Timestamps from the two paths are not on the same clock.
        if (exception == null ) {
            if (!cancelled) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onTranscodeCompleted(System.currentTimeMillis());
                        }
                    }
                });
            } else {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onTranscodeCanceled();
                        }
                    }
                });
            }
        } else {
            final Exception error = exception;
            // On any error the partial output is deleted before the failure is posted.
            File tmpFile = new File(outputFile);
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Both a missing file and a TranscodeException from validatePaths (empty path,
                    // same path, or missing input) are reported as WHAT_FILE_NO_EXIST_ERROR. Any
                    // other IOException becomes WHAT_MEDIA_UNKONWN_ERROR.
                    if (error instanceof FileNotFoundException) {
                        if (callback != null) {
                            callback.onTranscodeFailed(error, WHAT_FILE_NO_EXIST_ERROR);
                        }
                    } else if (error instanceof TranscodeException){
                        if (callback != null) {
                            callback.onTranscodeFailed(error, WHAT_FILE_NO_EXIST_ERROR);
                        }
                    } else {
                        if (callback != null) {
                            callback.onTranscodeFailed(error, WHAT_MEDIA_UNKONWN_ERROR);
                        }
                    }
                }
            });
        }
    }


    /**
     * The engine must be given its data source and prepared before startTranscode. The sample
     * listener is registered in between, so audio and frame callbacks reach this object while
     * startTranscode runs on the worker.
     */
    private void runTranscode(final String inputFile, final String outputFile, final DYTranscoderListener callback) {
        Exception exception = null;
        try {
            validatePaths(inputFile, outputFile);

            DYLog.d(tag, "setDataSource()");
            transcodeEngine.setDataSource(inputFile, outputFile);
            DYLog.d(tag, "prepare()");
            transcodeEngine.prepare();
            DYLog.d(tag, "setProgressCallback()");
            transcodeEngine.setSampleListener(new SampleListener() {
                @Override
                public int onAudioSample(byte[] data, int start, int end) throws TranscodeException {
                    // Hands each audio chunk to mixAudio with the current volumes. Its return
                    // value is the byte count the engine should use for the chunk.
                    return mixAudio(audioBuffer, data, start, end, leftVolume, rightVolume);
                }

                @Override
                public int onAudioData(byte[] pcmData, int offset, int length, boolean encoded) {
                    return length;
                }

                @Override
                public void onFrameAvailable(MediaType mediaType, long pts) {
                    if (mediaType == MediaType.VIDEO) {
                        String colorName = "none";
                        // Filter choice for each video frame: with no stack and no filter, nothing
                        // is set. With only a global filter, that filter is set on every frame.
                        // With a stack, the last segment whose bounds strictly contain pts wins,
                        // and the global filter is the fallback. For example, with segments
                        // [0,1000]"a" and [500,2000]"b", a pts of 700 picks "b", and a pts of
                        // exactly 500 picks "a".
                        if (segments == null && TextUtils.isEmpty(filterName)) {
                            return;
                        } else if (segments == null && !TextUtils.isEmpty(filterName)) {
                            colorName = filterName;
                            if (transcodeEngine != null) {
                                transcodeEngine.setFilter(colorName);
                            }
                        } else if (segments != null) {
                            for (int i = 0; i < segments.size(); i++) {
                                SegmentBean s = segments.elementAt(i);
                                if (pts > s.startTime && pts < s.endTime) {
                                    colorName = s.filterName;
                                }
                            }
                            if (colorName.equals("none") && !TextUtils.isEmpty(filterName)) {
                                colorName = filterName;
                            }
                            if (transcodeEngine != null) {
                                transcodeEngine.setFilter(colorName);
                            }
                        }
                    }
                }
            });

            if (callback != null) transcoding = true;
            postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTranscodeStart(SystemClock.uptimeMillis());
                    }
                }
            });
            DYLog.d(tag, "startTranscode()");
            // startTranscode returns when the engine is done. Progress values it reports are
            // forwarded to the main thread one by one.
            transcodeEngine.startTranscode(new ProgressCallback() {
                @Override
                public void onProgress(final double progress) {
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onTranscodeProgress(progress);
                            }
                        }
                    });
                }
            });

        } catch (FormatException format) {
            exception = format;
        } catch (TranscodeException transEx) {
            exception = transEx;
        } catch (Exception other) {
            exception = other;
        } finally {
            // Cleanup runs whether the job succeeds or fails. The mp3 buffer and decoder are
            // released, so the next transcodeVideo has no background track unless setMp3Path is
            // called again.
            transcoding = false;
            audioBuffer = null;
            if (decoder != null) {
                decoder.stop();
                decoder = null;
            }

            final Exception error = exception;
            postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        if (callback != null) {
                            callback.onTranscodeCompleted(SystemClock.uptimeMillis());
                        }
                    } else if (error instanceof FormatException) {
                        if (callback != null) {
                            callback.onTranscodeFailed(error, WHAT_MEDIA_FORMAT_ERROR);
                        }
                    } else if (error instanceof TranscodeException) {
                        File tmpFile = new File(outputFile);
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        TranscodeException transcodeException = (TranscodeException) error;
                        if (callback != null) {
                            // The engine's error kind is matched by comparing getType() with the
                            // simple class names of the exception types. A type that matches none
                            // of them falls through to the unknown code.
                            if (transcodeException.getType().equals(EncoderException.class.getSimpleName())) {
                                callback.onTranscodeFailed(error, WHAT_MEDIA_ENCODER_ERROR);
                            } else if (transcodeException.getType().equals(DecoderException.class.getSimpleName())) {
                                callback.onTranscodeFailed(error, WHAT_MEDIA_DECODER_ERROR);
                            } else if (transcodeException.getType().equals(SdCardException.class.getSimpleName())) {
                                callback.onTranscodeFailed(error, WHAT_SDCARD_ERROR);
                            } else if (transcodeException.getType().equals(FileNotExistException.class.getSimpleName())) {
                                callback.onTranscodeFailed(error, WHAT_FILE_NO_EXIST_ERROR);
                            } else {
                                callback.onTranscodeFailed(error, WHAT_MEDIA_UNKONWN_ERROR);
                            }
                        }
                    } else if (error instanceof CancelException) {
                        File tmpFile = new File(outputFile);
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        if (callback != null) {
                            callback.onTranscodeCanceled();
                        }
                    } else {
                        File tmpFile = new File(outputFile);
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        if (callback != null) {
                            callback.onTranscodeFailed(error, WHAT_MEDIA_UNKONWN_ERROR);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same as the single-argument version, but the decoder is limited to beginMs..endMs of the
     * mp3, where that version passes -1, -1. Looping at end of stream restarts within the same
     * limits.
     */
    public void setMp3Path(final String mp3Path, final long beginMs, final long endMs) {
        if (TextUtils.isEmpty(mp3Path))
            return;
        File mp3File = new File(mp3Path);
        if (!mp3File.exists())
            return;

        if (decoder != null) {
            decoder.stop();
        }
        audioBuffer = new AudioBuffer(3 * 1024 * 1024);
        audioBuffer.reset();
        decoder = new Mp3DecoderEngine(mp3Path, beginMs, endMs, new Mp3DecoderEngine.Mp3DecoderListener() {
            @Override
            public void onDecoded(byte[] data, int start, int end) {
                if (audioBuffer != null) {
                    audioBuffer.write(data, end - start);
                }
            }

            @Override
            public void onFormatChanged(MediaFormat audioOutputFormat) {
            }

            @Override
            public void onEndOfStream() {
                decoder.start();
            }

            @Override
            public void onError(Exception e) {
                if (decoder != null) {
                    decoder.stop();
                }
                DYLog.e(tag, "MP3DecoderEngine onError : " + e.toString());
            }
        });
        decoder.prepare();
        decoder.start();
    }

    /**
     * Rejects empty paths and identical path strings, and requires the input to exist. An existing
     * output is deleted up front so the new write starts from an empty file.
     */
    private void validatePaths(String inputFile, String outputFile) throws TranscodeException {
        if (TextUtils.isEmpty(inputFile) || TextUtils.isEmpty(outputFile)) {
            throw new TranscodeException("input file or output file is null!");
        } else if (inputFile.equals(outputFile)) {
            throw new TranscodeException("The path of input file cannot be the same as the path of output file");
        } else {
            File inputFileObj = new File(inputFile);
            File outputFileObj = new File(outputFile);
            if (!inputFileObj.exists()) {
                throw new FileNotExistException("The path of input file does not exist");
            }
            if (outputFileObj.exists()) {
                outputFileObj.delete();
            }
        }
    }

    /**
     * Mixes the buffered mp3 PCM into data in place and returns the number of bytes written into
     * data. With no audio buffer, only the original volume is applied.
     */
    private int mixAudio(AudioBuffer audioBuffer, byte[] data, int start, int end, float leftVolume, float rightVolue) throws TranscodeException {
        int len = end - start;
        // Fast path: with no mp3 buffer and the source at full volume, the chunk is left untouched
        // and its full length is returned.
        if (audioBuffer == null && this.leftVolume == 1) {
            return len;
        }
        // 没有mp3时只调整原声音量
        if ((audioBuffer == null || decoder == null) && this.leftVolume != 1) {
            short[] oSample = PcmConverter.toShorts(data, len, leftVolume, false);
            byte[] bData = PcmConverter.toBytes(oSample, oSample.length, false);
            System.arraycopy(bData, 0, data, 0, bData.length);
            return bData.length;
        } else {
            try {
                // 伴奏
                byte[] bgm = audioBuffer.read(len);
                // If the buffer has no PCM to give, the source chunk passes through unchanged
                // rather than being mixed with silence.
                if (bgm != null) {
                    short[] bSample = PcmConverter.toShorts(bgm, bgm.length, rightVolue, false);
                    // 原生声音
                    short[] oSample = PcmConverter.toShorts(data, len, leftVolume, false);
                    // 合并声音
                    PcmMixer.mix(oSample, bSample);
                    // 转回byte[]
                    byte[] bData = PcmConverter.toBytes(oSample, oSample.length, false);
                    System.arraycopy(bData, 0, data, 0, bData.length);
                    return bData.length;
                } else {
                    return len;
                }
            } catch (Exception e) {
                // Any failure while reading or mixing is wrapped in a TranscodeException, so the
                // engine can end the job and report it through the error mapping in runTranscode.
                throw new TranscodeException(e);
            }
        }
    }

    /**
     * Every listener callback goes through here, so callbacks run on the main thread in the order
     * they were posted.
     */
    private void postToMainThread(Runnable runner) {
        if (handler == null) {
            return;
        }
        handler.post(runner);
    }
}
