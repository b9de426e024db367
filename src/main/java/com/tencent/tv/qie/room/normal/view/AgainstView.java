/*
 * Shows a two-team support comparison as a pair of proportional bars with their raw values beside
 * them. The constructor inflates the layout into this view and caches the four text views.
 * setTeamSupportData then turns each team's value string into a float, sizes the two bars by their
 * share of the total and prints each value formatted by NumberUtils.
 */
package com.tencent.tv.qie.room.normal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.util.NumberUtils;

public class AgainstView extends LinearLayout {

    private View mRootView;
    private Context mContext;
    TextView mTvFirstTeamSupport, mTvSecondTeamSupport;
    TextView mTvFirstTeamNum, mTvSecondTeamNum;


    public AgainstView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout directly under this LinearLayout.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_anginst, this);
        initViews(mRootView);
    }


    private void initViews(View view) {
        //view
        mTvFirstTeamSupport = view.findViewById(R.id.tv_first_team_support);
        mTvSecondTeamSupport = view.findViewById(R.id.tv_second_team_support);
        //数值
        mTvFirstTeamNum = view.findViewById(R.id.tv_first_team_num);
        mTvSecondTeamNum = view.findViewById(R.id.tv_second_team_num);
    }

    public void setTeamSupportData(BattleInfoBean data) {
        float firstValue;
        float secondValue;
        try {
            // An empty or null value string counts as zero, while a non-numeric string throws and
            // skips all view updates.
            firstValue = !TextUtils.isEmpty(data.getTeama().getTeam_cvalue()) ? Float.parseFloat(data.getTeama().getTeam_cvalue()) : 0;
            secondValue = !TextUtils.isEmpty(data.getTeamb().getTeam_cvalue()) ? Float.parseFloat(data.getTeamb().getTeam_cvalue()) : 0;
            // With both values at zero the bars split evenly, and the division below avoids 0/0,
            // which would give NaN weights.
            if (firstValue == 0 && secondValue == 0) {
                firstValue = 1;
                secondValue = 1;
            }
            // Weights are shares of the total, so 30 and 10 give 0.75 and 0.25.
            float total = firstValue + secondValue;
            //set view weight
            LinearLayout.LayoutParams paramsFirstTeam = (LayoutParams) mTvFirstTeamSupport.getLayoutParams();
            paramsFirstTeam.weight = firstValue / total;
            mTvFirstTeamSupport.setLayoutParams(paramsFirstTeam);
            LinearLayout.LayoutParams paramsSecondTeam = (LayoutParams) mTvSecondTeamSupport.getLayoutParams();
            paramsSecondTeam.weight = secondValue / total;
            mTvSecondTeamSupport.setLayoutParams(paramsSecondTeam);
            //set number
            mTvFirstTeamNum.setText(NumberUtils.numberFormatW(String.valueOf(data.getTeama().getTeam_cvalue())));
            mTvSecondTeamNum.setText(NumberUtils.numberFormatW(String.valueOf(data.getTeamb().getTeam_cvalue())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
