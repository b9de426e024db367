/*
 * Runs one video call session over QavClient and ties it to a camera view. joinChannel checks the
 * credentials from setQavAppInfo, configures the client and an optional small window, then enters
 * the room. Client callbacks drive the rest: room entry creates an audio or video sender, enabled
 * local video hooks camera frames into the client, and remote frames go to the camera view and the
 * video sender. Events are forwarded to the VideoChannelListener; leaveChannel starts the exit,
 * and state is cleared only when onRoomExited calls resetState.
 */
package live.voip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tencent.av.sdk.AVVideoCtrl;

import java.nio.ByteBuffer;

import live.DYGLCameraView;
import live.DYVoipRawDataCallback;
import live.voip.qavsdk.QavCallback;
import live.voip.qavsdk.QavClient;
import live.voip.qavsdk.QavMediaType;
import live.voip.qavsdk.QavSceneType;
import live.voip.qavsdk.QavServiceType;

public class VideoRomance {

    private Context context;
    private DYGLCameraView cameraView;

    private int orientation;
    public static final int PORTRAIT_ORIENTATION = 0;
    public static final int LANDSCAPE_ORIENTATION = 1;

    /**
     * Should be chosen before joining, because onRoomEntered creates only the matching sender.
     * Changing it afterwards makes report() find no sender and fail with "error state not in
     * room".
     */
    private int reportMediaType;
    public static final int REPORT_TYPE_AUDIO = 0;
    public static final int REPORT_TYPE_VIDEO = 1;

    private QavClient qavClient;
    private int qavAppId;
    private String qavAccount, qavToken;

    private VideoChannelListener channelListener;
    private boolean channelJoined;
    /**
     * Set when exitRoom is requested and cleared in resetState; it blocks a second exitRoom and
     * keeps onLocalVideoEnabled from reattaching camera callbacks during the exit.
     */
    private boolean leaving;
    /**
     * Zero means no remote frame has arrived since the last reset, so the first-frame event fires
     * once per session.
     */
    private long firstFrameTime;

    private QavCallback qavCallback = new QavCallback() {

        @Override
        public void onRoomExited() {
            resetState();
        }

        @Override
        public void onLocalVideoEnabled(boolean enable) {
            // With PBO support and a small window, frames reach the client already encoded through
            // the small window; otherwise raw NV21 preview frames are sent. The small window
            // exists only if the camera view had a size at join time.
            if(enable && !VideoRomance.this.leaving) {
                if (cameraView.isPBOSupported() && smallWindow != null) {
                    smallWindow.setEncodedFrameCallback(rawFrameCallback);
                    smallWindow.start();
                } else {
                    cameraView.setRawCameraPreviewCallback(cameraPreviewCallback);
                }
            }
        }

        @Override
        public void onRoomDisconnected() {

        }

        @Override
        public void onRoomReconnected() {

        }

        @Override
        public void onRoomEntered(int result, String remoteAccount) {
            if (channelListener != null) {
                // Reports result 0 and a null account whatever the client passed; the forwarders
                // below also report 0, except onError, which passes the client's values.
                channelListener.onChannelJoined(0, null);
            }

            channelJoined = true;
            // The video sender is sized from the camera view's current video size.
            int width = cameraView.getVideoWidth();
            int height = cameraView.getVideoHeight();
            // Only the sender matching reportMediaType is created; any other value creates none.
            if (reportMediaType == REPORT_TYPE_AUDIO) {
                audioSender = new AudioSender(44100, 16, 1);
            } else if (reportMediaType == REPORT_TYPE_VIDEO) {
                videoSender = new VideoSender(44100, 16, 1, width, height);
            }
        }

        @Override
        public void onRemoteVideoStarted(int result, String remoteAccount) {
            if (channelListener != null)
                channelListener.onRemoteVideoStarted(0, remoteAccount);
        }

        @Override
        public void onRemoteVideoStopped(int result, String remoteAccount) {
            if (channelListener != null)
                channelListener.onRemoteVideoStopped(0, remoteAccount);
        }

        @Override
        public void onRemoteAudioStarted(int result, String remoteAccount) {
            if (channelListener != null)
                channelListener.onRemoteAudioStarted(0, remoteAccount);
        }

        @Override
        public void onRemoteAudioStopped(int result, String remoteAccount) {
            if (channelListener != null)
                channelListener.onRemoteAudioStopped(0, remoteAccount);
        }

        @Override
        public void onError(int result, String remoteAccount) {
            if (channelListener != null)
                channelListener.onError(result, remoteAccount);
        }

        @Override
        public void onAudioBuffer(ByteBuffer buffer, int len) {
            // Client audio goes to whichever sender matches the report type; before room entry
            // both are null and the audio is dropped.
            if (reportMediaType == REPORT_TYPE_AUDIO) {
                if (audioSender != null)
                    audioSender.pushAudio(buffer, len);
            } else if (reportMediaType == REPORT_TYPE_VIDEO) {
                if (videoSender != null)
                    videoSender.pushAudio(buffer, len);
            }
        }

        @Override
        public void onAudioData(byte[] data, int len) {
        }

        @Override
        public void onRemoteVideoFrame(AVVideoCtrl.VideoFrameWithByteBuffer frame) {
            // The first frame after joining sets the timestamp and fires
            // onRemoteVideoFirstFrameArrived with the frame's identifier. Later frames skip this
            // until resetState puts the value back to 0.
            if (firstFrameTime == 0) {
                firstFrameTime = System.currentTimeMillis();
                if (channelListener != null)
                    channelListener.onRemoteVideoFirstFrameArrived(0, frame.identifier);
            }

            if (reportMediaType == REPORT_TYPE_VIDEO && videoSender != null) {
                videoSender.pushVideoFrame(frame);
            }

            // Every remote frame is handed to the camera view, whether or not it also went to the
            // video sender.
            cameraView.onRemoteVideoFrame(frame);
        }

    };

