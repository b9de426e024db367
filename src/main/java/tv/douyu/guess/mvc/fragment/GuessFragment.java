/*
 * Hosts a room's guessing panel: a coin-balance or login line, an ad view, a help link and an
 * embedded GuessCompetitionFragment child that holds the actual content. Setters only store
 * options; initView creates the child, forwards the room and options to it, and sets the
 * initialized flag. After that flag is set, setRoom_id pushes room changes straight to the child
 * and refreshes it. The coin text is refreshed on resume, on becoming visible and on
 * RefreshGuessCoinEvent. The event-bus registration made in initView is undone in onDestroyView,
 * which also recycles the shared currency and socket managers.
 */
package tv.douyu.guess.mvc.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import tv.douyu.control.manager.GuessSocketManager;
import tv.douyu.guess.mvc.bean.GuessCurrencyManager;
import tv.douyu.guess.mvp.ui.activity.NewGuessMineActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.GuessADView;
import com.tencent.tv.qie.web.RecoWebActivity;
import tv.douyu.view.eventbus.RefreshGuessCoinEvent;
import tv.douyu.view.eventbus.ShowGuessAwardDialogEvent;

public class GuessFragment extends SoraFragment {

    @BindView(R.id.guess_help)
    TextView mGuessHelp;
    @BindView(R.id.guess_place_holder)
    FrameLayout mGuessHolder;
    @BindView(R.id.guess_ad)
    GuessADView mGUessADView;
    private GuessCompetitionFragment competitionFragment;
    /**
     * Becomes true only at the end of initView's setup. Before that, setRoom_id just stores the
     * id, and initView later passes it to the newly created child.
     */
    private boolean initialized = false;
    private String roomId;
    private String roomTag;
    private String subjectId;
    private String optionId;
    private boolean open;
    private boolean prizePool;
    private boolean fromGuessCenter;
    private EventBus eventBus;
    private List<Fragment> fragments;
    /**
     * True from onCreateView until onDestroyView.
     */
    private volatile boolean viewReady = false;
    private String[] tabTitles = {"本场乐答", "全部", "排行榜"};
    /**
     * Read from the "flag" argument. It stays 0 when there are no arguments, which leaves every
     * view visible.
     */
    private int pageFlag;

    @BindView(R.id.view_empty)
    View mViewEmpty;
    @BindView(R.id.guess_userinfo_layout)
    TextView mGuessUserinfoLayout;
    @BindView(R.id.guess_user_name)
    TextView guessUserName;

    private UserInfoManger userInfoManager;

    public GuessFragment() {
    }

