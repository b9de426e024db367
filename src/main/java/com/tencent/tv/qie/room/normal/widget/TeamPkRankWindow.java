/*
 * A full-width popup that slides up from the bottom to rank the contributors of two teams in a PK
 * battle, with team A on the left and team B on the right. The constructor inflates the layout,
 * sets up the close button and a vertical list backed by RankAdapter. show() opens the popup,
 * requests the ranking for the battle's game id and hands the battle info to the TeamPkView
 * header. A successful, non-empty response is stored in mGiftInfoBean, which the adapter reads
 * directly, so each notifyDataSetChanged rebuilds rows from it. Each row pairs the entry at one
 * index in team A's list with the entry at the same index in team B's.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.battle.TeamPkView;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.room.normal.bean.BattleGiftInfoBean;
import com.tencent.tv.qie.room.normal.bean.BattleTeamGiftListBean;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public class TeamPkRankWindow extends PopupWindow {
    /**
     * Kept for analytics events and resource lookups; the adapter holds its own reference to the
     * same context.
     */
    private final Context mContext;

    ImageView mIvClose;
    TeamPkView teamPkView;
    RecyclerView mRvRank;
    LinearLayout mEmpytLayout;
    ProgressWheel mLoadingView;
    SimpleDraweeView mIvFirstTeamLogo;
    TextView mTvFirstTeamName;
    TextView mTvFirstTeamSupportNum;
    TextView mTvSecondTeamSupportNum;
    TextView mTvPkRank;
    SimpleDraweeView mIvSecondTeamLogo;
    TextView mTvSecondTeamName;
    TextView mFirstTeamProgress;
    TextView mSecondTeamProgress;

    private CompositeDisposable mCompositeDisposeable;
    private RankAdapter mRankAdapter;
    /**
     * Latest ranking payload, read by every RankAdapter method; it stays null until the first
     * non-empty success, and while null the list has zero rows.
     */
    private BattleGiftInfoBean mGiftInfoBean;

    /**
     * popHeight is the popup height passed straight to PopupWindow, while the width always matches
     * the parent.
     */
    public TeamPkRankWindow(Context context, int popHeight) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        this.mContext = context;
        // Inflated with a null parent, so the popup's size comes from the constructor arguments,
        // not from the layout root.
        View stickerView = LayoutInflater.from(this.mContext).inflate(R.layout.view_team_pk_rank, null);
        initViews(stickerView);
        setContentView(stickerView);
        // Focus, a non-null transparent background and outside touches together let the back key
        // or a tap outside the window dismiss it.
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        this.mCompositeDisposeable = new CompositeDisposable();

        mIvClose.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "room_pklist_close_click");
            dismiss();

        });
        // INVISIBLE rather than GONE, so the hidden title still takes up its space in the layout.
        mTvPkRank.setVisibility(View.INVISIBLE);
        mRvRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached before any data exists; getItemCount returns 0 until a response
        // fills mGiftInfoBean.
        mRankAdapter = new RankAdapter(context);
        mRvRank.setAdapter(mRankAdapter);

    }

    /**
     * Looks up every view by id from the inflated layout; it must run before the constructor
     * attaches listeners and the adapter to these fields.
     */
    private void initViews(View stickerView) {
        mIvClose = stickerView.findViewById(R.id.iv_close);
        teamPkView = stickerView.findViewById(R.id.team_pk_info);
        mRvRank = stickerView.findViewById(R.id.rv_rank);
        mEmpytLayout = stickerView.findViewById(R.id.rank_empty_layout);
        mLoadingView = stickerView.findViewById(R.id.view_loading);
        mIvFirstTeamLogo = stickerView.findViewById(R.id.iv_first_team_logo);
        mTvFirstTeamName = stickerView.findViewById(R.id.tv_first_team_name);
        mTvFirstTeamSupportNum = stickerView.findViewById(R.id.tv_first_team_support_num);
        mTvSecondTeamSupportNum = stickerView.findViewById(R.id.tv_second_team_support_num);
        mTvPkRank = stickerView.findViewById(R.id.tv_pk_rank);
        mIvSecondTeamLogo = stickerView.findViewById(R.id.iv_second_team_logo);
        mTvSecondTeamName = stickerView.findViewById(R.id.tv_second_team_name);
        mFirstTeamProgress = stickerView.findViewById(R.id.first_team_progress);
        mSecondTeamProgress = stickerView.findViewById(R.id.second_team_progress);
    }

    /**
     * The argument is sent as the game_id query parameter, and show() passes the battle's game id.
     * Both callbacks hide the spinner, so it never stays visible after a reply or a failure.
     */
    private void loadData(String roomId) {
        QieNetClient.getIns().put("game_id", roomId).GET("app_api/app_v5/game_pk_clist", new QieEasyListener<BattleGiftInfoBean>() {
            @Override
            public void onFailure(@NotNull QieResult<BattleGiftInfoBean> stateResult) {
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // On failure only the empty view is shown, and any rows from an earlier load stay
                // in the adapter.
                if (mEmpytLayout != null) {
                    mEmpytLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onQieSuccess(@NotNull QieResult<BattleGiftInfoBean> result) {
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // Shows the empty view when both teams' lists have size 0. In that case
                // mGiftInfoBean is left unchanged and the adapter is not notified.
                if (result.getData().getTeama().getList().size() == 0 && result.getData().getTeamb().getList().size() == 0) {
                    if (mEmpytLayout != null) {
                        mEmpytLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mEmpytLayout != null) {
                        mEmpytLayout.setVisibility(View.GONE);
                    }
                    // The payload must be stored before notifyDataSetChanged, because the adapter
                    // reads mGiftInfoBean while it recounts and rebinds rows.
                    mGiftInfoBean = result.getData();
                    mRankAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mCompositeDisposeable.clear();
    }

    /**
     * A null battle bean is ignored completely: no analytics event, no popup and no request.
     * Otherwise the popup is shown first, the ranking request starts, and the header is filled
     * from the bean straight away.
     */
    public void show(View view, BattleInfoBean battleInfoBean) {
        if (battleInfoBean == null) {
            return;
        }
        MobclickAgent.onEvent(mContext, "room_pklist_open");
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        loadData(battleInfoBean.getGame_id());
        teamPkView.setBattleInfoBean(battleInfoBean);
    }

    /**
     * One list row that shows the same rank for both teams, with team A's contributor in
     * mLeftLayout and team B's in mRightLayout; either half can be hidden on its own.
     */
    public static class RankHolder extends RecyclerView.ViewHolder {
        TextView mTvLeftRankNum;
        SimpleDraweeView mIvLeftAvatar;
        ImageView mIvLeftCrown;
        TextView mTvLeftUserName;
        TextView mTvLeftCvalue;
        LinearLayout mLeftLayout;
        TextView mTvRightUserName;
        TextView mTvRightCvalue;
        ImageView mIvRightCrown;
        TextView mTvRightRankNum;
        SimpleDraweeView mIvRightAvatar;

        LinearLayout mRightLayout;

        public RankHolder(View itemView) {
            super(itemView);
            mTvLeftRankNum = itemView.findViewById(R.id.tv_left_rank_num);
            mIvLeftAvatar = itemView.findViewById(R.id.iv_left_avatar);
            mIvLeftCrown = itemView.findViewById(R.id.iv_left_crown);
            mTvLeftUserName = itemView.findViewById(R.id.tv_left_user_name);
            mTvLeftCvalue = itemView.findViewById(R.id.tv_left_cvalue);
            mLeftLayout = itemView.findViewById(R.id.left_layout);
            mTvRightUserName = itemView.findViewById(R.id.tv_right_user_name);
            mTvRightCvalue = itemView.findViewById(R.id.tv_right_cvalue);
            mIvRightAvatar = itemView.findViewById(R.id.iv_right_avatar);
            mIvRightCrown = itemView.findViewById(R.id.iv_right_crown);
            mTvRightRankNum = itemView.findViewById(R.id.tv_right_rank_num);
            mRightLayout = itemView.findViewById(R.id.right_layout);
        }
    }

    /**
     * Holds the rules row at the end of the list; onBindViewHolder never binds it, so its content
     * comes only from item_battle_rule.
     */
    public class RuleHolder extends RecyclerView.ViewHolder {

        public RuleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Turns mGiftInfoBean into rows, where the row at index i shows entry i of each team's list,
     * and the last position is given over to the rules row.
     */
    public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int NORMAL_TYPE = 1;
        private final int RULE_TYPE = 2;
        private Context mContext;

        public RankAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position always gets the rules layout. For example, with 5 entries for team
            // A and 3 for team B the count is 6: positions 0–4 are rank rows and position 5 is the
            // rules row.
            if (position == getItemCount() - 1) return RULE_TYPE;
            else
                return NORMAL_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NORMAL_TYPE) {
                // The row is inflated without a parent, so its root layout params are not taken
                // from the RecyclerView.
                return new RankHolder(View.inflate(parent.getContext(), R.layout.item_team_pk_rank, null));
            } else if (viewType == RULE_TYPE) {
                return new RuleHolder(View.inflate(parent.getContext(), R.layout.item_battle_rule, null));
            } else return null;
        }

        /**
         * If team A or its list is absent while team B's list is present, the count is the size of
         * team B's list, and the reverse holds for team B. When both lists are present the count
         * is the larger size plus one for the rules row, so 5 and 3 give 6.
         */
        @Override
        public int getItemCount() {
            if (mGiftInfoBean == null) return 0;

            if (mGiftInfoBean.getTeama() == null || (mGiftInfoBean.getTeama().getList() == null && mGiftInfoBean.getTeamb() != null && mGiftInfoBean.getTeamb().getList() != null)) {
                return mGiftInfoBean.getTeamb().getList().size();
            } else if (mGiftInfoBean.getTeamb() == null || (mGiftInfoBean.getTeamb().getList() == null && mGiftInfoBean.getTeama() != null && mGiftInfoBean.getTeama().getList() != null)) {
                return mGiftInfoBean.getTeama().getList().size();
            } else {
                return Math.max(mGiftInfoBean.getTeama().getList().size(), mGiftInfoBean.getTeamb().getList().size()) + 1;
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only rank rows are bound. The rules row keeps its inflated content.
            if (getItemViewType(position) == NORMAL_TYPE) {
                if (holder instanceof RankHolder) {
                    RankHolder rankHolder = (RankHolder) holder;
                    // Positions 0, 1 and 2 get gold, silver and brown avatar borders, top-three
                    // crown images and team colours. Every branch sets the same border, crown and
                    // colour attributes because holders are recycled, so a row reused from the top
                    // three at position 3 or later must hide its crowns and reset its colours.
                    if (position == 0) {
                        // A fresh RoundingParams is built for each bind with a 6-pixel circular
                        // border, and the same instance is shared by the left and right avatars.
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.color_text_gold), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvLeftCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftCrown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.left_teme_pk_rank_no1));
                        rankHolder.mIvRightCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightCrown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.right_team_pk_rank_no1));
                        rankHolder.mTvLeftUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_01));
                        rankHolder.mTvRightUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_02));
                        rankHolder.mTvLeftCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_02));
                        rankHolder.mTvRightCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_02));

                    } else if (position == 1) {
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.color_silver_01), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvLeftCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftCrown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.left_teme_pk_rank_no2));
                        rankHolder.mIvRightCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightCrown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.right_team_pk_rank_no2));
                        rankHolder.mTvLeftUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_01));
                        rankHolder.mTvRightUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_02));
                        rankHolder.mTvLeftCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_02));
                        rankHolder.mTvRightCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_02));
                    } else if (position == 2) {
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.color_brown_04), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvLeftCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvLeftCrown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.left_teme_pk_rank_no3));
                        rankHolder.mIvRightCrown.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightCrown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.right_team_pk_rank_no3));
                        rankHolder.mTvLeftUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_01));
                        rankHolder.mTvRightUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_02));
                        rankHolder.mTvLeftCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_02));
                        rankHolder.mTvRightCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_02));
                    } else {
                        // Rows past the top three keep the same border width but use a transparent
                        // colour, so avatar sizes stay the same as in the top rows.
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.transparent), 6);
                        roundingParams.setRoundAsCircle(true);
                        rankHolder.mIvLeftAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvRightAvatar.getHierarchy().setRoundingParams(roundingParams);
                        rankHolder.mIvLeftCrown.setVisibility(View.GONE);
                        rankHolder.mIvRightCrown.setVisibility(View.GONE);
                        rankHolder.mTvLeftUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                        rankHolder.mTvLeftCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                        rankHolder.mTvRightUserName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                        rankHolder.mTvRightCvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    }

                    // The displayed rank is one-based, so position 0 shows 1 on both sides.
                    rankHolder.mTvLeftRankNum.setText(String.valueOf(position + 1));
                    rankHolder.mTvRightRankNum.setText(String.valueOf(position + 1));

                    // A side whose list is shorter than this position gets null and hides its
                    // half. With 5 entries for team A and 3 for team B, positions 3 and 4 show
                    // only the left side.
                    BattleTeamGiftListBean leftBean = position < mGiftInfoBean.getTeama().getList().size() ? mGiftInfoBean.getTeama().getList().get(position) : null;
                    BattleTeamGiftListBean rightBean = position < mGiftInfoBean.getTeamb().getList().size() ? mGiftInfoBean.getTeamb().getList().get(position) : null;
                    if (leftBean != null) {
                        rankHolder.mLeftLayout.setVisibility(View.VISIBLE);
                        // The avatar URL is built from the user's uid by
                        // QieNetClient.getUserAvatar, not taken from the list entry.
                        rankHolder.mIvLeftAvatar.setImageURI(QieNetClient.getUserAvatar(String.valueOf(leftBean.getUid())));
                        rankHolder.mTvLeftUserName.setText(leftBean.getNickname());
                        // The contribution text comes from the contribution_value format string
                        // filled with the entry's cvalue.
                        rankHolder.mTvLeftCvalue.setText(String.format(mContext.getString(R.string.contribution_value), leftBean.getCvalue()));
                    } else {
                        rankHolder.mLeftLayout.setVisibility(View.GONE);
                    }

                    if (rightBean != null) {
                        rankHolder.mRightLayout.setVisibility(View.VISIBLE);
                        rankHolder.mIvRightAvatar.setImageURI(QieNetClient.getUserAvatar(String.valueOf(rightBean.getUid())));
                        rankHolder.mTvRightUserName.setText(rightBean.getNickname());
                        rankHolder.mTvRightCvalue.setText(String.format(mContext.getString(R.string.contribution_value), rightBean.getCvalue()));
                    } else {
                        rankHolder.mRightLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
