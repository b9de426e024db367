/*
 * Wraps a RecorderManager for a camera-streaming activity: it loads or builds a static
 * RecordConfig that is saved as JSON in MMKV, turns its resolution string into a width and height
 * pair, hooks camera callbacks and applies beauty settings, then drives preview, recording and
 * teardown. Callers build it with an activity and a mode, then call init(DYGLCameraView, int),
 * which gives the manager its camera view before init() attaches the listener. After that come
 * startPreview and startRecorder. onEventMainThread maps RecorderControlEvent codes to manager
 * calls. The static config is shared by every instance and by the static helpers.
 */
package com.tencent.tv.qie.live.recorder.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import live.DYGLCameraView;
import live.DYMediaRecorder;

import tv.douyu.misc.util.FileUtil;
import tv.douyu.view.dialog.AlertDialogInterface;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 录制工具
 */
public class RecorderManagerHelper
{
    /**
     * Created in the constructor; public so callers can reach its camera layer and recorder
     * directly.
     */
    public RecorderManager manager;
    Activity                context;
    /**
     * 当前推流模式
     */
    private int mode = 1;
    /**
     * 横屏、全屏
     */
    public final static int MODE_LANDSCAPE = 1;
    /**
     * 竖屏
     */
    public final static int MODE_PORTRAIT  = 2;
    /**
     * 分辨率
     */
    private int[]             resolution;
    /**
     * Shared across all instances and stays null until getRecordConfig or init loads it.
     */
    public static RecordConfig config;
    /**
     * Holds -1 until startRecorder stores the result of prepare(); 0 is treated as success there.
     */
    int                       prepareRes   = -1;

    /**
     * 获取录制配置，没有保存的配置时按网络情况初始化
     */
    public static RecordConfig getRecordConfig()
    {

        // Loads at most once per process, since config stays non-null afterwards.
        if (config == null)
        {
            // The empty default makes a first run with nothing saved fall through to
            // initStreamingParams.
            String streamingParams = MmkvManager.Companion.getInstance().getMMKV().getString("key_recorder_config", "");
            if (TextUtils.isEmpty(streamingParams))
            {
                initStreamingParams();
            }
            else
            {
                config = JSON.parseObject(streamingParams, RecordConfig.class);
            }
        }
        return config;
    }

    private static void initStreamingParams()
    {
        // Defaults are malv 1024, resolution 960×540 and zhenlv 20; they are kept when there is no
        // network.
        config = new RecordConfig();
        config.malv = 1024;
        config.resolutionStr = "960×540";
        config.zhenlv = 20;
        String[] resolutiones = SoraApplication.getInstance().getResources().getStringArray(R.array.recorder_config_resolution);

        // With too short an array, it returns before saving, so these defaults live only in memory
        // and are rebuilt on the next process start.
        if (resolutiones == null || resolutiones.length < 2)
            return;

        if (SoraApplication.getInstance().isNetworkAvailable())
        {
            // Wi-Fi picks array index 3 with malv 1200 and zhenlv 25; any other connection picks
            // index 2 with 1024 and 20.
            if (SoraApplication.getInstance().isWifi())
            {
                config.malv = 1200;
                config.resolutionStr = resolutiones[3];
                config.zhenlv = 25;
            }
            else
            {
                config.malv = 1024;
                config.resolutionStr = resolutiones[2];
                config.zhenlv = 20;
            }
        }
        // Saved so that the next getRecordConfig call parses this instead of rebuilding it.
        MmkvManager.Companion.getInstance().setRecorderConfig(JSON.toJSONString(config));
    }

    /**
     * 保存参数
     */
    public static void saveConfig()
    {

        // Writes whatever the static config currently holds, so callers change config first and
        // then call this.
        String configToString = JSON.toJSONString(config);
        MmkvManager.Companion.getInstance().setRecorderConfig(configToString);
    }

    public static String getFilePath()
    {
        return FileUtil.createDir(SoraApplication.getInstance(), "企鹅体育录制视频");
    }

    public RecorderManagerHelper(Activity context, int mode)
    {
        this.context = context;
        this.mode = mode;
        // Each helper owns its own manager, while the config stays shared.
        manager = new RecorderManager(context);
    }

