/*
 * Overlays logo images on a player view. handleEvent turns player events into messages for a
 * LogoHandler on its own handler thread, so downloads, layout and redraw requests run in order on
 * that thread. downloadLogo starts a bitmap download for each logo and keeps the items per
 * definition in a cache. addLogo records the video size and parent view and queues a delayed
 * redraw. The redraw either paints the bitmaps onto a transparent overlay SurfaceView or, on the
 * main thread, adds fading ImageViews to the parent. The state, pendingDraw and downloadCount
 * fields link these steps: they hold back, defer or cancel work until the surface, the bitmaps or
 * a new download are ready.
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
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LogoManager implements PlayerPlugin {
    private static String logTag = "Mediaplayermgr";
    private static String logFileName = "TVKLogoMgr.java";
    private ViewGroup parentView;
    private ViewGroup previousParentView;
    /**
     * The logo items from the latest download or cache hit; getCurrentLogos falls back to this
     * list when no cache entry matches the current video size.
     */
    private ArrayList<LogoItem> logoItems;
    private int videoWidth;
    private int videoHeight;
    private int viewRenderMode;
    private int viewWidth;
    private int viewHeight;
    private LogoHandler handler;
    /**
     * Set to 1 by downloadLogo, 2 when a redraw message 6 is queued, 3 after a draw, 4 by
     * clearLogos and 5 by releaseResources; addLogo refuses to run in 2, 4 and 5, and
     * showSurfaceLogos defers drawing in 4 and 5.
     */
    private int state = 1;
    /**
     * Together with unchanged view size, video size and parent, a true value lets addLogo skip a
     * redraw that would produce the same picture.
     */
    private boolean logoReady = false;
    private SurfaceView surfaceView = null;
    private boolean surfaceCreated = false;
    private boolean viewInitialized = false;
    private HandlerThread drawThread = null;
    /**
     * True only between lockCanvas and unlockCanvasAndPost; the removal code leaves surfaceView
     * attached while this is set, so a draw in progress is not torn down.
     */
    private boolean surfaceDrawing = false;
    private boolean switchingDefinition = false;
    /**
     * Marks a draw that could not finish: the surface was missing or destroyed, or a bitmap had
     * not arrived. The download listener then queues another draw.
     */
    private boolean pendingDraw = false;
    /**
     * Incremented by each download that passes validation; clearLogos takes a snapshot, and if a
     * new download starts before its main-thread part runs, releaseResources is skipped so the new
     * handler thread survives.
     */
    private volatile int downloadCount = 0;
    private ArrayList<LogoItem> shownLogoItems;
    private HashMap<String, LogoCacheEntry> logoCache;
    /**
     * Pixel tolerance for matching cache entries: an entry for 1280x720 matches video 1270x716
     * (differences 10 and 4), but not 1305x720, because 25 is not less than 25.
     */
    private int sizeTolerance = 25;
    private Context context;

    public LogoManager(Context context) {
        this.context = context;
    }

    /**
     * Runs on the main thread, posted by updateViewSize. First removes the views shown last time
     * from the old parent. Then it lays out the current logos and adds each ImageView in the
     * top-right corner of parentView with a fade-in. It ends in state 3 even if adding failed.
     */
    private void showImageViewLogos() {
        if (previousParentView != null && shownLogoItems != null) {
            for (int i = 0; i < shownLogoItems.size(); i++) {
                previousParentView.removeView(shownLogoItems.get(i).imageView);
            }
        }
        // Remembers where these views are attached so the next call, removeLogoViewsAsync or
        // clearLogos can detach them from the right parent.
        previousParentView = parentView;
        ArrayList<LogoItem> logoItems = getCurrentLogos();
        logoItems = layoutLogos(logoItems);
        shownLogoItems = logoItems;
        if (logoItems != null && logoItems.size() > 0) {
            try {
                FrameLayout.LayoutParams params;
                for (int i = 0; i < logoItems.size(); i++) {
                    LogoItem logoItem = logoItems.get(i);

                    params = new FrameLayout.LayoutParams((int) logoItem.width, (int) logoItem.height);
                    // layoutLogos stores the horizontal offset in rightMargin, so with TOP|RIGHT
                    // gravity a logo's x position is measured from the right edge of the view.
                    params.setMargins(0, (int) logoItem.topMargin, (int) logoItem.rightMargin, 0);
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    // The fade task runs every 20 ms and cancels itself through the future after
                    // its second step, so setFuture must follow the scheduling call.
                    LogoFadeTask timerTask = new LogoFadeTask(logoItem.imageView, logoItem.alpha);
                    Future<?> future = TVKThreadPool.getScheduledExecutor().
                            scheduleAtFixedRate(timerTask, 0, 20, TimeUnit.MILLISECONDS);
                    timerTask.setFuture(future);
                    Logger2.info(logTag, "logoW=" + logoItem.width + "::logoH" + logoItem.height + "x=" + logoItem.rightMargin +
                            "y=" + logoItem.topMargin);
                    // A view may have only one parent, and Android throws if a view that is still
                    // attached is added again, so it is detached from its old parent first.
                    if (logoItem.imageView.getParent() != null) {
                        ((ViewGroup) (logoItem.imageView.getParent())).removeView(logoItem.imageView);
                        parentView.addView(logoItem.imageView, params);
                    } else {
                        parentView.addView(logoItem.imageView, params);
                    }

                }
            }catch (Exception e){
                Logger2.error(logTag, e.getMessage());
            }catch (OutOfMemoryError e){
                Logger2.error(logTag, e.getMessage());
            }
        }

        state = 3;
        logoReady = true;
        Logger2.info(logTag, "logoShowImageView, done ");
    }

    /**
     * Maps each logo's geometry from video pixels to parent view pixels. If the view is relatively
     * wider than the video (ratioX > ratioY), the default mode scales by height and centres
     * horizontally. Otherwise it scales by width and centres vertically. For example, a 2000x1080
     * view and 1280x720 video give ratioX 1.5625 and ratioY 1.5, so a logo at x=100 with width 100
     * becomes x = 150 + (2000-1920)/2 = 190, width 150.
     */
    private ArrayList<LogoItem> layoutLogos(ArrayList<LogoItem> logoItems) {
        // These locals persist across iterations, so an item whose logo is null, or any item when
        // the video size is not positive, receives the previous item's values (zeros for the
        // first).
        float logoW = 0, logoH = 0, logoX = 0, logoY = 0;
        int alpha = 0;
        if (logoItems == null || logoItems.size() == 0 || parentView == null) {
            return logoItems;
        }
        try {
            // If parentView is not a PlayerView the cast fails, and the previously stored render
            // mode stays in use.
            viewRenderMode = ((PlayerView) parentView).getViewRenderMode();
        } catch (Exception e) {
            Logger2.error(logTag, e.getMessage());
        }

        for (int i = 0; i < logoItems.size(); i++) {
            TVKLogo logo = logoItems.get(i).logo;
            if (videoHeight > 0 && videoWidth > 0 && logo != null) {
                float ratioX = (float) (parentView.getWidth()) / videoWidth;
                float ratioY = (float) (parentView.getHeight()) / videoHeight;
                // The 0.001 margin sends equal aspect ratios that differ only by float rounding to
                // the width-scaled branch; for example, 1920x1080 over 1280x720 gives 1.5 for both
                // ratios.
                if (ratioX - ratioY > 0.001) {
                    alpha = logo.getAlpha();
                    if (viewRenderMode == 6) {
                        // This ratio reduces to videoHeight / videoWidth, so for 1280x720 video in
                        // a 1080-high view the scale is 1.5 * 0.5625 = 0.84375, and the scaled
                        // video width is centred horizontally.
                        float ratio = (float) (parentView.getHeight()) / ((float) videoWidth / videoHeight * parentView.getHeight());
                        logoW = logo.getWidth() * ratioY * ratio;
                        logoH = logo.getHeight() * ratioY * ratio;
                        logoX = logo.getX() * ratioY * ratio + (parentView.getWidth() - videoWidth * ratioY * ratio) / 2.0F;
                        logoY = logo.getY() * ratioY * ratio;
                    } else if (viewRenderMode == 2) {
                        logoW = logo.getWidth() * ratioX;
                        logoH = logo.getHeight() * ratioX;
                        logoX = logo.getX() * ratioX;
                        logoY = logo.getY() * ratioX;
                    } else {
                        logoW = logo.getWidth() * ratioY;

                        logoH = logo.getHeight() * ratioY;
                        logoX = logo.getX() * ratioY + (parentView.getWidth() - videoWidth * ratioY) / 2.0F;
                        logoY = logo.getY() * ratioY;
                    }
                } else {
                    alpha = logo.getAlpha();
                    logoW = logo.getWidth() * ratioX;

                    logoH = logo.getHeight() * ratioX;
                    logoX = logo.getX() * ratioX;

                    // The scaled video height is centred vertically: a 1920x1200 view with
                    // 1280x720 video gives ratioX 1.5 and a top offset of (1200 - 1080) / 2 = 60.
                    logoY = (parentView.getHeight() - videoHeight * ratioX) / 2.0F + logo.getY() * ratioX;

                }
            }

            // The x offset is stored as rightMargin; both drawing paths read it as a distance from
            // the right edge.
            logoItems.get(i).alpha = alpha;
            logoItems.get(i).height = logoH;
            logoItems.get(i).width = logoW;
            logoItems.get(i).rightMargin = logoX;
            logoItems.get(i).topMargin = logoY;
        }
        return logoItems;
    }

    /**
     * Posted to the main thread after the parent is detached through message 7. Depending on the
     * display view type, it removes either the overlay surface or the shown image views from the
     * old parent, then forgets that parent.
     */
    private void removeLogoViewsAsync() {
        TVKThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (previousParentView != null) {
                        if (((PlayerView) previousParentView).getCurrentDisplayView() instanceof SurfaceView) {
                            if(!surfaceDrawing) {
                                previousParentView.removeView(surfaceView);
                            }
                            previousParentView = null;
                        } else {
                            if (shownLogoItems != null) {
                                for (int i = 0; i < shownLogoItems.size(); i++) {
                                    if (previousParentView != null) {
                                            previousParentView.removeView(shownLogoItems.get(i).imageView);

                                    }
                                }
                            }
                            previousParentView = null;
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * Only for SurfaceView displays. On the main thread, it creates a transparent SurfaceView
     * covering the parent, with callbacks that keep surfaceCreated and pendingDraw current. Each
     * surface change queues message 6, which redraws through updateViewSize, after 300 ms.
     */
    private void initSurfaceView(){
        if (((PlayerView)parentView).getCurrentDisplayView() instanceof SurfaceView) {
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        surfaceView = new SurfaceView(context);
                        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                pendingDraw = false;
                                if(handler != null) {
                                    Logger2.info(logTag, "surfaceChanged ");
                                    handler.sendEmptyMessageDelayed(6, 300);
                                    state = 2;
                                }

                            }

                            public void surfaceCreated(SurfaceHolder holder) {
                                surfaceCreated = true;
                            }

                            public void surfaceDestroyed(SurfaceHolder holder) {
                                surfaceCreated = false;
                                pendingDraw = true;
                            }
                        });

                        Logger2.info(logTag, "initview ");
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        if (parentView!= null) {
                            parentView.removeView(surfaceView);
                            // Zeroing the recorded view size makes the next addLogo's same-size
                            // check fail, so a fresh surface is always drawn on.
                            viewWidth = 0;
                            viewHeight = 0;
                        }
                        parentView.addView(surfaceView, layoutParams);
                        // Puts the overlay surface above the video surface of the same window, so
                        // the logos are not hidden behind the picture.
                        surfaceView.setZOrderMediaOverlay(true);
                    } catch (Exception e){

                        Logger2.info(logTag, "initview, has exception: " + e.toString());
                    }

                }
            });
        }
    }

    /**
     * Picks the first cache entry, in HashMap iteration order, whose stored video size is within
     * sizeTolerance of the current one. It returns a new list of that entry's items, or otherwise
     * a new list of logoItems, or null when logoItems is null; callers treat null as nothing to
     * draw.
     */
    private ArrayList<LogoItem> getCurrentLogos(){
        ArrayList<LogoItem> logoItems = new ArrayList<>();
        String definition = "";
        if(logoCache != null && logoCache.size() > 0){
            try {
                for (LogoCacheEntry cacheEntry : logoCache.values()) {
                    if (Math.abs(videoWidth - cacheEntry.width) < sizeTolerance
                            && Math.abs(videoHeight - cacheEntry.height) < sizeTolerance) {
                        definition = cacheEntry.definition;
                        break;
                    }
                }
            }catch (Exception e){
                Logger2.warn(logTag, "getCurrentLogoInfo error");
            }

        }

        if (!TextUtils.isEmpty(definition) && logoCache != null && logoCache.size() > 0) {
            // Copying into a new list keeps shownLogoItems intact when clearLogos later clears
            // logoItems and the cache lists, so the views can still be removed afterwards.
            logoItems.addAll(logoCache.get(definition).logoItems);
        }else if (this.logoItems != null){
            logoItems.addAll(this.logoItems);
        }else{
            logoItems = this.logoItems;
        }
        return logoItems;
    }


    /**
     * Handles message 6 on the handler thread. A SurfaceView display is drawn here directly;
     * otherwise the ImageView path is posted to the main thread. In both cases the parent size is
     * recorded after drawing, for addLogo's skip check.
     */
    private void updateViewSize(){
        try {
            if ((parentView != null && ((PlayerView) parentView).getCurrentDisplayView() != null &&
                    ((PlayerView) parentView).getCurrentDisplayView() instanceof SurfaceView)) {
                showSurfaceLogos();
                try {
                    if (parentView != null) {
                        viewWidth = parentView.getWidth();
                        viewHeight = parentView.getHeight();
                    }
                } catch (Exception e) {
                    Logger2.error(logTag, e.getMessage());
                }
            } else {
                TVKThreadPool.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showImageViewLogos();
                        try {
                            if (parentView != null) {
                                viewWidth = parentView.getWidth();
                                viewHeight = parentView.getHeight();
                            }
                        } catch (Exception e) {
                            Logger2.error(logTag, e.getMessage());
                        }
                    }
                });
            }
        }catch (Exception e){
            Logger2.warn(logTag, "width <= height");
        }
    }

    /**
     * Lays out the current logos and, if the surface exists and no clear or release is active,
     * redraws the whole overlay. It clears the canvas with CLEAR, draws each bitmap with SRC into
     * its destination rectangle, then posts the frame. Otherwise it sets pendingDraw so a later
     * download completion retries.
     */
    private void showSurfaceLogos() {
        Bitmap bitmap = null;
        ArrayList<LogoItem> logoItems = getCurrentLogos();
        logoItems = layoutLogos(logoItems);
        shownLogoItems = logoItems;

        if (!surfaceCreated || state == 4
                || state == 5) {
            pendingDraw = true;
            state = 3;
            logoReady = true;
            Logger2.info(logTag, "logoShowSurface, done ");
            return;
        }
        Canvas mCanvas = null;
        try {
            mCanvas = surfaceView.getHolder().lockCanvas();
            if (mCanvas != null) {
                surfaceDrawing = true;
                if (logoItems != null && logoItems.size() > 0) {
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    mCanvas.drawPaint(paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                    for (int i = 0; i < logoItems.size(); i++) {
                        LogoItem logoItem = logoItems.get(i);
                        bitmap = logoItem.imageView.getBitmap();
                        // The download for this logo has not delivered a bitmap yet, so the logo
                        // is skipped and a later onLoaded triggers another full redraw.
                        if (bitmap == null) {
                            pendingDraw = true;
                            continue;
                        }
                        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        // The left edge is the view width minus the right margin minus the width:
                        // with a 1920 view, margin 40 and width 150 the rectangle spans 1730 to
                        // 1880 horizontally.
                        Rect rectDst = new Rect((int) (parentView.getWidth() - logoItem.rightMargin - logoItem.width),
                                (int) (logoItem.topMargin), (int) (parentView.getWidth() - logoItem.rightMargin),
                                (int) (logoItem.topMargin + logoItem.height));
                        Logger2.info(logTag, "logoW=" + (int) (parentView.getWidth() - logoItem.rightMargin - logoItem.width) + "::logoH" + (int) (logoItem.topMargin) + "HH="
                                + (int) (parentView.getWidth() - logoItem.rightMargin) + "ww=" + (int) (logoItem.topMargin + logoItem.height));
                        Paint alphaPent = new Paint();
                        // Alpha is a percentage scaled to 0 to 255: 60 becomes 60 * 255 / 100 =
                        // 153.
                        alphaPent.setAlpha(logoItem.alpha * 255 / 100);
                        alphaPent.setFilterBitmap(true);
                        mCanvas.drawBitmap(logoItem.imageView.getBitmap(), rectSrc, rectDst, alphaPent);
                    }
                }

                surfaceView.getHolder().unlockCanvasAndPost(mCanvas);
                surfaceDrawing = false;
            }
        } catch (Throwable e) {
            Logger2.info(logTag, e.toString());
            // If the failure came after lockCanvas succeeded, the canvas is still posted so the
            // surface does not stay locked.
            if (surfaceDrawing) {
                try {
                    surfaceView.getHolder().unlockCanvasAndPost(mCanvas);
                } catch (Throwable t) {
                    Logger2.info(logTag, t.toString());
                }
                surfaceDrawing = false;
            }
        }
        state = 3;
        logoReady = true;
        Logger2.info(logTag, "logoShowSurface, done ");
    }

    /**
     * Returns true if at least one logo is marked to show and has a positive width and height; a
     * null or empty list returns false.
     */
    private boolean isLogoListValid(ArrayList<TVKLogo> logoListR) {
        boolean isValid = false;
        if (logoListR == null || logoListR.size() == 0) {
            return false;
        }
        for (int i = 0; i < logoListR.size(); i++) {
            if (logoListR.get(i).isShow() && logoListR.get(i).getWidth() > 0 && logoListR.get(i).getHeight() > 0) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Ends in state 5, which blocks addLogo and surface drawing. Returns the draw thread to
     * ThreadManager and drops the handler, so handleEvent discards messages until ensureDrawThread
     * runs again on the next video info event or download.
     */
    private void releaseResources() {
        state = 5;
        parentView = null;
        previousParentView = null;
        surfaceView = null;
        switchingDefinition = false;
        if (drawThread != null) {
            ThreadManager.getInstance().releaseHandlerThread(drawThread, handler);
            drawThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (shownLogoItems != null) {
            shownLogoItems.clear();
            shownLogoItems = null;
        }
    }

    /**
     * Lazily obtains the named handler thread and a LogoHandler on its looper. An existing thread
     * is reused. After an OutOfMemoryError the handler stays null, and messages are dropped.
     */
    private void ensureDrawThread(){
        try {
            if (drawThread == null) {
                drawThread = ThreadManager.getInstance().obtainHandlerThread("TVK_DrawLogo");
                handler = new LogoHandler(drawThread.getLooper());
            }
        } catch (OutOfMemoryError e) {
            Logger2.error(logTag, e.getMessage());
        }
    }

    /**
     * 被动接收logo相关信息
     *
     * @param event  事件id
     * @param param1 参数1
     * @param param2 参数2
     * @param str    字符串
     * @param obj    对象
     */
    @Override
    public void handleEvent(int event, int param1, int param2, String str, Object obj) {
        // A new Message has what 0, which LogoHandler ignores, so unknown events and video info
        // events with the wrong object type are sent but do nothing.
        Message message = new Message();
        switch (event) {
            // An empty logo list clears logoItems and returns without a message; otherwise message
            // 1 carries definition, logos and video size to downloadLogo on the handler thread.
            case 0:
                if (obj != null && obj instanceof TVKVideoInfo) {
                    TVKVideoInfo tvkVideoInfo = (TVKVideoInfo) obj;
                    if (tvkVideoInfo.getLogoList() == null || tvkVideoInfo.getLogoList().size() <= 0) {
                        this.logoItems = null;
                        return;
                    }
                    ensureDrawThread();

                    message.what = 1;
                    LogoRequest param = new LogoRequest();
                    param.definition = (tvkVideoInfo.getCurDefinition() != null)
                            ? tvkVideoInfo.getCurDefinition().getDefn()
                            : null;
                    param.logos = tvkVideoInfo.getLogoList();
                    param.width = tvkVideoInfo.getVideoWidth();
                    param.height = tvkVideoInfo.getVideoHeight();
                    message.obj = param;
                }
                break;
            // The live variant leaves width and height at 0, so its cache entry matches in
            // getCurrentLogos only when both video dimensions are below 25; otherwise logoItems is
            // used.
            case 1:
                if (obj != null && obj instanceof TVKLiveVideoInfo) {
                    TVKLiveVideoInfo tvkLiveVideoInfo = (TVKLiveVideoInfo) obj;
                    if (tvkLiveVideoInfo.getLogoList() == null || tvkLiveVideoInfo.getLogoList().size() <= 0) {
                        this.logoItems = null;
                        return;
                    }
                    ensureDrawThread();
                    message.what = 1;
                    LogoRequest param = new LogoRequest();
                    param.definition = (tvkLiveVideoInfo.getCurDefinition() != null)
                            ? tvkLiveVideoInfo.getCurDefinition().getDefn()
                            : null;
                    param.logos = tvkLiveVideoInfo.getLogoList();
                    message.obj = param;
                }
                break;
            case 107:
                if (obj != null) {
                    // When the reset_del_view config is off and the map says switchDefn is "true",
                    // the switch is only remembered, so the next 2001 event does not clear the
                    // logos.
                    if (!TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()) {
                        String switchDefn = (String) (((Map) obj).get("switchDefn"));
                        if (!TextUtils.isEmpty(switchDefn) && switchDefn.equals("true")) {
                            switchingDefinition = true;
                            return;
                        }
                    }
                }
                break;
            case 2001:
                // The first 2001 after such a switch is consumed and resets the flag; any other
                // 2001 falls through to 2002 and clears the logos via message 3.
                if (switchingDefinition) {
                    if (!TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()) {
                        switchingDefinition = false;
                        return;
                    }
                }
                // falls through
            case 2002:
                message.what = 3;
                message.obj = obj;
                break;
            case 510:
                message.what = 3;
                break;
            case 1000:
                message.what = 5;
                break;
            case 3000:
                // Carries video width, height and the target view to addLogo.
                message.what = 2;
                message.arg1 = param1;
                message.arg2 = param2;
                message.obj = obj;
                break;
            case 3001:
                message.what = 4;
                message.arg1 = param1;
                break;
            case 3002:
                // A null object detaches the logos from the current parent; a view object sets the
                // new parent (see LogoHandler case 7).
                message.obj = obj;
                message.what = 7;
                break;
            default:
                break;

        }
        // Before the first video info event creates the handler, or after a release, every message
        // is dropped here.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Runs on the handler thread. It resets readiness and moves to state 1. On a cache hit for the
     * definition it reuses the stored items, whose image views already hold their bitmaps;
     * otherwise it starts one download per displayable logo. The new list becomes logoItems and,
     * if a definition is known, is cached with the video size for tolerance matching.
     */
    public void downloadLogo(LogoRequest logoRequest){
        ArrayList<TVKLogo> logoListR = logoRequest.logos;
        String definition = logoRequest.definition;
        int width = logoRequest.width;
        int height = logoRequest.height;
        if (!isLogoListValid(logoListR)) {
            this.logoItems = null;
            Logger2.warn(logTag, "downloadLogo, isLogoValid");
            return;
        }
        logoReady = false;
        state = 1;
        // Counted before the cache check, so a cache hit also stops a pending clearLogos from
        // releasing resources.
        downloadCount++;
        if (logoCache == null) {
            logoCache = new HashMap<>();
        }
        if (!TextUtils.isEmpty(definition) && logoCache.containsKey(definition)) {
            this.logoItems = logoCache.get(definition).logoItems;
            Logger2.info(logTag, "downloadLogo, def error, defn: " + definition);
            return;
        }
        Logger2.info(logTag, "downloadLogo, state : " + state);
        ArrayList<LogoItem> currentLogoItems = new ArrayList<>();
        LogoDownloadTask logoDownloadTask;
        for (int i = 0; i < logoListR.size(); i++) {
            if (!logoListR.get(i).isShow() || logoListR.get(i).getWidth() <= 0 || logoListR.get(i).getHeight() <= 0) {
                continue;
            }
            LogoItem logoItem = new LogoItem();
            LogoImageView logoImageView = new LogoImageView(context);
            logoItem.logo = logoListR.get(i);
            logoItem.imageView = logoImageView;
            logoDownloadTask = new LogoDownloadTask(context, downloadListener, logoImageView);
            try {
                // The task receives url, md5, id and version as strings. The item is added even if
                // execute throws, and then keeps no bitmap, so showSurfaceLogos skips it.
                logoDownloadTask.execute(new String[]{logoListR.get(i).getUrl(), logoListR.get(i).getMd5(),
                        String.valueOf(logoListR.get(i).getId()), String.valueOf(logoListR.get(i).getVersion())});
            } catch (OutOfMemoryError e) {
                Logger2.printException(logTag, e);
            } catch (Exception e) {
                Logger2.printException(logTag, e);
            }
            currentLogoItems.add(logoItem);
        }
        this.logoItems = currentLogoItems;
        if (!TextUtils.isEmpty(definition)) {
            LogoCacheEntry cacheEntry = new LogoCacheEntry();
            cacheEntry.width = width;
            cacheEntry.height = height;
            cacheEntry.logoItems = currentLogoItems;
            cacheEntry.definition = definition;
            logoCache.put(definition, cacheEntry);
        }

        ensureDrawThread();
    }

    /**
     * Only the SurfaceView path reacts here: a draw that was deferred, for example for a missing
     * bitmap, is retried 300 ms later once the surface exists. Errors are only logged, leaving the
     * item without a bitmap.
     */
    private LogoDownloadTask.LogoDownloadListener downloadListener = new LogoDownloadTask.LogoDownloadListener() {

        @Override
        public void onLoaded(Bitmap bitmap) {
            if (parentView == null) {
                return;
            }
            if (((PlayerView) parentView).getCurrentDisplayView() instanceof SurfaceView){
                if (pendingDraw && surfaceCreated){
                    pendingDraw = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(6, 300);
                        state = 2;
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            Logger2.info(logTag, "download onFailure ");

        }
    };

    /**
     * Needs a laid-out view and positive video size. It returns early when the same sizes and
     * parent were already drawn, when there is nothing to show, or in states 2, 4 and 5. State 2
     * means a redraw is already queued, so bursts of calls collapse into one draw.
     */
    public void addLogo(int videoWidth, int videoHeight, ViewGroup view) {
        if (view != null && videoWidth > 0 && videoHeight > 0 && view.getHeight() > 0 &&
                view.getWidth() > 0) {
            if (logoReady && view.getWidth() == viewWidth && view.getHeight() == viewHeight
                    && videoWidth == this.videoWidth && videoHeight == this.videoHeight && parentView == view) {
                Logger2.warn(logTag, "addLogo, size invalid, not equal");
                return;
            }
            if ((logoCache == null || logoCache.size() == 0) && (logoItems == null || logoItems.size() == 0)) {
                Logger2.warn(logTag, "addLogo, mLogoRList invalid");
                return;
            }
            if (state == 2
                    || state == 5 ||
                    state == 4) {
                Logger2.warn(logTag, "addLogo, state error: " + state);
                return;
            }
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            // The old parent is kept so showImageViewLogos can remove the views it added there.
            previousParentView = parentView;
            parentView = view;

            // Creates the overlay surface only once per attach; clearLogos and a detach through
            // message 7 reset viewInitialized so the next call builds a new one.
            if (!viewInitialized) {
                initSurfaceView();
                viewInitialized = true;
            }

            state = 2;
            handler.sendEmptyMessageDelayed(6, 300);

        } else {
            Logger2.warn(logTag, "addLogo, size invalid");
        }
    }

    /**
     * Resets fields on the calling thread and moves to state 4, which defers drawing and blocks
     * addLogo until the next download sets state 1. The views are removed on the main thread;
     * resources are released there only if no download started in the meantime.
     */
    public void clearLogos() {
        logoReady = false;
        state = 4;
        pendingDraw = false;
        viewRenderMode = 0;
        final int clearedDownloadCount = downloadCount;
        TVKThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (parentView != null) {
                        if (((PlayerView) parentView).getCurrentDisplayView() instanceof SurfaceView) {
                            if (!surfaceDrawing && surfaceView != null) {
                                parentView.removeView(surfaceView);

                            }
                        } else {
                            if (shownLogoItems != null) {
                                for (int i = 0; i < shownLogoItems.size(); i++) {
                                    if (parentView != null) {
                                        parentView.removeView(shownLogoItems.get(i).imageView);
                                    }
                                }
                            }
                        }
                        viewWidth = 0;
                        viewHeight = 0;
                    }
                    if (clearedDownloadCount == downloadCount) {
                        releaseResources();
                    }
                } catch (Exception e) {
                    if (clearedDownloadCount == downloadCount) {
                        releaseResources();
                    }
                }
                viewInitialized = false;
            }
        });
        // These lists can be cleared at once because the main-thread removal works on
        // shownLogoItems, which is a separate copy.
        if (logoItems != null) {
            logoItems.clear();
            logoItems = null;
        }
        if (logoCache != null){
            logoCache.clear();
            logoCache = null;
        }
    }

    public void setViewRenderMode(int param) {
        viewRenderMode = param;
    }

    /**
     * Serves the messages from handleEvent and the delayed redraws. Every call runs on the draw
     * thread's looper, so downloads, layout and redraw requests do not overlap there.
     */
    public class LogoHandler extends Handler {
        public LogoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:
                    LogoRequest logoRequest = (LogoRequest) msg.obj;
                    downloadLogo(logoRequest);
                    break;
                case 2:
                    addLogo(msg.arg1, msg.arg2, (ViewGroup) msg.obj);
                    break;
                case 3:
                    clearLogos();
                    break;
                case 4:
                    setViewRenderMode(msg.arg1);
                    break;
                case 5:
                    releaseResources();
                    break;
                case 6:
                    updateViewSize();
                    break;
                case 7:
                    // Detaching resets the video size and viewInitialized, so the next addLogo
                    // passes its checks, recreates the surface and draws again; views under the
                    // old parent are removed on the main thread.
                    if (msg.obj == null) {
                        previousParentView = parentView;
                        parentView = null;
                        videoHeight = 0;
                        videoWidth = 0;
                        viewInitialized = false;
                        removeLogoViewsAsync();
                    } else {
                        try {
                            // Only the parent changes; nothing is redrawn until the next addLogo
                            // or surface change.
                            parentView = (ViewGroup) msg.obj;
                        } catch (Exception e) {
                            Logger2.error(logTag, e.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One displayed logo: its source description, its view holding the downloaded bitmap, and the
     * layout results from layoutLogos. Both draw paths treat alpha as a percentage.
     */
    public static class LogoItem {
        private TVKLogo logo;
        private LogoImageView imageView;
        private float rightMargin = 0;
        private float topMargin = 0;
        private float width = 0;
        private float height = 0;
        private int alpha = 0;

        private LogoItem() {
        }
    }

    /**
     * Carries logo data from handleEvent to downloadLogo on the handler thread; width and height
     * stay 0 for live video.
     */
    public static class LogoRequest {
        private String definition;
        private ArrayList<TVKLogo> logos;
        private int width;
        private int height;

        private LogoRequest() {
        }
    }

    /**
     * 缓存下载好的图片
     */
    public class LogoCacheEntry {
        /**
         * Video size at download time, compared within sizeTolerance by getCurrentLogos to find
         * the entry for the current stream.
         */
        int width;
        int height;
        String definition;
        ArrayList<LogoItem> logoItems;

        private LogoCacheEntry() {
        }
    }

    /**
     * Scheduled every 20 ms, but each run only posts to the main thread. The first step sets half
     * of maxAlpha, the second sets maxAlpha, and the third cancels the schedule through the stored
     * future.
     */
    public static class LogoFadeTask extends TimerTask {
        private ImageView imageView;
        private int alphaStep = 1;
        private Future<?> animationFuture = null;//获得future对象
        private int maxAlpha;

        public LogoFadeTask(ImageView imageView, int alpha) {
            this.imageView = imageView;
            // Converts the percentage to setImageAlpha's 0 to 255 range: alpha 60 gives 150, so
            // the fade shows 75 and then 150.
            maxAlpha = alpha * 250/100;
        }

        @Override
        public void run() {
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (alphaStep > 2) {
                        if (animationFuture != null) {
                            // With true the running task may be interrupted, and no further runs
                            // are scheduled.
                            animationFuture.cancel(true);//如果计时器正在运行，则取消
                            Logger2.info(logTag, "logo timer canceld");
                            return;
                        }
                    }
                    if (maxAlpha > 0) {
                        imageView.setImageAlpha(maxAlpha * alphaStep / 2);
                    }
                    alphaStep++;
                }
            });
        }

        // 设置Future对象
        public void setFuture(Future<?> future) {
            animationFuture = future;
        }
    }
}
