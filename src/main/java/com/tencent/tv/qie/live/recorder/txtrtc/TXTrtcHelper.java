/*
 * Connects a TRTC room session to the recorder screen: onCreate inflates a video container into
 * the root view, builds a TXTrtcManager on it and registers an internal callback object. enterRoom
 * hands the room and user ids to the manager, fetches a user signature and, once it arrives,
 * enters the room with the parsed ids. Manager callbacks resize the cloud video view for the
 * latest screen-status mode, turn errors into a confirm dialog, post traffic figures and toasts on
 * EventBus, and forward the rest to an optional outside TxHelperImp. Nothing reaches the manager
 * until onCreate has run.
 */
package com.tencent.tv.qie.live.recorder.txtrtc;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.trtc.TRTCStatistics;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import com.tencent.tv.qie.live.recorder.rtc.PushStreamingBean;
import com.tencent.tv.qie.trtc.TXTrtcManager;
import com.tencent.tv.qie.trtc.helper.TrtcCommonHelper;
import com.tencent.tv.qie.trtc.txinterface.TxHelperImp;
import com.tencent.tv.qie.util.DisPlayUtil;

import de.greenrobot.event.EventBus;

import live.DYGLCameraView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.LogToFileUtils;
import tv.douyu.view.dialog.MyAlertDialog;

public final class TXTrtcHelper extends TrtcCommonHelper {
    private int screenMode = 1;
    @Nullable
    private ViewGroup mRootView;
    @Nullable
    private Context mContext;
    @Nullable
    private String mStreamUrl = "";
    @Nullable
    private TXTrtcManager mTxTrtcManager;
    @Nullable
    private DYGLCameraView mDyGlCameraView;
    /**
     * Byte total from the previous statistics callback; each new callback reports its difference
     * from this value and then overwrites it.
     */
    private long sendBytes;
    @Nullable
    private TxHelperImp mTrtcHelperImp;

    public TXTrtcHelper(@Nullable Context mContext, int screenMode) {
        this.mContext = mContext;
        this.screenMode = screenMode;
    }

