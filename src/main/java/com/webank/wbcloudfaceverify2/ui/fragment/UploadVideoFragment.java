/*
 * Runs the upload step of a face verification flow. It shows an upload animation, optionally
 * checks how loud the recorded video's audio is, and sends the video (and in some modes a photo)
 * for comparison. The outcome goes either to the result page or straight to the SDK's result
 * listeners. In ADVANCED mode, initView starts a HandlerThread and posts one task to it. That task
 * decodes the video's first audio track with MediaExtractor and MediaCodec and feeds the PCM to
 * the volume detector, which then leads either to a low-volume dialog posted to the main thread or
 * to requestFaceCompare; other modes call requestFaceCompare at once. The network callbacks store
 * faceCode, faceMsg, sign and retryFlag in fields that goToResultPage later reads, while
 * tryAgainDialog is a single slot shared by the give-up and low-volume dialogs.
 */
package com.webank.wbcloudfaceverify2.ui.fragment;

import android.graphics.drawable.Animatable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.voice.YoutuVolumnDetectSDKJNI;
import com.webank.common.log.LogUtil2;
import com.webank.common.net.BaseResponse;
import com.webank.common.net.NetworkCallback;
import com.webank.wbcloudfaceverify2.R;
import com.webank.wbcloudfaceverify2.Request.GetFaceCompareResultAvdMode;
import com.webank.wbcloudfaceverify2.Request.GetFaceCompareResultEasyMode;
import com.webank.wbcloudfaceverify2.Request.GetFaceCompareResultMidMode;
import com.webank.wbcloudfaceverify2.tools.ErrorCode;
import com.webank.wbcloudfaceverify2.tools.WbCloudFaceVerifySdk;
import com.webank.wbcloudfaceverify2.ui.FaceVerifyActivity;
import com.webank.wbcloudfaceverify2.ui.FaceVerifyStatus;
import com.webank.wbcloudfaceverify2.ui.component.ConfirmDialog;
import com.webank.wbcloudfaceverify2.ui.component.TitleBar;
import com.webank.wbcloudfaceverify2.ui.component.UploadLoadingView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 本界面主要用于上传人脸视频
 *
 * <p>Description: To upload video
 */
public class UploadVideoFragment extends BaseFragment {

    private static final String TAG = "UploadVideoFragment";

    /**
     * The three views below are looked up in bindViews, which needs setLayout to have run first in
     * initView, and are restyled there according to the SDK color mode.
     */
    private RelativeLayout uploadLayout;
    private ImageView uploadImage;
    private TextView titleText;

    /**
     * Progress animation started in bindViews; every network callback hands its work to
     * runAfterDelay with a delay argument of 1000 so the outcome is processed only after it, while
     * the low-volume path calls stopLoading instead.
     */
    private UploadLoadingView uploadLoadingView;
    /**
     * Single slot shared by the give-up dialog (back key and title-bar left button) and the
     * low-volume dialog; each builder runs only while the slot is null, so a request made while a
     * dialog is held shows nothing new, and the dismiss handlers null it so the next request
     * builds a fresh one.
     */
    private ConfirmDialog tryAgainDialog;
    //录制的视频路径
    private String videoPath;
    /**
     * SDK singleton taken in onCreate; it supplies the face mode, color mode, activity types and
     * result listeners, and its isDestroyed flag gates dialog display and goToResultPage.
     */
    private WbCloudFaceVerifySdk sdk;
    /**
     * Photo path from the fragment arguments; the EASY and MIDDLE requests send it, the ADVANCED
     * request does not.
     */
    private String picPath;
    //是否可重试
    private String retryFlag = "1";
    //验证结果
    private String faceCode;
    /**
     * faceCode and faceMsg are filled by whichever network callback fires and are read by
     * goToResultPage when it reports to the listeners or fills resultBundle.
     */
    private String faceMsg;
    //签名
    private String sign = null;
    /**
     * Bundle passed to the result page; because it is a field, keys written by the failure
     * callbacks and then by goToResultPage land in the same instance, with goToResultPage writing
     * last.
     */
    private Bundle resultBundle = new Bundle();
    //相机 Handler 线程
    private HandlerThread cameraThread;
    /**
     * Handler bound to the cameraThread looper; both are created together in startDetectThread and
     * cleared together in stopDetectThread, and postDetectTask queues nothing while the handler is
     * null.
     */
    private Handler cameraHandler;
    //音频相关
    private int audioSampleRate;
    /**
     * audioSampleRate and audioChannelCount come from the selected audio track's MediaFormat; the
     * channel count is also handed to the volume detector.
     */
    private int audioChannelCount;
    /**
     * Track duration in microseconds, used only to size audioBuffer.
     */
    private long audioDurationUs = 0;
    //音频数据
    private int audioBufferSize;
    /**
     * Holds the decoded PCM of the whole track, sized once in extractAudioFromVideo; decoded
     * chunks are appended with put, so its position equals the number of valid bytes when
     * detectVolumn reads it.
     */
    private ByteBuffer audioBuffer;
    //音频音量检测相关
    private YoutuVolumnDetectSDKJNI volumnDetector;
    /**
     * Detector result: 1 lets the upload go ahead, while 0 and -1 both lead to the low-volume
     * dialog.
     */
    private int volumnValue;
    //是否有解析错误
    private boolean extractFailed = false;
    //界面是否已销毁
    private boolean isDestroyed = false;