    public RecorderManager init()
    {
        config = getRecordConfig();
        resolution = new int[2];

        String[] resolutiones = SoraApplication.getInstance().getResources().getStringArray(R.array.recorder_config_resolution);
        // Scans for the entry equal to the stored string and splits it on the multiplication sign
        // "×", not the letter x; "960×540" gives {960, 540}. If the same entry appears twice, the
        // last match wins, and a non-numeric part throws NumberFormatException.
        for (int i = 0; i < resolutiones.length; i++)
        {
            if (TextUtils.equals(resolutiones[i], config.resolutionStr))
            {
                String[] str = resolutiones[i].split("×");
                if (str.length >= 2)
                {
                    resolution[0] = Integer.valueOf(str[0]);
                    resolution[1] = Integer.valueOf(str[1]);
                }
            }
        }
        // No match, for example a stored string that is not in the array, falls back to 960×540
        // with malv 1024 and zhenlv 20 in memory only; nothing is saved here.
        if (resolution[0] == 0 || resolution[1] == 0)
        {
            resolution[0] = 960;
            resolution[1] = 540;
            config.malv = 1024;
            config.zhenlv = 20;
            config.resolutionStr = "960×540";

        }
        // Needs manager.mCamLayer already set, which the two-argument init arranges through
        // initData.
        setDouYuCameraListener(cameraListener);

        setBeautyParams();

        return manager;
    }

    /**
     * Reacts to camera events: open failure ends in a dialog, and a started preview triggers
     * autofocus and reapplies beauty from the config.
     */
    CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpenFailed(String e)
        {
            super.onCameraOpenFailed(e);
            manager.showToast("获取摄像头信息失败，请检查权限" + e);
            // The dialog cannot be cancelled; the positive button finishes the activity and the
            // negative one only dismisses it.
            showMyAlertDialog(context.getString(R.string.record_error),
                    context.getString(R.string.record_camera_open_failure), new AlertDialogInterface() {
                        @Override
                        public void onNegativeEvent()
                        {
                        }

                        @Override
                        public void onPositiveEvent()
                        {
                            context.finish();
                        }
                    });
        }

        @Override
        public void onCameraPreview(int w)
        {
            super.onCameraPreview(w);
            LogUtil.e("yd", "message == douyu  onCameraPreview " + w);
            // Beauty is switched off, code 10 is posted so the event handler runs autofocus, and
            // then beauty is turned back on per config; the beauty values follow 50 ms later on
            // the camera layer's queue.
            manager.setBeautyOn(false);
            // 10: 自动对焦
            EventBus.getDefault().post(new RecorderControlEvent(10));
            manager.setBeautyOn(config.isBeautyOpen);
            manager.mCamLayer.postDelayed(() -> manager.setBeautyValue(config.beautyValues), 50);
        }

