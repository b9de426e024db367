/*
 * Shows a player's profile fields from a Player parcel read from the fragment arguments under
 * "player". onCreateView inflates the layout and binds the text views. initView then reads the
 * parcel and fills them, showing the wage in units of ten thousand.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.Player;

import java.util.Locale;

public class BasketballPlayerFragment extends SoraFragment {
    TextView mTeamName;
    TextView mPosition;
    TextView mWage;
    TextView mDraftYear;
    TextView mHeight;
    TextView mWeight;
    TextView mBirthDate;
    private Player player;
    private static final int TEN_THOUSAND = 10000;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_basketballplayer);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mTeamName = view.findViewById(R.id.mTeamName);
        mPosition = view.findViewById(R.id.mPosition);
        mWage = view.findViewById(R.id.mWage);
        mDraftYear = view.findViewById(R.id.mDraftYear);
        mHeight = view.findViewById(R.id.mHeight);
        mWeight = view.findViewById(R.id.mWeight);
        mBirthDate = view.findViewById(R.id.mBirthDate);
    }

    /**
     * Converts a numeric string for display. Null or empty becomes 0, and values up to 10000 stay
     * as plain digits. Larger values are divided by 10000, rounded half-up to no decimals, padded
     * to width 2 and given 万. For example, "25000000" gives "2500万", "15000" gives " 2万" with a
     * leading space, and "10000" stays "10000". Non-integer text throws NumberFormatException.
     */
    private String number(String number) {
        int num = TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
        if (num > TEN_THOUSAND) {
            double result = num / (TEN_THOUSAND * 1.0D);
            return String.format("%2.0f", result).concat("万");
        }
        return String.valueOf(num);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // player stays null without arguments, and the lines below dereference it, so the
            // fragment needs a bundle carrying the parcel.
            player = bundle.getParcelable("player");
        }
        mTeamName.setText(player.getTeamName());
        mPosition.setText(player.getPosition());
        // The wage is the number() result followed by 美元, for example "2500万美元".
        mWage.setText(String.format(Locale.ENGLISH, "%s美元", number(player.getWage())));
        mDraftYear.setText(player.getDraftYear());
        mHeight.setText(player.getHeight());
        mWeight.setText(player.getWeight());
        mBirthDate.setText(player.getBirthDate());
    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }
}
