/*
 * Draws subtitle text over a video view, using native subtitle handles that are polled against the
 * player position on a background thread. Player events enter through handleEvent and become
 * messages on a handler thread. That thread opens, swaps, seeks and closes the handles, which are
 * kept in a map keyed by id and guarded by the map's own lock. A new selection stays pending until
 * its native load callback arrives. Only then does it become current and the old handle get
 * closed. All view work, including building the two outlined text lines and sizing them to the
 * view and video dimensions, is posted to the UI thread.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.config.SubtitleConfig;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.tvsubtitlenative.ITVKSubtitleNativeCallBack;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.tvsubtitlenative.TVKSubtitleNative;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubtitleManager implements PlayerPlugin
{
    private static final String TAG = "MediaPlayerMgr[TVKSubTitleMgr.java]";

    /**
     * Codes for EventHandler messages. handleEvent sends a message only when its what field is
     * non-zero, so every code must be non-zero.
     */
    private static final int MSG_START_SUBTITLE = 1001;
    private static final int MSG_STOP_SUBTITLE = 1002;
    private static final int MSG_REFRESH_SIZE = 1004;
    private static final int MSG_RESET_SUBTITLE = 1005;
    private static final int MSG_SEEK_BACK = 1006;
    private static final int MSG_CHANGE_ACTIVITY = 1007;
    private static final int MSG_SELECT_SUBTITLE = 1008;
    private static final int MSG_SUBTITLE_LOADED = 1009;
    private static final int MSG_SUBTITLE_LOADERR = 1010;

    /**
     * These sizing values are static but are set by each constructor from SubtitleConfig defaults.
     * Every instance therefore shares them, and the most recently constructed instance decides
     * their values.
     */
    private static int baseTextSize;
    private static int secondBaseTextSize;
    private static int fontSizeStep;
    private static int bottomMarginRatio;
    private static int sideMarginRatio;

    private static int minLineWidth;
    /**
     * Falls back to the configured default when the screen width reads as zero or less.
     * maxTextWidth is derived from it once, in the constructor.
     */
    private static int screenWidth;
    private static int maxTextWidth;

    /**
     * Character counts after which showSubtitleText splits a line in two. Which limit is used
     * depends on languageCode.
     */
    private static int defaultLineLimit;
    private static int lineLimitLong;
    private static int lineLimitShort;

    /**
     * Codes returned by languageCodeOf. A value of 0 means the language is missing or unknown, and
     * it takes the default branch when line limits are chosen.
     */
    private static final int LANGUAGE_CODE_CN = 1;

    private static final int LANGUAGE_CODE_THAI = 2;

    private static final int LANGUAGE_CODE_ENG = 3;

    private static final int LANGUAGE_CODE_CN_ENG = 4;

    /**
     * Created by createViews on the UI thread and null before then. Every method that touches them
     * checks for null first.
     */
    private SubtitleTextView primaryText;
    private SubtitleTextView secondaryText;
    private FrameLayout textContainer;
    private Context context;
    private FrameLayout rootLayout;
    /**
     * Set by startSubtitleThread and cleared by stopSubtitleThread after the thread has been
     * joined.
     */
    private Thread subtitleThread = null;
    /**
     * Volatile so that the polling thread sees a stop request set from the event thread. It is
     * checked by both the inner loop and the outer loop of that thread.
     */
    private volatile boolean stopRequested;
    /**
     * Last player position seen by the polling loop. It is used to skip unchanged positions and to
     * detect jumps of 1200 or more. Positions are multiplied by 1000 before they reach the native
     * calls.
     */
    private long lastPosition = 0;
    /**
     * The native subtitleText call fills this buffer. Only the returned byte count is decoded into
     * a String, using the platform default charset.
     */
    private byte[] textBuffer = new byte[4096];
    private int languageCode = 0;
    private EventHandler eventHandler;
    private ViewGroup subtitleParent;
    private ViewGroup videoView;
    private FrameLayout overlayLayout;
    private ITVKMediaPlayer player;
    private HandlerThread eventThread;

    /**
     * Open native handles keyed by the id that initSubtitle returned. openSubtitle, closeSubtitle
     * and the polling loop all lock on this map, so no handle can be used while it is being
     * uninitialized.
     */
    private Map<Long, TVKSubtitleNative> nativeSubtitles = new HashMap<>();
    /**
     * Volatile because the polling thread reads it to pick a handle while the event thread swaps
     * it. A value of 0 means no handle is current.
     */
    private volatile long currentSubtitleId = 0;
    /**
     * Id of a selection that is waiting for its load callback, or 0 when nothing is pending.
     * pendingSubTitle holds the matching info object.
     */
    private long pendingSubtitleId = 0;
    private TVKNetVideoInfo.SubTitle currentSubTitle = null;
    private TVKNetVideoInfo.SubTitle pendingSubTitle = null;
    private SubtitleListener listener;

    /**
     * Stores the collaborators and copies the sizing config. The player argument is cast to
     * ITVKMediaPlayer, so any other type throws ClassCastException here. Nothing is opened or
     * drawn until a start event arrives through handleEvent.
     */
    public SubtitleManager(Context context, Object player, ViewGroup videoView, TVKNetVideoInfo.SubTitle initSubTitle,
            SubtitleListener l)
    {
        this.context = context;
        this.listener = l;
        this.player = (ITVKMediaPlayer) player;
        this.videoView = videoView;
        this.currentSubTitle = initSubTitle;

        screenWidth = StringUtils2.getScreenWidth(context);

        baseTextSize = SubtitleConfig.SubtitleDefaults.baseTextSize;
        secondBaseTextSize = SubtitleConfig.SubtitleDefaults.secondBaseTextSize;
        fontSizeStep = SubtitleConfig.SubtitleDefaults.fontSizeStep;
        bottomMarginRatio = SubtitleConfig.SubtitleDefaults.bottomMarginRatio;
        sideMarginRatio = SubtitleConfig.SubtitleDefaults.sideMarginRatio;
        minLineWidth = SubtitleConfig.SubtitleDefaults.minLineWidth;

        if (screenWidth <= 0)
        {
            screenWidth = SubtitleConfig.SubtitleDefaults.defaultScreenWidth;
        }
        // With a screen 1080 wide, this gives 880.
        maxTextWidth = screenWidth - 200;
        defaultLineLimit = SubtitleConfig.SubtitleDefaults.defaultLineLimit;
        lineLimitLong = SubtitleConfig.SubtitleDefaults.lineLimitLong;
        lineLimitShort = SubtitleConfig.SubtitleDefaults.lineLimitShort;
    }

    /**
     * Called from the polling thread. Parsing happens on that thread, and the view changes are
     * posted to the UI thread.
     */
    private void showSubtitleText(String text)
    {
        if (text.startsWith("Dialogue:"))
        {
            // The split is limited to five parts, so commas inside the text field survive. For
            // example, "Dialogue: 0,0:00:01.00,0:00:02.00,Default,Hello, world" gives "Hello,
            // world" as the fifth part. If there are fewer parts or the fifth is empty, the whole
            // line is kept.
            String[] arr = text.split(",", 5);
            if (arr != null && arr.length == 5 && !TextUtils.isEmpty(arr[4]))
            {
                text = arr[4];
            }
        }
        // Text that starts with the {\an8} tag, or that contains any {...} block, is not shown.
        // Both lines are cleared instead.
        if (!text.startsWith("{\\an8}") && !hasStyleTag(text))
        {
            final String content = text;
            TVKThreadPool.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (TextUtils.isEmpty(content))
                        return;

                    String side;
                    // The ASS hard break "\N" becomes a real newline before splitting. The
                    // replacement keeps the lengths that the substring below depends on.
                    String content2 = content.replace("\\N", "\n");
                    String[] splits = content2.split("\n");

                    int lineLongLimit;
                    int lineShortLimit;
                    // English uses the long limit for both lines, Thai uses the short limit for
                    // both, and Chinese uses the default for both. Any other code, including the
                    // mixed code and 0, uses the default for the top line and the long limit for
                    // the bottom.
                    switch (languageCode)
                    {
                        case LANGUAGE_CODE_ENG:
                            lineLongLimit = lineLimitLong;
                            lineShortLimit = lineLimitLong;
                            break;
                        case LANGUAGE_CODE_THAI:
                            lineLongLimit = lineLimitShort;
                            lineShortLimit = lineLimitShort;
                            break;
                        case LANGUAGE_CODE_CN:
                            lineLongLimit = defaultLineLimit;
                            lineShortLimit = defaultLineLimit;
                            break;
                        default:
                            lineLongLimit = defaultLineLimit;
                            lineShortLimit = lineLimitLong;
                            break;
                    }

                    String centerStr;
                    // With three or more lines, the first two are joined and passed through
                    // toPlainText for the top view, and the rest goes to the bottom view. For
                    // example, "A\nB\nC\nD" gives a top built from "A\nB" and a side of
                    // substring(1 + 1 + 2), which is "C\nD".
                    if (splits.length > 2)
                    {
                        String separator = "\n";
                        // 判断是双语还是3行字幕
                        String ass1 = splits[0];
                        String ass2 = splits[1];

                        centerStr = toPlainText(ass1 + separator + ass2); // 第一个是上，第二个是下，
                        // 双语，第一个一行，第二个0-2行
                        side = content2.substring(ass1.length() + ass2.length() + 2);
                    }
                    else if (splits.length > 1)
                    {
                        // 上下结构
                        centerStr = splits[0];
                        side = splits[1];
                    }
                    else
                    {
                        // A single line goes to the bottom view, while the top view is emptied and
                        // hidden.
                        centerStr = "";
                        side = splits[0];
                    }

                    if (primaryText != null)
                    {
                        if (TextUtils.isEmpty(centerStr))
                        {
                            // INVISIBLE rather than GONE, so the empty top line still takes up its
                            // height in the vertical layout.
                            primaryText.setVisibility(View.INVISIBLE);
                        }
                        else
                        {
                            // 初步估算字符宽度，超过上限需要换行显示。
                            if (centerStr.length() > lineLongLimit)
                            {
                                primaryText.setLines(2);
                                // The break goes before the character at index lineLongLimit - 1.
                                // With a limit of 10 and 14 characters, the first line keeps 9, and
                                // anything past two lines is cut by the END ellipsis.
                                centerStr = insertLineBreak(centerStr, "\n", lineLongLimit - 1);
                            }
                            else
                            {
                                primaryText.setLines(1);
                            }
                            primaryText.setVisibility(View.VISIBLE);
                        }
                        // 不支持^N标签识别,直接整句传入
                        primaryText.setViewText(centerStr);
                    }

                    if (secondaryText != null)
                    {
                        if (!TextUtils.isEmpty(side))
                        {
                            // Same rule as for the top line. With a short limit of 20 and 25
                            // characters, the break goes before index 19.
                            if (side.length() > lineShortLimit)
                            {
                                secondaryText.setLines(2);
                                side = insertLineBreak(side, "\n", lineShortLimit - 1);
                            }
                            else
                            {
                                secondaryText.setLines(1);
                            }
                        }
                        else
                        {
                            // An empty bottom line is reset to one line, so an earlier two-line
                            // caption does not leave its height behind.
                            secondaryText.setLines(1);
                        }
                        // 不支持^N标签识别,直接整句传入
                        secondaryText.setViewText(side);
                    }
                }
            });
        }
        else
        {
            // Styled or positioned text clears both views rather than showing the tags.
            TVKThreadPool.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (primaryText != null)
                    {
                        primaryText.setViewText("");
                    }
                    if (secondaryText != null)
                    {
                        secondaryText.setViewText("");
                    }
                }
            });
        }
    }

    /**
     * True when the text contains any brace pair without a closing brace inside it, for example
     * "{\i1}". Any exception from the regex counts as no tag.
     */
    private boolean hasStyleTag(String text)
    {
        try
        {
            Pattern pattern = Pattern.compile("\\{[^}]*\\}");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception exp)
        {
            return false;
        }
    }

    /**
     * Returns 0 for an empty URL and a negative id when init fails; neither case is stored in the
     * map. The callbacks post to eventHandler, so load results are handled on the event thread
     * after the current message ends. By then the caller has already recorded the returned id.
     */
    private long openSubtitle(String subTitleUrl)
    {
        long subtitleID = 0;
        if (!TextUtils.isEmpty(subTitleUrl))
        {
            Logger2.i(TAG, "_subtitleOpen, subtitle url:" + subTitleUrl);
            TVKSubtitleNative nativeSubtitle = new TVKSubtitleNative(new ITVKSubtitleNativeCallBack()
            {
                @Override
                public void onSuccessLoaded(long subtitleId, String url)
                {
                    StringUtils2.sendMessage(eventHandler,
                            MSG_SUBTITLE_LOADED, 0, 0, subtitleId);
                }

                @Override
                public void onFailedLoaded(long subtitleId, String url)
                {
                    StringUtils2.sendMessage(eventHandler,
                            MSG_SUBTITLE_LOADERR, 0, 0, subtitleId);
                }
            });
            subtitleID = nativeSubtitle.initSubtitle(subTitleUrl);
            if (subtitleID < 0)
            {
                Logger2.e(TAG, "_subtitleOpen failed, subtitle url:" + subTitleUrl);
            }
            else
            {
                synchronized (nativeSubtitles)
                {
                    nativeSubtitles.put(subtitleID, nativeSubtitle);
                }
                Logger2.i(TAG, "_subtitleOpen , subtitleId:" + subtitleID);
            }
        }
        return subtitleID;
    }

    private void runSubtitleLoop()
    {
        while (!stopRequested)
        {
            // The player is copied to a local so that the null check and the following call both
            // use the same reference.
            ITVKMediaPlayer mediaPlayer = player;
            if (mediaPlayer == null)
                break;
            long currentPosition = mediaPlayer.getCurrentPosition();
            // Positions that are zero or less, or unchanged since the last pass, are not looked
            // up. The loop just waits 150 before trying again.
            if (currentPosition <= 0 || currentPosition == lastPosition)
            {
                try
                {
                    Thread.sleep(150);
                }
                catch (InterruptedException e)
                {
                    Logger2.printException(TAG, e);
                }
                continue;
            }
            int subtitleSize = -1;
            synchronized (nativeSubtitles)
            {
                TVKSubtitleNative nativeSubtitle = nativeSubtitles.get(currentSubtitleId);

                // A jump of 1200 or more, for example from 5000 to 9000, re-seeks the native
                // handle and reads no text on this pass. The continue releases the lock and skips
                // the sleep, so the next pass reads the position straight away.
                if (Math.abs(currentPosition - lastPosition) >= 1200)
                {
                    if (nativeSubtitle != null)
                    {
                        nativeSubtitle.subtitleSeekTo(currentPosition * 1000, 0);
                    }
                    lastPosition = currentPosition;
                    continue;
                }
                lastPosition = currentPosition;

                if (nativeSubtitle != null)
                {
                    // A normal step, such as from 5000 to 5150, reads the cue for the current
                    // position into textBuffer. The return value is the byte count, or negative on
                    // failure.
                    subtitleSize = nativeSubtitle.subtitleText(currentPosition * 1000, 0, textBuffer);
                }
            }

            if (subtitleSize < 0)
            {
                // These two negative results clear both lines. Any other negative result keeps the
                // current text and only waits.
                if (subtitleSize == -102 || subtitleSize == -101)
                {
                    TVKThreadPool.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (primaryText != null)
                            {
                                primaryText.setViewText("");
                            }
                            if (secondaryText != null)
                            {
                                secondaryText.setViewText("");
                            }
                        }
                    });
                }

                try
                {
                    Thread.sleep(150);
                }
                catch (InterruptedException e)
                {
                    Logger2.printException(TAG, e);
                }
                continue;
            }

            // A size of 0 gives an empty string. showSubtitleText then posts a runnable that
            // returns without touching the views.
            String tmpText = new String(textBuffer, 0, subtitleSize);
            showSubtitleText(tmpText);
            try
            {
                Thread.sleep(150);
            }
            catch (InterruptedException e)
            {
                Logger2.printException(TAG, e);
            }

        }
    }

    /**
     * createViews returns early when rootLayout already exists, so repeated thread starts do not
     * add a second overlay.
     */
    private void initViewsOnUi()
    {
        TVKThreadPool.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                createViews(context);
            }
        });
    }

    /**
     * Clears the stop flag and starts a new polling thread. If runSubtitleLoop exits because the
     * player is null, the outer loop waits 1000 and runs it again until a stop is requested.
     * Interrupts are only logged, so the flag is the only way to stop the thread.
     */
    private void startSubtitleThread()
    {

        Logger2.i(TAG, "createSubtitleThread");

        stopRequested = false;
        subtitleThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                initViewsOnUi();
                while (!stopRequested)
                {
                    runSubtitleLoop();
                    try
                    {
                        Thread.sleep(1000L);
                    }
                    catch (InterruptedException e)
                    {
                        Logger2.printException(TAG, e);
                    }
                }
            }
        }, "TVK_SubTitle");
        subtitleThread.start();
    }

    private void releaseViews()
    {
        // The polling thread is joined before the removal is posted, so no new loop pass starts
        // after this point.
        stopSubtitleThread();
        TVKThreadPool.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The overlay is removed from the middle layout when the video view has one, and
                // from the video view itself otherwise. This mirrors where createViews added it.
                if (videoView != null)
                {
                    if (((ITVKVideoViewBase) videoView).getMidLayout() != null)
                        ((ITVKVideoViewBase) videoView).getMidLayout().removeView(rootLayout);
                    else
                        videoView.removeView(rootLayout);
                    rootLayout = null;
                }
            }
        });
    }

    /**
     * Blocks the calling thread, usually the event thread, until the polling thread notices the
     * flag. That can take up to one 1000 wait plus one 150 wait. If the thread has already ended,
     * the reference is left as it is.
     */
    private void stopSubtitleThread()
    {
        Logger2.i(TAG, "destroySubtitleThread");
        if (subtitleThread != null && subtitleThread.isAlive())
        {
            stopRequested = true;
            try
            {
                subtitleThread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            subtitleThread = null;
            // The flag is cleared after the join so that a later startSubtitleThread begins from
            // the same state.
            stopRequested = false;
        }
    }

    /**
     * Creates the event thread and its handler only once. They are reused until stopEventThread
     * clears both fields.
     */
    private void startEventThread()
    {
        if (eventThread == null)
        {
            eventThread = ThreadManager.getInstance().obtainHandlerThread("TVK_SubEvent");
            eventHandler = new EventHandler(eventThread.getLooper());
        }
    }

    /**
     * After this call eventHandler is null, and handleEvent drops every message until a start
     * event creates the thread again.
     */
    private void stopEventThread()
    {
        if (eventThread != null)
        {
            ThreadManager.getInstance().quitHandlerThread(eventThread, eventHandler);
            eventThread = null;
            eventHandler = null;
        }
    }

    /**
     * Moves the native handle 10000 position units back from the player position, but never below
     * 0. For example, 25000 gives 15000 and 4000 gives 0, and the result is multiplied by 1000.
     */
    private void seekBack()
    {
        TVKSubtitleNative nativeSubtitle = nativeSubtitles.get(currentSubtitleId);
        if (nativeSubtitle != null && player != null)
        {
            long currentPosition = player.getCurrentPosition();
            long targetPosition = currentPosition - 10000 > 0 ? currentPosition - 10000 : 0;
            nativeSubtitle.subtitleSeekTo(targetPosition * 1000, 0);
        }
    }

    /**
     * Closes both the current and the pending handle, clears the selection and language, and
     * removes the overlay. It then quits the event thread. Because this runs from that thread's
     * own handler, messages after it are not handled.
     */
    private void resetState()
    {
        this.closeSubtitle(currentSubtitleId);
        currentSubtitleId = 0;
        languageCode = 0;
        currentSubTitle = null;
        this.closeSubtitle(pendingSubtitleId);
        pendingSubtitleId = 0;
        pendingSubTitle = null;
        this.releaseViews();
        this.stopEventThread();
    }

    // Maps player event ids to messages for the subtitle event thread.
    @Override
    public void handleEvent(int what, int arg1, int arg2, String obj, Object extra)
    {
        // If the event id matches no case, what stays 0 and the message is never sent.
        Message msg = Message.obtain();
        int delay = 0;
        switch (what)
        {
            // Start events create the event thread first so that the message has a handler. Every
            // other event is dropped while no event thread exists.
            case 103:
            case 5200:
                this.startEventThread();
                msg.what = MSG_START_SUBTITLE;
                break;
            case 107:
            case 2001:
                msg.what = MSG_RESET_SUBTITLE;
                break;
            case 109:
                msg.what = MSG_SEEK_BACK;
                break;
            // The size refresh is delayed by 300, which gives the view time to take its new
            // dimensions before they are read.
            case 3000:
                msg.what = MSG_REFRESH_SIZE;
                msg.obj = extra;
                delay = 300;
                break;
            case 3002:
                msg.obj = extra;
                msg.what = MSG_CHANGE_ACTIVITY;
                break;
            case 6301:
                msg.obj = extra;
                msg.what = MSG_SELECT_SUBTITLE;
                break;
            case 5201:
                msg.what = MSG_STOP_SUBTITLE;
                break;
            default:
                break;
        }
        Handler handler = this.eventHandler;
        if (handler != null && msg.what != 0)
        {
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Matches the language string case-insensitively against "ch", "eng", "thai" and "ch_eng".
     * Anything else, or an empty string, gives 0. subTitle must not be null.
     */
    private int languageCodeOf(TVKNetVideoInfo.SubTitle subTitle)
    {
        String language = subTitle.getmLang();
        if (!TextUtils.isEmpty(language))
        {
            if (language.equalsIgnoreCase("ch"))
            {
                return LANGUAGE_CODE_CN;
            }
            else if (language.equalsIgnoreCase("eng"))
            {
                return LANGUAGE_CODE_ENG;
            }
            else if (language.equalsIgnoreCase("thai"))
            {
                return LANGUAGE_CODE_THAI;
            }
            else if (language.equalsIgnoreCase("ch_eng"))
            {
                return LANGUAGE_CODE_CN_ENG;
            }
        }

        return 0;
    }

    private void updateLayout(int viewWidth, int viewHeight, int videoWidth,
            int videoHeight)
    {
        // Nothing is resized until both text views exist and all four dimensions are positive.
        // This also keeps the divisions below away from zero.
        if (null == primaryText || null == secondaryText || viewWidth <= 0
                || viewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0)
        {
            return;
        }
        // This platform sizes the text from the caption's height percentages in pixels. All other
        // platforms scale a base size in sp.
        if (BaseInfo.getPlatform().equalsIgnoreCase("4830303"))
        {
            float videoRatio;
            float newViewHeight;
            float bottomMargin;
            float sideMargin;
            float textHeightPercent;
            float textPixel;
            // Scales the video to fit inside the view: by height when the view is relatively
            // wider, and by width otherwise. A 1920 by 1080 view with 1280 by 720 video has equal
            // products, so it takes the width branch and gives 1.5.
            if (viewWidth * videoHeight > viewHeight * videoWidth)
            {
                videoRatio = (float) viewHeight / videoHeight;
            }
            else
            {
                videoRatio = (float) viewWidth / videoWidth;
            }
            float baseSize;
            if (currentSubTitle == null)
            {
                return;
            }
            textHeightPercent =
                    currentSubTitle.getCaptionBottomHPercent() - currentSubTitle
                            .getCaptionTopHPercent();

            // The caption height percentage is clamped between the configured minimum and maximum
            // ratios.
            if (textHeightPercent < TVKMediaPlayerConfig.PlayerConfig.min_subtitle_hwsub_size_ratio
                    .getValue().floatValue())
            {
                textHeightPercent =
                        TVKMediaPlayerConfig.PlayerConfig.min_subtitle_hwsub_size_ratio.getValue()
                                .floatValue();
            }
            else if (textHeightPercent > TVKMediaPlayerConfig.PlayerConfig.max_subtitle_hwsub_size_ratio
                    .getValue().floatValue())
            {
                textHeightPercent =
                        TVKMediaPlayerConfig.PlayerConfig.max_subtitle_hwsub_size_ratio.getValue()
                                .floatValue();
            }
            // When either caption percentage is 0, the size and bottom offset come from configured
            // percentages of the scaled video height. When the view is relatively taller, half of
            // the empty band above and below the video is added to the bottom margin.
            if (currentSubTitle.getCaptionTopHPercent() == 0.0f
                    || currentSubTitle.getCaptionBottomHPercent() == 0.0f)
            {
                textPixel = TVKMediaPlayerConfig.PlayerConfig.subtitle_size_ratio.getValue().floatValue()
                        * videoHeight
                        * videoRatio
                        / 100.0f;
                bottomMargin = TVKMediaPlayerConfig.PlayerConfig.subtitle_bottom_offset_ratio
                        .getValue().floatValue() * videoHeight * videoRatio / 100.0f;
                if (viewWidth * videoHeight < viewHeight * videoWidth)
                {
                    newViewHeight = (float) viewWidth / videoWidth * videoHeight;
                    sideMargin = ((float) viewHeight - newViewHeight) / 2.0f;
                    bottomMargin += sideMargin;
                }
            }
            else
            {
                // Otherwise the bottom margin is the part of the scaled video below the caption
                // top, plus an offset. With a top of 85, an offset of 0 and a scaled height of
                // 1080, the margin is 15 percent, which is 162 pixels.
                textPixel = textHeightPercent * videoHeight * videoRatio / 100.0f;
                bottomMargin = (100.0f - currentSubTitle
                        .getCaptionTopHPercent()
                        + TVKMediaPlayerConfig.PlayerConfig.subtitle_hwsub_offset_ratio.getValue()
                        .floatValue()) * videoHeight * videoRatio / 100.0f;
            }

            primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixel);
            secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixel);
            primaryText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            secondaryText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The side margin factor combines the view's share of the screen width with the aspect
            // mismatch between the view and the video. It is converted to pixels by multiplying by
            // density.
            baseSize = sideMarginRatio * ((float) viewWidth / screenWidth
                    * ((float) (viewHeight * videoWidth) / (viewWidth * videoHeight)));
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
            lp2.setMargins((int) (StringUtils2.getDensity(context) * baseSize), 0, (int) (baseSize * StringUtils2.getDensity(context)),
                    (int) bottomMargin);
            textContainer.setLayoutParams(lp2);
            return;
        }
        // The view is relatively wider than the video. The factor reduces to viewHeight *
        // videoWidth / (screenWidth * videoHeight). With a 1920 screen, a 1920 by 1080 view and
        // 1440 by 1080 video, it is 0.75, so the top line becomes baseTextSize * 0.75 sp.
        if (viewWidth * videoHeight > viewHeight * videoWidth)
        {
            float textSize = (float) viewWidth / screenWidth
                    * ((float) (viewHeight * videoWidth) / (viewWidth * videoHeight));
            float bottomMargin = bottomMarginRatio * textSize;
            float sideMargin = sideMarginRatio * textSize;
            primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * textSize);
            // The bottom line is always one sp step smaller than the top line before scaling.
            secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (baseTextSize - 1) * textSize);

            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
            lp3.setMargins(
                    (int) (StringUtils2.getDensity(context) * sideMargin),
                    0,
                    (int) (StringUtils2.getDensity(context) * sideMargin),
                    (int) (StringUtils2.getDensity(context) * bottomMargin));
            textContainer.setLayoutParams(lp3);
        }
        else
        {
            // The video is relatively wider than the view. With a 1920 screen, a 1920 by 1080 view
            // and 1920 by 800 video, the ratio is 1.35 and the band half is (1080 - 800) / 2,
            // which is 140 pixels.
            float ratio = (float) viewWidth / screenWidth
                    * ((float) (viewHeight * videoWidth) / (viewWidth * videoHeight));
            // The half letterbox band is computed in pixels and is added after the rest of the
            // bottom margin goes through the density multiplication.
            float bottom = StringUtils2.getDensity(context) * ratio * bottomMarginRatio
                    + (viewHeight - (float) viewWidth / videoWidth * videoHeight) / 2;
            primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize * ratio);
            secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (baseTextSize - 1) * ratio);
            float sideMargin = sideMarginRatio * ratio;
            FrameLayout.LayoutParams lp4 = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
            lp4.setMargins(
                    (int) (StringUtils2.getDensity(context) * sideMargin),
                    0,
                    (int) (StringUtils2.getDensity(context) * sideMargin),
                    (int) bottom);
            textContainer.setLayoutParams(lp4);
        }
    }

    /**
     * Must run on the UI thread. It builds the root frame, then a bottom-centred container, then a
     * vertical layout with the top line above the bottom line. Returns early if the overlay
     * already exists.
     */
    private void createViews(Context context)
    {
        if (rootLayout != null)
        {
            return;
        }

        rootLayout = new FrameLayout(context);

        textContainer = new FrameLayout(context);
        LinearLayout innerLayout = new LinearLayout(context);
        primaryText = new SubtitleTextView(context);
        primaryText.setLines(1);
        primaryText.setEllipsize(TextUtils.TruncateAt.END);
        primaryText.setGravity(Gravity.CENTER);
        primaryText.setTextColor(Color.WHITE);
        primaryText.setOutline(5, 1);
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (BaseInfo.getPlatform().equalsIgnoreCase("4830303"))
        {
            primaryText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        primaryText.setViewText("");

        secondaryText = new SubtitleTextView(context);
        secondaryText.setLines(1);
        secondaryText.setEllipsize(TextUtils.TruncateAt.END);
        secondaryText.setGravity(Gravity.CENTER);
        secondaryText.setTextColor(Color.WHITE);
        secondaryText.setOutline(5, 1);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (BaseInfo.getPlatform().equalsIgnoreCase("4830303"))
        {
            secondaryText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        secondaryText.setViewText("");

        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.addView(primaryText);
        innerLayout.addView(secondaryText);

        textContainer.addView(innerLayout);

        FrameLayout.LayoutParams containerLp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        // The starting margins of 100 dp at the sides and 19 dp at the bottom only last until
        // updateLayout replaces them.
        containerLp.setMargins((int) (StringUtils2.getDensity(context) * 100.0f),
                0, (int) (StringUtils2.getDensity(context) * 100.0f),
                (int) (StringUtils2.getDensity(context) * 19.0f));
        containerLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        rootLayout.addView(textContainer, containerLp);

        ViewGroup middleLayout;
        middleLayout = ((ITVKVideoViewBase) videoView).getMidLayout();

        if (middleLayout != null)
        {
            ((ITVKVideoViewBase) videoView).getMidLayout().addView(this.rootLayout);
        }
        else
        {
            videoView.addView(this.rootLayout);
        }

        // Before the first layout pass, the view can report a width or height of 0. In that case
        // updateLayout returns and these defaults stay until a size refresh event arrives.
        this.updateLayout(videoView.getWidth(), videoView.getHeight(),
                player.getVideoWidth(), player.getVideoHeight());

    }

    /**
     * Removal and uninit happen under the map lock, so the polling thread cannot read a handle
     * while it is being released. An id with no stored handle, such as 0, only logs an error.
     */
    private void closeSubtitle(long subtitleID)
    {
        if (subtitleID != -1)
        {
            Logger2.i(TAG, "_subTitleClose , subtitleId:" + subtitleID);
            synchronized (nativeSubtitles)
            {
                TVKSubtitleNative subTitle = nativeSubtitles.get(subtitleID);
                nativeSubtitles.remove(subtitleID);
                if (subTitle != null)
                {
                    subTitle.unInitSubtitle();
                }
                else
                {
                    Logger2.e(TAG, "_subTitleClose , subtitle is null");
                }
            }
        }
    }

    /**
     * Selecting the object that is already pending does nothing; the comparison is by reference.
     * Any other pending selection is closed first. A different non-null selection opens a new
     * pending handle, and null clears the current handle at once. Re-selecting the current object
     * only drops the pending one.
     */
    private void applySubTitle(TVKNetVideoInfo.SubTitle subTitle)
    {
        if (pendingSubtitleId != 0)
        {
            if (subTitle == pendingSubTitle)
            {
                return;
            }
            else
            {
                this.closeSubtitle(pendingSubtitleId);
                pendingSubtitleId = 0;
                pendingSubTitle = null;
            }
        }
        if (currentSubTitle != subTitle)
        {
            if (subTitle != null)
            {
                pendingSubTitle = subTitle;
                // If the URL is empty this stores 0, which leaves pendingSubTitle set while no
                // selection counts as pending.
                pendingSubtitleId = openSubtitle(subTitle.getmUrl());
            }
            else
            {
                if (currentSubtitleId != 0)
                {
                    this.closeSubtitle(currentSubtitleId);
                    currentSubtitleId = 0;
                    currentSubTitle = null;
                }
            }
        }
    }

    private void onSubtitleLoaded(long subtitleId, boolean success)
    {
        if (0 == subtitleId)
        {
            // ignore
            return;
        }

        if (success)
        {
            // With no pending selection, a successful load is the first subtitle opened by
            // MSG_START_SUBTITLE. Only then is onSubtitleStart sent; the polling thread is also
            // started when a later selection loads first.
            if (pendingSubtitleId == 0)
            {
                // 第一个字幕加载成功
                this.startSubtitleThread();
                if (this.listener != null)
                {
                    this.listener.onSubtitleStart();
                }
            }
            else
            {
                // A success for an id other than the pending one comes from an older selection.
                // For example, if A is selected and then B, A's late success is ignored, because
                // applySubTitle has already closed A.
                if (subtitleId != pendingSubtitleId)
                {
                    Logger2.i(TAG, "subtitle load succ, selectID:" + pendingSubtitleId
                            + ", curID:" + subtitleId);
                    return;
                }
                long oldSubtitleId = currentSubtitleId;
                // The volatile current id is switched before the old handle is closed, so the
                // polling thread moves to the new handle. Any lookup of the old id then finds
                // nothing rather than a released handle.
                currentSubtitleId = pendingSubtitleId;
                this.closeSubtitle(oldSubtitleId);
                pendingSubtitleId = 0;
                currentSubTitle = pendingSubTitle;
                pendingSubTitle = null;
                // The language is taken from the new selection so that the line limits follow it.
                this.languageCode = this.languageCodeOf(currentSubTitle);
                if (subtitleThread == null && videoView != null)
                {
                    this.startSubtitleThread();
                }
                if (this.listener != null)
                {
                    this.listener.onSubtitleLoaded();
                }
            }
        }
        else
        {
            // A failure matching the pending id closes that handle and reports the load failure. A
            // failure while nothing is pending is reported as the subtitle being cleared.
            if (pendingSubtitleId != 0)
            {
                if (subtitleId != pendingSubtitleId)
                {
                    Logger2.i(TAG, "subtitle load err, subtitle selectID:" + pendingSubtitleId
                            + ", curID:" + subtitleId);
                    return;
                }
                this.closeSubtitle(pendingSubtitleId);
                pendingSubTitle = null;
                pendingSubtitleId = 0;
                if (this.listener != null)
                {
                    this.listener.onSubtitleLoadFailed();
                }
            }
            else
            {
                if (this.listener != null)
                {
                    this.listener.onSubtitleCleared();
                }
            }
        }
    }

    /**
     * Runs on the event thread's looper. Every selection and handle change happens here one
     * message at a time, so those fields need no lock apart from the map's own.
     */
    public class EventHandler extends Handler
    {
        public EventHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_START_SUBTITLE:
                    // Opens the initial subtitle passed to the constructor, so currentSubTitle
                    // must be non-null at this point. The polling thread starts only when this
                    // handle's load callback arrives.
                    currentSubtitleId = openSubtitle(currentSubTitle.getmUrl());
                    languageCode = languageCodeOf(currentSubTitle);
                    break;
                case MSG_SELECT_SUBTITLE:
                    // Any object that is not a SubTitle, including null, is treated as a request
                    // to clear the subtitle.
                    if (msg.obj instanceof TVKNetVideoInfo.SubTitle)
                    {
                        applySubTitle((TVKNetVideoInfo.SubTitle) msg.obj);
                    }
                    else
                    {
                        applySubTitle(null);
                    }
                    break;
                case MSG_REFRESH_SIZE:
                    refreshSize();
                    break;
                case MSG_RESET_SUBTITLE:
                    resetState();
                    break;
                case MSG_STOP_SUBTITLE:
                    resetState();
                    break;
                case MSG_SEEK_BACK:
                    seekBack();
                    break;
                case MSG_SUBTITLE_LOADED:
                    // The obj field holds the id posted by the native load callback. It is unboxed
                    // here and must be a Long.
                    long finishedSubtitleId = (long) msg.obj;
                    onSubtitleLoaded(finishedSubtitleId, true);
                    break;
                case MSG_SUBTITLE_LOADERR:
                    long errSubtitleId = (long) msg.obj;
                    onSubtitleLoaded(errSubtitleId, false);
                    break;
                case MSG_CHANGE_ACTIVITY:
                    Object hostObject = msg.obj;
                    // A null host detaches the overlay. The old parent and overlay are copied into
                    // fields so that the UI runnable can still remove them after rootLayout and
                    // videoView are cleared on this thread.
                    if (hostObject == null)
                    {
                        subtitleParent = videoView;
                        overlayLayout = rootLayout;
                        TVKThreadPool.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    if (subtitleParent != null)
                                    {
                                        if (((ITVKVideoViewBase) subtitleParent).getMidLayout() != null)
                                            ((ITVKVideoViewBase) subtitleParent)
                                                    .getMidLayout()
                                                    .removeView(overlayLayout);
                                        else
                                            subtitleParent.removeView(overlayLayout);
                                    }
                                }
                                catch (Exception e)
                                {
                                }
                                subtitleParent = null;
                                overlayLayout = null;
                            }
                        });
                        rootLayout = null;
                        videoView = null;
                        // Joins the polling thread so that nothing posts text for the detached
                        // views.
                        stopSubtitleThread();
                    }
                    else
                    {
                        try
                        {
                            // A non-null host becomes the new video view. Because rootLayout is
                            // null, the new thread's initViewsOnUi builds a fresh overlay there. A
                            // failed cast is swallowed and leaves the previous state.
                            videoView = (ViewGroup) hostObject;
                            startSubtitleThread();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Each callback is invoked from onSubtitleLoaded, which runs on the event thread.
     */
    public interface SubtitleListener
    {
        void onSubtitleLoaded();
        void onSubtitleStart();
        void onSubtitleCleared();
        void onSubtitleLoadFailed();
    }

    public String insertLineBreak(String text, String separator, int pos)
    {
        // Inserts separator before the character at pos, so no character is lost. For example,
        // "abcdef" with pos 2 gives "ab\ncdef". Needs 0 <= pos <= text.length(), or substring
        // throws.
        return text.substring(0, pos) + separator + text.substring(pos, text.length());
    }

    // 把所有的tag都去掉
    public String toPlainText(String text)
    {
        // The text is parsed as HTML, so markup such as italic tags is dropped and entities are
        // decoded.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Posts to the UI thread because the view sizes are read and the views are changed there.
     */
    private void refreshSize()
    {
        TVKThreadPool.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Skipped once videoView is cleared; player must still be set.
                ViewGroup view = videoView;
                if (view != null)
                {
                    updateLayout(view.getWidth(), view.getHeight(), player.getVideoWidth(),
                            player.getVideoHeight());
                }
            }
        });
    }
}
