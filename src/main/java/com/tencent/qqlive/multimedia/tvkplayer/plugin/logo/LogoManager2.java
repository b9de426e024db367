/*
 * Overlays per-video logos on a player container: as child image views, or drawn onto a separate
 * surface when the player renders into a SurfaceView. Player events arrive through onPlayerEvent
 * and become numbered messages for a handler on a dedicated thread. Video info starts bitmap
 * downloads, a size event records the video size and schedules a layout 300 ms later, and stop or
 * release events tear views and state down. Logo geometry is kept in video pixels and scaled to
 * the container on each layout pass. Fields are shared by the handler thread, the UI thread and
 * the download callback, and the integer state and the drawing flag coordinate them.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LogoManager2 implements PlayerPlugin
{
    private static String sourceFileName = "TVKLogoMgrV2.java";
    private static String logTag = "Mediaplayermgr";
    private Context context;
    private HandlerThread drawThread = null;
    /**
     * Surface placed over the player's SurfaceView; created on the UI thread by initSurfaceView
     * and drawn on from the handler thread.
     */
    private AspectSurfaceView logoSurfaceView;
    // 1: downloading, 2: waiting for layout, 3: shown, 4: stopped, 5: released
    private int state = 1;
    /**
     * Set once a layout pass finishes; together with the recorded sizes it lets addLogo skip a
     * repeated request for an unchanged layout.
     */
    private boolean logoReady = false;
    private ViewGroup playerView;
    /**
     * Container that held the previously shown views, so they can be removed after playerView
     * points at another container.
     */
    private ViewGroup lastParentView;
    /**
     * Items built by the latest download; the fallback when no cached definition matches the video
     * size.
     */
    private ArrayList<LogoItem> logoItems;
    /**
     * The list last laid out; getCurrentLogoItems returns a fresh list, so clearing logoItems or
     * the cache leaves this one intact for removing views.
     */
    private ArrayList<LogoItem> currentItems;
    private int viewRenderMode;
    /**
     * Container size at the last layout pass; zeroed on stop and on surface creation so the next
     * addLogo is not rejected as a repeat.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Video size from the last addLogo; zero means unknown, and then adjustLogoLayout gives every
     * item zero size and position.
     */
    private int videoWidth;
    private int videoHeight;
    private LogoHandler handler;
    /**
     * Set by the logo surface callbacks; a draw is attempted only while it is true.
     */
    private boolean surfaceReady = false;
    /**
     * Lets addLogo set up the logo surface once per attachment; cleared when the container is
     * detached or the logo is stopped.
     */
    private boolean surfaceCallbackAdded = false;
    /**
     * True while a canvas is locked on the handler thread; the UI-thread removal code does not
     * remove the surface while it is set.
     */
    private boolean drawing = false;
    /**
     * Set by a definition-switch notification (event 107) so that the following 2001 stop event is
     * swallowed once and the logo stays up.
     */
    private boolean switchingDefn = false;
    /**
     * Marks that the last draw could not complete because a bitmap was absent or the surface was
     * not ready or had gone; the download listener reads it to schedule a redraw.
     */
    private boolean bitmapMissing = false;
    /**
     * Incremented by each accepted download; stopLogo compares it to skip its reset when a new
     * download started in between.
     */
    private volatile int downloadCount = 0;
    /**
     * Item lists keyed by definition, each with its reported video size, so a layout can pick the
     * list whose size matches the playing stream.
     */
    private HashMap<String, LogoCacheEntry> logoCache;
    /**
     * Pixel tolerance for matching a cache entry to the video size; the comparison is strict, so a
     * difference of 24 matches and 25 does not.
     */
    private int sizeTolerance = 25;

    /**
     * Fades one image view in over two steps. It is scheduled at a 20 ms fixed rate, cancels
     * itself on the third tick, and moves to the UI thread before touching the view.
     */
    public static class LogoFadeTask extends TimerTask
    {
        private ImageView imageView;
        private int maxAlpha;
        private int alphaStep = 1;
        private Future<?> future = null;

        public LogoFadeTask(ImageView imageView, int alpha)
        {
            this.imageView = imageView;
            // The logo alpha is a percentage mapped onto 0–250 here; for alpha 80, maxAlpha is
            // 200.
            maxAlpha = alpha * 250 / 100;
        }

        @Override
        public void run()
        {
            TVKThreadPool.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // With maxAlpha 200, the first tick sets 100, the second sets 200, and the
                    // third, with alphaStep at 3, cancels the schedule. Cancelling needs the
                    // future that setFuture stored.
                    if (alphaStep > 2 && future != null)
                    {
                        future.cancel(true);
                        Logger2.info(logTag, "logo timer canceld");
                        return;
                    }
                    // A zero alpha leaves the view's alpha untouched, while the step count still
                    // moves toward cancellation.
                    if (maxAlpha > 0)
                    {
                        imageView.setImageAlpha(alphaStep * maxAlpha / 2);
                    }
                    alphaStep++;
                }
            });
        }

        public void setFuture(Future<?> mFuture)
        {
            this.future = mFuture;
        }
    }

    /**
     * Reacts to finished downloads only when the player shows a SurfaceView. It schedules a redraw
     * 300 ms later only if an earlier draw found a bitmap missing and the surface is ready. The
     * flag is cleared first, so downloads finishing together queue one redraw until the next draw
     * sets the flag again.
     */
    private LogoDownloadTask.LogoDownloadListener listener = new LogoDownloadTask.LogoDownloadListener()
    {
        @Override
        public void onLoaded(Bitmap bitmap)
        {
            if (playerView == null)
            {
                return;
            }
            if (!(((PlayerView) playerView).getCurrentDisplayView() instanceof SurfaceView))
            {
                return;
            }
            if (bitmapMissing && surfaceReady)
            {
                bitmapMissing = false;
                if (handler != null)
                {
                    handler.sendEmptyMessageDelayed(6, 300);
                    state = 2;
                }
            }
        }

        @Override
        public void onError(int error)
        {
            // Failures are only logged; the item stays in its list, and the surface draw skips it
            // while it has no bitmap.
            Logger2.info(logTag, "download onFailure ");
        }
    };

    /**
     * Runs on the draw thread's looper, so downloads, layout, surface drawing and stop requests
     * are handled one at a time in arrival order. The message codes are assigned in onPlayerEvent.
     */
    public class LogoHandler extends Handler
    {
        public LogoHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    LogoInfo logoInfo = (LogoInfo) msg.obj;
                    downloadLogo(logoInfo);

                    break;
                case 2:
                    addLogo(msg.arg1, msg.arg2, (ViewGroup) msg.obj);
                    break;
                case 3:
                    stopLogo();
                    break;
                case 4:
                    setViewRenderMode(msg.arg1);
                    break;
                case 5:
                    resetState();
                    break;
                case 6:
                    updateViewSize();
                    break;
                case 7:
                    // A null object detaches the logo. The current container becomes the one to
                    // clean up, the video size is forgotten, and the next addLogo sets up the
                    // surface again. A non-null object only replaces the container; no view moves
                    // here.
                    if (msg.obj == null)
                    {
                        lastParentView = playerView;
                        playerView = null;
                        videoHeight = 0;
                        videoWidth = 0;
                        surfaceCallbackAdded = false;
                        removeLogoViews();
                    }
                    else
                    {
                        try
                        {
                            ViewGroup tempView = (ViewGroup) msg.obj;
                            playerView = tempView;
                        }
                        catch (Exception e)
                        {
                            Logger2.warn(logTag, e.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Payload of message 1: the logo list plus the definition and video size used to key and match
     * the cache. Live streams leave the size at zero.
     */
    public static class LogoInfo
    {
        private ArrayList<TVKLogo> logos;
        private String defn;
        private int width;
        private int height;

        private LogoInfo()
        {
        }
    }

    /**
     * One cached download result; defn repeats the map key, so a match found by size can be looked
     * up again.
     */
    public class LogoCacheEntry
    {
        String defn;
        ArrayList<LogoItem> items;
        int width;
        int height;

        private LogoCacheEntry()
        {
        }
    }

    /**
     * One logo with its image holder and its on-screen geometry in container pixels, filled in by
     * adjustLogoLayout. Here x is the distance from the container's right edge, and alpha is a
     * 0–100 value.
     */
    public static class LogoItem
    {
        private TVKLogo logo;
        private LogoImageView imageHolder;
        private float x = 0;
        private float y = 0;
        private float width = 0;
        private float height = 0;
        private int alpha = 0;

        private LogoItem()
        {
        }
    }

    public LogoManager2(Context context)
    {
        this.context = context;
    }

    /**
     * Converts each item's video-pixel geometry into pixels of the measured view and writes the
     * result into the shared LogoItem objects, then returns the same list. The render mode is
     * first read from the player view, so a mode set through message 4 survives only if that query
     * fails. The measured view is the logo surface in surface mode and the container otherwise.
     */
    private ArrayList<LogoItem> adjustLogoLayout(ArrayList<LogoItem> items)
    {
        if (items == null || items.size() == 0)
        {
            return items;
        }
        if (playerView == null)
        {
            return items;
        }
        try
        {
            viewRenderMode = ((PlayerView) playerView).getViewRenderMode();
        }
        catch (Exception e)
        {
            Logger2.warn(logTag, e.getMessage());
        }
        float x = 0;
        float y = 0;
        float w = 0;
        float h = 0;
        int alpha = 0;
        float ratioW = 0;
        float ratioH = 0;
        float ratio = 0;
        View showView = null;
        if (((PlayerView) playerView).getCurrentDisplayView() instanceof SurfaceView && logoSurfaceView != null)
        {
            showView = logoSurfaceView;
        }
        else
        {
            showView = playerView;
        }
        for (int index = 0; index < items.size(); index++)
        {
            TVKLogo logo = items.get(index).logo;
            if (videoHeight > 0 && videoWidth > 0 && logo != null)
            {
                ratioW = (float) showView.getWidth() / (float) videoWidth;
                ratioH = (float) showView.getHeight() / (float) videoHeight;

                // The view is relatively wider than the video, so by default the video fits the
                // height and is centred with bars left and right. For a 1280x720 video in a
                // 2000x720 view, ratioH is 1 and the x offset is (2000 - 1280) / 2 = 360. Because
                // x is measured from the right edge, this skips the right-hand bar.
                if ((ratioW - ratioH) > 0.001)  // W方向
                {
                    alpha = logo.getAlpha();
                    if (viewRenderMode == 6)
                    {
                        // In mode 6 the extra factor works out to videoHeight / videoWidth. With
                        // the same 1280x720 video in 2000x720, ratio is 0.5625, each logo shrinks
                        // by that factor, and the offset becomes (2000 - 720) / 2 = 640.
                        ratio = (showView.getHeight()) / ((float) videoWidth / videoHeight * showView.getHeight());
                        w = ratioH * logo.getWidth() * ratio;
                        h = ratioH * logo.getHeight() * ratio;
                        x = ratioH * logo.getX() * ratio + ((float) showView.getWidth() - ratioH * videoWidth * ratio) / 2;
                        y = ratioH * logo.getY() * ratio;
                    }
                    else if (viewRenderMode == 2)
                    {
                        // Mode 2 scales by the width ratio and adds no offset.
                        w = ratioW * logo.getWidth();
                        h = ratioW * logo.getHeight();
                        x = ratioW * logo.getX();
                        y = ratioW * logo.getY();
                    }
                    else
                    {
                        w = ratioH * logo.getWidth();
                        h = ratioH * logo.getHeight();
                        x = ratioH * logo.getX() + ((float) showView.getWidth() - ratioH * videoWidth) / 2;
                        y = ratioH * logo.getY();
                    }
                }
                else    // H方向
                {
                    // The view is relatively taller, or equal within 0.001, so the width ratio is
                    // used and the logo is shifted down past the top bar. For 1280x720 video in a
                    // 1080x1920 view, ratioW is 0.84375 and the y offset is (1920 - 607.5) / 2 =
                    // 656.25. The render mode is not consulted on this side.
                    w = ratioW * logo.getWidth();
                    h = ratioW * logo.getHeight();
                    alpha = logo.getAlpha();
                    x = ratioW * logo.getX();
                    y = ratioW * logo.getY() + ((float) showView.getHeight() - ratioW * videoHeight) / 2;
                }
            }
            items.get(index).alpha = alpha;
            items.get(index).x = x;
            items.get(index).width = w;
            items.get(index).height = h;
            items.get(index).y = y;
        }
        return items;
    }

    /**
     * Chooses the item list for the current video size. It takes the first cached definition, in
     * map iteration order, whose width and height are both within sizeTolerance, and otherwise the
     * latest download's items. The result is a new list holding the same item objects, or null
     * when there is neither a match nor a latest download.
     */
    private ArrayList<LogoItem> getCurrentLogoItems()
    {
        ArrayList<LogoItem> itemR = new ArrayList<LogoItem>();
        String defn = "";
        try
        {
            if (logoCache != null && logoCache.size() > 0)
            {
                for (Iterator<LogoCacheEntry> it = logoCache.values().iterator(); it.hasNext(); )
                {
                    LogoCacheEntry entry = it.next();
                    // For a 1280x720 video, an entry stored as 1280x704 matches with a difference
                    // of 16, while a live entry stored as 0x0 does not.
                    if (Math.abs(videoWidth - entry.width) < sizeTolerance && Math.abs(videoHeight - entry.height) < sizeTolerance)
                    {
                        defn = entry.defn;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger2.error(logTag, "getCurrentLogoInfo error");
        }

        if (!TextUtils.isEmpty(defn) && logoCache != null && logoCache.size() > 0)
        {
            itemR.addAll(logoCache.get(defn).items);
        }
        else if (logoItems != null)
        {
            itemR.addAll(logoItems);
        }
        else
        {
            itemR = logoItems;
        }
        return itemR;
    }

    /**
     * Runs on the handler thread for event 3000 with the video size and the container. It records
     * them, sets up the logo surface on first use, and defers the actual layout to message 6 after
     * 300 ms. State stays at 2, so further requests are dropped until that layout finishes.
     */
    public void addLogo(final int width, final int height, ViewGroup layout)
    {
        if (layout == null || width <= 0 || height <= 0 || layout.getHeight() <= 0 || layout.getWidth() <= 0)
        {
            Logger2.error(logTag, "addLogo, size invalid");
            return;
        }

        // Skips a request identical to the layout already shown. viewWidth and viewHeight are
        // zeroed elsewhere to get past this check when a fresh layout is needed.
        if (logoReady && (layout.getWidth() == viewWidth) && (layout.getHeight() == viewHeight)
                && (width == videoWidth) && (height == videoHeight) && playerView == layout)
        {
            Logger2.error(logTag, "addLogo, size invalid, not equal");
            return;
        }

        if ((logoCache == null || logoCache.size() == 0) && (logoItems == null || logoItems.size() == 0))
        {
            Logger2.error(logTag, "addLogo, mLogoRList invalid");
            return;
        }

        // State 2 means a layout is already pending. States 4 and 5 need a new download, which
        // resets the state to 1, before logos can be added again.
        if (state == 2 || state == 5 || state == 4)
        {
            Logger2.error(logTag, "addLogo, state error: " + state);
            return;
        }

        videoWidth = width;
        videoHeight = height;
        lastParentView = playerView;
        playerView = layout;

        // The flag is set even when initSurfaceView returns early because the player shows no
        // SurfaceView; it is cleared again on detach and on stop.
        if (surfaceCallbackAdded == false)
        {
            initSurfaceView();
            surfaceCallbackAdded = true;
        }
        state = 2;
        handler.sendEmptyMessageDelayed(6, 300);
    }

    private boolean isLogoListValid(ArrayList<TVKLogo> logoR)
    {
        boolean valid = false;
        if (logoR == null || logoR.size() == 0)
        {
            return false;
        }
        for (int index = 0; index < logoR.size(); index++)
        {
            // At least one logo must be visible with a positive size. Once that holds, the visible
            // logos in the list are downloaded.
            if ((logoR.get(index).isShow()) && (logoR.get(index).getWidth() > 0) && (logoR.get(index).getHeight() > 0))
            {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Runs on the handler thread for message 1. A definition already in the cache reuses its items
     * without new downloads. Otherwise it creates one item and one download task per visible logo
     * with a positive size. That list becomes the latest items and, when a definition is known, a
     * cache entry with the reported video size.
     */
    public void downloadLogo(LogoInfo logoInfo)
    {
        ArrayList<TVKLogo> logoR = logoInfo.logos;
        String defn = logoInfo.defn;
        int width = logoInfo.width;
        int height = logoInfo.height;
        if (!isLogoListValid(logoR))
        {
            // An invalid list drops the latest items but leaves the cache and the state untouched.
            logoItems = null;
            String error = "downloadLogo, isLogoValid";
            Logger2.error(logTag, error);
            return;
        }
        // This reset happens before the cache check. A definition that is already cached therefore
        // leaves the state at 1 and takes its cached logoItems.
        logoReady = false;
        state = 1;
        downloadCount++;
        if (logoCache == null)
        {
            logoCache = new HashMap<String, LogoCacheEntry>();
        }
        if (!TextUtils.isEmpty(defn) && logoCache.containsKey(defn))
        {
            logoItems = logoCache.get(defn).items;
            Logger2.info(logTag, "downloadLogo, def error, defn: " + defn);
            return;
        }
        Logger2.info(logTag, "downloadLogo, state : " + state);
        ArrayList<LogoItem> localItemRList = new ArrayList<LogoItem>();
        for (int index = 0; index < logoR.size(); index++)
        {
            if (!logoR.get(index).isShow() || logoR.get(index).getWidth() <= 0 || logoR.get(index).getHeight() <= 0)
            {
                continue;
            }
            LogoItem item = new LogoItem();
            LogoImageView imageHolder = new LogoImageView(context);

            item.logo = logoR.get(index);
            item.imageHolder = imageHolder;
            AsyncTask<String, Void, Bitmap> task = new LogoDownloadTask(context, listener, imageHolder);
            try
            {
                // The task receives url, md5, id and version as strings. A failure to start it is
                // logged, and the item is still kept in the list.
                task.execute(new String[]{logoR.get(index).getUrl(), logoR.get(index).getMd5(), String.valueOf(logoR.get(index).getId()), String.valueOf(logoR.get(index).getVersion())});
            }
            catch (OutOfMemoryError e)
            {
                Logger2.printException(logTag, e);
            }
            catch (Exception e)
            {
                Logger2.printException(logTag, e);
            }
            localItemRList.add(item);
        }
        logoItems = localItemRList;
        if (!TextUtils.isEmpty(defn))
        {
            LogoCacheEntry entry = new LogoCacheEntry();
            entry.width = width;
            entry.height = height;
            entry.items = localItemRList;
            entry.defn = defn;
            logoCache.put(defn, entry);
        }
        initDrawThread();
    }

    /**
     * Creates the draw thread and its handler once. Until this runs, or if it fails with
     * OutOfMemoryError, handler stays null and onPlayerEvent drops every message.
     */
    private void initDrawThread()
    {
        try
        {
            if (drawThread == null)
            {
                drawThread = ThreadManager.getInstance().obtainHandlerThread("TVK_" + "DrawLogo");
                handler = new LogoHandler(drawThread.getLooper());
            }
        }
        catch (OutOfMemoryError e)
        {
            Logger2.warn(logTag, e.getMessage());
        }
    }

    /**
     * Marks the manager released, drops the containers, the surface reference and the shown items,
     * and returns the draw thread to ThreadManager. With handler null, events are ignored until
     * new video info calls initDrawThread again. It runs from message 5 on the handler thread or
     * from the UI-thread task in stopLogo.
     */
    private void resetState()
    {
        state = 5;
        playerView = null;
        lastParentView = null;
        logoSurfaceView = null;
        switchingDefn = false;
        if (drawThread != null)
        {
            ThreadManager.getInstance().releaseHandlerThread(drawThread, handler);
            drawThread = null;
        }
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (currentItems != null)
        {
            currentItems.clear();
            currentItems = null;
        }
    }

    /**
     * Stores the mode for the next layout; adjustLogoLayout overwrites it with the player view's
     * own mode when that query succeeds.
     */
    public void setViewRenderMode(int viewRenderMode)
    {
        this.viewRenderMode = viewRenderMode;
    }

    /**
     * Clears flags and item lists at once on the calling thread, and posts view removal and the
     * final reset to the UI thread. The surface is removed only if no draw is in progress;
     * otherwise it stays attached.
     */
    public void stopLogo()
    {
        logoReady = false;
        state = 4;
        bitmapMissing = false;
        viewRenderMode = 0;
        // Snapshot for the check in finally: if a stop captures 3 and a download raises the count
        // to 4 before the UI task runs, the reset is skipped and the new download keeps its
        // handler and state.
        final int stoppedDownloadCount = downloadCount;

        TVKThreadPool.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (playerView != null)
                    {
                        if (((PlayerView) playerView).getCurrentDisplayView() instanceof SurfaceView)
                        {
                            if (!drawing && logoSurfaceView != null)
                            {
                                playerView.removeView(logoSurfaceView);
                            }
                        }
                        else
                        {
                            if (currentItems != null)
                            {
                                for (int i = 0; i < currentItems.size(); i++)
                                {
                                    if (playerView != null)
                                    {
                                        playerView.removeView(currentItems.get(i).imageHolder);
                                    }
                                }
                            }
                        }

                        viewWidth = 0;
                        viewHeight = 0;
                    }
                }
                catch (Exception e)
                {
                    // a failed view removal only skips the cleanup; the state is reset anyway
                }
                finally
                {
                    if (stoppedDownloadCount == downloadCount)
                    {
                        resetState();
                    }
                }
                // Cleared after the reset, so the next addLogo sets up the surface again.
                surfaceCallbackAdded = false;
            }
        });

        // Runs before the posted task, which reads currentItems, a separate list, so the shown
        // views can still be removed.
        if (logoItems != null)
        {
            logoItems.clear();
            logoItems = null;
        }
        if (logoCache != null)
        {
            logoCache.clear();
            logoCache = null;
        }
    }

    /**
     * Runs for message 6 on the handler thread. Surface mode draws right here, while image-view
     * mode touches views and is therefore posted to the UI thread. Both paths then record the
     * container size for the repeat check in addLogo.
     */
    private void updateViewSize()
    {
        try
        {
            if (playerView != null
                    && ((PlayerView) playerView).getCurrentDisplayView() != null
                    && ((PlayerView) playerView).getCurrentDisplayView() instanceof SurfaceView)
            {
                showLogoOnSurface();
                try
                {
                    if (playerView != null)
                    {
                        viewWidth = playerView.getWidth();
                        viewHeight = playerView.getHeight();
                    }
                }
                catch (Exception e)
                {
                    Logger2.warn(logTag, e.getMessage());
                }
            }
            else
            {
                TVKThreadPool.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showLogoImageViews();
                        try
                        {
                            if (playerView != null)
                            {
                                viewWidth = playerView.getWidth();
                                viewHeight = playerView.getHeight();
                            }
                        }
                        catch (Exception e)
                        {
                            Logger2.warn(logTag, e.getMessage());
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            Logger2.error(logTag, "width <= height");
        }
    }

    /**
     * Runs on the UI thread. It removes the views left in the previous container, lays out the
     * current items, and adds each image view with gravity top-right, top margin y and right
     * margin x, starting a fade-in per view. State becomes 3 even when there are no items or
     * adding fails, so later addLogo calls are accepted.
     */
    private void showLogoImageViews()
    {
        if (lastParentView != null && currentItems != null)
        {
            for (int i = 0; i < currentItems.size(); i++)
            {
                lastParentView.removeView(currentItems.get(i).imageHolder);
            }
        }
        lastParentView = playerView;

        ArrayList<LogoItem> item = getCurrentLogoItems();
        adjustLogoLayout(item);
        currentItems = item;
        if (item != null && item.size() > 0)
        {
            try
            {
                for (int index = 0; index < item.size(); index++)
                {
                    LogoItem temp = item.get(index);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) temp.width, (int) temp.height);
                    params.setMargins(0, (int) temp.y, (int) temp.x, 0);
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    LogoFadeTask logoFT = new LogoFadeTask(temp.imageHolder, temp.alpha);
                    // The fade starts at once and ticks every 20 ms; LogoFadeTask stops it after
                    // two steps.
                    Future<?> future = TVKThreadPool.getScheduledExecutor().scheduleAtFixedRate(logoFT, 0, 20, TimeUnit.MILLISECONDS);
                    logoFT.setFuture(future);
                    Logger2.info(logTag, "logoW=" + temp.width + "::logoH" + temp.height + "x=" + temp.x + "y=" + temp.y);
                    // A view still attached to another parent is detached first, because a view
                    // can have only one parent and addView throws otherwise.
                    if (temp.imageHolder.getParent() != null)
                    {
                        ((ViewGroup) temp.imageHolder.getParent()).removeView(temp.imageHolder);
                        playerView.addView(temp.imageHolder, params);
                    }
                    else
                    {
                        playerView.addView(temp.imageHolder, params);
                    }
                }
            }
            catch (Exception e)
            {
                Logger2.warn(logTag, e.getMessage());
            }
            catch (OutOfMemoryError e)
            {
                Logger2.warn(logTag, e.getMessage());
            }
        }
        state = 3;
        logoReady = true;
        Logger2.info(logTag, "logoShowImageView, done ");
    }

    /**
     * Posted to the UI thread when the container is detached by message 7. The old container's
     * display type decides what to remove: the logo surface, unless a draw is in progress, or the
     * image views of currentItems. lastParentView is then cleared, so this cleanup runs once.
     */
    private void removeLogoViews()
    {

        TVKThreadPool.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (lastParentView == null)
                    {
                        return;
                    }
                    if (((PlayerView) lastParentView).getCurrentDisplayView() instanceof android.view.SurfaceView)
                    {

                        if (!drawing)
                        {
                            lastParentView.removeView(logoSurfaceView);
                        }
                        lastParentView = null;
                    }
                    else
                    {
                        if (currentItems != null)
                        {
                            for (int i = 0; i < currentItems.size(); i++)
                            {
                                if (lastParentView != null)
                                {
                                    lastParentView.removeView(currentItems.get(i).imageHolder);
                                }
                            }
                        }
                        lastParentView = null;
                    }
                }
                catch (Exception e)
                {
                    Logger2.warn(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * Only for players whose display view is a SurfaceView. On the UI thread it creates the logo
     * surface, hooks its lifecycle into the redraw logic, and adds it centred and filling the
     * container, passing it the video size and render mode.
     */
    private void initSurfaceView()
    {
        if (!(((PlayerView) playerView).getCurrentDisplayView() instanceof SurfaceView))
        {
            return;
        }

        TVKThreadPool.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    logoSurfaceView = new AspectSurfaceView(context);
                    logoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback()
                    {
                        @Override
                        public void surfaceCreated(SurfaceHolder holder)
                        {
                            surfaceReady = true;
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
                        {
                            // Each size change, including the first one after creation, schedules
                            // a layout 300 ms later and marks a layout as pending.
                            bitmapMissing = false;

                            if (handler != null)
                            {
                                Logger2.info(logTag, "surfaceChanged ");
                                handler.sendEmptyMessageDelayed(6, 300);
                                state = 2;
                            }

                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder)
                        {
                            // After destruction, draws are skipped and flagged as missing until
                            // the surface is created and changed again.
                            surfaceReady = false;
                            bitmapMissing = true;
                        }
                    });
                    Logger2.info(logTag, "initview ");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    if (playerView != null)
                    {
                        playerView.removeView(logoSurfaceView);
                        // Zeroing the recorded size lets the next addLogo with the same sizes go
                        // through.
                        viewWidth = 0;
                        viewHeight = 0;
                    }
                    logoSurfaceView.setVideoLayout(videoWidth, videoHeight, viewRenderMode);
                    playerView.addView(logoSurfaceView, params);
                }
                catch (Exception e)
                {
                    Logger2.info(logTag, "initview, has exception: " + e.toString());
                }
            }
        });
    }

    /**
     * Runs on the handler thread. It picks and lays out the current items, then draws them onto
     * the logo surface in one locked canvas. If the surface is not ready, or the logo is stopped
     * or released, nothing is drawn and bitmapMissing is set so that a later download or surface
     * change can retry. State 3 and logoReady are set whether or not anything was drawn.
     */
    private void showLogoOnSurface()
    {
        ArrayList<LogoItem> item = adjustLogoLayout(getCurrentLogoItems());
        currentItems = item;
        if (!surfaceReady || state == 4 || state == 5)
        {
            bitmapMissing = true;
        }
        else
        {
            Canvas canvas = null;
            try
            {
                canvas = logoSurfaceView.getHolder().lockCanvas();
                if (canvas != null)
                {
                    drawing = true;
                    if (item != null && item.size() > 0)
                    {
                        // clear the previous frame before drawing the logos
                        Paint paint = new Paint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        for (int index = 0; index < item.size(); index++)
                        {
                            LogoItem temp = item.get(index);
                            Bitmap bitmap = temp.imageHolder.getBitmap();
                            // A bitmap not yet downloaded is skipped and flagged, so the download
                            // listener schedules another full redraw when one arrives while the
                            // surface is ready.
                            if (bitmap == null)
                            {
                                bitmapMissing = true;
                                continue;
                            }

                            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            // x is measured from the right edge
                            Rect dest = new Rect((int) (logoSurfaceView.getWidth() - temp.x - temp.width), (int) (temp.y), (int) (logoSurfaceView.getWidth() - temp.x), (int) (temp.y + temp.height));
                            Logger2.info(logTag, "logoW=" + (int) (logoSurfaceView.getWidth() - temp.x - temp.width) + "::" + "logoH" + (int) (temp.y) + "HH=" + (int) (logoSurfaceView.getWidth() - temp.x) + "ww=" + (int) (temp.y + temp.height));
                            Paint pp = new Paint();
                            // Converts the percentage to 0–255; 60 becomes 153.
                            pp.setAlpha(temp.alpha * 255 / 100);
                            pp.setFilterBitmap(true);

                            canvas.drawBitmap(temp.imageHolder.getBitmap(), src, dest, pp);
                        }
                    }
                    logoSurfaceView.getHolder().unlockCanvasAndPost(canvas);
                    drawing = false;
                }
            }
            catch (Throwable t)
            {
                Logger2.info(logTag, t.toString());
                // The canvas is unlocked again only if the failure came after a successful lock,
                // so no unlock is tried on a canvas that was never obtained.
                if (drawing)
                {
                    try
                    {
                        logoSurfaceView.getHolder().unlockCanvasAndPost(canvas);
                    }
                    catch (Throwable t2)
                    {
                        Logger2.info(logTag, t2.toString());
                    }
                    drawing = false;
                }
            }
        }

        state = 3;
        logoReady = true;
        Logger2.info(logTag, "logoShowSurface, done ");
    }

    /**
     * Maps player event codes to handler messages. Unhandled codes leave message.what at 0, which
     * the handler ignores, and every message is dropped while no handler exists. Event 0 carries
     * on-demand video info. Event 1 carries live info without a size, so its cache entry is stored
     * as 0x0.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onPlayerEvent(int what, int arg1, int arg2, String xYLogInfo, Object info)
    {
        Message message = new Message();

        switch (what)
        {
            case 0:
                // Video info without logos clears the latest items and sends nothing; cached
                // definitions remain.
                if (info != null && info instanceof TVKVideoInfo)
                {
                    TVKVideoInfo videoInfo = (TVKVideoInfo) info;
                    if (videoInfo.getLogoList() == null || videoInfo.getLogoList().size() <= 0)
                    {
                        logoItems = null;
                        return;
                    }
                    // The handler thread is created before the message is sent, so the first video
                    // info that carries logos is not dropped.
                    initDrawThread();
                    message.what = 1;
                    LogoInfo logoInfo = new LogoInfo();
                    logoInfo.defn = videoInfo.getCurDefinition() != null ? videoInfo.getCurDefinition().getDefn() : null;
                    logoInfo.logos = videoInfo.getLogoList();
                    logoInfo.width = videoInfo.getWidth();
                    logoInfo.height = videoInfo.getHeight();
                    message.obj = logoInfo;
                }
                break;
            case 1:
                if (info != null && info instanceof TVKLiveVideoInfo)
                {
                    TVKLiveVideoInfo videoInfo = (TVKLiveVideoInfo) info;
                    if (videoInfo.getLogoList() == null || videoInfo.getLogoList().size() <= 0)
                    {
                        logoItems = null;
                        return;
                    }
                    initDrawThread();
                    message.what = 1;
                    LogoInfo logoInfo = new LogoInfo();
                    logoInfo.defn = videoInfo.getCurDefinition() != null ? videoInfo.getCurDefinition().getDefn() : null;
                    logoInfo.logos = videoInfo.getLogoList();
                    message.obj = logoInfo;
                }
                break;
            case 107:
                // With reset_del_view off, a definition switch flagged in the map sets
                // switchingDefn and sends nothing.
                if (info != null && !TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue())
                {
                    Map<String, String> map = (Map<String, String>) info;
                    String isSwitchingDefn = map.get("switchDefn");
                    if (!TextUtils.isEmpty(isSwitchingDefn) && isSwitchingDefn.equals("true"))
                    {
                        switchingDefn = true;
                        return;
                    }
                }
                break;
            case 510:
                message.what = 3;
                break;
            case 1000:
                message.what = 5;
                break;
            case 2001:
                // The first 2001 after such a switch is swallowed and clears the flag, which keeps
                // the logo up through the switch. Otherwise 2001 and 2002 stop the logo as 510
                // does.
                if (switchingDefn && !TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue())
                {
                    switchingDefn = false;
                    return;
                }
                message.what = 3;
                message.obj = info;
                break;
            case 2002:
                message.what = 3;
                message.obj = info;
                break;
            case 3000:
                // arg1 and arg2 become the video width and height for addLogo, and info becomes
                // the container.
                message.what = 2;
                message.arg1 = arg1;
                message.arg2 = arg2;
                message.obj = info;
                break;
            case 3001:
                message.what = 4;
                message.arg1 = arg1;
                break;
            case 3002:
                // Hands the container to message 7; a null info detaches the logo.
                message.obj = info;
                message.what = 7;
                break;
            default:
                break;
        }
        if (handler != null)
        {
            handler.sendMessage(message);
        }
    }
}
