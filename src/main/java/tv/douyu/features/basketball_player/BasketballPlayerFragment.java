/*
 * Shows a player's profile details (team, position, wage, draft year, height, weight, birth date)
 * from a Player passed in its arguments. see builds the fragment through the bundle helper, and
 * initView copies each field into its text view. Large wages are shown in units of ten thousand.
 */
package tv.douyu.features.basketball_player;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.Locale;

import tv.douyu.base.android.BaseFragment;
import com.tencent.tv.qie.match.classify.player.Player;

public class BasketballPlayerFragment extends BaseFragment<BasketballPlayerView, BasketballPlayerPresenter> implements BasketballPlayerView{

    /**
     * Passes the whole Player as a parcelable argument; a null player is simply not stored.
     */
    public static Fragment see(Player player) {
        return BasketballPlayerFragmentAutoBundle.builder().player(player).build();
    }

    @AutoBundleField(required = false)
    Player player;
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

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketballplayer;
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses player without a null check, so the fragment must be created with a player.
        mTeamName.setText( player.getTeamName() );
        mPosition.setText( player.getPosition() );
        mWage.setText( String.format( Locale.ENGLISH, "%s美元", formatWage(player.getWage() ) ) );
        mDraftYear.setText( player.getDraftYear() );
        mHeight.setText( player.getHeight() );
        mWeight.setText( player.getWeight() );
        mBirthDate.setText( player.getBirthDate() );
    }

    /**
     * Empty or null becomes 0. Values above 10000 are divided by 10000 and printed with no
     * decimals plus the 万 suffix, so "150000" gives "15万", while "10000" stays "10000". A
     * non-numeric string throws NumberFormatException from Integer.valueOf.
     */
    private String formatWage(String wage) {
        int wage1;
        if(TextUtils.isEmpty(wage)) wage1 = 0;
        else wage1 = Integer.valueOf(wage);
        if(Integer.valueOf(wage1) > 10000) {
            return  String.format("%2.0f", ((double)Integer.valueOf(wage1)) / 10000d ) + "万";
        }
        return String.valueOf( wage1 );
    }

    @Override
    public BasketballPlayerPresenter createPresenter() {
        return new BasketballPlayerPresenter();
    }
}
