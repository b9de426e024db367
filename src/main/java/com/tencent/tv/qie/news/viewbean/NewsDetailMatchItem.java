/*
 * Row showing one match linked to the news. getView inflates the related-match layout, finds the
 * team name, badge, match label, score and start time views, and fills each from the bean's match
 * info. Every field is read through getMatchInfo, so that object must be non-null before the row
 * is built.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的相关赛事布局
public class NewsDetailMatchItem implements NewsBaseView{

    public RelatedGameInfoBean mRelatedGameInfoBean;

    public NewsDetailMatchItem(RelatedGameInfoBean relatedGameInfoBean) {
        mRelatedGameInfoBean = relatedGameInfoBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_match;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_MATCH;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        TextView tvTeam1 = rootView.findViewById(R.id.tv_team_name1);
        TextView tvTeam2 = rootView.findViewById(R.id.tv_team_name2);
        SimpleDraweeView ivLogo1 = rootView.findViewById(R.id.iv_team_logo1);
        SimpleDraweeView iVLogo2 = rootView.findViewById(R.id.iv_team_logo2);
        TextView tvMatch = rootView.findViewById(R.id.tv_match_type);
        TextView tvScore = rootView.findViewById(R.id.tv_score);
        TextView tvMatchTime = rootView.findViewById(R.id.tv_match_time);

        tvMatchTime.setText(mRelatedGameInfoBean.getMatchInfo().getStartTime());
        // Badge values are set as image URIs and loaded by Fresco.
        ivLogo1.setImageURI(mRelatedGameInfoBean.getMatchInfo().getLeftBadge());
        iVLogo2.setImageURI(mRelatedGameInfoBean.getMatchInfo().getRightBadge());
        tvTeam1.setText(mRelatedGameInfoBean.getMatchInfo().getLeftName());
        tvTeam2.setText(mRelatedGameInfoBean.getMatchInfo().getRightName());
        tvMatch.setText(mRelatedGameInfoBean.getMatchInfo().getMatchDesc());
        // The score is built as left goal, hyphen, right goal, so goals 2 and 1 give 2-1. Because
        // the middle operand is a String, the result is text even if the goals are numbers.
        tvScore.setText(mRelatedGameInfoBean.getMatchInfo().getLeftGoal() + "-" +
                mRelatedGameInfoBean.getMatchInfo().getRightGoal());

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
