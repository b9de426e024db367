/*
 * Shows a two-team score overlay with an optional running clock, placed in one corner of a
 * RelativeLayout container. Bus events feed it score JSON, either directly or from a RoomBean, and
 * each payload goes through fillData. fillData adds the view to its container on first use, parses
 * a ScoreBean, aligns and fills the child views, then passes the bean through newUpdate to
 * updateTime. mStartTime and mTimeDisposable form the clock state that the tick callbacks, the
 * clear path and onDetachedFromWindow all share. setContainer must be called before the first
 * non-empty score arrives.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.DurationFormatUtils;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import timber.log.Timber;

import tv.douyu.model.bean.PhpTime;
import tv.douyu.model.bean.ScoreBean;
import tv.douyu.view.view.player.PlayerActivityControl;

public class PlayerScoreView extends FrameLayout {

    ImageView mBg;
    View mScoreContent;
    TextView name1;
    TextView name2;
    TextView mScore;
    TextView mTime;

    /**
     * Clock value in seconds (mTime shows it times 1000 as milliseconds); the active subscription
     * changes it on each tick, and clearing the score resets it to 0.
     */
    private long mStartTime;
    /**
     * The single ticker subscription; updateTime disposes the previous one before it starts
     * another, so only one callback writes to mTime at a time.
     */
    private Disposable mTimeDisposable;
    private static final String SETTING_SHOW = "anchor_score_show";
    /**
     * Parent that addSelf attaches this view to; it is null until setContainer is called.
     */
    private RelativeLayout container;

    /**
     * Set once, on the first non-empty score, so the view is added to its container only one time.
     */
    private boolean isAdded = false;

    public PlayerScoreView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerScoreView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view itself, so the child lookups in initViews search this
        // view's own tree.
        FrameLayout inflate = (FrameLayout) FrameLayout.inflate(getContext(),
                R.layout.new_play_score, this);
        initViews(inflate);
        // Starts hidden; only a non-empty score makes it visible.
        setVisibility(GONE);

        // The context is cast to FragmentActivity, so this view can only be built inside one.
        QieBaseEventBus.observe((FragmentActivity) getContext(), new EventObserver() {
            @EventObserve({
                    "DANMU_EVENT_20010",
                    "DANMU_EVENT_20011",
                    "PLAYER_CONTROL_5",
                    "PLAYER_CONTROL_29"
            })
            @Override
            public void onReceive(String eventCode, Object data) {
                switch (eventCode) {
                    case "PLAYER_CONTROL_5":
                        //横屏时四边距为15dp，竖屏时为10dp
                        RelativeLayout.LayoutParams scoreLayoutParams = (RelativeLayout.LayoutParams) PlayerScoreView.this.getLayoutParams();
                        if (scoreLayoutParams == null) {
                            break;
                        }
                        if (PlayerActivityControl.isLandscape(getContext())) {
                            scoreLayoutParams.bottomMargin = (int) Util.dip2px(getContext(), 15);
                            scoreLayoutParams.rightMargin = (int) Util.dip2px(getContext(), 15);
                            scoreLayoutParams.topMargin = (int) Util.dip2px(getContext(), 15);
                            scoreLayoutParams.leftMargin = (int) Util.dip2px(getContext(), 15);
                        } else {
                            scoreLayoutParams.bottomMargin = (int) Util.dip2px(getContext(), 10);
                            scoreLayoutParams.rightMargin = (int) Util.dip2px(getContext(), 10);
                            scoreLayoutParams.topMargin = (int) Util.dip2px(getContext(), 10);
                            scoreLayoutParams.leftMargin = (int) Util.dip2px(getContext(), 10);
                        }
                        PlayerScoreView.this.requestLayout();
                        break;
                    case "DANMU_EVENT_20010":

                        // The payload must be a JSON string; if it has no scoreboard field,
                        // getString yields null and fillData takes the clear path.
                        JSONObject object = JSON.parseObject((String)data);
                        String score = object.getString("scoreboard");
                        fillData(score);

                        break;
                    case "DANMU_EVENT_20011":
                        // Passing null hides the view and stops the clock, if the view has been
                        // added.
                        fillData(null);
                        break;
                    case "PLAYER_CONTROL_29":
                        // The first element of the event data is taken as the RoomBean; its score
                        // string goes through the same path as the bus payload.
                        RoomBean roomBean = (RoomBean) EventObserver.getAt(data, 0);
                        loadData(roomBean);
                        break;
                }
            }
        });
    }

    private void initViews(View view) {
        mBg = (ImageView) view.findViewById(R.id.mBg);
        mScore = (TextView) view.findViewById(R.id.mScore);
        mTime = (TextView) view.findViewById(R.id.mTime);
        mScoreContent = view.findViewById(R.id.relativeLayout3);
        name1 = (TextView) view.findViewById(R.id.mFirstTeam);
        name2 = (TextView) view.findViewById(R.id.mSecondTeam);
    }

    private void loadData(RoomBean roomBean) {
        // Hiding first makes fillData see a visibility change, so a room that has a score logs the
        // show event again.
        setVisibility(View.GONE);
        String score = roomBean.getScoreBean();
        fillData(score);
    }

    private void fillData(String data) {
        // An empty score before the view was ever added needs nothing to be undone, so it returns
        // without touching the container.
        if (TextUtils.isEmpty(data) && !isAdded) {
            return;
        } else if (!isAdded) {
            isAdded = true;
            addSelf(container);
        }
        // Clearing hides the view and stops the ticker, so a stale clock stops writing to mTime.
        if (TextUtils.isEmpty(data)) {
            setVisibility(GONE);
            if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
                mTimeDisposable.dispose();
            }
            mStartTime = 0;
            return;
        }
        ScoreBean detailScore = JSON.parseObject(data, ScoreBean.class);
        // The analytics event fires only on a change from hidden to shown, not on each score
        // update while the view is visible.
        if (getVisibility() != VISIBLE) {
            MobclickAgent.onEvent(getContext(), "anchor_score_show");
        }
        setVisibility(View.VISIBLE);
        // position must be a numeric string; values above 3 are clamped, so a position of 7 ends
        // up as case 3, bottom-right.
        int position = Integer.valueOf(detailScore.position);
        if (position > 3) {
            detailScore.position = String.valueOf(3);
        }
        int pos = Integer.valueOf(detailScore.position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (layoutParams != null) {
            // All four parent-alignment rules are removed before new ones are added, because rules
            // left over from an earlier position would fight the new corner.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // 0 is top-left, 1 top-right, 2 bottom-left, 3 bottom-right; a negative value matches
            // no case and keeps none of these rules.
            switch (pos) {
                case 0:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 1:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 3:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;

            }
        }

        // Only the first team's name sets the background offset; teamDatas needs at least two
        // entries for the lines that follow.
        this.updateView(detailScore.teamDatas.get(0).name);
        name1.setText(detailScore.teamDatas.get(0).name);
        name2.setText(detailScore.teamDatas.get(1).name);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScore.getLayoutParams();
        // Type 0 has no clock, so the time view is hidden and the score is centred in both axes.
        // Types 1 and 2 show the clock and centre the score only horizontally. Any other type
        // leaves the previous rules as they were.
        switch (detailScore.timerType) {
            case 0:
                mTime.setVisibility(GONE);
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 1:
                mTime.setVisibility(VISIBLE);
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:
                mTime.setVisibility(VISIBLE);
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
        }
        mScore.setText(String.format(Locale.ENGLISH, "%s - %s", detailScore.teamDatas.get(0).score,
                detailScore.teamDatas.get(1).score));
        this.newUpdate(detailScore);
    }

    public void addSelf(RelativeLayout viewContainer) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Default placement is bottom-right with 10dp margins; fillData then swaps the alignment
        // rules for the payload's corner.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.bottomMargin = (int) Util.dip2px(getContext(), 10);
        lp.rightMargin = (int) Util.dip2px(getContext(), 10);
        lp.topMargin = (int) Util.dip2px(getContext(), 10);
        lp.leftMargin = (int) Util.dip2px(getContext(), 10);
        viewContainer.addView(this, lp);
    }

    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    public void newUpdate(ScoreBean detailScore) {
        Timber.d("newUpdate--->%s", detailScore);
        this.updateTime(detailScore);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
    }

    public void updateTime(ScoreBean detailScore) {

        // With timer type 0 this method starts nothing, so mTime keeps whatever text it already
        // had.
        if (detailScore.timerType != 0) {
            if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
                mTimeDisposable.dispose();
            }
            //计时赛
            if (detailScore.timerType == 2) {
                PhpTime time = detailScore.php_time;
                // gap is subtracted from the server's time for a countdown, so the display catches
                // up with the delay. Example: time 120 and a gap of 5 give 115, formatted as
                // "01:55".
                long gap = time.pull_request_time - time.first_request_time;
                this.mStartTime = (int) (detailScore.time - gap);

                // A negative result is floored at 0, so the display never goes below "00:00".
                if (this.mStartTime < 0) {
                    mStartTime = 0;
                }
                mTime.setText(DurationFormatUtils.formatDuration(mStartTime * 1000, "mm:ss"));
                int isPaused = detailScore.isPaused;
                if (isPaused == 1) {
                    //局中暂停，不动
                    return;
                }

                // The tick callback stops decreasing at 0, so later ticks keep showing "00:00".
                this.mTimeDisposable = RxUtil.countDown((int) (detailScore.time - gap))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mStartTime > 0) {
                                    mStartTime--;
                                }
                                mTime.setText(DurationFormatUtils.formatDuration
                                        (mStartTime * 1000, "mm:ss"));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
            } else if (detailScore.timerType == 1) {
                PhpTime time = detailScore.php_time;
                long gap = time.pull_request_time - time.first_request_time;
                // A count-up clock adds gap instead. Example: time 60 and a gap of 5 give 65,
                // shown as "01:05" and then rising by one each tick.
                this.mStartTime = (int) (detailScore.time + gap);

                if (mStartTime < 0) {
                    mStartTime = 0;
                }

                mTime.setText(DurationFormatUtils.formatDuration(this.mStartTime * 1000, "mm:ss"));
                if (detailScore.isPaused == 1) {
                    //局中暂停，不动
                    return;
                }
                this.mTimeDisposable = RxUtil.positiveTiming()
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // This has no upper bound; it goes on counting until the
                                // subscription is disposed.
                                mStartTime++;
                                mTime.setText(DurationFormatUtils.formatDuration
                                        (mStartTime * 1000, "mm:ss"));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
            }
        }
    }

    public void updateView(String text1) {
        // maxWidth is the room for the first name: half the background width, minus half the
        // centre width, minus the text margin.
        float maxWidth = this.getResources().getDimensionPixelSize(R.dimen.score_bg_width) / 2 - this.getResources().getDimensionPixelSize(R.dimen.score_center_width) / 2 - this.getResources().getDimensionPixelSize(R.dimen.score_text_margin);
        float text1Width = getTextWidth(text1, 10);

        int bgMargin = 0;
        int nameMargin = 0;
        // A name wider than maxWidth shifts the background by the excess; a narrower one is
        // indented by the slack. With maxWidth 40px, a 50px name gives bgMargin 10, and a 30px
        // name gives nameMargin 10.
        if (text1Width > maxWidth) {
            bgMargin = (int) (text1Width - maxWidth);
        } else {
            nameMargin = (int) (maxWidth - text1Width);
        }
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) name1.getLayoutParams();
        params1.leftMargin = nameMargin;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
        params.leftMargin = bgMargin;
        params.rightMargin = 0;
    }

    public float getTextWidth(String text, int textSize) {
        TextPaint textPaint = new TextPaint();
        // textSize is treated as sp and turned into pixels through scaledDensity; for example,
        // scale 3 and size 10 give 30px.
        textPaint.setTextSize(getContext().getResources().getDisplayMetrics().scaledDensity * textSize);
        return textPaint.measureText(text);
    }
}
