/*
 * Shows two teams' support as one split bar plus two number labels. The constructor inflates the
 * layout into this view, and ButterKnife fills the four TextView fields. setTeamSupportData then
 * turns each team's value into a layout weight, so each half of the bar takes a width proportional
 * to its value.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;

import tv.douyu.model.bean.BattleInfoBean;

public class AgainstView extends LinearLayout {


    private Context mContext;
    private View rootView;

    @BindView(R.id.tv_first_team_support)
    TextView mTvFirstTeamSupport;
    @BindView(R.id.tv_second_team_support)
    TextView mTvSecondTeamSupport;
    @BindView(R.id.tv_first_team_num)
    TextView mTvFirstTeamNum;
    @BindView(R.id.tv_second_team_num)
    TextView mTvSecondTeamNum;

    /**
     * Inflates and binds straight away, so the four fields are set before any data call.
     */
    public AgainstView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView(){
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_anginst, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Example: the values "300" and "100" give weights 0.75 and 0.25, and an empty value counts as
     * 0. Any exception, such as a null team or text that Float cannot parse, is caught and
     * printed. The views are then left as they were or only partly updated.
     */
    public void setTeamSupportData(BattleInfoBean bean){

        try {
            float fs = 0.0f;
            float ss = 0.0f;

            if (!TextUtils.isEmpty(bean.getTeama().getTeam_cvalue())) {
                fs = Float.valueOf(bean.getTeama().getTeam_cvalue());
            }

            if (!TextUtils.isEmpty(bean.getTeamb().getTeam_cvalue())) {
                ss = Float.valueOf(bean.getTeamb().getTeam_cvalue());
            }
            // If both values are zero, fs / (fs + ss) would be NaN, so the bar falls back to an
            // even 0.5 / 0.5 split.
            if (fs == 0f && ss == 0f) {
                fs = 1.0f;
                ss = 1.0f;
            }
            float fsPer = fs / (fs + ss);
            // The weights are written back with setLayoutParams so the parent lays the bar out
            // again. The cast relies on the parent being a LinearLayout.
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mTvFirstTeamSupport.getLayoutParams();
            lp1.weight = fsPer;
            Log.i("battle_info", "" + (fs / (fs + ss)));
            mTvFirstTeamSupport.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mTvSecondTeamSupport.getLayoutParams();
            lp2.weight = (ss / (fs + ss));

            mTvSecondTeamSupport.setLayoutParams(lp2);
            // The labels use the raw strings, not the adjusted floats, so the even-split fallback
            // never shows as 1.
            mTvFirstTeamNum.setText(NumberUtils.numberFormatW(String.valueOf(bean.getTeama().getTeam_cvalue())));
            mTvSecondTeamNum.setText(NumberUtils.numberFormatW(String.valueOf(bean.getTeamb().getTeam_cvalue())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
