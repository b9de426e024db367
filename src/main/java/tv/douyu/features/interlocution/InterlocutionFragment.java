/*
 * Runs the quiz home screen. onCreateView binds the views and startBusiness asks the presenter to
 * load data. The presenter then fills the screen through callbacks: setInterlocutionInfo sets the
 * user's bonus and revive cards, setFirstInterlocution through setFourthInterlocution set the
 * headline game and up to three later ones, and onTimeChange drives the countdown. The loaded
 * Interlocution is kept in a field that the bonus and invite click handlers read, so those clicks
 * do nothing until it arrives. An invitation code entered in InviteFragment comes back through
 * onInputSuccess, goes to the presenter, and on success adds one to the local revive-card count.
 */
package tv.douyu.features.interlocution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.time.DurationFormatUtils;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.features.interlocution.invite.InviteFragment;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.AnswerGamesInfoBean;
import tv.douyu.model.bean.Interlocution;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.web.RecoWebActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.interlocution.InterlocutionShareWindow;

/**
 * Implements both the presenter's view contract and InviteFragment.CallBack, whose onInputSuccess
 * is the entry point for entered invitation codes.
 */
public class InterlocutionFragment extends BaseFragment<InterlocutionView, InterlocutionPresenter> implements InterlocutionView, InviteFragment.CallBack {
    @BindView(R.id.start_hint)
    TextView startHint;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.award_name)
    TextView awardName;
    @BindView(R.id.award_num)
    TextView awardNum;
    @BindView(R.id.award_unit)
    TextView awardUnit;
    @BindView(R.id.answer_time_1)
    TextView answerTime1;
    @BindView(R.id.answer_award_1)
    TextView answerAward1;
    @BindView(R.id.answer_unit_1)
    TextView answerUnit1;
    @BindView(R.id.answer_1)
    LinearLayout answer1;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.answer_time_2)
    TextView answerTime2;
    @BindView(R.id.answer_award_2)
    TextView answerAward2;
    @BindView(R.id.answer_unit_2)
    TextView answerUnit2;
    @BindView(R.id.answer_2)
    LinearLayout answer2;
    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.answer_time_3)
    TextView answerTime3;
    @BindView(R.id.answer_award_3)
    TextView answerAward3;
    @BindView(R.id.answer_unit_3)
    TextView answerUnit3;
    @BindView(R.id.answer_3)
    LinearLayout answer3;
    @BindView(R.id.card_num)
    TextView mRelive;
    @BindView(R.id.my_award_title)
    TextView myAwardTitle;
    @BindView(R.id.my_award_num)
    TextView myAwardNum;
    @BindView(R.id.my_award_unit)
    TextView myAwardUnit;
    @BindView(R.id.fill_invited_code)
    TextView fillInvitedCode;
    @BindView(R.id.no_next_interlocution)
    TextView noAnswer;
    @BindView(R.id.no_interlocution)
    TextView noInterlocution;

    /**
     * Null until setInterlocutionInfo runs; the bonus and invite click branches check it first,
     * while the watch listener set in underInterlocution reads it directly.
     */
    private Interlocution interlocution;
    private ToastUtils toastUtils;
    Unbinder unbinder;
    /**
     * Local copy of the revive-card count, set from each loaded Interlocution and raised by one
     * for each accepted invitation code without a reload.
     */
    private int backCard;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached once here and used by every toast-showing callback below.
        toastUtils = ToastUtils.getInstance();
    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        // Starts the load whose results arrive through the view callbacks; the game-over dialog
        // calls startBusiness again to refresh the screen.
        getPresenter().loadInterlocution();
    }

    @OnClick(R.id.btn_back)
    void back() {
        getActivity().finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_answer_home_page;
    }

    @Override
    public InterlocutionPresenter createPresenter() {
        return new InterlocutionPresenter(getContext());
    }

    @Override
    public void setInterlocutionInfo(Interlocution interlocution) {
        this.interlocution = interlocution;
        backCard = interlocution.getBack_card();
        // Bonus type "1" is shown as the raw value in 元. Any other type goes to the else branch
        // and is formatted by numberFormatW as 乐币; TextUtils.equals also returns false for a null
        // type.
        if (TextUtils.equals("1", interlocution.getBonus().getType())) {
            myAwardUnit.setText("元");
            myAwardTitle.setText("我的奖金 (人民币)");
            myAwardNum.setText(interlocution.getBonus().getValue());
        } else {
            myAwardUnit.setText("乐币");
            myAwardTitle.setText("我的奖金 (乐币)");
            myAwardNum.setText(NumberUtils.numberFormatW(interlocution.getBonus().getValue()));
        }

        // Locale.ENGLISH keeps the digits ASCII, and the leading space is part of the text; for
        // example, 3 cards is shown as " 3".
        mRelive.setText(String.format(Locale.ENGLISH, " %d", backCard));

    }

    @Override
    public void onNoInterlocution() {
    }

    @Override
    public void onInterlocutionError(String msg) {
        toastUtils.showNewToast(msg);
    }

    @Override
    public void onAnswerGameInvite(String codes) {
        int beforeCard = backCard;
        // The count is updated locally rather than reloaded; for example, 2 cards becomes " 3".
        backCard ++;
        mRelive.setText(String.format(Locale.ENGLISH, " %d", backCard));
        toastUtils.showNewToast("填写成功，复活卡+1");
    }

    @Override
    public void onAnswerGameInviteError(String msg) {
        toastUtils.showNewToast(msg);
    }

    @Override
    public void onTimeChange(long seconds) {
        // Seconds are turned into milliseconds for formatting, so 3725 becomes "01:02:05". With no
        // day token in the pattern, the hours keep counting past 24, so 90000 gives "25:00:00".
        startTime.setText(DurationFormatUtils.formatDuration(seconds * 1000, "HH:mm:ss"));
    }

    @Override
    public void onShareImgBuild(Bitmap bitmap, SHARE_MEDIA share) {
    }

    @Override
    public void onInputSuccess(String codes) {
        // Hands the code to the presenter; the outcome comes back through onAnswerGameInvite or
        // onAnswerGameInviteError.
        presenter.answerGameInvite(codes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView because it needs the inflated root; the
        // Unbinder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        MobclickAgent.onEvent(getContext(), "question_pagevisit");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null until the next onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_back, R.id.mRule, R.id.my_awart_ll, R.id.invite_tv, R.id.fill_invited_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRule:
                Intent intent = new Intent(getContext(), RecoWebActivity.class);
                // The rules page opens in the in-app web activity at a fixed path under
                // NODE_BASE_URL.
                intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/2018/examtips");
                intent.putExtra("title", "企鹅问答");
                startActivity(intent);
                break;
            case R.id.my_awart_ll:
                if (interlocution == null) {
                    break;
                }
                MobclickAgent.onEvent(getContext(), "question_award_click");
                Intent bonusIntent = new Intent(getContext(), InterlocutionBonusActivity.class);
                // Passes the raw bonus type and value so the bonus screen can apply its own
                // formatting.
                bonusIntent.putExtra("type", interlocution.getBonus().getType());
                bonusIntent.putExtra("value", interlocution.getBonus().getValue());
                startActivity(bonusIntent);
                break;
            case R.id.invite_tv:
                if (interlocution == null) {
                    break;
                }
                MobclickAgent.onEvent(getContext(), "question_invitation_click");
                // The batch id comes from the first game in the list and stays empty when the list
                // is null or empty.
                String batchId = "";
                if (interlocution.getGame_infos() != null && !interlocution.getGame_infos().isEmpty()) {
                    batchId = interlocution.getGame_infos().get(0).getBatch_id();
                }
                // ARouter resolves the route path, and the cast expects that route to produce an
                // InterlocutionShareWindow.
                InterlocutionShareWindow interlocutionShareWindow = (InterlocutionShareWindow) ARouter.getInstance()
                        .build("/interlocution/share")
                        .withString("invited_code", interlocution.getInvitation_code())
                        .withString("share_from","直播答题首页")
                        .withString("batch_id",batchId)
                        .navigation(getActivity());
                interlocutionShareWindow.show(getChildFragmentManager(), "share");
                break;
            case R.id.fill_invited_code:
                MobclickAgent.onEvent(getContext(), "question_invitationinput_click");
                InviteFragment inviteFragment = new InviteFragment();
                // The tag joins both class names.
                inviteFragment.show(getFragmentManager(), InviteFragment.class.getName() + InterlocutionFragment.class.getName());
                break;
            default:
                break;
        }
    }

    @Override
    public void underInterlocution() {
        // Turns the countdown text into a link: the hint and text change, the size goes to 18 and
        // a click listener is attached.
        startHint.setText("答题进行中");
        startTime.setText("点击去围观>");
        startTime.setTextSize(18);
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "question_observe_click");

                // The first game has already ended
                Calendar calendar = Calendar.getInstance();
                // Milliseconds are divided by 1000 so the current time can be compared with the
                // first game's end_time in seconds.
                long currentTime = calendar.getTimeInMillis() / 1000;
                if (currentTime > interlocution.getGame_infos().get(0).getEnd_time()) {
                    showGameOverDialog();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("roomId", interlocution.getRoom_info().getRoom_id());
                bundle.putBoolean("answer_show", true);
                // Show type "2" opens the portrait player and "1" opens the normal player with
                // cate_type added; any other value opens nothing.
                if("2".equals(interlocution.getRoom_info().getShow_type())){
                    SwitchUtil.startActivity(getActivity(), PortraitPlayerActivity.class, bundle);
                }else  if("1".equals(interlocution.getRoom_info().getShow_type())){
                    bundle.putString("cate_type", interlocution.getRoom_info().getCate_type());
                    SwitchUtil.startActivity(getActivity(), PlayerActivity.class, bundle);
                }

            }
        });
    }

    private void showGameOverDialog() {
        MyAlertDialog dialog = new MyAlertDialog(getContext());
        dialog.setMessage("本场比赛已结束");
        dialog.setPositiveBtn("确认");
        dialog.setNegativeBtnInvisable();
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Confirming reloads the data through startBusiness so the screen moves on to
                // whatever the presenter reports next.
                startBusiness();
            }

            @Override
            public void negativeEvent() {

            }
        });
        dialog.show();
    }

    @Override
    public void interlocutionNotStart() {
        // Only the hint changes here; the countdown digits come from onTimeChange.
        startHint.setText("距开始");
    }

    @Override
    public void setFirstInterlocution(AnswerGamesInfoBean answerGamesInfoBean) {
        // A null first game means there is nothing scheduled: all three rows and both dividers are
        // hidden and both empty-state labels are shown.
        if (answerGamesInfoBean == null) {
            answer1.setVisibility(View.GONE);
            answer2.setVisibility(View.GONE);
            answer3.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            noAnswer.setVisibility(View.VISIBLE);
            noInterlocution.setVisibility(View.VISIBLE);
        } else {
            String bonusName = answerGamesInfoBean.getBonus_name();
            // "元" is shown as 人民币 in the title, but the unit label below still gets the raw bonus
            // name.
            bonusName = answerGamesInfoBean.getBonus_name().equals("元") ? "人民币" : bonusName;
            awardName.setText("奖金(" + bonusName + ")");
            awardUnit.setText(answerGamesInfoBean.getBonus_name());
            // Bonus type 2 is formatted through numberFormatW, and any other type is printed as
            // the plain integer; setAnswerBonus follows the same rule.
            if (2 == answerGamesInfoBean.getBonus_type()) {
                awardNum.setText(NumberUtils.numberFormatW(Integer.valueOf(answerGamesInfoBean.getBonus_value())));
            } else {
                awardNum.setText("" + answerGamesInfoBean.getBonus_value());
            }

        }
    }

    @Override
    public void setSecondInterlocution(AnswerGamesInfoBean answerGamesInfoBean) {
        // The second game fills row 1. A null game hides every row and divider and shows the
        // no-next label, but leaves noInterlocution as it was.
        if (answerGamesInfoBean == null) {
            answer1.setVisibility(View.GONE);
            answer2.setVisibility(View.GONE);
            answer3.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            noAnswer.setVisibility(View.VISIBLE);
        } else {
            noAnswer.setVisibility(View.GONE);
            answerTime1.setText(DateUtils.getDateName((long) answerGamesInfoBean.getBegin_time()));
            setAnswerBonus(answerUnit1, answerGamesInfoBean.getBonus_type(), answerAward1,
                    answerGamesInfoBean.getBonus_value(), answerGamesInfoBean.getBonus_name());
        }
    }

    @Override
    public void setThirdInterlocution(AnswerGamesInfoBean answerGamesInfoBean) {
        // The third game fills row 2. A null game hides rows 2 and 3 and both dividers, leaving
        // row 1 visible.
        if (answerGamesInfoBean == null) {
            answer2.setVisibility(View.GONE);
            answer3.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        } else {
            answerTime2.setText(DateUtils.getDateName((long) answerGamesInfoBean.getBegin_time()));
            setAnswerBonus(answerUnit2, answerGamesInfoBean.getBonus_type(), answerAward2,
                    answerGamesInfoBean.getBonus_value(), answerGamesInfoBean.getBonus_name());
        }
    }

    @Override
    public void setFourthInterlocution(AnswerGamesInfoBean answerGamesInfoBean) {
        // The fourth game fills row 3. A null game hides only row 3 and the divider above it.
        if (answerGamesInfoBean == null) {
            answer3.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        } else {
            answerTime3.setText(DateUtils.getDateName((long) answerGamesInfoBean.getBegin_time()));
            setAnswerBonus(answerUnit3, answerGamesInfoBean.getBonus_type(), answerAward3,
                    answerGamesInfoBean.getBonus_value(), answerGamesInfoBean.getBonus_name());
        }
    }

    /**
     * Shared by the three list rows: the unit label takes the bonus name, and the value is
     * formatted by bonus type, with type 2 going through numberFormatW.
     */
    private void setAnswerBonus(TextView answerUnit, int bonusType, TextView answerAward, int bonusValue, String bonusName) {
        answerUnit.setText(bonusName);
        if (2 == bonusType) {
            answerAward.setText(NumberUtils.numberFormatW(Integer.valueOf(bonusValue)));
        } else {
            answerAward.setText("" + bonusValue);
        }
    }

    @Override
    public void onInvitationFilled() {
        // Hides the entry point once the presenter reports that an invitation code has already
        // been filled in.
        fillInvitedCode.setVisibility(View.GONE);
    }
}
