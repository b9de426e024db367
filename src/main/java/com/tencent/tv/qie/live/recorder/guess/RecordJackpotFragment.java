/*
 * A form where a title and two options are entered, then sent to RecorderAPI.addJackpotGuess.
 * setReuseBean can prefill the form and the duration from an earlier guess. create validates the
 * input and asks for confirmation when that reused guess is resubmitted unchanged. It then shows a
 * create dialog whose confirm button clears the form and sends the request. Toasts go out as
 * ToastEvents on EventBus, and both cancel and success post RecorderControlEvent 15 then 14. The
 * fragment listens for RecordGuessEvent from onCreateView until onDestroyView.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tv.qie.base.SoraFragment;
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

public class RecordJackpotFragment extends SoraFragment {


    private FragmentActivity mActivity;
    /**
     * title, one and two hold the trimmed input captured by create, so the request still has them
     * after the input fields are cleared.
     */
    private String title;
    private String one;
    private String two;
    /**
     * Minutes as a string, set only by setReuseBean. It stays null when nothing was reused, and it
     * is kept when reuseBean is later cleared.
     */
    private String duration;

    @BindView(R.id.guess_cancel)
    TextView guessCancel;
    @BindView(R.id.reuse_hint)
    TextView reuseHint;
    @BindView(R.id.guess_title)
    EditText guessTitle;
    @BindView(R.id.guess_one)
    EditText guessOne;
    @BindView(R.id.guess_two)
    EditText guessTwo;
    @BindView(R.id.guess_create)
    TextView guessCreate;

    /**
     * Holds a NewGuessInfoBean, an AnchorSponsorHistoryBean or null; any other type is stored but
     * neither prefills the form nor matches in hasNotChanged.
     */
    private Object reuseBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_record_jackpot);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView() {
        // setReuseBean may have run before the views were bound, when it could only store the
        // bean; replaying it here fills the fields.
        setReuseBean(reuseBean);
    }

    @OnClick({R.id.guess_cancel, R.id.guess_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_cancel:
                // Cancel posts the same two control events, in the same order, as a successful
                // create.
                EventBus.getDefault().post(new RecorderControlEvent(15));
                EventBus.getDefault().post(new RecorderControlEvent(14));
                break;
            case R.id.guess_create:
                create();
                MobclickAgent.onEvent(mActivity, "live_lottery_launch_jackpot");
                break;
        }
    }

    private void create() {
        // Stored in fields rather than locals because the dialog callbacks read them later.
        title = guessTitle.getText().toString().trim();
        one = guessOne.getText().toString().trim();
        two = guessTwo.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toast(R.string.guess_title_null);
            return;
        }
        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)) {
            toast(R.string.guess_option_null);
            return;
        }
        // Only a reused guess whose fields all still match triggers the confirm dialog; editing
        // any field skips it.
        if (reuseBean != null && hasNotChanged()) {
            final RecordDialog confirmDialog = RecordDialog.getReuseConfirmDialog(mActivity);
            confirmDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing reuseBean before recursing makes the second create pass the check
                    // and go straight to the create dialog, while duration keeps the reused value.
                    reuseBean = null;
                    create();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
            return;
        }
        final RecordDialog dialog = RecordDialog.getCreateDialog(mActivity);
        dialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs can be cleared before the request because title, one and two were
                // already copied.
                guessTitle.setText("");
                guessOne.setText("");
                guessTwo.setText("");
                reuseHint.setVisibility(View.GONE);
                dialog.dismiss();
                // duration may be null here if no guess was reused.
                RecorderAPI.addJackpotGuess(this, title, one, two, duration, new DefaultCallback<NewGuessInfoBean>() {
                    @Override
                    public void onSuccess(NewGuessInfoBean data) {
                        super.onSuccess(data);
                        toast(R.string.guess_create_success);
                        EventBus.getDefault().post(new RecorderControlEvent(15));
                        EventBus.getDefault().post(new RecorderControlEvent(14));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        toast(msg);
                    }
                });
                MobclickAgent.onEvent(mActivity, "live_lottery_launch_confirm");
            }
        });
        dialog.show();
    }


    public void onEventMainThread(RecordGuessEvent event) {
        // Code 1 hides the soft keyboard for whichever of the three inputs has it; the null checks
        // cover events that arrive before binding.
        if (event.code == 1) {
            if (mActivity != null && guessTitle != null) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive(guessTitle)) {
                    imm.hideSoftInputFromWindow(guessTitle.getWindowToken(), 0);
                }
                if (imm.isActive(guessOne)) {
                    imm.hideSoftInputFromWindow(guessOne.getWindowToken(), 0);
                }
                if (imm.isActive(guessTwo)) {
                    imm.hideSoftInputFromWindow(guessTwo.getWindowToken(), 0);
                }
            }
        } else if (event.code == 2) {

        }
    }

    private void toast(int rid) {
        // Tags the message with the activity's simple class name; this needs mActivity, which
        // onCreate sets.
        EventBus.getDefault().post(new ToastEvent(getString(rid), mActivity.getClass().getSimpleName()));
    }

    private void toast(String msg) {
        EventBus.getDefault().post(new ToastEvent(msg, mActivity.getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setReuseBean(Object reuseBean) {
        // Without bound views, only the bean is stored; initView applies it once the layout
        // exists.
        if (reuseBean != null && guessTitle != null) {
            if (reuseBean instanceof NewGuessInfoBean) {
                NewGuessInfoBean newGuessInfoBean = (NewGuessInfoBean) reuseBean;
                guessTitle.setText(newGuessInfoBean.subjectTitle);
                // Needs at least two options, or get(1) throws IndexOutOfBoundsException.
                guessOne.setText(newGuessInfoBean.option.get(0).optionTitle);
                guessTwo.setText(newGuessInfoBean.option.get(1).optionTitle);
                // Built with the same expression that hasNotChanged uses, so an untouched form
                // compares equal.
                duration = newGuessInfoBean.duration_time / 60 + "";
            } else if (reuseBean instanceof AnchorSponsorHistoryBean) {
                AnchorSponsorHistoryBean anchorSponsorHistoryBean = (AnchorSponsorHistoryBean) reuseBean;
                guessTitle.setText(anchorSponsorHistoryBean.subjectTitle);
                guessOne.setText(anchorSponsorHistoryBean.optionOneName);
                guessTwo.setText(anchorSponsorHistoryBean.optionTwoName);
                duration = anchorSponsorHistoryBean.duration / 60 + "";
            }
            reuseHint.setVisibility(View.VISIBLE);
        }
        this.reuseBean = reuseBean;
    }

    /**
     * Returns true only when title, both options and duration all match the reused bean.
     * TextUtils.equals treats two nulls as equal. It returns false on any difference or when
     * reuseBean is neither known type.
     */
    private boolean hasNotChanged() {
        boolean changed = false;
        if (reuseBean instanceof NewGuessInfoBean) {
            NewGuessInfoBean newGuessInfoBean = (NewGuessInfoBean) reuseBean;
            if (TextUtils.equals(title, newGuessInfoBean.subjectTitle)
                    && TextUtils.equals(one, newGuessInfoBean.option.get(0).optionTitle)
                    && TextUtils.equals(two, newGuessInfoBean.option.get(1).optionTitle)
                    && TextUtils.equals(newGuessInfoBean.duration_time / 60 + "", duration))
                changed = true;
        } else if (reuseBean instanceof AnchorSponsorHistoryBean) {
            AnchorSponsorHistoryBean anchorSponsorHistoryBean = (AnchorSponsorHistoryBean) reuseBean;
            if (TextUtils.equals(title, anchorSponsorHistoryBean.subjectTitle)
                    && TextUtils.equals(one, anchorSponsorHistoryBean.optionOneName)
                    && TextUtils.equals(two, anchorSponsorHistoryBean.optionTwoName)
                    && TextUtils.equals(anchorSponsorHistoryBean.duration / 60 + "", duration))
                changed = true;
        }
        return changed;
    }
}
