/*
 * Shows one basketball player's profile. When the fragment starts, it reads the Player parcel
 * stored in its arguments under "player" and copies its fields into seven bound text views. The
 * wage passes through number() first, then gets the "美元" suffix.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.Player;

import java.util.Locale;

import tv.douyu.base.android.BaseFragment;

public class BasketballPlayerFragment extends BaseFragment<BasketballPlayerView,BasketballPlayerPresenter> implements BasketballPlayerView {

    @BindView(R.id.mTeamName)
    TextView mTeamName;
    @BindView(R.id.mPosition)
    TextView mPosition;
    @BindView(R.id.mWage)
    TextView mWage;
    @BindView(R.id.mDraftYear)
    TextView mDraftYear;
    @BindView(R.id.mHeight)
    TextView mHeight;
    @BindView(R.id.mWeight)
    TextView mWeight;
    @BindView(R.id.mBirthDate)
    TextView mBirthDate;


    /**
     * Set from the arguments in startBusiness, and each setText below dereferences it, so it must
     * be non-null by then.
     */
    private Player player;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_basketballplayer;
    }

    @Override
    public BasketballPlayerPresenter createPresenter() {
        return new BasketballPlayerPresenter();
    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        Bundle bundle = getArguments();
        if(bundle!=null){
            player = bundle.getParcelable("player");
        }
        mTeamName.setText(player.getTeamName());
        mPosition.setText(player.getPosition());
        // Worked example: wage "1500000" becomes "150万" and then "150万美元". An empty wage shows
        // "0美元".
        mWage.setText(String.format(Locale.ENGLISH,"%s美元",number(player.getWage())));
        mDraftYear.setText(player.getDraftYear());
        mHeight.setText(player.getHeight());
        mWeight.setText(player.getWeight());
        mBirthDate.setText(player.getBirthDate());
    }

    // Amounts above 10000 are shown in units of ten thousand
    private String number(String wage){
        int amount = 0;
        if (TextUtils.isEmpty(wage)){
            amount = 0;
        }else {
            // A wage that is not a plain int, such as "1.5e6" or a value above Integer.MAX_VALUE,
            // makes Integer.valueOf throw NumberFormatException.
            amount = Integer.valueOf(wage);
        }
        // Only amounts strictly above 10000 are scaled, so 10000 stays "10000". For 1500000 the
        // division gives 150.0, and "%2.0f" prints it as "150" with no decimals.
        if (Integer.valueOf(amount)>10000){
            return String.format("%2.0f",Integer.valueOf(amount)/10000.0)+"万";
        }else {
            return String.valueOf(amount);
        }
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }
}