    @NotNull
    private TxHelperImp mTxHelperImp = new TxHelperImp() {
        // Last mode from onUsersScreenStatus; it stays 0 until the first status arrives, so
        // earlier layouts take the mode-0 branch.
        private int mode;

        /**
         * 修改云端混流SDK-tx 渲染容器的 布局参数
         */
        private final void updateLocalRemoteViewLayout(View cloudView) {
            // A width of 0 with weight 1 shares the row width among weighted views, and the height
            // is MATCH_PARENT. Modes 0 and 2 give the same layout. Any other mode leaves
            // params null, so the view keeps its current layout.
            LinearLayout.LayoutParams params = null;
            switch (mode) {
                case 0:
                    // In screen mode 1 the view fills the row height; otherwise it gets a fixed
                    // 211 dp height pushed down by a 146 dp top margin.
                    if (1 == screenMode) {
                        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    } else {

                        params = new LinearLayout.LayoutParams(0, DisPlayUtil.dip2px(mContext, 211F));
                        params.topMargin = DisPlayUtil.dip2px(mContext, 146F);

                    }
                    break;
                case 1:
                    params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
                case 2:
                    if (1 == screenMode) {
                        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    } else {
                        params = new LinearLayout.LayoutParams(0, DisPlayUtil.dip2px(mContext, 211F));
                        params.topMargin = DisPlayUtil.dip2px(mContext, 146F);

                    }

                    break;
                case 3:
                    // Case 3 sizes the height from the screen width. For a width of 1080 px, a
                    // real height-to-width ratio above 1 gives (int)(1080 × 0.89) = 961 px, and
                    // otherwise 1080 × 0.75 = 810 px; the 146 dp top margin applies either way.
                    if (DisPlayUtil.getScreenRealHeight(mContext) / DisPlayUtil.getScreenRealWidth(mContext) > 1) {
                        params = new LinearLayout.LayoutParams(0, (int) (DisPlayUtil.getScreenWidth(mContext) * 0.89F));
                    } else {
                        params = new LinearLayout.LayoutParams(0, (int) (DisPlayUtil.getScreenWidth(mContext) * 0.75F));
                    }
                    params.topMargin = DisPlayUtil.dip2px(mContext, 146F);

                    break;
                default:
                    break;
            }
            if (null != cloudView && null != params) {
                params.weight = 1;
                cloudView.setLayoutParams(params);
            }
            Log.e("TXTrtcHelper", "updateLocalRemoteViewLayout  ---> mode  " + mode + "  +  cloudView " + cloudView);

        }

        @Override
        public void onCloudVideoViewParams(@NotNull View cloudView) {
            super.onCloudVideoViewParams(cloudView);
            // The local layout is applied before the outside listener sees the view, so the
            // listener can still change the params afterwards.
            updateLocalRemoteViewLayout(cloudView);
            if (null != mTrtcHelperImp) {
                mTrtcHelperImp.onCloudVideoViewParams(cloudView);
            }
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            if (null != mTrtcHelperImp) {
                mTrtcHelperImp.onEnterRoom(result);
            }
        }

        @Override
        public void onError(@Nullable Integer errCode, @Nullable String errMsg, @Nullable Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            // Every error is written to the log file; only the codes listed below open a dialog,
            // and a null or unlisted code is just logged.
            LogToFileUtils.write("TXTrtc ----> onError errCode " + errCode + " errMsg " + errMsg);
            if (null != errCode && errCode == -3301) {
                // Each dialog text is followed by a question asking whether to disconnect, as
                // built in showErrorDialog.
                showErrorDialog("进入房间失败");
            } else if (null != errCode && errCode == -3318) {
                showErrorDialog("进房参数 roomId 错误");
            } else if (null != errCode && errCode == -3319) {
                showErrorDialog("进房参数 userID 不正确");
            } else if (null != errCode && errCode == -3308) {
                showErrorDialog("请求进房超时，请检查网络");
            } else if (null != errCode && errCode == -1305) {
                showErrorDialog("不支持的视频分辨率");
            } else if (null != errCode && errCode == -1327) {
                showErrorDialog("设置的 pixel format 不支持");
            } else if (null != errCode && errCode == -1328) {
                showErrorDialog("设置的 buffer type 不支持");
            } else if (null != errCode && errCode == -3326) {
                showErrorDialog("请求连麦超时");
            } else if (null != errCode && errCode == -3327) {
                showErrorDialog("请求退出连麦超时");
            } else if (null != errCode && errCode == -3321) {
                showErrorDialog("旁路转推请求超时");
            } else if (null != errCode && errCode == -3322) {
                showErrorDialog("云端混流请求超时");
            } else if (null != errCode && errCode == -3323) {
                showErrorDialog("旁路转推回包异常");
            } else if (null != errCode && errCode == -3324) {
                showErrorDialog("云端混流回包异常");
            }

        }

        @Override
        public void onRemoteUserEnterRoom(@NotNull String userId) {
            super.onRemoteUserEnterRoom(userId);
            if (null != mTrtcHelperImp) {
                mTrtcHelperImp.onRemoteUserEnterRoom(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(@NotNull String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            if (null != mTrtcHelperImp) {
                mTrtcHelperImp.onRemoteUserLeaveRoom(userId, reason);
            }
        }

        @Override
        public void onStartPublishCDNStream(int err, @NotNull String errMsg) {
            super.onStartPublishCDNStream(err, errMsg);
            // A toast is shown only on success (err 0); failures are passed to super alone.
            if (err == 0) {
                showToast("连麦开始了");
            }
        }

        @Override
        public void onStatistics(@NotNull TRTCStatistics statistics) {
            super.onStatistics(statistics);
            Long streamBytes = null;
            if (null != statistics) {
                // The delta since the last callback is turned into KiB and halved: going from
                // 1,048,576 to 3,145,728 bytes gives 2,097,152 / 1024 / 2 = 1024. On the first
                // callback the baseline is 0, so the whole total is counted.
                streamBytes = (statistics.sendBytes - sendBytes) / 1024 / 2;
            }
            // The figure goes out as a RecorderControlEvent of type 39, which may carry null.
            EventBus.getDefault().post(new RecorderControlEvent(39, streamBytes));
            // The baseline is updated after posting, so the next delta starts from this total.
            sendBytes = statistics.sendBytes;
        }


        @Override
        public void onUserVideoAvailable(@NotNull String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            if (null != mTrtcHelperImp) {
                mTrtcHelperImp.onUserVideoAvailable(userId, available);
            }


        }

        @Override
        public void onUsersScreenStatus(int errCode, int posIndex, int mode) {
            super.onUsersScreenStatus(errCode, posIndex, mode);
            // Stored before forwarding, so the next onCloudVideoViewParams lays the view out for
            // this mode.
            this.mode = mode;
            if (null != mTrtcHelperImp) {
                mTrtcHelperImp.onUsersScreenStatus(errCode, posIndex, mode);
            }
        }
    };

    public final void enableCustomVideoCapture() {
        if (null != mTxTrtcManager) {
            mTxTrtcManager.enableCustomVideoCapture();
        }
    }

    public final void enterRoom(@NotNull final String roomId, @NotNull final String mUserId) {
        // Stream URL, user id and room id are put on the manager before the signature request, so
        // they are in place when the callback enters the room. Before onCreate the manager is null
        // and all these calls are skipped.
        if (mTxTrtcManager != null) {
            mTxTrtcManager.setMStreamUrl(this.mStreamUrl);
        }

        if (mTxTrtcManager != null) {
            mTxTrtcManager.setMUserId(mUserId);
        }

        if (mTxTrtcManager != null) {
            mTxTrtcManager.setMRoomId(roomId);
        }
        getUserSign(mUserId, roomId, (result, userSignBean) -> {
            // Runs once the signature request answers; a null bean skips entering the room.
            setMUserSignBean(userSignBean);
            if (getMUserSignBean() != null) {
                if (mTxTrtcManager != null) {
                    // Ids arrive as strings and go through Integer.parseInt, which throws
                    // NumberFormatException on non-numeric text; a null id is passed on as null.
                    mTxTrtcManager.setCdnAppId(getMUserSignBean().cdnAppId != null ? Integer.parseInt(getMUserSignBean().cdnAppId) : null);//设置cdnAppId
                }
                if (mTxTrtcManager != null) {
                    mTxTrtcManager.setBizId(getMUserSignBean().bizId != null ? Integer.parseInt(getMUserSignBean().bizId) : null);//bizid
                }
                if (mTxTrtcManager != null) {
                    mTxTrtcManager.enterRoom(getMUserSignBean().appId != null ? Integer.parseInt(getMUserSignBean().appId) : null, getMUserSignBean().sign);
                }
            }
        });
    }

    public final void exitRoom() {
        if (null != mTxTrtcManager) {
            mTxTrtcManager.exitRoom();
        }
    }

    @Nullable
    public final DYGLCameraView getMDyGlCameraView() {
        return this.mDyGlCameraView;
    }

    @Nullable
    public final String getMStreamUrl() {
        return this.mStreamUrl;
    }

    public final long getSendBytes() {
        return this.sendBytes;
    }

    /**
     * Registering null removes the outside listener, leaving the callbacks handled only here.
     */
    public final void mTrtcHelperImp(@Nullable TxHelperImp trtcHelperImp) {
        this.mTrtcHelperImp = trtcHelperImp;
    }

    /**
     * Must run before the other manager calls, because it is the only path that creates the
     * TXTrtcManager.
     */
    public final void onCreate(@Nullable ViewGroup rootView) {
        this.mRootView = rootView;
        initInflaterRtcView();
    }

    public final void onStop() {
        if (null != mTxTrtcManager) {
            mTxTrtcManager.onStop();
        }
    }

    public final void sendCustomVideoData(@NotNull byte[] data, int width, int height, int format) {
        // getClass() makes a null array fail with NullPointerException before the manager is
        // touched.
        data.getClass();
        if (null != mTxTrtcManager) {
            mTxTrtcManager.sendCustomVideoData(data, width, height, format);
        }
    }

    public final void sendCustomVideoDataNew(
            @NotNull EGLContext context, int mTextureId, int mContentWidth, int mContentHeight, int rotation) {
        context.getClass();
        if (null != mTxTrtcManager) {
            mTxTrtcManager.sendCustomVideoDataNew(context, mTextureId, mContentWidth, mContentHeight, rotation);
        }
    }

    public final void setMDyGlCameraView(@Nullable DYGLCameraView dyGlCameraView) {
        this.mDyGlCameraView = dyGlCameraView;
    }

    public final void setMStreamUrl(@Nullable String streamUrl) {
        this.mStreamUrl = streamUrl;
    }

    /**
     * Overwriting this changes the baseline of the next statistics delta.
     */
    public final void setSendBytes(long sendBytes) {
        this.sendBytes = sendBytes;
    }

    private final void addChildViewToRoot(View childView) {
        // Z-order is set only if a camera view was supplied through setMDyGlCameraView before
        // onCreate.
        if (null != mDyGlCameraView) {
            mDyGlCameraView.setZOrderOnTop(true);
        }
        if (null != mDyGlCameraView) {
            mDyGlCameraView.setZOrderMediaOverlay(true);
        }
        if (null != mRootView) {
            // The container goes in at index 1 with width 0 and weight 1, so the root must already
            // hold at least one child; ViewGroup.addView throws IndexOutOfBoundsException for an
            // index past the child count.
            mRootView.addView(childView, 1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }


        // Each call creates a new manager over the root view; resolution mode 1 is used for screen
        // mode 2 and 0 otherwise.
        this.mTxTrtcManager = new TXTrtcManager(mContext, mRootView);
        this.mTxTrtcManager.setVideoResolutionMode(screenMode == 2 ? 1 : 0);
        // Custom capture and the callback are set up only after the manager exists, because both
        // methods skip a null manager.
        enableCustomVideoCapture();
        setTxHelperImp();
    }

    private final void initInflaterRtcView() {
        // Inflated with no parent, so its layout params come from the addView call.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fl_cloud_video_view, null);
        addChildViewToRoot(inflate);
    }

    private final void setTxHelperImp() {
        if (mTxTrtcManager != null) {
            mTxTrtcManager.setTxHelperImp(mTxHelperImp);
        }
    }

    public final void showToast(@Nullable String message) {
        // The second ToastEvent argument is always empty here.
        EventBus.getDefault().post(new ToastEvent(message, ""));
    }

    public final void showErrorDialog(@NotNull String msg) {
        msg.getClass();
        MyAlertDialog myAlertDialog = new MyAlertDialog(mContext);
        myAlertDialog.setMessage(msg + ",是否断开连麦?");
        myAlertDialog.setPositiveBtn("确定");
        myAlertDialog.setNegativeBtn("取消");
        // Cancel only dismisses; confirm dismisses and posts RecorderControlEvent 45 with a
        // PushStreamingBean whose pushType is 0.
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
                myAlertDialog.dismiss();
            }

            @Override
            public void positiveEvent() {
                myAlertDialog.dismiss();
                PushStreamingBean bean = new PushStreamingBean();
                bean.pushType = 0;
                // 退出连麦
                EventBus.getDefault().post(new RecorderControlEvent(45, bean));

            }
        });
        // Being cancelable, the dialog can also close without either button, and then no event is
        // posted.
        myAlertDialog.setCancelable(true);
        myAlertDialog.show();
    }


}
