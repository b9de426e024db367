/*
 * Shows a ranked list of basketball players for one category and group, taken from the fragment
 * arguments. initView binds the views and creates a presenter. It picks the NBA or CBA adapter
 * from the "type" argument and asks the presenter for the list. The presenter then calls back
 * loadPlayerRankList and hideLoading. The type stays in mType, so the callback feeds the same
 * adapter that initView created. A type that is neither "nba" nor "cba" sets no adapter, so
 * neither adapter receives the list.
 */
package com.tencent.tv.qie.match.classify.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.basketballplayer.BasketballPlayerActivity;
import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;

import java.util.List;
import java.util.Locale;

public class PlayerRankInfoFragment extends SoraFragment implements PlayerRankView {
    private static final String SPORT_TYPE_CBA = "cba";
    private static final String SPORT_TYPE_NBA = "nba";
    RecyclerView mRlRank;
    ProgressWheel mViewLoading;
    LinearLayout mLlNoData;
    private NbaPlayerRankAdapter mNbaPlayerRankAdapter;
    private CbaPlayerRankAdapter mCbaPlayerRankAdapter;
    private String mType;
    private String mCategoryId;
    private String mGroupId;
    private String mTypeName;

    /**
     * Looks up the views inside the inflated layout. Callbacks that run before this see null
     * fields, and their null checks skip them.
     */
    private void initViews(View view) {
        mRlRank = view.findViewById(R.id.rl_rank);
        mViewLoading = view.findViewById(R.id.view_loading);
        mLlNoData = view.findViewById(R.id.ll_no_data);
    }

    public static PlayerRankInfoFragment newInstance() {
        return new PlayerRankInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes null rather than savedInstanceState to the base inflater, so any restored state
        // is not forwarded to it.
        return super.onCreateView(inflater, container, null, R.layout.fragment_rank_player);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadPlayerRankGroup(List<BasketballTeamRankGroupBean> basketballTeamRankGroupBeans) {

    }

    @Override
    public void initView() {
        initViews(getView());
        // The fragment is passed twice: once as the view that receives results and once as the
        // Fragment the request listener is bound to.
        PlayerRankPresenter presenter = new PlayerRankPresenter(this, this);
        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle. A missing key gives a null string.
        mType = getArguments().getString("type");
        mGroupId = getArguments().getString("group_id");
        mCategoryId = getArguments().getString("category_id");
        mTypeName = getArguments().getString("typeName");
        if (SPORT_TYPE_NBA.equals(mType)) {
            // Only NBA rows react to clicks. A click opens the player page with the player id and
            // the type name prefixed with NBA_, so "score" becomes "NBA_score".
            mNbaPlayerRankAdapter = new NbaPlayerRankAdapter(mActivity, playerId -> {
                Intent intent = new Intent(getContext(), BasketballPlayerActivity.class);
                intent.putExtra("player_id", playerId);
                intent.putExtra("typeName", String.format(Locale.ENGLISH, "NBA_%s", mTypeName));
                startActivity(intent);
            });
            mRlRank.setAdapter(mNbaPlayerRankAdapter);
        } else if (SPORT_TYPE_CBA.equals(mType)) {
            mCbaPlayerRankAdapter = new CbaPlayerRankAdapter(mActivity);
            mRlRank.setAdapter(mCbaPlayerRankAdapter);
        }
        // A vertical list that is not reversed, so rank 1 is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRlRank.setLayoutManager(linearLayoutManager);
        // The request is sent after the adapter is set, so the result always finds the adapter for
        // this type.
        presenter.getPlayerRankList(mCategoryId, mGroupId);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {
        if (mViewLoading != null) {
            mViewLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mViewLoading != null) {
            mViewLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadPlayerRankList(List<PlayerRankBean> playerRankBeans) {
        // The outer check skips results that arrive when the views were never bound. A null list
        // and an empty list both hide the list and show the no-data panel.
        if (mRlRank != null) {
            if (playerRankBeans == null) {
                mRlRank.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                return;
            }
            if (playerRankBeans.isEmpty()) {
                mRlRank.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
            } else {
                mRlRank.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                // Picks the adapter with the same mType test as initView, so only the adapter
                // created there is used.
                if (SPORT_TYPE_NBA.equals(mType)) {
                    mNbaPlayerRankAdapter.setData(playerRankBeans);
                } else if (SPORT_TYPE_CBA.equals(mType)) {
                    mCbaPlayerRankAdapter.setData(playerRankBeans);
                }
            }
        }
    }
}
