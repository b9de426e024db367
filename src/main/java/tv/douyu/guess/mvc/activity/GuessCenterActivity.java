package tv.douyu.guess.mvc.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.bean.GuessCenterResultBean;
import tv.douyu.guess.mvc.dialog.GetGuessCoinDialog;
import tv.douyu.guess.mvc.fragment.GuessCenterFragment;
import tv.douyu.guess.mvp.ui.activity.NewGuessMineActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.rank.activity.QieStarRankActivity;
import tv.douyu.user.manager.UserInfoManger;

public class GuessCenterActivity extends BaseBackActivity {

    @BindView(R.id.ll_mine_guess)
    LinearLayout mLlMineGuess;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.ll_guess_mall)
    LinearLayout mLlGuessMall;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String shoppingSwitch = "0";
    private GetGuessCoinDialog coinDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_center);
        ButterKnife.bind(this);
        initRankEntry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfoManger.getInstance().hasLogin() && UserInfoManger.getInstance().getUserInfoElemBoolean("judge_guess")) {
            if(coinDialog!=null&&coinDialog.isShowing()){
                coinDialog.dismiss();
                ToastUtils.getInstance().toast(getString(R.string.toast_already_receive_guess_coin));
            }

        }
    }

    private void initRankEntry() {
        imageRight.setImageResource(R.drawable.icon_guess_rank_enter);
        imageRight.setVisibility(View.VISIBLE);
        imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {

                    ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.network_disconnect));
                    return;
                }
                MobclickAgent.onEvent(GuessCenterActivity.this, "guessing_ranking_open", getString(R.string.guess_center));
                Intent intent = new Intent(GuessCenterActivity.this, QieStarRankActivity.class);
                intent.putExtra("intent_type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        shoppingSwitch = OnlineConfigAgent.getInstance().getConfigParams(this, "shopping_switch");
        if (("0".equals(shoppingSwitch)) || (TextUtils.isEmpty(shoppingSwitch))) {
            mLlGuessMall.setVisibility(View.VISIBLE);
        } else {
            mLlGuessMall.setVisibility(View.GONE);
        }

        coinDialog = new GetGuessCoinDialog.Builder(this).create();
        //判断登录弹窗
        if (!UserInfoManger.getInstance().hasLogin() && Constants.SHOW_GUESS_COIN_AWARD) {//游客
            MobclickAgent.onEvent(this,"guessingcoin_reward_pop_show");
            coinDialog.show();
        } else if (!UserInfoManger.getInstance().getUserInfoElemBoolean("judge_guess")&&Constants.SHOW_GUESS_COIN_AWARD) {
            MobclickAgent.onEvent(this,"guessingcoin_reward_pop_show");
            coinDialog.show();
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        //我的竞猜
        mLlMineGuess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMine();
                MobclickAgent.onEvent(GuessCenterActivity.this, "video_guessing_attend_game_click");
            }
        });

        /**
         * 进入商城竞猜
         */
        mLlGuessMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GuessCenterActivity.this, "guessing_shopping_click");
                GuessMallWebActivity.jump();
            }
        });

        requestGuessClasses();
    }

    private void requestGuessClasses() {
        Log.i("guess_info", "loaddata");
        APIHelper.getSingleton().getGuessClass(GuessCenterActivity.this, "1", "1", new DefaultCallback<GuessCenterResultBean>() {
            @Override
            public void onSuccess(GuessCenterResultBean guessCenterResultBean) {
                super.onSuccess(guessCenterResultBean);
                Log.i("guess_info", "onsuccess");
                if (isFinishing()) return;
                if (guessCenterResultBean == null || guessCenterResultBean.result == null || guessCenterResultBean.result.isEmpty()) {
                    showEmptyState();
                } else {
                    showGuessFragment();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                Log.i("guess_info", "onError");
                if (isFinishing()) return;
                showEmptyState();
            }
        });
    }

    private void showGuessFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "1");

        GuessCenterFragment fragment = GuessCenterFragment.newInstance();
        fragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.addToBackStack("GuessCenterActivity");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showEmptyState() {

    }

    /**
     * 进入我的竞猜页面
     */
    private void jumpToMine() {
        if (UserInfoManger.getInstance().hasLogin()) {
            Intent intent = new Intent(getActivity(), NewGuessMineActivity.class);
            SwitchUtil.startActivity(getActivity(), intent);
        } else {

            LoginActivity.jumpf("我的乐答", NewGuessMineActivity.class.getName());
        }
    }


}