        @Override
        public void onSurfaceCreated()
        {
            super.onSurfaceCreated();
        }
    };

    /**
     * Runs on the main thread for each posted RecorderControlEvent once this object is subscribed;
     * nothing happens if manager is null.
     */
    public void onEventMainThread(RecorderControlEvent event)
    {
        if (manager != null)
        {
            switch (event.controlCode)
            {
            case 7:// 打开闪光灯
                manager.setFlashOn(true);
                break;
            case 8:// 关闭闪光灯
                manager.setFlashOn(false);
                break;
            case 5:// 切换摄像头
                manager.switchCamera();
                // The flag is read after switchCamera, so the analytics event names the camera
                // that is now active.
                if (RecorderManager.isFrontCamera)
                {
                    MobclickAgent.onEvent(context, "live_camera_front_open");
                }
                else
                {
                    MobclickAgent.onEvent(context, "live_camera_rear_open");
                }
                break;
            case 10:// 自动对焦
                manager.setAutoFocus();
                break;
            // Codes 11 and 12 both add event.zoom to the zoom.
            case 11:
                manager.addZoom(event.zoom);
                break;
            case 9:// 处理美颜滤镜变更
                // For codes 9, 3, 32, 33 and 34, an event without a config is ignored.
                if (event.config != null)
                {
                    manager.setBeautyValue(event.config.beautyValues);
                }
                break;
            case 3:// 美颜开关
                if (event.config != null)
                {
                    if (event.config.isBeautyOpen == true)
                    {
                        manager.setBeautyOn(true);
                    }
                    else
                    {
                        manager.setBeautyOn(false);
                    }
                }
                break;
            case 32:// 瘦脸大眼开关
                if (event.config != null)
                {
                    if (event.config.isFaceEyeOpen == true)
                    {
                        manager.setFaceEyeOn(true);
                        // Turning the effect on also pushes the event's current face and eye
                        // values.
                        manager.setFaceEyeValue(event.config.face, event.config.eye);
                    }
                    else
                    {
                        manager.setFaceEyeOn(false);
                    }
                }
                break;
            case 33:// 瘦脸大眼数值
                if (event.config != null)
                {
                    manager.setFaceEyeValue(event.config.face, event.config.eye);
                }
                break;
            case 34:// 处理滤镜
                FilterType filter;
                if (event.config != null)
                {
                    filter = event.config.filterType;
                    // A null filterType means no filter, so the filter is closed rather than set.
                    if (filter == null)
                        manager.closeFilter();
                    else
                    {
                        manager.setFilter(filter.filter, filter.filterValue);
                    }
                }
                break;
            case 6:// 停止预览
                manager.stopPreview();
                break;
            case 12:
                manager.addZoom(event.zoom);
                break;
            }
        }
    }

    public void onPause()
    {
        // Pauses only the camera layer, while onResume below resumes both the layer and the
        // recorder, and only when both exist.
        if (manager != null && manager.mCamLayer != null)
        {
            manager.mCamLayer.onPause();
        }
    }

    public void onResume()
    {
        if (manager != null && manager.mCamLayer != null && manager.mXMediaRecorder != null)
        {
            manager.mCamLayer.onResume();
            manager.mXMediaRecorder.onResume();
        }

    }

    private DouYuStreamingListener mDouYuStreamingListener;

    /**
     * 美颜参数初始化
     */
    public void setBeautyParams()
    {
        if (manager != null && manager.mCamLayer != null)
        {
            // Waits 2000 ms, then applies face/eye and beauty settings from the static config, so
            // changes made to config during the wait are used.
            manager.mCamLayer.postDelayed(new Runnable() {
                public void run()
                {
                    manager.setFaceEyeOn(config.isFaceEyeOpen);
                    manager.setFaceEyeValue(config.face, config.eye);
                    manager.setBeautyOn(config.isBeautyOpen);
                    manager.setBeautyValue(config.beautyValues);
                }
            }, 2000);
        }
    }

    public void setDouYuCameraListener(CameraListener l)
    {
        manager.mCamLayer.setCameraListener(l);
    }

    public void setDouYuStreamingListener(DouYuStreamingListener l)
    {
        // This listener receives the prepare() result from every startRecorder attempt, whether it
        // succeeded or failed.
        mDouYuStreamingListener = l;
    }


    /**
     * 弹出窗口
     */
    public void showMyAlertDialog(String title, String message, final AlertDialogInterface dialogInterface)
    {
        if (context != null)
        {
            // A finishing activity gets no dialog, and neither callback runs.
            if (context.isFinishing())
            {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(context);
            dialog.setTitleText(title);
            dialog.setMessage(message);
            dialog.setNegativeBtn(context.getString(R.string.cancel));
            dialog.setPositiveBtn(context.getString(R.string.determine));
            // Each button calls dialogInterface first and then dismisses, so dialogInterface must
            // be non-null.
            dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {

                @Override
                public void negativeEvent()
                {
                    dialogInterface.onNegativeEvent();
                    dialog.dismiss();
                }

                @Override
                public void positiveEvent()
                {
                    dialogInterface.onPositiveEvent();
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * 开始预览
     */
    public void startPreview()
    {
        if (manager != null && config != null)
        {
            // Landscape passes (960, 540) with false; portrait swaps to (540, 960) and passes
            // true.
            if (mode == MODE_LANDSCAPE)
            {

                manager.startPreview(resolution[0], resolution[1], config.zhenlv, config.malv, false);
            }
            else if (mode == MODE_PORTRAIT)
            {

                manager.startPreview(resolution[1], resolution[0], config.zhenlv, config.malv, true);
            }
        }
    }


    /**
     * 开始录制
     */
    public void startRecorder(String rtmp)
    {

        // Only starts when the manager is not already recording, so repeated calls do nothing.
        if (manager.isRecording() == false)
        {
            if (manager != null)
            {

                if (mode == MODE_LANDSCAPE)
                {
                    manager.setRecordParameters(rtmp, "");
                }
                else if (mode == MODE_PORTRAIT)
                {
                    manager.setRecordParameters(rtmp, "");
                }
                prepareRes = manager.prepare();
                Log.e("yd", "message == douyu prepare-->" + prepareRes);


                // A result of 0 starts recording, and any other value posts a failure toast event;
                // the listener below is told in both cases.
                if (prepareRes == 0)
                {
                    manager.startRecord();
                }
                else
                {
                    EventBus.getDefault().post(new ToastEvent("推流失败!", "RecorderActivity"));
                }

                if (mDouYuStreamingListener != null)
                {
                    mDouYuStreamingListener.xMediaRecorderPreper(prepareRes);
                }
            }
        }

    }


    /**
     * 停止录制和预览
     */
    public void stopAll()
    {
        if (manager != null && manager.mXMediaRecorder != null)
        {
            // Recording is stopped only if the recorder reports it is not stopped, the muxer only
            // when isSyncRecoder is set, and the preview always; config must be non-null here.
            if (manager.mXMediaRecorder.isStop() == false)
            {
                manager.stopRecord(true);
            }
            if (config.isSyncRecoder == true)
            {
                manager.stopMuxer();
            }
            manager.stopPreview();
        }
    }


    public void init(DYGLCameraView glSurfaceView, int cameraId)
    {
        // initData runs first so that init() finds the camera layer when it attaches the listener
        // and schedules the beauty settings.
        manager.initData(context, glSurfaceView, cameraId);
        init();
    }
}
