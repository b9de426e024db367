/*
 * Shows a two-team battle: each team's logo, name and support count, plus a pair of bars whose
 * widths follow each team's share of the support. The layout is inflated into this view itself,
 * and its children are looked up once into the fields. setBattleInfoBean then fills them from a
 * BattleInfoBean and hands numeric counts to setTeamSupportData to size the bars. A tap on the
 * container is forwarded to the registered OnRankClickListener, if any, and reported to the
 * Sensors analytics tracker.
 */
package com.tencent.tv.qie.battle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.util.NumberUtils;

public class TeamPkView extends RelativeLayout {
    /**
     * Package-visible view references, filled by initViews; each is null if the layout lacks the
     * matching id.
     */
    TextView mFirstTeamProgress;
    SimpleDraweeView mIvFirstTeamLogo;
    SimpleDraweeView mIvSecondTeamLogo;
    private OnRankClickListener mOnRankClickListener;
    RelativeLayout mRlContainer;
    private View mRootView;
    TextView mSecondTeamProgress;
    TextView mTvFirstTeamName;
    TextView mTvFirstTeamSupportNum;
    TextView mTvPkRank;
    TextView mTvSecondTeamName;
    TextView mTvSecondTeamSupportNum;
    private Context mContext;

    public interface OnRankClickListener {
        void onRankClick();
    }

    /**
     * Inflation happens in the constructor, so every view field is set before any setter can run.
     */
    public TeamPkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView();
    }

    /**
     * Static accessor that the anonymous click handler uses to read the current listener, which
     * may be null.
     */
    public static OnRankClickListener getOnRankClickListener(TeamPkView teamPkView) {
        return teamPkView.mOnRankClickListener;
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_team_pk, this);
        initViews(mRootView);
        // The listener is read at click time, so one set after construction still takes effect.
        // The click is tracked even when no listener is set.
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (getOnRankClickListener(TeamPkView.this) != null) {
                    getOnRankClickListener(TeamPkView.this).onRankClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initViews(View view) {
        mIvFirstTeamLogo = (SimpleDraweeView) view.findViewById(R.id.iv_first_team_logo);
        mTvFirstTeamName = (TextView) view.findViewById(R.id.tv_first_team_name);
        mTvFirstTeamSupportNum = (TextView) view.findViewById(R.id.tv_first_team_support_num);
        mTvSecondTeamSupportNum = (TextView) view.findViewById(R.id.tv_second_team_support_num);
        mTvPkRank = (TextView) view.findViewById(R.id.tv_pk_rank);
        mIvSecondTeamLogo = (SimpleDraweeView) view.findViewById(R.id.iv_second_team_logo);
        mTvSecondTeamName = (TextView) view.findViewById(R.id.tv_second_team_name);
        mFirstTeamProgress = (TextView) view.findViewById(R.id.first_team_progress);
        mSecondTeamProgress = (TextView) view.findViewById(R.id.second_team_progress);
        mRlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
    }

    /**
     * Bar widths come from layout weights. Counts of 30 and 10 give a total of 40 and weights of
     * 0.75 and 0.25, a three-to-one split. Both progress views must sit in a LinearLayout, or the
     * casts throw.
     */
    private void setTeamSupportData(int firstTeamSupportNum, int secondTeamSupportNum) {
        float secondWeight;
        float firstWeight;
        float total = firstTeamSupportNum + secondTeamSupportNum;
        float firstRatio = firstTeamSupportNum / total;
        float secondRatio = secondTeamSupportNum / total;
        // With both counts zero the division is 0/0 and yields NaN, so equal weights of 1 are used
        // instead and the bars split in half.
        if (firstTeamSupportNum == 0 && secondTeamSupportNum == 0) {
            firstWeight = 1.0f;
            secondWeight = 1.0f;
        } else {
            secondWeight = secondRatio;
            firstWeight = firstRatio;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFirstTeamProgress.getLayoutParams();
        layoutParams.weight = firstWeight;
        mFirstTeamProgress.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mSecondTeamProgress.getLayoutParams();
        layoutParams2.weight = secondWeight;
        mSecondTeamProgress.setLayoutParams(layoutParams2);
        // Overwrites the raw counts that setBattleInfoBean showed with the NumberUtils-formatted
        // form.
        mTvFirstTeamSupportNum.setText(NumberUtils.numberFormatW(String.valueOf(firstTeamSupportNum)));
        mTvSecondTeamSupportNum.setText(NumberUtils.numberFormatW(String.valueOf(secondTeamSupportNum)));
    }

    public void setBattleInfoBean(BattleInfoBean battleInfoBean) {
        try {
            // These reads make a missing team throw into the catch block before any view is
            // touched.
            battleInfoBean.getTeama().getTeam_cvalue();
            battleInfoBean.getTeamb().getTeam_cvalue();
            if (!TextUtils.isEmpty(battleInfoBean.getTeama().getTeam_icon())) {
                mIvFirstTeamLogo.setImageURI(battleInfoBean.getTeama().getTeam_icon());
            } else if (TextUtils.equals(BattleInfoBean.id, battleInfoBean.getGame_id())) {
                mIvFirstTeamLogo.setImageURI(battleInfoBean.getTeama().getTeam_icon());
            }
            if (!TextUtils.isEmpty(battleInfoBean.getTeamb().getTeam_icon())) {
                mIvSecondTeamLogo.setImageURI(battleInfoBean.getTeamb().getTeam_icon());
            } else if (TextUtils.equals(BattleInfoBean.id, battleInfoBean.getGame_id())) {
                mIvSecondTeamLogo.setImageURI(battleInfoBean.getTeamb().getTeam_icon());
            }
            // Empty names are skipped, so the view keeps whatever text it had.
            if (!TextUtils.isEmpty(battleInfoBean.getTeama().getTeam_name())) {
                mTvFirstTeamName.setText(battleInfoBean.getTeama().getTeam_name());
            }
            if (!TextUtils.isEmpty(battleInfoBean.getTeamb().getTeam_name())) {
                mTvSecondTeamName.setText(battleInfoBean.getTeamb().getTeam_name());
            }
            if (!TextUtils.isEmpty(battleInfoBean.getTeama().getTeam_cvalue())) {
                mTvFirstTeamSupportNum.setText(battleInfoBean.getTeama().getTeam_cvalue());
            }
            if (!TextUtils.isEmpty(battleInfoBean.getTeamb().getTeam_cvalue())) {
                mTvSecondTeamSupportNum.setText(battleInfoBean.getTeamb().getTeam_cvalue());
            }
            // Counts are parsed only when both are present. A non-numeric count throws
            // NumberFormatException, which the catch handles, leaving the raw text shown and the
            // bar weights unchanged.
            if (!TextUtils.isEmpty(battleInfoBean.getTeama().getTeam_cvalue()) && !TextUtils.isEmpty(battleInfoBean.getTeamb().getTeam_cvalue())) {
                setTeamSupportData(Integer.valueOf(battleInfoBean.getTeama().getTeam_cvalue()).intValue(), Integer.valueOf(battleInfoBean.getTeamb().getTeam_cvalue()).intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null removes the listener, after which clicks are only tracked.
     */
    public void setOnRankClickListener(OnRankClickListener onRankClickListener) {
        this.mOnRankClickListener = onRankClickListener;
    }
}
