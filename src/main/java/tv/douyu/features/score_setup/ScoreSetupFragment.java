/*
 * Lets a broadcaster set up a two-team scoreboard for a room: team names, scores, on-screen
 * position and an optional count-up or countdown timer. On start it shows a blocking progress
 * dialog and pulls the room's current scoreboard. That reply, later update replies and EventBus
 * ScoreBean posts all go through bindScoreData, which copies the bean into fields and views and
 * restarts the local timer. PositionView, TeamView and TimeView are built with this fragment as
 * their callback, and every callback method ends in updateButtonState, which decides whether the
 * start button means open, modify or close. A click either posts the assembled ScoreBean or sends
 * a close request, whose success binds null and resets the form.
 */
package tv.douyu.features.score_setup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.RxUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.ScoreBean;
import tv.douyu.model.bean.ScoreTeam;

/**
 * Start button state carries the form's mode: activated means a scoreboard is bound from the
 * server, selected means a click should submit, and hovered marks that a team name is empty;
 * activated and not selected means a click closes the scoreboard.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class ScoreSetupFragment extends BaseFragment implements PositionCallBack, TeamCallBack, TimeCallBack {

    public TextView titleText;
    public EditText firstTeamInput;
    public EditText secondTeamInput;
    public TextView firstTeamText;
    public TextView secondTeamText;
    public TextView firstScoreText;
    public TextView secondScoreText;
    public TextView scoreText;
    public TextView timeText;
    public TextView startButton;
    /**
     * Drives the mm:ss display: counts up in mode 1, counts down but not below zero in mode 2, and
     * is set back to 0 by cancelTimer.
     */
    public long elapsedSeconds;//时间 秒
    public SweetAlertDialog progressDialog;

    public PositionView positionView;
    public TeamView teamView;
    public TimeView timeView;

    public String firstTeamName;
    public String secondTeamName;

    /**
     * Default 3; bindScoreData maps a server value of 6 to 3 before using it.
     */
    public int position = 3;//排列
    public int firstScore = 0;//第一队分数
    public int secondScore = 0; //第二队分数
    /**
     * A value of 1 means paused: startTimerByType shows the time but does not start ticking.
     */
    public int positivePauseType;//暂停开启
    public String roomId;

    public int countDownPauseType;//暂停开启
    /**
     * Only the value for the active timer mode is kept; bindScoreData zeroes the other mode's
     * value.
     */
    public long positiveTimeValue; //设置正计时时间
    public long countDownTimeValue;//设置倒计时时间

    public int timerType = 0;//0无时间 1正计时 2倒计时

    public ToastUtils toastUtils;

    /**
     * True once the user sets a time through TimeView, false after a reset or a fresh bind;
     * updateScore sends the edited value when true and the running elapsedSeconds when false.
     */
    public boolean positiveTimeEdited = false;
    public boolean countDownTimeEdited = false;
    /**
     * Only the minute and second fields are printed, so whole hours do not appear.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    /**
     * The one tick subscription; it is disposed before a new one is made so two timers never
     * update elapsedSeconds at once.
     */
    public Disposable timerSubscription;
    /**
     * The bean last bound from the server, or the bean just posted while its update is in flight;
     * null when no scoreboard is live; updateButtonState compares the form against it.
     */
    public ScoreBean currentScoreBean;
    /**
     * Holds the bound bean during an update so onUpdateFail can put it back.
     */
    private ScoreBean previousScoreBean;

    /**
     * Analytics event ids passed to MobclickAgent.onEvent.
     */
    public static final String OPEN_BTN_CLICK_EVENT = "anchor_score_setting_open_btn_click";
    public static final String TIME_EVENT = "anchor_score_setting_time";
    public static final String POSITION_EVENT = "anchor_score_setting_position";
    public static final String TIME_RESET_EVENT = "anchor_score_setting_time_reset";
    public static final String TIME_STOP_EVENT = "anchor_score_setting_time_stop";

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_score_setup;
    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it assigns the view fields used on the following lines.
        initViews(view);
        MobclickAgent.onEvent(getContext(), POSITION_EVENT, "右下");
        titleText.setText(R.string.set_score_apd);
        toastUtils = ToastUtils.getInstance();
        // PositionView gets only the position group, while TeamView and TimeView get the whole
        // root view.
        positionView = new PositionView(view.findViewById(R.id.mPositionGroup), this, getContext());
        teamView = new TeamView(view, this);
        timeView = new TimeView(view, this, getContext());

        // Not activated means nothing is live yet, so the first click goes to updateScore.
        startButton.setActivated(false);

        // getArguments must be non-null here; a missing key gives an empty room id.
        roomId = getArguments().getString("mRoomId", "");
        // Registers onEventMainThread(ScoreBean); onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void startBusiness() {
        super.startBusiness();
        // The dialog is not cancelable; onFirstLoadSuccess or onFirstLoadError dismisses it.
        showProgressDialog();
        pullScore(roomId);
    }

    private void initViews(View view) {
        titleText = view.findViewById(R.id.txt_title);
        firstTeamInput = view.findViewById(R.id.mFirstTeamName);
        firstTeamText = view.findViewById(R.id.mFirstTeam);
        secondTeamText = view.findViewById(R.id.mSecondTeam);
        firstScoreText = view.findViewById(R.id.mFirstText);
        secondTeamInput = view.findViewById(R.id.mSecondTeamName);
        secondScoreText = view.findViewById(R.id.mSecondText);
        scoreText = view.findViewById(R.id.mScore);
        timeText = view.findViewById(R.id.mTime);
        startButton = view.findViewById(R.id.mStart);

        // Each handler runs its action first and then reports the click to the Sensors auto-track
        // helper.
        view.findViewById(R.id.btn_back).setOnClickListener(v -> {
            handleBackClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        startButton.setOnClickListener(v -> {
            handleOpenButtonClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void handleBackClick() {
        MobclickAgent.onEvent(getContext(), "anchor_score_setting_click_back");
        getActivity().finish();
    }

    public void handleOpenButtonClick() {
        // Submits when changes are pending or nothing is live; otherwise the button reads close
        // and the click stops the scoreboard.
        if (startButton.isSelected() || !startButton.isActivated()) {
            //下面区分是否为修改
            if (currentScoreBean != null) {
                MobclickAgent.onEvent(getContext(), OPEN_BTN_CLICK_EVENT, "确认修改");
            } else {
                MobclickAgent.onEvent(getContext(), OPEN_BTN_CLICK_EVENT, "开启");
            }

            updateScore();
        } else {
            MobclickAgent.onEvent(getContext(), OPEN_BTN_CLICK_EVENT, "关闭");
            stopScore(roomId);
        }
    }

    public final void showProgressDialog() {
        // A dialog still on screen is dismissed first, so only one progress dialog shows at a
        // time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(getString(R.string.please_wait));
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 计时器时间变化
     *
     * @param time
     */
    public void onTimeChange(long time) {
        // time is in seconds and Date needs milliseconds; for example 75 becomes 75000 and shows
        // as 01:15.
        timeText.setText(timeFormat.format(new Date(time * 1000)));
    }

    public final void refreshScoreText() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        scoreText.setText(String.format(Locale.ENGLISH, "%d - %d", firstScore, secondScore));
    }

    @Override
    public int getPositivePauseType() {
        return positivePauseType;
    }

    @Override
    public int getCountDownPauseType() {
        return countDownPauseType;
    }

    @Override
    public long positiveTime() {
        return positiveTimeValue;
    }

    @Override
    public long countDownTime() {
        return countDownTimeValue;
    }

    @Override
    public void updatePositiveTime(long time) {
        // Marks the edit so updateScore sends this value and updateButtonState sees a change even
        // if the number is unchanged.
        positiveTimeEdited = true;
        positiveTimeValue = time;
        updateButtonState();
    }

    @Override
    public void updateCountDownTime(long time) {
        countDownTimeEdited = true;
        countDownTimeValue = time;
        updateButtonState();
    }

    @Override
    public void onCountDownTypeChanged(int type) {
        countDownPauseType = type;
        updateButtonState();
    }

    @Override
    public void onResetCountDownTime(long time) {
        // Clearing the flag makes updateScore fall back to the running elapsedSeconds.
        countDownTimeEdited = false;
        countDownTimeValue = time;
        updateButtonState();

    }

    @Override
    public void onResetPositiveTime(long time) {
        positiveTimeEdited = false;
        positiveTimeValue = time;
        updateButtonState();
    }

    @Override
    public void onCountTypeChanged(int type) {
        timerType = type;
        updateButtonState();
    }

    @Override
    public void onPositivePausedTypeChanged(int type) {
        positivePauseType = type;
        updateButtonState();
    }

    @Override
    public void onPositionChanged(int position) {
        this.position = position;
        updateButtonState();
    }

    @Override
    public void onFirstAdd() {
        // No lower or upper bound is checked in these four score methods; each change redraws the
        // total and re-evaluates the button.
        firstScore = firstScore + 1;
        refreshScoreText();
        updateButtonState();
    }

    @Override
    public void onFirstReduce() {
        firstScore = firstScore - 1;
        refreshScoreText();
        updateButtonState();
    }

    @Override
    public void onSecondAdd() {
        secondScore = secondScore + 1;
        refreshScoreText();
        updateButtonState();
    }

    @Override
    public void onSecondReduce() {
        secondScore = secondScore - 1;
        refreshScoreText();
        updateButtonState();
    }

    @Override
    public void onFirstTeamChange(String teamName) {
        firstTeamName = teamName;
        // A null name shows a placeholder label while the field stays null.
        firstTeamText.setText(teamName == null ? "暂无数据" : teamName);
        updateButtonState();
    }

    @Override
    public void onSecondTeamChange(String teamName) {
        secondTeamName = teamName;
        secondTeamText.setText(teamName == null ? "暂无数据" : teamName);
        updateButtonState();
    }

    @Override
    public int getFirstScore() {
        return firstScore;
    }

    @Override
    public int getSecondScore() {
        return secondScore;
    }

    @Override
    public Activity currentActivity() {
        return getActivity();
    }

    /**
     * Returns the form to its no-scoreboard defaults: no timer, position 3, zero scores, a stopped
     * timer, and time options enabled again.
     */
    public void resetViews() {
        firstTeamInput.setText("");
        firstScoreText.setText("0");
        firstTeamName = null;
        firstScore = 0;

        secondTeamInput.setText("");
        secondScoreText.setText("0");
        secondTeamName = null;
        secondScore = 0;

        firstTeamText.setText(getString(R.string.score_setup_input_name));
        secondTeamText.setText(getString(R.string.score_setup_input_name));
        scoreText.setText(String.format(Locale.ENGLISH, "%s - %s", "0", "0"));

        timerType = 0;
        positivePauseType = 0;
        countDownPauseType = 0;
        positiveTimeValue = 0;
        countDownTimeValue = 0;

        position = 3;
        timeView.selectCountType(0);
        positionView.setPosition(position);

        // Selected and not activated, so the next click submits as a new open.
        startButton.setSelected(true);
        startButton.setActivated(false);
        startButton.setText(R.string.open);

        currentScoreBean = null;

        cancelTimer();
        timeView.enableTimeOptions();
        timeText.setText("00:00");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from writing to views that are being destroyed.
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * EventBus calls this on the main thread for every posted ScoreBean, so it may touch views
     * directly.
     */
    public void onEventMainThread(ScoreBean bean) {
        bindScoreData(bean);
    }

    public final void bindScoreData(ScoreBean bean) {
        Timber.d("fillData---->%s", bean);
        // The bean is stored before the null-view check, so one that arrives before onViewCreated
        // is still kept for later comparisons even though nothing is drawn.
        currentScoreBean = bean;

        if (startButton == null) {
            return;
        }

        // A freshly bound bean becomes the new baseline, so earlier time edits no longer count as
        // changes.
        positiveTimeEdited = false;
        countDownTimeEdited = false;

        // Re-enables the button that updateScore or stopScore disabled while their request was in
        // flight.
        startButton.setEnabled(true);
        if (bean != null) {
            // Time options stay locked while a scoreboard is live; resetViews enables them again.
            timeView.disableTimeOptions();
            // A bean with an empty position is handled like no scoreboard and resets the form.
            if (!TextUtils.isEmpty(bean.position)) {
                if (Integer.valueOf(bean.position) == 6) {
                    bean.position = String.valueOf(3);//默认为右下
                }
                // teamDatas needs at least two entries whose score strings parse as integers, or
                // Integer.valueOf throws.
                firstTeamName = bean.teamDatas.get(0).name;
                firstScore = Integer.valueOf(bean.teamDatas.get(0).score);

                secondTeamName = bean.teamDatas.get(1).name;
                secondScore = Integer.valueOf(bean.teamDatas.get(1).score);

                // Mode 0 stops the timer; modes 1 and 2 take only their own pause flag and
                // initTime from the bean and zero the other mode's values.
                timerType = bean.timerType;
                if (timerType == 0) {
                    cancelTimer();
                } else if (timerType == 1) {
                    positivePauseType = bean.isPaused;
                    countDownPauseType = 0;

                    positiveTimeValue = bean.initTime;
                    countDownTimeValue = 0;
                } else if (timerType == 2) {
                    countDownPauseType = bean.isPaused;
                    positivePauseType = 0;

                    positiveTimeValue = 0;
                    countDownTimeValue = bean.initTime;
                }

                position = Integer.valueOf(bean.position);

                // Not selected and activated makes the button read close; the next edit, through
                // updateButtonState, switches it to modify.
                startButton.setSelected(false);
                startButton.setActivated(true);
                startButton.setText(R.string.close);

                firstTeamInput.setText(bean.teamDatas.get(0).name);
                firstScoreText.setText(bean.teamDatas.get(0).score);

                secondTeamInput.setText(bean.teamDatas.get(1).name);
                secondScoreText.setText(bean.teamDatas.get(1).score);

                firstTeamText.setText(bean.teamDatas.get(0).name);
                secondTeamText.setText(bean.teamDatas.get(1).name);

                scoreText.setText(String.format(Locale.ENGLISH, "%s - %s", bean.teamDatas.get(0).score, bean.teamDatas.get(1).score));
                timeView.selectCountType(timerType);
                positionView.setPosition(Integer.valueOf(bean.position));

                // Restarts the local timer from the server's times, then hands initTime to
                // TimeView for its own display.
                updateTime(bean);

                timeView.showTime(bean.initTime);

                Timber.d("fillData---->%d  %d", firstScore, secondScore);

            } else {
                resetViews();
            }
        } else {
            resetViews();
        }
    }

    public void updateButtonState() {

        // Any edit while live relabels the button to modify; the check below sets it back to close
        // if the form matches the bound bean again.
        if (startButton.isActivated()) {
            startButton.setText(R.string.score_modify);
        }

        // The names are read from TeamView, not from the fields, and these locals shadow the
        // fields of the same name.
        String firstTeamName = teamView.getFirstTeamName();
        String secondTeamName = teamView.getSecondTeamName();

        Timber.d("onTextChange---->%s   %s", positiveTimeEdited + "", countDownTimeEdited + "");
        // Both names are needed; otherwise only the hovered flag changes and the selected state is
        // left as it was.
        if (!TextUtils.isEmpty(firstTeamName) && !TextUtils.isEmpty(secondTeamName)) {
            startButton.setHovered(false);

            // Activated is set only by bindScoreData with a non-null bean, so currentScoreBean is
            // present here. For a timed mode the pause flag, the edited flag and initTime must all
            // match, so re-entering the same countdown time still keeps the button selected.
            if (startButton.isActivated() &&
                    TextUtils.equals(firstTeamName, currentScoreBean.teamDatas.get(0).name) &&
                    TextUtils.equals(secondTeamName, currentScoreBean.teamDatas.get(1).name) &&
                    firstScore == Integer.valueOf(currentScoreBean.teamDatas.get(0).score) &&
                    Integer.valueOf(currentScoreBean.teamDatas.get(1).score) == secondScore &&
                    timerType == currentScoreBean.timerType &&
                    (
                            timerType == 0 ||
                                    timerType == 1 && currentScoreBean.isPaused == positivePauseType && !positiveTimeEdited && currentScoreBean.initTime == positiveTimeValue ||
                                    timerType == 2 && currentScoreBean.isPaused == countDownPauseType && !countDownTimeEdited && currentScoreBean.initTime == countDownTimeValue
                    ) &&
                    Integer.valueOf(currentScoreBean.position) == position) {
                // Everything matches the live scoreboard, so the button goes back to close and a
                // click will stop it.
                startButton.setText(R.string.close);
                startButton.setSelected(false);
            } else {
                startButton.setSelected(true);
            }

        } else {
            startButton.setHovered(true);
        }

    }

    //网络逻辑
    public void updateScore() {
        String firstTeamName = teamView.getFirstTeamName();
        String secondTeamName = teamView.getSecondTeamName();

        int firstScore = this.firstScore;
        int secondScore = this.secondScore;

        if (TextUtils.isEmpty(firstTeamName)) {

        } else if (TextUtils.isEmpty(secondTeamName)) {

        } else {

            // Reached only when both names are non-empty.
            ScoreBean bean = new ScoreBean();

            // bean.time is the edited value if one was set, otherwise the running elapsed time;
            // for example, a count-up running at 95 seconds with no edit sends 95.
            if (timeView.getCountType() == 1) {
                bean.isPaused = positivePauseType;

                if (positiveTimeEdited) {
                    bean.time = positiveTimeValue;
                } else {
                    bean.time = getElapsedSeconds();
                }
            } else if (timeView.getCountType() == 2) {
                bean.isPaused = countDownPauseType;

                if (countDownTimeEdited) {
                    bean.time = countDownTimeValue;
                } else {
                    bean.time = getElapsedSeconds();
                }
            } else if (timerType == 0) {
                // With no timer the bean is sent paused with time 0.
                bean.isPaused = 1;
                bean.time = 0L;
            }

            bean.timerType = timeView.getCountType();
            // initTime keeps the server value when both the bound and the current mode are 0, and
            // takes the set value in modes 1 and 2.
            if (currentScoreBean != null && currentScoreBean.timerType == timerType && timerType == 0) {
                bean.initTime = currentScoreBean.initTime;
            } else if (timerType == 1) {
                bean.initTime = positiveTimeValue;
            } else if (timerType == 2) {
                bean.initTime = countDownTimeValue;
                // A zero countdown is rejected before the button is disabled or currentScoreBean
                // changes, so the form stays editable.
                if (bean.timerType == 2 && bean.initTime == 0) {
                    ToastUtils.getInstance().showNewToast("倒计时不可为00 : 00");
                    return;
                }
            } else {
                bean.initTime = 0;
            }

            ArrayList<ScoreTeam> teamDatas = new ArrayList<>();
            // Scores are sent as strings, the same form bindScoreData parses with Integer.valueOf.
            teamDatas.add(new ScoreTeam(firstTeamName, String.valueOf(firstScore)));
            teamDatas.add(new ScoreTeam(secondTeamName, String.valueOf(secondScore)));
            bean.teamDatas = teamDatas;
            bean.position = String.valueOf(position);

            // Stays disabled until bindScoreData or onUpdateFail enables it again.
            startButton.setEnabled(false);

            // Set before the reply arrives; a successful reply replaces it through bindScoreData,
            // a failed one restores the previous bean in onUpdateFail.
            previousScoreBean = currentScoreBean;
            currentScoreBean = bean;
            postScore(roomId, bean);
        }
    }

    public void pullScore(String roomId) {
        // The reply's data is JSON whose "scoreboard" field holds the ScoreBean JSON, so it is
        // parsed in two steps; postScore reads its reply the same way.
        QieNetClient2.getIns().put().GET("v1/room/pull_score/" + roomId, new QieEasyListener2<String>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                ScoreBean scoreBean = JSON.parseObject(JSON.parseObject(qieResult.getData()).getString("scoreboard"), ScoreBean.class);
                onFirstLoadSuccess(scoreBean);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                super.onFailure(qieResult);
                onFirstLoadError(qieResult.getMsg());
            }
        });
    }

    public void postScore(String roomId, ScoreBean bean) {
        // The whole bean is serialized with fastjson and sent as the "data" parameter.
        QieNetClient2.getIns().put("data", JSON.toJSONString(bean)).POST("v1/room/update_score", new QieEasyListener2<String>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                ScoreBean scoreBean = JSON.parseObject(JSON.parseObject(qieResult.getData()).getString("scoreboard"), ScoreBean.class);
                onUpdateSuccess(scoreBean);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                super.onFailure(qieResult);
                onUpdateFail(qieResult.getMsg());
            }
        });
    }

    public void sendCloseScore(String roomId) {
        // Success binds null through onCloseSuccess, which resets the form.
        QieNetClient2.getIns().put().POST("v1/room/close_score", new QieEasyListener2<String>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                onCloseSuccess();
            }

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                super.onFailure(qieResult);
                onCloseFail(qieResult.getMsg());
            }
        });
    }

    public void stopScore(String roomId) {
        // Disabled to block repeated clicks; onCloseFail or the bind after a successful close
        // enables it again.
        startButton.setEnabled(false);
        sendCloseScore(roomId);
    }

    public void onFirstLoadSuccess(ScoreBean scoreBean) {
        dismissProgressDialog();
        bindScoreData(scoreBean);
    }

    /**
     * The dialog goes away and the message is shown; the form stays in its initial layout state.
     */
    public void onFirstLoadError(String msg) {
        dismissProgressDialog();
        toastUtils.showNewToast(msg);
    }

    public void onUpdateFail(String msg) {
        // Putting back the server-side bean keeps updateButtonState comparing against what is
        // actually live.
        currentScoreBean = previousScoreBean;
        startButton.setEnabled(true);
        toastUtils.showNewToast(msg);
    }

    public void onUpdateSuccess(ScoreBean scoreBean) {
        bindScoreData(scoreBean);
    }

    public void onCloseFail(String msg) {
        startButton.setEnabled(true);
        toastUtils.showNewToast(msg);
    }

    /**
     * bindScoreData with null goes to resetViews.
     */
    public void onCloseSuccess() {
        //界面置空 状态恢复
        bindScoreData(null);
    }

    public void updateTime(ScoreBean scoreBean) {
        // The server gap is pull_request_time minus first_request_time, treated as seconds; for
        // example, time 100 with a gap of 30 starts a count-up at 130 or a countdown at 70.
        startTimerByType(scoreBean.timerType, scoreBean.php_time.pull_request_time - scoreBean.php_time.first_request_time, scoreBean.time, scoreBean.isPaused);
    }

    /**
     * Mode 0 does nothing here; bindScoreData has already cancelled the timer for it.
     */
    public void startTimerByType(int timeType, long pullTime, long originTime, int isPaused) {
        if (timeType == 0) {
            //无计时
        } else if (timeType == 1) {
            //正计时
            elapsedSeconds = (int) (originTime + pullTime);
            if (elapsedSeconds < 0)
                elapsedSeconds = 0;
            onTimeChange(elapsedSeconds);

            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                timerSubscription.dispose();
            }
            // When isPaused is 1 the value is shown but left frozen.
            if (isPaused != 1) {
                // Each emission from RxUtil.positiveTiming adds one second; errors and completion
                // are ignored.
                timerSubscription = RxUtil.positiveTiming().subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        elapsedSeconds = elapsedSeconds + 1;
                        onTimeChange(elapsedSeconds);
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
        } else if (timeType == 2) {
            //倒计时
            long time = (int) (originTime - pullTime);

            elapsedSeconds = time;
            if (elapsedSeconds < 0)
                elapsedSeconds = 0;
            onTimeChange(elapsedSeconds);

            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                timerSubscription.dispose();
            }

            if (isPaused == 1) {
                //时间暂停
            } else {
                // countDown receives the unclamped remaining time, and each tick lowers
                // elapsedSeconds but never below zero.
                timerSubscription = RxUtil.countDown(time).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (elapsedSeconds > 0) {
                            elapsedSeconds = elapsedSeconds - 1;
                        }
                        onTimeChange(elapsedSeconds);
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

    public void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        // Zeroing means a later updateScore with no edited time sends 0.
        elapsedSeconds = 0;
    }
}