    /**
     * Reads the recorded video and photo paths from the arguments. Without arguments both stay
     * null: requestFaceCompare later turns null paths into empty strings, and
     * extractAudioFromVideo treats a null video path as an extraction failure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = WbCloudFaceVerifySdk.getInstance();
        if (getArguments() != null) {
            videoPath = getArguments().getString("videoPath");
            picPath = getArguments().getString("picPath");
        }
    }

    /**
     * Builds the screen, wires the title-bar left button to the give-up dialog and starts the
     * mode-specific flow. The volume check runs only in ADVANCED mode, because only that branch
     * starts the worker thread; the other modes upload directly from this call on the calling
     * thread.
     */
    @Override
    public void initView() {
        setLayout(R.layout.video_upload_layout);

        setTitle("人脸验证");
        setTitleListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Confirming cancels the whole verification: each listener kind that is set gets
                // the canceled-after code with no face code, the slot is cleared and the activity
                // finishes; cancelling only drops the dialog so the next tap can rebuild it.
                if (tryAgainDialog == null) {
                    tryAgainDialog =
                            new ConfirmDialog(getActivity())
                                    .setTitle(getActivity().getString(R.string.giveup_verify))
                                    .setMessage(getActivity().getString(R.string.giveup_verify_tips))
                                    .setConfirmText(getActivity().getString(R.string.sure))
                                    .setCancelText(getActivity().getString(R.string.cancle));
                    tryAgainDialog.setDialogListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            sdk.setIsFinishedVerify(true);
                            if (sdk.getFaceVerifyResultListener() != null) {
                                sdk.getFaceVerifyResultListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_AFTER, sdk.isShowGuide(), null, "用户上传时取消");
                            }
                            if (sdk.getFaceVerifyResultForSecureListener() != null) {
                                sdk.getFaceVerifyResultForSecureListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_AFTER, sdk.isShowGuide(), null, "用户上传时取消", null, null);
                            }
                            if (tryAgainDialog != null) {
                                tryAgainDialog.dismiss();
                                tryAgainDialog = null;
                            }
                            getActivity().finish();
                        }

                        @Override
                        public void onCancel() {
                            tryAgainDialog.dismiss();
                            tryAgainDialog = null;
                        }
                    });
                    if (!sdk.isDestroyed()) {
                        tryAgainDialog.show();
                    }
                }
            }

            @Override
            public void onRightClick() {

            }
        });

        bindViews();
        // getFaceMode must return non-null here because equals is called on it.
        if (sdk.getFaceMode().equals(FaceVerifyStatus.Mode.ADVANCED)) {
            startDetectThread();
            postDetectTask();
        } else {
            //依次上传视频及照片做视频比对
            requestFaceCompare(videoPath, picPath);
        }
    }

    /**
     * Marks the fragment destroyed before stopping the worker, so a low-volume result posted to
     * the main thread after this point skips its dialog; stopDetectThread can block this thread
     * while it waits for the worker.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        stopDetectThread();
    }

    /**
     * find views by their ids
     */
    private void bindViews() {
        // findView works only after setLayout has run. getColorMode must be non-null; "white"
        // selects the white background and white animation, and any other value selects the dark
        // upload background, the other animation and white title text. The chosen drawable must
        // implement Animatable for the cast below to succeed.
        uploadLayout = (RelativeLayout) findView(R.id.upload_rl);
        uploadImage = (ImageView) findView(R.id.uploadIv);
        titleText = (TextView) findView(R.id.face_upload_title);

        String colorMode = sdk.getColorMode();
        if (colorMode.equals("white")) {
            uploadLayout.setBackgroundResource(R.color.cf_white);
            uploadImage.setImageResource(R.drawable.white_upload_gif);
        } else {
            uploadLayout.setBackgroundResource(R.color.cf_upload_bg);
            uploadImage.setImageResource(R.drawable.cf_upload_gif);
            titleText.setTextColor(getResources().getColor(R.color.cf_white));
        }
        //设置动画
        ((Animatable) uploadImage.getDrawable()).start();

        //设置加载动画
        uploadLoadingView = (UploadLoadingView) findView(R.id.uploadPb);
        // Started here so the network callbacks' runAfterDelay and the low-volume path's
        // stopLoading find the view already started.
        uploadLoadingView.startLoading(1000, 0.85f);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 启动检测线程
     */
    private void startDetectThread() {
        // The worker is created only once; a second call while cameraThread is set keeps the
        // existing thread. getLooper waits until the started thread has prepared its looper, which
        // is why start must come before building the Handler.
        LogUtil2.info(TAG, "Start Detect Thread!");
        if (cameraThread == null) {
            LogUtil2.error(TAG, "start camera thread");
            cameraThread = new HandlerThread("CameraBackground");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
    }

    /**
     * 向检测线程提交检测任务
     */
    private void postDetectTask() {
        // Queues a single detection run on the worker thread; without a prior startDetectThread
        // the handler is null and nothing is queued.
        if (cameraHandler != null) {
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    startDetectAndUpload();
                }
            });
        }
    }

    /**
     * 关闭检测线程
     */
    public void stopDetectThread() {
        // Waits half a second, then ends the worker's looper: quitSafely (API 18 and above) still
        // delivers messages that are already due, while quit drops every pending message. Quitting
        // does not stop a message that is already running, so a detection task in progress
        // finishes before join returns.
        if (cameraThread != null) {
            LogUtil2.error(TAG, "stop DETECT thread");
            try {
                Thread.sleep(500, 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= 18) {
                cameraThread.quitSafely();
            } else {
                cameraThread.quit();
            }
            try {
                // The thread and handler fields are cleared only after join returns, so
                // postDetectTask will not queue work on a looper that has quit.
                cameraThread.join();
                cameraThread = null;
                cameraHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtil2.error(TAG, "stop detect thread finish");
        }
    }

    /**
     * 音频提取、音量检测后进行视频人脸比对的主函数
     * <p>
     * 音频解析出错时直接进行比对
     */
    private void startDetectAndUpload() {
        // Runs on the worker thread. Below API 16 the media APIs used here are unavailable, so the
        // video is uploaded with no volume check. Otherwise extraction decides the outcome: if it
        // set extractFailed, the upload goes ahead unchecked; if not, detectVolumn has already
        // requested the comparison or shown the low-volume dialog.
        LogUtil2.info(TAG, "startDetectAndUpload!");
        if (Build.VERSION.SDK_INT >= 16) {
            LogUtil2.debug(TAG, "This can support volumn & face detection!");
            try {
                extractAudioFromVideo(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (extractFailed) {
                //暂时可以忽略音频解析错误
                requestFaceCompare(videoPath, picPath);
            }
        } else {
            LogUtil2.error(TAG, "This cant support volumn or face detection!");
            //暂时可以忽略检测错误
            requestFaceCompare(videoPath, picPath);
        }
    }

    /**
     * 通过MediaCodecDecoder 解码成 PCM 音频数据，并送去音量检测
     *
     * @param videoPath 录制的视频路径
     */
    private void extractAudioFromVideo(String videoPath) throws IOException {
        // Decodes the first track whose MIME type starts with audio/ and gathers the decoded bytes
        // in audioBuffer, then calls detectVolumn at end of stream. The failure paths handled here
        // set extractFailed and return, which makes startDetectAndUpload fall back to an upload
        // without a volume check.
        LogUtil2.info(TAG, "ExtractorAndCodecFaceVideoToAudio！");

        if (videoPath == null) {
            LogUtil2.error(TAG, "the extractor videoPath is empty");
            extractFailed = true;
            return;
        }

        // MediaExtractor and MediaCodec exist from API 16; the caller checks the same level before
        // calling.
        if (Build.VERSION.SDK_INT >= 16) {
            //音频文件提取器
            MediaExtractor audioExtractor = new MediaExtractor();
            try {
                audioExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil2.error(TAG, "Extractor Media Error:设置文件路径出错 " + e.getMessage());
                extractFailed = true;
                return;
            }

            //是否找到可用的音频通道
            int haveAudioTrackNum = -1;
            //解码器
            MediaCodec audioDecoder = null;

            // Exceptions from reading track formats or from creating and configuring the decoder
            // all land in the catch below, including a track lacking the sample-rate,
            // channel-count or duration key, since getInteger and getLong throw for an absent key.
            try {
                //获取轨道个数
                int track_count = audioExtractor.getTrackCount();
                //遍历所有轨道（也就是mp4文件包含的多媒体信息）
                for (int i = 0; i < track_count; i++) {
                    // Tracks are checked in order and the loop breaks after configuring the first
                    // audio one, so any later audio track is ignored.
                    MediaFormat format = audioExtractor.getTrackFormat(i);
                    //判断该的多媒体类型
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    //如果mime是音频类型则将该音轨作为解码的音轨
                    if (mime.startsWith("audio/")) {
                        //音频提取器中选取该音频
                        audioExtractor.selectTrack(i);
                        // The decoder matches the track's own MIME type and is configured with no
                        // surface, crypto or flags, so it decodes into byte buffers.
                        audioDecoder = MediaCodec.createDecoderByType(mime);
                        //采样率
                        audioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        //声道个数 1:单声道 2:立体声
                        audioChannelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        //总时长
                        audioDurationUs = format.getLong(MediaFormat.KEY_DURATION);
                        LogUtil2.info(TAG, "Track info: mime:" + mime + " 采样率sampleRate:" + audioSampleRate +
                                " channels:" + audioChannelCount + " duration:" + audioDurationUs);

                        //计算PCM数据的大小（buffer 大小），所有单位统一为秒(视频总时长(秒) * 采样率 * 位深16bit/8bit(字节) * 声道(单声道1,立体声2))
                        audioBufferSize = (int) ((audioDurationUs * audioSampleRate * audioChannelCount * (double) 16 / 8) / 1000000) + 10240;
                        // audioBufferSize estimates 16-bit PCM for the whole track plus 10240
                        // bytes of slack. Example: a 3 s mono track at 16000 Hz gives 3,000,000 ×
                        // 16000 × 1 × 2 / 1,000,000 = 96000 bytes, plus 10240 = 106240. The
                        // product is formed as a long, switched to double at the 16, and truncated
                        // to int before the slack is added.
                        audioBuffer = ByteBuffer.allocate(audioBufferSize);

                        audioDecoder.configure(format, null, null, 0);
                        // haveAudioTrackNum becomes non-negative only here, which is what the
                        // decode step below checks.
                        haveAudioTrackNum = i;
                        break;
                    }
                }
                // No audio track was found: only the extractor exists, so only it is released.
                if (audioDecoder == null) {
                    LogUtil2.error(TAG, "cant find audio info!");
                    extractFailed = true;
                    audioExtractor.release();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.error(TAG, "Extractor Media Error: 音频文件信息读取出错 " + e.getMessage());
                extractFailed = true;
                if (audioDecoder != null) {
                    audioDecoder.release();
                }
                audioExtractor.release();
                return;
            }

            //启动解码器
            try {
                // start puts the decoder in its executing state; the buffer arrays fetched below
                // are valid only after it.
                audioDecoder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogUtil2.error(TAG, "decoderAudio start failed!");
                extractFailed = true;
                return;
            }

            //音频文件解析
            if (haveAudioTrackNum >= 0) {
                // Index-based buffer arrays: input and output slots are reached by the indices
                // returned from the dequeue calls, and the output array is refetched on
                // INFO_OUTPUT_BUFFERS_CHANGED.
                ByteBuffer[] codecInputBuffers = audioDecoder.getInputBuffers();
                ByteBuffer[] codecOutputBuffers = audioDecoder.getOutputBuffers();
                MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

                // Becomes true once the end-of-stream marker has been queued; after that each pass
                // only drains output until the decoder reports end of stream.
                boolean isInput = false;

                // Each pass feeds at most one input buffer and takes at most one output buffer,
                // each wait capped at 10000 microseconds (10 ms). The loop also ends if the
                // worker's interrupt flag is set, which Thread.interrupted clears.
                while (!Thread.interrupted()) {
                    //如果没有输入音频数据，则送入解码器待解码，否则直接跳过
                    if (!isInput) {
                        int inputIndex = -1;
                        try {
                            // If dequeueInputBuffer throws, inputIndex stays -1 and nothing is fed
                            // on this pass.
                            inputIndex = audioDecoder.dequeueInputBuffer(10000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (inputIndex >= 0) {
                            //向缓存区中输入数据
                            ByteBuffer buffer = codecInputBuffers[inputIndex];
                            // readSampleData writes the current sample at offset 0 of the codec
                            // input buffer and returns its byte count, or a negative value when no
                            // samples remain.
                            int sampleSize = audioExtractor.readSampleData(buffer, 0);

                            // An empty buffer carrying BUFFER_FLAG_END_OF_STREAM tells the decoder
                            // that input is over; the matching output later carries the same flag,
                            // which ends the loop.
                            if (sampleSize < 0) {
                                audioDecoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                buffer.clear();
                                isInput = true;
                                LogUtil2.error(TAG, "end of media file ...");
                            } else {
                                // The sample's presentation time is queued with its data; advance
                                // comes after readSampleData so the next pass reads the following
                                // sample.
                                long sampleTimeUs = audioExtractor.getSampleTime();
                                //通知解码器进行解码
                                audioDecoder.queueInputBuffer(inputIndex, 0, sampleSize, sampleTimeUs, 0);
                                buffer.clear();
                                //解析器进入下一帧音频数据
                                audioExtractor.advance();
                            }
                        }
                    }

                    //取出解码后的音频放放入outputBuffers
                    int outputIndex = -1;
                    try {
                        // If this throws, outputIndex stays -1, the value of INFO_TRY_AGAIN_LATER,
                        // so the switch treats it like a timeout.
                        outputIndex = audioDecoder.dequeueOutputBuffer(audioBufferInfo, 10000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    switch (outputIndex) {
                        // The negative INFO_ codes carry no data and only log; on
                        // INFO_OUTPUT_BUFFERS_CHANGED the cached output array is replaced because
                        // earlier indices refer to the old buffers.
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            LogUtil2.info(TAG, "INFO_OUTPUT_FORMAT_CHANGED");
                            break;
                        case MediaCodec.INFO_TRY_AGAIN_LATER:
                            LogUtil2.info(TAG, "dequequeOutputBuffer timed out!");
                            break;
                        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                            LogUtil2.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                            codecOutputBuffers = audioDecoder.getOutputBuffers();
                            break;
                        default:
                            // A real buffer index: its bytes are copied out, appended to
                            // audioBuffer, and the slot is returned with releaseOutputBuffer so
                            // the decoder can reuse it.
                            if (outputIndex >= 0) {
                                ByteBuffer buffer = codecOutputBuffers[outputIndex];
                                //获取解码后的PCM
                                byte[] decodeData = new byte[audioBufferInfo.size];
                                // decodeData is sized by audioBufferInfo.size, so get copies
                                // exactly the byte count the decoder reported for this buffer.
                                buffer.get(decodeData);
                                buffer.clear();

                                //累积解码后的PCM数据，供音量检测使用
                                if (decodeData.length > 0) {
                                    try {
                                        // put throws when the decoded PCM exceeds the remaining
                                        // capacity, for example if the output is larger than the
                                        // size estimate; the handler releases the codec and
                                        // extractor and marks extraction failed, so the upload
                                        // goes ahead without a volume check.
                                        audioBuffer.put(decodeData);
                                    } catch (Exception e) {
                                        e.getStackTrace();
                                        LogUtil2.error(TAG, "Error On Put Data in Dectect!");
                                        extractFailed = true;
                                        audioDecoder.releaseOutputBuffer(outputIndex, false);
                                        audioDecoder.stop();
                                        audioDecoder.release();
                                        audioExtractor.release();
                                        return;
                                    }
                                }
                                //释放OutputBuffer进入下一帧数据
                                audioDecoder.releaseOutputBuffer(outputIndex, false);
                            }
                            break;
                    }
                    //音频数据读完没有？
                    if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        LogUtil2.debug(TAG, "OutputBuffer BUFFER_FLAG_END_OF_STREAM");
                        //音频检测
                        detectVolumn(audioBuffer);
                        break;
                    }
                }

                //关闭解码器
                audioDecoder.stop();
                audioDecoder.release();
                //关闭提取器
                audioExtractor.release();
            } else {
                extractFailed = true;
                LogUtil2.error(TAG, "audio track number < 0");
            }
        }
    }

    /**
     * 用解析出PCM数据，使用sdk检测音量
     *
     * @param audioBuffer 音频数据
     */
    private void detectVolumn(ByteBuffer audioBuffer) {
        // Runs on the worker thread as the last step of extraction, with a new detector for each
        // call. Its result leads either to requestFaceCompare from this thread or to the
        // low-volume dialog posted to the main thread.
        LogUtil2.info(TAG, "Detect Volumn！");

        if (audioBuffer.array() == null) {
            LogUtil2.error(TAG, "解析的音频数据为空！");
            extractFailed = true;
            return;
        }

        volumnDetector = new YoutuVolumnDetectSDKJNI();
        volumnDetector.Reset();
        // The backing array is passed with the number of bytes written, so the zeroes past the
        // written position are not measured. The channel count comes from the audio track chosen
        // during extraction.
        volumnValue = volumnDetector.Process(audioBuffer.array(), audioBuffer.position(), audioChannelCount);

        LogUtil2.info(TAG, "the detected volumn is " + volumnValue);
        // -1 and 0 are treated the same way for the user: both stop the loading animation and
        // offer another recording.
        switch (volumnValue) {
            case -1:
                //-1 异常
                LogUtil2.info(TAG, "DetectVolumn Failed: 函数参数异常！");
                showVolumnLowOnMainThread();
                break;
            case 0:
                //0 音量太低
                LogUtil2.info(TAG, "DetectVolumn Success:音量太低！");
                showVolumnLowOnMainThread();
                break;
            case 1:
                //1 音量检测通过
                LogUtil2.info(TAG, "DetectVolumn Success: 音量检测通过");
                // Volume check passed: the upload starts from the worker thread with the videoPath
                // and picPath fields.
                requestFaceCompare(videoPath, picPath);
                break;
        }
    }

    /**
     * Views and dialogs must be touched on the main thread, so the work is posted to the main
     * looper. The loading view is stopped even if the fragment was destroyed meanwhile, but the
     * dialog is then skipped.
     */
    private void showVolumnLowOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                uploadLoadingView.stopLoading();
                if (!isDestroyed) {
                    showVolumnLowDialog();
                }
            }
        });
    }

    /**
     * 展示音量太低时的Dialog
     */
    private void showVolumnLowDialog() {
        // Retry sends the user back to the recording page; this cast requires the host activity to
        // be a FaceVerifyActivity. Giving up reports the low-volume cancel code to each listener
        // kind that is set, clears the shared slot and finishes the activity.
        if (tryAgainDialog == null) {
            tryAgainDialog = new ConfirmDialog(getActivity())
                    .setTitle(getActivity().getString(R.string.verify_failed))
                    .setMessage(getActivity().getString(R.string.cf_volumn_low))
                    .setConfirmText(getActivity().getString(R.string.try_again))
                    .setCancelText(getActivity().getString(R.string.no_try));
            tryAgainDialog.setDialogListener(new ConfirmDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    Bundle resultBundle = new Bundle();
                    // A new local bundle is used instead of the resultBundle field, so upload
                    // details from this screen are not carried to the recording page.
                    resultBundle.putBoolean("isTryAgain", true);
                    ((FaceVerifyActivity) getActivity()).switchPage(FaceVerifyActivity.Page.FaceRecordFragment, resultBundle);
                }

                @Override
                public void onCancel() {
                    sdk.setIsFinishedVerify(true);
                    if (sdk.getFaceVerifyResultListener() != null) {
                        sdk.getFaceVerifyResultListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_VOICE_LOW, sdk.isShowGuide(), null, "音量太低用户取消");
                    }
                    if (sdk.getFaceVerifyResultForSecureListener() != null) {
                        sdk.getFaceVerifyResultForSecureListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_VOICE_LOW, sdk.isShowGuide(), null, "音量太低用户取消", null, null);
                    }
                    if (tryAgainDialog != null) {
                        tryAgainDialog.dismiss();
                        tryAgainDialog = null;
                    }
                    getActivity().finish();
                }
            });
            if (!sdk.isDestroyed()) {
                tryAgainDialog.show();
            }
        }
    }

    /**
     * 根据模式上传：视频+照片 or 视频
     *
     * @param videoPath 录制的视频文件
     * @param picPath   采集的照片文件
     */
    private void requestFaceCompare(String videoPath, String picPath) {
        //检测上传的两个路径的合法性
        if (TextUtils.isEmpty(videoPath)) {
            // Null or empty paths are replaced with an empty string so the request methods below
            // always receive a non-null argument.
            LogUtil2.log("videoPath is empty");
            videoPath = "";
        }
        if (TextUtils.isEmpty(picPath)) {
            LogUtil2.log("picPath is empty");
            picPath = "";
        }

        // The three branches differ in what is sent: EASY sends the video and photo, MIDDLE adds
        // the SDK's activity types, and ADVANCED sends only the video. Each success and failure
        // callback first goes through uploadLoadingView.runAfterDelay(1000, ...) and only then
        // records the outcome in the shared fields and calls goToResultPage.
        if (sdk.getFaceMode().equals(FaceVerifyStatus.Mode.EASY)) {
            GetFaceCompareResultEasyMode.requestExec(videoPath, picPath, new NetworkCallback<GetFaceCompareResultEasyMode.Result>() {
                @Override
                public void onSuccess(final BaseResponse baseResponse, final GetFaceCompareResultEasyMode.Result result) {
                    //显示动画
                    uploadLoadingView.runAfterDelay(1000, new UploadLoadingView.Callback() {
                        @Override
                        public void onFinish() {
                            //判断是否有错误
                            if (baseResponse != null) {
                                // Decision order: a null code or any code other than "0" is an
                                // upload error whatever the result holds; with code "0" a present
                                // result is judged by its faceCode, where only "1" counts as a
                                // passed verification; code "0" with no result is again an upload
                                // error, with a note appended to the message.
                                if (baseResponse.code == null || !baseResponse.code.equals("0")) {
                                    faceCode = baseResponse.code;
                                    faceMsg = baseResponse.msg;
                                    if (result != null) {
                                        LogUtil2.debug(TAG, "easy Mode upload failed! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg + "; sign=" + result.sign + "; retry=" + result.retry);
                                        sign = result.sign;
                                        // retryFlag changes only when the server sends a retry
                                        // value, so otherwise it keeps its default "1" or a value
                                        // from an earlier response.
                                        if (result.retry != null) retryFlag = result.retry;
                                    } else {
                                        LogUtil2.debug(TAG, "easy Mode upload failed! result is null! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg);
                                        // Without a result there is no signature, so sign is
                                        // cleared before reporting.
                                        sign = null;
                                    }
                                    goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                                    return;
                                } else if (result != null) {
                                    LogUtil2.debug(TAG, "easy Mode upload success! faceCode:" + result.faceCode + "; faceMsg:" + result.faceMsg + "; sign:" + result.sign + "; retry:" + result.retry);
                                    faceCode = result.faceCode;
                                    faceMsg = result.faceMsg;
                                    sign = result.sign;
                                    if (result.retry != null) retryFlag = result.retry;

                                    // Example: faceCode "1" gives NOERROR with success true, which
                                    // goToResultPage may turn into a direct finish; any other
                                    // faceCode, or null, gives ERROR_DEFAULT with success false,
                                    // shown on the result page.
                                    if (result.faceCode != null && result.faceCode.equals("1")) {
                                        LogUtil2.debug(TAG, "easy Mode verify success");
                                        goToResultPage(ErrorCode.FACEVERIFY_NOERROR, true);
                                    } else {
                                        LogUtil2.debug(TAG, "easy Mode verify failed!");
                                        goToResultPage(ErrorCode.FACEVERIFY_ERROR_DEFAULT, false);
                                    }
                                    return;
                                } else {
                                    // sign and retryFlag keep their previous values here, since
                                    // there is no result to read them from.
                                    LogUtil2.debug(TAG, "easy Mode upload failed! result is null！");
                                    faceCode = baseResponse.code;
                                    faceMsg = baseResponse.msg + "返回result为空";
                                    goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                                }
                            } else {
                                // Only faceMsg is set on this path; faceCode keeps whatever it
                                // held before.
                                LogUtil2.debug(TAG, "easy Mode upload failed! baseResponse is null！");
                                faceMsg = "返回baseResponse为空";
                                goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final String msg) {
                    //显示动画
                    uploadLoadingView.runAfterDelay(1000, new UploadLoadingView.Callback() {
                        @Override
                        public void onFinish() {
                            LogUtil2.warn(TAG, "upload failed！" + msg);

                            // A transport failure has no server response, so a fixed code of -200
                            // and the failure message are used, and retryFlag is whatever the last
                            // response or the default left.
                            faceCode = "-200";
                            faceMsg = msg;

                            // goToResultPage writes these same keys again on its result-page path,
                            // so its values are the ones the page receives.
                            resultBundle.putString("faceCode", faceCode);
                            resultBundle.putString("faceMsg", faceMsg);
                            resultBundle.putString("isRetry", retryFlag);

                            goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                        }
                    });
                }
            });
        } else if (sdk.getFaceMode().equals(FaceVerifyStatus.Mode.MIDDLE)) {
            // Same decision order as the EASY branch; this request additionally carries
            // sdk.getActivityTypes().
            GetFaceCompareResultMidMode.requestExec(videoPath, picPath, sdk.getActivityTypes(), new NetworkCallback<GetFaceCompareResultMidMode.Result>() {
                @Override
                public void onSuccess(final BaseResponse baseResponse, final GetFaceCompareResultMidMode.Result result) {
                    //显示动画
                    uploadLoadingView.runAfterDelay(1000, new UploadLoadingView.Callback() {
                        @Override
                        public void onFinish() {
                            //判断是否有错误
                            if (baseResponse != null) {
                                if (baseResponse.code == null || !baseResponse.code.equals("0")) {
                                    faceCode = baseResponse.code;
                                    faceMsg = baseResponse.msg;
                                    if (result != null) {
                                        LogUtil2.debug(TAG, "Mid Mode upload failed! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg + "; sign=" + result.sign + "; retry=" + result.retry);
                                        sign = result.sign;
                                        if (result.retry != null) retryFlag = result.retry;
                                    } else {
                                        LogUtil2.debug(TAG, "Mid Mode upload failed! result is null! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg);
                                        sign = null;
                                    }
                                    goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                                    return;
                                } else if (result != null) {
                                    LogUtil2.debug(TAG, "Mid Mode upload success! faceCode:" + result.faceCode + "; faceMsg:" + result.faceMsg + "; sign=" + result.sign + "; retry=" + result.retry);
                                    faceCode = result.faceCode;
                                    faceMsg = result.faceMsg;
                                    sign = result.sign;
                                    if (result.retry != null) retryFlag = result.retry;

                                    if (result.faceCode != null && result.faceCode.equals("1")) {
                                        LogUtil2.debug(TAG, "Mid Mode verify success");
                                        goToResultPage(ErrorCode.FACEVERIFY_NOERROR, true);
                                    } else {
                                        LogUtil2.debug(TAG, "mid Mode verify failed!");
                                        goToResultPage(ErrorCode.FACEVERIFY_ERROR_DEFAULT, false);
                                    }
                                    return;
                                } else {
                                    LogUtil2.debug(TAG, "Mid Mode upload failed! result is null！");
                                    faceCode = baseResponse.code;
                                    faceMsg = baseResponse.msg + "返回result为空";
                                    goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                                }
                            } else {
                                LogUtil2.debug(TAG, "mid Mode upload failed! baseResponse is null！");
                                faceMsg = "返回baseResponse为空";
                                goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final String msg) {
                    //显示动画
                    uploadLoadingView.runAfterDelay(1000, new UploadLoadingView.Callback() {
                        @Override
                        public void onFinish() {
                            LogUtil2.warn(TAG, "upload failed！" + msg);

                            faceCode = "-200";
                            faceMsg = msg;

                            resultBundle.putString("faceCode", faceCode);
                            resultBundle.putString("faceMsg", faceMsg);
                            resultBundle.putString("isRetry", retryFlag);

                            goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                        }
                    });
                }
            });
        } else if (sdk.getFaceMode().equals(FaceVerifyStatus.Mode.ADVANCED)) {
            // Reached from initView's mode check only through the worker thread, so in ADVANCED
            // mode this request starts on the worker thread rather than the main thread.
            GetFaceCompareResultAvdMode.requestExec(videoPath, new NetworkCallback<GetFaceCompareResultAvdMode.Result>() {
                @Override
                public void onSuccess(final BaseResponse baseResponse, final GetFaceCompareResultAvdMode.Result result) {
                    //显示动画
                    uploadLoadingView.runAfterDelay(1000, new UploadLoadingView.Callback() {
                        @Override
                        public void onFinish() {
                            //判断是否有错误
                            if (baseResponse != null) {
                                if (baseResponse.code == null || !baseResponse.code.equals("0")) {
                                    faceCode = baseResponse.code;
                                    faceMsg = baseResponse.msg;
                                    if (result != null) {
                                        LogUtil2.debug(TAG, "Avd Mode upload failed! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg + "; Sign:" + result.sign + "; isRetry:" + result.retry);
                                        sign = result.sign;
                                        if (result.retry != null) retryFlag = result.retry;
                                    } else {
                                        LogUtil2.debug(TAG, "Avd Mode upload failed! result is null! baseResponse.code:" + baseResponse.code + "; baseResponse.msg:" + baseResponse.msg);
                                        sign = null;
                                    }
                                    goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                                    return;
                                } else if (result != null) {
                                    LogUtil2.debug(TAG, "Avd Mode upload success! faceCode:" + result.faceCode + "; faceMsg:" + result.faceMsg + "; Sign:" + result.sign + "; isRetry:" + result.retry);
                                    faceCode = result.faceCode;
                                    faceMsg = result.faceMsg;
                                    sign = result.sign;
                                    if (result.retry != null) retryFlag = result.retry;

                                    if (result.faceCode != null && result.faceCode.equals("1")) {
                                        LogUtil2.debug(TAG, "Avd Mode verify success");
                                        goToResultPage(ErrorCode.FACEVERIFY_NOERROR, true);
                                    } else {
                                        LogUtil2.debug(TAG, "Avd Mode verify failed!");
                                        goToResultPage(ErrorCode.FACEVERIFY_ERROR_DEFAULT, false);
                                    }
                                    return;
                                } else {
                                    LogUtil2.debug(TAG, "Avd Mode upload failed! result is null！");
                                    faceCode = baseResponse.code;
                                    faceMsg = baseResponse.msg + "返回result为空";
                                    goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                                }
                            } else {
                                LogUtil2.debug(TAG, "mid Mode upload failed! baseResponse is null！");
                                faceMsg = "返回baseResponse为空";
                                goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final String msg) {
                    //显示动画
                    uploadLoadingView.runAfterDelay(1000, new UploadLoadingView.Callback() {
                        @Override
                        public void onFinish() {
                            LogUtil2.warn(TAG, "upload failed！" + msg);

                            faceCode = "-200";
                            faceMsg = msg;

                            resultBundle.putString("faceCode", faceCode);
                            resultBundle.putString("faceMsg", faceMsg);
                            resultBundle.putString("isRetry", retryFlag);

                            goToResultPage(ErrorCode.FACEVERIFY_ERROR_NETWORK_UPLOAD, false);
                        }
                    });
                }
            });
        }
    }

    /**
     * 跳转到结果界面
     *
     * @param errorCode 错误码
     * @param isSuccess 是否成功
     */
    private void goToResultPage(int errorCode, boolean isSuccess) {
        // Does nothing once the SDK reports destroyed. A success while the SDK is set not to show
        // a success page ends the flow here: each listener kind that is set gets the code with
        // faceCode and faceMsg (the secure listener also gets sign), then the activity finishes.
        // Every other case, including all failures, fills resultBundle and shows the result page,
        // which requires the host activity to be a FaceVerifyActivity.
        if (sdk.isDestroyed()) {
            LogUtil2.info(TAG, "Activity is destroyed!No more works!");
        } else {
            LogUtil2.info(TAG, "goToResultPage");
            if (isSuccess && !sdk.isShowSuccessPage()) {
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultListener() != null) {
                    sdk.getFaceVerifyResultListener().onFinish(errorCode, sdk.isShowGuide(), faceCode, faceMsg);
                }
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, sdk.isShowGuide(), faceCode, faceMsg, sign, null);
                }
                if (tryAgainDialog != null) {
                    tryAgainDialog.dismiss();
                    tryAgainDialog = null;
                }
                getActivity().finish();
            } else {
                // errorCode and isSuccess come from the caller and the other values from the
                // fields set by the network callbacks; sign may be null here, which putString
                // accepts.
                resultBundle.putInt("errorCode", errorCode);
                resultBundle.putString("faceCode", faceCode);
                resultBundle.putString("faceMsg", faceMsg);
                resultBundle.putString("sign", sign);
                resultBundle.putString("isRetry", retryFlag);
                resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", isSuccess);
                ((FaceVerifyActivity) getActivity()).showPage(FaceVerifyActivity.Page.FaceResultFragment, resultBundle);
            }
        }
    }

    /**
     * The back-key listener is installed again on every resume; setOnKeyListener replaces any
     * listener set before, so repeated resumes leave only one.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBackKeyListener();
    }

    private void setBackKeyListener() {//setFocusableInTouchMode(true)、requestFocus()、setOnKeyListener必须要都在UI主线程中执行
        // The root view has to be focusable in touch mode and hold focus to receive key events
        // through its OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // 只处理返回键抬起事件
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Same give-up dialog as the title-bar button, built into the shared slot only
                    // when it is empty; while a dialog is held, back releases are still consumed
                    // but show nothing new.
                    if (tryAgainDialog == null) {
                        tryAgainDialog =
                            new ConfirmDialog(getActivity())
                                .setTitle(getActivity().getString(R.string.giveup_verify))
                                .setMessage(getActivity().getString(R.string.giveup_verify_tips))
                                .setConfirmText(getActivity().getString(R.string.sure))
                                .setCancelText(getActivity().getString(R.string.cancle));
                        tryAgainDialog.setDialogListener(new ConfirmDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                sdk.setIsFinishedVerify(true);
                                if (sdk.getFaceVerifyResultListener() != null) {
                                    sdk.getFaceVerifyResultListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_AFTER, sdk.isShowGuide(), null, "用户上传时取消");
                                }
                                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                                    sdk.getFaceVerifyResultForSecureListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_AFTER, sdk.isShowGuide(), null, "用户上传时取消", null, null);
                                }
                                if (tryAgainDialog != null) {
                                    tryAgainDialog.dismiss();
                                    tryAgainDialog = null;
                                }
                                getActivity().finish();
                            }

                            @Override
                            public void onCancel() {
                                tryAgainDialog.dismiss();
                                tryAgainDialog = null;
                            }
                        });
                        if (!sdk.isDestroyed()) {
                            tryAgainDialog.show();
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
