/*
 * Fills one recommended-schedule row from a CompetitionBean and decides what its action button
 * shows and does. convert hands each bean to bindCompetition. That method lays out either two team
 * blocks or a single title line and formats the start date. It then asks setStatusView for the
 * button's label, colour and background, and wires the button's click handler from the game type
 * and play status. The handlers reach other screens through openContributeActivity,
 * openMatchDetail, SwitchUtil.play or an anchor dialog that uses the FragmentManager given to the
 * constructor.
 */
package tv.douyu.control.adapter.home.reco;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.competition.mvp.ui.activity.MatchDetailActivity;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.view.activity.ContributeActivity;

public class RecoCompetitionAdapter extends BaseQuickAdapter<CompetitionBean, BaseViewHolder> {

    /**
     * Game type value compared with getGame_type(). Only "1" gets the two-team layout; every other
     * value, including null, gets the single title line.
     */
    public static final String DOUBLE_TEAM = "1";
    public static final String SINGLE_TEAM = "2";
    /**
     * Kept for the anchor-list dialog opened when a row with play status 1 is tapped.
     */
    private final FragmentManager fragmentManager;


    public RecoCompetitionAdapter(FragmentManager fragmentManager) {
        super(R.layout.item_reco_competition_child);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompetitionBean competitionBean) {
        bindCompetition(holder, competitionBean);
    }