    private DYVoipRawDataCallback cameraPreviewCallback = new DYVoipRawDataCallback() {
        @Override
        public void onRawCameraPreview(byte[] nv21Frame, int width, int height, int rotation) {
            // Portrait sends the camera rotation with the frame, landscape always sends 0, and any
            // other orientation value sends nothing.
            if (orientation == PORTRAIT_ORIENTATION) {
                qavClient.sendRawVideoFrame(nv21Frame, nv21Frame.length, width, height, rotation);
            } else if (orientation == LANDSCAPE_ORIENTATION) {
                qavClient.sendRawVideoFrame(nv21Frame, nv21Frame.length, width, height, 0);
            }
        }
    };

    private EncodedFrameCallback rawFrameCallback = new EncodedFrameCallback() {
        @Override
        public void onEncodedFrame(byte[] frame, int timestamp, int encode_type) {
            qavClient.sendEncodedVideoFrame(frame, timestamp, encode_type);
        }
    };

    private AudioSender audioSender;
    private VideoSender videoSender;

    /**
     * Defaults to portrait and audio reporting. A qavAppId of -1 makes joinChannel fail until
     * setQavAppInfo supplies a positive id plus a non-empty account and token.
     */
    public VideoRomance(Context context, DYGLCameraView glCameraView, RemoteVideoView remoteVideoView) {
        this.context = context;
        cameraView = glCameraView;
        orientation = PORTRAIT_ORIENTATION;
        reportMediaType = REPORT_TYPE_AUDIO;
        qavAppId = -1;
        qavAccount = null;
        qavToken = null;
    }

    public void setTestEnv(boolean use) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setReportMediaType(int mediaType) {
        this.reportMediaType = mediaType;
    }

    public boolean isPBOSupported() {
        return cameraView.isPBOSupported();
    }

    public void setQavAppInfo(int appId, String account, String token) {
        qavAppId = appId;
        qavAccount = account;
        qavToken = token;
    }

