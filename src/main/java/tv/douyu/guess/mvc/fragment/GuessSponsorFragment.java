/*
 * Form for creating a two-option guess: a title, two options and, for the jackpot kind, a duration
 * held in duration and kept between 1 and 60. The guess_type argument picks the endpoint in
 * submitGuess: 0 sends the odds request, and any other value sends the jackpot request with the
 * duration. TextWatchers enable the create button only while all three text fields have non-blank
 * content, and keep duration in range as it is typed; the plus and minus buttons step it by one. A
 * create tap validates, asks for confirmation, shows loadingDialog and submits. On success the
 * fields are cleared and GuessRefreshEvent is posted, so GuessRunningFragment reloads its list.
 */
package tv.douyu.guess.mvc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.recorder.RecordDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.bean.NewGuessInfoBean;
import tv.douyu.view.eventbus.GuessRefreshEvent;

public class GuessSponsorFragment extends SoraFragment {
    @BindView(R.id.guess_title)
    EditText guessTitle;
    @BindView(R.id.guess_one)
    EditText guessOne;
    @BindView(R.id.guess_two)
    EditText guessTwo;
    @BindView(R.id.guess_create)
    TextView guessCreate;


    @BindView(R.id.time_duration)
    EditText timeDuration;
    Unbinder unbinder;
    private EventBus eventBus;
    private SweetAlertDialog loadingDialog;
    /**
     * Current duration, starting at 3; the watcher and the step buttons keep it within 1 to 60,
     * and it is sent only for jackpot guesses.
     */
    private int duration = 3;
    /**
     * The title and the two options are copied here on the create tap, and submitGuess reads these
     * copies rather than the live fields.
     */
    private String title;
    private String optionOne;
    private String optionTwo;
    private ToastUtils toastUtils;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The checks use trimmed text, so a field holding only spaces keeps the button
            // disabled; the same watcher is attached to all three fields, so any edit re-checks
            // all of them.
            if (!TextUtils.isEmpty(guessTitle.getText().toString().trim())
                    && !TextUtils.isEmpty(guessOne.getText().toString().trim())
                    && !TextUtils.isEmpty(guessTwo.getText().toString().trim())) {
                guessCreate.setEnabled(true);
            } else {
                guessCreate.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private TextWatcher durationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text counts as 0 and so becomes duration 1 without rewriting the field. Typing
            // 75, for example, clamps duration to 60, rewrites the text to 60 and moves the cursor
            // to the end; the rewrite runs this watcher again with an in-range value.
            String content = timeDuration.getText().toString().trim();
            content = TextUtils.isEmpty(content) ? "0" : content;
            duration = Integer.valueOf(content);
            if (duration > 60) {
                duration = 60;
                timeDuration.setText(duration + "");
                Selection.setSelection(timeDuration.getText(), timeDuration.getText().length());
            } else if (duration < 1) {
                duration = 1;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private int guessType = 0;//竞猜类型


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = onCreateView(inflater, container, null, R.layout.fragment_sponsor_guess);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }


    public static GuessSponsorFragment newInstance() {
        return new GuessSponsorFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText("正在发起...");
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setCancelable(false);
        eventBus = EventBus.getDefault();
        toastUtils = ToastUtils.getInstance();
        // A missing guess_type key reads as 0, the odds kind.
        guessType = getArguments().getInt("guess_type");

        guessTitle.addTextChangedListener(inputWatcher);
        guessOne.addTextChangedListener(inputWatcher);
        guessTwo.addTextChangedListener(inputWatcher);

        timeDuration.addTextChangedListener(durationWatcher);
        // On focus, text longer than two characters gets the cursor at its end; when an empty
        // field loses focus it is set to 1, which through durationWatcher also sets duration to 1.
        timeDuration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (timeDuration != null) {
                    Editable text = timeDuration.getText();
                    if (hasFocus) {
                        if (text.length() > 2)
                            Selection.setSelection(text, text.length());
                    } else {
                        if (TextUtils.isEmpty(text))
                            timeDuration.setText("1");
                    }
                }
            }
        });
    }


    private void submitGuess() {
        // Type 0 sends only the title and options; every other type goes to the jackpot endpoint
        // with the duration as text, e.g. 3 is sent as "3".
        if (guessType == 0) {//赔率竞猜
            MobclickAgent.onEvent(mActivity, "quizmanagement_launch_odds");
            RecorderAPI.addGuess(this, title, optionOne, optionTwo, new DefaultCallback<NewGuessInfoBean>() {
                @Override
                public void onSuccess(NewGuessInfoBean newGuessInfoBean) {
                    super.onSuccess(newGuessInfoBean);
                    // Clearing the fields fires inputWatcher and disables the create button;
                    // duration is kept for the next guess.
                    clearInputs();
                    loadingDialog.dismiss();
                    eventBus.post(new GuessRefreshEvent());
                    toastUtils.toast(getString(R.string.guess_sponsor_success));
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    loadingDialog.dismiss();
                    toastUtils.toast(msg);
                }
            });

        } else {//高奖池竞猜
            MobclickAgent.onEvent(mActivity, "quizmanagement_launch_jackpot");
            RecorderAPI.addJackpotGuess(this, title, optionOne, optionTwo, String.valueOf(duration), new DefaultCallback<NewGuessInfoBean>() {
                @Override
                public void onSuccess(NewGuessInfoBean newGuessInfoBean) {
                    super.onSuccess(newGuessInfoBean);
                    clearInputs();
                    loadingDialog.dismiss();
                    eventBus.post(new GuessRefreshEvent());
                    toastUtils.toast(getString(R.string.guess_sponsor_success));
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    loadingDialog.dismiss();
                    toastUtils.toast(msg);
                }
            });

        }
    }



    private void clearInputs() {
        guessTitle.setText("");
        guessOne.setText("");
        guessTwo.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.time_increase, R.id.time_reduce, R.id.guess_create})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The step buttons clamp at the ends, e.g. 60 stays 60 on increase and 1 stays 1 on
        // decrease; setText also runs durationWatcher with the new value.
        if (id == R.id.time_increase) {
            if (duration >= 60) {
                duration = 60;
            } else {
                duration++;
            }
            timeDuration.setText(duration + "");
        } else if (id == R.id.time_reduce) {
            if (duration <= 1) {
                duration = 1;
            } else {
                duration--;
            }
            timeDuration.setText(duration + "");
        } else if (id == R.id.guess_create) {
            // A missing title or option shows a toast and stops before any dialog opens.
            title = guessTitle.getText().toString();
            optionOne = guessOne.getText().toString();
            optionTwo = guessTwo.getText().toString();
            if (TextUtils.isEmpty(title)) {
                toastUtils.toast("请输入主题");
                return;
            } else if (TextUtils.isEmpty(optionOne) || TextUtils.isEmpty(optionTwo)) {
                toastUtils.toast("请输入选项");
                return;
            }
            // Only the confirmation's positive button submits, after closing the dialog and
            // showing loadingDialog.
            final RecordDialog dialog = RecordDialog.getCreateDialog(mActivity);
            dialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!mActivity.isFinishing())
                        loadingDialog.show();
                    submitGuess();
                }
            });
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
        }
    }
}
