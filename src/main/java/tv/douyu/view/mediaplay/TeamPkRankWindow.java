/*
 * Shows a bottom popup that ranks, side by side, the contributors of two competing teams in a
 * battle. The constructor inflates and binds the layout and installs a RankAdapter on the list;
 * show opens the popup, starts loadGamePkList for the battle's game id and hands the battle info
 * to the header view. A successful load stores the result in battleGiftInfo and refreshes the
 * adapter, which reads that shared field to build one row per rank plus a final rule row. Requests
 * are tracked in a CompositeDisposable that dismiss clears, so a pending load is dropped when the
 * popup closes.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import tv.douyu.control.api.APIHelper;
import tv.douyu.model.bean.BattleGiftInfoBean;
import tv.douyu.model.bean.BattleInfoBean;
import com.tencent.tv.qie.room.normal.bean.BattleTeamGiftListBean;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;
import tv.douyu.view.view.TeamPKView;

/**
 * 房间内的贡献榜
 */

public class TeamPkRankWindow extends PopupWindow {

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
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.team_pk_info)
    TeamPKView teamPKView;
    @BindView(R.id.rank_empty_layout)
    LinearLayout mEmpytLayout;
    @BindView(R.id.view_loading)
    ProgressWheel mLoadingView;
    private final Context context;
    /**
     * Holds the in-flight request subscriptions; dismiss clears it rather than disposing it, so
     * the same container works on the next show.
     */
    private CompositeDisposable disposables;
    /**
     * Null until the first load that returns at least one entry; RankAdapter reads it for both the
     * row count and row contents.
     */
    private BattleGiftInfoBean battleGiftInfo;
    private RankAdapter rankAdapter;

    public TeamPkRankWindow(Context context, int height) {
        // The popup always spans the full width; only the height comes from the caller.
        super(ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_team_pk_rank, null);
        setContentView(view);
        // Focusable and outside-touchable with a non-null background, so a tap outside the popup
        // or the back key closes it.
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        // Binding must happen before any @BindView field is used below, such as mIvClose and
        // mRvRank.
        ButterKnife.bind(this, view);
        disposables = new CompositeDisposable();
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before closing.
                MobclickAgent.onEvent(context, "room_pklist_close_click");
                dismiss();
            }
        });
        mTvPkRank.setVisibility(View.INVISIBLE);
        mRvRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rankAdapter = new RankAdapter(this.context);
        mRvRank.setAdapter(rankAdapter);
    }

    public void show(View view, BattleInfoBean battleInfoBean) {
        // A null battle info leaves the popup closed and sends no request or event.
        if (battleInfoBean != null) {
            MobclickAgent.onEvent(context, "room_pklist_open");
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // The request is started after the popup is shown, so the loading view is visible
            // until a callback hides it.
            loadGamePkList(battleInfoBean.getGame_id());
            teamPKView.setBattleInfoBean(battleInfoBean);
        }
    }

    private void loadGamePkList(String game_id) {
        RequestSubscriber<HttpResult<BattleGiftInfoBean>> requestSubscriber = new RequestSubscriber<>(new HttpResponseListener<BattleGiftInfoBean>() {
            @Override
            public void onSuccess(BattleGiftInfoBean giftInfo) {
                // Each callback checks the bound views for null before touching them.
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // When both teams' lists are empty only the empty layout is shown; battleGiftInfo
                // and the list are left as they were.
                if (giftInfo.getTeama().getList().size() == 0 && giftInfo.getTeamb().getList().size() == 0) {
                    if (mEmpytLayout != null) {
                        mEmpytLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mEmpytLayout != null) {
                        mEmpytLayout.setVisibility(View.GONE);
                    }
                    battleGiftInfo = giftInfo;
                    // A full refresh is needed because getItemCount and every row depend on the
                    // newly stored battleGiftInfo.
                    rankAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mEmpytLayout != null) {
                    mEmpytLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        HttpMethods.getInstance().getGamePKCList(requestSubscriber, game_id);
        // Registering the request's disposable lets dismiss cancel it if the popup closes before
        // the response arrives.
        disposables.add(requestSubscriber.getDisposable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after the popup is closed cancels pending loads so their callbacks cannot
        // update a dismissed popup.
        disposables.clear();
    }

    /**
     * Lays out one row per rank index holding the matching entry from each team, followed by a
     * single rule row; all data comes from the enclosing battleGiftInfo.
     */
    class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int viewTypeRank = 1;
        private final int viewTypeRule = 2;
        private Context context;

        public RankAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the rule row; with lists of 3 and 5 entries the count is
            // 6, so positions 0 to 4 are ranks and position 5 is the rule.
            if (position == getItemCount() - 1) {
                return viewTypeRule;
            }
            return viewTypeRank;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than viewTypeRank gets a RuleHolder.
            if (viewType == viewTypeRank) {
                return new RankHolder(View.inflate(parent.getContext(), R.layout.item_team_pk_rank, null));
            }
            return new RuleHolder(View.inflate(parent.getContext(), R.layout.item_battle_rule, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == viewTypeRank) {
                if (holder instanceof RankHolder) {
                    RankHolder rankHolder = (RankHolder) holder;
                    // Ranks 1 to 3 get gold, silver and brown avatar borders with matching crown
                    // images and team-colored text; every branch sets all of these properties,
                    // because recycled holders would otherwise keep a previous row's styling.
                    if (position == 0) {
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(context.getResources().getColor(R.color.color_text_gold), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);

                        rankHolder.mIvLeftCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftCrown.setImageDrawable(context.getResources().getDrawable(R.drawable.left_teme_pk_rank_no1));
                        rankHolder.mIvRightCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightCrown.setImageDrawable(context.getResources().getDrawable(R.drawable.right_team_pk_rank_no1));

                        rankHolder.mTvLeftUserName.setTextColor(context.getResources().getColor(R.color.color_red_01));
                        rankHolder.mTvRightUserName.setTextColor(context.getResources().getColor(R.color.color_blue_02));
                        rankHolder.mTvLeftCvalue.setTextColor(context.getResources().getColor(R.color.color_red_02));
                        rankHolder.mTvRightCvalue.setTextColor(context.getResources().getColor(R.color.color_blue_02));
                    } else if (position == 1) {
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(context.getResources().getColor(R.color.color_silver_01), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);

                        rankHolder.mIvLeftCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftCrown.setImageDrawable(context.getResources().getDrawable(R.drawable.left_teme_pk_rank_no2));
                        rankHolder.mIvRightCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightCrown.setImageDrawable(context.getResources().getDrawable(R.drawable.right_team_pk_rank_no2));

                        rankHolder.mTvLeftUserName.setTextColor(context.getResources().getColor(R.color.color_red_01));
                        rankHolder.mTvRightUserName.setTextColor(context.getResources().getColor(R.color.color_blue_02));
                        rankHolder.mTvLeftCvalue.setTextColor(context.getResources().getColor(R.color.color_red_02));
                        rankHolder.mTvRightCvalue.setTextColor(context.getResources().getColor(R.color.color_blue_02));
                    } else if (position == 2) {
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(context.getResources().getColor(R.color.color_brown_04), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);

                        rankHolder.mIvLeftCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftCrown.setImageDrawable(context.getResources().getDrawable(R.drawable.left_teme_pk_rank_no3));
                        rankHolder.mIvRightCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightCrown.setImageDrawable(context.getResources().getDrawable(R.drawable.right_team_pk_rank_no3));

                        rankHolder.mTvLeftUserName.setTextColor(context.getResources().getColor(R.color.color_red_01));
                        rankHolder.mTvRightUserName.setTextColor(context.getResources().getColor(R.color.color_blue_02));
                        rankHolder.mTvLeftCvalue.setTextColor(context.getResources().getColor(R.color.color_red_02));
                        rankHolder.mTvRightCvalue.setTextColor(context.getResources().getColor(R.color.color_blue_02));
                    } else {
                        // Ranks from 4 on use a transparent border, hide both crowns and switch to
                        // plain black and gray text.
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(context.getResources().getColor(R.color.transparent), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);

                        rankHolder.mIvLeftCrown.setVisibility(View.GONE);
                        rankHolder.mIvRightCrown.setVisibility(View.GONE);

                        rankHolder.mTvLeftUserName.setTextColor(context.getResources().getColor(R.color.color_black));
                        rankHolder.mTvLeftCvalue.setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
                        rankHolder.mTvRightUserName.setTextColor(context.getResources().getColor(R.color.color_black));
                        rankHolder.mTvRightCvalue.setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
                    }

                    // Positions are zero-based, so the displayed rank is position + 1 on both
                    // sides.
                    rankHolder.mTvLeftRankNum.setText(String.valueOf(position + 1));
                    rankHolder.mTvRightRankNum.setText(String.valueOf(position + 1));

                    BattleTeamGiftListBean leftTeam = null;
                    BattleTeamGiftListBean rightTeam = null;
                    // Each team's entry is taken only when its list is long enough; for teams of 2
                    // and 4 entries, position 3 has no left entry.
                    if (position < battleGiftInfo.getTeama().getList().size()) {
                        leftTeam = battleGiftInfo.getTeama().getList().get(position);
                    }
                    if (position < battleGiftInfo.getTeamb().getList().size()) {
                        rightTeam = battleGiftInfo.getTeamb().getList().get(position);
                    }
                    if (leftTeam != null) {
                        rankHolder.mLeftLayout.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftAvatar.setImageURI(APIHelper.getSingleton().getUSerAvatarUrl(String.valueOf(leftTeam.getUid())));
                        rankHolder.mTvLeftUserName.setText(leftTeam.getNickname());
                        rankHolder.mTvLeftCvalue.setText("贡献：" + leftTeam.getCvalue());
                    } else {
                        // A side without an entry at this rank is hidden, so the shorter team's
                        // column ends early while the other side keeps showing.
                        rankHolder.mLeftLayout.setVisibility(View.GONE);
                    }
                    if (rightTeam != null) {
                        rankHolder.mRightLayout.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightAvatar.setImageURI(APIHelper.getSingleton().getUSerAvatarUrl(String.valueOf(rightTeam.getUid())));
                        rankHolder.mTvRightUserName.setText(rightTeam.getNickname());
                        rankHolder.mTvRightCvalue.setText("贡献：" + rightTeam.getCvalue());
                    } else {
                        rankHolder.mRightLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override

        public int getItemCount() {

            // No rows, and no rule row, until a non-empty result has been stored.
            if (battleGiftInfo == null) {

                return 0;
            }
            // When team A or its list is missing while team B's list exists, the count is team B's
            // list size alone, with no extra row added.
            if (battleGiftInfo.getTeama() == null || (battleGiftInfo.getTeama().getList() == null && battleGiftInfo
                    .getTeamb() != null && battleGiftInfo.getTeamb().getList() != null)) {
                return battleGiftInfo.getTeamb().getList().size();
            }
            // The mirrored case: team B or its list is missing, so only team A's list size is
            // used.
            if (battleGiftInfo.getTeamb() == null || (battleGiftInfo.getTeamb().getList() == null && battleGiftInfo
                    .getTeama() != null && battleGiftInfo.getTeama().getList() != null)) {
                return battleGiftInfo.getTeama().getList().size();
            }
            // The longer team decides how many rank rows there are, and one more is added for the
            // rule row: lists of 3 and 5 give 6.
            return Math.max(battleGiftInfo.getTeama().getList().size(), battleGiftInfo.getTeamb().getList().size()) + 1;
        }

    }

    /**
     * Holds the left and right halves of one rank row; its views are bound from the item layout in
     * the constructor.
     */
    public static class RankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_left_avatar)
        SimpleDraweeView mIvLeftAvatar;
        @BindView(R.id.tv_left_rank_num)
        TextView mTvLeftRankNum;
        @BindView(R.id.tv_left_user_name)
        TextView mTvLeftUserName;
        @BindView(R.id.tv_left_cvalue)
        TextView mTvLeftCvalue;
        @BindView(R.id.iv_right_avatar)
        SimpleDraweeView mIvRightAvatar;
        @BindView(R.id.tv_right_rank_num)
        TextView mTvRightRankNum;
        @BindView(R.id.tv_right_user_name)
        TextView mTvRightUserName;
        @BindView(R.id.tv_right_cvalue)
        TextView mTvRightCvalue;
        @BindView(R.id.iv_left_crown)
        ImageView mIvLeftCrown;
        @BindView(R.id.iv_right_crown)
        ImageView mIvRightCrown;
        @BindView(R.id.left_layout)
        LinearLayout mLeftLayout;
        @BindView(R.id.right_layout)
        LinearLayout mRightLayout;

        public RankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the static rule row; nothing is bound or set on it.
     */
    public class RuleHolder extends RecyclerView.ViewHolder {

        public RuleHolder(View itemView) {
            super(itemView);
        }
    }
}
