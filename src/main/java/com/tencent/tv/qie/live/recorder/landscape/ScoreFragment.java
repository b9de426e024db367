/*
 * A fragment that lets the user enter two team names and scores, preview them, and turn a room's
 * score board on, update it or turn it off through ScoreViewModel. On view creation it fetches the
 * current board. A successful fetch is posted to EventBus and comes back through
 * onEventMainThread, while update and close replies are handled in place; every path ends in
 * fillData, which syncs the inputs, the preview and the switch states. name_1, name_2, score_1 and
 * score_2 hold the last applied values, and the shared text watcher compares the inputs against
 * them to pick the switch label. updateTime runs an Rx ticker that moves mStartTime and the timer
 * label, and onDestroyView disposes that ticker and unregisters from EventBus.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.recorder.landscape.model.ScoreViewModel;
import com.tencent.tv.qie.util.DurationFormatUtils;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.ViewModelProviders;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.ScoreBean;
import tv.douyu.model.bean.ScoreTeam;

public class ScoreFragment extends SoraFragment implements View.OnClickListener {

  /**
   * Used when the timer label is hidden, so the score text stands alone.
   */
  private static final int TEXT_SIZE_SCORE_BIG = 15;
  /**
   * Used when the timer label is visible beside the score.
   */
  private static final int TEXT_SIZE_SCORE_SMALL = 12;
  /**
   * The name watchers in onViewCreated trim a name once the length seen in beforeTextChanged
   * exceeds this count.
   */
  private static final int MAX_TEXT = 8;
  private ScoreViewModel scoreViewModel;

  /**
   * Passed to scoreViewModel.getScore in onViewCreated, so it must be set before the view is
   * created.
   */
  public String roomId;
  EditText score1;
  EditText score2;
  EditText name1;
  EditText name2;
  View score2Minus;
  View score1Plus;
  View score1Minus;
  View score2Plus;
  /**
   * Its view states carry meaning here: activated means a board is on, selected means a click
   * should send an update, and hovered means one of the names is blank.
   */
  TextView scoreSwitch;
  TextView yulanName1;
  TextView yulanName2;
  TextView mScore;
  TextView mTime;

  /**
   * Last board state applied; null means no board is on. Its timer fields feed updateTime and are
   * copied by updateScore.
   */
  private ScoreBean scoreBean;
  /**
   * name_1, name_2, score_1 and score_2 form the baseline that the text watcher and dismiss
   * compare against or restore.
   */
  private String name_1;
  private String name_2;
  private String score_1;
  private String score_2;

  /**
   * Seconds shown by the timer label; the ticker callbacks change it and updateScore sends it as
   * the board time.
   */
  private int mStartTime;
  /**
   * Only one ticker is kept. Each start or reset disposes the previous one first, so two tickers
   * never change mStartTime together.
   */
  private Disposable mTimeDisposable;

  private ToastUtils mToastUtils;

  @Override
  public void initView() {
    // One watcher serves all four inputs, so any edit re-evaluates the switch and rebuilds the
    // whole preview.
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // While a board is on, any edit relabels the switch as modify. The check below may set it
        // back to off when the edits return to the baseline.
        if (scoreSwitch.isActivated()) {
          scoreSwitch.setText(R.string.score_modify);
        }
        // With a blank name the switch is only marked hovered, and its selected state is left as
        // it was.
        if (TextUtils.isEmpty(name1.getText().toString().trim())
            || TextUtils.isEmpty(name2.getText().toString().trim())) {
          scoreSwitch.setHovered(true);
        } else {
          scoreSwitch.setHovered(false);

          // Example: the board shows A 3 versus B 2, the user changes 3 to 4 and then back to 3.
          // The inputs match the baseline again, so the label returns to off and the switch is
          // unselected, and a click then closes the board.
          if (scoreSwitch.isActivated()
              && TextUtils.equals(name1.getText().toString().trim(), name_1)
              && TextUtils.equals(name2.getText().toString().trim(), name_2)
              && TextUtils.equals(score1.getText().toString().trim(), score_1)
              && TextUtils.equals(score2.getText().toString().trim(), score_2)
              ) {
            scoreSwitch.setText(R.string.score_off);
            scoreSwitch.setSelected(false);
          } else {
            scoreSwitch.setSelected(true);
          }
        }
        if (TextUtils.isEmpty(name1.getText().toString().trim())) {
          yulanName1.setText(R.string.score_name_none);
        } else {
          yulanName1.setText(name1.getText().toString().trim());
        }
        if (TextUtils.isEmpty(name2.getText().toString().trim())) {
          yulanName2.setText(R.string.score_name_none);
        } else {
          yulanName2.setText(name2.getText().toString().trim());
        }

        // A blank score previews as 0, so an empty first score and "5" show "0 - 5".
        String s1 = TextUtils.isEmpty(score1.getText().toString().trim()) ? "0" : score1.getText().toString().trim();
        String s2 = TextUtils.isEmpty(score2.getText().toString().trim()) ? "0" : score2.getText().toString().trim();
        mScore.setText(String.format(Locale.ENGLISH, "%s - %s", s1, s2));
      }
    };
    name1.addTextChangedListener(textWatcher);
    name2.addTextChangedListener(textWatcher);
    score1.addTextChangedListener(textWatcher);
    score2.addTextChangedListener(textWatcher);

    // Focus gained or lost alike refills a blank score with "0", which in turn fires the shared
    // watcher.
    score1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (score1 != null && TextUtils.isEmpty(score1.getText().toString().trim())) {
          score1.setText("0");
        }
      }
    });
    score2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (score2 != null && TextUtils.isEmpty(score2.getText().toString().trim())) {
          score2.setText("0");
        }
      }
    });
    // Starts in the board-off state until fillData applies server data.
    scoreSwitch.setActivated(false);
  }

  /**
   * EventBus calls this on the main thread for any ScoreBean posted while registered, including
   * the one posted by the fetch observer below.
   */
  public void onEventMainThread(ScoreBean bean) {
    scoreBean = bean;
    fillData();
  }

  /**
   * Back goes through dismiss, so the keyboard is hidden and unsent edits are reverted before the
   * back stack is popped.
   */
  @Override
  public boolean onBackPressed() {
    dismiss();
    return true;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Handles the click first, then records it with the Sensors Data auto-track helper.
    onViewClicked(v);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mToastUtils = ToastUtils.getInstance();
    // Length limiter for the first name; the second name gets an identical one below.
    name1.addTextChangedListener(new TextWatcher() {
      private CharSequence temp;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        int start = name1.getSelectionStart();
        int end = name1.getSelectionEnd();
        // Example: typing a ninth character with the cursor at 9 deletes the range from 8 to 9,
        // resets the text and puts the cursor at 8, because 9 is beyond the new length.
        if (temp.length() > MAX_TEXT) {
          s.delete(start - 1, end);
          name1.setText(s);
          name1.setSelection(start > s.length() ? s.length() : start);
          mToastUtils.showNewToast(getContext().getString(R.string.max_team));
        }
      }
    });
    name2.addTextChangedListener(new TextWatcher() {

      private CharSequence temp;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        int start = name2.getSelectionStart();
        int end = name2.getSelectionEnd();
        if (temp.length() > MAX_TEXT) {
          s.delete(start - 1, end);
          name2.setText(s);
          name2.setSelection(start > s.length() ? s.length() : start);
          mToastUtils.showNewToast(getContext().getString(R.string.max_team));
        }
      }
    });


    // Registered here and unregistered in onDestroyView, so events are received only while the
    // view exists.
    EventBus.getDefault().register(this);


    // The observers are bound to the view lifecycle owner, so their callbacks stop when the view
    // is destroyed.
    scoreViewModel = ViewModelProviders.of(this).get(ScoreViewModel.class);
    // A fetched board is not applied here but posted, so onEventMainThread applies it. An error or
    // missing data is ignored, leaving the off state.
    scoreViewModel.getScoreBean().observe(getViewLifecycleOwner(), scoreBeanQieResult -> {
      if (scoreBeanQieResult != null && scoreBeanQieResult.getError() == 0
          && scoreBeanQieResult.getData() != null) {

        EventBus.getDefault().post(scoreBeanQieResult.getData());
      }
    });
    // On success the reply replaces scoreBean and fillData re-enables the switch. On failure the
    // switch, disabled by updateScore, is re-enabled and the server message is shown.
    scoreViewModel.getUpdateScoreBean().observe(getViewLifecycleOwner(), scoreBeanQieResult -> {
      if (scoreBeanQieResult != null && scoreBeanQieResult.getError() == 0
          && scoreBeanQieResult.getData() != null) {

        scoreBean = scoreBeanQieResult.getData();
        fillData();

      } else {
        if (scoreSwitch != null) {
          scoreSwitch.setEnabled(true);
        }
        ToastUtils.getInstance().toast(scoreBeanQieResult.getMsg());
      }
    });

    // A successful close clears scoreBean, so fillData shows the off state.
    scoreViewModel.getCloseScoreBean().observe(getViewLifecycleOwner(), dataBooleanQieResult -> {
      if (dataBooleanQieResult != null && dataBooleanQieResult.getError() == 0) {

        scoreBean = null;
        fillData();

      } else {
        if (scoreSwitch != null) {
          scoreSwitch.setEnabled(true);
        }
        ToastUtils.getInstance().toast(dataBooleanQieResult.getMsg());
      }
    });
    // Starts the fetch for roomId; its reply reaches the first observer above.
    scoreViewModel.getScore(roomId);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // When a root view already exists, fillData repopulates the new views from the kept scoreBean.
    // Otherwise the first fill waits for the fetch.
    if (mRootView != null) {
      View view = super.onCreateView(inflater, container, savedInstanceState,
          R.layout.score_popwindow);
      initViews(view);
      fillData();
      return view;
    } else {
      View view = super.onCreateView(inflater, container, savedInstanceState,
          R.layout.score_popwindow);
      initViews(view);
      return view;
    }

  }

  /**
   * Binds the views and routes clicks to this fragment. Clicks on content_view reach
   * onViewClicked, which has no branch for it and does nothing.
   */
  private void initViews(View view) {
    name1 = (EditText) view.findViewById(R.id.name1);
    score1Minus = view.findViewById(R.id.score1_minus);
    score1 = (EditText) view.findViewById(R.id.score1);
    score1Plus = view.findViewById(R.id.score1_plus);
    name2 = (EditText) view.findViewById(R.id.name2);
    score2Minus = view.findViewById(R.id.score2_minus);
    score2 = (EditText) view.findViewById(R.id.score2);
    score2Plus = view.findViewById(R.id.score2_plus);
    scoreSwitch = (TextView) view.findViewById(R.id.score_switch);
    mScore = (TextView) view.findViewById(R.id.mScore);
    mTime = (TextView) view.findViewById(R.id.mTime);
    yulanName1 = (TextView) view.findViewById(R.id.mFirstTeam);
    yulanName2 = (TextView) view.findViewById(R.id.mSecondTeam);


    view.findViewById(R.id.content_view).setOnClickListener(this);
    view.findViewById(R.id.view_root).setOnClickListener(this);
    view.findViewById(R.id.score1_minus).setOnClickListener(this);
    view.findViewById(R.id.score1_plus).setOnClickListener(this);
    view.findViewById(R.id.score2_minus).setOnClickListener(this);
    view.findViewById(R.id.score2_plus).setOnClickListener(this);
    view.findViewById(R.id.score_switch).setOnClickListener(this);
  }

  /**
   * Returns early before the views exist. There are three cases: no board gives the off state; a
   * board with an empty position resets the inputs to blank names and 0 - 0, stops the timer and
   * clears scoreBean; otherwise the first two teams are applied, so teamDatas needs at least two
   * entries.
   */
  private void fillData() {
    if (scoreSwitch == null) {
      return;
    }
    // Re-enables a switch that was disabled while an update or close request was pending.
    scoreSwitch.setEnabled(true);
    if (scoreBean == null) {
      scoreSwitch.setSelected(true);
      scoreSwitch.setActivated(false);
      scoreSwitch.setText(R.string.score_on);
    } else {
      if (TextUtils.isEmpty(scoreBean.position)) {
        name_1 = null;
        name_2 = null;
        score_1 = null;
        score_2 = null;
        name1.setText("");
        score1.setText("0");
        name2.setText("");
        score2.setText("0");
        yulanName1.setText(R.string.score_name_none);
        yulanName2.setText(R.string.score_name_none);
        mScore.setText(String.format(Locale.ENGLISH, "%s - %s", 0, 0));

        mTime.setVisibility(View.GONE);
        mStartTime = 0;
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
          mTimeDisposable.dispose();
        }
        // Puts the score back in the center with the large size used when no timer is shown.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mScore.getLayoutParams();
        mScore.setTextSize(TEXT_SIZE_SCORE_BIG);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreSwitch.setSelected(true);
        scoreSwitch.setActivated(false);
        scoreSwitch.setText(R.string.score_on);
        scoreBean = null;
      } else {
        // The baseline is set before the inputs. Each setText fires the watcher, and the last
        // call, after score2 is set, finds all four equal, so the switch ends unselected with the
        // off label.
        name_1 = scoreBean.teamDatas.get(0).name;
        name_2 = scoreBean.teamDatas.get(1).name;
        score_1 = scoreBean.teamDatas.get(0).score;
        score_2 = scoreBean.teamDatas.get(1).score;
        scoreSwitch.setSelected(false);
        scoreSwitch.setActivated(true);
        scoreSwitch.setText(R.string.score_off);

        updateTime(scoreBean);

        name1.setText(scoreBean.teamDatas.get(0).name);
        score1.setText(scoreBean.teamDatas.get(0).score);
        name2.setText(scoreBean.teamDatas.get(1).name);
        score2.setText(scoreBean.teamDatas.get(1).score);
        yulanName1.setText(scoreBean.teamDatas.get(0).name);
        yulanName2.setText(scoreBean.teamDatas.get(1).name);
        mScore.setText(String.format(Locale.ENGLISH, "%s - %s", scoreBean.teamDatas.get(0).score, scoreBean.teamDatas.get(1).score));
      }
    }
  }

  /**
   * timerType 0 hides the timer, 1 counts up and 2 counts down. dr, the gap between the pull and
   * first request times, is added to or subtracted from a value in seconds, so it is treated as
   * elapsed seconds.
   */
  public void updateTime(ScoreBean scoreBean) {
    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mScore.getLayoutParams();

    if (scoreBean != null) {
      // Disposes the earlier ticker before any new one starts, so only one ticker changes
      // mStartTime.
      if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
        mTimeDisposable.dispose();
      }
      if (scoreBean.timerType == 0) {
        mTime.setVisibility(View.GONE);
        mScore.setTextSize(TEXT_SIZE_SCORE_BIG);
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        mStartTime = 0;
      } else {
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        mScore.setTextSize(TEXT_SIZE_SCORE_SMALL);
        mTime.setVisibility(View.VISIBLE);
        // When paused, the old ticker has already been disposed and no new one starts, so the
        // server's time is shown frozen.
        if (scoreBean.isPaused != 1) {
          // timer type 2 counts down, timer type 1 counts up
          if (scoreBean.timerType == 2) {
            // Example: time 600 and dr 30 give mStartTime 570, shown as "09:30", and each tick
            // lowers it by one.
            long dr = scoreBean.php_time.pull_request_time - scoreBean.php_time.first_request_time;
            mStartTime = (int) (scoreBean.time - dr);
            mTime.setText(DurationFormatUtils.formatDuration(mStartTime * 1000, "mm:ss"));
            if (scoreBean.isPaused != 1) {
              mTimeDisposable = RxUtil.countDown(scoreBean.time - dr).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                  // The guard stops the countdown at 0, so the label never shows a negative time.
                  if (getStartTime() > 0) {
                    setStartTime(getStartTime() - 1);
                  }
                  mTime.setText(DurationFormatUtils.formatDuration(getStartTime() * 1000, "mm:ss"));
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
          } else if (scoreBean.timerType == 1) {
            // Example: time 120 and dr 30 give mStartTime 150, shown as "02:30", and each tick
            // adds one.
            long dr = scoreBean.php_time.pull_request_time - scoreBean.php_time.first_request_time;
            mStartTime = (int) (scoreBean.time + dr);
            mTime.setText(DurationFormatUtils.formatDuration(mStartTime * 1000, "mm:ss"));
            mTimeDisposable = RxUtil.positiveTiming().subscribe(new Consumer<Long>() {
              @Override
              public void accept(Long aLong) throws Exception {
                setStartTime(getStartTime() + 1);
                mTime.setText(DurationFormatUtils.formatDuration(getStartTime() * 1000, "mm:ss"));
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
        } else {
          // While paused, the server time is shown as is, without the dr offset.
          mStartTime = (int) scoreBean.time;
          mTime.setText(DurationFormatUtils.formatDuration(mStartTime * 1000, "mm:ss"));
        }
      }
    }
  }


  /**
   * A blank or non-numeric input counts as 0, so "abc" yields 0 and is not an error.
   */
  private int getScore(EditText score) {
    String scoreStr = score.getText().toString().trim();
    int result = 0;
    if (!TextUtils.isEmpty(scoreStr)) {
      try {
        result = Integer.parseInt(scoreStr);
      } catch (Exception ignore) {
      }
    }

    return result;
  }

  /**
   * Minus stops at 0 and plus stops at 999, so 999 plus one stays 999. Each setText fires the
   * shared watcher, which updates the preview.
   */
  public void onViewClicked(View v) {
    int id = v.getId();
    if (id == R.id.score1_minus) {
      int s = getScore(score1);
      if (s > 0) {
        s--;
      }
      score1.setText(s + "");


    } else if (id == R.id.score1_plus) {
      int s = getScore(score1);
      if (s < 999) {
        s++;
      }
      score1.setText(s + "");
    } else if (id == R.id.score2_minus) {
      int s = getScore(score2);
      if (s > 0) {
        s--;
      }
      score2.setText(s + "");
    } else if (id == R.id.score2_plus) {
      int s = getScore(score2);
      if (s < 999) {
        s++;
      }
      score2.setText(s + "");
    } else if (id == R.id.score_switch) {
      // An update is sent when the inputs differ from the baseline or no board is on. Otherwise
      // the click closes the board.
      if (scoreSwitch.isSelected() || !scoreSwitch.isActivated()) {
        updateScore();
      } else {
        closeScore();
      }

    } else if (id == R.id.view_root) {
      dismiss();
    }
  }

  /**
   * Closes the score board of a room through RecorderAPI; the reply is not read.
   */
  public static void closeScore(Object tag, String roomId) {
    RecorderAPI.closeScore(tag, roomId, null);
  }

  /**
   * Does nothing without an active board. The switch stays disabled until the close observer or
   * fillData re-enables it.
   */
  private void closeScore() {
    if(!scoreSwitch.isActivated()){
      return;
    }
    scoreSwitch.setEnabled(false);
    scoreViewModel.closeScore();
  }


  public void updateScore() {
    // The baseline is stored only after the empty check. A request with blank fields is never sent,
    // and the switch stays enabled.
    String n1 = name1.getText().toString().trim();
    String n2 = name2.getText().toString().trim();
    String s1 = score1.getText().toString().trim();
    String s2 = score2.getText().toString().trim();
    if (TextUtils.isEmpty(n1) || TextUtils.isEmpty(n2)
        || TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
      return;
    }
    name_1 = n1;
    name_2 = n2;
    score_1 = s1;
    score_2 = s2;
    // A new board gets position "6". An existing board keeps its position, timer type, pause state
    // and init time, and takes its time from the live mStartTime so the running timer is kept.
    ScoreBean bean = new ScoreBean();
    bean.position = "6";
    bean.teamDatas = new ArrayList<>();
    ScoreTeam scoreTeam = new ScoreTeam(name_1, score_1);
    bean.teamDatas.add(scoreTeam);
    ScoreTeam scoreTeam2 = new ScoreTeam(name_2, score_2);
    bean.teamDatas.add(scoreTeam2);
    if (scoreBean != null) {
      bean.timerType = scoreBean.timerType;
      bean.time = getStartTime();
      bean.position = scoreBean.position;
      bean.isPaused = scoreBean.isPaused;
      bean.initTime = scoreBean.initTime;
    }
    scoreSwitch.setEnabled(false);
    // The bean is serialized with fastjson and handed to the view model as a JSON string.
    String ss = JSON.toJSONString(bean);
    scoreViewModel.updateScore(ss);

  }


  /**
   * Hides the soft keyboard for whichever input holds it, then leaves the fragment.
   */
  public void dismiss() {

    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm.isActive(name1)) {
      imm.hideSoftInputFromWindow(name1.getWindowToken(), 0);
    }
    if (imm.isActive(name2)) {
      imm.hideSoftInputFromWindow(name2.getWindowToken(), 0);
    }
    if (imm.isActive(score1)) {
      imm.hideSoftInputFromWindow(score1.getWindowToken(), 0);
    }
    if (imm.isActive(score2)) {
      imm.hideSoftInputFromWindow(score2.getWindowToken(), 0);
    }
    // With a board on and the inputs edited, the baseline is written back, so unsent edits are
    // dropped.
    if (scoreSwitch.isSelected() && scoreSwitch.isActivated()) {
      name1.setText(name_1);
      name2.setText(name_2);
      score1.setText(score_1);
      score2.setText(score_2);
    }
    // Any exception from popping the back stack is swallowed.
    try {
      getFragmentManager().popBackStack();
    } catch (Exception ignore) {
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the ticker so it no longer updates mTime after the view is gone.
    if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
      mTimeDisposable.dispose();
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * These accessors are what the ticker callbacks use to read and change mStartTime.
   */
  private int getStartTime() {
    return mStartTime;
  }

  private void setStartTime(int startTime) {
    this.mStartTime = startTime;
  }
}
