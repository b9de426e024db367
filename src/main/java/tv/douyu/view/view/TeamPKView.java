/*
 * Shows two teams' logos, names and support counts, with a pair of bars sized by each team's share
 * of support. Data enters through setBattleInfoBean, which updates only the fields present in the
 * new data. When both counts are present, it passes them to updateProgress, which sets the bar
 * weights and the formatted counts. A tap on the container goes to the rank listener, if one is
 * set.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;

import tv.douyu.model.bean.BattleInfoBean;

public class TeamPKView extends RelativeLayout {
    private Context context;
    /**
     * Holds the result of inflating with this view as parent, which is this view itself, so the
     * bind below searches this view's children.
     */
    private View rootView;

    @BindView(R.id.iv_first_team_logo)
    SimpleDraweeView mIvFirstTeamLogo;
    @BindView(R.id.tv_first_team_name)
    TextView mTvFirstTeamName;
    @BindView(R.id.tv_first_team_support_num)
    TextView mTvFirstTeamSupportNum;
    @BindView(R.id.tv_second_team_support_num)
    TextView mTvSecondTeamSupportNum;
    @BindView(R.id.tv_pk_rank)
    TextView mTvPkRank;
    @BindView(R.id.iv_second_team_logo)
    SimpleDraweeView mIvSecondTeamLogo;
    @BindView(R.id.tv_second_team_name)
    TextView mTvSecondTeamName;
    @BindView(R.id.first_team_progress)
    TextView mFirstTeamProgress;
    @BindView(R.id.second_team_progress)
    TextView mSecondTeamProgress;
    //选择排行回调
    private OnRankClickListener rankClickListener;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;

    /**
     * Layout inflation calls this two-argument constructor; child views are inflated and bound
     * before it returns.
     */
    public TeamPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        rootView =LayoutInflater.from(context).inflate(R.layout.view_team_pk, this);
        ButterKnife.bind(this, rootView);
        // The listener is read at click time, so it may be registered after construction; with
        // none set, a tap does nothing.
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rankClickListener != null) {
                    rankClickListener.onRankClick();
                }
            }
        });
    }

    /**
     * Each field changes only when its new value is non-empty, so missing data keeps what is
     * already shown. A null bean or team, or a count that is not a whole number, throws; the catch
     * below prints it, and fields set before the throw stay updated.
     */
    public void setBattleInfoBean(BattleInfoBean bean) {
        try {
            Log.i("battle_info", "teama:" + bean.getTeama().getTeam_cvalue() + "teamb:" + bean.getTeamb().getTeam_cvalue());
            // An empty icon falls back to the icon in the shared static
            // BattleInfoBean.battleInfoBean, but only when that bean has the same game_id;
            // otherwise the old image stays.
            if(!TextUtils.isEmpty(bean.getTeama().getTeam_icon())) {
                mIvFirstTeamLogo.setImageURI(bean.getTeama().getTeam_icon());
            } else if(BattleInfoBean.battleInfoBean!=null && TextUtils.equals(BattleInfoBean.battleInfoBean.getGame_id(), bean.getGame_id()) ) {
                //若新值为空，但game_id相等，则沿用旧值
                mIvFirstTeamLogo.setImageURI(BattleInfoBean.battleInfoBean.getTeama().getTeam_icon());
            }

            if(!TextUtils.isEmpty(bean.getTeamb().getTeam_icon())) {
                mIvSecondTeamLogo.setImageURI(bean.getTeamb().getTeam_icon());
            } else if(BattleInfoBean.battleInfoBean!=null && TextUtils.equals(BattleInfoBean.battleInfoBean.getGame_id(), bean.getGame_id())) {
                //若新值为空，但game_id相等，则沿用旧值
                mIvSecondTeamLogo.setImageURI(BattleInfoBean.battleInfoBean.getTeamb().getTeam_icon());
            }

            if(!TextUtils.isEmpty(bean.getTeama().getTeam_name())) {
                mTvFirstTeamName.setText(bean.getTeama().getTeam_name());
            }
            if(!TextUtils.isEmpty(bean.getTeamb().getTeam_name())) {
                mTvSecondTeamName.setText(bean.getTeamb().getTeam_name());
            }

            if(!TextUtils.isEmpty(bean.getTeama().getTeam_cvalue())) {
                mTvFirstTeamSupportNum.setText(bean.getTeama().getTeam_cvalue());
            }
            if(!TextUtils.isEmpty(bean.getTeamb().getTeam_cvalue())) {
                mTvSecondTeamSupportNum.setText(bean.getTeamb().getTeam_cvalue());
            }
            // Both counts must be present to compute shares; Integer.valueOf throws on text such
            // as decimals, which skips the bar update.
            if(!TextUtils.isEmpty(bean.getTeama().getTeam_cvalue()) && !TextUtils.isEmpty(bean.getTeamb().getTeam_cvalue())) {
                updateProgress(Integer.valueOf(bean.getTeama().getTeam_cvalue()), Integer.valueOf(bean.getTeamb().getTeam_cvalue()));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the two counts into layout weights equal to each team's share; for 30 and 10 the
     * weights are 0.75 and 0.25, so the first bar takes three quarters of the row.
     */
    private void updateProgress(int teama_num, int teamb_num) {
        float teamaRatio = teama_num / ((float) (teama_num+teamb_num));
        float teambRatio = teamb_num / ((float) (teama_num+teamb_num));
        // With both counts zero, the divisions above give NaN, so both weights are replaced with
        // 1.0 and the bars split the row evenly.
        if(teama_num == 0 && teamb_num == 0) {
            //都未投票时，比例各占一半
            teamaRatio = 1.0f;
            teambRatio = 1.0f;
        }

        // The cast requires both bars to sit in a LinearLayout, whose free space is shared out by
        // weight.
        LinearLayout.LayoutParams firstLayoutParams = (LinearLayout.LayoutParams) mFirstTeamProgress.getLayoutParams();
        firstLayoutParams.weight = teamaRatio;
        mFirstTeamProgress.setLayoutParams(firstLayoutParams);

        LinearLayout.LayoutParams secondLayoutParams = (LinearLayout.LayoutParams)mSecondTeamProgress.getLayoutParams();
        secondLayoutParams.weight = teambRatio;
        mSecondTeamProgress.setLayoutParams(secondLayoutParams);

        // These replace the raw counts written by setBattleInfoBean with the
        // NumberUtils.numberFormatW form of the parsed numbers.
        mTvFirstTeamSupportNum.setText(NumberUtils.numberFormatW(String.valueOf(teama_num)));
        mTvSecondTeamSupportNum.setText(NumberUtils.numberFormatW(String.valueOf(teamb_num)));
    }

    public void setOnRankClickListener(OnRankClickListener listener) {
        this.rankClickListener =listener;
    }
    public interface OnRankClickListener {
        void onRankClick();
    }
}
