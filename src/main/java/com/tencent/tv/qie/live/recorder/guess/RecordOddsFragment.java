/*
 * A form where a title and two options are entered, then sent to RecorderAPI.addGuess; unlike the
 * jackpot form, there is no duration. setReuseBean can prefill the form from an earlier guess.
 * create validates the input and asks for confirmation when that reused guess is resubmitted
 * unchanged. It then shows a create dialog whose confirm button clears the inputs and sends the
 * request. Toasts go out as ToastEvents on EventBus, and both cancel and success post
 * RecorderControlEvent 15 then 14. EventBus registration lasts from onCreate to onDestroy.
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

public class RecordOddsFragment extends SoraFragment {



    private FragmentActivity mActivity;
    private String title;
    private String one;
    /**
     * Trimmed input captured by create, kept so the request can use it after the inputs are
     * cleared.
     */
    private String two;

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
     * Holds a NewGuessInfoBean, an AnchorSponsorHistoryBean or null; other types are stored but
     * neither prefill nor match.
     */
    private Object reuseBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Registration spans the fragment's whole life rather than its view's, so events can come
        // while no views are bound.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_record_odds);
    }

    @Override
    protected void initView() {
        // Replays a bean that setReuseBean could only store because no views were bound yet.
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
                MobclickAgent.onEvent(mActivity, "live_lottery_launch_odds");
                break;
        }
    }


    private void create() {
        // Stored in fields so the dialog callbacks can read them later.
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
        // Only a reused guess submitted without edits reaches the confirm dialog.
        if (reuseBean != null && hasNotChanged()) {
            final RecordDialog confirmDialog = RecordDialog.getReuseConfirmDialog(mActivity);
            confirmDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing reuseBean lets the recursive create skip this check and open the
                    // create dialog.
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
                // The inputs can be cleared here because the values were already copied into
                // title, one and two.
                guessTitle.setText("");
                guessOne.setText("");
                guessTwo.setText("");
                reuseHint.setVisibility(View.GONE);
                dialog.dismiss();
                RecorderAPI.addGuess(this, title, one, two, new DefaultCallback<NewGuessInfoBean>() {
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

    private void toast(int rid) {
        // Tags the message with the activity's simple class name; mActivity comes from onCreate.
        EventBus.getDefault().post(new ToastEvent(getString(rid), mActivity.getClass().getSimpleName()));
    }

    private void toast(String msg) {
        EventBus.getDefault().post(new ToastEvent(msg, mActivity.getClass().getSimpleName()));
    }


    public void onEventMainThread(RecordGuessEvent event) {
        if (event.code == 1) {
            // The guessTitle check matters here because registration outlives the views; code 1
            // then hides the keyboard for whichever input has it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setReuseBean(Object reuseBean) {
        // Without bound views, only the bean is stored; initView fills the fields later.
        if (reuseBean != null&&guessTitle!=null) {
            if (reuseBean instanceof NewGuessInfoBean) {
                NewGuessInfoBean newGuessInfoBean = (NewGuessInfoBean) reuseBean;
                guessTitle.setText(newGuessInfoBean.subjectTitle);
                // Needs at least two options, or get(1) throws IndexOutOfBoundsException.
                guessOne.setText(newGuessInfoBean.option.get(0).optionTitle);
                guessTwo.setText(newGuessInfoBean.option.get(1).optionTitle);
            } else if (reuseBean instanceof AnchorSponsorHistoryBean) {
                AnchorSponsorHistoryBean anchorSponsorHistoryBean = (AnchorSponsorHistoryBean) reuseBean;
                guessTitle.setText(anchorSponsorHistoryBean.subjectTitle);
                guessOne.setText(anchorSponsorHistoryBean.optionOneName);
                guessTwo.setText(anchorSponsorHistoryBean.optionTwoName);
            }
            reuseHint.setVisibility(View.VISIBLE);
        }
        this.reuseBean = reuseBean;
    }

    /**
     * Returns true only when title and both options match the reused bean, using TextUtils.equals,
     * so two nulls count as equal. No duration is compared, and an unknown bean type gives false.
     */
    private boolean hasNotChanged() {
        boolean changed = false;
        if (reuseBean instanceof NewGuessInfoBean) {
            NewGuessInfoBean newGuessInfoBean = (NewGuessInfoBean) reuseBean;
            if (TextUtils.equals(title, newGuessInfoBean.subjectTitle)
                    && TextUtils.equals(one, newGuessInfoBean.option.get(0).optionTitle)
                    && TextUtils.equals(two, newGuessInfoBean.option.get(1).optionTitle))
                changed = true;
        } else if (reuseBean instanceof AnchorSponsorHistoryBean) {
            AnchorSponsorHistoryBean anchorSponsorHistoryBean = (AnchorSponsorHistoryBean) reuseBean;
            if (TextUtils.equals(title, anchorSponsorHistoryBean.subjectTitle)
                    && TextUtils.equals(one, anchorSponsorHistoryBean.optionOneName)
                    && TextUtils.equals(two, anchorSponsorHistoryBean.optionTwoName))
                changed = true;
        }
        return changed;
    }
}