    /**
     * Returns true when room entry was started, or at once when a client already exists. The
     * small-window position is read only here, so setSmallWindowPosition must come first.
     */
    public boolean joinChannel(String channelName, int appId, long role) {
        boolean result;

        // Missing credentials fail immediately and report -200003 through onError.
        if (qavAppId > 0 && !TextUtils.isEmpty(qavAccount) && !TextUtils.isEmpty(qavToken)) {
            if (qavClient == null) {
                qavClient = new QavClient();
                QavClient.QavClientConfig config = new QavClient.QavClientConfig();
                config.serviceType = QavServiceType.SNS;
                config.sceneType = QavSceneType.SNS;
                config.mediaType = QavMediaType.VIDEO;
                qavClient.setConfig(config);
                qavClient.setCallback(qavCallback);

                // The small window is set up only when the camera view already has a size; the
                // window fields go to setPreviewSmallWindow unchanged.
                if (cameraView.getWidth() > 0 && cameraView.getHeight() > 0) {
                    RectF rect = new RectF(windowX, windowY, windowX + windowWidth, windowY + windowHeight);
                    Rect dst = new Rect(0, 0, cameraView.getWidth(), cameraView.getHeight());
                    Rect small = new Rect(0, 0, cameraView.getVideoWidth(), cameraView.getVideoHeight());
                    Rect big = new Rect(0, 0, cameraView.getVideoWidth(), cameraView.getVideoHeight());
                    smallWindow = new SmallWindow(cameraView.getVideoWidth(), cameraView.getVideoHeight());
                    cameraView.addVoipCallback(smallWindow);
                    cameraView.setPreviewSmallWindow(cameraView.getWidth(), cameraView.getHeight(), windowX, windowY, windowWidth, windowHeight);
                }

                result = qavClient.enterRoom(context, channelName, appId, role, qavAppId, qavAccount, qavToken);
                // On failure the client and the small window are dropped, so a later joinChannel
                // starts from scratch.
                if (!result) {
                    qavClient = null;
                    if (smallWindow != null) {
                        cameraView.removeVoipCallback();
                        smallWindow = null;
                    }
                }
            } else {
                result = true;
            }
        } else {
            result = false;
            if (channelListener != null)
                channelListener.onError(-200003, "invalid account");
        }

        return result;
    }

    public void setChannelListener(VideoChannelListener listener) {
        this.channelListener = listener;
    }

    /**
     * Camera callbacks are detached at once, but the client and senders stay until onRoomExited
     * calls resetState. Without a client, only the local callbacks are cleared.
     */
    public void leaveChannel() {
        channelJoined = false;
        cameraView.setRawCameraPreviewCallback(null);
        if (smallWindow != null) {
            cameraView.removeVoipCallback();
            smallWindow = null;
        }
        if (qavClient != null) {
            if (!leaving) {
                leaving = true;
                qavClient.exitRoom();
            }
        }
    }

    public void release() {
    }

    /**
     * Delegates to the sender created at room entry; when none exists for the current type, the
     * callback gets an error string instead, and a null callback just gets nothing.
     */
    public void report(String url, ReportCallback callback) {
        if (reportMediaType == REPORT_TYPE_AUDIO) {
            if (audioSender == null) {
                if (callback != null)
                    callback.onReportError("error state not in room");
            } else {
                audioSender.report(url, callback);
            }
        } else if (reportMediaType == REPORT_TYPE_VIDEO) {
            if (videoSender == null) {
                if (callback != null)
                    callback.onReportError("error state not in room");
            } else {
                videoSender.report(url, callback);
            }
        } else {
            if (callback != null)
                callback.onReportError("media type unknown");
        }
    }

    /**
     * Only video reporting has a stop step; in audio mode this does nothing.
     */
    public void stopReport() {
        if (reportMediaType == REPORT_TYPE_VIDEO && videoSender != null) {
            videoSender.stopReport();
        }
    }

    /**
     * Does its work only while a client exists, so repeated exit callbacks clear state and notify
     * onChannelExited once per client.
     */
    private void resetState() {
        if (qavClient != null) {
            cameraView.setRawCameraPreviewCallback(null);
            if (smallWindow != null) {
                cameraView.removeVoipCallback();
                smallWindow = null;
            }
            qavClient = null;

            leaving = false;
            firstFrameTime = 0;

            // The listener hears of the exit before the senders are released.
            if (channelListener != null)
                channelListener.onChannelExited(0, null);

            if (audioSender != null) {
                audioSender.release();
                audioSender = null;
            }

            if (videoSender != null) {
                videoSender.release();
                videoSender = null;
            }
        }
    }

    public interface ReportCallback {
        void onReportDone(String ts);
        void onReportError(String error);
    }

    private float windowX;
    private float windowY;
    private float windowWidth;
    private float windowHeight;
    private SmallWindow smallWindow;

    public void setSmallWindowPosition(float x, float y, float width, float height) {
        windowX = x;
        windowY = y;
        windowWidth = width;
        windowHeight = height;
    }

    public void toggleWindow() {
        // Ignored before onRoomEntered, after leaveChannel, or when no small window was created.
        if (smallWindow != null && channelJoined) {
            smallWindow.toggle();
        }
    }

}
