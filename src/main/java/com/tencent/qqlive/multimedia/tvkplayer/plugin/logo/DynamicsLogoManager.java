/*
 * Overlays a time-scheduled logo on the player's video. For a SurfaceView display it paints
 * bitmaps onto a transparent SurfaceView stacked over the video; otherwise it adds ImageViews to
 * the player container. onPlayerEvent turns player events into numbered messages for LogoHandler,
 * which runs on a dedicated background thread and loads the logo description (from live video info
 * or a URL-backed JSON config), attaches the overlay and redraws it. A scene shows only while the
 * position, taken modulo the config duration, lies between its in and out offsets and the cycle
 * count lies in its start/end range. A 500 ms poll, the surface callbacks and finished downloads
 * queue redraw message 6, and most view changes are posted to the main thread. The fields are
 * shared between the worker thread, the main thread and the scheduler without locks.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.tencent.qqlive.multimedia.tvkcommon.config.ConfigHttpClient;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.TVKLogoCache;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicsLogoManager implements PlayerPlugin {
    private Context context;
    private ViewGroup container;
    /**
     * Set when a draw pass finishes. addLogo uses it, together with lastWidth/lastHeight and the
     * video size, to ignore a repeat request for an unchanged layout.
     */
    private boolean displayDone = false;
    private int videoWidth;
    private int videoHeight;
    private SurfaceView surfaceView = null;
    /**
     * Lifecycle code: 1 initial, 2 redraw queued, 3 draw pass finished, 4 stopped, 5 released.
     * addLogo accepts new work only in states 1 and 3, and the surface renderer refuses to draw in
     * 4 or 5.
     */
    private int state = 1;
    /**
     * Follows the overlay surface's lifetime through its SurfaceHolder callbacks; drawing on the
     * surface is attempted only while this is true.
     */
    private boolean surfaceReady = false;
    /**
     * True once the overlay surface has been requested and the poll started, so only the first
     * accepted addLogo does that setup; stopLogo and clearLogoViews clear it.
     */
    private boolean initialized = false;
    private static String logTag = "Mediaplayermgr";
    private static String logFileName = "TVKDynamicsLogoMgr.java";
    private LogoHandler handler;
    private ITVKMediaPlayer player;
    private DynamicsLogoConfig logoConfig;
    /**
     * Container size at the last draw pass. It is zeroed whenever the overlay is torn down or
     * recreated, so the next addLogo is not mistaken for a repeat.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * Parsed network configs keyed by vid followed by the hash of the config URL. A repeated
     * request for the same pair reuses the parsed scenes and their existing image views.
     */
    private HashMap<String, DynamicsLogoConfig> logoCache = new HashMap<String, DynamicsLogoConfig>();
    /**
     * Set while a definition switch is under way (event 107). The next stop event then keeps the
     * logo, and event 103 does not restart the schedule.
     */
    private boolean switching = false;
    /**
     * Number of whole config durations elapsed at the last draw, compared against each scene's
     * start/end range.
     */
    private int frameIndex = 0;
    /**
     * Wall-clock origin for run mode 2, where the schedule follows elapsed real time instead of
     * the player position.
     */
    private long startTime = 0;
    /**
     * Handle of the 500 ms poll running checkLogoShow; a non-null value means the poll is active.
     */
    private Future<?> timerFuture = null;
    /**
     * Display mode forwarded by event 3001; computeLayout treats 2 and 6 specially when the
     * container is wider than the video.
     */
    private int layoutMode;
    /**
     * Records a draw that was requested but could not finish, because there was no surface yet or
     * a bitmap was still missing, so the download callback can queue it again.
     */
    private boolean drawPending = false;

    /**
     * Shared by every logo download. When a bitmap arrives while the surface path has a pending
     * draw and a ready surface, it queues a redraw 300 ms later and marks state 2. On the
     * ImageView path it queues nothing.
     */
    private LogoDownloadTask.LogoDownloadListener downloadCallback = new LogoDownloadTask.LogoDownloadListener() {
        @Override
        public void onLoaded(Bitmap bitmap) {
            if(DynamicsLogoManager.this.container != null){
                // The cast assumes the container is a PlayerView; the renderer is chosen by the
                // kind of view currently showing the video.
                View mDisplayView = ((PlayerView) DynamicsLogoManager.this.container).getCurrentDisplayView();
                if (mDisplayView instanceof SurfaceView) {
                    if (drawPending && surfaceReady) {
                        drawPending = false;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(6, 300);
                            state = 2;
                        }
                    }
                }
            }

        }

        @Override
        public void onError(int result) {
            Logger2.info(logTag, "image download failed,  " + result);
        }
    };

    /**
     * Runs on the worker thread and carries out the requests built by onPlayerEvent: 1 load config
     * from URL, 2 attach, 3 stop, 4 layout mode, 5 release, 6 redraw, 7 set or clear the
     * container, 8 load config from live video info.
     */
    public class LogoHandler extends Handler {

        public LogoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadLogoFromNetwork(((LogoSource) msg.obj).url, ((LogoSource) msg.obj).vid);
                    break;
                case 2:
                    addLogo(msg.arg1, msg.arg2, (ViewGroup) msg.obj);
                    break;
                case 3:
                    stopLogo();
                    break;
                case 4:
                    setLayoutMode(msg.arg1);
                    break;
                case 5:
                    release();
                    break;
                case 6:
                    updateLogoSize();
                    break;
                case 7:
                    // A non-null object replaces the container, and a failed cast is logged and
                    // leaves the old one. A null object detaches the logo from the container
                    // instead.
                    Object obj = msg.obj;
                    if (obj != null) {
                        try {
                            container = (ViewGroup) obj;
                        } catch (Exception e) {
                            Logger2.warn(logTag, e.getMessage());
                        }
                    } else {
                        clearLogoViews();
                    }
                    break;
                case 8:
                    obj = msg.obj;
                    if (obj instanceof LogoRequest) {
                        loadDynamicsLogo(((LogoRequest) obj).dynamicsLogo, ((LogoRequest) msg.obj).vid);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Created lazily by initHandlerThread when a logo source arrives. release quits it and nulls
     * handler, after which onPlayerEvent sends nothing until a new source event recreates it.
     */
    private HandlerThread handlerThread = null;

    public DynamicsLogoManager(Context context, ITVKMediaPlayer player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Acts only for a SurfaceView display: on the main thread it creates a transparent SurfaceView
     * and stacks it over the video so drawLogosOnSurface can paint into it. With any other display
     * view nothing is created, and the ImageView path is used.
     */
    private void initSurfaceView() {
        if (((PlayerView) this.container).getCurrentDisplayView() instanceof SurfaceView) {
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        surfaceView = new SurfaceView(context);
                        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                // Every size or format change queues one redraw 300 ms later;
                                // removing any pending one first merges bursts of changes into a
                                // single draw.
                                if (handler != null) {
                                    handler.removeMessages(6);
                                    handler.sendEmptyMessageDelayed(6, 300);
                                    state = 2;
                                }
                            }

                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                // Marks the surface drawable. The pending flag can be dropped here
                                // because Android follows surfaceCreated with surfaceChanged,
                                // which queues the redraw.
                                surfaceReady = true;
                                if (drawPending) {
                                    drawPending = false;
                                }
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                // From here on drawLogosOnSurface only records a pending draw
                                // instead of locking the canvas.
                                surfaceReady = false;
                            }
                        });
                        Logger2.info(logTag, "initview ");
                        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                        // The reset sizes keep addLogo's repeat check from skipping the first draw
                        // on the new surface.
                        if (DynamicsLogoManager.this.container != null) {
                            DynamicsLogoManager.this.container.removeView(surfaceView);
                            lastWidth = 0;
                            lastHeight = 0;
                        }
                        DynamicsLogoManager.this.container.addView(surfaceView, params);
                        // Media-overlay Z order puts this surface above the video's SurfaceView
                        // while keeping it behind the window's regular views.
                        surfaceView.setZOrderMediaOverlay(true);
                    } catch (Exception e) {
                        Logger2.info(logTag, "init view error:" + e.toString());
                    }
                }
            });
        }
    }

    /**
     * Creates the worker thread and its handler once and reuses them across events until release.
     * If creation fails, handler stays null and every later request is dropped.
     */
    private void initHandlerThread() {
        try {
            if (handlerThread == null) {
                handlerThread = ThreadManager.getInstance().createHandlerThread("TVK_DrawDLogo");
                handler = new LogoHandler(handlerThread.getLooper());
            }
        } catch (OutOfMemoryError e) {
            // the logo is simply not drawn without its thread
        }
    }

    /**
     * Payload for message 1: the config URL and video id taken from the event 5901 map.
     */
    public static class LogoSource {
        private String url;
        private String vid;

        private LogoSource() {
        }
    }

    /**
     * Payload for message 8: the live video's logo description and its vid.
     */
    public class LogoRequest {
        private String vid;
        private TVKLiveVideoInfo.DynamicsLogo dynamicsLogo;

        private LogoRequest() {
        }
    }

    /**
     * Result of computeLayout in container pixels. x is the gap from the container's right edge, y
     * the gap from its top, and both renderers treat alpha as a percentage. All values stay zero
     * while the video size is unknown.
     */
    public static class LogoLayout {
        private float x = 0F;
        private float y = 0F;
        private float width = 0F;
        private float height = 0F;
        private int alpha = 0;

        private LogoLayout() {
        }
    }

    /**
     * Fade-in for one ImageView. It is scheduled every 20 ms and each tick posts to the main
     * thread: the first sets half of maxAlpha, the second the full maxAlpha, and a later one
     * cancels the schedule.
     */
    public class LogoTimerTask extends TimerTask {
        private Future<?> future = null;

        private ImageView imageView;
        private int maxAlpha;
        private int frameCount = 1;

        public LogoTimerTask(ImageView imageView, int logoAlpha) {
            super();
            this.imageView = imageView;
            // Converts the 0-100 percentage to an image alpha that peaks at 250. For example, 80
            // gives 200, so the two ticks set 100 and then 200.
            this.maxAlpha = 250 * logoAlpha / 100;
        }

        @Override
        public void run() {
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // From the third tick on, the schedule is cancelled instead of touching the
                    // view.
                    if (frameCount > 2 && future != null) {
                        future.cancel(true);
                        Logger2.info(logTag, "logo timer canceld");
                        return;
                    }
                    // A zero alpha, as produced for an unknown video size, leaves the view's
                    // current alpha as it is.
                    if(maxAlpha > 0){
                        imageView.setImageAlpha(maxAlpha * frameCount / 2);
                    }
                    frameCount++;
                }
            });

        }

        public void setFuture(Future<?> future) {
            this.future = future;
        }
    }

    /**
     * Builds a config from the JSON text: top-level runmod, duration, start (stored as the scale),
     * rw and repeat, plus a required scenes array whose entries carry in/out offsets, start/end
     * cycle bounds and a wi list. Returns null for null input and for any parse error, including a
     * missing scenes array.
     */
    private DynamicsLogoConfig parseLogo(String rawData) {
        try {
            if (rawData != null) {
                JSONObject obj = new JSONObject(rawData);
                DynamicsLogoConfig config = new DynamicsLogoConfig();
                if (obj.has("runmod")) {
                    config.setRunMode(obj.optInt("runmod"));
                }
                if (obj.has("duration")) {
                    config.setDuration(obj.optInt("duration", 0));
                }
                if (obj.has("start")) {
                    // This top-level start value is the scale that computeLayout later divides by.
                    config.setScale(obj.optInt("start", 0));
                }
                if (obj.has("rw")) {
                    config.setRw(obj.optInt("rw", 0));
                }
                if (obj.has("repeat")) {
                    config.setRepeat(obj.optInt("repeat", 0));
                }
                JSONArray scenes = obj.getJSONArray("scenes");
                if (scenes != null) {
                    for (int i = 0; i < scenes.length(); i++) {
                        DynamicsLogoConfig.LogoScene scene = new DynamicsLogoConfig.LogoScene();

                        if (scenes.getJSONObject(i).has("in")) {
                            scene.setIn(scenes.getJSONObject(i).optInt("in", 0));
                        }
                        if (scenes.getJSONObject(i).has("out")) {
                            scene.setOut(scenes.getJSONObject(i).optInt("out", 0));
                        }
                        if (scenes.getJSONObject(i).has("start")) {
                            scene.setStart(scenes.getJSONObject(i).optInt("start"));
                        }
                        if (scenes.getJSONObject(i).has("end")) {
                            scene.setEnd(scenes.getJSONObject(i).optInt("end"));
                        }
                        if (scenes.getJSONObject(i).has("wi")) {
                            // Each scene gets a single TVKLogo, and every wi entry overwrites the
                            // fields it contains, so with several entries the last value of each
                            // key wins.
                            TVKLogo logo = new TVKLogo();
                            JSONArray wiArray = scenes.getJSONObject(i).getJSONArray("wi");
                            for (int j = 0; j < wiArray.length(); j++) {
                                if (wiArray.getJSONObject(j).has("id")) {
                                    logo.setId(wiArray.getJSONObject(j).optInt("id", 0));
                                }
                                if (wiArray.getJSONObject(j).has("x")) {
                                    logo.setX(wiArray.getJSONObject(j).optInt("x", 0));
                                }
                                if (wiArray.getJSONObject(j).has("y")) {
                                    logo.setY(wiArray.getJSONObject(j).optInt("y", 0));
                                }
                                if (wiArray.getJSONObject(j).has("w")) {
                                    logo.setWidth(wiArray.getJSONObject(j).optInt("w", 0));
                                }
                                if (wiArray.getJSONObject(j).has("h")) {
                                    logo.setHeight(wiArray.getJSONObject(j).optInt("h", 0));
                                }
                                if (wiArray.getJSONObject(j).has("a")) {
                                    logo.setAlpha(wiArray.getJSONObject(j).optInt("a", 0));
                                }
                                if (wiArray.getJSONObject(j).has("md5")) {
                                    logo.setMd5(wiArray.getJSONObject(j).getString("md5"));
                                }
                                if (wiArray.getJSONObject(j).has("url")) {
                                    logo.setUrl(wiArray.getJSONObject(j).getString("url"));
                                }
                            }
                            scene.setLogo(logo);
                            LogoImageView logoImageView = new LogoImageView(context);
                            scene.setImageView(logoImageView);
                            // The scene's image download starts at once, with url, md5, local path
                            // and id as task arguments. The task is handed the scene's
                            // LogoImageView, whose bitmap the surface renderer later reads.
                            AsyncTask<String, Void, Bitmap> task = new LogoDownloadTask(context, downloadCallback,logoImageView);
                            task.execute(new String[]{logo.getUrl(), logo.getMd5(), logo.getLocalPath(), String.valueOf(logo.getId())});
                        }
                        config.addScene(scene);
                    }
                }
                return config;
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger2.info(logTag, "parse error:" + e.toString());
        }
        return null;
    }

    /**
     * ImageView path; it must run on the main thread. It ends in state 3 with displayDone set,
     * even when nothing was shown or an error was caught, unless the last cycle has passed.
     */
    private void showImageLogos(DynamicsLogoConfig config) {
        if (config != null) {
            ArrayList<DynamicsLogoConfig.LogoScene> logos = config.getScenes();
            if (logos != null && logos.size() > 0) {
                try {
                    long currentTime = 0;
                    if (this.player != null) {
                        long position;
                        // Run mode 2 measures from startTime on the wall clock; any other mode
                        // follows the player's current position.
                        if (logoConfig.getRunMode() != 2) {
                            position = this.player.getCurrentPosition();
                        } else {
                            position = System.currentTimeMillis() - startTime;
                        }
                        // A non-zero rw limits the schedule to rw full durations, and past that
                        // every logo view is removed. For example, duration 10000 and rw 3 hide
                        // the logo once the position exceeds 30000.
                        if (logoConfig.getRw() != 0) {
                            if (position > (long) logoConfig.getDuration() * logoConfig.getRw()) {
                                for (int i = 0; i < logos.size(); i++) {
                                    LogoImageView iv = logos.get(i).getImageView();
                                    container.removeView(iv);
                                }
                                return;
                            }
                        }
                        // Splits the position into an offset inside the current cycle and the
                        // cycle number: duration 10000 and position 25300 give currentTime 5300
                        // and frameIndex 2. A zero duration throws ArithmeticException here, which
                        // the catch below logs.
                        currentTime = position % logoConfig.getDuration();
                        frameIndex = (int) position / logoConfig.getDuration();
                    }
                    for (int i = 0; i < logos.size(); i++) {
                        DynamicsLogoConfig.LogoScene scene = logos.get(i);
                        // A scene is active when the cycle number lies in [start, end), or always
                        // when end is 0. It is visible only strictly between its in and out
                        // offsets, and in every other case it is removed from the container.
                        if ((frameIndex >= scene.getStart() && frameIndex < scene.getEnd()) ||
                                (scene.getEnd() == 0)) {
                            if(scene.getIn() < currentTime && scene.getOut() > currentTime){
                                LogoLayout layout = computeLayout(scene.getLogo(), config.getScale());
                                LayoutParams params = new LayoutParams((int) layout.width, (int) layout.height);
                                // With TOP|RIGHT gravity, the right margin is the layout's x and
                                // the top margin its y, matching the right-anchored coordinates
                                // from computeLayout.
                                params.setMargins(0, (int) layout.y, (int) layout.x, 0);
                                params.gravity = Gravity.TOP | Gravity.RIGHT;
                                // Each pass restarts the fade-in for every visible logo, because
                                // the view is detached and re-added below.
                                LogoTimerTask alphaTimer = new LogoTimerTask(scene.getImageView(), layout.alpha);
                                Future<?> future = TVKThreadPool.getScheduledExecutor().scheduleAtFixedRate(alphaTimer, 0, 20, TimeUnit.MILLISECONDS);
                                alphaTimer.setFuture(future);
                                Logger2.info(logTag, "logoW="+ layout.width+"::logoH"+ layout.height+"x="+ layout.x+"y="+ layout.y);
                                // Detaching the view from whatever parent holds it avoids the
                                // IllegalStateException that addView throws for a view that
                                // already has a parent.
                                if ( scene.getImageView().getParent()  != null) {
                                    ((ViewGroup)(scene.getImageView().getParent())).removeView(scene.getImageView());
                                    container.addView(scene.getImageView(), params);
                                } else {
                                    container.removeView(scene.getImageView());
                                    container.addView(scene.getImageView(), params);
                                }
                            } else {
                                Logger2.info(logTag, "logo remove");
                                container.removeView(scene.getImageView());
                            }
                        } else {
                            container.removeView(scene.getImageView());
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(logTag, "logoShowImageview: Exception" + e.toString());
                } catch (OutOfMemoryError e) {
                    Logger2.error(logTag, "logoShowImageview: OutOfMemoryError" + e.toString());
                }
            }
        }
        this.state = 3;
        displayDone = true;
        Logger2.info(logTag, "logoShowImageView, done ");
    }

    /**
     * Surface renderer, run on the worker thread: it locks the overlay canvas, clears it and
     * paints each visible scene's bitmap. If the surface is not ready, the manager is stopped or
     * released, or there is no config, it only records a pending draw. Like showImageLogos, it
     * ends in state 3 with displayDone set, except when the rw limit has passed.
     */
    private void drawLogosOnSurface(DynamicsLogoConfig config) {
        if (surfaceReady && state != 4 && state != 5 &&
                surfaceView != null && config != null) {
            ArrayList<DynamicsLogoConfig.LogoScene> logos = config.getScenes();
            if (logos != null && logos.size() > 0) {
                Canvas canvas = null;
                try {
                    long currentTime = 0;
                    if (this.player != null) {
                        long position;
                        if (logoConfig.getRunMode() != 2) {
                            position = this.player.getCurrentPosition();
                        } else {
                            position = System.currentTimeMillis() - startTime;
                        }
                        if (logoConfig.getRw() != 0) {
                            // Past the rw limit, the overlay is wiped once with a CLEAR paint so
                            // that no stale logo stays on the surface.
                            if (position > (long) logoConfig.getDuration() * logoConfig.getRw()) {
                                for (int i = 0; i < logos.size(); i++) {
                                    container.removeView(logos.get(i).getImageView());
                                }
                                canvas = surfaceView.getHolder().lockCanvas();
                                if (canvas != null) {
                                    Paint clearPaint = new Paint();
                                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    canvas.drawPaint(clearPaint);
                                    surfaceView.getHolder().unlockCanvasAndPost(canvas);
                                    // Nulling the canvas after posting keeps the finally block
                                    // from unlocking it a second time.
                                    canvas = null;
                                }
                                return;
                            }
                        }
                        currentTime = position % logoConfig.getDuration();
                        frameIndex = (int) position / logoConfig.getDuration();
                    }
                    canvas = surfaceView.getHolder().lockCanvas();
                    if (canvas != null) {
                        Paint paint = new Paint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        // The whole surface is cleared first because each frame is drawn from
                        // scratch, so logos that have just left their range disappear.
                        canvas.drawPaint(paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        for (int i = 0; i < logos.size(); i++) {
                            if ((frameIndex >= logos.get(i).getStart() && frameIndex < logos.get(i).getEnd()) ||
                                    (logos.get(i).getEnd() == 0)) {

                                if(logos.get(i).getIn() < currentTime && logos.get(i).getOut() > currentTime){

                                    LogoLayout layout = computeLayout(logos.get(i).getLogo(), config.getScale());
                                    Bitmap logoBitmap = logos.get(i).getImageView().getBitmap();

                                    if (logoBitmap != null) {
                                        Rect src = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
                                        // Turns the right-anchored layout into a rectangle. With
                                        // container width 1920, x 40 and width 200, the logo spans
                                        // 1680 to 1880 horizontally, and vertically it runs from y
                                        // to y plus height.
                                        Rect dst = new Rect((int)(container.getWidth() - layout.x - layout.width),
                                                (int) layout.y,
                                                (int)(container.getWidth() - layout.x),
                                                (int)(layout.y + layout.height));
                                        Logger2.info(logTag, "logoW="+(int)(container.getWidth() - layout.x - layout.width)+"::logoH"+(int) layout.y+
                                                "HH="+(int)(container.getWidth() - layout.x)+"ww="+(int)(layout.y + layout.height));
                                        Paint logoPaint = new Paint();
                                        // Layout alpha is a percentage, so 80 becomes 204 out of
                                        // 255.
                                        logoPaint.setAlpha(layout.alpha * 255 / 100);
                                        logoPaint.setFilterBitmap(true);
                                        canvas.drawBitmap(logos.get(i).getImageView().getBitmap(), src, dst, logoPaint);

                                    } else {
                                        // The bitmap has not arrived yet; the download callback
                                        // sees this flag and queues another draw.
                                        drawPending = true;
                                    }
                                }
                            }
                        }
                        surfaceView.getHolder().unlockCanvasAndPost(canvas);
                        canvas = null;
                    }
                } catch (Throwable e) {
                    Logger2.info(logTag, e.toString());
                } finally {
                    // A canvas is still locked here only if drawing threw, so the frame is posted
                    // anyway and the surface lock released.
                    if (canvas != null) {
                        surfaceView.getHolder().unlockCanvasAndPost(canvas);
                    }
                }
            }
        } else {
            // The draw is deferred; a later surfaceChanged or finished download can queue it
            // again.
            drawPending = true;
        }
        this.state = 3;
        displayDone = true;
        Logger2.info(logTag, "logoShowSurface, done ");
    }

    /**
     * Handler for message 6. For a SurfaceView display it draws on this thread; otherwise it posts
     * showImageLogos to the main thread. Afterwards it stores the container size that addLogo's
     * repeat check compares against.
     */
    private void updateLogoSize() {
        if(this.container != null){
            View mDisplayView = ((PlayerView) DynamicsLogoManager.this.container).getCurrentDisplayView();
            if (mDisplayView instanceof SurfaceView) {
                drawLogosOnSurface(logoConfig);
                if (this.container != null) {
                    lastWidth = this.container.getWidth();
                    lastHeight = this.container.getHeight();
                }
                return;
            }
        }
        TVKThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showImageLogos(logoConfig);
                if (DynamicsLogoManager.this.container != null) {
                    lastWidth = container.getWidth();
                    lastHeight = container.getHeight();
                }
            }
        });
    }

    /**
     * Starts the 500 ms poll only once. While timerFuture is set, further calls do nothing;
     * cancelTimer, stopLogo and clearLogoViews clear it so it can start again.
     */
    private void startTimer() {
        try {
            if (timerFuture == null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        checkLogoShow();
                    }
                };
                timerFuture = TVKThreadPool.getScheduledExecutor().scheduleAtFixedRate(runnable, 0, 500, TimeUnit.MILLISECONDS);
            }
        } catch (OutOfMemoryError e) {
            Logger2.error(logTag, "startTimer:OutOfMemoryError " + e.toString());
        } catch (Exception e) {
            Logger2.error(logTag, "startTimer: Exception" + e.toString());
        }
    }

    /**
     * Poll body. While the schedule is still inside its rw window, or rw is 0, it queues an
     * immediate redraw when a scene's in or out offset was crossed within the last 500 ms, about
     * one poll interval. Once the window has passed, or when there is no config, it drops queued
     * redraws and removes the image views on the main thread.
     */
    private void checkLogoShow() {
        try {
            long currentPosition = 0;
            if (logoConfig != null && logoConfig.getRunMode() != 2) {
                currentPosition = player.getCurrentPosition();
            } else {
                currentPosition = System.currentTimeMillis() - startTime;
            }
            // The 10 ms allowance lets a poll landing just after the rw limit still count: for
            // duration 10000 and rw 3, this holds up to position 30010.
            if (player != null && logoCache != null && logoCache.size() >= 0 && logoConfig != null && (logoConfig.getRw() == 0 || currentPosition - logoConfig.getRw() * logoConfig.getDuration() <= 10)) {
                long lastTime = currentPosition % logoConfig.getDuration();
                for(int i=0; i<logoConfig.getScenes().size(); i++){
                    // Example: with in at 3000, a cycle offset of 3200 queues a redraw, while 3600
                    // does not.
                    int in = logoConfig.getScenes().get(i).getIn();
                    int out = logoConfig.getScenes().get(i).getOut();
                    // redraw when a scene has just faded in or out
                    if((lastTime >= in && lastTime - in < 500) || ((lastTime - out) >=0 && (lastTime - out) < 500)){
                        handler.removeMessages(6);
                        handler.sendEmptyMessage(6);
                        break;
                    }
                }
                return;
            }
            // Outside the window the image views are taken down and nothing more is queued.
            handler.removeMessages(6);
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    removeLogoViews(logoConfig);
                }
            });
        } catch (Exception e) {
            Logger2.error(logTag, "logoShowRunnable: Exception" + e.toString());
        }
    }

    /**
     * Stops only the 500 ms poll; the per-logo fade timers cancel themselves.
     */
    private void cancelTimer() {
        if (this.timerFuture != null) {
            this.timerFuture.cancel(true);
            this.timerFuture = null;
        }
    }

    /**
     * Drops the container and overlay surface, moves to state 5, resets switching and the schedule
     * origin, and shuts down the worker thread and its queue. It runs either on the worker thread
     * (message 5) or on the main thread from stopLogo. Afterwards handler is null, so events are
     * ignored until initHandlerThread runs again.
     */
    private void release() {
        this.container = null;
        this.surfaceView = null;
        this.state = 5;
        this.switching = false;
        this.frameIndex = 0;
        this.startTime = 0;
        if (handlerThread != null) {
            ThreadManager.getInstance().quitHandlerThread(handlerThread, handler);
            handlerThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        cancelTimer();
    }

    /**
     * Maps a logo's coordinates, given in units where the shorter video side equals scale, onto
     * container pixels. When the container is relatively wider than the video, it scales by height
     * and shifts x by the side-band width, with modes 6 and 2 varying this. Otherwise it scales by
     * width and shifts y by half the spare height. Returns null for a null logo.
     */
    private LogoLayout computeLayout(TVKLogo logo, int scale) {
        float calcX = 0F, calcY = 0F, logoWidth = 0F, logoHeight = 0F;
        int logoAlpha = 0;
        LogoLayout logoLayout = new LogoLayout();

        if (logo == null) {
            return null;
        }

        if (videoHeight > 0 && videoWidth > 0) {
            float xScale = container.getWidth() / (float) videoWidth;
            float yScale = container.getHeight() / (float) videoHeight;
            // Example: a 1280x720 video with scale 720 gives scaleRate 1, so logo units equal
            // video pixels.
            float scaleRate = ((float) videoHeight > (float) videoWidth ? (float) videoWidth : (float) videoHeight) / scale;

            if (xScale - yScale > 0.001) {
                logoAlpha = logo.getAlpha();
                if (layoutMode == 6) {
                    // This ratio reduces to videoHeight / videoWidth, shrinking sizes and
                    // positions further in mode 6.
                    float fillRate = container.getHeight() / (((float) videoWidth / (float) videoHeight) * container.getHeight());
                    logoWidth = logo.getWidth() * yScale * scaleRate * fillRate;
                    logoHeight = logo.getHeight() * yScale * scaleRate * fillRate;
                    // The added term is half the width left over beside the height-scaled video.
                    calcX = logo.getX() * yScale * scaleRate * fillRate + ((container.getWidth() - videoWidth * yScale * fillRate) / 2);
                    calcY = logo.getY() * yScale * scaleRate * fillRate;
                } else if (layoutMode == 2) {
                    // Mode 2 scales by width, as if the video filled the container horizontally,
                    // and adds no offset.
                    logoWidth = logo.getWidth() * xScale * scaleRate;
                    logoHeight = logo.getHeight() * xScale * scaleRate;
                    calcX = logo.getX() * xScale * scaleRate;
                    calcY = logo.getY() * xScale * scaleRate;
                } else {
                    logoWidth = logo.getWidth() * yScale * scaleRate;
                    logoHeight = logo.getHeight() * yScale * scaleRate;
                    // Example outside modes 2 and 6: a 2400x1080 container and a 1280x720 video
                    // give xScale 1.875 and yScale 1.5. With scaleRate 1, a logo 100 wide at x 40
                    // becomes 150 wide at x 60 + 240 = 300.
                    calcX = logo.getX() * yScale * scaleRate + ((container.getWidth() - videoWidth * yScale) / 2);
                    calcY = logo.getY() * yScale * scaleRate;
                }
            } else {
                // Example: a 1920x1080 container with a 1280x720 video gives both scales 1.5. A
                // width of 100 becomes 150, and y 30 becomes 45 with no vertical band to add.
                logoWidth = logo.getWidth() * xScale * scaleRate;
                logoHeight = logo.getHeight() * xScale * scaleRate;
                logoAlpha = logo.getAlpha();
                calcX = logo.getX() * xScale * scaleRate;
                calcY = logo.getY() * xScale * scaleRate + ((container.getHeight() - videoHeight * xScale) / 2);
            }
        }

        logoLayout.alpha = logoAlpha;
        logoLayout.height = logoHeight;
        logoLayout.width = logoWidth;
        logoLayout.x = calcX;
        logoLayout.y = calcY;

        Logger2.info(logTag, "dynamic logo calculate, logoW=" + logoWidth + "::logoH" + logoHeight + "x=" + calcX + "y=" + calcY + ", mAlpha:"+logoAlpha);
        return logoLayout;
    }

    /**
     * Handler for message 3. It cancels the poll and marks state 4, then on the main thread
     * removes the overlay surface or the scene image views and calls release even if removal
     * throws. initialized is cleared last, so the next accepted addLogo sets the overlay up again.
     */
    public void stopLogo() {
        displayDone = false;
        state = 4;
        drawPending = false;
        // Layout mode returns to 0, the default branch in computeLayout, until event 3001 sets it
        // again.
        layoutMode = 0;
        if (timerFuture != null) {
            timerFuture.cancel(true);
            timerFuture = null;
        }
        TVKThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(DynamicsLogoManager.this.container != null){
                        View mDisplayView = ((PlayerView) DynamicsLogoManager.this.container).getCurrentDisplayView();
                        if (mDisplayView instanceof SurfaceView) {
                            container.removeView(surfaceView);
                        } else{
                            if(DynamicsLogoManager.this.logoConfig != null && DynamicsLogoManager.this.logoConfig.getScenes() != null ) {
                                for(int i=0; i<DynamicsLogoManager.this.logoConfig.getScenes().size(); i++) {
                                    if(container != null){
                                        container.removeView(DynamicsLogoManager.this.logoConfig.getScenes().get(i).getImageView());
                                    }
                                }
                            }
                        }
                        lastWidth = 0;
                        lastHeight = 0;
                    }
                    release();
                } catch (Exception e) {
                    release();
                }
                initialized = false;
            }
        });
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    /**
     * Handler for message 8. It copies the live video's duration, run mode, repeat, rw, scale and
     * scenes into a fresh config and starts each scene's image download right away. The new config
     * replaces the current one without touching the network cache map.
     */
    public void loadDynamicsLogo(TVKLiveVideoInfo.DynamicsLogo dynamicsLogo, String vid) {
        DynamicsLogoConfig logoConfig = new DynamicsLogoConfig();

        logoConfig.setDuration(dynamicsLogo.getDuration());
        logoConfig.setRunMode(dynamicsLogo.getRunMode());
        logoConfig.setRepeat(dynamicsLogo.getRepeat());
        logoConfig.setRw(dynamicsLogo.getRw());
        logoConfig.setScale(dynamicsLogo.getScale());

        for (int i = 0; i < dynamicsLogo.getScenes().size(); i++) {
            TVKLiveVideoInfo.DynamicsLogo.Scenes scene = dynamicsLogo.getScenes().get(i);
            String[] taskParams = new String[4];
            DynamicsLogoConfig.LogoScene logoScene = new DynamicsLogoConfig.LogoScene();
            logoScene.setEnd(scene.getEnd());
            logoScene.setIn(scene.getIn());
            logoScene.setOut(scene.getOut());
            logoScene.setStart(scene.getStart());
            logoScene.setLogo(scene.getLogo());

            final LogoImageView logoImageView = new LogoImageView(this.context);
            logoScene.setImageView(logoImageView);
            AsyncTask<String, Void, Bitmap> task = new LogoDownloadTask(context, downloadCallback,logoImageView);
            taskParams[0] = logoScene.getLogo().getUrl();
            taskParams[1] = logoScene.getLogo().getMd5();
            taskParams[2] = logoScene.getLogo().getLocalPath();
            taskParams[3] = String.valueOf(logoScene.getLogo().getId());
            task.execute(taskParams);

            logoConfig.addScene(logoScene);
        }

        this.logoConfig = logoConfig;
    }

    /**
     * Handler for message 1, run on the worker thread so the HTTP fetch stays off the main thread.
     * The key is vid plus the URL hash. A key already in the map just reactivates that config;
     * otherwise the text comes from the persistent TVKLogoCache or, when absent there, from the
     * network and is written back. An empty URL does nothing, and a null parse result or an
     * exception leaves the current config in place.
     */
    public void loadLogoFromNetwork(String url, String vid) {
        if (!TextUtils.isEmpty(url) && (logoCache == null || !logoCache.containsKey(vid + StringUtils2.hash(url)))) {
            try {
                DynamicsLogoConfig logoConfig = null;
                TVKLogoCache logoCache = TVKLogoCache.getInstance(context);
                String logoData = null;
                if (logoCache != null) {
                    logoData = logoCache.getString(vid+ StringUtils2.hash(url));
                    if(TextUtils.isEmpty(logoData)){
                        logoData = ConfigHttpClient.getContent(url);
                        logoCache.putString(vid+ StringUtils2.hash(url), logoData);
                    }
                }
                logoConfig = parseLogo(logoData);
                // The containsKey recheck keeps the first config stored for a key; only a newly
                // stored config becomes current.
                if (logoConfig != null && this.logoCache != null && !this.logoCache.containsKey(vid + StringUtils2.hash(url))) {
                    this.logoCache.put(vid + StringUtils2.hash(url), logoConfig);
                    this.logoConfig = logoConfig;
                }
            } catch (Exception e) {
                Logger2.info(logTag, "download logo ex:" + e.toString());
            }
        } else if (!TextUtils.isEmpty(url)) {
            this.logoConfig = logoCache.get(vid + StringUtils2.hash(url));
        }
        return;
    }

    /**
     * Handler for message 2 (event 3000). It needs a non-null, laid-out container and a positive
     * video size. An identical repeat after a finished draw is ignored, and in states 2, 4 and 5
     * the request is rejected. Otherwise it stores the sizes and container, sets up the overlay
     * surface and poll on the first call, and queues a redraw 300 ms later.
     */
    public void addLogo(int width, int height, ViewGroup container) {
        if (container != null && width > 0 && height > 0 && container.getHeight() > 0 && container.getWidth() > 0) {
            if (displayDone && container.getWidth() == lastWidth && container.getHeight() == lastHeight &&
                    width == videoWidth && height == videoHeight && this.container == container) {
                Logger2.error(logTag, "addLogo, size invalid, not equal");
                return;
            }
            if (state != 2 &&
                    state != 5 &&
                    state != 4) {
                videoWidth = width;
                videoHeight = height;
                this.container = container;
                if (!initialized) {
                    initSurfaceView();
                    initialized = true;
                    startTimer();
                }
                state = 2;
                handler.sendEmptyMessageDelayed(6, 300);
                return;
            } else {
                Logger2.error(logTag, "addLogo, state error: " + state);
                return;
            }
        } else {
            Logger2.error(logTag, "addLogo, size invalid debug, viewGroup:" + (container == null ? "true" : "false") + ", videoW:" + width + ", videoH" + height + ", viewGroup.getHeight():" + (container != null ? container.getHeight() : -1) + ", viewGroup.getWidth():" + (container != null ? container.getWidth() : -1));
            Logger2.error(logTag, "addLogo, size invalid");
            return;
        }
    }

    /**
     * Handler for message 7 with a null container. On the main thread it removes the overlay
     * surface or the scene views, forgets the container, stops the poll and resets the size
     * record. initialized is cleared so that a later addLogo rebuilds the overlay.
     */
    private void clearLogoViews() {
        TVKThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(DynamicsLogoManager.this.container != null) {
                        View mDisplayView = ((PlayerView) DynamicsLogoManager.this.container).getCurrentDisplayView();
                        if (mDisplayView instanceof SurfaceView) {
                            container.removeView(surfaceView);
                        } else if (DynamicsLogoManager.this.logoConfig != null && DynamicsLogoManager.this.logoConfig.getScenes() != null) {
                            removeLogoViews(logoConfig);
                        }
                        container = null;
                        if (timerFuture != null) {
                            timerFuture.cancel(true);
                            timerFuture = null;
                        }
                        lastWidth = 0;
                        lastHeight = 0;
                    }
                    initialized = false;
                } catch (Exception e) {
                    Logger2.warn(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * Removes each scene's ImageView from the container; any error, including a null container, is
     * swallowed.
     */
    private void removeLogoViews(DynamicsLogoConfig config) {
        if (config != null) {
            ArrayList<DynamicsLogoConfig.LogoScene> logos = config.getScenes();
            if (logos != null && logos.size() > 0) {
                try {
                    for (int i = 0; i < logos.size(); i++) {
                        container.removeView(logos.get(i).getImageView());
                    }
                } catch (Exception e) {
                    // ignored
                } catch (OutOfMemoryError e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Translates player event codes into worker messages. A Message whose what stays 0 reaches the
     * handler's default case and does nothing. Timer control (900, 901) and the wall-clock reset
     * (701) act directly on the calling thread.
     */
    @Override
    public void onPlayerEvent(int eventType, int arg1, int arg2, String msg, Object obj) {
        Message message = new Message();
        switch (eventType) {
            case 1:
                if (obj != null && obj instanceof TVKLiveVideoInfo) {
                    TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo) obj;
                    if (liveVideoInfo.getDynamicsLogo()!= null) {
                        // The worker thread is created only when a logo source actually arrives,
                        // here or for event 5901.
                        this.initHandlerThread();
                        message.what = 8;
                        LogoRequest request = new LogoRequest();
                        request.vid = liveVideoInfo.getVid();
                        request.dynamicsLogo = liveVideoInfo.getDynamicsLogo();
                        message.obj = request;
                    }
                }
                break;
            case 103:
                // Event 103 restarts the schedule from cycle 0 and resets the wall-clock origin,
                // except during a definition switch.
                if(!switching){
                    this.frameIndex = 0;
                    message.what = 2;
                    startTime = System.currentTimeMillis();
                }
                break;
            case 5901:
                if (obj != null) {
                    initHandlerThread();
                    message.what = 1;
                    LogoSource source = new LogoSource();
                    Map params = (Map) obj;
                    source.vid = StringUtils2.optString(params, "vid", "");
                    source.url = StringUtils2.optString(params, "url", "");
                    message.obj = source;
                }
                break;
            case 701:
                startTime = System.currentTimeMillis();
                break;
            case 2001:
                message.what = 3;
                // During a definition switch, unless reset_del_view is enabled, this stop is
                // swallowed and the switch flag cleared, so the logo survives the switch.
                if (switching && !TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()){
                    switching = false;
                    return;
                }
                message.obj = obj;
                break;
            case 2002:
                message.what = 3;
                message.obj = obj;
                break;
            case 107:
                // A switchDefn value of "true" marks the switch and sends no message.
                if (obj != null && !TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()) {
                    String switchDef = (String) ((Map) obj).get("switchDefn");
                    if (!TextUtils.isEmpty(switchDef) && switchDef.equals("true")) {
                        switching = true;
                        return;
                    }
                }
                break;
            case 900:
                cancelTimer();
                break;
            case 901:
                // The poll resumes only while a logo is queued or drawn, that is in states 2 and
                // 3.
                if(state != 1 && state != 4 && state != 5)
                    startTimer();
                break;
            case 510:
                message.what = 3;
                break;
            case 1000:
                message.what = 5;
                break;
            case 110:
                message.what = 6;
                break;
            case 3000:
                // Event 3000 carries the video width and height in arg1/arg2 and the container in
                // obj.
                message.what = 2;
                message.arg1 = arg1;
                message.arg2 = arg2;
                message.obj = obj;
                break;
            case 3001:
                message.what = 4;
                message.arg1 = arg1;
                break;
            case 3002:
                message.obj = obj;
                message.what = 7;
                break;
            default:
                break;
        }
        Logger2.info(logTag, "TVKDynamicsLogoMgr"+", id="+eventType +", params:" + (obj != null ? obj.toString() : "null"));
        // Without a worker thread the message is dropped.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
