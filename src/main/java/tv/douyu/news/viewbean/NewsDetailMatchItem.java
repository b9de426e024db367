/*
 * Renders one related-match card in a news detail list. The constructor keeps a related-game bean,
 * and getView inflates the match layout and copies the bean's match info into it. Team names and
 * badge image URIs go to the left and right slots, and the match description and start time go to
 * their own text views. The two goals are joined into one score string. The card reports its own
 * view-type constant and is not clickable.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;

public class NewsDetailMatchItem implements NewsBaseView {
    public RelatedGameInfoBean mRelatedGameInfoBean;

    public NewsDetailMatchItem(RelatedGameInfoBean relatedGameInfoBean) {
        this.mRelatedGameInfoBean = relatedGameInfoBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_match;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        // A new view is inflated on each call with attachToRoot false, so the caller is
        // responsible for adding it to parent.
        View inflated = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        TextView tv_team_name1 = inflated.findViewById(R.id.tv_team_name1);
        TextView tv_team_name2 = inflated.findViewById(R.id.tv_team_name2);
        SimpleDraweeView iv_team_logo1 = inflated.findViewById(R.id.iv_team_logo1);
        SimpleDraweeView iv_team_logo2 = inflated.findViewById(R.id.iv_team_logo2);
        TextView tv_match_type = inflated.findViewById(R.id.tv_match_type);
        TextView tv_score = inflated.findViewById(R.id.tv_score);
        TextView tv_match_time = inflated.findViewById(R.id.tv_match_time);
        // Every value here is read through getMatchInfo(), so the bean must already hold match
        // info when getView runs.
        tv_match_time.setText(mRelatedGameInfoBean.getMatchInfo().getStartTime());
        iv_team_logo1.setImageURI(mRelatedGameInfoBean.getMatchInfo().getLeftBadge());
        iv_team_logo2.setImageURI(mRelatedGameInfoBean.getMatchInfo().getRightBadge());
        tv_team_name1.setText(mRelatedGameInfoBean.getMatchInfo().getLeftName());
        tv_team_name2.setText(mRelatedGameInfoBean.getMatchInfo().getRightName());
        tv_match_type.setText(mRelatedGameInfoBean.getMatchInfo().getMatchDesc());
        // The two goals are joined with a hyphen, so a left goal of 2 and a right goal of 1
        // display as "2-1".
        tv_score.setText(mRelatedGameInfoBean.getMatchInfo().getLeftGoal() + "-" + mRelatedGameInfoBean.getMatchInfo().getRightGoal());
        return inflated;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_MATCH;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