    public static GuessFragment newInstance() {
        return new GuessFragment();
    }
    /**
     * This and the setters below only store values that initView forwards to the child. A call
     * made after initView is not forwarded.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPrizePool(boolean index) {
        this.prizePool = index;
    }

    public void setFromGuessCenter(boolean fromGuessCenter) {
        this.fromGuessCenter = fromGuessCenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, savedInstanceState, R.layout.fragment_guess);
        viewReady = true;//view已经准备完毕
        return view;
    }

    @Override
    protected void initView() {
        // The current base binds no views: bind them here, before initView uses them.
        ButterKnife.bind(this, getView());
        // The result is discarded; only the call's side effects matter here.
        GuessCurrencyManager.getInstance();
        eventBus = EventBus.getDefault();
        // Registering lets onEventMainThread receive RefreshGuessCoinEvent. onDestroyView undoes
        // this registration.
        eventBus.register(this);

        if (getArguments() != null) {
            pageFlag = getArguments().getInt("flag");
        }

        // flag 1: 隐藏用户信息和空白视图  flag 2: 只隐藏空白视图
        if (pageFlag == 1) {
            mGuessUserinfoLayout.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.GONE);
        } else if (pageFlag == 2) {
            mViewEmpty.setVisibility(View.GONE);
        }


        userInfoManager = UserInfoManger.getInstance();
        competitionFragment = GuessCompetitionFragment.newInstance();
        // roomId is still null here if setRoom_id has not been called yet. The ad view is skipped
        // in that case.
        competitionFragment.setRoom_id(roomId, roomTag);
        if (roomId != null) {
            mGUessADView.setRoomID(roomId);
        }
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the risk of losing it on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.guess_place_holder, competitionFragment).commitAllowingStateLoss();
        refreshCoinText();
        initialized = true;

        // Null or empty ids are not forwarded, and the flags below are forwarded only when true,
        // so the child keeps its own defaults otherwise.
        if (!TextUtils.isEmpty(subjectId)) {
            competitionFragment.setSubjectId(subjectId);
        }
        if (!TextUtils.isEmpty(optionId)) {
            competitionFragment.setOptionId(optionId);
        }
        if (open) {
            competitionFragment.setOpen(open);
        }

        if (prizePool) {

            competitionFragment.setPrizePool(prizePool);
        }
        if (fromGuessCenter) {
            competitionFragment.setFramGuessCenter(fromGuessCenter);
        }

        mGuessHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线


    }

    public void setRoom_id(String room_id) {
        Log.i("guess_info", "setRoom_id");

        // A null id is ignored, so the previous roomId and the socket connection stay as they
        // were.
        if (room_id == null) {
            return;
        }
        this.roomId = room_id;

        // Before initialization the child does not exist yet, so the stored id is applied later in
        // initView.
        if (initialized) {
            if (competitionFragment != null) {
                competitionFragment.setRoom_id(room_id, roomTag);
                competitionFragment.refresh();
            }
        }
        if (null != mGUessADView) {
            mGUessADView.setRoomID(room_id);
        }
        // Connects on every non-null call, even before the view exists. onDestroyView recycles the
        // connection using the last stored roomId.
        GuessSocketManager.getInstance().connect(room_id);
    }

    private void refreshCoinText() {
        if (userInfoManager.hasLogin()) {
            // Shows the "countcoin" user field formatted by NumberUtils.numberFormatW; logged-out
            // users see a fixed label instead.
            guessUserName.setText("当前乐币: " + NumberUtils.numberFormatW(userInfoManager.getUserInfoElemS("countcoin")));
        } else {
            guessUserName.setText("未登录");
        }
    }


    @OnClick({R.id.guess_userinfo_layout, R.id.guess_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_userinfo_layout:
                // Logged-in users open their guess page and others are sent to login. Both paths
                // log the same analytics event, labelled with the login state.
                if (userInfoManager.hasLogin()) {
                    SwitchUtil.startActivity(mActivity, NewGuessMineActivity.class);
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "video_guessinglogin_click", "已登录");
                } else {
                    LoginActivity.jump("我的乐答");
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "video_guessinglogin_click", "未登录");
                }
                break;
            case R.id.guess_help:  //打开帮助网页
                // Opens the help page in RecoWebActivity, passing its address in the "url" extra.
                Intent intent = new Intent(getContext(), RecoWebActivity.class);
                intent.putExtra("url", "https://help.example/api/v1/getCmsContent/3467");
                getContext().startActivity(intent);


            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps the refresh from touching views and userInfoManager before initView has
        // run.
        if (initialized) {
            refreshCoinText();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_guessingtab_click");
            // The award dialog is posted only when SHOW_GUESS_COIN_AWARD is on and the bus exists,
            // for users who are not logged in or whose "judge_guess" flag is false. eventBus is
            // still null until initView runs.
            if (!UserInfoManger.getInstance().hasLogin() && Constants.SHOW_GUESS_COIN_AWARD && eventBus != null) {
                eventBus.post(new ShowGuessAwardDialogEvent(true));
            } else if (!UserInfoManger.getInstance().getUserInfoElemBoolean("judge_guess")
                    && Constants.SHOW_GUESS_COIN_AWARD && eventBus != null) {
                eventBus.post(new ShowGuessAwardDialogEvent(true));
            }

        }
        // Coins are refreshed on every visible switch once initialized, regardless of whether the
        // dialog was posted.
        if (initialized && isVisibleToUser) {
            refreshCoinText();
        }


    }

    private boolean isViewReady() {
        return viewReady;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before cleanup so that isViewReady reports false once the view is torn down.
        viewReady = false;
        Log.i("guess_info", "GuessFragment:onDestroyView");
        eventBus.unregister(this);
        GuessCurrencyManager.getInstance().recycle();
        // Releases the room passed to connect in setRoom_id. If setRoom_id was never called,
        // roomId is null here.
        GuessSocketManager.getInstance().recycle(roomId);
    }


    /**
     * Same text as the logged-in branch of refreshCoinText, but without checking the login state.
     */
    public void onEventMainThread(RefreshGuessCoinEvent event) {
        guessUserName.setText("当前乐币: " + NumberUtils.numberFormatW(userInfoManager.getUserInfoElemS("countcoin")));

    }

    @Override
    public String getTitle() {
        // Title shown for this page in its tab.
        return "乐答";
    }

}
