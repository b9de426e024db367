/*
 * Slide-in form for starting a two-option guess: the user enters a title, two options and a
 * duration in minutes, and the form can be prefilled from a bean passed to show(). show()
 * registers with EventBus, plays the show animation, prefills the form and attaches the text and
 * focus listeners. dismiss() unregisters, plays the hide animation and resets every input, and the
 * hide listener sets the view GONE when that animation ends. The duration lives in both the
 * duration field and its EditText; it is capped at 60 by the watcher and the plus button, and
 * raised to 1 by the minus button, by focus loss on empty text and by create(). create() validates
 * the input, asks for confirmation in a dialog, then calls RecorderAPI.addJackpotGuess and reports
 * the outcome as toast and control events on EventBus.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.recorder.RecordDialog;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.bean.AnchorSponsorHistoryBean;
import tv.douyu.guess.mvc.bean.NewGuessInfoBean;

public class RecordCreateGuessView extends FrameLayout {

    @BindView(R.id.guess_cancel)
    TextView guessCancel;
    @BindView(R.id.guess_title)
    EditText guessTitle;
    @BindView(R.id.guess_one)
    EditText guessOne;
    @BindView(R.id.guess_two)
    EditText guessTwo;
    @BindView(R.id.time_increase)
    ImageView timeIncrease;
    @BindView(R.id.time_duration)
    EditText timeDuration;
    @BindView(R.id.time_reduce)
    ImageView timeReduce;
    @BindView(R.id.reuse_hint)
    TextView reuseHint;
    @BindView(R.id.guess_hint)
    TextView guessHint;
    @BindView(R.id.guess_root)
    LinearLayout guessRoot;
    @BindView(R.id.guess_create)
    TextView guessCreate;
    private Context mContext;
    /**
     * Same object as mContext, cast once in initView. It is used for the dialogs, the input method
     * service, analytics and the toast tag.
     */
    private FragmentActivity mActivity;
    private Animation mRShowAnimation;
    private Animation mRHideAnimation;

    /**
     * Minutes. It starts at 3 to match the text dismiss() restores, and is rewritten by the
     * duration watcher, the plus and minus buttons, create() and setReuseBean().
     */
    private int duration = 3;

    /**
     * Shared by the title field and both option fields. Each edit rechecks all three trimmed
     * texts, so guessCreate is enabled only while none of them is blank; a title of only spaces
     * counts as blank.
     */
    private TextWatcher guessWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Reparses the whole duration text after every edit rather than using the changed range. Empty
     * text is read as 0.
     */
    private TextWatcher durationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = timeDuration.getText().toString().trim();
            if (TextUtils.isEmpty(temp)) {
                temp = "0";
            }
            duration = Integer.valueOf(temp);
            // Typing 75 gives 60. The text is rewritten to "60", which re-enters this watcher but
            // passes the check, and the cursor moves to the end of the new text. Values below 1
            // are kept as typed here; focus loss and create() raise them to 1.
            if (duration > 60) {
                duration = 60;
                timeDuration.setText(duration + "");
                Selection.setSelection(timeDuration.getText(), timeDuration.getText().length());
            } else if (duration < 1) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public RecordCreateGuessView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RecordCreateGuessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RecordCreateGuessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view, binds the fields,
     * loads both animations and casts the context, so the context must be a FragmentActivity or
     * construction throws ClassCastException.
     */
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.guess_record_jackpot, this);
        ButterKnife.bind(this, this);
        mRShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_dismiss);
        mRHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        mRShowAnimation.setAnimationListener(new MyShowAnimatorListener());
        mActivity = (FragmentActivity) mContext;
        setReuseBean(reuseBean);
    }

    /**
     * Guards show() and dismiss() so that EventBus register and unregister stay paired and
     * repeated calls do nothing.
     */
    private boolean isShowing = false;

    /**
     * Ignored while the form is already showing. Prefill runs before the listeners are attached. A
     * bean whose type is 2 (the int in NewGuessInfoBean, the string "2" in
     * AnchorSponsorHistoryBean) is not applied, so the form opens with whatever dismiss() left.
     */
    public void show(Object bean) {
        if (!isShowing) {
            EventBus.getDefault().register(this);
            isShowing = true;
            setVisibility(VISIBLE);
            startAnimation(mRShowAnimation);
            if(bean!=null){
                if(bean instanceof NewGuessInfoBean){
                    if(2!=((NewGuessInfoBean) bean).type){
                        setReuseBean(bean);
                    }
                }else if(bean instanceof AnchorSponsorHistoryBean){
                    if(!"2".equals(((AnchorSponsorHistoryBean) bean).type))
                    setReuseBean(bean);
                }
            }
            guessTitle.addTextChangedListener(guessWatcher);
            guessOne.addTextChangedListener(guessWatcher);
            guessTwo.addTextChangedListener(guessWatcher);
            timeDuration.addTextChangedListener(durationWatcher);
            // Gaining focus with more than two characters moves the cursor to the end. Leaving the
            // field empty puts back "1", which the duration watcher then parses into duration.
            timeDuration.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Editable editable = timeDuration.getText();
                    if (hasFocus) {
                        if (editable.length() > 2) {
                            Selection.setSelection(editable, editable.length());
                        }
                    } else {
                        if (TextUtils.isEmpty(editable)) {
                            timeDuration.setText("1");
                        }
                    }
                }
            });
        }
    }

    /**
     * The close event is posted while this view is still registered. When posted from the main
     * thread, EventBus calls onEventMainThread directly, so the keyboard is hidden first. The form
     * is then reset to blank fields, 3 minutes and the non-reuse hint.
     */
    public void dismiss() {
        if (isShowing) {
            isShowing = false;
            EventBus.getDefault().post(new RecordGuessEvent(1));
            startAnimation(mRHideAnimation);
            EventBus.getDefault().unregister(this);
            // Clearing the text fires guessWatcher, which disables guessCreate.
            guessTitle.setText("");
            title = null;
            guessOne.setText("");
            one = null;
            guessTwo.setText("");
            two = null;
            timeDuration.setText("3");
            duration = 3;
            reuseBean = null;
            reuseHint.setVisibility(GONE);
            guessHint.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the view GONE only after the slide-out finishes, so the view stays visible while the
     * hide animation runs.
     */
    class MyHideAnimatorListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Does nothing; the view is already VISIBLE when show() starts the animation.
     */
    class MyShowAnimatorListener implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }
    }

    /**
     * Plus and minus change duration by one within 1 to 60 and write it back, which also reruns
     * durationWatcher. With an empty field (duration 0), both plus and minus give 1.
     */
    @OnClick({R.id.time_increase, R.id.time_reduce, R.id.guess_root, R.id.guess_cancel, R.id.guess_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_increase:
                if (duration >= 60) {
                    duration = 60;
                } else {
                    duration++;
                }
                timeDuration.setText(duration + "");
                break;
            case R.id.time_reduce:
                if (duration <= 1) {
                    duration = 1;
                } else {
                    duration--;
                }
                timeDuration.setText(duration + "");
                break;
            case R.id.guess_root:
                dismiss();
                break;
            case R.id.guess_create:
                create();
                break;
            // Cancel closes the form and then posts control events 15 and 14, the same pair a
            // successful create posts.
            case R.id.guess_cancel:
                dismiss();
                EventBus.getDefault().post(new RecorderControlEvent(15));
                EventBus.getDefault().post(new RecorderControlEvent(14));
                break;
            default:
                break;
        }
    }

    /**
     * Trimmed inputs captured by create(). The create dialog reads these rather than the
     * EditTexts, because it clears the EditTexts before sending.
     */
    private String title;
    private String one;
    private String two;

    /**
     * Runs from the create button and again from the reuse confirm dialog. An empty title is
     * reported before empty options. Only valid input reaches a dialog, and nothing is sent until
     * that dialog's positive button is pressed.
     */
    private void create() {
        // A duration of 0 or less, for example after the text is deleted, is raised to 1 before
        // anything is read or sent.
        if (duration < 1) {
            timeDuration.setText("1");
            duration = 1;
        }
        title = guessTitle.getText().toString().trim();
        one = guessOne.getText().toString().trim();
        two = guessTwo.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            toast(R.string.guess_title_null);
        } else if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)) {
            toast(R.string.guess_option_null);
        } else {
            // An unchanged prefilled guess needs an extra confirmation. The positive button drops
            // reuseBean and calls create() again, which then takes the normal create-dialog path
            // with the same inputs.
            if (reuseBean != null && hasNotChanged()) {
                final RecordDialog confirmDialog = RecordDialog.getReuseConfirmDialog(mActivity);
                confirmDialog.positiveBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reuseBean = null;
                        create();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else {
                final RecordDialog dialog = RecordDialog.getCreateDialog(mActivity);
                dialog.positiveBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the fields here also disables guessCreate through guessWatcher.
                        // title, one and two keep their captured values for the request below.
                        guessTitle.setText("");
                        guessOne.setText("");
                        guessTwo.setText("");
                        reuseHint.setVisibility(GONE);
                        guessHint.setVisibility(VISIBLE);
                        dialog.dismiss();
                        // duration is sent as a string of minutes. The analytics event below is
                        // logged as soon as the request starts, before its result arrives.
                        RecorderAPI.addJackpotGuess(this, title, one, two, String.valueOf(duration), new DefaultCallback<NewGuessInfoBean>() {
                            @Override
                            public void onSuccess(NewGuessInfoBean data) {
                                // Success is reported by a toast and the same two control events
                                // as cancel. The form is not dismissed here.
                                super.onSuccess(data);
                                toast(R.string.guess_create_success);
                                EventBus.getDefault().post(new RecorderControlEvent(15));
                                EventBus.getDefault().post(new RecorderControlEvent(14));
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                // The server's message is used directly as the toast text.
                                toast(msg);
                            }
                        });
                        MobclickAgent.onEvent(mActivity, "live_lottery_launch_confirm");
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Code 1, posted by dismiss(), hides the soft keyboard for whichever of the title and option
     * fields the input method is serving. The null checks skip this once unbind() has cleared the
     * views.
     */
    public void onEventMainThread(RecordGuessEvent event) {
        if (event.code == 1) {
            if (mActivity != null && guessTitle != null) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive(guessTitle))
                    imm.hideSoftInputFromWindow(guessTitle.getWindowToken(), 0);
                if (imm.isActive(guessOne))
                    imm.hideSoftInputFromWindow(guessOne.getWindowToken(), 0);
                if (imm.isActive(guessTwo))
                    imm.hideSoftInputFromWindow(guessTwo.getWindowToken(), 0);
            }
        } else if (event.code == 2) {

        }
    }

    /**
     * Toasts are not shown directly; they go out on EventBus as a ToastEvent tagged with the host
     * activity's simple class name.
     */
    private void toast(int id) {
        EventBus.getDefault().post(new ToastEvent(mContext.getString(id), mActivity.getClass().getSimpleName()));
    }

    private void toast(String message) {
        EventBus.getDefault().post(new ToastEvent(message, mActivity.getClass().getSimpleName()));
    }

    /**
     * The bean the form was prefilled from, either a NewGuessInfoBean or an
     * AnchorSponsorHistoryBean; null means a fresh guess. create() compares the inputs against it
     * to decide whether to show the reuse dialog.
     */
    private Object reuseBean;

    /**
     * Copies the title, both options and the minutes into the form only when the bean is non-null
     * and the views are bound. A NewGuessInfoBean must have at least two options. duration is
     * assigned directly, so it is correct even before the duration watcher is attached. The bean
     * is stored in every case, including null.
     */
    public void setReuseBean(Object reuseBean) {
        if (reuseBean != null && guessTitle != null) {
            if (reuseBean instanceof NewGuessInfoBean) {
                NewGuessInfoBean bean = (NewGuessInfoBean) reuseBean;
                guessTitle.setText(bean.subjectTitle);
                guessOne.setText(bean.option.get(0).optionTitle);
                guessTwo.setText(bean.option.get(1).optionTitle);
                // The stored seconds are converted to minutes and only the upper bound is clamped.
                // For example, 5400 becomes 60, while 0 or a negative result is copied as is.
                if (bean.duration_time / 60 > 60) {
                    duration = 60;
                } else {
                    duration = bean.duration_time / 60;
                }
                timeDuration.setText(duration + "");
            } else if (reuseBean instanceof AnchorSponsorHistoryBean) {
                AnchorSponsorHistoryBean bean = (AnchorSponsorHistoryBean) reuseBean;
                guessTitle.setText(bean.subjectTitle);
                guessOne.setText(bean.optionOneName);
                guessTwo.setText(bean.optionTwoName);
                if (bean.duration / 60 > 60) {
                    duration = 60;
                } else {
                    duration = bean.duration / 60;
                }
                timeDuration.setText(duration + "");
            }
            // Reuse mode shows reuseHint instead of guessHint. The create dialog's confirm button
            // and dismiss() switch them back.
            reuseHint.setVisibility(VISIBLE);
            guessHint.setVisibility(GONE);
        }
        this.reuseBean = reuseBean;
    }

    // True when the entered guess is identical to the reused one
    private boolean hasNotChanged() {
        // Compares the trimmed values captured by create() with the bean, and compares the
        // duration as minutes text: for example, 180 seconds gives "3", which equals a duration of
        // 3. Any other bean type, or null, gives false.
        boolean b = false;
        if (reuseBean instanceof NewGuessInfoBean) {
            NewGuessInfoBean bean = (NewGuessInfoBean) reuseBean;
            b = TextUtils.equals(title, bean.subjectTitle) &&
                    TextUtils.equals(one, bean.option.get(0).optionTitle) &&
                    TextUtils.equals(two, bean.option.get(1).optionTitle) &&
                    TextUtils.equals(bean.duration_time / 60 + "", String.valueOf(duration));
        } else if (reuseBean instanceof AnchorSponsorHistoryBean) {
            AnchorSponsorHistoryBean bean = (AnchorSponsorHistoryBean) reuseBean;
            b = TextUtils.equals(title, bean.subjectTitle) &&
                    TextUtils.equals(one, bean.optionOneName) &&
                    TextUtils.equals(two, bean.optionTwoName) &&
                    TextUtils.equals(bean.duration / 60 + "", String.valueOf(duration));
        }
        return b;
    }
}
