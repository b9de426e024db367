/*
 * Runs the camera step of face verification: it shows the overlay, plays voice prompts, records
 * video through FaceDetector and hands the file to the upload step. FaceVerifyStatus is given this
 * fragment as both its status and step callback, and the on* methods react to each step by
 * resetting views, starting prompts and starting or stopping recording. In ADVANCED mode an
 * eight-digit lip string is shown one digit at a time while the video records. It comes from the
 * SDK or from the server, and chained animators plus a main-looper Handler display it; when the
 * last digit fades out, recording stops. After recording, EASY and ADVANCED mode move to UPLOAD,
 * and MIDDLE mode moves to active detection with repeating blink, shake-head and open-mouth
 * prompts. Cancels, errors and timeouts report through the SDK's result listeners and close the
 * activity. The FINISHED step and the paused flag stop queued delayed work from continuing.
 */
package com.webank.wbcloudfaceverify2.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.webank.base.log.LogUtil2;
import com.webank.base.net.BaseResponse;
import com.webank.base.net.NetworkCallback;
import com.webank.base.thread.DelayedTaskRunner;
import com.webank.wbcloudfaceverify2.R;
import com.webank.wbcloudfaceverify2.Request.GetAvdFaceLips;
import com.webank.wbcloudfaceverify2.Request.GetFaceActiveCompareType;
import com.webank.wbcloudfaceverify2.tools.ErrorCode;
import com.webank.wbcloudfaceverify2.tools.SdkUtils;
import com.webank.wbcloudfaceverify2.tools.TimeoutTimer;
import com.webank.wbcloudfaceverify2.tools.WbCloudFaceVerifySdk;
import com.webank.wbcloudfaceverify2.ui.FaceVerifyActivity;
import com.webank.wbcloudfaceverify2.ui.FaceVerifyStatus;
import com.webank.wbcloudfaceverify2.ui.camera.FaceDetector;
import com.webank.wbcloudfaceverify2.ui.component.ConfirmDialog;
import com.webank.wbcloudfaceverify2.ui.component.HomeKeyWatcher;
import com.webank.wbcloudfaceverify2.ui.component.LogoProgressDialog;
import com.webank.wbcloudfaceverify2.ui.component.PreviewFrameLayout;
import com.webank.wbcloudfaceverify2.ui.component.TitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * 录制视频fragment（人脸识别+活体检测）
 */
public class FaceRecordFragment extends BaseFragment implements FaceVerifyStatus.StatusCallback, FaceVerifyStatus.StepCallback {
    /**
     * Background container recoloured by initViews: cf_white when the SDK colour mode is "white",
     * cf_upload_bg for any other value.
     */
    private LinearLayout cloudFaceVerifyLayout;
    private WbCloudFaceVerifySdk sdk;
    /**
     * Position, from 0 to 7, of the lip digit now being animated; it indexes lipString, starImages
     * and faceWordViews together. The big-number fade-out listener adds one per digit, and
     * reaching 8 ends the sequence and stops recording.
     */
    private int currentDigitIndex = 0;
    /**
     * Started on every onResume and cancelled on every onPause, so it only counts while the
     * fragment is in the foreground.
     */
    private TimeoutTimer timeoutTimer = new TimeoutTimer(120000);
    /**
     * Turns true on the first detector event whose code is not one of the error codes in
     * detectorCallback. After that, camera permission codes -1 and -2 are only logged and no
     * longer end the flow.
     */
    private boolean cameraStarted = false;
    private FaceDetector faceDetector;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Read from the "isTryAgain" argument and set by the retry button of the result dialog. When
     * true, onPreview and onReadNum ask the server for active types and lips again instead of
     * reusing what the SDK already holds.
     */
    private boolean isTryAgain;
    /**
     * Tracks the title bar sound toggle; true means onRightClick has switched the ringer to
     * silent.
     */
    private boolean silenced;
    private AudioManager audioManager;

    /**
     * Loading dialog shown when the ready animation ends before the lip digits have arrived. The
     * lip handlers dismiss it only when logoDialogShown has been set.
     */
    final LogoProgressDialog logoDialog = LogoProgressDialog.newInstance();
    private boolean logoDialogShown = false;

    /**
     * Lip digits for the read-aloud step with spaces removed. showNumSequence proceeds only when
     * it holds exactly eight characters, and each character is mapped through
     * Character.getNumericValue into digitResIds.
     */
    private String lipString;

    /**
     * The two flags are both cleared by onReadNum. Whichever of the ready animation and the lip
     * request finishes second sees isReadyComplete as true and starts the digit sequence.
     */
    private boolean readyAnimDone = false;
    private boolean lipsReceived = false;

    //UI
    private RelativeLayout rootLayout;
    private SurfaceView previewSurface;
    private PreviewFrameLayout previewLayout;
    private ImageView idCardFrame;
    private ImageView idCardFrameBlue;
    private ImageView idCardFrameRed;
    private TextView commandText;
    private TextView tipText;
    private ImageView lightIcon;
    private ImageView eyeDetectGif;
    private ImageView faceVerifyGif;
    private LinearLayout readWordLayout;
    private ImageView readyText;
    private ImageView readyTextChanged;
    private ImageView bigNumImage;
    private ImageView readingGif;
    /**
     * Eight dot images, one per lip digit, in layout order so that index i pairs with
     * faceWordViews index i and lipString character i.
     */
    private ArrayList<ImageView> starImages = new ArrayList<>();
    /**
     * Seven separators between the eight digit positions; they are only recoloured.
     */
    private ArrayList<View> gapViews = new ArrayList<>();
    /**
     * Filled in onPreview in ADVANCED mode with the eight text views that receive each digit once
     * its dot has faded out.
     */
    private ArrayList<TextView> faceWordViews = new ArrayList<>();
    private ImageView shelterView;

    /**
     * The small animators are rebuilt by initSmallNumAnim for each digit index. The big fade-in
     * and fade-out are loaded by initBigNumAnim and reused for every digit.
     */
    private Animator smallTextFadeIn;
    private Animator smallTextFadeOut;
    private AnimatorSet smallTextSequence;
    private AnimatorSet bigTextPlaySet;
    private Animator bigTextFadeIn;
    private Animator bigTextFadeOut;

    /**
     * Step machine created in onCreate with this fragment as both its status and step callback.
     * Its FINISHED step is what startRecord, advanceAfterRecord and the upload methods check
     * before doing more work.
     */
    private FaceVerifyStatus faceVerifyStatus;
    /**
     * Fixed from the SDK in onCreate. It selects the EASY, MIDDLE or ADVANCED behaviour in
     * onPreview, advanceAfterRecord, checkRecordFile and onActiveDetect.
     */
    private FaceVerifyStatus.Mode faceMode;

    //计数器
    private boolean paused;
    /**
     * Single dialog shared by showResultDialog and showErrorDialog. Once it is built, later calls
     * only show it again with its first texts and listener, and onPreview drops the reference so
     * the next failure builds a new one.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Repeating voice prompts for the three active-detection actions. Starting any one cancels the
     * other two, and onUpload, onFinished and onStop cancel all three.
     */
    private CountDownTimer blinkTimer;
    private CountDownTimer openMouthTimer;
    private CountDownTimer shakeHeadTimer;

    //sound
    private SoundPool startSoundPool;
    /**
     * startSoundPool plays one prompt at a time and is recreated by each playVoice call.
     * loopSoundPool is created in onPreview and loops its cue from onFindEye until onReadNum,
     * onActiveDetect or onUpload releases it.
     */
    private SoundPool loopSoundPool;
    private int startSoundId;
    private int loopSoundId;

    /**
     * Counts finished polls of FaceDetector.isRecordStopped since the last stop request. It is
     * reset in startRecord and before the final stopRecord of the digit sequence.
     */
    private int recordStopCheckCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the retry flag, builds the step machine, adjusts audio and registers the home key
        // watcher. The fragment view does not exist yet, so everything that touches views waits
        // for setupFragmentView.
        LogUtil2.i("FaceRecordFragment", "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTryAgain = getArguments().getBoolean("isTryAgain");
            LogUtil2.i("FaceRecordFragment", "isTryAgain =" + isTryAgain);
        }
        // The SDK singleton carries state across fragments: mode, colour mode, result listeners,
        // lips and active types from login, and the destroyed and finished flags.
        sdk = WbCloudFaceVerifySdk.getInstance();
        faceMode = sdk.getFaceMode();
        faceVerifyStatus = new FaceVerifyStatus(getActivity(), faceMode, this, this);