    /**
     * Rows are recycled, so each branch sets visibility and text for both layouts instead of
     * relying on what the row showed before.
     */
    protected void bindCompetition(final BaseViewHolder holder, final CompetitionBean bean) {
        final LinearLayout ll_team1 = holder.getView(R.id.ll_team1);
        final LinearLayout ll_team2 = holder.getView(R.id.ll_team2);

        final TextView tv_team_name1 = holder.getView(R.id.tv_team_name1);
        final TextView tv_team_name2 = holder.getView(R.id.tv_team_name2);

        final SimpleDraweeView iv_team_logo1 = holder.getView(R.id.iv_team_logo1);
        final SimpleDraweeView iv_team_logo2 = holder.getView(R.id.iv_team_logo2);

        final TextView saihuiTitle = holder.getView(R.id.tv_saihui_title);

        final TextView liveButton = holder.getView(R.id.btn_live);
        if (TextUtils.equals(bean.getGame_type(), DOUBLE_TEAM)) {
            ll_team1.setVisibility(View.VISIBLE);
            ll_team2.setVisibility(View.VISIBLE);

            saihuiTitle.setVisibility(View.GONE);

            iv_team_logo1.setImageURI(Uri.parse(bean.getTeam1_icon()));
            iv_team_logo2.setImageURI(Uri.parse(bean.getTeam2_icon()));

            tv_team_name1.setText(bean.getTeam1_name());
            tv_team_name2.setText(bean.getTeam2_name());
        } else {
            ll_team1.setVisibility(View.GONE);
            ll_team2.setVisibility(View.GONE);

            saihuiTitle.setVisibility(View.VISIBLE);
            saihuiTitle.setText(bean.getCategory_name());
            // Game type "3" titles the row with the program title, and other single-team types use
            // the team name. When the chosen value is empty the title stays blank, and this text
            // replaces the category name set just above.
            String title = "";
            if (TextUtils.equals(bean.getGame_type(), "3")) {
                if (!TextUtils.isEmpty(bean.getProgram_title()))
                    title = bean.getProgram_title();
            } else {
                if (!TextUtils.isEmpty(bean.getGame_team_name()))
                    title = bean.getGame_team_name();
            }
            holder.setText(R.id.tv_saihui_title, title);
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // A start date goes to DateUtils.getDateName first. Only when that gives nothing is it
        // parsed as year-month-day and reformatted as month and day with Chinese unit characters.
        // If parsing fails, the label stays visible with the empty value getDateName returned.
        if (!TextUtils.isEmpty(bean.getStart_date())) {
            String dateName = DateUtils.getDateName(bean.getStart_date());
            if (TextUtils.isEmpty(dateName)) {
                try {
                    Date d1 = format.parse(bean.getStart_date());
                    SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
                    dateName = formatter.format(d1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            holder.getView(R.id.time1).setVisibility(View.VISIBLE);
            holder.setText(R.id.time1, dateName);
        } else {
            // Without a start date the day label is hidden, but the start time is still set below.
            holder.getView(R.id.time1).setVisibility(View.GONE);
        }
        holder.setText(R.id.time2, bean.getStart_time());
        holder.setText(R.id.game_type, bean.getCategory_name());

        // Passes false for the colour flag, so finished matches get the collection or finished
        // label, never the replay one.
        setStatusView(mContext, bean, bean.getIs_yuyue(), liveButton, false);

        // This first listener depends on the game type. The switch on play status below replaces
        // it with null or its own listener for statuses 1 to 4, so it stays in effect only for
        // other status values.
        if (TextUtils.equals(bean.getGame_type(), "3")) {
            holder.getView(R.id.btn_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statuses 2 and 4 lead to the first anchor's personal page. Any other status
                    // plays the first anchor's room, and only status 1 is also reported as a home
                    // schedule click.
                    if (bean.getPlay_status() == 2 || bean.getPlay_status() == 4) {
                        if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty()) {
                            openContributeActivity(bean.getAnchor_data().get(0).getUid());//进入主播个人主页
                        } else {
                            new ToastUtils(mContext).toast(mContext.getResources().getString(R.string.no_anchor));//无主播信息
                        }
                    } else {
                        if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty()) {
                            SwitchUtil.play("1", bean.getAnchor_data().get(0).getRoom_id(), bean.getAnchor_data().get(0).getCate_type(),
                                    "首页赛程", holder.getLayoutPosition());
                        } else {
                            new ToastUtils(mContext).toast(mContext.getResources().getString(R.string.no_anchor));//无主播信息
                        }

                        if (bean.getPlay_status() == 1) {
                            MobclickAgent.onEvent(mContext, "home_match_click", holder.getLayoutPosition() + "");//首页赛程
                        }
                    }
                }
            });
        } else {
            holder.getView(R.id.btn_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Other game types open the match detail screen, marked finished only for play
                    // status 2.
                    if (bean.getPlay_status() == 2) {
                        openMatchDetail(bean.getGame_id(), true);
                    } else {
                        openMatchDetail(bean.getGame_id(), false);
                    }
                }
            });
        }

        // Sets the final click state. Statuses 2, 3 and 4 leave the button inert. Status 1 makes
        // it clickable only when the game type is not "3" and the live type is not "1".
        switch (bean.getPlay_status()) {
            case 2:
                liveButton.setOnClickListener(null);
                liveButton.setClickable(false);
                break;
            case 1:
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A non-null anchor list, even an empty one, opens the anchor dialog. The
                        // click is logged with the row position either way.
                        if (bean.getAnchor_data() != null) {
                            DialogUtils.getInstance().showAnchorLiveDialog(mContext, fragmentManager, "0", bean.getAnchor_data());
                        } else {
                            new ToastUtils(mContext).toast(R.string.no_anchor);
                        }
                        MobclickAgent.onEvent(mContext, "home_match_click", holder.getLayoutPosition() + "");//首页赛程
                    }
                };
                if (TextUtils.equals(bean.getGame_type(), "3")) {
                    liveButton.setOnClickListener(null);
                    liveButton.setClickable(false);
                } else {
                    if ("1".equals(bean.getLive_type())) {
                        liveButton.setOnClickListener(null);
                        liveButton.setClickable(false);
                    } else {
                        liveButton.setOnClickListener(listener);
                        liveButton.setClickable(true);
                    }
                }


                break;
            case 3:
                liveButton.setOnClickListener(null);
                liveButton.setClickable(false);
                break;
            case 4:
                liveButton.setOnClickListener(null);
                liveButton.setClickable(false);
                break;
        }
    }

    /**
     * Maps play status to the button's look. Status 3 means not started. Status 1 means live, or a
     * picture-and-text broadcast when the live type is "1". Status 4 means prepared, with no
     * background. Any other status counts as finished: it shows replay when isChangeColor is set,
     * otherwise collection if video info exists, or plain finished.
     */
    private void setStatusView(Context mContext, CompetitionBean bean, int mState, TextView tv, boolean isChangeColor) {
        if (bean.getPlay_status() == 3) {
            tv.setText(mContext.getResources().getString(R.string.competition_not_start));//未开始
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.subscribe_yet));
        } else if (bean.getPlay_status() == 1) {
            if ("1".equals(bean.getLive_type())) {
                tv.setText(mContext.getResources().getString(R.string.competition_tuwen));//图文
                tv.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.blue_corner_bg));
            } else {
                tv.setText(mContext.getResources().getString(R.string.competition_playing));//进行中
                tv.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.on_live));
            }
        } else if (bean.getPlay_status() == 4) {
            tv.setText(mContext.getResources().getString(R.string.competition_prepared));
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black_light));
            tv.setBackground(null);
        } else if (isChangeColor) {
            tv.setText(mContext.getResources().getString(R.string.re_play));
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.collection));
        } else {
            if (bean.getVideo_info() != null && !bean.getVideo_info().isEmpty()) {
                tv.setText(mContext.getResources().getString(R.string.collection));//收藏
                tv.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.collection));
            } else {
                tv.setText(mContext.getResources().getString(R.string.competition_finish));
                tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black_light));
                tv.setBackground(null);
            }

        }

    }

    /**
     * 跳转到个人主播页面
     */
    private void openContributeActivity(String uid) {
        // Needs mContext to be an Activity, since it is cast before ContributeActivity is started
        // with the uid under "user_id".
        Bundle bundle = new Bundle();
        bundle.putString("user_id", uid);
        SwitchUtil.startActivity((Activity) mContext, ContributeActivity.class, bundle);
    }

    private void openMatchDetail(String gameId, boolean playIsFinish) {
        // Passes the game id and whether play has finished as "game_id" and "play_is_finish". Like
        // openContributeActivity, it casts mContext to Activity.
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putBoolean("play_is_finish", playIsFinish);
        SwitchUtil.startActivity((Activity) mContext, MatchDetailActivity.class, bundle);
    }

}
