/*
 * Draws time-scheduled logos over a video player, either painted onto an overlay SurfaceView or
 * shown as ImageViews added to the player container, depending on whether the container's current
 * display view is a SurfaceView. Player events reach onPlayerEvent, which turns them into message
 * codes that LogoHandler handles on a dedicated draw thread. View changes are posted to the main
 * thread, and a 500 ms scheduler task queues redraws near scene boundaries. A config comes from
 * JSON fetched by URL or from live video info, each scene's image downloads asynchronously into
 * its own view, and all fields are shared by the caller, draw, main and scheduler threads.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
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
import android.widget.FrameLayout;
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

public class DynamicsLogoManager2 implements PlayerPlugin {
    private static String TAG = "Mediaplayermgr";
    private static String SOURCE_FILE = "TVKDynamicsLogoMgr.java";

    /**
     * Lifecycle states held in logoState: INIT until the first addLogo, PENDING while a delayed
     * redraw is queued, SHOWN after a draw pass, STOPPED from stopLogo and RELEASED from release.
     * addLogo refuses to run in PENDING, STOPPED or RELEASED, and event 901 restarts the timer
     * only outside INIT, STOPPED and RELEASED.
     */
    private static final int STATE_INIT = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_SHOWN = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_RELEASED = 5;

    /**
     * Overlay surface created by initSurfaceView on the main thread, only when the container
     * displays through a SurfaceView; drawSurfaceLogos paints onto it and stopLogo or
     * clearLogoOnUi detach it.
     */
    private AspectSurfaceView    surfaceView;

    private int                  logoState    = STATE_INIT;
    /**
     * True between surfaceCreated and surfaceDestroyed; drawSurfaceLogos locks the canvas only
     * while it is true.
     */
    private boolean              surfaceReady = false;

    /**
     * True once addLogo has created the overlay surface and started the position timer; stopLogo
     * and clearLogoOnUi reset it so the next accepted addLogo repeats that setup.
     */
    private boolean              initialized = false;
    /**
     * Player view that receives the overlay, cast to PlayerView wherever the code asks which
     * display view is current. Set by addLogo or message 7, cleared by release and clearLogoOnUi.
     */
    private ViewGroup            container;
    /**
     * Parsed configs keyed by vid followed by the URL's hashKey, so a repeated event 5901 for the
     * same pair reuses the config instead of fetching and parsing again.
     */
    private HashMap<String, DynamicsLogoConfig> logoCache = new HashMap<String, DynamicsLogoConfig>();

    private Context              context;

    /**
     * Handler on drawThread; null until initDrawThread and again after release, and while it is
     * null onPlayerEvent drops its message.
     */
    private LogoHandler          handler;
    private ITVKMediaPlayer      player;

    /**
     * Set by event 107 when a definition switch is announced; while true, event 103 leaves the
     * timing alone and the next 2001 is swallowed so the logo survives the switch.
     */
    private boolean              switchingDefinition = false;
    /**
     * Loop count, elapsed time divided by the config duration; compared against each scene's start
     * and end rounds.
     */
    private int currentScene = 0;
    /**
     * Video size from the last accepted addLogo; calculateLayout scales logo coordinates by it and
     * the overlay surface is laid out with it.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Container size recorded after the last redraw; addLogo skips a call whose container and
     * sizes all match while a logo is shown. Zeroed whenever views are removed so the next addLogo
     * is not skipped.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * Active config read by every drawing, timer and removal path; replaced by downloadLogo or
     * applyDynamicsLogo.
     */
    private DynamicsLogoConfig logoConfig;
    /**
     * Layout mode from message 4, passed to the overlay surface; calculateLayout treats 2 and 6
     * specially and stopLogo resets it to 0.
     */
    private int runMode;
    /**
     * Wall-clock start in ms, reset on events 103 and 701; elapsed time is measured from it when
     * the config's run mode is 2, otherwise the player position is used.
     */
    private long startTime = 0;
    /**
     * Handle of the 500 ms checkLogoPosition task; non-null means the timer runs, which keeps
     * startTimer from scheduling a second one.
     */
    private Future<?> timerFuture = null;
    /**
     * Set when a surface draw could not run or a scene bitmap was not loaded yet; imageCallback
     * checks it to queue another redraw.
     */
    private boolean pendingRedraw = false;
    /**
     * True after any draw pass; read by addLogo's unchanged check and cleared by stopLogo.
     */
    private boolean logoShown = false;

    public DynamicsLogoManager2(Context context, ITVKMediaPlayer player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Builds a config from the JSON text and starts an image download for every scene that has a
     * wi array. Null input, and any parse error (logged), yield null. Image downloads begin while
     * parsing, before the caller stores the config.
     */
    private DynamicsLogoConfig parseConfig(String jsonString) {
        JSONObject object = null;
        DynamicsLogoConfig logo = null;
        try {
            if (jsonString != null) {
                object = new JSONObject(jsonString);
                logo = new DynamicsLogoConfig();

                // Top-level keys runmod, duration, start, rw and repeat are each optional and
                // leave the config's value untouched when absent, but scenes is read with
                // getJSONArray, which throws when it is missing, so such JSON yields null.
                if (object.has("runmod"))
                    logo.setRunMode(object.optInt("runmod"));

                if (object.has("duration"))
                    logo.setDuration(object.optInt("duration", 0));

                if (object.has("start"))
                    logo.setStart(object.optInt("start", 0));

                if (object.has("rw"))
                    logo.setReferenceWidth(object.optInt("rw", 0));

                if (object.has("repeat"))
                    logo.setRepeat(object.optInt("repeat", 0));
                //logo downloading
                JSONArray array = object.getJSONArray("scenes");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        DynamicsLogoConfig.LogoScene scene = new DynamicsLogoConfig.LogoScene();

                        if (array.getJSONObject(i).has("in")) {
                            scene.setInTime(array.getJSONObject(i).optInt("in", 0));
                        }

                        if (array.getJSONObject(i).has("out")) {
                            scene.setOutTime(array.getJSONObject(i).optInt("out", 0));
                        }

                        if (array.getJSONObject(i).has("start")) {
                            scene.setStartRound(array.getJSONObject(i).optInt("start"));
                        }

                        if (array.getJSONObject(i).has("end")) {
                            scene.setEndRound(array.getJSONObject(i).optInt("end"));
                        }

                        // Only scenes with a wi array get a logo, an image view and a download;
                        // other scenes are still added without an image view being set.
                        if (array.getJSONObject(i).has("wi")) {
                            JSONArray array2 = array.getJSONObject(i).getJSONArray("wi");

                            TVKLogo tvkLogo = new TVKLogo();
                            // Every entry in wi writes into the same TVKLogo, so with several
                            // entries each field keeps the value of the last entry that has that
                            // key, and a scene carries one logo.
                            for (int j = 0; j < array2.length(); j++) {
                                if (array2.getJSONObject(j).has("id")) {
                                    tvkLogo.setId(array2.getJSONObject(j).optInt("id", 0));
                                }

                                if (array2.getJSONObject(j).has("x")) {
                                    tvkLogo.setX(array2.getJSONObject(j).optInt("x", 0));
                                }

                                if (array2.getJSONObject(j).has("y")) {
                                    tvkLogo.setY(array2.getJSONObject(j).optInt("y", 0));
                                }

                                if (array2.getJSONObject(j).has("w")) {
                                    tvkLogo.setWidth(array2.getJSONObject(j).optInt("w", 0));
                                }

                                if (array2.getJSONObject(j).has("h")) {
                                    tvkLogo.setHeight(array2.getJSONObject(j).optInt("h", 0));
                                }

                                if (array2.getJSONObject(j).has("a")) {
                                    tvkLogo.setAlpha(array2.getJSONObject(j).optInt("a", 0));
                                }

                                if (array2.getJSONObject(j).has("md5")) {
                                    tvkLogo.setMd5(array2.getJSONObject(j).getString("md5"));
                                }

                                if (array2.getJSONObject(j).has("url")) {
                                    tvkLogo.setUrl(array2.getJSONObject(j).getString("url"));
                                }
                            }

                            scene.setLogo(tvkLogo);
                            LogoImageView imageview      = new LogoImageView(context);
                            scene.setImageView(imageview);

                            // The task gets the URL, md5, local path and id as strings and reports
                            // through imageCallback; it is handed imageview, whose bitmap
                            // drawSurfaceLogos later reads.
                            LogoDownloadTask task = new LogoDownloadTask(context,
                                    imageCallback, imageview);

                            task.execute(tvkLogo.getUrl(), tvkLogo.getMd5(), tvkLogo.getLocalPath(), String.valueOf((tvkLogo.getId())));
                        }

                        logo.addScene(scene);
                    }
                }

                return logo;
            }
        } catch (Exception e) {
            Logger2.info(TAG, "parse error:" + e.toString());
        }
        return null;
    }

    /**
     * Places each scene's ImageView in the container for the current moment: scenes inside both
     * their round range and their in/out window are laid out, faded in and attached, all others
     * are detached. Runs on the main thread via updateViewSize. Exceptions and OutOfMemoryError
     * are logged, and the state still becomes SHOWN afterwards.
     */
    private void showImageLogos(DynamicsLogoConfig logo) {
        if (logo != null) {
            ArrayList<DynamicsLogoConfig.LogoScene> scenes = logo.getScenes();
            if (scenes != null && scenes.size() > 0) {
                try {
                    int i = 0;
                    long p = 0;
                    long pastTime = 0;
                    // Elapsed time is the player position, or wall time since startTime when the
                    // run mode is 2. Once it exceeds duration times repeat every view is detached
                    // and the method returns without marking SHOWN; a repeat of 0 never ends.
                    if (player != null) {
                        if (logoConfig.getRunMode() != 2)
                            pastTime = player.getCurrentPosition();
                        else
                            pastTime = System.currentTimeMillis() - startTime; // ms

                        // duration * times passed
                        if (logoConfig.getRepeat() != 0 && pastTime > (logoConfig.getDuration() * (long) logoConfig.getRepeat())) {
                            for (i = 0; i < scenes.size(); i++) {
                                container.removeView(scenes.get(i).getImageView());
                            }
                            return;
                        }
                        // p is the offset inside the current loop: with duration 10000 and
                        // pastTime 25300, p is 5300 and the round is 2. A duration of 0 makes the
                        // remainder throw, which the catch below logs.
                        p = pastTime % logoConfig.getDuration();//time in current loop
                        // The cast binds to pastTime before the division, so the round is computed
                        // in int arithmetic.
                        currentScene = (int) pastTime / logoConfig.getDuration();
                    }
                    for (i = 0; i < scenes.size(); i++) {
                        // A scene is eligible when the round lies in [startRound, endRound), or in
                        // every round when endRound is 0; start 0 and end 3 covers rounds 0, 1 and
                        // 2.
                        if (((currentScene >= scenes.get(i).getStartRound()) && (currentScene < scenes.get(i).getEndRound())) || scenes.get(i).getEndRound() == 0) {//in repeat range
                            // Both bounds are exclusive: with in 5000 and out 8000 the view shows
                            // for p from 5001 to 7999 and is detached at exactly 5000 or 8000.
                            if (scenes.get(i).getInTime() < p && scenes.get(i).getOutTime() > p) {
                                //show logo
                                LogoLayout layout = calculateLayout(scenes.get(i).getLogo(), logo.getReferenceWidth());
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)LogoLayout.getWidth(layout),(int)LogoLayout.getHeight(layout));
                                // Gravity is right-top, so the layout's left value becomes a right
                                // margin: x is measured from the container's right edge, as in
                                // drawSurfaceLogos.
                                params.setMargins(0, (int)LogoLayout.getTop(layout), (int)LogoLayout.getLeft(layout), 0);
                                params.gravity = Gravity.RIGHT | Gravity.TOP;

                                // Every pass schedules a fresh fade task at a 20 ms period; it
                                // raises the view's alpha over two ticks and then cancels itself.
                                LogoFadeTask logoFadeTask = new LogoFadeTask(scenes.get(i).getImageView(),LogoLayout.getAlpha(layout));
                                logoFadeTask.setFuture(TVKThreadPool.getScheduler().scheduleAtFixedRate(logoFadeTask, 0, 20, TimeUnit.MILLISECONDS));
                                Logger2.info(TAG, "logoW=" + LogoLayout.getWidth(layout) + "::logoH" + LogoLayout.getHeight(layout) + "x=" + LogoLayout.getLeft(layout)
                                        + "y=" + LogoLayout.getTop(layout));
                                // Both branches end with the view attached to the container with
                                // the new params; detaching from any parent first matters because
                                // ViewGroup.addView throws for a view that already has one.
                                if (scenes.get(i).getImageView().getParent() != null) {
                                    ((ViewGroup) scenes.get(i).getImageView().getParent()).removeView(scenes.get(i).getImageView());
                                    container.addView(scenes.get(i).getImageView(), params);
                                } else {
                                    container.removeView(scenes.get(i).getImageView());
                                    container.addView(scenes.get(i).getImageView(), params);
                                }
                            } else {
                                //remove logo
                                Logger2.info(TAG, "logo remove");
                                container.removeView(scenes.get(i).getImageView());
                            }
                        } else {
                            container.removeView(scenes.get(i).getImageView());
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "logoShowImageview: Exception" + e.toString());
                } catch (OutOfMemoryError e) {
                    Logger2.error(TAG, "logoShowImageview: OutOfMemoryError" + e.toString());
                }
            }
        }

        logoState = STATE_SHOWN;
        logoShown = true;
        Logger2.info(TAG, "logoShowImageView, done ");
    }

    /**
     * Repaints the overlay surface on the draw thread: clears it, then draws the bitmap of each
     * scene active at the current time, scaled into its computed rectangle with the scene's alpha.
     * If the surface is not ready, the state is STOPPED or RELEASED, or surfaceView or the config
     * is null, nothing is drawn and pendingRedraw is set. The state becomes SHOWN in every case
     * except the past-repeat return.
     */
    private void drawSurfaceLogos(DynamicsLogoConfig logo) {
        if (surfaceReady && logoState != STATE_STOPPED && logoState != STATE_RELEASED && surfaceView != null && logo != null) {
            ArrayList<DynamicsLogoConfig.LogoScene> scenes = logo.getScenes();
            if (scenes != null && scenes.size() > 0) {
                Canvas canvas = null;
                try {
                    int i = 0;
                    long p = 0;
                    long pastTime = 0;
                    if (player != null) {
                        if (logoConfig.getRunMode() != 2)
                            pastTime = player.getCurrentPosition();//time in video
                        else
                            pastTime = System.currentTimeMillis() - startTime; // ms

                        // duration * times passed
                        if (logoConfig.getRepeat() != 0 && pastTime > (logoConfig.getDuration() * (long)logoConfig.getRepeat())) {
                            for (i = 0; i < scenes.size(); i++) {
                                container.removeView(scenes.get(i).getImageView());
                            }

                            // After the repeat window ends the surface is wiped once with a CLEAR
                            // paint so no stale logo stays on it, then the method returns without
                            // drawing.
                            canvas = surfaceView.getHolder().lockCanvas();
                            if (canvas != null) {
                                Paint clearPaint = new Paint();
                                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                canvas.drawPaint(clearPaint);
                                surfaceView.getHolder().unlockCanvasAndPost(canvas);
                                canvas = null;
                            }

                            return;
                        }
                        p = pastTime % logoConfig.getDuration();//time in current loop
                        currentScene = (int) pastTime / logoConfig.getDuration();
                    }

                    canvas = surfaceView.getHolder().lockCanvas();
                    if (canvas != null) {
                        Paint mPaint = new Paint();
                        // The whole surface is cleared before drawing, so scenes that have left
                        // their window vanish without separate removal.
                        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(mPaint);
                        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                        for (i = 0; i < scenes.size(); i++) {
                            // Same round and window rules as in showImageLogos.
                            if (((currentScene >= scenes.get(i).getStartRound()) && (currentScene < scenes.get(i).getEndRound())) || scenes.get(i).getEndRound() == 0) {//in repeat range
                                if (scenes.get(i).getInTime() < p && scenes.get(i).getOutTime() > p) {
                                    //show logo
                                    LogoLayout layout = calculateLayout(scenes.get(i).getLogo(), logo.getReferenceWidth());
                                    Bitmap img = scenes.get(i).getImageView().getBitmap();
                                    if (img != null) {
                                        Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
                                        // The destination is mirrored from the right edge: with
                                        // surface width 1920, left 240 and width 150, dst spans x
                                        // 1530 to 1680, and y runs from top to top plus height.
                                        Rect dst = new Rect((int) (surfaceView.getWidth() - LogoLayout.getLeft(layout) - LogoLayout.getWidth(layout)), (int) LogoLayout.getTop(layout),
                                                (int) (surfaceView.getWidth() - LogoLayout.getLeft(layout)), (int) (LogoLayout.getTop(layout) + LogoLayout.getHeight(layout)));
                                        Logger2.info(TAG, "logoW=" + (int) (surfaceView.getWidth() - LogoLayout.getLeft(layout) - LogoLayout.getWidth(layout)) + "::logoH" + (int) LogoLayout.getTop(layout) + "HH=" + (int) (surfaceView.getWidth() - LogoLayout.getLeft(layout))
                                                + "ww=" + (int) (LogoLayout.getTop(layout) + LogoLayout.getHeight(layout)));

                                        Paint paint = new Paint();
                                        // Alpha is a percentage mapped to 0..255: 80 gives
                                        // 80*255/100 = 204.
                                        paint.setAlpha(LogoLayout.getAlpha(layout) * 255 / 100);
                                        paint.setFilterBitmap(true);

                                        canvas.drawBitmap(scenes.get(i).getImageView().getBitmap(), src, dst, paint);
                                    } else {
                                        // The bitmap has not arrived yet; the flag lets
                                        // imageCallback.onLoaded queue a redraw once it does.
                                        pendingRedraw = true;
                                    }
                                }
                            }
                        }

                        surfaceView.getHolder().unlockCanvasAndPost(canvas);
                        canvas = null;
                    }
                } catch (Throwable e) {
                    Logger2.info(TAG, e.toString());
                } finally {
                    // A canvas that was locked but not posted, for example because drawing threw,
                    // is still unlocked and posted here.
                    if (canvas != null) {
                        surfaceView.getHolder().unlockCanvasAndPost(canvas);
                    }
                }
            }
        } else {
            // Nothing could be drawn; the flag records that a redraw is still owed.
            pendingRedraw = true;
        }

        logoState = STATE_SHOWN;
        logoShown = true;
        Logger2.info(TAG, "logoShowSurface, done ");
    }

    /**
     * Fades an ImageView to its target alpha in two steps. Each run, scheduled every 20 ms, posts
     * to the main thread: the first tick sets half the target, the second the full target, and the
     * third cancels the schedule through the stored future. The percent target maps to 0..250, so
     * 80 becomes 200 and the view gets 100, then 200.
     */
    public class LogoFadeTask extends TimerTask {
        private int            tick = 1;
        private Future<?>      future;
        private ImageView      imageView;
        private int            alpha;

        public LogoFadeTask(ImageView imageView, int alpha) {
            this.future = null;
            this.imageView = imageView;
            this.alpha = (alpha * 250) / 100;
        }

        @Override
        public void run() {
            TVKThreadPool.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (tick > 2 && future != null) {
                        future.cancel(true);
                        Logger2.info(TAG, "logo timer canceld");
                        return;
                    }

                    if (alpha > 0) {
                        imageView.setImageAlpha(alpha * tick / (50 / 25));
                    }

                    tick++;
                }
            });
        }

        public void setFuture(Future<?> future) {
            this.future = future;
        }
    }

    /**
     * Runs on the draw thread's looper and dispatches the codes onPlayerEvent assigns: 1 fetch
     * config, 2 add logo, 3 stop, 4 set run mode, 5 release, 6 redraw, 7 set or clear the
     * container, 8 apply a live logo. Code 0, sent for events that set no code, falls to default.
     */
    public class LogoHandler extends Handler {

        public LogoHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://download logo
                    String url = ((LogoVideoParams)msg.obj).getUrl();
                    String vid = ((LogoVideoParams)msg.obj).getVid();

                    downloadLogo(url, vid);
                    break;
                case 2://start show logo
                    addLogo(msg.arg1, msg.arg2, (ViewGroup) msg.obj);
                    break;
                case 3://stop show logo
                    stopLogo();
                    break;
                case 4://set run mode
                    setRunMode(msg.arg1);
                    break;
                case 5://release logo
                    release();
                    break;
                case 6:
                    updateViewSize();
                    break;
                case 7:
                    // A null object means clear everything from the UI; a non-null one only
                    // replaces the container, without a redraw.
                    if (msg.obj == null)
                        clearLogoOnUi();
                    else {
                        try {
                            container = (ViewGroup) msg.obj;
                        } catch (Exception e) {
                            Logger2.warn(TAG, e.getMessage());
                        }
                    }
                    break;
                case 8:
                    if (msg.obj instanceof LogoInfoHolder) {
                        applyDynamicsLogo(((LogoInfoHolder)msg.obj).getLogo(),
                                         ((LogoInfoHolder)msg.obj).getVid());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Translates player events into one handler message: each case fills in msg, and the message
     * is sent at the end whenever a handler exists. Cases that set no code, such as 701, 900 and
     * 901, still send code 0, which LogoHandler ignores; 107 and 2001 can return early and send
     * nothing.
     */
    @Override
    public void onPlayerEvent(int eventId, int param1, int param2, String description, Object params) {
        Message msg = new Message();
        switch (eventId) {
            // Live video info with a dynamic logo creates the draw thread first, so a handler
            // exists for this and later messages.
            case 1:
                if (params!= null && params instanceof TVKLiveVideoInfo) {
                    TVKLiveVideoInfo vInfo = (TVKLiveVideoInfo)params;
                    if (vInfo.getDynamicsLogo() != null) {
                        initDrawThread();
                        msg.what = 8;
                        LogoInfoHolder holder = new LogoInfoHolder();
                        holder.setVid(vInfo.getVid());
                        holder.setLogo(vInfo.getDynamicsLogo());
                        msg.obj = holder;
                    }

                }
                break;
            // Event 103 resets the round and wall clock and queues code 2 with zero sizes and no
            // container, which addLogo rejects as invalid; only 3000 supplies real sizes. During a
            // definition switch the timing is left running.
            case 103:
                if (!switchingDefinition) {
                    currentScene = 0;
                    msg.what = 2;

                    startTime = System.currentTimeMillis();
                }

                break;
            // A switch whose switchDefn is "true" sets the flag and returns without a message;
            // with the reset_del_view config on the flag is never set.
            case 107:
                if (params != null && !TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue()) {
                    Map infomap = (Map) params;
                    String switchDefn = (String) infomap.get("switchDefn");
                    if (!TextUtils.isEmpty(switchDefn) && switchDefn.equals("true")) {
                        switchingDefinition = true;
                        return;
                    }
                }
                break;
            case 110:
                msg.what = 6;
                break;
            case 510:
                msg.what = 3;
                break;
            case 701:
                startTime = System.currentTimeMillis();
                break;
            // Events 900 and 901 cancel and restart the position timer directly on the calling
            // thread; 901 does nothing before the first addLogo or after a stop or release.
            case 900:
                cancelTimer();
                break;
            case 901:
                if (logoState != STATE_INIT && logoState != STATE_STOPPED && logoState != STATE_RELEASED) {
                    startTimer();
                }
                break;
            case 1000:
                msg.what = 5; // release plugin
                break;
            // 2001 normally stops the logo; right after a definition switch it only clears the
            // flag, so the overlay stays. 2002 always stops.
            case 2001:
                msg.what = 3;
                if (switchingDefinition && !TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue()) {
                    switchingDefinition = false;
                    return;
                }
                msg.obj = params;
                break;
            case 2002:
                msg.what = 3;
                msg.obj = params;
                break;
            case 3000:
                msg.what = 2;
                msg.arg1 = param1;
                msg.arg2 = param2;
                msg.obj = params;
                break;
            case 3001:
                msg.what = 4;
                msg.arg1 = param1;
                break;
            case 3002:
                msg.obj = params;
                msg.what = 7;
                break;
            // The map supplies vid and url, with missing keys read as empty strings; an empty url
            // makes downloadLogo do nothing.
            case 5901:
                if ( params != null) {
                    initDrawThread();
                    msg.what = 1;
                    LogoVideoParams videoParams = new LogoVideoParams();
                    Map infomap = (Map)params;
                    videoParams.setVid(StringUtils2.optString(infomap, "vid", ""));
                    videoParams.setUrl(StringUtils2.optString(infomap, "url", ""));
                    msg.obj = videoParams;
                }
                break;

            default:
                break;
        }

        Logger2.info(TAG, "TVKDynamicsLogoMgr, id=" + eventId + ", params:" + (params != null ? params.toString() : "null"));

        if (handler != null)
            handler.sendMessage(msg);
    }

    /**
     * Maps a logo's coordinates, given relative to a reference width, onto the view. Scale is the
     * shorter video side over baseWidth, multiplied by how far the video is enlarged to fit; on
     * the axis where the view is wider than the video, half the bar is added. Every field stays 0
     * when a video dimension is not positive, and a null logo returns null.
     */
    private LogoLayout calculateLayout(TVKLogo logo, int baseWidth) {
        LogoLayout layout = new LogoLayout();
        if (logo == null) {
            return null;
        }

        // The template is the overlay surface in surface mode, else the container; the container
        // must be a PlayerView for the cast.
        View template = (((PlayerView)container).getCurrentDisplayView() instanceof SurfaceView) && surfaceView != null ? surfaceView : container;
        float W = 0;
        float H = 0;
        float x = 0;
        float y = 0;
        int alpha = 0;

        // 计算缩放系数
        if (videoHeight > 0 && videoWidth > 0) {
            // Example: template 2400x1080, video 1280x720, baseWidth 720 gives percentWidth 1.875,
            // percentHeight 1.5 and scale 1; the view is wider, so in the default mode a 100-wide
            // logo becomes 150 and x gains (2400 - 1920) / 2 = 240.
            float percentWidth = (float) template.getWidth() / videoWidth;
            float percentHeight = (float) template.getHeight() / videoHeight;
            float scale = (float) Math.min(videoHeight, videoWidth) / baseWidth;// 以短的那一边进行缩放

            // The 0.001 margin sends nearly equal ratios to the width branch; 1920x1080 over
            // 1280x720 gives 1.5 for both factors and a bar offset of 0 there.
            if (percentWidth - percentHeight > 0.001) {
                alpha = logo.getAlpha();
                if (runMode == 6) {
                    // ratioScale reduces to videoHeight / videoWidth, 720 / 1280 = 0.5625 for the
                    // example, shrinking coordinates further while the shrunken video width is
                    // centred.
                    float ratioScale = template.getHeight() / ((videoWidth / (float) videoHeight) * template.getHeight());
                    W = logo.getWidth() * percentHeight * scale * ratioScale;
                    H = logo.getHeight() * percentHeight * scale * ratioScale;
                    x = (template.getWidth() - videoWidth * percentHeight * ratioScale) / 2 + logo.getX() * percentHeight * scale * ratioScale;
                    y = logo.getY() * percentHeight * scale * ratioScale;
                } else if (runMode == 2) {
                    // Mode 2 scales by the width factor with no bar offset.
                    W = logo.getWidth() * percentWidth * scale;
                    H = logo.getHeight() * percentWidth * scale;
                    x = logo.getX() * percentWidth * scale;
                    y = logo.getY() * percentWidth * scale;
                } else {
                    W = logo.getWidth() * percentHeight * scale;
                    H = logo.getHeight() * percentHeight * scale;
                    x = logo.getX() * percentHeight * scale + (template.getWidth() - videoWidth * percentHeight) / 2;
                    y = logo.getY() * percentHeight * scale;
                }
            } else {
                // The view is no wider than the video's ratio: scale by the width factor and add
                // half the vertical bar to y.
                W = logo.getWidth() * percentWidth * scale;
                H = logo.getHeight() * percentWidth * scale;
                alpha = logo.getAlpha();
                x = logo.getX() * percentWidth * scale;
                y = logo.getY() * percentWidth * scale + (template.getHeight() - videoHeight * percentWidth) / 2;
            }
        }

        LogoLayout.setAlpha(layout, alpha);
        LogoLayout.setWidth(layout, W);
        LogoLayout.setHeight(layout, H);
        LogoLayout.setLeft(layout, x);
        LogoLayout.setTop(layout, y);

        Logger2.info(TAG, "dynamic logo calculate, logoW=" + W + "::logoH" + H + "x=" + x + "y=" + y + ", mAlpha:" + LogoLayout.getAlpha(layout));
        return layout;
    }

    private boolean setSurfaceReady(boolean ready) {
        surfaceReady = ready;
        return surfaceReady;
    }

    /**
     * Schedules checkLogoPosition every 500 ms, starting at once, on the shared scheduler unless
     * timerFuture already holds a task; failures are logged and leave the timer off.
     */
    private void startTimer() {
        try {
            if (timerFuture == null) {
                timerFuture = TVKThreadPool.getScheduler().scheduleAtFixedRate(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            checkLogoPosition();
                                                                        }
                                                                    },
                        0, 500, TimeUnit.MILLISECONDS);
            }
        } catch (OutOfMemoryError e) {
            Logger2.error(TAG, "startTimer:OutOfMemoryError " + e.toString());
        } catch (Exception e) {
            Logger2.error(TAG, "startTimer: Exception" + e.toString());
        }
    }

    /**
     * Runs on the scheduler thread and queues a redraw (code 6) when the loop offset has just
     * crossed a scene's in or out time, so drawing follows transitions instead of every tick. With
     * no player or config, or more than 10 ms past the repeat window, it drops pending redraws and
     * detaches the image views on the main thread. Exceptions are logged.
     */
    private void checkLogoPosition() {
        try {
            long pastTime = 0;
            // Without a config the elapsed time falls back to wall time; the check below then
            // takes the removal path anyway.
            if (logoConfig != null && logoConfig.getRunMode() != 2)
                pastTime = player.getCurrentPosition();
            else
                pastTime = System.currentTimeMillis() - startTime; // ms

            if (player == null || logoCache == null || logoCache.size() < 0
                    || logoConfig == null || (logoConfig.getRepeat() != 0 &&
                    pastTime - (logoConfig.getRepeat() * logoConfig.getDuration()) > 10) ) {
                handler.removeMessages(6);
                TVKThreadPool.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        removeLogoViews(logoConfig);
                    }
                });
                return;
            }

            long p = pastTime % logoConfig.getDuration();
            for (int i = 0; i < logoConfig.getScenes().size(); i++) {
                int start = logoConfig.getScenes().get(i).getInTime();
                int end = logoConfig.getScenes().get(i).getOutTime();
                // A boundary counts when p is within 500 ms after it, one timer period, so a
                // crossing is normally caught by one tick: in 5000 with p 5200 queues a redraw.
                // Pending code 6 messages are dropped first so redraws do not pile up.
                if ((p >= start && p - start < 500) || (p - end >= 0 && p - end < 500)) {
                    handler.removeMessages(6);
                    handler.sendEmptyMessage(6);
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "logoShowRunnable: Exception" + e.toString());
        }
    }

    /**
     * Stops the position timer, interrupting a check in progress, and clears the handle so
     * startTimer can schedule again.
     */
    private void cancelTimer() {
        if (timerFuture != null) {
            timerFuture.cancel(true);
            timerFuture = null;
        }
    }

    /**
     * Drops the views, resets timing and sets RELEASED, returns the draw thread to ThreadManager,
     * clears queued messages, nulls the handler and stops the timer. Afterwards onPlayerEvent
     * sends nothing until event 1 or 5901 creates a new draw thread, and addLogo rejects the
     * RELEASED state.
     */
    private void release() {
        container = null;
        surfaceView = null;
        logoState = STATE_RELEASED;
        switchingDefinition = false;
        currentScene = 0;
        startTime = 0;

        // Both thread and handler are nulled so initDrawThread builds fresh ones next time.
        if (drawThread != null) {
            ThreadManager.getInstance().recycleHandlerThread(drawThread, handler);
            drawThread = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        cancelTimer();
    }

    private HandlerThread drawThread;
    /**
     * Creates the draw thread and its handler once; an OutOfMemoryError is swallowed, leaving
     * handler null so events are dropped.
     */
    private void initDrawThread() {
        try {
            if (drawThread == null) {
                drawThread = ThreadManager.getInstance().obtainHandlerThread("TVK_DrawDLogo");
                handler = new LogoHandler(drawThread.getLooper());
            }
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Surface mode only: on the main thread, creates the overlay surface, registers callbacks that
     * track readiness and queue redraws on size changes, lays it out with the video size and run
     * mode, and adds it full-size and centred. Errors are logged and leave no overlay.
     */
    private void initSurfaceView() {
        if (((PlayerView)container).getCurrentDisplayView() instanceof SurfaceView) {
            TVKThreadPool.postToMainThread(new Runnable(){
                @Override
                public void run() {
                    try {
                        surfaceView = new AspectSurfaceView(context);
                        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                // A size change drops queued redraws and schedules one 300 ms
                                // later, marking PENDING so addLogo waits until it has run.
                                if (handler != null) {
                                    handler.removeMessages(6);
                                    handler.sendEmptyMessageDelayed(6, 300);
                                    logoState = STATE_PENDING;
                                }

                            }

                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                // The flag is cleared without queuing a redraw; the surfaceChanged
                                // call that follows creation queues one.
                                setSurfaceReady(true);
                                if (pendingRedraw) {
                                    pendingRedraw = false;
                                }
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                setSurfaceReady(false);
                            }
                        });

                        Logger2.info(TAG, "initview ");
                        FrameLayout.LayoutParams surfaceLayoutParams =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        surfaceLayoutParams.gravity = Gravity.CENTER;
                        // Zeroing the recorded size keeps the next addLogo from being treated as
                        // unchanged.
                        if (container != null) {
                            container.removeView(surfaceView);
                            lastWidth = 0;
                            lastHeight = 0;
                        }

                        surfaceView.setVideoLayout(videoWidth, videoHeight,runMode);

                        container.addView(surfaceView, surfaceLayoutParams);
                    } catch (Exception e) {
                        Logger2.info(TAG, "init view error:" + e.toString());
                    }
                }
            });
        }
    }

    /**
     * Handler code 6 lands here. In surface mode the overlay is drawn directly on the draw thread;
     * otherwise the image views are updated on the main thread. Either way the container size is
     * recorded afterwards for addLogo's unchanged check.
     */
    private void updateViewSize() {
        if (container != null && (((PlayerView)container).getCurrentDisplayView() instanceof SurfaceView)) {
            drawSurfaceLogos(logoConfig);

            if (container != null) {
                lastWidth = container.getWidth();
                lastHeight = container.getHeight();
            }
        } else {
            TVKThreadPool.postToMainThread(new Runnable(){

                @Override
                public void run() {
                    showImageLogos(logoConfig);

                    if (container != null) {
                        lastWidth = container.getWidth();
                        lastHeight = container.getHeight();
                    }
                }
            });
        }
    }

    /**
     * Builds a config from the live info's logo instead of JSON, creating an image view and
     * starting a download for every scene, then makes it the active config. The result is not put
     * in logoCache, and each scene must carry a logo because its URL is read unconditionally.
     */
    public void applyDynamicsLogo(TVKLiveVideoInfo.DynamicsLogo liveLogo, String vid) {
        DynamicsLogoConfig config = new DynamicsLogoConfig();
        config.setDuration(liveLogo.getDuration());
        config.setRunMode(liveLogo.getRunMode());
        config.setRepeat(liveLogo.getRepeat());
        config.setReferenceWidth(liveLogo.getReferenceWidth());
        config.setStart(liveLogo.getStart());

        for(int i = 0; i < liveLogo.getScenes().size(); i++) {
            TVKLiveVideoInfo.DynamicsLogo.Scenes scene = liveLogo.getScenes().get(i);
            //logo downloading
            DynamicsLogoConfig.LogoScene dramaScene = new DynamicsLogoConfig.LogoScene();
            dramaScene.setEndRound(scene.getEndRound());
            dramaScene.setInTime(scene.getInTime());
            dramaScene.setOutTime(scene.getOutTime());
            dramaScene.setStartRound(scene.getStartRound());

            dramaScene.setLogo(scene.getLogo());
            LogoImageView imageview      = new LogoImageView(context);
            dramaScene.setImageView(imageview);

            LogoDownloadTask task = new LogoDownloadTask(context,
                    imageCallback, imageview);

            task.execute(dramaScene.getLogo().getUrl(), dramaScene.getLogo().getMd5(), dramaScene.getLogo().getLocalPath(), String.valueOf((dramaScene.getLogo().getId())));

            config.addScene(dramaScene);
        }
        logoConfig = config;
    }

    /**
     * Resolves the config for a vid and URL on the draw thread, keyed by vid followed by
     * hashKey(url). A key already in logoCache makes that config active; otherwise the disk cache
     * is tried, and on a miss the URL is fetched and the response stored. A parsed config is
     * cached and made active; an empty url does nothing, and fetch or parse failures keep the
     * previous config.
     */
    public void downloadLogo(String url, String vid) {
        if (!TextUtils.isEmpty(url) && (logoCache == null || !logoCache.containsKey(vid + StringUtils2.hashKey(url)))) {
            try {
                String response = null;
                TVKLogoCache cache = TVKLogoCache.getInstance(context);

                if (cache != null) {
                    response = cache.get(vid + StringUtils2.hashKey(url));
                    if (TextUtils.isEmpty(response)) {
                        response = ConfigHttpClient.fetch(url);
                        cache.put(vid + StringUtils2.hashKey(url), response);
                    }
                }

                DynamicsLogoConfig logo = parseConfig(response);
                if (logo != null && logoCache != null && !logoCache.containsKey(vid + StringUtils2.hashKey(url))) {
                    logoCache.put(vid + StringUtils2.hashKey(url), logo);

                    logoConfig = logo;
                }
            } catch (Exception e) {
                Logger2.info(TAG, "download logo ex:" + e.toString());
            }
        } else if (!TextUtils.isEmpty(url)) {
            logoConfig = logoCache.get(vid + StringUtils2.hashKey(url));
        }
    }

    /**
     * Called when a scene image finishes downloading. In surface mode, if an earlier draw was left
     * owed and the surface is now ready, it queues one redraw 300 ms later and marks PENDING.
     * Download errors are only logged.
     */
    private LogoDownloadTask.LogoDownloadListener imageCallback = new LogoDownloadTask.LogoDownloadListener() {
        @Override
        public void onLoaded(Bitmap image) {
            if (container != null && ((PlayerView)container).getCurrentDisplayView() instanceof SurfaceView
                    && pendingRedraw && surfaceReady) {
                pendingRedraw = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(6, 300);
                    logoState = STATE_PENDING;
                }
            }
        }

        @Override
        public void onError(int error) {
            Logger2.info(TAG, "image download failed,  " + error);
        }
    };

    /**
     * Payload for code 8: the live logo and vid taken from event 1.
     */
    public class LogoInfoHolder {
        private String vid;
        private TVKLiveVideoInfo.DynamicsLogo logo;

        private LogoInfoHolder() {
        }

        public TVKLiveVideoInfo.DynamicsLogo getLogo() {
            return logo;
        }

        public String getVid() {
            return vid;
        }

        public void setLogo(TVKLiveVideoInfo.DynamicsLogo logo) {
            this.logo = logo;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    /**
     * Payload for code 1: vid and config URL taken from event 5901.
     */
    public static class LogoVideoParams {
        private String vid;
        private String url;

        private LogoVideoParams() {
        }

        public String getUrl() {
            return url;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Computed position, size and alpha of one logo. Both draw paths use left as a distance from
     * the right edge, and alpha is a 0-100 percentage; accessors are static and take the instance,
     * and setters return the value they store.
     */
    public static class LogoLayout {
        private float left = 0.0F;
        private float top = 0.0F;
        private float width = 0.0F;
        private float height = 0.0F;
        private int alpha = 0;

        private LogoLayout() {
        }

        public static float getWidth(LogoLayout layout) {
            return layout.width;
        }

        public static float getHeight(LogoLayout layout) {
            return layout.height;
        }

        public static float getTop(LogoLayout layout) {
            return layout.top;
        }

        public static float getLeft(LogoLayout layout) {
            return layout.left;
        }

        public static int getAlpha(LogoLayout layout) {
            return layout.alpha;
        }

        public static float setHeight(LogoLayout layout, float height) {
            layout.height = height;
            return height;
        }

        public static float setWidth(LogoLayout layout, float width) {
            layout.width = width;
            return width;
        }

        public static float setLeft(LogoLayout layout, float left) {
            layout.left = left;
            return left;
        }

        public static float setTop(LogoLayout layout, float top) {
            layout.top = top;
            return top;
        }

        public static int setAlpha(LogoLayout layout, int alpha) {
            layout.alpha = alpha;
            return alpha;
        }
    }

    /**
     * Takes the video size and container from code 2 and schedules a redraw 300 ms later. Calls
     * are rejected when the container is null or any size is not positive, when a logo is shown
     * and nothing changed, or while the state is PENDING, STOPPED or RELEASED. The first accepted
     * call creates the overlay surface and starts the position timer.
     */
    public void addLogo(int videoWidth, int videoHeight, ViewGroup container) {
        if (container == null || videoWidth <= 0 || videoHeight <= 0 || container.getHeight() <= 0 || container.getWidth() <= 0) {
            Logger2.error(TAG, "addLogo, size invalid debug"
                    +", viewGroup:" + ((container == null) ? "true" : "false") + ", videoW:" + videoWidth
                    + ", videoH" + videoHeight + ", viewGroup.getHeight():"
                    + ((container != null) ? container.getHeight() : -1) + ", viewGroup.getWidth():" + ((container != null) ? container.getWidth() : -1));
            Logger2.error(TAG, "addLogo, size invalid");
            return;
        } else if (logoShown && container.getWidth() == lastWidth && container.getHeight() == lastHeight && videoWidth == this.videoWidth && videoHeight == this.videoHeight && this.container == container) {
            Logger2.error(TAG, "addLogo, size invalid, not equal");
            return;
        }
        else if (logoState == STATE_PENDING || logoState == STATE_RELEASED  || logoState == STATE_STOPPED ) {
            Logger2.error(TAG, "addLogo, state error: " + logoState);
            return;
        }

        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        this.container = container;
        if (initialized == false) {
            initSurfaceView();
            initialized = true;

            startTimer();
        }

        // PENDING blocks further addLogo calls until the queued redraw sets SHOWN.
        logoState = STATE_PENDING;

        handler.sendEmptyMessageDelayed(6, 300);
    }

    /**
     * Marks the logo stopped at once and cancels the timer, then on the main thread detaches the
     * overlay surface or the image views, zeroes the recorded size and releases everything;
     * release also runs if detaching throws. initialized is reset, but addLogo stays rejected
     * while the state remains STOPPED or RELEASED.
     */
    public void stopLogo() {
        logoShown = false;
        logoState = STATE_STOPPED;
        pendingRedraw = false;
        runMode = 0;

        if (timerFuture != null) {
            timerFuture.cancel(true);
            timerFuture = null;
        }

        // Views may only be touched on the main thread; release runs there after detaching because
        // it nulls surfaceView, which the removal still needs.
        TVKThreadPool.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (container != null) {
                        boolean surfaceIsContainer = ((PlayerView)container).getCurrentDisplayView() instanceof SurfaceView;

                        if (surfaceIsContainer) {
                            container.removeView(surfaceView);
                        } else {
                            if (logoConfig != null && logoConfig.getScenes() != null) {
                                for (int i = 0; i < logoConfig.getScenes().size(); i++) {
                                    if (container != null) {
                                        container.removeView(logoConfig.getScenes().get(i).getImageView());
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

    public void setRunMode(int mode) {
        runMode = mode;
    }

    /**
     * Code 7 with a null container: on the main thread, detaches the overlay surface or image
     * views, drops the container and stops the timer. Unlike stopLogo it keeps the state and
     * handler. initialized is reset only when nothing threw, including when no container was set.
     */
    private void clearLogoOnUi() {
        TVKThreadPool.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (container != null) {
                        boolean surfaceIsContainer = ((PlayerView)container).getCurrentDisplayView() instanceof SurfaceView;

                        if (surfaceIsContainer) {
                            container.removeView(surfaceView);
                        } else {
                            if (logoConfig != null && logoConfig.getScenes() != null) {
                                removeLogoViews(logoConfig);
                            }
                        }

                        container = null;
                        if (timerFuture != null) {
                            timerFuture.cancel(true);
                            timerFuture = null;
                        }

                        lastWidth = 0;
                        lastHeight = 0;
                    }
                } catch (Exception e) {
                    Logger2.warn(TAG, e.getMessage());
                    return;
                }

                initialized = false;
            }
        });
    }

    /**
     * Detaches every scene's image view from the container and must run on the main thread; any
     * exception or OutOfMemoryError, a null container included, is ignored.
     */
    private void removeLogoViews(DynamicsLogoConfig logo) {
        if (logo != null) {
            ArrayList<DynamicsLogoConfig.LogoScene> scenes = logo.getScenes();
            if (scenes != null && scenes.size() > 0) {
                try {
                    for (int i = 0; i < scenes.size(); i++) {
                        container.removeView(scenes.get(i).getImageView());
                    }
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                }
            }
        }
    }

}