        silenced = false;
        audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The ringer is forced to normal at the start; the title bar sound toggle can later switch
        // it to silent.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        LogUtil2.i("FaceRecordFragment", "onCreate:模式为 " + audioManager.getRingerMode() + "音量" +
                audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        LogUtil2.i("FaceRecordFragment", "onCreate:最大铃声音量" + audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) + "当前铃声音量为" + audioManager.getStreamVolume(AudioManager.STREAM_RING));
        // If the system, music or ring stream reads zero, the system stream is set to index 0 with
        // the flags as written; otherwise the ringer is put in normal mode again.
        if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0 ||
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 ||
                audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, -100);
        } else {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        //注册home键监听
        homeKeyWatcher = new HomeKeyWatcher(getActivity());
        // A home press is handled like a cancel. The SDK is marked finished, each registered
        // result listener gets FACEVERIFY_ERROR_CANCELED_DURING, any dialog is dismissed and
        // cleared, and the activity finishes. The watcher is only active between onResume and
        // onPause.
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomeKeyCallback() {
            @Override
            public void onHomePressed() {
                LogUtil2.e("FaceRecordFragment", "onHomePressed");
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultListener() != null) {
                    sdk.getFaceVerifyResultListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_DURING,
                            sdk.isShowGuide(), null, "手机home键：用户验证中取消");
                }
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    sdk.getFaceVerifyResultForSecureListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_DURING,
                            sdk.isShowGuide(), null, "手机home键：用户验证中取消", null, null);
                }
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                getActivity().finish();
            }

            // A long press is only logged, and verification continues.
            @Override
            public void onHomeLongPressed() {
                LogUtil2.e("FaceRecordFragment", "onHomeLongPressed");
            }
        });
    }

    /**
     * 检查网络状态
     */
    private boolean checkNetwork() {
        // The detected network type is stored on the SDK before the test. No network or 2G shows
        // the error dialog, which also sets FINISHED, and returns false; every other type returns
        // true. The type strings are compared exactly as SdkUtils spells them.
        boolean result = true;
        String netType = SdkUtils.getNetWorkType(getActivity());
        WbCloudFaceVerifySdk.setNetType(netType);
        if (netType.equals("NETWORN_NONE") || netType.equals("NETWORN_2G")) {
            result = false;
            showErrorDialog(getString(R.string.network_not_surport),
                    ErrorCode.FACEVERIFY_ERROR_NETWORK, "无网络或2G网络");
        }
        return result;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Must run after setContentLayout, because every lookup goes through the inflated layout;
        // setupFragmentView calls it last for that reason.
        cloudFaceVerifyLayout = findView(R.id.cloud_face_verify_ll);
        previewSurface = findView(R.id.id_detection_preview);
        previewLayout = findView(R.id.previewLayout);
        idCardFrame = findView(R.id.id_card_frame_iv);
        idCardFrameBlue = findView(R.id.id_card_frame_iv_blue);
        idCardFrameRed = findView(R.id.id_card_frame_iv_red);
        commandText = findView(R.id.face_command);
        tipText = findView(R.id.face_record_tip);
        lightIcon = findView(R.id.lightIcon);
        faceVerifyGif = findView(R.id.face_verify_gif);
        readWordLayout = findView(R.id.unReadWord);
        readyText = findView(R.id.ready_text);
        readyTextChanged = findView(R.id.ready_text_changed);
        bigNumImage = findView(R.id.ivReadingWord);
        readingGif = findView(R.id.reading_gif);
        shelterView = findView(R.id.shelter);

        // Order matters: index i of starImages, faceWordViews and lipString all mean the same
        // digit position, so the stars are added from faceStar0 to faceStar7.
        starImages.add((ImageView) findView(R.id.faceStar0));
        starImages.add((ImageView) findView(R.id.faceStar1));
        starImages.add((ImageView) findView(R.id.faceStar2));
        starImages.add((ImageView) findView(R.id.faceStar3));
        starImages.add((ImageView) findView(R.id.faceStar4));
        starImages.add((ImageView) findView(R.id.faceStar5));
        starImages.add((ImageView) findView(R.id.faceStar6));
        starImages.add((ImageView) findView(R.id.faceStar7));
        gapViews.add(findView(R.id.faceGap0));
        gapViews.add(findView(R.id.faceGap1));
        gapViews.add(findView(R.id.faceGap2));
        gapViews.add(findView(R.id.faceGap3));
        gapViews.add(findView(R.id.faceGap4));
        gapViews.add(findView(R.id.faceGap5));
        gapViews.add(findView(R.id.faceGap6));
        // The "white" colour mode swaps every themed resource for its white variant; any other
        // value keeps the default set.
        if (sdk.getColorMode().equals("white")) {
            cloudFaceVerifyLayout.setBackgroundResource(R.color.cf_white);
            idCardFrame.setImageResource(R.mipmap.white_dtct_face_outline_white);
            idCardFrameBlue.setImageResource(R.mipmap.white_dtct_face_outline_blue);
            idCardFrameRed.setImageResource(R.mipmap.white_dtct_face_outline_red);
            readWordLayout.setBackgroundResource(R.drawable.white_face_words_bg);
            readyTextChanged.setImageResource(R.mipmap.blue_ready_read_white);
            readyText.setImageResource(R.mipmap.ready_read_grey);
            readingGif.setImageResource(R.drawable.white_reading_num_gif);
            for (int i = 0; i < starImages.size(); i++) {
                starImages.get(i).setImageResource(R.mipmap.white_dot);
            }
            for (int i = 0; i < gapViews.size(); i++) {
                gapViews.get(i).setBackgroundResource(R.color.cloud_white_grey_bg);
            }
        } else {
            cloudFaceVerifyLayout.setBackgroundResource(R.color.cf_upload_bg);
            idCardFrame.setImageResource(R.mipmap.cf_dtct_face_outline_white);
            idCardFrameBlue.setImageResource(R.mipmap.cf_dtct_face_outline_blue);
            idCardFrameRed.setImageResource(R.mipmap.cf_dtct_face_outline_red);
            readWordLayout.setBackgroundResource(R.drawable.face_words_bg);
            readyTextChanged.setImageResource(R.mipmap.blue_ready_read);
            readyText.setImageResource(R.mipmap.white_ready_read);
            readingGif.setImageResource(R.drawable.reading_num_gif);
            for (int i = 0; i < starImages.size(); i++) {
                starImages.get(i).setImageResource(R.mipmap.dot);
            }
            for (int i = 0; i < gapViews.size(); i++) {
                gapViews.get(i).setBackgroundResource(R.color.cloud_grey_bg);
            }
        }
        //设置预览比率
        previewLayout.setAspectRatio(4.0 / 3.0);

        //初始化闪眼睛GIF控件
        addEyeDetectView();

        //初始化Camera及回调接口
        faceDetector = new FaceDetector(getActivity(), detectorCallback, true, true, faceVerifyStatus);
        // FaceDetector receives the overlay views directly and updates them itself.
        // detectorCallback is an instance field set when the object is constructed, so it already
        // exists when the detector is created.
        faceDetector.faceFrameBlue = idCardFrameBlue;
        faceDetector.faceFrameRed = idCardFrameRed;
        faceDetector.tipView = tipText;
        faceDetector.commandView = commandText;
        faceDetector.eyeDetectView = eyeDetectGif;
        faceDetector.lightIconView = lightIcon;
        faceDetector.setMode(faceMode);
        // Preview starts here the first time; onStart passes the surface holder again and restarts
        // preview on later starts.
        faceDetector.startPreview();
    }

    public void addEyeDetectView() {
        // Creates the eye-detect animation in code: it is hidden at first, its drawable is already
        // started, and it is appended last to the root so it draws over the earlier children. The
        // drawable must be Animatable or the cast throws.
        rootLayout = findView(R.id.background_main);
        //初始化闪眼睛GIF控件
        eyeDetectGif = new ImageView(getActivity());
        eyeDetectGif.setImageResource(R.drawable.eye_detect_gif);
        eyeDetectGif.setVisibility(View.GONE);
        Animatable animatable = (Animatable) eyeDetectGif.getDrawable();
        animatable.start();
        rootLayout.addView(eyeDetectGif);
    }

    @Override
    public void setupFragmentView() {
        // Builds the screen in this order: content layout, title, title bar, title bar listener,
        // then initViews, which also creates the FaceDetector.
        LogUtil2.i("FaceRecordFragment", "setFragmentView");
        setContentLayout(R.layout.activity_cloud_face_verify);
        setTitle("人脸验证");
        initTitleBar();

        //设置标题栏监听
        setTitleBarListener(new TitleBar.ClickListener() {
            @Override
            public void onLeftClick() {
                // The title bar back button follows the same cancel path as the home and back
                // keys, with its own log text.
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultListener() != null) {
                    sdk.getFaceVerifyResultListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_DURING,
                            sdk.isShowGuide(), null, "左上角返回键：用户验证中取消");
                }
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    sdk.getFaceVerifyResultForSecureListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_DURING,
                            sdk.isShowGuide(), null, "左上角返回键：用户验证中取消", null, null);
                }
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                LogUtil2.i("FaceRecordFragment", "onRightClick: 上一次手机的情景模式为 " + audioManager.getRingerMode() + "上一次手机的音量是" +
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
                // Toggles between silent and normal ringer and swaps the right button icon to
                // match the colour mode. Turning sound back on also sets the system stream to
                // index 0 when the system or music stream reads zero.
                if (silenced == false) {//是否静音状态，  false代表非静音状态，  true代表静音状态
                    silenced = true;
                    if (sdk.getColorMode().equals("white")) {
                        setRightButtonImage(R.mipmap.white_none_voice);
                    } else {
                        setRightButtonImage(R.mipmap.none_voice);
                    }
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);//设置静音模式
                    LogUtil2.i("FaceRecordFragment", "is  silence true: 当前手机的情景模式 " + audioManager.getRingerMode() + "当前手机的音量是" +
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
                } else {
                    silenced = false;
                    if (sdk.getColorMode().equals("white")) {
                        setRightButtonImage(R.mipmap.white_voice);
                    } else {
                        setRightButtonImage(R.mipmap.voice);
                    }
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL); //调为普通模式
                    if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0 ||
                            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, -100);
                    }
                }
            }
        });

        initViews();
    }

    @Override
    public void onStart() {
        // Clears the SDK destroyed flag so the dialogs may show again. faceDetector stays null
        // until setupFragmentView has run; once it exists, the surface holder is passed again and
        // preview restarts when the fragment is started again.
        LogUtil2.i("FaceRecordFragment", "onStart");
        super.onStart();
        sdk.setIsDestroyed(false);
        if (faceDetector != null) {
            SurfaceHolder holder = previewSurface.getHolder();
            faceDetector.setSurfaceHolder(holder);
            faceDetector.startPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.i("FaceRecordFragment", "onResume");
        // Unpausing lets the animator, timer and lip callbacks act again. The key listener is
        // reattached because it depends on view focus, the home watcher and timeout timer restart,
        // and the step goes back to PREVIEW, so every resume restarts the flow from the start.
        paused = false;
        this.setBackKeyListener();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatch();
        }
        timeoutTimer.start(getActivity());
        faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.PREVIEW);//流程开始,第一步先预览
    }

    @Override
    public void onPause() {
        // Marks the fragment paused so pending ready, digit and lip callbacks stop. It releases
        // both sound pools and stops the home watcher and timeout timer started in onResume.
        LogUtil2.i("TEST", "onPause");
        super.onPause();
        paused = true;
        releaseSounds();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
        timeoutTimer.cancel();
    }

    @Override
    public void onStop() {
        // Ends the digit animation and sets FINISHED, so delayed record and upload tasks return
        // early if they still run. It then cancels the action prompt timers and releases the
        // sounds.
        LogUtil2.d("TEST", "onStop");
        super.onStop();
        clearReadyAnim();//清除就绪动画
        faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.FINISHED);//流程结束
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        releaseSounds();
    }

    @Override
    public void onDestroy() {
        // The destroyed flag stops both dialog methods from showing. Every pending message and
        // runnable is removed from the digit handler before the handler is dropped.
        super.onDestroy();
        LogUtil2.d("FaceRecordFragment", "onDestroy");
        sdk.setIsDestroyed(true);
        releaseSounds();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 请求活体检测类型
     */
    private void requestActiveType(boolean isLogin) {
        // isLogin true sends loginException "1" when login delivered no active types; a retry
        // sends "0". Only code "0" with a non-null result stores result.activeType on the SDK. A
        // bad code, null result, null response or network failure each shows the retry dialog with
        // FACEVERIFY_ERROR_NETWORK_ACTIVE, passing the server code and message when a response
        // exists.
        GetFaceActiveCompareType.RequestParam param = new GetFaceActiveCompareType.RequestParam();
        if (isLogin) {
            param.loginException = "1";
        } else {
            param.loginException = "0";
        }
        GetFaceActiveCompareType.requestExec(param, new NetworkCallback<GetFaceActiveCompareType.Result>() {
            @Override
            public void onSuccess(BaseResponse baseResponse, GetFaceActiveCompareType.Result result) {
                if (baseResponse != null) {
                    if (baseResponse.code.equals("0")) {
                        if (result != null) {
                            sdk.setActivityTypes(result.activeType);
                        } else {
                            LogUtil2.w("FaceRecordFragment", "result is null!");
                            showResultDialog(getString(R.string.network_fail),
                                    getString(R.string.network_error),
                                    ErrorCode.FACEVERIFY_ERROR_NETWORK_ACTIVE, null, "result为空");
                        }
                    } else {
                        LogUtil2.w("FaceRecordFragment", "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                        showResultDialog(getString(R.string.network_fail),
                                getString(R.string.network_error),
                                ErrorCode.FACEVERIFY_ERROR_NETWORK_ACTIVE, baseResponse.code, baseResponse.msg);
                    }
                } else {
                    LogUtil2.w("FaceRecordFragment", "baseResponse is null!");
                    showResultDialog(getString(R.string.network_fail),
                            getString(R.string.network_error),
                            ErrorCode.FACEVERIFY_ERROR_NETWORK_ACTIVE, null, "baseResponse is null!");
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtil2.w("FaceRecordFragment", "fail：" + msg);
                showResultDialog(getString(R.string.network_fail),
                        getString(R.string.request_fail),
                        ErrorCode.FACEVERIFY_ERROR_NETWORK_ACTIVE, null, msg);
            }
        });
    }

    /**
     * 开始录制一段视频
     */
    private void startRecord() {
        // Returns at once when the flow is FINISHED, so no recording starts after the flow has
        // ended. Otherwise it records, stops after a 2500 delay, and 300 ms later, on the tip
        // view's queue, starts polling for the stop.
        if (faceVerifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceStep.FINISHED)) {
            LogUtil2.i("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        faceDetector.startRecord();
        // Reset here so checkRecordFinished starts a fresh count of polls for this recording.
        recordStopCheckCount = 0;
        LogUtil2.d("FaceRecordFragment", "startRecord");
        DelayedTaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil2.d("FaceRecordFragment", "stopRecord");
                faceDetector.stopRecord();
                // 检测是否自动录制已经结束
                tipText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkRecordFinished();
                    }
                }, 300);
            }
        }, 2500);
    }

    private void checkRecordFile() {
        // Checks the recorder's outputs before upload. A video path and a captured picture path
        // are both required, and the size limits depend on the mode, counted in bytes from
        // File.length.
        LogUtil2.i("FaceRecordFragment", "checkRecordFile");
        if (faceDetector != null) {
            if (faceDetector.getMediaFile() != null) {
                if (faceDetector.getCapturePicFile() != null) {
                    File outFile = new File(faceDetector.getMediaFile());
                    if (faceMode.equals(FaceVerifyStatus.Mode.ADVANCED)) {
                        // ADVANCED accepts 200,000 to 3,000,000 bytes: a 150,000-byte file reports
                        // -10, and a 1,500,000-byte file is uploaded.
                        if (outFile.length() < 200 * 1000) {//文件大小小于200kb
                            LogUtil2.e("FaceRecordFragment", "AVD MODE:The Record File Size is too small! outFile length=" + outFile.length());
                            // The -10, -40 and -50 codes passed to notifyError in this method are
                            // among the codes detectorCallback switches on.
                            faceDetector.notifyError(-10, "The Record File Size is too Small!");
                        } else if (outFile.length() > 3000 * 1000) {
                            LogUtil2.e("FaceRecordFragment", "AVD MODE:The Record File Size is too Big! outFile length=" + outFile.length());
                            faceDetector.notifyError(-10, "The Record File Size is too Big!");
                        } else {
                            uploadRecordedVideo();
                        }
                    } else {
                        // MIDDLE mode has its own lower limit of 55,000 bytes, reported with code
                        // -10.
                        if (faceMode.equals(FaceVerifyStatus.Mode.MIDDLE) && outFile.length() < 55 * 1000) {//文件大小小于55kb
                            LogUtil2.e("FaceRecordFragment", "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
                            faceDetector.notifyError(-10,
                                    "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
                        }
                        // For modes other than ADVANCED, files over 2,000,000 bytes report -50,
                        // and smaller ones are uploaded.
                        if (outFile.length() > 2000 * 1000) {
                            LogUtil2.e("FaceRecordFragment", "The Record File Size is too Big! outFile length=" + outFile.length());
                            faceDetector.notifyError(-50,
                                    "The Record File Size is too Big! outFile length=" + outFile.length());
                        } else {
                            uploadRecordedVideo();
                        }
                    }
                } else {
                    LogUtil2.e("FaceRecordFragment", "mCamera.getCapturePicFile is null!");
                    faceDetector.notifyError(-40, "The Capture Pic Path is null!");
                }
            } else {
                // With no video path, isCheckVideo decides: report -10, or upload the bundled
                // placeholder video together with this session's captured picture.
                LogUtil2.e("FaceRecordFragment", "mCamera.getMediaFile is null!");
                if (sdk.isCheckVideo()) {
                    faceDetector.notifyError(-10, "The Record File Path is null!");
                } else {
                    LogUtil2.e("FaceRecordFragment", "ignore mCamera.getMediaFile is null, upload a default file");
                    uploadPlaceholderVideo();//忽略视频异常，上传一个指定的文件
                }
            }

        }
    }

    /**
     * 检测是否自动录制已经结束
     */
    private void checkRecordFinished() {
        // Polls FaceDetector.isRecordStopped every 250 and advances when it reports stopped or
        // when the retry budget runs out, so a recorder that never confirms the stop still lets
        // the flow continue. The count is raised after the nested call, so after a reset the
        // checks see 0, 0, 1, 2, 3, 4, 5, 6, and the eighth check, seven waits later, advances in
        // any case.
        LogUtil2.d("FaceRecordFragment", "checkRecordIsFinished! checkIsRecordStoppedNum=" + recordStopCheckCount);
        if (FaceDetector.isRecordStopped()) {
            advanceAfterRecord();//录制已结束,递进动作
        } else if (recordStopCheckCount > 5) {
            LogUtil2.d("FaceRecordFragment", "error: media record do not finish, but check start==========");
            advanceAfterRecord();//检测次数用尽,递进动作
        } else {
            DelayedTaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkRecordFinished();
                    recordStopCheckCount++;
                }
            }, 250);
        }
    }

    /**
     * 录制之后执行的动作
     */
    private void advanceAfterRecord() {
        // Returns when FINISHED. EASY and ADVANCED go straight to UPLOAD. MIDDLE moves to
        // ACTIVEDETECT and shows an empty tip line for the action prompts. Any other mode leaves
        // the step as it is.
        if (faceVerifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceStep.FINISHED)) {
            LogUtil2.i("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        if (faceMode.equals(FaceVerifyStatus.Mode.EASY) || faceMode.equals(FaceVerifyStatus.Mode.ADVANCED)) {
            faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.UPLOAD);//上传视频
        } else if (faceMode.equals(FaceVerifyStatus.Mode.MIDDLE)) {
            faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.ACTIVEDETECT);//活体检测
            tipText.setText("");
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回键监听
     */
    private void setBackKeyListener() {
        // The view must be focusable and focused to receive key events, so this runs from
        // onResume, when getView is available.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key cancels, so one tap does not fire twice. It
                // returns true to consume that event, and false for every other key so normal
                // handling goes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    sdk.setIsFinishedVerify(true);
                    if (sdk.getFaceVerifyResultListener() != null) {
                        sdk.getFaceVerifyResultListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_DURING,
                                sdk.isShowGuide(), null, "手机返回键：用户验证中取消");
                    }
                    if (sdk.getFaceVerifyResultForSecureListener() != null) {
                        sdk.getFaceVerifyResultForSecureListener().onFinish(ErrorCode.FACEVERIFY_ERROR_CANCELED_DURING,
                                sdk.isShowGuide(), null, "手机返回键：用户验证中取消", null, null);
                    }
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    }
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 弹窗 ：试试看、不玩了
     */
    private void showResultDialog(String title, String content, int errorCode, String detail, String logDetail) {
        // Pauses and sets FINISHED first so that pending animation, lip and record tasks stop.
        // Builds the dialog only when none exists; an existing one is shown with its original
        // texts and callbacks, including the errorCode and details captured when it was built.
        paused = true;
        faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.FINISHED);//流程结束
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity())
                    .setTitleText(title)
                    .setContentText(content)
                    .setLeftButtonText(getResources().getString(R.string.try_again))
                    .setRightButtonText(getResources().getString(R.string.no_try));
            confirmDialog.setDialogListener(new ConfirmDialog.DialogListener() {
                @Override
                public void onLeftButtonClick() {
                    // Retry keeps this fragment and restarts at PREVIEW with isTryAgain set, so
                    // lips and active types are fetched again.
                    confirmDialog.dismiss();
                    isTryAgain = true;
                    paused = false;
                    faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.PREVIEW);
                }

                @Override
                public void onRightButtonClick() {
                    // Giving up reports the error code, server detail and log text to each
                    // registered listener, then closes the activity.
                    confirmDialog.dismiss();
                    sdk.setIsFinishedVerify(true);
                    if (sdk.getFaceVerifyResultListener() != null) {
                        sdk.getFaceVerifyResultListener().onFinish(errorCode,
                                sdk.isShowGuide(), detail, logDetail);
                    }
                    if (sdk.getFaceVerifyResultForSecureListener() != null) {
                        sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode,
                                sdk.isShowGuide(), detail, logDetail, null, null);
                    }
                    getActivity().finish();
                }
            });
        }
        // Skipped once onDestroy has set the SDK destroyed flag.
        if (!sdk.isDestroyed()) {
            confirmDialog.show();
        }
    }

    /**
     * 弹窗 ：知道了
     */
    private void showErrorDialog(String title, int errorCode, String logDetail) {
        // Pauses and reuses the dialog the same way as showResultDialog, but with one button. That
        // button reports errorCode with no detail and ends the activity; the right button does
        // nothing.
        paused = true;
        faceVerifyStatus.setCurrentStep(FaceVerifyStatus.FaceStep.FINISHED);//流程结束
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity())
                    .setTitleText(getString(R.string.verify_error))
                    .setContentText(title)
                    .setLeftButtonText("知道了");
            confirmDialog.setDialogListener(new ConfirmDialog.DialogListener() {
                @Override
                public void onLeftButtonClick() {
                    confirmDialog.dismiss();
                    sdk.setIsFinishedVerify(true);
                    if (sdk.getFaceVerifyResultListener() != null) {
                        sdk.getFaceVerifyResultListener().onFinish(errorCode,
                                sdk.isShowGuide(), null, logDetail);
                    }
                    if (sdk.getFaceVerifyResultForSecureListener() != null) {
                        sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode,
                                sdk.isShowGuide(), null, logDetail, null, null);
                    }
                    getActivity().finish();
                }

                @Override
                public void onRightButtonClick() {

                }
            });
        }
        if (!sdk.isDestroyed()) {
            confirmDialog.show();
        }
    }

    /**
     * 播放提示语音
     */
    public void playVoice(final int resId) {
        // The previous prompt pool is released before a new one is made, so only the newest prompt
        // pool is kept. SoundPool.load is asynchronous, so playback waits for the load-complete
        // callback.
        LogUtil2.i("FaceRecordFragment", "PlayVoice IN");
        releaseStartSound();
        // Allows one stream at a time on STREAM_SYSTEM, so prompts follow the system volume.
        startSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        startSoundId = startSoundPool.load(getActivity(), resId, 1);
        startSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                LogUtil2.i("FaceRecordFragment", "PlayVoice BEGIN");
                soundPool.play(startSoundId, 1, 1, 1, 0, 1);
            }
        });
    }

    /**
     * 初始化循环提示音
     */
    private void initLoopSound() {
        // Loads the looping cue into its own pool during onPreview so it is ready when onFindEye
        // plays it; the load callback only logs.
        LogUtil2.i("FaceRecordFragment", "PlayVoice initVoiceLoop");
        loopSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        loopSoundId = loopSoundPool.load(getActivity(), R.raw.in_mos, 1);
        loopSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sanmpleId, int status) {
                LogUtil2.i("FaceRecordFragment", "soundPool= " + soundPool + "; sanmpleId=" + sanmpleId + "; status=" + status);
            }
        });
    }

    /**
     * 释放音
     */
    public void releaseSounds() {
        // Releases both pools; called from onPause, onStop, onDestroy and the steps that end a
        // phase.
        releaseStartSound();
        releaseLoopSound();
    }

    /**
     * 释放开始音
     */
    public void releaseStartSound() {
        // Acts only when a pool exists and load returned an id above zero. It stops the sound,
        // releases the pool and clears its load listener, and the fields keep their values
        // afterwards.
        if (startSoundPool != null && startSoundId > 0) {
            startSoundPool.stop(startSoundId);
            startSoundPool.release();
            startSoundPool.setOnLoadCompleteListener(null);
        }
    }

    /**
     * 释放音频
     */
    public void releaseLoopSound() {
        if (loopSoundPool != null && loopSoundId > 0) {
            loopSoundPool.stop(loopSoundId);
            loopSoundPool.release();
            loopSoundPool.setOnLoadCompleteListener(null);
        }
    }

    /**
     * 上传录制的视频
     */
    private void uploadRecordedVideo() {
        // Returns when FINISHED. Both file paths go to the SDK and to the UploadVideoFragment
        // bundle. This fragment is hidden, not removed, while the upload fragment is added to the
        // same container under its FragmentType tag. Without an attached activity no transaction
        // is made.
        if (faceVerifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceStep.FINISHED)) {
            LogUtil2.i("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        LogUtil2.i("FaceRecordFragment", "startFaceUplaod!");
        sdk.setVideoPath(faceDetector.getMediaFile());
        sdk.setPicPath(faceDetector.getCapturePicFile());
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", faceDetector.getMediaFile());
        bundle.putString("picPath", faceDetector.getCapturePicFile());
        if (getActivity() != null) {
            UploadVideoFragment fragment = new UploadVideoFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().hide(this)
                    .add(R.id.fragment_container, fragment, FaceVerifyActivity.FragmentType.UploadVideoFragment.name())
                    .commit();
        }
    }

    /**
     * 上传内置的默认视频
     */
    private void uploadPlaceholderVideo() {
        if (faceVerifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceStep.FINISHED)) {
            LogUtil2.i("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        LogUtil2.i("FaceRecordFragment", "startNullFaceUplaod!");
        // Copies the raw error_record resource to SdkUtils' default video path and uploads it in
        // place of the recording, with the real captured picture path. A failed copy ends the flow
        // with FACEVERIFY_ERROR_MEDIARECORD.
        String videoPath = SdkUtils.getDefaultVideoPath(getActivity());
        File videoFile = new File(videoPath);
        if (!SdkUtils.inputstreamToFile(getResources().openRawResource(R.raw.error_record), videoFile)) {
            String errorRecordFailedTip = getActivity().getResources().getString(R.string.video_record_failed);
            LogUtil2.e("FaceRecordFragment", errorRecordFailedTip + ":Utils.inputstreamToFile failed!");
            showErrorDialog(errorRecordFailedTip, ErrorCode.FACEVERIFY_ERROR_MEDIARECORD, "Utils.inputstreamToFile failed!");
        } else {
            sdk.setVideoPath(videoPath);
            sdk.setPicPath(faceDetector.getCapturePicFile());
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", videoPath);
            bundle.putString("picPath", faceDetector.getCapturePicFile());
            if (getActivity() != null) {
                UploadVideoFragment fragment = new UploadVideoFragment();
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().hide(this)
                        .add(R.id.fragment_container, fragment, FaceVerifyActivity.FragmentType.UploadVideoFragment.name())
                        .commit();
            }
        }
    }

    /**
     * callback
     */
    private FaceDetector.DetectorCallback detectorCallback = new FaceDetector.DetectorCallback() {
        // Maps detector event codes to end-of-flow dialogs. -60, -50 and -40 always end the flow.
        // -21, -20 and -10 end it only when isCheckVideo is set and are otherwise ignored. -1 and
        // -2 end it only before cameraStarted. Any other code sets cameraStarted.
        @Override
        public void onDetectEvent(FaceDetector.DetectorEvent event) {
            int eventCode = event.getCode();
            switch (eventCode) {
                case -60: {//相机异常
                    String errorCameraFailTip = getActivity().getResources().getString(R.string.reconncet_camera_failed);
                    LogUtil2.e("FaceRecordFragment", errorCameraFailTip + ": " + event.getMessage());
                    showErrorDialog(errorCameraFailTip, ErrorCode.FACEVERIFY_ERROR_CAMERA, event.getMessage());
                    break;
                }
                case -50: {//录制失败
                    String errorRecordFailedTip = getActivity().getResources().getString(R.string.video_record_failed);
                    LogUtil2.e("FaceRecordFragment", errorRecordFailedTip + ": " + event.getMessage());
                    showErrorDialog(errorRecordFailedTip, ErrorCode.FACEVERIFY_ERROR_MEDIARECORD, event.getMessage());
                    break;
                }
                case -40: {//截图出错
                    String errorCapturePicFailedTip = getActivity().getResources().getString(R.string.get_pic_failed);
                    LogUtil2.e("FaceRecordFragment", errorCapturePicFailedTip + ": " + event.getMessage());
                    showErrorDialog(errorCapturePicFailedTip, ErrorCode.FACEVERIFY_ERROR_MEDIARECORD, event.getMessage());
                    break;
                }
                case -21://录音权限出错
                    if (sdk.isCheckVideo()) {
                        String errorRecordOpenAudioPermissionTip = getActivity().getResources().getString(R.string.open_audio_permission);
                        LogUtil2.e("FaceRecordFragment", errorRecordOpenAudioPermissionTip + ": " + event.getMessage());
                        showErrorDialog(errorRecordOpenAudioPermissionTip, ErrorCode.FACEVERIFY_ERROR_MEDIARECORD, event.getMessage());
                    }
                    break;
                case -20://录制文件出错
                case -10:
                    if (sdk.isCheckVideo()) {
                        String errorRecordFailedTip = getActivity().getResources().getString(R.string.video_record_failed);
                        LogUtil2.e("FaceRecordFragment", errorRecordFailedTip + ": " + event.getMessage());
                        showErrorDialog(errorRecordFailedTip, ErrorCode.FACEVERIFY_ERROR_MEDIARECORD, event.getMessage());
                    }
                    break;
                case -2://相机权限出错
                case -1:
                    if (!cameraStarted) {
                        String errorCameraOpenPermissionTip = getActivity().getResources().getString(R.string.open_camera_permission);
                        LogUtil2.e("FaceRecordFragment", errorCameraOpenPermissionTip + ": " + event.getMessage());
                        showErrorDialog(errorCameraOpenPermissionTip, ErrorCode.FACEVERIFY_ERROR_CAMERA, event.getMessage());
                    } else {
                        LogUtil2.w("FaceRecordFragment", "restart camera error");
                    }
                    break;
                default:
                    cameraStarted = true;
                    break;
            }
        }
    };

    /**
     * 相机预览回调
     */
    @Override
    public boolean onPreview() {
        // Runs at the start of each attempt. It prepares the loop sound, drops the old dialog
        // reference, resets the command text and hides every overlay. Only if the network check
        // passes does it play the keep-face-in prompt and do the mode setup. Always returns true.
        LogUtil2.d("FaceRecordFragment", "preview");
        initLoopSound();
        if (confirmDialog != null) {
            // Only the reference is dropped, and a dialog still on screen is not dismissed here.
            // The next failure builds a new dialog with its own texts.
            confirmDialog = null;
        }
        if (sdk.getColorMode().equals("white")) {
            commandText.setTextColor(getResources().getColor(R.color.white_sdk_base_blue));
        } else {
            commandText.setTextColor(getResources().getColor(R.color.sdk_base_blue));
        }
        commandText.setText(R.string.keep_face_in);
        idCardFrameBlue.setVisibility(View.GONE);
        idCardFrameRed.setVisibility(View.GONE);
        lightIcon.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        faceVerifyGif.setVisibility(View.GONE);
        bigNumImage.setVisibility(View.GONE);
        readWordLayout.setVisibility(View.GONE);
        readyText.setVisibility(View.GONE);
        readyTextChanged.setVisibility(View.GONE);
        readingGif.setVisibility(View.INVISIBLE);

        if (checkNetwork()) {
            playVoice(R.raw.keep_face_in);
            // ADVANCED resets the dots to opaque, makes the digit text views transparent, sets the
            // digit index to 0 and builds the animators for the first digit.
            if (faceMode == FaceVerifyStatus.Mode.ADVANCED) {
                for (int i = 0; i < starImages.size(); i++) {
                    starImages.get(i).setAlpha(1.0f);
                }
                faceWordViews.add((TextView) findView(R.id.faceWord0));
                faceWordViews.add((TextView) findView(R.id.faceWord1));
                faceWordViews.add((TextView) findView(R.id.faceWord2));
                faceWordViews.add((TextView) findView(R.id.faceWord3));
                faceWordViews.add((TextView) findView(R.id.faceWord4));
                faceWordViews.add((TextView) findView(R.id.faceWord5));
                faceWordViews.add((TextView) findView(R.id.faceWord6));
                faceWordViews.add((TextView) findView(R.id.faceWord7));
                for (int i = 0; i < faceWordViews.size(); i++) {
                    faceWordViews.get(i).setAlpha(0.0f);
                }
                currentDigitIndex = 0;
                startBigNumAnim();
            }
            if (faceMode.equals(FaceVerifyStatus.Mode.MIDDLE)) {
                // A retry always asks the server again; otherwise the server is asked only when
                // login left no active types.
                if (isTryAgain) {
                    requestActiveType(false);
                } else {
                    if (sdk.getActivityTypes() == null) {
                        LogUtil2.i("FaceRecordFragment", "Oops! Login didnt get activeTypes!Try again!");
                        requestActiveType(true);
                    }
                    LogUtil2.i("FaceRecordFragment", "Already Has activeTypes!" + "mWbCloudFaceVerifySdk.getActivityTypes() =" + sdk.getActivityTypes());
                }
            }
        }
        return true;
    }

    /**
     * 相机发现人脸回调
     */
    @Override
    public boolean onFindFace() {
        // Shows the blue face outline and returns false.
        LogUtil2.d("FaceRecordFragment", "findFace");
        idCardFrameBlue.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * 相机发现可活体检测回调
     */
    @Override
    public boolean onFindEye() {
        // Plays the cue prepared in onPreview with loop count -1, which SoundPool repeats until
        // stopped. It relies on onPreview having created loopSoundPool first.
        LogUtil2.d("FaceRecordFragment", "findEye");
        idCardFrameBlue.setVisibility(View.VISIBLE);
        loopSoundPool.play(loopSoundId, 1, 1, 1, -1, 1);
        //检测到眼睛
        return true;
    }

    /**
     * 相机开始录制
     */
    @Override
    public boolean onRecord() {

        // Replaces the eye animation with the face-verify animation and starts the timed recording
        // in startRecord. What follows is chosen by mode in advanceAfterRecord.
        LogUtil2.d("FaceRecordFragment", "record");
        if (sdk.getColorMode().equals("white")) {
            commandText.setTextColor(getResources().getColor(R.color.white_sdk_base_blue));
        } else {
            commandText.setTextColor(getResources().getColor(R.color.sdk_base_blue));
        }
        idCardFrameBlue.setVisibility(View.VISIBLE);
        tipText.setText("");
        eyeDetectGif.setVisibility(View.GONE);
        faceVerifyGif.setVisibility(View.VISIBLE);
        // The drawable set for the face-verify view must be Animatable, or this cast throws.
        Animatable an = (Animatable) faceVerifyGif.getDrawable();
        an.start();
        startRecord();
        return false;
    }

    @Override
    public boolean onReadNum() {
        // Stops the looping cue, clears both readiness flags, plays the read-aloud prompt and
        // starts the ready animation, then gets the lips. Both the lips and the end of the
        // animation are needed before the digits show.
        releaseLoopSound();
        LogUtil2.d("FaceRecordFragment", "readNum");
        readyAnimDone = false;
        lipsReceived = false;
        playVoice(R.raw.read_loudly);
        commandText.setText(R.string.read_num);
        tipText.setText("");
        eyeDetectGif.setVisibility(View.GONE);
        startReadyTimer();//就绪提示
        // The lips come from the server on a retry or when login left none; otherwise they come
        // from the SDK.
        if (isTryAgain) {
            requestLips(false);
        } else {
            if (sdk.getLipString() != null) {
                LogUtil2.i("FaceRecordFragment", "Login already has lips!");
                onLipsAlreadyReady();
            } else {
                LogUtil2.i("FaceRecordFragment", "Oops! Login didnt get lips!Try again!");
                requestLips(true);
            }
        }
        return false;
    }

    @Override
    public boolean onActiveDetect() {
        // Hides the verify animation and stops all sounds. Only in MIDDLE mode are the SDK's
        // active types passed to the step machine and its countdown started.
        LogUtil2.d("FaceRecordFragment", "activeDetect");
        faceVerifyGif.setVisibility(View.GONE);
        releaseSounds();
        idCardFrameBlue.setVisibility(View.VISIBLE);
        if (faceMode.equals(FaceVerifyStatus.Mode.MIDDLE)) {
            faceVerifyStatus.setActiveTypes(sdk.getActivityTypes());//根据指定的活体检测类型进行活体检测
            faceVerifyStatus.startActiveDetectCountDown();//开始计时活体检测是否超时
        }
        return false;
    }

    @Override
    public boolean onUpload() {
        // Cancels the action prompt timers and sounds before checking the recording, so no prompt
        // plays over the upload screen.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        releaseSounds();
        LogUtil2.d("FaceRecordFragment", "upload");
        idCardFrameBlue.setVisibility(View.VISIBLE);
        checkRecordFile();
        return false;
    }

    /**
     * 超时回调
     */
    @Override
    public boolean onTimeout() {
        // Chooses the message by phase: during active detection, code 72000 with the active-detect
        // tip; otherwise 71000 with the face-in-frame tip. Both cases use the retry dialog.
        int errorCode;
        int errorTipRes;
        String log;
        if (faceVerifyStatus.isInActiveDetect()) {
            errorCode = 72000;
            errorTipRes = R.string.verify_timeout_tips_active_detect;
            log = "活体检测超时";
        } else {
            errorCode = 71000;
            errorTipRes = R.string.verify_timeout_tips_normal;
            log = "人脸在框检测超时";
        }
        showResultDialog(getString(R.string.verify_timeout), getString(errorTipRes), errorCode, null, log);
        return false;
    }

    @Override
    public boolean onFinished() {
        // Same timer and sound cleanup as onUpload, without touching the views or the recording.
        LogUtil2.d("FaceRecordFragment", "finished!");
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        releaseSounds();
        return false;
    }

    @Override
    public boolean onOpenMouth() {
        // Cancels the other two action timers so that only one prompt repeats. The open-mouth
        // voice replays on every tick of a 15000 ms timer with 3000 ms ticks, which gives about
        // five prompts. onFinish does nothing, so the prompts simply stop.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        LogUtil2.d("FaceRecordFragment", "openMouth");
        commandText.setText(R.string.open_mouth);
        openMouthTimer = new CountDownTimer(15000, 3000) {
            @Override
            public void onTick(long l) {
                playVoice(R.raw.open_mouth);
            }

            @Override
            public void onFinish() {
            }
        }.start();
        return false;
    }

    @Override
    public boolean onShakeHead() {
        // Same pattern as onOpenMouth: the other two timers are cancelled and the shake-head voice
        // repeats every 3000 ms for 15000 ms.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        LogUtil2.d("FaceRecordFragment", "shakeHead");
        shakeHeadTimer = new CountDownTimer(15000, 3000) {
            @Override
            public void onTick(long l) {
                playVoice(R.raw.shake_head);
            }

            @Override
            public void onFinish() {
            }
        }.start();
        commandText.setText(R.string.shake_head);
        return false;
    }

    @Override
    public boolean onBlink() {
        // Same pattern for blinking: the shake-head and open-mouth timers are cancelled before the
        // blink prompt starts repeating.
        if (shakeHeadTimer != null) {
            shakeHeadTimer.cancel();
            shakeHeadTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        LogUtil2.d("FaceRecordFragment", "blinking");
        blinkTimer = new CountDownTimer(15000, 3000) {
            @Override
            public void onTick(long l) {
                playVoice(R.raw.blinking);
            }

            @Override
            public void onFinish() {
            }
        }.start();
        commandText.setText(R.string.blink);
        return false;
    }

    /**
     * 就绪提示
     */
    private void startReadyTimer() {
        // Shows the ready text and shelter. Over 3500 ms, in 10 ms ticks, readyTextChanged grows
        // from zero width to readyText's measured width, so the highlighted copy fills in over the
        // plain one.
        LogUtil2.i("FaceRecordFragment", "Start Timer Ready Show！");
        if (sdk.getColorMode().equals("white")) {
            tipText.setTextColor(getResources().getColor(R.color.white_tips_color));
        }
        tipText.setText(R.string.keep_face_in);
        shelterView.setVisibility(View.VISIBLE);
        if (sdk.getColorMode().equals("white")) {
            shelterView.setImageResource(R.mipmap.white_shelter);
        } else {
            shelterView.setImageResource(R.mipmap.shelter);
        }
        readyText.setVisibility(View.VISIBLE);
        readyTextChanged.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        readyTextChanged.setLayoutParams(layoutParams);
        // measure(0, 0) asks for the unconstrained size, so a width is available before layout has
        // run.
        readyText.measure(0, 0);
        final int readyWidth = readyText.getMeasuredWidth();
        new CountDownTimer(3500, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed fraction of 3500: with 1750 left and a 200-pixel readyText, percentage
                // is 0.5 and the width set is 100.
                float percentage = (float) ((3500 - millisUntilFinished) / 3500.0);
                float reduceWidth = percentage * readyWidth;
                // New LayoutParams are set on each tick to change the width, and the root is
                // invalidated so the change is drawn.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) reduceWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                readyTextChanged.setLayoutParams(layoutParams1);
                readyTextChanged.postInvalidate();
                rootLayout.invalidate();
            }

            @Override
            public void onFinish() {
                // Skipped when paused, so a stopped fragment starts no recording and shows no
                // digits.
                if (!paused) {
                    LogUtil2.i("FaceRecordFragment", "Ready Show END!");
                    // Recording for the read-aloud step starts here and is stopped by the big
                    // fade-out listener after the eighth digit.
                    faceDetector.startRecord();
                    RelativeLayout.LayoutParams layoutParamsFinish = new RelativeLayout.LayoutParams(readyTextChanged.getWidth(),
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    readyTextChanged.setLayoutParams(layoutParamsFinish);
                    readyAnimDone = true;
                    commandText.setVisibility(View.GONE);
                    bigNumImage.setVisibility(View.VISIBLE);
                    readWordLayout.setVisibility(View.VISIBLE);
                    readyText.setVisibility(View.GONE);
                    readyTextChanged.setVisibility(View.GONE);
                    tipText.setText(R.string.cloud_read);
                    if (sdk.getColorMode().equals("white")) {
                        tipText.setTextColor(getResources().getColor(R.color.white_tips_color));
                    }
                    readingGif.setVisibility(View.VISIBLE);
                    // The reading drawable is cast to AnimationDrawable, so the resources set in
                    // initViews must be frame animations.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) readingGif.getDrawable();
                    animationDrawable.start();
                    // The lips are still pending, so the loading dialog is shown; the lip handlers
                    // dismiss it and start the digits.
                    if (!lipsReceived) {
                        logoDialog.show(getFragmentManager(), "LogoProgressDialog");
                        logoDialogShown = true;
                    }
                    // When the lips are already here, this side finishes second and starts the
                    // digits after an 800 delay; otherwise a lip handler starts them.
                    if (isReadyComplete()) {// 就绪过程结束
                        LogUtil2.i("FaceRecordFragment", "Ready animation finished");
                        DelayedTaskRunner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNumSequence();
                            }
                        }, 800);
                    }
                }
            }
        }.start();
    }

    /**
     * 登录时已获取唇语
     */
    private void onLipsAlreadyReady() {
        // Lips held by the SDK since login count as received even when paused. lipString is only
        // copied, and the digits only started, when the fragment is not paused.
        LogUtil2.i("FaceRecordFragment", "already has lips! update UI!");
        lipsReceived = true;
        if (paused) {
            LogUtil2.i("FaceRecordFragment", "request onSuccess ispaused");
            return;
        } else {
            lipString = sdk.getLipString();
            if (logoDialogShown && logoDialog != null) {
                logoDialog.dismissAllowingStateLoss();// 关闭loading圈
            }
            if (isReadyComplete()) {// 就绪过程结束
                LogUtil2.i("FaceRecordFragment", "Ready animation finished");
                showNumSequence();
            }
        }
    }

    /**
     * 请求唇语数字
     */
    private void requestLips(boolean isLogin) {
        // isLogin true sends loginException "1" when login brought no lips; a retry sends "0".
        // Both callbacks set lipsReceived, so the ready animation does not wait again.
        GetAvdFaceLips.RequestParam param = new GetAvdFaceLips.RequestParam();
        if (isLogin) {
            param.loginException = "1";
        } else {
            param.loginException = "0";
        }
        GetAvdFaceLips.requestExec(param, new NetworkCallback<GetAvdFaceLips.Result>() {
            @Override
            public void onSuccess(BaseResponse baseResponse, GetAvdFaceLips.Result result) {
                LogUtil2.i("FaceRecordFragment", "startRequestLips");
                lipsReceived = true;
                if (paused) {
                    LogUtil2.i("FaceRecordFragment", "request onSuccess ispaused");
                    return;
                } else {
                    if (logoDialogShown && logoDialog != null) {
                        logoDialog.dismissAllowingStateLoss();// 唇语请求返回，关闭loading圈
                    }
                    if (baseResponse != null) {
                        if (baseResponse.code.equals("0")) {
                            if (result != null) {
                                lipString = result.lips;
                                LogUtil2.i("FaceRecordFragment", "get lipstr: " + lipString);
                                if (lipString != null) {
                                    // Spaces are stripped, so "1234 5678" becomes "12345678"; the
                                    // cleaned value is stored on the SDK.
                                    lipString = lipString.replaceAll(" ", "");
                                }
                                LogUtil2.i("FaceRecordFragment", "new lipstr: " + lipString);
                                sdk.setLipString(lipString);
                                // A null or empty string after cleaning ends in the retry dialog
                                // with FACEVERIFY_ERROR_NETWORK_LIPS and the server's code and
                                // message.
                                if (lipString == null || lipString.length() == 0) {
                                    LogUtil2.e("FaceRecordFragment", "lipStr error,is null!");
                                    showResultDialog(getString(R.string.network_fail),
                                            getString(R.string.lips_fail),
                                            ErrorCode.FACEVERIFY_ERROR_NETWORK_LIPS, baseResponse.code, baseResponse.msg + "lipStr == null or lipStr.length() == 0");
                                }
                            } else {
                                LogUtil2.w("FaceRecordFragment", "result is null!");
                                showResultDialog(getString(R.string.network_fail),
                                        getString(R.string.network_error),
                                        ErrorCode.FACEVERIFY_ERROR_NETWORK_LIPS, null, "result为空");
                            }
                        } else {
                            LogUtil2.w("FaceRecordFragment", "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                            showResultDialog(getString(R.string.network_fail),
                                    getString(R.string.network_error),
                                    ErrorCode.FACEVERIFY_ERROR_NETWORK_LIPS, baseResponse.code, baseResponse.msg);
                        }
                    } else {
                        LogUtil2.w("FaceRecordFragment", "baseResponse is null!");
                        showResultDialog(getString(R.string.network_fail),
                                getString(R.string.network_error),
                                ErrorCode.FACEVERIFY_ERROR_NETWORK_LIPS, null, "baseResponse is null!");
                    }
                    // Reached after errors too, but each error dialog sets paused first, so
                    // showNumSequence then does nothing. With no error and the ready animation
                    // done, the digits start here.
                    if (isReadyComplete()) {// 就绪过程结束
                        LogUtil2.i("FaceRecordFragment", "Ready animation finished");
                        showNumSequence();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // A network failure still counts as received, so the loading dialog closes; the
                // retry dialog follows.
                LogUtil2.i("FaceRecordFragment", "startRequestLips failed:" + msg);
                lipsReceived = true;
                if (logoDialogShown && logoDialog != null) {
                    logoDialog.dismissAllowingStateLoss();// 关闭loading圈
                }
                showResultDialog(getString(R.string.network_fail),
                        getString(R.string.request_fail),
                        ErrorCode.FACEVERIFY_ERROR_NETWORK_LIPS, null, msg);
            }
        });
    }

    private boolean isReadyComplete() {
        // True only when both the ready animation and the lip request have finished, in either
        // order.
        return readyAnimDone && lipsReceived;
    }

    /**
     * 开始获取动画效果
     */
    private void startBigNumAnim() {
        // The big animators must exist first, because initSmallNumAnim combines bigTextFadeIn with
        // the small sequence into bigTextPlaySet.
        initBigNumAnim();
        //第一个数字的小字动画
        initSmallNumAnim(currentDigitIndex);
    }

    /**
     * 屏幕大数字
     */
    ArrayList<Integer> digitResIds = new ArrayList<>();

    private void initBigNumAnim() {
        // For each digit, BEGIN plays the big fade-in together with the dot-to-digit sequence.
        // When the fade-in ends, the image stays visible, the fade-out is queued 1000 later, and
        // for indexes below 7 the next BEGIN is queued 1200 later.
        LogUtil2.i("FaceRecordFragment", "Init big text animator!");
        // Ten images indexed by digit value, filled once per fragment in the current colour mode;
        // Character.getNumericValue of a lip character selects the entry.
        if (digitResIds.size() == 0) {
            if (sdk.getColorMode().equals("white")) {
                digitResIds.add(R.mipmap.white_num0);
                digitResIds.add(R.mipmap.white_num1);
                digitResIds.add(R.mipmap.white_num2);
                digitResIds.add(R.mipmap.white_num3);
                digitResIds.add(R.mipmap.white_num4);
                digitResIds.add(R.mipmap.white_num5);
                digitResIds.add(R.mipmap.white_num6);
                digitResIds.add(R.mipmap.white_num7);
                digitResIds.add(R.mipmap.white_num8);
                digitResIds.add(R.mipmap.white_num9);
            } else {
                digitResIds.add(R.mipmap.num0);
                digitResIds.add(R.mipmap.num1);
                digitResIds.add(R.mipmap.num2);
                digitResIds.add(R.mipmap.num3);
                digitResIds.add(R.mipmap.num4);
                digitResIds.add(R.mipmap.num5);
                digitResIds.add(R.mipmap.num6);
                digitResIds.add(R.mipmap.num7);
                digitResIds.add(R.mipmap.num8);
                digitResIds.add(R.mipmap.num9);
            }
        }
        bigTextFadeIn = AnimatorInflater.loadAnimator(getActivity(), R.animator.big_text_fadein_animator);
        bigTextFadeIn.setTarget(bigNumImage);
        bigTextFadeIn.addListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Listeners check paused, so a paused fragment queues no further messages.
                if (!paused) {
                    LogUtil2.i("FaceRecordFragment", "bigText FadeIn End!");
                    handler.sendEmptyMessage(MESSAGE_BIG_NUM_STAY);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil2.i("FaceRecordFragment", "bigText FadeOut Begin!");
                            handler.sendEmptyMessage(MESSAGE_BIG_NUM_END);
                        }
                    }, 1000);
                    //未录制到最后一个数字
                    if (currentDigitIndex < 7) {
                        // At index 7, the last digit, no further BEGIN is queued.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil2.i("FaceRecordFragment", "--------------MESSAGE_BIG_NUM_BEGIN-----------------");
                                handler.sendEmptyMessage(MESSAGE_BIG_NUM_BEGIN);
                            }
                        }, 1200);//唇语闪现时间
                    }
                }
            }
        });
        bigTextFadeOut = AnimatorInflater.loadAnimator(getActivity(), R.animator.big_text_fadeout_animator);
        bigTextFadeOut.setTarget(bigNumImage);
        bigTextFadeOut.addListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (!paused) {
                    LogUtil2.i("FaceRecordFragment", "bigText FadeOut End!");
                    LogUtil2.i("FaceRecordFragment", "mNowNum is" + currentDigitIndex);
                    // Moves to the next digit: with lipString "40718253", index 1 reads '0' and
                    // uses digitResIds entry 0.
                    currentDigitIndex += 1;
                    if (currentDigitIndex < 8) {//还未录制到最后一个数字
                        int resId = 0;
                        try {
                            resId = digitResIds.get(Character.getNumericValue(lipString.charAt(currentDigitIndex)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bigNumImage.setImageResource(resId);
                        initSmallNumAnim(currentDigitIndex);//重新开始播放动画
                    } else {//录制完最后一个数字
                        // After the eighth digit, the poll count is reset and recording stops. The
                        // stop is polled 300 later, which leads through advanceAfterRecord to
                        // UPLOAD in ADVANCED mode.
                        LogUtil2.i("FaceRecordFragment", "stop Record and upload!");
                        recordStopCheckCount = 0;
                        faceDetector.stopRecord();
                        DelayedTaskRunner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkRecordFinished();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    private void initSmallNumAnim(final int demoIndex) {
        // demoIndex must be 0 to 7, because both lists hold eight items. The dot fades out, then
        // the text view fades in; when the dot fade-out ends, the digit from lipString is written
        // into the text view. The new bigTextPlaySet replaces the previous one, and the next BEGIN
        // message starts it.
        LogUtil2.i("FaceRecordFragment", "Init small text animator!");
        final TextView text = faceWordViews.get(demoIndex);
        final ImageView star = starImages.get(demoIndex);
        if (sdk.getColorMode().equals("white")) {
            text.setTextColor(getResources().getColor(R.color.white_tips_color));
        } else {
            text.setTextColor(getResources().getColor(R.color.cf_white));
        }
        smallTextFadeIn = AnimatorInflater.loadAnimator(getActivity(), R.animator.small_text_fadein_animator);
        smallTextFadeIn.setTarget(text);
        smallTextFadeOut = AnimatorInflater.loadAnimator(getActivity(), R.animator.small_text_fadeout_animator);
        smallTextFadeOut.setTarget(star);
        smallTextFadeOut.addListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (demoIndex < 8) {
                    final String num = String.valueOf(lipString.charAt(demoIndex));
                    DelayedTaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            text.setText(num);
                        }
                    });

                }
            }
        });
        smallTextSequence = new AnimatorSet();
        smallTextSequence.playSequentially(smallTextFadeOut, smallTextFadeIn);
        bigTextPlaySet = new AnimatorSet();
        bigTextPlaySet.playTogether(bigTextFadeIn, smallTextSequence);
    }

    /**
     * 大数字动画消息
     */
    static final int MESSAGE_BIG_NUM_BEGIN = 200;//唇语开始展示
    /**
     * Message ids for the digit handler; the code relies only on their being distinct.
     */
    static final int MESSAGE_BIG_NUM_END = 300;//唇语结束
    static final int MESSAGE_BIG_NUM_STAY = 100;//唇语数字停留

    /**
     * Runs on the main looper, so animators and views are touched on the UI thread. BEGIN starts
     * the current bigTextPlaySet, STAY makes the big digit visible while the index is below eight,
     * and END starts the fade-out. The root is invalidated after each message, and false is
     * returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_BIG_NUM_BEGIN:
                    LogUtil2.i("FaceRecordFragment", "BIG NUM FADE IN");
                    bigTextPlaySet.start();
                    break;
                case MESSAGE_BIG_NUM_STAY:
                    LogUtil2.i("FaceRecordFragment", "BIG NUM STAY");
                    if (currentDigitIndex < 8) {
                        bigNumImage.post(new Runnable() {
                            @Override
                            public void run() {
                                bigNumImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;
                case MESSAGE_BIG_NUM_END:
                    LogUtil2.i("FaceRecordFragment", "BIG NUM FADE OUT");
                    bigTextFadeOut.start();
                    break;
            }
            rootLayout.invalidate();
            return false;
        }
    });

    /**
     * 开始展示唇语数字
     */
    private void showNumSequence() {
        // Starts only when not paused and lipString has exactly eight characters. The first
        // digit's image is set but kept invisible ahead of its fade-in, and BEGIN is sent. A null
        // or wrong-length string is only logged, and no digits appear.
        LogUtil2.i("FaceRecordFragment", "isPaused: " + paused);
        if (!paused) {
            if (lipString != null && lipString.length() == 8) {
                LogUtil2.i("FaceRecordFragment", "StartTimerNumShow");
                LogUtil2.i("FaceRecordFragment", "lipStr.charAt(0)= " + lipString.charAt(0));
                bigNumImage.setImageResource(digitResIds.get(Character.getNumericValue(lipString.charAt(0))));
                bigNumImage.setVisibility(View.INVISIBLE);
                LogUtil2.i("FaceRecordFragment", "--------------MESSAGE_BIG_NUM_BEGIN-----------------");
                handler.sendEmptyMessage(MESSAGE_BIG_NUM_BEGIN);
            } else {
                LogUtil2.e("FaceRecordFragment", "lipStr length is " + lipString);
            }
        }
    }

    /**
     * 清除就绪动画
     */
    private void clearReadyAnim() {
        // Removes the set's own listeners before ending and cancelling it, so stopping it does not
        // call them.
        LogUtil2.i("FaceRecordFragment", "clear readyAnim");
        if (smallTextSequence != null) {
            smallTextSequence.removeAllListeners();
            smallTextSequence.end();
            smallTextSequence.cancel();
        }
    }

    /**
     * animation监听
     */
    private static abstract class EndAnimatorListener implements Animator.AnimatorListener {
        /**
         * The empty start, cancel and repeat handlers let subclasses override only onAnimationEnd.
         * Animator still calls onAnimationEnd after a cancel. The class is static, so it holds no
         * reference to the fragment.
         */
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
